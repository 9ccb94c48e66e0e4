/*
 * Placeholder node whose name invites loading more files. It holds the detail it was created for
 * and a list of child details, but no database object, and get and enumerate just return empty
 * vectors. addChild keeps children unique by file name: it scans the list in order and returns
 * false without adding when a child with an equal name is already present.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWDetail;

import java.util.ArrayList;
import java.util.Vector;

public class LargeDirData
    extends DBBaseData
{

static final String type = "LARGEDIR";
ASDB_LWDetail detail = null;
ArrayList     children = new ArrayList();

public LargeDirData(ASDB_LWDetail detail, BackEndManager manager)
{
    super(type, null, manager);
    this.detail = detail;
}

public String getName()
{
    return "Click here to find more files...";
}

public Vector get() throws Exception
{
    return new Vector();
}

public void set(Vector data) throws Exception
{
}

public Vector enumerate(int retEntryNum) throws Exception
{
    return new Vector();
}

protected void setProperties()
{
}

public boolean addChild(ASDB_LWDetail detail)
{
    String name = detail._fileName;

    int count = children.size();

    for(int i=0; i<count; i++)
    {
        ASDB_LWDetail child = (ASDB_LWDetail)children.get(i);

        if(name.equals(child._fileName) == true)
        {
            // Already have this one.
            return(false);
        }
    }

    children.add(detail);

    return(true);
}
}
