/*
 * Holds the user name and password entered for Exchange document-level restore, plus a dirty flag
 * that ExchangeDocPanel sets on edits and clears on refresh.
 */
package cai.arcserve.restore;

/** This is the class to implement Exchange document option data for UI Restore Manager */
public class ExchangeDocData implements Cloneable{
    boolean    isDirty = false;
    String     theDBUserName;
    String     theDBPassword;
    /**
     * Set to -1 by the constructor; nothing shown assigns it otherwise.
     */
    int        theObjType;
    boolean    isLogin;

    public ExchangeDocData(){
        theDBUserName = "";
        theDBPassword = "";
        theObjType = -1;
        isLogin = false;
    }
    /**
     * super.clone copies the primitive fields; the two strings are copied again with new String,
     * which throws NullPointerException if a setter stored null.
     */
    public synchronized Object clone() {
        try {
            ExchangeDocData md = (ExchangeDocData)super.clone();
            
            md.theDBUserName   = new String( theDBUserName );
            md.theDBPassword   = new String( theDBPassword );
                                    
            return md;
        } catch (CloneNotSupportedException cnse) {
            throw new InternalError();
        }
    }
    public void setPassword( String password ){
        theDBPassword	= password;
        return;
    }
    public String getPassword(){
        return theDBPassword; 
    }
    public void setUserName( String username ){
        theDBUserName	= username;
        return;
    }
    public String getUserName(){
        return theDBUserName; 
    }
}
