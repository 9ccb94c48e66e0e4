/*
 * Abstract base for mail account settings: host name, user name and password, with each subclass
 * reporting its kind through emailType.
 */
package cai.arcserve.backend.jobscript;

public abstract class ASQEMail {
	/**
	 * The fields are package-private, so same-package subclasses can use them directly; the
	 * no-argument constructor leaves all three null.
	 */
	String _hostName; // Host Name: email account
	String _userName; // user name
	String _userPW; // password
	
	public static final int ASE_INTERNET_EMAIL 			= 0;
	public static final int ASE_MHS_EMAIL 		 		= 1;
	
	public ASQEMail(){
	}
	
	public ASQEMail(String userName, String userPW, String hostName){
		_userName =  userName;
		_userPW =  userPW;
		_hostName = hostName;
	}
	
	public abstract int emailType();

	public final void setHostName(String hostName) { _hostName = hostName; }
	public final String getHostName() { return _hostName; }
	public final void setUserName(String userName) { _userName = userName; }
	public final String getUserName() { return _userName; }
	public final void setUserPW(String userPW) { _userPW = userPW; }
	public final String getUserPW() { return _userPW; }
}
