/*
 * Boolean restore settings, grouped by the comments into destination and option flags, plus a
 * temporary log location string; clone duplicates them all.
 */
package cai.arcserve.restore;

public class ExchangeDBSGData implements Cloneable
{
    boolean isDirty = false;
    //Restore Destination (Exchange)
    boolean isDismountDB = true;
    boolean isOverwriteDB = true;
    boolean isMailboxResDB = false;

    //Restore Options
    boolean isCommit = true;
    boolean isExistLog = true;
    boolean isMountDB = true;
    boolean isWaitDB = false;
    boolean isCreateRSG = false;
    boolean isSRS_OR_KMS_SG = false;

    String theTempLocForLog = "";

    /**
     * A field-by-field copy is enough, since every field is a boolean except one String, which is
     * immutable.
     */
    public synchronized Object clone()
    {
        try
        {
            ExchangeDBSGData cloned = (ExchangeDBSGData)super.clone();
            return cloned;
        }
        catch(CloneNotSupportedException e)
        {
            //should never happen
            throw new InternalError();
        }
    }
}
