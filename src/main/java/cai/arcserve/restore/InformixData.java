/*
 * Holds Informix restore options: restore-type flags, database login, last logical log number and
 * text, and point-in-time values. clone copies every field and gives the copy new String instances
 * for the login name and password.
 */
package cai.arcserve.restore;

import java.util.Date;

public class InformixData implements Cloneable
{
    boolean isDirty = false;
    boolean isPhysicalandLogical = true;
    boolean isPhysical = false;
    boolean isLogical = false;
    boolean isLastLogicalLog = false;
    boolean isPointInTime = false;
    String theDBUserName = "";
    String theDBPassword = "";
    int    theObjType = -1;
    //The Last Logical Log needed to Restore
    int theLastLogicalLog = 0;
    String theLastLogicalLogstr = "";  
    boolean isLogin = false;  
    /**
     * clone leaves the original and the copy sharing this same Date object, since only the two
     * strings are recreated.
     */
    Date theExecutionTime;
    long thePtInTmTimeHr;
    long thePtInTmTimeMin;



    public synchronized Object clone()
    {
        try
        {
            InformixData clonedData;
            clonedData = (InformixData)super.clone();
            clonedData.theDBUserName = new String( this.theDBUserName );
            clonedData.theDBPassword = new String( this.theDBPassword );
            
            return clonedData;
        }
        catch (CloneNotSupportedException e)
        {
            // impossible!
            throw new InternalError();
        }
    }

}
