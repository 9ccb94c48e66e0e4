/*
 * Holds a raw Vector in public field value, null until a caller assigns one.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWMediaColl
{
    public Vector value;

    public PASDB_LWMediaColl()
    {
        this.value	= null;
    }
}
