/*
 * Wraps one ASDB_LWMedia in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWMedia
{
    public ASDB_LWMedia		value;

    public PASDB_LWMedia()
    {
        this.value	= null;
    }
}
