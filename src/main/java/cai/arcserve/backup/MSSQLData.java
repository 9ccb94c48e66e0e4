package cai.arcserve.backup;

/**
 * <p>Description: Data struct of Database Backup for MSSQL, include:</p>
 * <P> user info </p>
 * <P> transfer mechanism </p>
 * <P> security options </p>
 *
 */
public class MSSQLData implements Cloneable {
        /** Database user info */
    String theDBUserName = "sa";
    String theDBPassword = "";

            /** Transfer mechanism option */
    int protocolOption = PROTOCOL_VDI;
        /** use the Virtual Device Interface to transmit data */
    public static final int PROTOCOL_VDI    = 0 ;
        /** use Named Pipe to transmit data */
    public static final int PROTOCOL_NP     = 1;

    public static final int PROTOCOL_HDSNAP = 2;
        /** use Microsoft Volume Shadow Copy to carry out backup */
    public static final int PROTOCOL_VSS  = 3;
        /** use Clone Snap backup */
    public static final int PROTOCOL_CLONESNAP = 4;

        /** skip databases protected by application agents */
    boolean isSkipDBProtect = true;

    String theDatabaseName = "";

    boolean isLogin = false;

    /**
     * Set by MSSQLPanel on every edit and cleared when the panel is refreshed with this object.
     */
    boolean isDirty = false;

    /**
     * Shallow copy: the clone shares the String instances, and since the fields are only ever
     * reassigned, editing one copy never changes the other.
     */
    public synchronized Object clone(){
        try{
            return super.clone();
        }catch(CloneNotSupportedException clone){
            // Cannot happen because the class implements Cloneable, so it is turned into an
            // unchecked error.
            throw new InternalError();
          }
    }

    public void setPassword(String password){
        theDBPassword = password;
    }
    public String getPassword() { return theDBPassword;}

    public void setUserName(String userName){
        theDBUserName = userName;
    }
    public String getUserName() { return theDBUserName;}
}
