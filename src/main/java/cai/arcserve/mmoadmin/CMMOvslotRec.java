/*
 * Holds one media slot as public fields, filled from the backend slot by SetValue and kept in one
 * of CMMOVault's active or free slot lists. Its id is the key used there for lookup, replacement
 * and removal.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWSlot;
import cai.arcserve.common.CheyUtil;

public class CMMOvslotRec
{
    public CMMOvslotRec()
    {
    }

    /**
     * Names and schedule text pass through CheyUtil.toDefaultEnc, while serialno, tapeuuid,
     * dbname, prevedmid and the user ids are copied unchanged. Several source values are cast to
     * int. scheduleid is also held as int here, although the schedule and VCD records keep it as
     * long.
     */
    public void SetValue(ASMMO_LWSlot lwslot)
    {
        id = (int)lwslot.id;
        vaultid = (int)lwslot.vaultid;
        vaultname = CheyUtil.toDefaultEnc(lwslot.vaultname);
        previd = (int)lwslot.previd;
        prevvaultid = (int)lwslot.prevvaultid;
        prevvaultname = CheyUtil.toDefaultEnc(lwslot.prevvaultname);
        empty = lwslot.empty;
        mediatype = lwslot.mediatype;
        mediaclass = lwslot.mediaclass.longValue();
        // Read through intValue and then widened into the long field, so only values within int
        // range arrive unchanged.
        sequence = lwslot.sequence.intValue();
        status = lwslot.status;
        expdate = lwslot.expdate.longValue();
        tapeid = (int)lwslot.tapeid;
        medianame = CheyUtil.toDefaultEnc(lwslot.medianame);
        randomid = (int)lwslot.randomid;
        seqnum = (int)lwslot.seqnum;
        raidid = (int)lwslot.raidid;
        tapelastwrite = lwslot.tapelastwrite.longValue();
        tapelastread = lwslot.tapelastread.longValue();
        serialno = lwslot.serialno;
        tapeuuid = lwslot.tapeuuid;
        dbname = lwslot.dbname;
        vcdid = (int)lwslot.vcdid;
        scheduleid = (int)lwslot.scheduleid;
        schedule = CheyUtil.toDefaultEnc(lwslot.schedule);
        prevedmid = lwslot.prevedmid;
        cdate = lwslot.cdate.longValue();
        ldate = lwslot.ldate.longValue();
        cuserid = lwslot.cuserid;
        luserid = lwslot.luserid;
        cycle = (int)lwslot.cycle;
        rotationid = (int)lwslot.rotationid;
        exceptid = (int)lwslot.exceptid;
    }
    
    /**
     * Compared against the id argument by CMMOVault's id-based lookup, update and remove methods;
     * when ids repeat in a list, only the first such entry is acted on.
     */
    public int             id;
    public int             vaultid;        //slot's current vault id
    public String          vaultname;      //slot's current vault name
    public int             previd;         //slot's previous id
    public int             prevvaultid;    //slot's  previous vault id
    public String          prevvaultname;  //slot's  previous vault name
    public int             empty;
    public int             mediatype;
    public long            mediaclass;
    public long            sequence;
    public int             status;
    public long            expdate;
    public int             tapeid;
    public String          medianame;
    public int             randomid;
    public int             seqnum;
    public int             raidid;
    public long            tapelastwrite;
    public long            tapelastread;
    public String          serialno;
    public String          tapeuuid;
    public String          dbname;
    public int             vcdid;
    public int             scheduleid;
    public String          schedule;
    public String          prevedmid;
    public long            cdate;
    public long            ldate;
    public String          cuserid;
    public String          luserid;
    public int             cycle;
    public int             rotationid;
    public int             exceptid;

};
