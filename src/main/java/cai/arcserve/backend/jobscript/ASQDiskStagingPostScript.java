/*
 * Holds a table of post scripts keyed by event id, together with a user name and password used
 * with them.
 */
package cai.arcserve.backend.jobscript;

import java.util.Hashtable;

public class ASQDiskStagingPostScript {
	/**
	 * getHtKeyEventIdValuePostScript returns this same table rather than a copy, so entries put
	 * through it are kept; the setter swaps in a different table.
	 */
	private Hashtable htKeyEventIdValuePostScript = new Hashtable();
	
	private String userName;
	private String password;
	
	public static String EVENT_ID_JOB_COMPLETED = "1";
	public static String EVENT_ID_JOB_INCOMPLETE = "2";
	public static String EVENT_ID_JOB_CANCELLED  = "3";
	public static String EVENT_ID_JOB_FAILED = "4";
	public static String EVENT_ID_MAKEUP_CREATED = "7";
	public static String EVENT_ID_ALL_SESSIONS_MIGRATED = "8";	
	
	public ASQDiskStagingPostScript()
	{
		
	}
	
	public static void main(String args[])
	{
	}

	public Hashtable getHtKeyEventIdValuePostScript() {
		return htKeyEventIdValuePostScript;
	}

	public void setHtKeyEventIdValuePostScript(Hashtable htKeyEventIdValuePostScript) {
		this.htKeyEventIdValuePostScript = htKeyEventIdValuePostScript;
	}

	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String username) {
		this.userName = username;
	}

}
