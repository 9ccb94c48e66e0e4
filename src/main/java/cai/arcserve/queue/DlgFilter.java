/*
 * Edits the job filter and display settings of one group and stores them on the server. The panel
 * comes from the job view's getGroupFilterPanel for that group. On action command "1" its check
 * boxes are copied into the panel's JobFilter and GUIFilter, the history count and time range are
 * checked, and both filters are saved as strings through the group query. The job view is
 * refreshed only after both strings have been sent.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Provide dialog box for user to set the job filter criteria.
 */

public class DlgFilter
        extends DlgNButton {

    public DlgFilter(Object context, String groupID, Frame parent, String title, boolean modal) {
        // The title gets the group ID appended between localized parenthesis texts.
        super(context, parent, title + QmTopFrame.stringManager.getString("msgParenGroupColon") + groupID + QmTopFrame.stringManager.getString("msgCloseParen"), modal, NBUTTON, null);
        init(context, groupID);
    }

    public void
    init(Object context, String groupID) {
        this.context = context;
        this.groupID = groupID;

        pnlFilter = QmJobView.server(context).getGroupFilterPanel(groupID, true);

        add("Center", pnlFilter);

        addButtonTabSeq();
        setTabSeq();

        pack();

        this.setSize(getPreferredSize());

        this.setButtonFocus(1); //set keyboard focus on OK button
    }

    public void
    actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            // if Ok button is pressed

            JobFilter jF = pnlFilter.getJobFilter();

            // Values are passed by position, so their order must match the parameter order of
            // setJobStatus; the same holds for setJobType and setStatus below.
            jF.setJobStatus(pnlFilter.chkActive.getState(),
                            pnlFilter.chkReady.getState(),
                            pnlFilter.chkHold.getState(),
                            pnlFilter.chkOthers.getState(),
                            pnlFilter.chkCompleted.getState(),
                            pnlFilter.chkFailed.getState(),
                            pnlFilter.chkCancelled.getState(),
                            pnlFilter.chkIncompleted.getState(),
                            pnlFilter.chkUnknown.getState());

            jF.setJobType(pnlFilter.chkBackup.getState(),
                          pnlFilter.chkRestore.getState(),
                          pnlFilter.chkMerge.getState(),
                          pnlFilter.chkScan.getState(),
                          pnlFilter.chkGeneric.getState(),
                          pnlFilter.chkDataPurge.getState(),
						  pnlFilter.chkDataMigration.getState());

            GUIFilter guiF = pnlFilter.getGUIFilter();
            
            guiF.setStatus(pnlFilter.chkServer.getState(),
                           pnlFilter.chkStatus.getState(),
                           pnlFilter.chkExecution.getState(),
                           pnlFilter.chkJobType.getState(),
                           pnlFilter.chkComments.getState(),
                           pnlFilter.chkLastResult.getState(),
                           pnlFilter.chkOwner.getState());

            try {
                // Counts below 1 become 1, so 0 or -5 gives 1. If getNum throws, the trace is
                // printed and setMaxHistory is not called at all.
                long historyNumber = pnlFilter.tfMaxHistory.getNum();
                if (historyNumber < 1) historyNumber = 1;
                guiF.setMaxHistory(historyNumber);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // An unchecked range panel or blank text gives -1; a checked range with text is
            // parsed, so "7" gives 7, while "seven" falls back to 3.
            jF.timeRange = pnlFilter.pnlTimeRange.getState();
            if (jF.timeRange && pnlFilter.tfTimeRange.getText().trim().length() != 0) {
                try {
                    jF.setTimeRange(Integer.parseInt(pnlFilter.tfTimeRange.getText()));
                } catch (NumberFormatException err) {
                    // Something is wrong with the entry here. Set the Time range
                    // to a default of 3 days after printing a warning.
                    Debug.out(1048576, "Error: Bad days");
                    jF.setTimeRange(3);
                }
            } else
                jF.setTimeRange(-1);

            ((QmPanel)context).setTempStatus(
                     QmTopFrame.stringManager.getString("Updating_job_filter") +
                     QmTopFrame.stringManager.getString("msgDotDotDot"));

            // The filter and the display settings are stored as two separate strings for the same
            // group before the refresh.
            QmGroupView.server(context).getQmGroupQuery().setFilterString(groupID, jF.getFilterString());
            QmGroupView.server(context).getQmGroupQuery().setGUIString(groupID, guiF.getFilterString());

            ((QmPanel)context).clearTempStatus();
            QmJobView.server(context).refresh();
        }
    }

    public void
    destroy() {
        Debug.out(1073741824, this.getClass().getName() + "destory(): Called");


        if (pnlFilter != null) {
            pnlFilter.destroy();
            pnlFilter = null;
        }
        if (context != null) {
            context = null;
        }
        if (groupID != null) {
            groupID = null;
        }
        this.removeAll();
        super.destroy();
        this.dispose();
    }

    public static final int NBUTTON = 3;
    PnlFilter pnlFilter;
    Object context;
    String groupID;
}
