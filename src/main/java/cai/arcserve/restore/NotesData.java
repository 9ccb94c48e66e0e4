/*
 * Holds login and recovery settings for a database restore: user name, password, automatic and
 * roll-forward choices, a point in time, and no-recovery and overwrite-log flags. clone copies
 * both strings, but the copy and the original share the same Date object.
 */
package cai.arcserve.restore;

import java.util.Date;

public class NotesData implements Cloneable {
	boolean isDirty = false;
	String theDBUserName = "";
	String theDBPassword = "";
	boolean isFullAuto = true;
	boolean isRollFwrdPointInTime = false;
	boolean noRecovery = false;
	Date thePointInTime = new Date();
	int theObjType = -1;

	boolean isLogin = false;
	boolean overwriteExistLog = true;

	public NotesData() {
	}

	public synchronized Object clone() {
		try {
			NotesData database = (NotesData) super.clone();

			database.theDBUserName = new String(theDBUserName);
			database.theDBPassword = new String(theDBPassword);
			return database;
		} catch (CloneNotSupportedException e) {
		}
		throw new InternalError();
	}
}
