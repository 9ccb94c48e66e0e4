/*
 * Holds a database login for a restore destination, a user name starting as "sa" and a password,
 * with an object type, a login flag and a dirty flag; clone gives the copy its own string
 * instances.
 */
package cai.arcserve.restore;

public class MSSQLDestData
    implements Cloneable
{
    boolean isDirty = false;
    String theDBUserName = "sa";
    String theDBPassword = "";
    int theObjType = -1;
    boolean isLogin = false;

    public MSSQLDestData()
    {
    }

    public synchronized Object clone()
    {
        try {
            MSSQLDestData mssqlDestData = (MSSQLDestData)super.clone();

            mssqlDestData.theDBUserName = new String(this.theDBUserName);
            mssqlDestData.theDBPassword = new String(this.theDBPassword);
            return mssqlDestData;
        } catch (CloneNotSupportedException e) {
        }throw new InternalError();
    }
}
