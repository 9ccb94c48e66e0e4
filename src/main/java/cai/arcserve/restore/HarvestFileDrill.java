/*
 * Compares two ASDB_LWDetail records, first by the file-name prefix before the first '$' and then
 * by last-modified time. execute returns code 0, 1 or 2.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;

import java.util.StringTokenizer;

public final class
HarvestFileDrill
{

    /**
     * Holds the last prefix comparison made by execute. Any nonzero value leads to result 2.
     */
    int theRet;
 

    public int execute(Object p1, Object p2) // returns 0: p1 newer
    {                                        //         1: p2 newer
        //                                   //         2: p1 and p2 have different properties
        ASDB_LWDetail det1  = (ASDB_LWDetail)p1;
        ASDB_LWDetail det2  = (ASDB_LWDetail)p2;


        String prop1 = getProperties(det1._fileName);
        String prop2 = getProperties(det2._fileName);

        int  time1  = det1._lastModified;
        int  time2  = det2._lastModified;


        theRet = prop1.compareTo(prop2);

        if( theRet == 0 )
        {
            // Equal times return 1, so p1 counts as newer only when it is strictly later. For
            // example, 100 against 100 gives 1.
            if( time1 > time2 )
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return 2;
        }

    }
    
    /**
     * Returns the first '$'-separated token, so "a$b" gives "a". The catch turns a null name, or
     * one with no token (empty or all '$'), into "".
     */
    public String getProperties(String fileName)
    {
        String prop = "";
        
        try
        {
            StringTokenizer st = new StringTokenizer(fileName, "$");
            prop = st.nextToken();
        }
        catch(Exception e) {}

        return prop;
    }    
    

 
}
