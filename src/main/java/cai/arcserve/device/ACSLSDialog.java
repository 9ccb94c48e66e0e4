/*
 * Modal warning dialog that tells the user either to put tapes into the CAP or to remove them from
 * it. It records which of its buttons closed it, and callers read that choice through getOk.
 */
package cai.arcserve.device;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

class ACSLSDialog
    extends DlgNButton
{
    private boolean ok;

    private boolean bImport;

    public ACSLSDialog(Object context, String[] aButton, boolean bInput,
            Frame owner)
    {
        super(context, owner, TopFrame.stringManager
                .getString("ACSLS_Changer_Warning"), true,
                2, aButton);
        // Must be set before init runs, because init picks the label text from it.
        bImport = bInput;
        init();
    }

    public void init()
    {
        // Reset so that a dialog closed without pressing button 1 reports false.
        ok = false;

        Panel p = new Panel();
        Label l;
        if (bImport)
        {
            l = new Label(TopFrame.stringManager
                    .getString("Please.put.the.tapes.in.the.CAP.and.close.it."));
        } else
        {
            l = new Label(
                    TopFrame.stringManager
                            .getString("Please.remove.the.tapes.from.the.CAP.and.close.it."));
        }

        p.add(l, BorderLayout.CENTER);

        add(BorderLayout.CENTER, p);

        pack();
    }

    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }

    public void actionPerformed(ActionEvent ev)
    {
        // Button 1 sets ok and button 2 clears it. Any other source leaves ok unchanged before the
        // base class handles the event.
        if (getButtonNo(ev.getSource()) == 1)
            ok = true;
        else if (getButtonNo(ev.getSource()) == 2)
            ok = false;

        super.actionPerformed(ev);
    }

    public boolean getOk()
    {
        return ok;
    }
}
