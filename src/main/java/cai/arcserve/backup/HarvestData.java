package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

/**
 * A data structure class for Harvest data.
 */

public class HarvestData implements Cloneable {

	String theUserName;
	String thePassword;
	boolean isLogin;
	boolean isFirstLoginAttempted;
	String instanceName;
    
	//========================================
	//	Constructor
	//========================================
	public HarvestData() {

		// Empty rather than null, so a freshly built object can be cloned.
		theUserName 		= "";
		thePassword 		= "";
		isLogin				= false;
		isFirstLoginAttempted = true;
		instanceName = "";

	} //- HarvestData()

	//========================================
	//	clone()
	//========================================
	public synchronized Object clone() {

		try {
			// super.clone copies the flags and instanceName; only the user name and password get
			// new String objects.
			HarvestData clone 	= (HarvestData) super.clone();
			// new String throws NullPointerException on null, so a null stored through setUserName
			// or setPassword makes clone fail.
			clone.theUserName	= new String(this.theUserName);
			clone.thePassword	= new String(this.thePassword);

			return clone;
		}
		catch ( CloneNotSupportedException e ) {
			// Cannot happen while the class implements Cloneable.
			throw new InternalError();
		}
	} //- clone()



	/**
	 * Converts a packaged host name back to the name shown to the user:
	 * the part before '@', or the name itself if it has no '@'.
	 * @param host, origin host name
	 * @return the display name
	 */
	public static String MakeDisplayName( String host )	{
		String displayName;
		// consider only if host name contains '@'
		int pos = host.indexOf( '@' );
		if( pos != -1 ) {
			// Only the part before '@' goes through toDefaultEnc; a name without '@' is returned as
			// given.
			displayName =  CheyUtil.toDefaultEnc(host.substring( 0, pos ));
		} else {
			displayName = host;
		}
		return( displayName );
	}

	/**
	 * Combines the host name with the address, like "host@host.example".
	 * If the host name already contains '@', it is returned unchanged.
	 * @param host, host name
	 * @param pAddress, IP address
	 * @return host name, in form of "user@203.0.113.27"
	 */
	public static String MakePackagingName( String host, String pAddress )	{
		// consider only if host name contains '@'
		if( host.indexOf( '@' ) != -1 ) {
			// it already has '@' embedded, just return itself
			return( host );
		} else {
			// combination of host and p address
			return( host + '@' + pAddress );
		}
	}

	/**
	 * No null check here; see clone.
	 */
	public void setPassword(String password ) {
		thePassword = password;
	}

	public String getPassword() {
		return( thePassword );
	}

	public void setUserName(String user) {
		theUserName = user;
	}

	public String getUserName() {
		return( theUserName );
	}

} //- class HarvestData
