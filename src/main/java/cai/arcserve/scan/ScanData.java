/*
 * Shared state of the scan manager: references to its frame and main panels, the option and source
 * data that dialogs edit, and the job objects for loading and building a scan script.
 * ScanManagerTopFrame creates it and passes it to ScanPanel, and OptionDialog clones its option
 * data and writes it back. destroy drops all of these references so the manager can be discarded.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

public class ScanData extends ManagerData
{
    ScanManagerTopFrame theTopFrame = null;
    ScanPanel           theScanPanel = null;
    ShowCardPanel       theSourceCardPanel = null;
    SourcePanel         theSourcePanel = null;
    SourceViewPanel     theSourceViewPanel = null;

    SourceData theSourceData = new SourceData();
    MediaRuleData theMediaRuleData = new MediaRuleData();
    PrePostData thePrePostData = new PrePostData();
    LogData theLogData = new LogData();

    ASQTape theTape = new ASQTape();
    /**
     * The job the option dialog reads from in loadScript; null when no job has been set, in which
     * case the dialog skips loading.
     */
    ASQScanJob theJob = null;
    ASQScanJob theLoadedJob = null;
    ASQScanJob theConstructedJob = null;

    /**
     * Builds with no shared applet, as setScriptName in ScanManagerTopFrame does.
     */
    public ScanData()
    {
        this(null);
    }

    public ScanData(SharedApplet theSharedApplet)
    {
        super(theSharedApplet);
        // Sets three flags inherited from ManagerData; two are turned on and one off for the scan
        // manager.
        needASQD = true;
        needASMEDIAD = true;
        needASDBD = false;
    }

    public Frame getTopFrame()
    {
        return theTopFrame;
    }

    public TopPanel getTopPanel()
    {
        return theScanPanel;
    }

    public String getTitle()
    {
        return StrConst.ScanManager;
    }

    public final String getManagerHelpString()
    {
        return StrConst.ScanManagerHelp;
    }

    public final String getHelpIndexString()
    {
        return "scan help index";
    }

    /**
     * The cast throws ClassCastException for any job that is not an ASQScanJob.
     */
    public void setJob(ASQJob job)
    {
        theJob = (ASQScanJob) job;
    }

    public ASQJob getJob()
    {
        return theJob;
    }

    public void destroy()
    {
        theArcToolBar = null;
        theTopFrame = null;
        theScanPanel = null;
        theSourceCardPanel = null;
        theSourcePanel = null;
        theSourceViewPanel = null;
        // Source data is replaced with a fresh object instead of null, while the other option data
        // is dropped.
        theSourceData = new SourceData();

        if (theMediaRuleData != null)
        {
            theMediaRuleData.destroy();
            theMediaRuleData = null;
        }
        if (thePrePostData != null)
        {
            thePrePostData = null;
        }
        if (theLogData != null)
        {
            theLogData = null;
        }
        if (theErrorDialog != null)
        {
            theErrorDialog.destroy();
            theErrorDialog = null;
        }
        if (theArcToolBar != null)
        {
            theArcToolBar.unregisterGuiUpdate();
            theArcToolBar.destroy();
            theArcToolBar = null;
        }

        theTape = null;
        theJob = null;
        theLoadedJob = null;
        theConstructedJob = null;

        if (theCBDaemon != null)
        {
            theCBDaemon.deleteObservers();
            theCBDaemon.destroy();
            theCBDaemon = null;
        }
    }
}
