/*
 * Tree node for one SQL Server database in the restore browser, drawn with a fixed database icon
 * and always expandable. Its raw name may carry a state after a BEL separator. init strips that
 * off, keeps it in state, and stores the bare name as both the node name and the display name.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;

import java.awt.Image;

public class BrowserDBMSSQLDBObject extends BrowserDBDirectoryObject {	
	private static final String theCardString = "DBMSSQLDB";
	String displayName = null;
	String state = null;

	private static Image theImage = null;	
	/**
	 * Always true, with no setter, so every database node reports itself as checked.
	 */
	private final boolean isChecked = true;
	private boolean isSelected = false;

	public  MSSQLData theDBData;
    static{
    	theImage = MediaServer.server.quickImage( "mssqldb.gif|0" );
    }

    public BrowserDBMSSQLDBObject( String name, BrowserObject parent ){
		super( name, parent );
		init();
    }

    public BrowserDBMSSQLDBObject( String name ){
		this( name, null );
    }

    /**
     * Each node gets its own MSSQLData. A name without the separator splits into one item, so
     * state stays null and the name is kept whole.
     */
    private void init() {
    	theDBData = new MSSQLData();
    	
    	String sName = getName();
        if (null != sName){
        	// name and state are separated by a BEL character
        	String[] items = sName.split(Character.toString('\7'));
        	
        	if (items.length > 1){
        		state = items[1];
        	}
        	
        	
	        sName = items[0];
	    	setName(sName);
	    	displayName = sName;
		}
    }

    public String getCard(){
		return theCardString;
    }

    public final boolean isExpandable(){
    	return true;
    }

    public final Image getImage(){
    	return theImage;
    }
    
    public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	 

	public boolean isChecked() {
		return isChecked;
	}

	
}
