/*
 * Asks for confirmation before deleting the user selected in the PmPanel context, and refuses the
 * "caroot" account and the caller's own account. On OK with an allowed name, it publishes a
 * DeleteUserinfo to the shared view's observers. Checks happen only in actionPerformed, and
 * destroy runs when the window closes.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DlgDelete extends AdmDlgNButton {

    Object context;

    String name;

    java.awt.TextField nameTF;

    ViewObservable view;

    public static final int NBUTTON = 3;

    public DlgDelete(Object context_, Frame parent, String title, boolean modal) {
        super(parent, title, modal, NBUTTON, null, null);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        init(context_);
    }

    private void init(Object context_) {
        context = context_;
        view = ((PmPanel) context_).view;
        // The target user is fixed when the dialog is built, from the context's current message.
        name = ((PmPanel) context_).msg.value;

        Panel dlgPanel = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        dlgPanel.setLayout(gbl);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new java.awt.Insets(10, 10, 5, 10);
        // The user name is the single argument for the Delete_user message text.
        Object[] os = new Object[1];

        os[0] = name;
        WMLabel cursor_msg = new WMLabel(StringMan.getString("Delete_user", os));
        gbl.setConstraints(cursor_msg, gbc);
        dlgPanel.add(cursor_msg);
        add("Center", dlgPanel);
        addButtonTabSeq();
        setTabSeq();
        // focus the Cancel button by default
        setButtonFocus(2);
        pack();
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                DlgDelete.this.removeWindowListener(this);
                destroy();
            }
        });
    }

    public void actionPerformed(ActionEvent e) {
        // button 3 is Help, button 1 is OK
        if (getButtonNo(e) == 3) {
            HelpDir helpdir = ((PmPanel) context).getHelpDir();
            if (helpdir != null) {
                helpdir.showDocument(this.getClass().getName(), "0");
                return;
            }
        } else if (getButtonNo(e) == 1) {
            DeleteUserinfo msg_userinfo;
            // Comparisons ignore case, so "CAROOT" or "CaRoot" is refused just like "caroot".
            if (name.equalsIgnoreCase("caroot")) {
                new MsgBox(StringMan.getString("Delete"), 0,
                        StringMan.getString("Error_deletearcroot"))
                        .setVisible(true);
                // On a refusal the base handler runs here and the return skips the call at the
                // end, so it still runs exactly once.
                super.actionPerformed(e);
                return;
            } else if (name.equalsIgnoreCase(((PmPanel) context).caller)) {
                new MsgBox(StringMan.getString("Delete"), 0,
                        StringMan.getString("Error_deleteself"))
                        .setVisible(true);
                super.actionPerformed(e);
                return;
            } else {
                msg_userinfo = new DeleteUserinfo(name);
                view.setChanged();
                view.notifyObservers(msg_userinfo);
            }
        }
        // Reached after a notification, after Help when there is no HelpDir, and for button 2.
        super.actionPerformed(e);
    }

    /**
     * Drops the references, runs the base cleanup, then removes the components and disposes the
     * window; the windowClosed listener from init calls it.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + "destory(): called");
        context = null;
        name = null;
        nameTF = null;
        super.destroy();
        removeAll();
        dispose();
    }
}
