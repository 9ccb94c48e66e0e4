/*
 * Abstract browser node that carries the settings for a restore source. It holds an InfoData
 * created during construction, public option flags with their drive, directory and pattern text
 * values, and a private location-conflict flag reached through accessors. getCard reports
 * "SourceInfo" as its card name.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserSourceInfoObject extends BrowserObject
{
    public static String theCardString = "SourceInfo";
    private boolean isLocationConflict_ = false;

    public boolean isDisplayStatus_ = false;

    // Info data
    public InfoData theInfoData;

    // Options
    public boolean isTheMoveToDriveCBSelected_;
    public boolean isTheMoveToDirCBSelected_;
    public boolean isThePatternCBSelected_;
    public boolean isTheInheritCBSelected_;
    public boolean isTheOriginalCBSelected_;

    // Drive value
    public String theMoveToDriveValue_;
    // Directory value
    public String theMoveToDirValue_;
    // Pattern value
    public String thePatternValue_;
    // Pattern from
    public String thePatternFromValue_;
    // Pattern to
    public String thePatternToValue_;

    public BrowserSourceInfoObject( String name )
    {
	// Delegates to the two-argument constructor with a null parent.
	this( name, null);
    }

    public BrowserSourceInfoObject( String name, BrowserObject parent )
    {
	super( name, parent );
	// Runs after the superclass constructor, so theInfoData exists before any caller gets the new
	// node.
	init();
    }

    private void init()
    {
	theInfoData = new InfoData();
    }

    public String getCard() { return theCardString; }

    public void setIsLocationConflict(boolean value)
    {
	isLocationConflict_ = value;
    }

    public boolean getIsLocationConflict()
    {
	return isLocationConflict_;
    }

}   // BrowserSourceInfoObject
