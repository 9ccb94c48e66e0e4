/*
 * Holds one VCD entry as package-private fields, filled from the backend record by SetValue and
 * kept in CMMOSchedule's VCD list, where id is the lookup key.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWVCD;
import cai.arcserve.common.CheyUtil;

public class CMMOvcdRec  
{
    public CMMOvcdRec()
    {
    }

     int id;
     long scheduleid;
     String schedule;
     int vcdtype;
     int sepdsn;
     int sepjob;
     int abend;
     long cdate;
     long ldate;
     String cuserid;
     String luserid;
     String mediapool;
     String dbname;
     String nodename;
     String filename;
     String cprogram;
     String reserved;

    /**
     * The schedule, mediapool, nodename and filename strings pass through CheyUtil.toDefaultEnc,
     * while the user ids, dbname and cprogram are copied as they are. reserved is left unset.
     */
    public void SetValue(ASMMO_LWVCD lwvcd) {
        id = (int) lwvcd.id;
        scheduleid = lwvcd.scheduleid.longValue();
        schedule = CheyUtil.toDefaultEnc(lwvcd.schedule);
        vcdtype = lwvcd.vcdtype;
        sepdsn = lwvcd.sepdsn;
        sepjob = lwvcd.sepjob;
        abend = lwvcd.abend;
        cdate = lwvcd.cdate.longValue();
        ldate = lwvcd.ldate.longValue();
        cuserid = lwvcd.cuserid;
        luserid = lwvcd.luserid;
        mediapool = CheyUtil.toDefaultEnc(lwvcd.mediapool);
        dbname = lwvcd.dbname;
        nodename = CheyUtil.toDefaultEnc(lwvcd.nodename);
        filename = CheyUtil.toDefaultEnc(lwvcd.filename);
        cprogram = lwvcd.cprogram;
    }
};
