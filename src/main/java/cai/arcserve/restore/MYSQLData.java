/*
 * Holds a database user name and password with an object type, a login flag and a dirty flag set
 * by the editing panel; clone gives the copy its own string instances.
 */
package cai.arcserve.restore;

public class MYSQLData
    implements Cloneable
{
    boolean isDirty = false;
    String theDBUserName = "";
    String theDBPassword = "";
    int theObjType = -1;
    boolean isLogin = false;

    public MYSQLData()
    {
    }

    public synchronized Object clone()
    {
        try {
            MYSQLData mysqlData = (MYSQLData)super.clone();

            mysqlData.theDBUserName = new String(this.theDBUserName);
            mysqlData.theDBPassword = new String(this.theDBPassword);
            return mysqlData;
        } catch (CloneNotSupportedException e) {
        }throw new InternalError();
    }
}
