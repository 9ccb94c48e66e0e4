/*
 * Flat record of one media slot, filled from a backend ASMMO_LWSlot by SetValue. Four name strings
 * (vault, previous vault, media name and schedule) pass through CheyUtil.toDefaultEnc. Other
 * strings and the ints are copied as they are, and six wrapper values are unboxed to long.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWSlot;
import cai.arcserve.common.CheyUtil;

public class CMMOFindMediaRec
{
    public int slotid;
    public int vaultid;
    public String vaultname;
    public int previd;
    public int prevvaultid;
    public String prevvaultname;
    public int empty;
    public int mediatype;
    public long  mediaclass;
    public int sequence;
    public int status;
    public long expdate;
    public int tapeid;
    public String medianame;
    public int randomid;
    public int seqnum;
    public int raidid;
    public long tapelastwrite;
    public long tapelastread;
    public String serialno;
    public String tapeuuid;
    public String dbname;
    public int vcdid;
    public int scheduleid;
    public String schedule;
    public String prevedmid;
    public long cdate;
    public long ldate;
    public String cuserid;
    public String luserid;
    public int cycle;
    public int rotationid;
    public int exceptid;
    
    /**
     * Overwrites every field. mediaclass, expdate, tapelastwrite, tapelastread, cdate and ldate
     * must be non-null on the slot, or longValue throws NullPointerException.
     */
    public void SetValue(ASMMO_LWSlot aSLot)
    {
        // The slot's id is stored as slotid.
        slotid = aSLot.id ;
        vaultid = aSLot.vaultid ;
        vaultname = CheyUtil.toDefaultEnc(aSLot.vaultname );
        previd = aSLot.previd;
        prevvaultid = aSLot.prevvaultid ;
        prevvaultname = CheyUtil.toDefaultEnc(aSLot.prevvaultname); 
        
        empty = aSLot.empty ;
        mediatype = aSLot.mediatype ;
        mediaclass = aSLot.mediaclass.longValue();
        sequence = aSLot.sequence ;
        status = aSLot.status ;
        expdate = aSLot.expdate.longValue();
        tapeid = aSLot.tapeid;
        medianame = CheyUtil.toDefaultEnc(aSLot.medianame);
        randomid = aSLot.randomid ;
        seqnum = aSLot.seqnum ;
        raidid = aSLot.raidid ;
        tapelastwrite = aSLot.tapelastwrite.longValue() ;
        tapelastread = aSLot.tapelastread.longValue();
        // serialno, tapeuuid, dbname, prevedmid and both user IDs are copied without re-encoding,
        // unlike the name fields.
        serialno = aSLot.serialno;
        tapeuuid = aSLot.tapeuuid;       
        dbname = aSLot.dbname;
        vcdid = aSLot.vcdid ;
        scheduleid = aSLot.scheduleid ;
        schedule = CheyUtil.toDefaultEnc(aSLot.schedule);
        prevedmid = aSLot.prevedmid ;
        cdate = aSLot.cdate.longValue();
        ldate = aSLot.ldate.longValue();
        cuserid = aSLot.cuserid ;
        luserid = aSLot.luserid ;
        cycle = aSLot.cycle ;
        rotationid = aSLot.rotationid ;
        exceptid = aSLot.exceptid ;        
    }    
}
