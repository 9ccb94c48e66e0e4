/*
 * Builds backup, rotation, merge and restore jobs in memory, passes each through RoundTrip.of or
 * parses a script buffer, and checks the values that come back. Each test sets only the fields it
 * later asserts on, plus what the job needs to be written at all, such as a destination and tape
 * copy data. Times are compared in whole seconds because both sides are divided by 1000 first. The
 * parse tests get their buffers from ASQScript and judge the result by isValid or by the boolean
 * from createASQJob.
 */
package cai.arcserve.backend.jobscript;

import static org.junit.Assert.*;

import cai.arcserve.backup.TapeCopyData;
import cai.arcserve.common.CADate;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;
import org.junit.Test;

public class ASQScriptRoundTripTest {
    /**
     * Shared instant for the schedule, exception-day and recovery-time checks; divided by 1000 it
     * is exactly 1700000000, so the second-level comparisons lose nothing on the expected side.
     */
    private static final Date AT = new Date(1700000000000L);

    @Test
    public void backupJobKeepsSourcesGroupScheduleAndFilter() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("b");
        // getRepeat later hands these four values back as month, day, hour and minute, which is
        // why the check below expects the string "0 1 2 30".
        ASQCustomSchedule s = new ASQCustomSchedule(0, 1, 2, 30);
        s.setExecTime(AT);
        job.setSchedule(s);
        job.addSourceNode(new ASQWinNTNode("HOSTA"));
        job.addSourceNode(new ASQUnixNode("HOSTB"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        job.addFilter(new ASQFileFilter(ASQFilter.QJIE_EXCLUDE, "*.tmp"));
        // Every backup job in this class gets a TapeCopyData before the round trip, even where the
        // test never looks at it.
        job.setTapeCopyData(new TapeCopyData());

        // The cast also asserts that the returned job has the same custom backup class as the one
        // built.
        ASQCustomBackupJob back = (ASQCustomBackupJob) RoundTrip.of(job);
        assertEquals("HOSTA", ((ASQNode) back.getSourceNodeList().elementAt(0)).getNodeName());
        assertEquals("HOSTB", ((ASQNode) back.getSourceNodeList().elementAt(1)).getNodeName());
        assertEquals("GROUP1", RoundTrip.firstTape(back.getDestination()).getDeviceGroup());
        ASQCustomSchedule bs = (ASQCustomSchedule) back.getSchedule();
        PINT m = new PINT(), d = new PINT(), h = new PINT(), min = new PINT();
        bs.getRepeat(m, d, h, min);
        // The four repeat values are joined into one string so a failure shows all of them
        // together.
        assertEquals("0 1 2 30", m.get() + " " + d.get() + " " + h.get() + " " + min.get());
        // Compared in whole seconds, so any millisecond part the script does not keep cannot fail
        // the test.
        assertEquals(AT.getTime() / 1000, bs.getExecTime().getTime() / 1000);
        ASQFileFilter f = (ASQFileFilter) back.getFilterList().elementAt(0);
        assertTrue(f.isExclude());
        assertEquals("*.tmp", f.getFilterString());
    }

    @Test
    public void gfsRotationJobKeepsSetMaskAndExceptionDays() {
        ASQAutoPilotBackupJob job = new ASQAutoPilotBackupJob();
        ASQAutoPilotSchedule s = new ASQAutoPilotSchedule("GFSSET", "");
        ASQJobMask mask = new ASQJobMask();
        mask.setRepeatCycle(new ASQTime(1, 3));
        mask.setRepeatInterval(new ASQTime(1, 2));
        // Adds seven units, one per pass; only index 5 is a full backup and the rest are
        // incremental, while the check below only counts them.
        for (int i = 0; i < 7; i++) {
            ASQJobUnit u = new ASQJobUnit();
            u.setJobType(i == 5 ? ASQJobUnit.AP_FULL : ASQJobUnit.AP_INCREMENTAL);
            mask.addJobUnit(u);
        }
        s.setJobMask(mask);
        s.setGFSPoolNames("G", "F", "S");
        s.addExceptionDay(new ASQExceptionDay(AT, ASQJobUnit.AP_FULL, 0));
        // 86400000 ms is one day, so this exception day falls one day after AT; in seconds that is
        // AT/1000 + 86400, the value asserted at the end.
        s.addExceptionDay(new ASQExceptionDay(new Date(AT.getTime() + 86400000L), ASQJobUnit.AP_OFFDAY, 0));
        job.setSchedule(s);
        job.addSourceNode(new ASQWinNTNode("HOSTA"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        job.setTapeCopyData(new TapeCopyData());

        ASQAutoPilotSchedule back = (ASQAutoPilotSchedule) RoundTrip.of(job).getSchedule();
        assertEquals("GFSSET", back.getSetName());
        assertEquals(7, back.getJobMask().jobUnitEntries());
        assertEquals(2, back.exceptionDayEntries());
        // Index 1 is the second day added, so this also checks that the exception list keeps the
        // order of insertion.
        ASQExceptionDay day = (ASQExceptionDay) back.getExceptionList().elementAt(1);
        assertEquals(ASQJobUnit.AP_OFFDAY, day.getJobType());
        assertEquals(AT.getTime() / 1000 + 86400, day.getExceptionTime().getTime() / 1000);
    }

    @Test
    public void damagedHeaderIsRefused() {
        ASQMergeJob job = new ASQMergeJob();
        job.setSource(RoundTrip.tapeNode("GROUP1", "TAPE02"));
        String buffer = new ASQScript(job).getJobBuffer();
        // The untouched buffer must parse as valid, so the refusal on the next line comes from the
        // edited header alone.
        assertTrue(RoundTrip.parse(buffer).isValid());
        // Changing only the header marker text is enough to make isValid return false.
        assertFalse(RoundTrip.parse(buffer.replace("ARCserve_Script", "Other_Script")).isValid());
    }

    @Test
    public void scriptWhoseFirstBlockIsNotTheJobIsRefused() {
        ASQMergeJob job = new ASQMergeJob();
        job.setSource(RoundTrip.tapeNode("GROUP1", "TAPE02"));
        // the unencrypted form keeps its second header line in front of the job block
        String buffer = new ASQScript(job).getJobBufferUnencrypted();
        // createASQJob reports the refusal by returning false for the fresh PASQJob holder.
        assertFalse(RoundTrip.parse(buffer).createASQJob(new PASQJob()));
    }

    /**
     * The timeout fails a parse that never finishes after 20 seconds instead of stalling the whole
     * run.
     */
    @Test(timeout = 20000)
    public void scriptCutShortInsideASkippedBlockIsRefused() {
        // a plain script with a one-line header, cut off inside a block this version does not know
        String buffer = "ScriptHeader ( ARCserve_Script, Version 1.0.0 )\n"
                + "  ASQJob {\n    JobType=TAPEBACKUP\n    Extension {\n      Key=1\n";
        // The buffer ends before the closing braces of both Extension and ASQJob, so the parser
        // has to give up on input that stops in the middle of a block.
        assertFalse(RoundTrip.parse(buffer).createASQJob(new PASQJob()));
    }

    @Test
    public void openingAScriptDoesNotPrintItsPasswords() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("b");
        job.setPassword("job-secret-7");
        job.addSourceNode(new ASQWinNTNode("HOSTA"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        job.setTapeCopyData(new TapeCopyData());
        // The extended option and all three staging parts are set so the job also carries the
        // post-script user and password that the checks below look for.
        job.extBackupOptionOn(1);
        job.setDiskStagingFull(new ASQDiskStaging(0));
        job.setDiskStagingIncDiff(new ASQDiskStaging(1));
        job.setDiskStagingMisc(new ASQDiskStagingMisc());
        ASQDiskStagingPostScript post = new ASQDiskStagingPostScript();
        post.setUserName("admin");
        post.setPassword("post-secret-8");
        job.setASQDiskStagingPostScript(post);
        // Everything printed while the script is written and read is collected here; the
        // autoflushing PrintStream flushes on println, so the buffer holds those lines when it is
        // read after the round trip.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        ASQBackupJob back;
        try {
            back = (ASQBackupJob) RoundTrip.of(job);
        } finally {
            // Restored in finally so later tests print normally even when RoundTrip.of throws.
            System.setOut(out);
        }
        // Both passwords must come back intact, while neither may appear anywhere in the captured
        // output.
        assertEquals("job-secret-7", back.getPassword());
        assertEquals("post-secret-8", back.getASQDiskStagingPostScript().getPassword());
        assertFalse(printed.toString().contains("job-secret-7"));
        assertFalse(printed.toString().contains("post-secret-8"));
    }

    @Test
    public void ftpSourceNodeKeepsItsName() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("b");
        job.addSourceNode(new ASQFTPNode("FTPHOST"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        job.setTapeCopyData(new TapeCopyData());

        // The FTP node goes through the same source-node path as the host nodes in the first test
        // and must keep its name.
        ASQCustomBackupJob back = (ASQCustomBackupJob) RoundTrip.of(job);
        assertEquals("FTPHOST", ((ASQNode) back.getSourceNodeList().elementAt(0)).getNodeName());
    }

    @Test
    public void diskStagingKeepsItsMigrationPasswordAndChunkSize() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("b");
        job.addSourceNode(new ASQWinNTNode("HOSTA"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        job.setTapeCopyData(new TapeCopyData());
        // Disk staging is written only with its option bit, both staging levels and the misc and
        // post-script parts in place, as in the password test.
        job.extBackupOptionOn(1);
        job.setDiskStagingFull(new ASQDiskStaging(0));
        job.setDiskStagingIncDiff(new ASQDiskStaging(1));
        ASQDiskStagingMisc misc = new ASQDiskStagingMisc();
        misc.setMigrationPwd("mig-pw");
        misc.setChunkSize(1024);
        job.setDiskStagingMisc(misc);
        job.setASQDiskStagingPostScript(new ASQDiskStagingPostScript());

        ASQBackupJob back = (ASQBackupJob) RoundTrip.of(job);
        assertEquals("mig-pw", back.getDiskStagingMisc().getMigrationPwd());
        assertEquals(1024, back.getDiskStagingMisc().getChunkSize());
    }

    @Test
    public void tapeCopyKeepsItsPasswordAndSettings() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("b");
        job.addSourceNode(new ASQWinNTNode("HOSTA"));
        job.setDestination(RoundTrip.tapeNode("GROUP1", "*"));
        TapeCopyData copy = new TapeCopyData();
        // MigratonPwd, scheduleMin and isDiffIncAppend are public fields set directly; the other
        // values go through setters.
        copy.MigratonPwd = "copy-pw";
        copy.scheduleMin = 45;
        copy.setEnableFull(true);
        copy.setFullMediaPoolName("FPOOL");
        copy.setFullGroupName("GROUP1");
        copy.setFullTimeInterval(123);
        copy.setDiffIncMediaPoolName("DPOOL");
        copy.setDiffIncGroupName("GROUP1");
        copy.setDiffIncTimeInterval(77);
        copy.isDiffIncAppend = true;
        job.setTapeCopyData(copy);

        // Only the password, the minute, both time intervals and the append flag are checked; pool
        // and group names are set but not asserted.
        TapeCopyData back = ((ASQBackupJob) RoundTrip.of(job)).getTapeCopyData();
        assertEquals("copy-pw", back.MigratonPwd);
        assertEquals(45, back.scheduleMin);
        assertEquals(123, back.getFullTimeInterval());
        assertEquals(77, back.getDiffIncTimeInterval());
        assertTrue(back.isDiffIncAppend);
    }

    @Test
    public void restoreOfAnOracleRmanSessionKeepsItsRmanSettings() {
        ASQRestoreJob job = new ASQRestoreJob("r");
        job.addSourceNode(RoundTrip.tapeNode("GROUP1", "TAPE01"));
        ASQDBRestoreNode node = new ASQDBRestoreNode("HOSTA");
        node.setFStype(46);
        // Integer.MIN_VALUE | 1024 sets the sign bit plus bit 10, giving -2147482624, so the check
        // shows that a negative option word keeps both bits.
        node.setDBOptions(Integer.MIN_VALUE | 1024);
        ASQRestoreOracleRMANNode rman = new ASQRestoreOracleRMANNode();
        rman.theRManCatUser = "rman";
        rman.theRManCatPassword = "cat-pw";
        rman.numChannels = 3;
        rman.recoveryType = 2;
        // The recovery time is wrapped in a CADate and compared in whole seconds below.
        rman.recoveryUntilTime = new CADate(AT);
        node.theOracleRMANData = rman;
        job.addDestNode(node);

        ASQRestoreJob back = (ASQRestoreJob) RoundTrip.of(job);
        Vector nodes = new Vector();
        // enumDestNodes fills the supplied vector; element 0 is the single database node added
        // above.
        back.enumDestNodes(nodes, 0);
        ASQDBRestoreNode backNode = (ASQDBRestoreNode) nodes.elementAt(0);
        assertEquals(Integer.MIN_VALUE | 1024, backNode.getDBOptions());
        ASQRestoreOracleRMANNode backRman = backNode.theOracleRMANData;
        assertEquals("rman", backRman.theRManCatUser);
        assertEquals("cat-pw", backRman.theRManCatPassword);
        assertEquals(3, backRman.numChannels);
        assertEquals(2, backRman.recoveryType);
        assertEquals(AT.getTime() / 1000, backRman.recoveryUntilTime.getTime() / 1000);
    }
}
