/*
 * Holds user name, password and default-password strings for Exchange document-level and
 * storage-group options, plus an int of bit flags. The ASTIO constants are single-bit masks that
 * optionOn, optionOff and isOption set, clear and test in that int.
 */
package cai.arcserve.restore;

/** This is the class to implement the data for Exchange Document Level and Storage Group Level option
 *  option panel.
 */
public class ExchangeDocSGData implements Cloneable{
    boolean    isDirty = false;
    String     theDBUserName;
    String     theDBPassword;
    String	   theDefaultPassword;
    String	   theDefaultPasswordConfirmed;
    public static final String PREFIX_DEFAULT_PASSWORD	= "P ";

    /**
     * Example: starting from 0, optionOn(ASTIO_TRAVERSEDIR | ASTIO_RESOLVED) gives 0x0009,
     * optionOff(ASTIO_TRAVERSEDIR) then leaves 0x0008, and isOption(ASTIO_FILEENTRY) is false.
     */
    private int		options         = 0;
    public static int ASTIO_TRAVERSEDIR = 0x0001;
    public static int ASTIO_FILEENTRY   = 0x0002;
    public static int ASTIO_RESOLVED	= 0x0008;
    public static int ASTIO_OVERWRITEMOD= 0x0010;
    public static int ASTIO_RESTOREASCP		= 0x0020;
    public static int ASTIO_RESTOREASCPMOD	= 0x0040;

    public ExchangeDocSGData(){
	    theDBUserName = "";
	    theDBPassword = "";
	    theDefaultPassword = "";
	    theDefaultPasswordConfirmed = "";
    }
    /**
     * User name and password are copied with new String and must not be null; the two
     * default-password strings and options carry over through super.clone.
     */
    public synchronized Object clone() {
		try {
	    	ExchangeDocSGData md = (ExchangeDocSGData)super.clone();
            
	    	md.theDBUserName   = new String( theDBUserName );
	    	md.theDBPassword   = new String( theDBPassword );
	    	md.options         = options;
                                    
	    	return md;
		} catch (CloneNotSupportedException cnse) {
	    	throw new InternalError();
		}
    }
    public void				setPassword( String password ){
		theDBPassword = password;
		return;
    }
    public String			getPassword(){
		return theDBPassword; 
    }
    public void				setUserName( String username ){
		theDBUserName	= username;
		return;
    }
    public String			getUserName(){
		return theDBUserName; 
    }
    public final void				setOptions( int a ){
		options	= a;
    }
    public final int				getOptions(){
		return options;
    }
    public void optionOn( int a ){
		options	|= a;
    }
    public void optionOff( int a ){
		options	&= (~a);
    }
    /**
     * True when any bit of the mask is set, not all of them: isOption(0x0003) is true when options
     * is 0x0002.
     */
    public boolean isOption( int a ){
		return (options & a) != 0; 
    }
}
