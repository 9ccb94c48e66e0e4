/*
 * Moves the user selected in the PmPanel context to one of three groups. init reads the caller's
 * name, password, host, the shared view, and the user's current group from the detail panel's
 * user-to-groups map, then preselects the matching radio button. On OK, a changed choice is
 * applied through IAuthGroup calls in assign. Only when those calls succeed is the view notified
 * with a Pair of the user and the new group. Closing the window runs destroy to drop references
 * and dispose the dialog.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class DlgAssignG extends AdmDlgNButton {

    /**
     * Marks a user with no group. assign() then only adds the user to the new group.
     */
    static final String NONE = "none";

    String title;

    /**
     * oldgrp is the first entry of the user's group list, NONE when that list is empty, or null
     * when no map was available. newgrp is set only on OK.
     */
    String user, oldgrp, newgrp;

    Object context;

    Frame parent;

    /**
     * Taken from the context and passed to every IAuthGroup constructor call in assign.
     */
    String caller, callerpasswd, archost;

    ViewObservable view;

    /**
     * Maps a user name to a Vector of group names; only element 0 is used as the current group.
     */
    OrderedMap user_t;

    CheckboxGroup group;

    Checkbox admin, queue_op, queue_user;

    GridBagLayout gbl;

    GridBagConstraints gbc;

    Panel pChk, p;

    public static final int NBUTTON = 3;

    public DlgAssignG(Object context_, Frame parent_, boolean modal) {
        super(parent_, StringMan.getString("AssignGroup"), modal, NBUTTON,
                null, null);
        context = context_;
        parent = parent_;
        p = new Panel();
        setFont(new Font("Dialog", Font.PLAIN, 12));
        init(context_);
    }

    private void init(Object context_) {
        archost = ((PmPanel) context_).archost;
        caller = ((PmPanel) context_).caller;
        callerpasswd = ((PmPanel) context_).callerpasswd;
        view = ((PmPanel) context_).view;
        // The user being reassigned is the one held in the context's current message.
        user = ((PmPanel) context_).msg.value;
        user_t = ((PmPanel) context_).viewPanel.viewPanelLayout.pnlDetail.user_t;
        if (user_t != null) {
            // Precondition: user_t has an entry for user. Without one, get returns null and
            // isEmpty throws.
            if (!((Vector) user_t.get(user)).isEmpty())
                oldgrp = (String) ((Vector) user_t.get(user)).elementAt(0);
            else
                oldgrp = NONE;
        }
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        pChk = new Panel();
        pChk.setLayout(gbl);

        // Every component gets a full row of its own, left-aligned and unstretched.
        gbc.insets = new java.awt.Insets(10, 10, 0, 10);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;

        group = new CheckboxGroup();
        WMLabel lbAssign = new WMLabel(StringMan.getString("msgAssignUser")
                + " " + user + " " + StringMan.getString("msgToGroup"));
        gbl.setConstraints(lbAssign, gbc);
        pChk.add(lbAssign);
        LabelPanel PLabelPanelI = new LabelPanel("");
        gbc.insets = new java.awt.Insets(5, 10, 0, 10);
        gbl.setConstraints(PLabelPanelI, gbc);
        pChk.add(PLabelPanelI);
        // The shared GridBagLayout also lays out the inner panel; each component still gets its
        // own setConstraints call.
        PLabelPanelI.setLayout(gbl);

        gbc.insets = new java.awt.Insets(0, 0, 0, 0);
        admin = new Checkbox(StringMan.getString("ARCserveName")
                + StringMan.getString("ADMINISTRATOR"), group, false);
        gbl.setConstraints(admin, gbc);
        PLabelPanelI.add(admin);
        queue_op = new Checkbox(StringMan.getString("ARCserveName")
                + StringMan.getString("OPERATOR"), group, false);
        gbl.setConstraints(queue_op, gbc);
        PLabelPanelI.add(queue_op);
        queue_user = new Checkbox(StringMan.getString("ARCserveName")
                + StringMan.getString("USER"), group, false);
        gbl.setConstraints(queue_user, gbc);
        PLabelPanelI.add(queue_user);
        // Preselects the button whose label equals oldgrp. For NONE, null or any other group name
        // no button is selected, so OK without a choice sends nothing.
        if ((StringMan.getString("ARCserveName")
                + StringMan.getString("USER")).equals(oldgrp)) {
            group.setSelectedCheckbox(queue_user);
        } else if ((StringMan.getString("ARCserveName")
                + StringMan.getString("OPERATOR")).equals(oldgrp)) {
            group.setSelectedCheckbox(queue_op);
        } else if ((StringMan.getString("ARCserveName")
                + StringMan.getString("ADMINISTRATOR")).equals(oldgrp)) {
            group.setSelectedCheckbox(admin);
        }

        p.setLayout(new BorderLayout());
        p.add("Center", pChk);
        add("Center", p);

        addTabSeq(admin);
        addTabSeq(queue_op);
        addTabSeq(queue_user);
        addButtonTabSeq();
        setTabSeq();
        admin.requestFocus();
        pack();
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                DlgAssignG.this.removeWindowListener(this);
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
            Checkbox gselect = group.getSelectedCheckbox();
            newgrp = (gselect != null) ? gselect.getLabel() : null;
            // Re-choosing the current group skips the server calls and the notification; for
            // example, with oldgrp equal to the operator label and operator still selected,
            // nothing happens.
            if (newgrp != null && !newgrp.equals(oldgrp)) {
                if (assign(oldgrp, newgrp) == 0) {
                    // The view hears of the change only after both server steps in assign returned
                    // 0.
                    view.setChanged();
                    view.notifyObservers(new Pair(user, newgrp));
                }
            }
        }
        // Every OK path reaches the base class, including a failed assign, as does Help when there
        // is no HelpDir.
        super.actionPerformed(e);
    }

    private String translate(String grp) {
        if (grp.equals(StringMan.getString("ARCserveName")
                + StringMan.getString("USER")))
            return "default";
        else
            return grp;
    }

    // Adds the user to the new group first, then removes it from the old one.
    private int assign(String old_g, String new_g) {
        // Returns 0 on success, and -1 after showing an error box.
        try {
            {
                // Each group needs its own IAuthGroup on the context's session. constructor binds
                // it to the group named by AuthUserList.convert(new_g), using the caller's name,
                // password and host.
                IAuthGroup grp_call = new IAuthGroup(((PmPanel) context).getSessionComm());

                grp_call.constructor(AuthUserList.convert(new_g), caller,
                        new SString(callerpasswd), archost);
                Integer ret_i = grp_call.AddUser(user);
                if (ret_i.intValue() != 0) {
                    Object[] os = new Object[1];

                    os[0] = user;
                    new MsgBox(StringMan.getString("Profile_Manager"), 0,
                            StringMan.getString("Error_assign", os))
                            .setVisible(true);
                    // destructor is called before every return that follows a completed server
                    // call.
                    grp_call.destructor();
                    return -1;
                }
                grp_call.destructor();
                // A user with no previous group needs no removal, so success is reported right
                // after the add.
                if (old_g.equals(NONE))
                    return 0;
                grp_call = new IAuthGroup(((PmPanel) context).getSessionComm());
                grp_call.constructor(AuthUserList.convert(old_g), caller,
                        new SString(callerpasswd), archost);
                // If this removal fails, the user has already been added to the new group.
                ret_i = grp_call.DelUser(user);
                // Besides 0, a DelUser result of 220 also counts as success: 220 leads to a return
                // of 0, while a result of 5 shows Error_assign and returns -1.
                if (ret_i.intValue() != 0 && ret_i.intValue() != 220) {
                    Object[] os = new Object[1];

                    os[0] = user;
                    new MsgBox(StringMan.getString("Profile_Manager"), 0,
                            StringMan.getString("Error_assign", os))
                            .setVisible(true);
                    grp_call.destructor();
                    return -1;
                }
                grp_call.destructor();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            new MsgBox(StringMan.getString("Profile_Manager"), 0, StringMan
                    .getString("Error_unknown")).setVisible(true);
            return -1;
        }
    }

    /**
     * Clears the dialog's references, then runs the base cleanup and disposes the window; the
     * windowClosed listener from init calls it.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + "destory(): called");

        title = null;
        user = null;
        oldgrp = null;
        newgrp = null;
        context = null;
        parent = null;
        caller = null;
        callerpasswd = null;
        archost = null;
        user_t = null;
        group = null;
        admin = null;
        queue_op = null;
        queue_user = null;
        gbl = null;
        gbc = null;
        // Both inner panels are emptied before their references are dropped; the dialog's own
        // children go via removeAll below.
        if (pChk != null)
            pChk.removeAll();
        pChk = null;
        if (p != null)
            p.removeAll();
        p = null;

        super.destroy();
        removeAll();
        dispose();
    }

}
