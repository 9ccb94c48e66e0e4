/*
 * Shows the live progress of one job as an AWT panel. init builds a banner with an animated
 * ImageFlipper, then source, destination and totals panels whose contents depend on the job type
 * ID and on whether the record is a parent, and puts a PnlJobLog below them. The panel observes
 * its JobRecord, and each notification runs update, which copies the record's status into the
 * ThreeDLabel fields. Meanwhile a background thread running run refreshes the elapsed time and
 * steps the animation every 100 ms. observe registers a job_monitor callback with the job query,
 * or closes the monitor if the record is not monitorable, and destroy drops the references when
 * the monitor goes away.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageFlipper;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlProgress;

/**
 * Panel used to display job monitor.
 */
public class PnlJobMonitor extends PaddedPanel implements Observer,
        Runnable {

    // Vars
    Object context;
    /**
     * Record being monitored. observe assigns it, the run thread reads it on every pass and ends
     * its loop once it is null, and destroy destroys and clears it.
     */
    JobRecord jr;
    PnlJobLog pnlJobLog;
    /**
     * Set by stopElapsedTimeThread or by run itself. run checks it once per 100 ms pass, so the
     * thread stops within one pass after it turns true.
     */
    boolean terminated = false;
    /**
     * Copied once from the record in init. It decides which subpanels, captions, values and
     * animation frames exist, and update keeps using this copy rather than the type of the record
     * that notified.
     */
    int jobTypeID;

    // UI
    Label lblJobType =
            new Label(
            QmTopFrame.stringManager.getString("Job_Type"));
    Label lblStatus =
            new Label(QmTopFrame.stringManager.getString("Status"));
    Label lblPhase =
            new Label(QmTopFrame.stringManager.getString("Phase"));
    Label lblPath =
            new Label(QmTopFrame.stringManager.getString("Path"));
    Label lblFilename =
            new Label(QmTopFrame.stringManager.getString("Filename"));
    Label lblSize =
            new Label(QmTopFrame.stringManager.getString("Size_Bytes"));
    Label lblTotalFiles =
            new Label(QmTopFrame.stringManager.getString("Total_Files"));
    Label lblMBProcessed =
            new Label(QmTopFrame.stringManager.getString(
            "MB_Processed"));
    Label lblElapsedTime =
            new Label(QmTopFrame.stringManager.getString(
            "Elapsed_Time"));
    Label lblMBPerMinute = new Label(QmTopFrame.stringManager.getString(
            "MB_Per_Minute"));
    Label lblMBEstimated = new Label(QmTopFrame.stringManager.getString(
            "MB_Estimated"));
    Label lblRemainingTime = new Label(
                            QmTopFrame.stringManager.getString(
            "Remaining_Time"));
    Label lblEstFiles =
            new Label(QmTopFrame.stringManager.getString("Est_Files"));
    Label lblEstKBytes =
            new Label(QmTopFrame.stringManager.getString("Est_KBytes"));
    Label lblEstTimeLeft =
            new Label(QmTopFrame.stringManager.getString("Est_Time_Left"));
    /**
     * run steps this with flipNext on each pass, then stops it and grays it out when the loop
     * ends.
     */
    ImageFlipper imageFlipper;

    public ThreeDLabel tlJobType;
    public ThreeDLabel tlStatus;
    public ThreeDLabel tlPhase;
    public ThreeDLabel tlSource;
    public ThreeDLabel tlSize;
    public ThreeDLabel tlFilePath;
    public ThreeDLabel tlFilename;
    /**
     * Stays null for job types 8 and 14, because init builds no destination panel for them, so
     * every write to it in update is guarded.
     */
    public ThreeDLabel tlDestination = null;
    public ThreeDLabel tlTotalFiles;
    public ThreeDLabel tlMBProcessed;
    public ThreeDLabel tlElapsedTime;
    public ThreeDLabel tlMBPerMinute;
    public ThreeDLabel tlMBEstimated;
    public ThreeDLabel tlRemainingTime;

    // ***** Start Master Job Extended Panel
    private ThreeDLabel tdlNodesFinished;
    /**
     * This field and its three neighbours are created only in getMasterJobMonitorTotalPanel, which
     * init calls only for a parent record. update writes them only when the notifying record is a
     * parent.
     */
    private ThreeDLabel tdlVolumesFinished;
    private ThreeDLabel tdlAverageThroughput;
    private ThreeDLabel tdlCurrentThroughput;
    // ***** End Master Job Extended Panel
    MlProgress prog;
    /**
     * Started at the end of init. stopElapsedTimeThread only clears this reference and sets
     * terminated; it does not interrupt the thread.
     */
    Thread elapsedTimeThread = null;
    /**
     * Set by schedulePopUp from any thread. run clears it and shows the enclosing FrmMonitor,
     * either on a later pass of the loop or once the loop has ended.
     */
    boolean popUpScheduled = false;

    /**
     * Builds the whole UI and starts monitoring in one step, so the record must already be usable
     * for init and observe when the panel is created.
     */
    public PnlJobMonitor(Object context, JobRecord jr) {
        // Top and bottom both use getTopPadding, and left and right both use getLeftPadding, so
        // the insets are symmetric.
        super(false, new Insets(
                GlobalSetting.getTopPadding(), // top
                GlobalSetting.getLeftPadding(), // left
                GlobalSetting.getTopPadding(), // bottom
                GlobalSetting.getLeftPadding() // right
                ));
        // init is overridable and runs inside this constructor, so an override in a subclass runs
        // before that subclass's own field initializers.
        init(context, jr);
    }

    /**
     * Builds the monitor UI for the given job and starts observing it.
     */
    protected void init(Object _context, JobRecord _jr) {

        // Load context
        context = _context;

        // Init
        setBackground(Color.lightGray);
        // The layout choices below and every later update read this field, not _jr.
        jobTypeID = _jr.jobTypeID;

        // Init UI
        GridBagLayout gb = new GridBagLayout();
        // One constraints object is reused for all banner components. GridBagLayout keeps a copy
        // on each setConstraints call, so later changes to gc do not affect components already
        // set.
        GridBagConstraints gc = new GridBagConstraints();

        // Banner panel
        Panel pnlBanner = new Panel();
        pnlBanner.setLayout(gb);
        gc.insets = new Insets(2, 2, 2, 2);
        gc.anchor = GridBagConstraints.NORTHWEST;
        MediaServer ms = MediaServer.server;
        Gallery g = MediaServer.gallery;
        // The flipper is built from jq_mon.gif and then given frames chosen by job type: 16 for
        // backup jobs, 9 for type 13, 8 for types 11, 14 and 44, and 16 for any other type.
        imageFlipper = new ImageFlipper(ms.quickImage("jq_mon.gif"));
        // isBackupJob is tested first, so a backup type that also equals one of the numbers below
        // still gets the backup frames.
        if (JobRecord.isBackupJob(jobTypeID)) { // Backup jobs
            imageFlipper.addImage("mj_b01.gif");
            imageFlipper.addImage("mj_b02.gif");
            imageFlipper.addImage("mj_b03.gif");
            imageFlipper.addImage("mj_b04.gif");
            imageFlipper.addImage("mj_b05.gif");
            imageFlipper.addImage("mj_b06.gif");
            imageFlipper.addImage("mj_b07.gif");
            imageFlipper.addImage("mj_b08.gif");
            imageFlipper.addImage("mj_b09.gif");
            imageFlipper.addImage("mj_b10.gif");
            imageFlipper.addImage("mj_b11.gif");
            imageFlipper.addImage("mj_b12.gif");
            imageFlipper.addImage("mj_b13.gif");
            imageFlipper.addImage("mj_b14.gif");
            imageFlipper.addImage("mj_b15.gif");
            imageFlipper.addImage("mj_b16.gif");
            imageFlipper.setStopPage(0);
        } else if (jobTypeID == 13) {
            imageFlipper.addImage("mj_p01.gif");
            imageFlipper.addImage("mj_p02.gif");
            imageFlipper.addImage("mj_p03.gif");
            imageFlipper.addImage("mj_p04.gif");
            imageFlipper.addImage("mj_p05.gif");
            imageFlipper.addImage("mj_p06.gif");
            imageFlipper.addImage("mj_p07.gif");
            imageFlipper.addImage("mj_p08.gif");
            imageFlipper.addImage("mj_p09.gif");
            imageFlipper.setStopPage(0);
        } else if (jobTypeID == 11) {
            imageFlipper.addImage("mj_c01.gif");
            imageFlipper.addImage("mj_c02.gif");
            imageFlipper.addImage("mj_c03.gif");
            imageFlipper.addImage("mj_c04.gif");
            imageFlipper.addImage("mj_c05.gif");
            imageFlipper.addImage("mj_c06.gif");
            imageFlipper.addImage("mj_c07.gif");
            imageFlipper.addImage("mj_c08.gif");
            imageFlipper.setStopPage(0);
        } else if (jobTypeID == 14 || jobTypeID == 44) {
            imageFlipper.addImage("mj_s01.gif");
            imageFlipper.addImage("mj_s02.gif");
            imageFlipper.addImage("mj_s03.gif");
            imageFlipper.addImage("mj_s04.gif");
            imageFlipper.addImage("mj_s05.gif");
            imageFlipper.addImage("mj_s06.gif");
            imageFlipper.addImage("mj_s07.gif");
            imageFlipper.addImage("mj_s08.gif");
            imageFlipper.setStopPage(0);
        } else { // Anything else
            imageFlipper.addImage("mj_r01.gif");
            imageFlipper.addImage("mj_r02.gif");
            imageFlipper.addImage("mj_r03.gif");
            imageFlipper.addImage("mj_r04.gif");
            imageFlipper.addImage("mj_r05.gif");
            imageFlipper.addImage("mj_r06.gif");
            imageFlipper.addImage("mj_r07.gif");
            imageFlipper.addImage("mj_r08.gif");
            imageFlipper.addImage("mj_r09.gif");
            imageFlipper.addImage("mj_r10.gif");
            imageFlipper.addImage("mj_r11.gif");
            imageFlipper.addImage("mj_r12.gif");
            imageFlipper.addImage("mj_r13.gif");
            imageFlipper.addImage("mj_r14.gif");
            imageFlipper.addImage("mj_r15.gif");
            imageFlipper.addImage("mj_r16.gif");
            imageFlipper.setStopPage(0);
        } // end elseif
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 0;
        gc.gridwidth = 1;
        // The flipper spans two rows at the left edge, so the job type row and the status row both
        // sit to its right.
        gc.gridheight = 2;
        gb.setConstraints(imageFlipper, gc);
        pnlBanner.add(imageFlipper);
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gb.setConstraints(lblJobType, gc);
        pnlBanner.add(lblJobType);
        gc.weightx = 1;
        // REMAINDER ends row 0 after the job type value, so the next components go to row 1.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        tlJobType = new ThreeDLabel(50);
        gb.setConstraints(tlJobType, gc);
        pnlBanner.add(tlJobType);
        // Row 1 uses explicit columns starting at 1, which keeps the status and phase cells clear
        // of the flipper in column 0.
        gc.gridy = 1;
        gc.gridx = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        gc.gridwidth = 1;
        gb.setConstraints(lblStatus, gc);
        pnlBanner.add(lblStatus);
        gc.gridy = 1;
        gc.gridx = 2;
        tlStatus = new ThreeDLabel(16);
        gb.setConstraints(tlStatus, gc);
        pnlBanner.add(tlStatus);
        gc.gridy = 1;
        gc.gridx = 3;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        gc.gridwidth = 1;
        gb.setConstraints(lblPhase, gc);
        // Parent records never show the phase caption or value. tlPhase is still created, so
        // update can set it without a null check.
        if (!_jr.isParent) { // Don't add if parent
            pnlBanner.add(lblPhase);
        }
        gc.gridy = 1;
        gc.gridx = 4;
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        tlPhase = new ThreeDLabel(25);
        gb.setConstraints(tlPhase, gc);
        if (!_jr.isParent) { // Don't add if parent
            pnlBanner.add(tlPhase);
        }

        // // Source panel
        LabelPanel pnlSource =
                new LabelPanel(QmTopFrame.stringManager.getString(
                "Source"));
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints gc1 = new GridBagConstraints();
        pnlSource.setLayout(gb1);
        gc1.anchor = GridBagConstraints.NORTHWEST;
        gc1.insets = new Insets(2, 2, 2, 2);
        gc1.weightx = 1;
        gc1.gridwidth = GridBagConstraints.REMAINDER;
        gc1.fill = GridBagConstraints.HORIZONTAL;
        // tlSource fills the whole first row of the source panel.
        tlSource = new ThreeDLabel(80);
        gb1.setConstraints(tlSource, gc1);
        pnlSource.add(tlSource);
        gc1.fill = GridBagConstraints.NONE;
        gc1.weightx = 0;
        gc1.gridwidth = 1;
        // With relative positions the rows come out as: path caption, size caption and size value;
        // then the file path; then the filename caption and value.
        gb1.setConstraints(lblPath, gc1);
        gc1.weightx = 0;
        gc1.anchor = GridBagConstraints.NORTHEAST;
        gb1.setConstraints(lblSize, gc1);
        gc1.weightx = 0.5;
        gc1.anchor = GridBagConstraints.NORTHWEST;
        gc1.fill = GridBagConstraints.HORIZONTAL;
        gc1.gridwidth = GridBagConstraints.REMAINDER;
        tlSize = new ThreeDLabel(20);
        gb1.setConstraints(tlSize, gc1);
        gc1.weightx = 1;
        gc1.anchor = GridBagConstraints.NORTHWEST;
        gc1.gridwidth = GridBagConstraints.REMAINDER;
        gc1.fill = GridBagConstraints.HORIZONTAL;
        tlFilePath = new ThreeDLabel(128);
        gb1.setConstraints(tlFilePath, gc1);
        gc1.weightx = 0;
        gc1.gridwidth = 1;
        gb1.setConstraints(lblFilename, gc1);
        gc1.weightx = 1;
        gc1.anchor = GridBagConstraints.NORTHWEST;
        gc1.gridwidth = GridBagConstraints.REMAINDER;
        gc1.fill = GridBagConstraints.HORIZONTAL;
        tlFilename = new ThreeDLabel(80);
        gb1.setConstraints(tlFilename, gc1);
        // Job type 57 shows only tlSource here. The size, path and filename values are still
        // created, so update can write to them whether or not they are shown.
        if (!(jobTypeID == 57)) {

            pnlSource.add(lblPath);
            pnlSource.add(lblSize);
            pnlSource.add(tlSize);
            pnlSource.add(tlFilePath);
            pnlSource.add(lblFilename);
            pnlSource.add(tlFilename);

        }
        // Types 8 and 14 get no destination panel, and pnlDestination and tlDestination then stay
        // null.
        boolean displayDestination = true;

        if (jobTypeID == 8
                || jobTypeID == 14) {
            displayDestination = false;
        }

        LabelPanel pnlDestination = null;
        if (displayDestination) {
            GridBagLayout gb2 = new GridBagLayout();
            GridBagConstraints gc2 = new GridBagConstraints();
            pnlDestination =
                    new LabelPanel(QmTopFrame.stringManager.getString(
                    "Destination"));
            pnlDestination.setLayout(gb2);
            gc2.insets = new Insets(2, 2, 2, 2);
            gc2.weightx = 1;
            gc2.gridwidth = GridBagConstraints.REMAINDER;
            gc2.fill = GridBagConstraints.HORIZONTAL;
            tlDestination = new ThreeDLabel(80);
            gb2.setConstraints(tlDestination, gc2);
            pnlDestination.add(tlDestination);
        }
        // Totals panel
        LabelPanel pnlTotals =
                new LabelPanel(QmTopFrame.stringManager.getString(
                "Totals"));
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints gc2 = new GridBagConstraints();
        pnlTotals.setLayout(gb2);
        gc2.insets = new Insets(2, 2, 2, 2);
        gc2.anchor = GridBagConstraints.NORTHWEST;
        boolean estFilesGiven = true;

        // Types 8 and 14 and restore jobs show no estimates. They get no progress bar, no MB
        // estimated or remaining time, and the MB per minute caption then ends its row.
        if (jobTypeID == 8
                || jobTypeID == 14
                || JobRecord.isRestoreJob(jobTypeID)) {
            estFilesGiven = false;
        }

        if (estFilesGiven) {
            gc2.weightx = 1;
            gc2.gridwidth = GridBagConstraints.REMAINDER;
            gc2.fill = GridBagConstraints.HORIZONTAL;
            // The progress bar spans the full width above the totals grid. setProgress(0) gives it
            // a start value before any status arrives.
            prog = new MlProgress();
            prog.setSize(200, 20);
            gb2.setConstraints(prog, gc2);
            pnlTotals.add(prog);
            setProgress(0);
        }
        // A row of three captions, closed by REMAINDER on the elapsed time caption, and then a row
        // of their three values.
        gc2.fill = GridBagConstraints.NONE;
        gc2.gridwidth = 1;
        gc2.weightx = 1;
        gc2.anchor = GridBagConstraints.NORTHWEST;
        gb2.setConstraints(lblTotalFiles, gc2);
        pnlTotals.add(lblTotalFiles);
        gb2.setConstraints(lblMBProcessed, gc2);
        pnlTotals.add(lblMBProcessed);
        gc2.gridwidth = GridBagConstraints.REMAINDER;
        gb2.setConstraints(lblElapsedTime, gc2);
        pnlTotals.add(lblElapsedTime);
        gc2.fill = GridBagConstraints.HORIZONTAL;
        gc2.gridwidth = 1;
        gc2.weightx = 1;
        gc2.anchor = GridBagConstraints.NORTHWEST;
        tlTotalFiles = new ThreeDLabel(20);
        gb2.setConstraints(tlTotalFiles, gc2);
        pnlTotals.add(tlTotalFiles);
        tlMBProcessed = new ThreeDLabel(20);
        gb2.setConstraints(tlMBProcessed, gc2);
        pnlTotals.add(tlMBProcessed);
        tlElapsedTime = new ThreeDLabel(20);
        gc2.gridwidth = GridBagConstraints.REMAINDER;
        gb2.setConstraints(tlElapsedTime, gc2);
        pnlTotals.add(tlElapsedTime);
        gc2.fill = GridBagConstraints.NONE;
        // Without estimates the MB per minute caption ends its row by itself, so its value lands
        // on the next row.
        if (estFilesGiven) {
            gc2.gridwidth = 1;
        } else {
            gc2.gridwidth = GridBagConstraints.REMAINDER;
        }
        gc2.weightx = 1;
        gc2.anchor = GridBagConstraints.NORTHWEST;
        gb2.setConstraints(lblMBPerMinute, gc2);
        pnlTotals.add(lblMBPerMinute);
        if (estFilesGiven) {
            gb2.setConstraints(lblMBEstimated, gc2);
            pnlTotals.add(lblMBEstimated);
            gc2.gridwidth = GridBagConstraints.REMAINDER;
            gb2.setConstraints(lblRemainingTime, gc2);
            pnlTotals.add(lblRemainingTime);
        }
        gc2.fill = GridBagConstraints.HORIZONTAL;
        gc2.gridwidth = 1;
        gc2.weightx = 1;
        gc2.anchor = GridBagConstraints.NORTHWEST;
        tlMBPerMinute = new ThreeDLabel(20);
        gb2.setConstraints(tlMBPerMinute, gc2);
        pnlTotals.add(tlMBPerMinute);
        // This is the same test as estFilesGiven, so the estimate values appear exactly when their
        // captions do. Otherwise tlMBEstimated and tlRemainingTime stay null and update skips
        // them.
        if (!(jobTypeID == 8
                || jobTypeID == 14
                || JobRecord.isRestoreJob(jobTypeID))) {
            tlMBEstimated = new ThreeDLabel(20);
            gb2.setConstraints(tlMBEstimated, gc2);
            pnlTotals.add(tlMBEstimated);
            tlRemainingTime = new ThreeDLabel(20);
            gc2.gridwidth = GridBagConstraints.REMAINDER;
            gb2.setConstraints(tlRemainingTime, gc2);
            pnlTotals.add(tlRemainingTime);
        }

        // // Add everything
        Panel pnlHeader = new Panel();
        // pnlHeader holds the subpanels in the order they are added below.
        pnlHeader.setLayout(new PillarLayout(1));
        pnlHeader.add(pnlBanner);
        // A parent record gets the banner, the destination if any and the master totals panel.
        // Other records get the banner, the source, the destination if any and the regular totals.
        // For parents the source panel and regular totals are built but never added.
        if (_jr.isParent) {
            if (displayDestination) {
                pnlHeader.add(pnlDestination);
            }
            pnlHeader.add(getMasterJobMonitorTotalPanel());
        } else {
            pnlHeader.add(pnlSource);
            if (displayDestination) {
                pnlHeader.add(pnlDestination);
            }
            pnlHeader.add(pnlTotals);
        }
        setLayout(new BorderLayout(5, 5));
        add("North", pnlHeader);
        // The log is created for the record's host, job and stripe IDs and kept so destroy can
        // release it.
        add("Center", pnlJobLog =
                new PnlJobLog(context, _jr.hostID, _jr.jobID, _jr.stripeID,
                true));

        // Start elapsed time thread
        elapsedTimeThread = new Thread(this);
        // The thread starts before observe assigns jr. run first checks jr after its first 100 ms
        // sleep and ends the loop if jr or its status is null at that point.
        elapsedTimeThread.start();
        observe(_jr);
    }

    /**
     * Builds the totals panel for a parent record. It reuses the caption fields already added to
     * the regular totals panel, and adding an AWT component to a new container removes it from the
     * old one, so these captions move here. It also replaces tlTotalFiles, tlMBProcessed and
     * tlElapsedTime with new labels, so update writes to this panel's values.
     */
    protected Panel getMasterJobMonitorTotalPanel() {
        Label tlNodesFinished =
                new Label(
                QmTopFrame.stringManager.getString("Nodes.Finished"));
        Label lblVolumesFinished =
                new Label(
                QmTopFrame.stringManager.getString("Volumes.Finished"));
        Label lblAverageThroughput =
                new Label(
                QmTopFrame.stringManager.getString("Average.Throughput"));
        Label lblCurrentThroughput =
                new Label(
                QmTopFrame.stringManager.getString("Current.Throughput"));

        // Panel
        LabelPanel pnlTotals =
                new LabelPanel(
                QmTopFrame.stringManager.getString("Totals"));
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        pnlTotals.setLayout(gridBag);

        // // ROW 0
        gbc.insets = new Insets(2, 2, 2, 2);
        // Rows 0 and 1 hold three captions over three values in columns 0 to 2. Rows 2 to 5 put
        // the node and volume counts in column 0 and the two throughput values across columns 1
        // and 2.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridBag.setConstraints(lblTotalFiles, gbc);
        pnlTotals.add(lblTotalFiles);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gridBag.setConstraints(lblMBProcessed, gbc);
        pnlTotals.add(lblMBProcessed);
        gbc.gridx = 2;
        gbc.gridy = 0;
        gridBag.setConstraints(lblElapsedTime, gbc);
        pnlTotals.add(lblElapsedTime);

        // // ROW 1
        gbc.gridx = 0;
        gbc.gridy = 1;
        tlTotalFiles = new ThreeDLabel(20);
        gridBag.setConstraints(tlTotalFiles, gbc);
        pnlTotals.add(tlTotalFiles);
        gbc.gridx = 1;
        gbc.gridy = 1;
        tlMBProcessed = new ThreeDLabel(20);
        gridBag.setConstraints(tlMBProcessed, gbc);
        pnlTotals.add(tlMBProcessed);
        gbc.gridx = 2;
        gbc.gridy = 1;
        tlElapsedTime = new ThreeDLabel(20);
        gridBag.setConstraints(tlElapsedTime, gbc);
        pnlTotals.add(tlElapsedTime);

        // // Nodes finished
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        // Adding with a constraints object stores a copy, so changing gbc afterwards does not move
        // this component.
        pnlTotals.add(tlNodesFinished, gbc);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        tdlNodesFinished = new ThreeDLabel(20);
        pnlTotals.add(tdlNodesFinished, gbc);

        // // Volumes finished
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 1;
        pnlTotals.add(lblVolumesFinished, gbc);
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 1;
        tdlVolumesFinished = new ThreeDLabel(20);
        pnlTotals.add(tdlVolumesFinished, gbc);

        // // Average throughput
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        pnlTotals.add(lblAverageThroughput, gbc);
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        tdlAverageThroughput = new ThreeDLabel(20);
        pnlTotals.add(tdlAverageThroughput, gbc);

        // // Current throughput
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        pnlTotals.add(lblCurrentThroughput, gbc);
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.gridwidth = 2;
        tdlCurrentThroughput = new ThreeDLabel(20);
        pnlTotals.add(tdlCurrentThroughput, gbc);
        return pnlTotals;
    }

    /**
     * Only flags the thread, which stops at its next check after the current sleep and then grays
     * out the flipper. A second call does nothing, because the reference is already cleared.
     */
    public void stopElapsedTimeThread() {
        if (elapsedTimeThread != null) {
            terminated = true;
            elapsedTimeThread = null;
        }
    }

    /**
     * Tells the thread to stop and re-lays out the panel. The UI and the observer registration
     * stay in place.
     */
    public void unlink() {
        stopElapsedTimeThread();
        validate();
    }

    /**
     * Guarded because destroy sets tlStatus to null.
     */
    public final void setStatus(String _status) {
        if (tlStatus != null) {
            tlStatus.setText(_status);
        }
    }

    /**
     * prog exists only when init built a progress bar, that is for job types other than 8, 14 and
     * restore jobs. The value is passed as given, for example 42 from status.percentDone.
     */
    public final void setProgress(int _percentage) {
        if (prog != null) {
            prog.setValue(_percentage);
            prog.updateDisplay();
        }
    }

    /**
     * Only sets the flag. The run thread shows the enclosing FrmMonitor on a later pass or after
     * its loop ends, so nothing appears if the thread has already finished.
     */
    public void schedulePopUp() {
        popUpScheduled = true;
    }

    /**
     * Updates the elapsed time and animates the image flipper until the
     * monitor is terminated; also shows the frame when a pop up is scheduled.
     */
    @Override
    public void run() {
        try {
            imageFlipper.flipFirst();
            int i = 0;
            while (!terminated) {
                try {
                    // The flag is read before the sleep. A request made during the sleep waits for
                    // the next pass, so the frame appears one or two passes, roughly 100 to 200
                    // ms, after schedulePopUp.
                    boolean pop = popUpScheduled;
                    Thread.sleep(100);
                    if (pop) {
                        popUpScheduled = false;
                        Container p = getParent();
                        if (p != null && p instanceof FrmMonitor) {
                            ((FrmMonitor) p).setVisible(true);
                        }
                    }
                    // Each pass copies the record's elapsed time string and steps the animation. A
                    // missing record or status ends the loop.
                    if (jr != null && jr.status != null) {
                        tlElapsedTime.setText(jr.status.getsElapsedTime());
                        imageFlipper.flipNext();
                    } else {
                        terminated = true;
                    }
                } catch (Exception _ex) {
                    // An exception inside a pass is printed, and the loop goes on with the next
                    // pass.
                    _ex.printStackTrace();
                }
            } // end while
            // After the loop the animation stops and grays out, and a pop up that is still pending
            // is shown once more.
            imageFlipper.flipStop();
            imageFlipper.grayOut();
            if (popUpScheduled) {
                popUpScheduled = false;
                Container p = getParent();
                if (p != null && p instanceof FrmMonitor) {
                    ((FrmMonitor) p).setVisible(true);
                }
            }
        } catch (ThreadDeath _td) {
            // The same cleanup runs if the thread is killed with ThreadDeath, which is caught here
            // and not rethrown.
            imageFlipper.flipStop();
            imageFlipper.grayOut();
            if (popUpScheduled) {
                popUpScheduled = false;
                Container p = getParent();
                if (p != null && p instanceof FrmMonitor) {
                    ((FrmMonitor) p).setVisible(true);
                }
            }
        }
    } // end run

    /**
     * Points the panel at a record. context must be a QmPanel, because both branches cast it. The
     * method is synchronized, so two calls cannot interleave their registration steps.
     */
    public synchronized void observe(JobRecord _jr) {

        // Reset
        jr = _jr;

        // Validate
        if (jr != null && jr.status.isMonitorable()) {

            // Register this job record
            QmJobView.server(context).setObserved(jr);
            jr.addObserver(this);
            // notifyObservers notifies only while the changed flag is set, so setChanged first
            // makes it call update at once on this thread, filling the labels before any callback
            // arrives.
            jr.setChanged();
            jr.notifyObservers();

            // Register with job query
            ((QmPanel) context).setTempStatus(
                    QmTopFrame.stringManager.getString(
                    "Registering_for_job_monitor")
                    + QmTopFrame.stringManager.getString("msgDotDotDot"));
            // The CBMonitor gets the record and the server time delta for its host. It is
            // registered under job_monitor for the host, job and stripe IDs, with a temporary
            // status message shown while this happens.
            QmJobQuery qmJobQuery =
                    QmJobView.server(context).getQmJobQuery();
            qmJobQuery.registerCallBack(
                    jr.hostID, jr.jobID, jr.stripeID, "job_monitor",
                    new CBMonitor(jr,
                    qmJobQuery.getServerTimeDelta(jr.hostID)));
            ((QmPanel) context).clearTempStatus();
        } else { // Not monitorable

            // Close
            if (getParent() instanceof FrmMonitor) {
                ((FrmMonitor) getParent()).unlink();
            } else {
                // Outside a FrmMonitor only the elapsed time thread is stopped. Either way the
                // QmPanel resets its monitor frame and unregisters the parent, which is cast to
                // Window.
                unlink();
            }
            ((QmPanel) context).resetMonitorFrame();
            ((QmPanel) context).unregisterWindow((Window) getParent());
        }
    }

    /**
     * Runs on whichever thread calls notifyObservers on the record. An Integer argument is a
     * command, not a status update: code 201 closes the enclosing FrmMonitor, and every Integer,
     * 201 or not, returns without touching the labels.
     */
    @Override
    public void update(Observable _obs, Object _obj) {

        // // Integer messages close the monitor frame on code 201
        if (_obj != null && _obj instanceof Integer) {
            int i = ((Integer) _obj).intValue();
            Container c = getParent();
            if (c != null && c instanceof FrmMonitor) {
                if (i == 201) {
                    ((FrmMonitor) c).close();
                }
            }
            return;
        }

        // // Default handling
        JobRecord jr = (JobRecord) _obs;
        // The local jr shadows the field and is the notifying observable, so the labels follow the
        // record that changed.
        tlJobType.setText(jr.jobType);
        tlStatus.setText(jr.status.result());
        tlPhase.setText(jr.status.phase());
        // The tdl values exist only if init saw a parent record, so isParent here must agree with
        // what init saw.
        if (jr.isParent) {
            tdlNodesFinished.setText((jr.status.nodeFinished == null) ? ""
                    : jr.status.nodeFinished.toString());
            tdlVolumesFinished.setText((jr.status.volumesFinished == null) ? ""
                    : jr.status.volumesFinished.toString());
            tdlAverageThroughput.setText(QmJobView.precisionString(jr.getAverageThroughput(), 2));
            String currentThroughputStr = "";
            // This is integer arithmetic. For example, 1000 kb/s gives 1000*60/1024 = 58, and the
            // 0.59 fraction is dropped before precisionString sees it.
            if (jr.status.currentThroughput != null) {
                // kb/sec time 60 = kb/min divide 1024 = mb/min.
                currentThroughputStr = QmJobView.precisionString(jr.status.currentThroughput.intValue()
                        * 60 / 1024, 2);
            }
            tdlCurrentThroughput.setText(currentThroughputStr);
        }

        // In phase 5, or for any non-backup job, the destination shows the node name and IP and
        // the source shows the tape name, ID, sequence and session. A backup job outside phase 5
        // swaps these roles, and type 57 uses group and tape fields of its own.
        if (jr.status.phaseID == 5 || !JobRecord.isBackupJob(jobTypeID)) {
            if (tlDestination != null) {
                tlDestination.setText((jr.status.node
                        == null ? "" : CheyUtil.toDefaultEnc(jr.status.node))
                        + (jr.status.nodeAddress == null
                        ? ""
                        : (" (IP: " + jr.status.nodeAddress + ")")));
            }
            // The tape text is rebuilt only when at least one of session, sequence or ID is known.
            // Otherwise tlSource keeps its previous text.
            if (jr.status.tapeSession != null
                    || jr.status.tapeSeq != null
                    || jr.status.tapeID != null) {
                tlSource.setText((jr.status.tapeName == null
                        ? "" : CheyUtil.toDefaultEnc(jr.status.tapeName))
                        + (QmTopFrame.stringManager.getString("msgIDColon")) + (jr.status.tapeID == null
                        ? ""
                        : CheyUtil.toHexString(jr.status.tapeID.intValue(), 4, true))
                        + (QmTopFrame.stringManager.getString("msgSequenceColon")) + (jr.status.tapeSeq == null
                        ? ""
                        : jr.status.tapeSeq.toString())
                        + (QmTopFrame.stringManager.getString("msgSessionColon")) + (jr.status.tapeSession == null
                        ? ""
                        : jr.status.tapeSession.toString())
                        + (QmTopFrame.stringManager.getString("msgCloseSquareBracket")));
            }
        } else {
            if (jobTypeID == 57) {
                // For type 57 the text is built piece by piece: the group name, then msgComma
                // before the tape name only if text is already present, then a bracketed ID, SEQ
                // and SESSION part, with each value left empty when null.
                String gms = "";
                String _strTrue = QmTopFrame.stringManager.getString("msgComma");
                String cstrColonOnly =
                        QmTopFrame.stringManager.getString("msgColonOnly");
                String
                        subJobID =
                        QmTopFrame.stringManager.getString("ID") + cstrColonOnly;
                String
                        subJobSeq =
                        QmTopFrame.stringManager.getString("SEQ") + cstrColonOnly;
                String
                        subJobSn =
                        QmTopFrame.stringManager.getString("SERIAL") + cstrColonOnly;
                String
                        subJobSess =
                        QmTopFrame.stringManager.getString("SESSION") + cstrColonOnly;
                String
                        cstrOpenSquareBracket =
                        QmTopFrame.stringManager.getString("msgOpenSquareBracket");
                String
                        cstrCloseSquareBracket =
                        QmTopFrame.stringManager.getString("msgCloseSquareBracket");

                // Without a source tape name only the group name is shown.
                gms = gms + (jr.status.sourceGrpName != null ? jr.status.sourceGrpName : "");

                if (jr.status.sourceTapeName != null) {

                    gms = gms + (gms.trim().length() == 0 ? "" : _strTrue)
                            + (jr.status.sourceTapeName == null
                            ? ""
                            : jr.status.sourceTapeName);
                    gms = gms + (gms.trim().length() == 0 ? "" : "") + cstrOpenSquareBracket + subJobID + (jr.status.sourceTapeID == null
                            ? ""
                            : CheyUtil.toHexString(jr.status.sourceTapeID.intValue(), 4, true) + "");
                    gms = gms + (gms.trim().length() == 0 ? "" : _strTrue) + subJobSeq + (jr.status.sourceTapeSeq == null
                            ? ""
                            : jr.status.sourceTapeSeq + "");
                    gms = gms + (gms.trim().length() == 0 ? "" : _strTrue) + subJobSess + (jr.status.sourceTapeSession == null
                            ? ""
                            : jr.status.sourceTapeSession + "") + cstrCloseSquareBracket;

                }
                tlSource.setText(gms);

                // The destination follows the same pattern, using the target group name and the
                // tape fields.
                if (tlDestination != null) {
                    gms = "";
                    gms = gms + (jr.status.targetGrpName != null ? jr.status.targetGrpName : "");
                    if (jr.status.tapeName != null) {

                        gms = gms + (gms.trim().length() == 0 ? "" : _strTrue) + (jr.status.tapeName == null
                                ? ""
                                : jr.status.tapeName);
                        gms = gms + (gms.trim().length() == 0 ? "" : "") + cstrOpenSquareBracket + subJobID + (jr.status.tapeID == null
                                ? ""
                                : CheyUtil.toHexString(jr.status.tapeID.intValue(), 4, true) + "");
                        gms = gms + (gms.trim().length() == 0 ? "" : _strTrue) + subJobSeq + (jr.status.tapeSeq == null
                                ? ""
                                : jr.status.tapeSeq + "");

                        gms = gms + (gms.trim().length() == 0 ? "" : _strTrue) + subJobSess + (jr.status.tapeSession == null
                                ? ""
                                : jr.status.tapeSession + "") + cstrCloseSquareBracket;
                    }
                    tlDestination.setText(gms);
                }
            } else {
                // Here the IP part uses the msgIPColon and msgCloseParen strings, while the phase
                // 5 branch above uses fixed " (IP: " text.
                tlSource.setText((jr.status.node
                        == null ? "" : CheyUtil.toDefaultEnc(jr.status.node))
                        + (jr.status.nodeAddress == null
                        ? ""
                        : (QmTopFrame.stringManager.getString("msgIPColon") + jr.status.nodeAddress
                                + QmTopFrame.stringManager.getString("msgCloseParen"))));
                if ((jr.status.tapeSession != null
                        || jr.status.tapeSeq != null
                        || jr.status.tapeID
                        != null) && tlDestination != null) {
                    tlDestination.setText((jr.status.tapeName == null
                            ? ""
                            : CheyUtil.toDefaultEnc(jr.status.tapeName))
                            + (QmTopFrame.stringManager.getString("msgIDColon")) + (jr.status.tapeID == null
                            ? ""
                            : CheyUtil.toHexString(jr.status.tapeID.intValue(), 4, true))
                            + (QmTopFrame.stringManager.getString("msgSequenceColon")) + (jr.status.tapeSeq == null
                            ? ""
                            : jr.status.tapeSeq.toString())
                            + (QmTopFrame.stringManager.getString("msgSessionColon")) + (jr.status.tapeSession == null
                            ? ""
                            : jr.status.tapeSession.toString())
                            + (QmTopFrame.stringManager.getString("msgCloseSquareBracket")));
                }
            }
        }
        // sourceSize is formatted with the default locale's grouping, for example 1234567 as
        // 1,234,567 in an English locale.
        tlSize.setText(NumberFormat.getInstance().format(jr.status.sourceSize));
        tlFilePath.
                setText(jr.status.sourceFilePath == null
                ? ""
                : CheyUtil.toDefaultEnc(jr.status.sourceFilePath));
        // For types 8 and 14, or in phases 5 and 6, the path value shows status.destination
        // instead, but only when one is set. Otherwise the source path written just above stays.
        if (jobTypeID == 8
                || jobTypeID == 14
                || jr.status.phaseID == 5
                || jr.status.phaseID == 6) {
            if (jr.status.destination != null) {
                tlFilePath.setText(CheyUtil.toDefaultEnc(jr.status.destination));
            }
        }
        tlFilename.setText(jr.status.sourceFileName == null
                ? "" : CheyUtil.toDefaultEnc(jr.status.sourceFileName));
        // Example: 120 files with 500 estimated shows 120 followed by msgOpenParenOf, 500 and
        // msgCloseParen. With no estimate (0), or once totalFiles reaches estFiles, only 120 is
        // shown.
        tlTotalFiles.
                setText(Long.toString(jr.status.totalFiles)
                + ((jr.status.estFiles != 0)
                && (jr.status.totalFiles < jr.status.estFiles)
                ? QmTopFrame.stringManager.getString("msgOpenParenOf") + jr.status.estFiles + QmTopFrame.stringManager.getString("msgCloseParen")
                : ""));
        // The value comes from a call to jr.updateMBProcessed, which is made on every update.
        tlMBProcessed.
                setText(QmJobView.precisionString(jr.updateMBProcessed(), 2));
        tlElapsedTime.setText(jr.status.getsElapsedTime());
        tlMBPerMinute.setText(QmJobView.precisionString(jr.status.MBPerMinute(), 2));
        // These two stay null for types 8 and 14 and for restore jobs.
        if (tlMBEstimated != null) {
            tlMBEstimated.setText(QmJobView.precisionString(jr.status.MBEstimated, 2));
        }
        if (tlRemainingTime != null) {
            tlRemainingTime.setText(jr.status.getsRemainingTime());
        }
        // setProgress ignores the call when no progress bar exists.
        setProgress(jr.status.percentDone);

    } // End update

    /**
     * Releases the job record, the job log and all UI references.
     */
    public void destroy() {

        Debug.out(1073741824, getClass().getName() + "destory(): Called");

        if (context != null) {
            context = null;
        }
        if (jr != null) {
            // The record is destroyed as well as dropped. With jr now null, the run loop sets
            // terminated on its next pass, because destroy does not set it directly.
            jr.destroy();
            jr = null;
        }
        if (pnlJobLog != null) {
            // The job log gets its own destroy call before its reference is cleared.
            pnlJobLog.destroy();
            pnlJobLog = null;
        }
        // From here on, the steps only null out caption, value, flipper, progress and thread
        // fields. Later calls to update or setStatus then find these fields null.
        if (lblJobType != null) {
            lblJobType = null;
        }
        if (lblStatus != null) {
            lblStatus = null;
        }
        if (lblPhase != null) {
            lblPhase = null;
        }
        if (lblPath != null) {
            lblPath = null;
        }
        if (lblFilename != null) {
            lblFilename = null;
        }
        if (lblSize != null) {
            lblSize = null;
        }
        if (lblTotalFiles != null) {
            lblTotalFiles = null;
        }
        if (lblMBProcessed != null) {
            lblMBProcessed = null;
        }
        if (lblElapsedTime != null) {
            lblElapsedTime = null;
        }
        if (lblMBPerMinute != null) {
            lblMBPerMinute = null;
        }
        if (lblMBEstimated != null) {
            lblMBEstimated = null;
        }
        if (lblRemainingTime != null) {
            lblRemainingTime = null;
        }
        if (lblEstFiles != null) {
            lblEstFiles = null;
        }
        if (lblEstKBytes != null) {
            lblEstKBytes = null;
        }
        if (lblEstTimeLeft != null) {
            lblEstTimeLeft = null;
        }
        if (imageFlipper != null) {

            imageFlipper = null;
        }
        if (tlJobType != null) {
            tlJobType = null;
        }
        if (tlStatus != null) {
            tlStatus = null;
        }
        if (tlPhase != null) {
            tlPhase = null;
        }
        if (tlSource != null) {
            tlSource = null;
        }
        if (tlSize != null) {
            tlSize = null;
        }
        if (tlFilePath != null) {
            tlFilePath = null;
        }
        if (tlFilename != null) {
            tlFilename = null;
        }
        if (tlDestination != null) {
            tlDestination = null;
        }
        if (tlTotalFiles != null) {
            tlTotalFiles = null;
        }
        if (tlMBProcessed != null) {
            tlMBProcessed = null;
        }
        if (tlElapsedTime != null) {
            tlElapsedTime = null;
        }
        if (tlMBPerMinute != null) {
            tlMBPerMinute = null;
        }
        if (tlMBEstimated != null) {
            tlMBEstimated = null;
        }
        if (tlRemainingTime != null) {
            tlRemainingTime = null;
        }
        if (prog != null) {

            prog = null;
        }
        if (elapsedTimeThread != null) {
            elapsedTimeThread = null;
        }
        // removeAll detaches every child component from this panel once the fields are cleared.
        removeAll();
    }
}
