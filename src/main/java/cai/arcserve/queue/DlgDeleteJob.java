/*
 * Asks the user to confirm deleting the job that was selected in the job view. On action command
 * "1" it passes the job key captured at construction to deleteJob. The status text is set and
 * cleared around the request even when no key was captured, and in that case nothing is deleted.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.widget.WMLabel;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteJob
    extends DlgNButton
{
    public DlgDeleteJob(Object context, Frame parentFrame, String title,
                        boolean modal)
    {
        super(context, parentFrame, title, modal, NBUTTON, buildButtonLabels());
        Debug.out(1048576, "In Mount/Dismount Dialog");
        init(context);
    }

    public static String[]
    buildButtonLabels()
    {
        String buttonLabel[] = new String[3];

        buttonLabel[0] = QmTopFrame.stringManager.getString("OK");
        buttonLabel[1] = QmTopFrame.stringManager.getString("Cancel");
        buttonLabel[2] = QmTopFrame.stringManager.getString("Help");
        return buttonLabel;
    }

    public void
    init(Object context)
    {
        this.context = context;

        // Captured once, so the job deleted is the one selected when the dialog was built, not any
        // later selection.
        jobKey = QmJobView.server(context).getSelectedJobKey();

        Panel pnl = new Panel();
        pnl.setLayout(new BorderLayout(5, 5));
        pnl.add("Center",
                new WMLabel(QmTopFrame.stringManager.getString("msgDeleteJob")));
        add("Center", pnl);

        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(this.getPreferredSize());

        setButtonFocus(1);
    }

    public void
    actionPerformed(ActionEvent e)
    {
        // The superclass processes the press before the deletion request is sent.
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            ((QmPanel)context).setTempStatus(
                          QmTopFrame.stringManager.getString("Submit_request_for_job_deletion") +
                          QmTopFrame.stringManager.getString("msgDotDotDot"));
            if (jobKey != null) {
                QmJobView.server(context).deleteJob(jobKey);
            }
            ((QmPanel)context).clearTempStatus();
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

        // References are dropped one by one before the components are removed and the window is
        // disposed.
        if (choices != null) {
            choices = null;
        }

        if (panelHash != null) {
            panelHash = null;
        }

        if (jobKey != null) {
            jobKey = null;
        }

        this.removeAll();
        super.destroy();
        this.dispose();
    }

    Object context;
    Choice choices;
    String panelHash;
    JobKey jobKey = null;
    public static int NBUTTON = 3;
}
