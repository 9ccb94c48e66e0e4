/*
 * Holds one vault's values as package-private fields, filled by CMMOVault.SetValue and read within
 * this package.
 */
package cai.arcserve.mmoadmin;

public class CMMOvaultRec
{
    public CMMOvaultRec()
    {
    }

     int id;
     String vaultname;
     String descript;
     long blocal;
     long maxslots;
     long actvslots;
     long freeslots;
     long cdate;
     long ldate;
     long vault_padding;
     String cuserid;
     String luserid;
     String reserved;
};
