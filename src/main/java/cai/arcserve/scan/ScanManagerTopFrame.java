/*
 * Top-level frame of the scan manager. It owns the ScanData, filling it with script or job details
 * before init when a job is being loaded or modified, and init then completes the base frame setup
 * and adds the main ScanPanel. Script construction is handed to ConstructScript, and destroy tears
 * down the panel, the data and then the frame.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;

public class ScanManagerTopFrame extends ManagerTopFrame
{
    public ScanData theScanData;
    ScanPanel theScanPanel;

    public ScanManagerTopFrame()
    {
    }

    public ScanManagerTopFrame(String title, SharedApplet arg)
    {
        super(title, arg);
    }

    public ScanManagerTopFrame(String title, SharedApplet arg,
                              int jobid, String jobbuf)
    {
        super(title, arg, jobid, jobbuf);
    }

    /**
     * Creates the data before init so init(applet) reuses it instead of making a new one.
     */
    public void setScriptName(String scriptName, String jobBuffer)
    {
        theScanData = new ScanData();
        theScanData.theScriptName = scriptName;
        theScanData.theJobBuffer = jobBuffer;
        theScanData.isTimeSet = true;
    }

    public void setSharedApplet(SharedApplet applet)
    {
        init(applet);
    }

    /**
     * Sets up the data for modifying an existing job before the common init, which keeps this
     * ScanData.
     */
    public void init(SharedApplet applet, int jobID, String jobBuffer)
    {
        theScanData = new ScanData(applet);
        theScanData.isModifyJob = true;
        theScanData.theJobID = jobID;
        theScanData.theJobBuffer = jobBuffer;

        init(applet);
    }

    public void init(SharedApplet applet)
    {
        Debug.out (999, "ScanManagerTopFrame::init() called");

        if (theScanData == null)
        {
            theScanData = new ScanData(applet);
        }
        // The base init runs before the frame reference and panel are set, and ScanPanel is built
        // only afterwards, because it reads the ScanData.
        super.init(applet, theScanData);
        theScanData.theTopFrame = this;

        theScanPanel = new ScanPanel(theScanData);
        setLayout(new BorderLayout());
        add("Center", theScanPanel);

        theScanPanel.setStatus(StringSet.getString("Ready"));

        theScanData.setMenuState();

        Debug.out (999, "ScanManagerTopFrame::init() finished");
    }

    /**
     * The ManagerData passed in must be a ScanData, or the cast throws.
     */
    public int constructScript(ManagerData src, PASQJob pj)
    {
        return ConstructScript.getASQJob((ScanData) src, pj);
    }

    public void destroyManager()
    {
        super.destroyManager();
    }

    /**
     * The panel is destroyed before the data it uses, then child components are removed and the
     * frame disposed last.
     */
    public void destroy()
    {

        if (theScanPanel != null)
        {
            theScanPanel.destroy();
            theScanPanel.destroy2();
            theScanPanel = null;
        }
        if (theScanData != null)
        {
            theScanData.destroy();
            theScanData = null;
        }

        removeAll();
        super.destroy();
        dispose();
    }
}
