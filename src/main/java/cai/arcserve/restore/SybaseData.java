/*
 * Holds the Sybase login settings for a restore along with a dirty flag; clone copies the object
 * and gives the copy its own user name and password strings.
 */
package cai.arcserve.restore;

public class SybaseData implements Cloneable {
	
	boolean isDirty = false;
	String theDBUserName = "sa";
	String theDBPassword = "";
	int theObjType = -1;
	boolean isLogin = false;

	public synchronized Object clone() {
		try {
			SybaseData sdCopy = (SybaseData) super.clone();
			sdCopy.theDBUserName = new String(theDBUserName);
			sdCopy.theDBPassword = new String(theDBPassword);
			return(sdCopy);
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
}
