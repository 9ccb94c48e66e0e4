/*
 * Holds the Exchange database settings used by restore: database name, user name, password, a
 * login flag and an object type. Static methods look up the agent display names kept by
 * BrowserExchangeDBObject. clone gives each copy its own string instances.
 */
package cai.arcserve.restore;

import cai.arcserve.backup.BrowserExchangeDBObject;

public class ExchangeDBData implements Cloneable{

    String theDatabaseName = "";
    String theDBUserName = "";
    String theDBPassword = "";
    boolean isLogin = false;
    int theObjType = -1;


    /**
    * Exchange Information Store agent display name
    */
   public static String getISDisplayName()
   {
 	  return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_IS;
   }

   /**
    * Exchange SRS agent display name
    */
  public static String getSRSDisplayName()
  {
	  return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_SRS;
  }

	 /**
	  * Exchange KMS agent display name
	  */
 public static String getKMSDisplayName()
 {
	 return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_KMS;
 }
    /**
     * super.clone copies isLogin and theObjType. The three strings are then copied with new
     * String, which throws if a setter stored null.
     */
    public synchronized Object clone()
    {
        try
        {
            ExchangeDBData cloned = (ExchangeDBData)super.clone();
            cloned.theDatabaseName = new String(this.theDatabaseName);
            cloned.theDBUserName =   new String(this.theDBUserName);
            cloned.theDBPassword = new String(this. theDBPassword);
            return cloned;
        }
        catch(CloneNotSupportedException e)
        {
            // Cannot occur because the class implements Cloneable; it is turned into an unchecked
            // error so clone needs no throws clause.
            throw new InternalError();
        }
    }

    public void setPassword(String pwd)
    {
        // Stored as given, with no check for null.
        this.theDBPassword = pwd;
    }
    public String getPassword()
    {
        return this.theDBPassword;
    }

    public void setUserName(String userName)
    {
        this.theDBUserName = userName;
    }
    public String getUserName()
    {
        return this.theDBUserName;
    }
}
