/*
 * Tree node for one SQL Server filegroup in the restore browser, shown with a filegroup icon and
 * always expandable. init records the given type and gives the node its own MSSQLData. It also
 * strips an optional state after a BEL separator from the raw name, keeping the bare name as both
 * the node name and the display name. The check and selection flags start false and are set only
 * through their setters.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;

import java.awt.Image;

public class BrowserDBMSSQLFilegroupObject extends BrowserDBDirectoryObject {	
	private static final String theCardString = "DBMSSQLFilegroup";
	String displayName = null;
	String state = null;
	/**
	 * Default value only; the constructor always replaces it with its type argument.
	 */
	public String type = "Data";

	public static Image theImage = null;
	private boolean isChecked = false;
	private boolean isSelected = false;
		
	public  MSSQLData theDBData;
    static{
    	theImage = MediaServer.server.quickImage( "mssqlfp.gif|0" );
    }	
    
    public BrowserDBMSSQLFilegroupObject( String name, String type, BrowserObject parent ){
		super( name, parent );
		init(type);
    }
    
    private void init(String type) {
    	this.type = type;
    	theDBData = new MSSQLData();
    	
    	String sName = getName();
        if (null != sName){
        	// name and state are separated by a BEL character
        	String[] items = sName.split(Character.toString('\7'));
        	
        	if (items.length > 1){
        		state = items[1];
        	}
        	
	        // Without a separator the split returns the whole name as its only item, so state
	        // stays null.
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
    
    public String toString() {
		return "name=" + super.getName() + ", displayName=" + displayName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	} 	
}
