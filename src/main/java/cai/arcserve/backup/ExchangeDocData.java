/*
 * Holds per-item settings for this agent: a database name, a login user and password, several
 * flags and a backup method code. It can be cloned, and it can turn known method codes into names.
 */
package cai.arcserve.backup;

public class ExchangeDocData
    implements Cloneable
{
    boolean isDirty = false;
    String theDatabaseName = "";
    String theDBUserName = "";
    String theDBPassword = "";
    boolean isLogin = false;
    boolean isUseGlobal = true;
    int nBackupMethod = 0;
    boolean isPurged = false;

    public static String getDisplayName()
    {
        return BrowserExchangeDocObject.AGENT_DISPLAY_NAME;
    }

    /**
     * super.clone copies every field, and the three strings are then rebuilt with new String. Each
     * of them must be non-null, or new String throws NullPointerException.
     */
    public synchronized Object clone()
    {
        try {
            ExchangeDocData copy  = ( ExchangeDocData )super.clone();
            copy.theDatabaseName = new String( theDatabaseName );
            copy.theDBUserName = new String( theDBUserName );
            copy.theDBPassword = new String( theDBPassword );

            return( copy );
        }
        catch ( CloneNotSupportedException e ) {
            throw new InternalError();
        }
    }

    public void setPassword( String password )
    {
        theDBPassword = password;
    }

    public String getPassword()
    {
        return ( theDBPassword );
    }

    public void setUserName( String userName )
    {
        theDBUserName = userName;
    }

    public String getUserName()
    {
        return ( theDBUserName );
    }

    /**
     * Matches the whole value against single codes only, so 0x40 gives FULL, while a combined
     * value such as 0x8040, or the default 0, gives null.
     */
    public String getBackupMethodRepresentation( int method )
    {
        String str;

        switch ( method ) {
        case 0x40: {
            str = "FULL";

            break;
        }

        case 0x8000: {
            str = "INCREMENTAL";

            break;
        }

        case 0x4000000: {
            str = "DIFFRENTIAL";

            break;
        }

        case 0x8000000: {
            str = "TIME_BASED";

            break;
        }

        case 0x10000000: {
            str = "EXSIS_GLOBAL";

            break;
        }

        default:
            str = null;
        }

        return str;
    }
}
