/*
 * Builds a dialog for the job that is selected in the job view, read once when the dialog is
 * built. When that job has status 2 it shows only a stop prompt, and OK stops the job. Otherwise
 * it shows a PnlRescheduleJob seeded with the job's status and execution time, and OK sends the
 * chosen status and, when it differs from the original, the new time. Requests go out only when
 * the action command is "1" and the job record has a non-empty host ID.
 */
package cai.arcserve.queue;

import cai.lang.Time;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;

public class DlgChange
    extends DlgNButton
{

    public DlgChange(Object context, Frame parentFrame, String title, boolean modal)
    {
        super(context, parentFrame, title, modal, NBUTTON, null);
        init(context);
    }

    public void
    init(Object context)
    {
        this.context = context;
        // The record is read only here, so later changes to the view's selection do not change
        // which job the buttons act on.
        jr = QmJobView.server(context).getSelectedJobRecord();

        // status 2: job is active, offer to stop it
        if (jr != null && jr.status.statusID == 2)
        {
            pnlStop = new Panel();
            pnlStop.setLayout(new BorderLayout(5, 5));
            pnlStop.add("Center",
                        new Label(QmTopFrame.stringManager.getString("msgStopJob"), Label.CENTER));
            add("Center", pnlStop);
        }
        else
        {
            // Without a selected job the panel starts from status 0 and a fresh Time, but
            // actionPerformed then sends nothing because jr is null.
            Time   e  = null;
            int    s  = 0;

            if (jr != null)
            {
                s = jr.status.statusID;
                e = (Time) jr.status.executionTime;
            }
            else
            {
                Date today = new Date();
                e = new Time();
            }

            pnlChange = new PnlRescheduleJob(s, e);
            add("Center", pnlChange);
            // Tab order runs from the choice to the date text and the time text, then on to the
            // buttons added after this branch.
            addTabSeq(pnlChange.choice);
            addTabSeq(pnlChange.tfExecutionDate.getSpinnerText());
            addTabSeq(pnlChange.tfExecutionTime.getSpinnerText());
        }

        addButtonTabSeq();
        setTabSeq();

        pack();

        setSize(getPreferredSize());

        setButtonFocus(1);
    }

    public void
    actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // Before the superclass handles button 3, dialogState records "0" if the reschedule panel
        // is on screen and "1" otherwise, so the stop prompt yields "1".
        if (getButtonNo(source) == 3) {
            dialogState = (pnlChange != null && pnlChange.isShowing() ? "0" : "1");
        }

        // The superclass handles the press first; the job requests below run only afterwards.
        super.actionPerformed(e);

        if ((e.getActionCommand().equals("1")) && (jr != null) &&
            (jr.hostID.length() != 0))
        {
            if ((pnlChange != null) && (jr.status.statusID != 2))
            {
                // The selected choice index is passed unchanged as the new status. For index 0 the
                // execution time is written before the status; for any other index the status is
                // written first and the time afterwards.
                int    index = pnlChange.getChoiceIndex();
                Time t     = null;

                if (index == 0)
                {
                    ((QmPanel)context).setTempStatus(QmTopFrame.stringManager
                                                     .getString("Setting_job_execution_time") +
                                                     QmTopFrame.stringManager.getString("msgDotDotDot"));
                    t = pnlChange.getExecTime();
                    // setJobExecTime is skipped when the panel reports the same time as before, so
                    // an unchanged time leads to the status request alone.
                    if (!pnlChange.sameTimeAsBefore(t))
                        QmJobView.server(context).getQmJobQuery().setJobExecTime(jr.hostID, jr.jobID, 0, t);

                    ((QmPanel)context).setTempStatus(QmTopFrame.stringManager
                                                     .getString("Setting_job_status") +
                                                     QmTopFrame.stringManager.getString("msgDotDotDot"));
                    QmJobView.server(context).getQmJobQuery().setJobStatus(jr.hostID, jr.jobID, index);
                } else
                {
                    ((QmPanel)context).setTempStatus(QmTopFrame.stringManager
                                                     .getString("Setting_job_status") +
                                                     QmTopFrame.stringManager.getString("msgDotDotDot"));
                    QmJobView.server(context).getQmJobQuery().setJobStatus(jr.hostID, jr.jobID, index);

                    ((QmPanel)context).setTempStatus(QmTopFrame.stringManager
                                                     .getString("Setting_job_execution_time") +
                                                     QmTopFrame.stringManager.getString("msgDotDotDot"));
                    t = pnlChange.getExecTime();
                    if (!pnlChange.sameTimeAsBefore(t))
                        QmJobView.server(context).getQmJobQuery().setJobExecTime(jr.hostID, jr.jobID, 0, t);
                }

                ((QmPanel)context).clearTempStatus();
            }
            else if ((pnlChange == null) && (jr.status.statusID == 2))
            {
                // Reached only for the stop prompt, where there is no reschedule panel and the job
                // has status 2.
                QmJobView.server(context).getQmJobQuery().stopJob(jr.hostID, jr.jobID);
            }
        }
    }

    public void
    destroy()
    {
        Debug.out(1073741824, this.getClass().getName() +
                  "destory(): Called");
        if (context != null) {
            context = null;
        }

        if (pnlChange != null) {
            pnlChange.destroy();
            pnlChange = null;
        }

        if (pnlStop != null) {
            pnlStop.removeAll();
            pnlStop = null;
        }

        // The job record is destroyed along with the dialog, so it stays valid only while the
        // dialog lives.
        if (jr != null) {
            jr.destroy();
            jr = null;
        }

        this.removeAll();
        super.destroy();
        this.dispose();
    }

    Object context;
    PnlRescheduleJob pnlChange;
    Panel      pnlStop;
    /**
     * Stays null when no job was selected; actionPerformed tests it before sending any request.
     */
    JobRecord  jr = null;
    public static final int NBUTTON = 3;
}
