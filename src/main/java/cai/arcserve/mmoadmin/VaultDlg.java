/*
 * Shows a modal dialog for creating a vault or editing one; a non-null obj names the vault to
 * edit, and LoadData copies its name, description, maximum slots and local flag into the panels.
 * On OK, actionPerformed requires a non-empty name that is unique (InputCheck) and is not one of
 * two reserved names, plus a maximum slot count no lower than the vault's active and free slots
 * combined. The field id is set only when those checks pass, and the blocking setVisible(true) in
 * the constructor lets a caller read it afterward.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class VaultDlg extends Dialog implements ActionListener {
    boolean id = false;
    boolean m_bEditMode = false;
    String m_strOldVaultName = "";
    CMMOVault m_vaultInfo = new CMMOVault();
    ASMMDataInfo m_mmoDataInfo;
    Frame m_ParentFrame = null;
    HelpDir m_theMainHelpDir = null;
    Button btnOK;
    Button btnCancel;
    Button btnHelp;
    FormPanel theBasePanel;
    PnlEditVault pnlEditVault;
    PnlOptionVault pnlOptionVault;
    public StringManager m_stringManager;

    VaultDlg(Frame frame, String s, ASMMDataInfo mmoDataInfo,
             Object obj, HelpDir aHelpDir, StringManager aResourceManager) {
        super(frame, s, true);
        m_ParentFrame = frame;
        m_mmoDataInfo = mmoDataInfo;
        m_stringManager = aResourceManager;
        m_theMainHelpDir = aHelpDir;

        // font
        Font font = GlobalSetting.getFont();

        theBasePanel = new FormPanel();
        theBasePanel.setLayout(new BorderLayout());

        Panel panel1 = new Panel();
        panel1.setLayout(new PillarLayout());

        pnlEditVault = new PnlEditVault(aResourceManager, "");
        panel1.add(pnlEditVault);

        pnlOptionVault = new PnlOptionVault(aResourceManager, "");
        panel1.add(pnlOptionVault);

        Panel panel5 = new Panel();
        // A one-row, three-column grid gives OK, Cancel and Help equal widths.
        panel5.setLayout(new GridLayout(1, 3, 5, 5));

        btnOK = new Button(m_stringManager.getString("IDS_BUTTON_OK"));
        btnOK.setFont(font);
        btnCancel = new Button(m_stringManager.getString("IDS_BUTTON_CANCEL"));
        btnCancel.setFont(font);
        btnHelp = new Button(m_stringManager.getString("IDS_BUTTON_HELP"));
        btnHelp.setFont(font);
        panel5.add(btnOK);
        panel5.add(btnCancel);
        panel5.add(btnHelp);

        Panel panel6 = new Panel();
        panel6.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        panel6.add(panel5);

        theBasePanel.add(panel1, BorderLayout.CENTER);
        theBasePanel.add(panel6, BorderLayout.SOUTH);
        add(theBasePanel, BorderLayout.CENTER);

        setBackground(Color.lightGray);
        // A non-null obj turns on edit mode; pack runs after LoadData so the loaded values are in
        // place when the dialog is sized.
        if (obj != null) // edit mode
        {
            m_bEditMode = true;
            LoadData(obj);
        }

        addWindowListener(new WindowEventHandler(this));

        btnOK.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);

        Vector tabSequence = new Vector();
        tabSequence.add(pnlEditVault);
        tabSequence.add(pnlOptionVault);
        tabSequence.add(btnOK);
        tabSequence.add(btnCancel);
        tabSequence.add(btnHelp);
        theBasePanel.setTabSequence(tabSequence);

        pack();
        setSize(getPreferredSize());

        MMOUtil.centerParent(this);
        setVisible(true);
    }

    /**
     * The vault's description is passed to the option panel's SetName, and its slot count and
     * local flag are cast to int for that panel.
     */
    void LoadData(Object obj) {
        m_vaultInfo = m_mmoDataInfo.GetVault(obj.toString());
        m_strOldVaultName = m_vaultInfo.m_mmovaultRec.vaultname;
        pnlEditVault.SetName(m_strOldVaultName);
        pnlOptionVault.SetName(m_vaultInfo.m_mmovaultRec.descript);
        pnlOptionVault.SetMaxSlot((int) m_vaultInfo.m_mmovaultRec.maxslots);
        pnlOptionVault.SetBLocal((int) m_vaultInfo.m_mmovaultRec.blocal);
    }

    /**
     * Returns true for an unchanged name in edit mode, so a vault can keep its own name. Otherwise
     * the name is rejected if it exactly matches (case-sensitive) the name of any existing vault.
     */
    public boolean InputCheck(String s) {
        String vaulname = "";
        if (m_bEditMode && m_strOldVaultName.compareTo(s) == 0)
            return true;

        int nVaultTotal = m_mmoDataInfo.GetVaultMemberTotal();
        for (int i = 0; i < nVaultTotal; i++) {
            if (m_mmoDataInfo.GetVaultMember(i).compareTo(s) == 0)
                return false;
        }
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnOK) {
            String vaultname = pnlEditVault.getName().trim();
            if (vaultname.compareTo("") == 0) {
                MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG2"), m_stringManager);
                return;
            }
            if (InputCheck(vaultname)) {
                // The reserved names are checked only after the uniqueness check passes, and the
                // comparison is exact, so a different letter case is not caught here.
                if (vaultname.compareTo("OVERFLOW") == 0 || vaultname.compareTo("TMSDB") == 0) {
                    MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG14"), m_stringManager);
                    return;
                } else {
                    // In edit mode these are the loaded vault's counts; for example 5 active plus
                    // 3 free slots gives 8, so a maximum of 6 shows MSG15 followed by " (8).".
                    long nTotal = m_vaultInfo.m_mmovaultRec.actvslots + m_vaultInfo.m_mmovaultRec.freeslots;
                    if ((pnlOptionVault.nsMaxSlots.getNum()) < nTotal) {
                        String str = m_stringManager.getString("IDS_WARNING_MSG15");
                        str += " (" + nTotal + ").";
                        MMOUtil.ShowMessageType0(m_ParentFrame, str, m_stringManager);
                        return;
                    }
                }
                id = true;
                setVisible(false);
            } else {
                MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG1"), m_stringManager);
                return;
            }
        } else if (e.getSource() == btnCancel)
            setVisible(false);
        else if (e.getSource() == btnHelp)
            m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.VaultDlg", "0");
    }

    /**
     * Makes the close box behave like Cancel: it hides the dialog and leaves id false.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final VaultDlg dialog;

        WindowEventHandler(VaultDlg adialog) {
            dialog = adialog;
        }

        public void windowClosing(WindowEvent windowevent) {
            dialog.setVisible(false);
        }

        public void windowClosed(WindowEvent windowevent) {
        }
    }
}
