/*
 * Holds shared constants: key codes, the port LogonDlg connects on, default applet size, media
 * check-in ids and image specs for ResourceServer.quickImage.
 */
package cai.arcserve.virussign;

public class Resource
{
	
	/**
	 * 9 and 10 match the character codes of tab and newline.
	 */
	public static final int TAB_KEY   = 9;
	public static final int ENTER_KEY = 10;

	public static final int theVirusSignCommPort = 6072;

	public static final int DEAULT_APPLET_WIDTH	= 800;
	public static final int DEAULT_APPLET_HEIGHT= 520;

	public static final int ID_MEDIA_TEMPORARY_CHECKIN = 0;
	public static final int ID_MEDIA_PERMANENT_CHECKIN = 1;


	/**
	 * In quickImage, "file|i" selects square tile i, starting at x = i times the image height.
	 */
	public static final String state1= "download_status.gif|0";
	public static final String state2= "download_status.gif|1";

	public static final String copy_finish = "download_status.gif|2";
	public static final String copy_error = "download_status.gif|3";

}
