/*
 * Builds the job queue's main pane: a job grid in the first pane of a split and a bottom-tabbed
 * notebook holding a job summary page and a job log page. Until addGrid runs, the panel shows only
 * a startup label. addGrid swaps that label for the split, registers the inner listener and
 * creates both detail panels, so setDefaultView, viewJob and clear depend on it having run. Grid
 * events reach the outer methods through the listener, and each lookup goes through
 * QmJobView.server on the shared context. Selecting a row loads the record into both tabs, updates
 * the status and hands the event with a popup or select frame to the context panel.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTabPanel;

public class PnlJobGrid extends Panel {
    /**
     * Set by addGrid, and null before that and after destroy.
     */
    MlGrid grid;

    /**
     * Cast to QmPanel in several methods and passed to QmJobView.server for every lookup, so it
     * must be a QmPanel that server accepts.
     */
    Object context;

    /**
     * Top visible grid row, kept current by rowScrolled; columnFixedSize uses it to locate an
     * on-screen cell.
     */
    int topRow = 0;

    PnlJobView pnlJobView;

    PnlJobLog pnlJobLog;

    MlTabPanel tabPanel;

    public PnlJobGrid(Object c) {
        init(c);
    }

    public void init(Object c) {
        context = c;
        setBackground(Color.white);
        setLayout(new BorderLayout());
        add("North", new Label(QmTopFrame.stringManager.getString("msgStartingUp"), Label.LEFT));
    }

    /**
     * Listener that forwards grid events to the outer panel and reads its fields directly; destroy
     * removes it from the grid before nulling those fields.
     */
    class JobGridAdapter extends MlGridAdapter {

        @Override
        public void actionPerformed(MlGridEvent mlge) {
            gridAction(mlge);
        }

        @Override
        public void rowScrolled(MlGridEvent evt) {
            topRow = evt.row;
        }

        @Override
        public void rowSelected(MlGridEvent evt) {
            jobSelected(evt);
        }

        @Override
        public void rowDeselected(MlGridEvent mlge) {
            // The status is reset to ready only once the server's rowMap is empty.
            if (QmJobView.server(context).rowMap.size() == 0)
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgReady"));
        }

        @Override
        public void cellSelected(MlGridEvent mlge) {
            JobRecord jobRecord;
            jobRecord = QmJobView.server(context).getSelectedJobRecord();
            QmJobView.server(context).getJobFilter();

            // rowType 0 takes the header branch and 1 the content branch; a content click toggles
            // child jobs only in column 0, on a parent record, with a non-null selection, and
            // isExpand picks expand or collapse.
            if (mlge.rowType == 0) {
                // column header clicked
                QmJobView.server(context).sort(mlge.column);
            } else if (mlge.rowType == 1) {
                // grid cell within row clicked
                if ((mlge.column == 0) && (jobRecord != null) && (jobRecord.getisParent())) {
                    // need to show or hide child jobs

                    if (!(jobRecord.isExpand)) {
                        // show child jobs
                        QmJobView.server(context).expandChildJob(jobRecord);
                    } else if (jobRecord.isExpand) {
                        // need to hide child jobs
                        QmJobView.server(context).collapseChildJob(jobRecord);
                    }
                }
            }
        }

        @Override
        public void columnResized(MlGridEvent evt) {
            columnFixedSize(evt);
        }

    }

    public void addGrid(MlGrid grid) {
        this.grid = grid;
        // Drops the startup label or an earlier layout, so a second call rebuilds the whole pane.
        removeAll();
        JobRecord firstJobRecord;

        // panned job grid
        PanedPanel panedGridPanel = new PanedPanel(1);
        panedGridPanel.setBackground(Color.lightGray);

        // Read before the panels are built, so the summary tab can start loading the selected job
        // at once.
        firstJobRecord = QmJobView.server(context).getSelectedJobRecord();

        // The grid is added first with the RELATIVE 180 constraint, and the notebook is added
        // second.
        panedGridPanel.add("RELATIVE 180", grid);
        grid.addMlGridListener(new JobGridAdapter());

        tabPanel = new MlTabPanel();
        tabPanel.setBackground(Color.lightGray);
        // tabs at the bottom of the notebook
        MlResources resources = new MlResources();
        resources.clear();
        resources.add("tabPlacement", "TABS_ON_BOTTOM");
        tabPanel.setValues(resources);
        tabPanel.setFont(GlobalSetting.getFont());

        if (firstJobRecord != null) {
            // PnlJobView queues a summary load right away unless the jobID is 0; the log panel
            // starts empty either way and fills only when viewJob is called.
            pnlJobView = new PnlJobView(context, firstJobRecord.hostID, firstJobRecord.jobID);
            pnlJobLog = new PnlJobLog(context);
        } else {
            pnlJobView = new PnlJobView(context);
            pnlJobLog = new PnlJobLog(context);
        }
        tabPanel.add(QmTopFrame.stringManager.getString("Job_Summary"), pnlJobView);
        tabPanel.add(QmTopFrame.stringManager.getString("Job_Log"), pnlJobLog);

        panedGridPanel.add(tabPanel);
        add("Center", panedGridPanel);

        // Revalidates the parent so the newly added children are laid out without waiting for a
        // later layout pass.
        Container parent = this.getParent();
        if (parent != null) {
            parent.invalidate();
            parent.validate();
        }

    }

    /**
     * Picks the summary tab for a viewable status and the log tab otherwise; pages are found by
     * their localized title, which must match the titles used in addGrid.
     */
    public void setDefaultView(JobRecord record) {
        if (record.status.isViewable()) {
            // show Job Summary
            tabPanel.showPage(QmTopFrame.stringManager.getString("Job_Summary"));
        } else {
            tabPanel.showPage(QmTopFrame.stringManager.getString("Job_Log"));
        }
    }

    /**
     * The summary loads only when the status is viewable and the record is accessible; otherwise
     * it shows the not-available text.
     */
    public void viewJob(JobRecord record) {
        if (record.status.isViewable() && record.isAccessible(((QmPanel) context).theSharedApplet)) {
            pnlJobView.viewJob(record.hostID, record.jobID);
        } else {

            pnlJobView.clear();
        }

        // The log is skipped with a zero-message status only when the record is inaccessible and
        // its statusID is not 3; an inaccessible record with statusID 3 still has its log loaded.
        if (record.status.statusID != 3 && !record.isAccessible(((QmPanel) context).theSharedApplet))
            pnlJobLog.setStatus(QmTopFrame.stringManager.getString("Total_Messages_0"));
        else {
            pnlJobLog.viewJob(record.hostID, record.jobID, record.stripeID);

            if (!record.status.isLoggable() && pnlJobLog.isConnected())
                pnlJobLog.setStatus(QmTopFrame.stringManager.getString("Total_Messages_0"));
        }
    }

    /**
     * Detaches the log panel from its observatory before emptying it, so a late update cannot
     * repopulate the cleared grid.
     */
    public void clear() {
        pnlJobLog.cleanup();
        pnlJobLog.clearMsg();
        pnlJobLog.setStatus("");
        pnlJobView.clear();
    }

    public MsgSelectFrame selectActionFrame(JobRecord rec) {
        return new MsgSelectFrame(rec);
    }

    /**
     * Masks are tested in the order 1, 2, 3, so a press with several buttons reports the lowest
     * one; with no mask set it returns 1, which jobSelected treats as a left click.
     */
    int whichMouseButton(MouseEvent evt) {
        if ((evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0) return 1;
        if ((evt.getModifiers() & InputEvent.BUTTON2_MASK) != 0) return 2;
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) return 3;

        return 1;
    }

    /**
     * Sets scrollColumn to 1 and then back to 0 in two separate setValues calls, so the grid ends
     * scrolled to column 0.
     */
    public void scrollBackAndForth() {
        MlResources resources = new MlResources();
        resources.add("scrollColumn", 1);
        grid.setValues(resources);
        resources.clear();
        resources.add("scrollColumn", 0);
        grid.setValues(resources);
    }

    /**
     * Overrides AWT's update, which would clear the background before painting, so repaints draw
     * over the existing content.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Acts only on content rows (rowType 1) with a selected record, passing the event and a
     * MsgPopFrame for that record to the context panel.
     */
    public void gridAction(MlGridEvent evt) {
        if (evt instanceof MlGridEvent && evt.rowType == 1) {

            JobRecord jobRecord = QmJobView.server(context).getSelectedJobRecord();

            if (jobRecord != null)
                ((QmPanel) context).jobGridEvent(evt, new MsgPopFrame(jobRecord));
        }
    }

    /**
     * Runs on every column resize. For columns 0, 3 and 7, it pins the column to a 32-pixel fixed
     * image cell and gives the excess width up to the mouse position to the next column. For
     * example, a cell starting at x 100 and a mouse at x 200 gives the next column 200 - 100 - 32
     * = 68. A mouse at x 133 leaves an excess of 1, which is not above 2, so the next column is
     * left unchanged.
     */
    public void columnFixedSize(MlGridEvent evt) {
        // for Fixed Size Operation
        QmJobView.server(context);
        int i = 32;//command bar size

        if (evt.column == 0 ||
                evt.column == 3 ||
                evt.column == 7) {
            {
                // Locates the cell at topRow in the resized column; a null rectangle skips every
                // change.
                Rectangle r = grid.rowColumnToXY(1, topRow, 1, evt.column, false);
                if (r != null) {
                    MlResources resources = new MlResources();

                    resources.clear();
                    resources.add("column", evt.column);
                    resources.add("cellType", "IMAGE_CELL");
                    resources.add("columnSizePolicy", "SIZE_FIXED");
                    resources.add("columnWidth", i);
                    resources.add("cellRightBorderType", "BORDER_NONE");
                    grid.setValues(resources);

                    try {
                        // When the event is not a mouse event, or is null, the exception is
                        // caught, and only the fixed-width change on the resized column remains
                        // applied.
                        MouseEvent mevt = (MouseEvent) evt.event;
                        int x = mevt.getX();
                        if (x - r.x - i > 2)
                        {
                            resources.clear();
                            resources.add("column", evt.column + 1);
                            resources.add("columnSizePolicy", "SIZE_FIXED");
                            resources.add("columnWidth", x - r.x - i);
                            grid.setValues(resources);
                        }
                    }
                    catch (Exception ex) {

                    }
                }
            }
        }
    }

    /**
     * Refreshes the detail tabs and the status for the selected record, or clears them when
     * nothing is selected. A non-left mouse button then forwards a MsgPopFrame; a left click, a
     * non-mouse event or a missing event forwards a MsgSelectFrame. Either frame is null when
     * there is no selected record.
     */
    public void jobSelected(MlGridEvent evt) {
        JobRecord jobRecord;

        String status = null;

        jobRecord = QmJobView.server(context).getSelectedJobRecord();

        {
            // The server time delta for this record's host is set before viewJob runs.
            if (jobRecord != null) {
                // make sure we have correct serverTimeDelta
                ((QmPanel) context).setServerTimeDelta(
                        QmJobView.server(context).getQmJobQuery().getServerTimeDelta(jobRecord.hostID));

                viewJob(jobRecord);
                status = jobRecord.getRunStateMsg();
                ((QmPanel) context).setStatus(status);
            } else {
                clear();
            }
        }

        if (evt.event != null && evt.event instanceof java.awt.event.MouseEvent &&
                whichMouseButton((MouseEvent) evt.event) != MouseEvent.BUTTON1) {
            MsgPopFrame msgPopFrame = null;

            if (jobRecord != null)
                msgPopFrame = new MsgPopFrame(jobRecord);

            ((QmPanel) context).jobGridEvent(evt, msgPopFrame);

        } else {
            MsgSelectFrame msgPopFrame = null;

            if (jobRecord != null)
                msgPopFrame = new MsgSelectFrame(jobRecord);

            ((QmPanel) context).jobGridEvent(evt, msgPopFrame);
        }


    }

    /**
     * Removes the grid listeners first so no adapter callback reaches the fields nulled below,
     * then destroys the notebook and both detail panels.
     */
    public void destroy() {
        Debug.out(1073741824,
                getClass().getName() + "destory(): Called");
        if (grid != null) {
            grid.removeAllMlGridListeners();
            grid.removeAll();
            grid = null;
        }
        if (context != null) {
            context = null;
        }
        if (tabPanel != null) {
            tabPanel.destroy();
            tabPanel.removeAll();
            tabPanel = null;
        }
        if (pnlJobView != null) {
            pnlJobView.destroy();
            pnlJobView = null;
        }
        if (pnlJobLog != null) {
            pnlJobLog.destroy();
            pnlJobLog = null;
        }
        removeAll();
    }

}
