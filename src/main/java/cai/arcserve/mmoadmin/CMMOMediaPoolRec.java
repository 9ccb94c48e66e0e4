/*
 * Plain holder for one media pool's settings, filled from a backend ASMMO_LWMediaPool by SetValue.
 * The fields are package-private, so only classes in this package can read them.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWMediaPool;
import cai.arcserve.common.CheyUtil;

public class CMMOMediaPoolRec
{
        String poolname;
        String basenum;
        String nextnum;
        String range;

        String setname;
        String plhostname;
        String ownername;
        long minsaveset;
        long retention;
        long createtime;
        long activateddate;
        long jobno;
        long lastbackuptime;
        long lastfullbackuptime;
        long pruneretensiondays;          
        int increments;
        int preserved0;
        String preserved1;
        
        /**
         * Every string, including preserved1, goes through CheyUtil.toDefaultEnc. The eight
         * wrapper numbers from minsaveset to pruneretensiondays are unboxed with longValue and
         * must be non-null, or a NullPointerException is thrown. increments and preserved0 are
         * copied directly.
         */
        public void SetValue(ASMMO_LWMediaPool aPool)
        {
            poolname = CheyUtil.toDefaultEnc(aPool.poolname);
            basenum = CheyUtil.toDefaultEnc(aPool.basenum);
            nextnum = CheyUtil.toDefaultEnc(aPool.nextnum);
            range = CheyUtil.toDefaultEnc(aPool.range);

            setname = CheyUtil.toDefaultEnc(aPool.setname);
            plhostname = CheyUtil.toDefaultEnc(aPool.plhostname);
            ownername = CheyUtil.toDefaultEnc(aPool.ownername);
            minsaveset = aPool.minsaveset.longValue();
            retention = aPool.retention.longValue();
            createtime = aPool.createtime.longValue();
            activateddate = aPool.activateddate.longValue();
            jobno = aPool.jobno.longValue();
            lastbackuptime = aPool.lastbackuptime.longValue();
            lastfullbackuptime = aPool.lastfullbackuptime.longValue();
            pruneretensiondays = aPool.pruneretensiondays.longValue();          
            increments = aPool.increments;
            preserved0 = aPool.preserved0;
            preserved1 = CheyUtil.toDefaultEnc(aPool.preserved1);
        }
}
