/*
 * Holds two flags for keeping user and directory space restrictions, both on at the start, plus a
 * dirty flag; the plain super.clone copy is complete because every field is primitive.
 */
package cai.arcserve.restore;

public class NWHostOptionData
    implements Cloneable
{
    boolean isDirty = false;
    boolean isPreserveUserSpaceRestrictions = true;
    boolean isPreserveDirectorySpaceRestrictions = true;

    public NWHostOptionData()
    {
    }

    public synchronized Object clone()
    {
        try {
            return (NWHostOptionData)super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        throw new InternalError();
    }
}
