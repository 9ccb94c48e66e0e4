/*
 * Holds the merge manager's shared state: its frame and panel references, the sub-data objects
 * that dialogs edit and ConstructScript reads, a tape, and the job references. It extends
 * ManagerData, declaring that the queue and media services are needed and the database service is
 * not. It supplies the frame, panel, title and help strings to the superclass. destroy releases
 * everything when the manager closes.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.Frame;

public class MergeData extends ManagerData
{
    MergeManagerTopFrame theTopFrame = null;
    MergePanel theMergePanel = null;
    ShowCardPanel theSourceCardPanel = null;
    SourcePanel theSourcePanel = null;
    SourceViewPanel theSourceViewPanel = null;
    /**
     * These data objects are created eagerly so that dialogs and loadScript can fill them before
     * any job is built.
     */
    SourceData theSourceData = new SourceData();
    MediaRuleData theMediaRuleData = new MediaRuleData();
    DatabaseData theDatabaseData = new DatabaseData();
    PrePostData thePrePostData = new PrePostData();
    LogData theLogData = new LogData();
    ASQTape theTape = new ASQTape();
    /**
     * theJob is what HeaderPanel.loadScript copies into the controls, and theConstructedJob is set
     * by ConstructScript.getASQJob when it builds a regular merge job.
     */
    ASQMergeJob theJob = null;
    ASQMergeJob theLoadedJob = null;
    ASQMergeJob theConstructedJob = null;

    public MergeData(SharedApplet sa)
    {
        super(sa);
        needASQD = true;
        needASMEDIAD = true;
        needASDBD = false;
    }

    public MergeData()
    {
        // Without an applet, the superclass receives null.
        this(null);
    }

    public Frame getTopFrame()
    {
        return theTopFrame;
    }

    public TopPanel getTopPanel()
    {
        return theMergePanel;
    }

    public String getTitle()
    {
        return StrConst.MergeManager;
    }

    public final String getManagerHelpString()
    {
        return StrConst.MergeManagerHelp;
    }

    // Help index name specific to the merge manager
    public final String getHelpIndexString()
    {
    	return "merge help index";
    }

    /**
     * Throws ClassCastException if the job is not a merge job.
     */
    public void setJob(ASQJob j)
    {
        theJob = (ASQMergeJob)j;
    }

    public ASQJob getJob()
    {
        return (ASQJob)theJob;
    }

    /**
     * Objects that have their own destroy are destroyed before their references are dropped. The
     * toolbar stops GUI updates before it is destroyed, and the daemon loses its observers before
     * its own destroy.
     */
    public void destroy()
    {
        Debug.out (1073741824, getClass().getName() + " destory(): Called");

        theTopFrame = null;
        theMergePanel = null;
        theSourceCardPanel = null;
        theSourcePanel = null;
        theSourceViewPanel = null;

        if (theSourceData != null) {
            theSourceData.destroy();
            theSourceData = null;
        }

        if (theMediaRuleData != null) {
            theMediaRuleData.destroy();
            theMediaRuleData = null;
        }

        if (theDatabaseData != null) {
            theDatabaseData = null;
        }

        if (thePrePostData != null) {
            thePrePostData = null;
        }
        if (theLogData != null) {
            theLogData = null;
        }

        if (theErrorDialog != null) {
            theErrorDialog.destroy();
            theErrorDialog = null;
        }

        if (theArcToolBar != null) {
            theArcToolBar.unregisterGuiUpdate();
            theArcToolBar.destroy();
            theArcToolBar = null;
        }

        theTape = null;
        theJob = null;
        theLoadedJob = null;
        theConstructedJob = null;

        if (theCBDaemon != null) {
            theCBDaemon.deleteObservers();
            theCBDaemon.destroy();
            theCBDaemon = null;
        }
    }
}
