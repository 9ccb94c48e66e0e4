/*
 * Shows a Yes/No confirmation asking whether to reset a save set's media number to its default,
 * and the dialog opens itself from the constructor. The constructor gives ButtonDialog the Yes and
 * No labels, then init builds the message, sizes and centers the dialog, and shows it. Choosing
 * Yes calls the CyclePanel's updateSaveSetValues before closing; No only closes.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

public class SetDefaultMediaNumDialog extends ButtonDialog
{

    Frame                 parent;
    CyclePanel            cycleP;
    /**
     * Filled once in the static block and shared by every instance; the order matches the labels
     * handed to ButtonDialog.
     */
    static String[]       theDefaultButtonLabel = new String[2];

    static
    {
        theDefaultButtonLabel[0] = StringSet.getString("Yes");
        theDefaultButtonLabel[1] = StringSet.getString("No");
    }

    public SetDefaultMediaNumDialog(Frame parent, CyclePanel cycleP,  String title,
            boolean isModal, int frequency)
    {
        super(parent, title, isModal, theDefaultButtonLabel);

        this.parent = parent;
        this.cycleP = cycleP;

        init(frequency);
    }

    public Dimension getPreferredSize()
    {
        // A fixed 360 by 140 size, which setSize also applies after pack.
        return new Dimension(360, 140);
    }

    public void init(int frequency)
    {
        // Set up the look of this panel.
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

        FormPanel textPanel = new FormPanel();
        WMLabel messageLabel;
        // A frequency of 2000 picks the daily-media wording; any other value picks the
        // minimum-number wording.
        if (frequency == 2000)
            messageLabel = new WMLabel(StringSet.getString("Do.you.want.to.set.the.daily.media.number.in.save.set.to.default"));
        else
            messageLabel = new WMLabel(StringSet.getString("Do.you.want.to.set.the.min.number.of.media.number.in.save.set.to.default"));
        messageLabel.setFont(GlobalSetting.theDialogFont);
        // The label wraps within 20 pixels less than the preferred width, giving 340 of the 360.
        messageLabel.setWidth(this.getPreferredSize().width - 20);
        textPanel.setInsets(new Insets(10, 10, 10, 10));
        textPanel.add(messageLabel);

        this.add("Center", textPanel);

        addButtonTabSeq();

        // draw and display our dialog with the newly rendered graphical button panel
        pack();
        setSize(getPreferredSize());
        CheyUtil.centerWindow(this, parent);
        // With isModal true, setVisible blocks here, so the constructor returns only after the
        // dialog has closed.
        setVisible(true);
    } // init()

    public void actionPerformed(ActionEvent event)
    {

        // Any other button number is ignored, and the dialog stays open.
        if (getButtonNo(event) == 1) {
            cycleP.updateSaveSetValues();
            setVisible(false);
            // Dispose frame
            dispose();
        } else if (getButtonNo(event) == 2) {
            setVisible(false);
            // Dispose frame
            dispose();
        }
    }

    public void destroy()
    {
        Debug.out(
                1073741824,
                getClass().getName() + " destory(): Called"
        );
        parent = null;
        // destroy also destroys the CyclePanel that was passed in, not only this dialog.
        if (cycleP != null) {
            cycleP.destroy();
            cycleP = null;
        }
        super.destroy();
    }

} // SetDefaultMediaNumDialog
