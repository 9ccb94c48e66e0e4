/*
 * Holds Harvest login settings for a restore: user name, password, login flags, instance name and
 * object type. Static helpers convert between a plain name and a "name@machine" packaging form.
 * clone copies every field and gives the copy new String instances for the user name and password.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;

public class HarvestData implements Cloneable
{
    String theUserName = "";
    String thePassword = "";    
    boolean isLogin = false;
    boolean isFirstLoginAttempted = true;
    String instanceName = "";

    
    /**
     * Starts at -1 until it is assigned.
     */
    int  theObjType = -1;




    public synchronized Object clone()
    {
        try
        {
            HarvestData clonedData;
            clonedData = (HarvestData)super.clone();            
            // new String throws NullPointerException on null, so clone expects both strings to be
            // non-null.
            clonedData.theUserName = new String( this.theUserName );
            clonedData.thePassword = new String( this.thePassword );


            return clonedData;
        }
        catch (CloneNotSupportedException e)
        {
            // impossible!
            throw new InternalError();
        }
    }

    
    /**
     * Returns the text after the first '@', passed through CheyUtil.toDefaultEnc. If there is no
     * '@', the name is returned unchanged. For example, "proj@host" gives the converted "host". A
     * null name throws.
     */
    public static String MakeDisplayName(String name)
    {
        String displayName;
        int at = name.indexOf('@');
        if( at == -1 ) { displayName = name; }
        else
        {
            displayName = CheyUtil.toDefaultEnc(name.substring(at + 1));
        }

        return displayName;
    }


    /**
     * Appends '@' and mName unless dName already holds an '@'. For example, ("proj", "srv") gives
     * "proj@srv", while "proj@srv" comes back as is.
     */
    public static String MakePackagingName( String dName, String mName )
    {
        String pName;
        if( dName.indexOf('@') != -1 )
        {
            pName = dName;
        }
        else
        {
            pName = new StringBuffer().append(dName).append('@').
                                            append(mName).toString();
        }

        return pName;
    }

    public void setPassword( String pwd )
    {
       thePassword = pwd;
    }

    public String getPassword()
    {
       return thePassword;
    }


    public void setUserName( String userName )
    {
       theUserName = userName;
    }

    public String getUserName()
    {
       return theUserName;
    }


}
