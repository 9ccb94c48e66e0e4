/*
 * Holds one rotation entry as package-private fields, filled by SetValue and kept in
 * CMMOSchedule's rotation list. There id, sequence and vaultid serve as the lookup keys.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWRotation;
import cai.arcserve.common.CheyUtil;

public class CMMOvrotationRec 
{
    public CMMOvrotationRec()
    {
    }

     int id;
     int vaultid;
     long scheduleid;
     String vaultname;
     String schedule;
     String descript;
     long sequence;
     long retholddays;
     long retcycle;
     long retcreat;
     int retperm;
     int retexpir;
     long retdate;
     long cdate;
     long ldate;
     long rotation_padding;
     String cuserid;
     String luserid;
     String reserved;

    /**
     * The description, schedule and vault name pass through CheyUtil.toDefaultEnc, while user ids
     * are copied directly. rotation_padding and reserved are left unset. A null boxed numeric
     * source field throws NullPointerException at its value call.
     */
    public void SetValue(ASMMO_LWRotation lwRotation) {
        id = (int) lwRotation.id;
        sequence = lwRotation.sequence.longValue();
        descript = CheyUtil.toDefaultEnc(lwRotation.descript);
        cuserid = lwRotation.cuserid;
        luserid = lwRotation.luserid;
        scheduleid = lwRotation.scheduleid.longValue();
        schedule = CheyUtil.toDefaultEnc(lwRotation.schedule);
        vaultid = (int) lwRotation.vaultid;
        vaultname = CheyUtil.toDefaultEnc(lwRotation.vaultname);
        retholddays = lwRotation.retholddays.longValue();
        retcreat = lwRotation.retcreat.longValue();
        retcycle = lwRotation.retcycle.longValue();
        retperm = lwRotation.retperm;
        retexpir = lwRotation.retexpir;
        retdate = lwRotation.retdate.longValue();
        cdate = lwRotation.cdate.longValue();
        ldate = lwRotation.ldate.longValue();
    }

};
