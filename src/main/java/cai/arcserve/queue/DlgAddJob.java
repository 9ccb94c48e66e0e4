/*
 * Shows a dialog that lists the stored job scripts for a chosen host and lets the user either
 * submit the selected script as a job or delete it. A PnlAddJob fills the center and owns the host
 * Choice, the script grid and the selection. This dialog listens to that Choice, and at start,
 * after each host change and after each deletion it enables buttons 1 and 2 only while the current
 * host has at least one script. Adding calls the job query directly, while deleting first opens a
 * DlgRemoveScript confirmation and yes() performs the removal and reloads the list. A single
 * shared instance can be kept through getInstance.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DlgAddJob
    extends DlgNButton
    implements ItemListener
{

    public DlgAddJob(Object context, String hostID, Frame parentFrame,
              String title, boolean modal)
    {
        super(context, parentFrame, title, modal, NBUTTON, buildButtonLabels());
        init(context, hostID);
    }

    /**
     * Creates the dialog only on the first call; later calls return the same object and ignore
     * every argument, including a different hostID, until destroy clears the field.
     */
    public static DlgAddJob
    getInstance(Object context, String hostID, Frame parentFrame,
                String title, boolean modal)
    {
        if (singleton == null) {
            singleton = new DlgAddJob(context, hostID, parentFrame, title, modal);
        }
        return singleton;
    }

    public static String[]
    buildButtonLabels()
    {
        // The array length comes from NBUTTON, so all four slots must be filled; adding a button
        // means raising NBUTTON as well.
        String buttonLabel[] = new String[NBUTTON];

        buttonLabel[0] = QmTopFrame.stringManager.getString("Add_Job");
        buttonLabel[1] = QmTopFrame.stringManager.getString("Delete_Script");
        buttonLabel[2] = QmTopFrame.stringManager.getString("Close");
        buttonLabel[3] = QmTopFrame.stringManager.getString("Help");  
        return buttonLabel;
    }

    public void
    init(Object context, String hostID)
    {
        this.context = context;

        pnlAddJob = new PnlAddJob(context, hostID);
        add("Center", pnlAddJob);

        // Tab entries are collected with the buttons first, then the host Choice, then the grid,
        // and setTabSeq is called once all of them are added.
        addButtonTabSeq();
        addTabSeq(pnlAddJob.hostChoices);
        pnlAddJob.hostChoices.addItemListener(this);

        addTabSeq(pnlAddJob.grid);

        setTabSeq();

        pack();

        // pack lays out the components, then setSize applies the widened preferred size from
        // getPreferredSize below, so the dialog opens at least 600 pixels wide.
        setSize(this.getPreferredSize());

        // With no scripts for the starting host, the add and delete buttons are disabled, so
        // neither handler runs against an empty list.
        if (pnlAddJob.getNumScript() == 0)
        {
            getButton(1).setEnabled(false);
            getButton(2).setEnabled(false);
        }
        else {
            getButton(1).setEnabled(true);
            getButton(2).setEnabled(true);
        }

        pnlAddJob.hostChoices.requestFocus();
    }

    public Dimension
    getPreferredSize()
    {
        // Keeps the packed height but raises the width to at least 600: a 450x300 preference
        // becomes 600x300, while a width of 720 stays 720.
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.max(d.width, 600), d.height);
    }

    public void
    itemStateChanged(ItemEvent e)
    {
        Object source = e.getSource();

        // Only the host Choice is registered, so a Choice event here means a new host: the panel
        // reloads that host's scripts and the two buttons are re-evaluated.
        if (source instanceof Choice)
        {
            Choice c = (Choice) source;
            pnlAddJob.selectHost(c.getSelectedItem());

            if (pnlAddJob.getNumScript() == 0)
            {
                getButton(1).setEnabled(false);
                getButton(2).setEnabled(false);
            }
            else
            {
                getButton(1).setEnabled(true);
                getButton(2).setEnabled(true);
            }
        }
    }

    public void
    actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source instanceof Button)
        {
            // Button 1 submits the selected script as a job and then still falls through to the
            // superclass handler at the end.
            if (getButtonNo(source) == 1)
            {
                ((QmPanel)context).setTempStatus(
                                                QmTopFrame.stringManager.getString("msgAddJobFromScript"));

                ASQLWScript selectedScript = null;
                int         executionTime  = 0;
                String      msg1           = "";

                selectedScript = pnlAddJob.getSelectedScript();
                // With no selection no request is sent, but the status text set above is still
                // cleared.
                if (selectedScript != null)
                {
                    // The returned value is compared with -1, 3 and 8, each showing its own
                    // failure message in a box titled with the selected host; any other value
                    // shows nothing.
                    executionTime = QmJobView.server(context).getQmJobQuery().addJobFromScript(
                                            pnlAddJob.getSelectedHost(),
                                            selectedScript._scriptName,
                                            selectedScript._owner);
                    if (executionTime == -1)
                    {
                        msg1 = QmTopFrame.stringManager.getString("msgFailedToAddJob0");
                        MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") +
                                                   QmTopFrame.stringManager.getString("msgOpenSquareBracket") +
                                                   pnlAddJob.getSelectedHost() +
                                                   QmTopFrame.stringManager.getString("msgCloseSquareBracket"), msg1);
                        msgBox.setVisible(true);
                    }
                    else if (executionTime == 3)
                    {
                        msg1 = QmTopFrame.stringManager.getString("msgFailedToAddJob1");
                        MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") +
                                                   QmTopFrame.stringManager.getString("msgOpenSquareBracket") +
                                                   pnlAddJob.getSelectedHost() +
                                                   QmTopFrame.stringManager.getString("msgCloseSquareBracket"), msg1);
                        msgBox.setVisible(true);
                    }
                    else if (executionTime == 8)
                    {
                        msg1 = QmTopFrame.stringManager.getString("msgFailedToAddJob2");
                        MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") +
                                                   QmTopFrame.stringManager.getString("msgOpenSquareBracket") +
                                                   pnlAddJob.getSelectedHost() +
                                                   QmTopFrame.stringManager.getString("msgCloseSquareBracket"), msg1);
                        msgBox.setVisible(true);
                    }
                }

                ((QmPanel)context).clearTempStatus();
            }
            else if (getButtonNo(source) == 2)
            {
                // Button 2 only asks for confirmation: the script name is converted with
                // toDefaultEnc for display, and this dialog is passed to the confirmation.
                DlgRemoveScript dlgRemoveScript = new DlgRemoveScript(QmTopFrame.stringManager.getString("Job_Status_Manager"),
                                                                      QmTopFrame.stringManager.getString("msgDeleteJobScript") + 
                                                                      CheyUtil.toDefaultEnc(pnlAddJob.getSelectedScript()._scriptName) + 
                                                                      QmTopFrame.stringManager.getString("msgQuoteQuestion"),
                                                                      this);
                CheyUtil.centerWindow(dlgRemoveScript, this);
                dlgRemoveScript.setVisible(true);
                // This dialog is disabled while the confirmation is shown, and the early return
                // skips super.actionPerformed, so the dialog stays open.
                setEnabled(false);
                return;
            }
        }
        super.actionPerformed(e);
    }

    public void
    yes()
    {
        // Removes the selected script on the selected host, then calls selectHost with the same
        // host to reload the list, so the checks below see the shortened list; deleting the last
        // script disables both buttons.
        ASQLWScript selectedScript = pnlAddJob.getSelectedScript();

        if (selectedScript != null)
        {
            QmJobView.server(context).getQmJobQuery().removeJobScript(pnlAddJob.getSelectedHost(),
                                              selectedScript._scriptName,
                                              selectedScript._owner);

            pnlAddJob.selectHost(pnlAddJob.getSelectedHost());

            if (pnlAddJob.getNumScript() == 0)
            {
                getButton(1).setEnabled(false);
                getButton(2).setEnabled(false);
            }
            else {
                getButton(1).setEnabled(true);
                getButton(2).setEnabled(true);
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

        if (pnlAddJob != null) {
            // The item listener is detached before the panel is destroyed, so its Choice no longer
            // calls back into this dialog.
            pnlAddJob.hostChoices.removeItemListener(this);
            pnlAddJob.destroy();
            pnlAddJob = null;
        }

        this.removeAll();
        super.destroy();
        this.dispose();
        // The shared field is cleared only when it points at this object, since the public
        // constructor can also create separate dialogs; after that, getInstance builds a new one.
        if (singleton == this) {
            singleton = null;
        }
    }

    /**
     * Held as Object, but cast to QmPanel for status text and passed to QmJobView.server for job
     * queries.
     */
    Object context;
    PnlAddJob  pnlAddJob;
    public static final int NBUTTON = 4;

    public static DlgAddJob singleton = null;
}
