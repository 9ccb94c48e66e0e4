/*
 * Tree node for one SQL Server database file, with its type, size, check and selection flags, and
 * its logical location. init cuts the raw backslash-separated name into two parts: a short file
 * name, which becomes the node name, and a middle path. The nested Location class splits that
 * middle path into drive, directory and name. Location compares and copies itself by those three
 * parts.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;

import java.awt.Image;

public class BrowserDBMSSQLFileObject extends BrowserDBFileObject {
	private static final String theCardString = "DBMSSQLFile";
	String displayName = null;
	String state = null;
	/**
	 * Default value only; the constructor always overwrites it with the type passed in.
	 */
	public String type = "Data";
	
	/**
	 * Built by init from the raw name; moveLocation is not assigned anywhere in this class.
	 */
	public Location originalLocation;
	public Location moveLocation ;
	
	private long size = 0;
	public static Image theImage = null;
	private boolean isChecked = false;
	private boolean isSelected = false;
	
	public MSSQLData theDBData;
    static{
    	theImage = MediaServer.server.quickImage( "mssqldbf.gif|0" );
    }
    
	public BrowserDBMSSQLFileObject( String name, String type, BrowserObject parent ){
        super( name, parent );
        init(type);
    }
	
	private void init(String type) {
		this.type = type;
		theDBData = new MSSQLData();
		
        String sName = getName();
        
        if (null != sName){
        	
        	String[] name = sName.split("\\\\");
        	String shortName = name[name.length - 1];
        	// Keeps everything between the first segment and the short name, without the
        	// separators on either side. Example: for srv\C:\data\db\f.mdf (20 chars), the start
        	// is 3+1=4 and the end is 20-1-5=14, which gives C:\data\db.
        	String logiPath = sName.substring(name[0].length() + 1, sName.length() - 1 - shortName.length()).trim();
        	originalLocation = new Location(logiPath);
        	
        	sName = shortName;
	    	setName(sName);
	    	displayName = sName;
		}
    }
	
	public String getCard(){
        return theCardString;
    }
	
	public final Image getImage(){
        return theImage;
    }
	
	public String toString() {
		return "name=" + super.getName() + ", displayName=" + displayName;
	}
	
	public long getSize() {
		return size;
	}

	/**
	 * Integer division truncates, so a size of 1536 bytes reports 1.
	 */
	public long getSizeByKB() {
		return size/1024;
	}
	public void setSize(long size) {
		this.size = size;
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
	
	
	
	public static class Location {
		private String drive;
		private String directory;
		private String name;
		public final static String SEPARATOR = "\\";
		/**
		 * Needs at least two separators, with the first not at position zero. For C:\data\db,
		 * index1 is 2 and index2 is 7, giving drive C:, directory data and name db. Any other path
		 * only prints a message and leaves all three fields null.
		 */
		public Location(String path) {
			String trimmed = path.trim();
			int index1 = trimmed.indexOf(SEPARATOR);
			int index2 = trimmed.lastIndexOf(SEPARATOR);
			if (index1 > 0 && index2 != index1) {
				drive = trimmed.substring(0, index1);
				directory = trimmed.substring(index1 + 1, index2);
				name = trimmed.substring(index2 + 1);
			} else {
				System.err.println("wrong path...,path=" +path);
			}
		}
		
		
		/**
		 * Case-insensitive match on drive, directory and name together.
		 */
		public boolean equals(Object obj) {
			boolean rc = false;
			if ((obj != null) && (obj instanceof Location)) {
				Location loc = (Location) obj;
				rc = loc.drive.equalsIgnoreCase(drive)
						&& loc.directory.equalsIgnoreCase(directory)
						&& loc.name.equalsIgnoreCase(name);
			}
			return rc;
	    }
		
		
		/**
		 * Joins the three parts and parses the result again, so the copy ends up with the same
		 * split as the original.
		 */
		public synchronized Object clone(){
			 String path = drive+SEPARATOR+ directory +SEPARATOR + name;
			 Location l = new Location(new String(path));
			 return l;
		}
		
		public String toString() {
			return drive + SEPARATOR + directory + SEPARATOR + name;
		}
		
		
		public static void main(String args[]) {
			Location l = new Location("C:\\Documents and Settings\\user01\\\ufffd\ufffd\ufffd\ufffd\\2399.txt");
			System.out.println(l.drive);
			System.out.println(l.directory);
			System.out.println(l.name);
			System.out.println(l);
		}


		public String getDirectory() {
			return directory;
		}


		public void setDirectory(String directory) {
			this.directory = directory;
		}


		public String getDrive() {
			return drive;
		}


		public void setDrive(String drive) {
			this.drive = drive;
		}


		public String getName() {
			return name;
		}


		public void setName(String name) {
			this.name = name;
		}
	}

}
