/*
 * Tree node for a SQL Server instance in the restore browser. init splits the raw name on the
 * content delimiter defined by BrowserMSSQLObject and keeps any second part as ver. It then builds
 * the display name from a fixed product label plus the part of the name after "@".
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;

import java.awt.Image;

public class BrowserDBMSSQLObject extends BrowserDBVolumeObject {
	
	String displayName = null;
	private static Image theImage = null;
	public  MSSQLData theMSSQLData;
	String ver = null;
	
    static{
    	theImage = MediaServer.server.quickImage( "mssqlagent.gif|0" );
    }
    
    public BrowserDBMSSQLObject( String name, BrowserObject parent ){
		super( name, parent );
        init();
    }

    public BrowserDBMSSQLObject( String name ){
		this( name, null );
    }

    public void init() {
    	super.init();
    	theMSSQLData = new MSSQLData();
    	String sName = getName();
        if (null != sName){
        	String[] items = sName.split(BrowserMSSQLObject.DELIMITER_CONTENT_NAME);
        	if (items.length > 1){
        		ver = items[1];
        	}
	        sName = items[0];
	    	setName(sName);
	    	StringBuffer sb = new StringBuffer(128);
            sb.append("Microsoft SQL Server");
            // Example: host@SALES gives the label followed by " - SALES". A name ending in
            // MSSQLSERVER, or with no "@" after its first character, gets the label alone.
            if(sName.endsWith("MSSQLSERVER")){
            	// default instance keeps the plain product name
            }else if(sName.indexOf("@")>0){
            	String arr[] = sName.split("@", 2);
            	sb.append(" - ").append(arr[1]);
            } 
            displayName = sb.toString();
		}
    }
    public Image getImage(){
    	return theImage;
    }
    
    /**
     * True only for names that contain no "@" and begin with "dbasql70".
     */
    public boolean isMSSQL7(){
    	return getName().indexOf("@")<0 && getName().startsWith("dbasql70");
    }
    
    
    
}
