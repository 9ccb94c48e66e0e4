/*
 * Dialog that edits the user name and password of one object picked in a backup browser, and the
 * catalog owner settings as well for an RMAN object. The constructor reads the current credentials
 * according to the object's class. init lays out labeled fields above a row of OK, Cancel and Help
 * buttons. On OK, actionPerformed writes the fields back to the object the same way, replaces the
 * picked grid row with the new values and closes. Cancel and the window's close box close without
 * saving.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.panel.CheckboxPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class SecurityUserPswdDlg extends Dialog implements ActionListener {

    BackupData theBackupData;
    String userName;
    String passWord;
    /**
     * Indexed by actionPerformed: 0 is OK, 1 is Cancel and 2 is Help, the order in which init
     * fills buttonLabels.
     */
    Button buttonAry[];
    BrowserObject thePickedObject;
    /**
     * Volume object whose credentials stand in for a picked BrowserUADirObject.
     */
    BrowserVolumeObject thePickedObjectP;
    MaxSizeTextField userTF;
    MaxSizeTextField pswdTF;
    MlGrid grid;
    Vector nodeToBeBackup;
    /**
     * Grid row that OK deletes and rebuilds with the edited values.
     */
    int rowPicked;
    CheckboxPanel theRMANCatalogPanel;
    Checkbox theRMANCatalogCB;
    TextField theOwnerNameTF;
    TextField theOwnerPasswordTF;
    /**
     * Components in tab order: the RMAN fields come first when present, then the three buttons.
     */
    Vector tabSeq;

    /**
     * s is the title and modal is passed on to Dialog. browservolumeobject supplies the
     * credentials when browserobject is a BrowserUADirObject, and row names the grid row to
     * refresh. The fields start from the object's stored user name and password, or stay null for
     * any other object class.
     */
    public SecurityUserPswdDlg(Frame frame, String s, BrowserObject browserobject,
            boolean modal, BackupData backupdata, BrowserVolumeObject browservolumeobject,
            MlGrid mlgrid, int row) {
        super(frame, s, modal);
        userName = null;
        passWord = null;
        buttonAry = new Button[3];
        thePickedObject = null;
        thePickedObjectP = null;
        userTF = null;
        pswdTF = null;
        grid = null;
        nodeToBeBackup = null;
        rowPicked = 0;
        tabSeq = new Vector();
        thePickedObject = browserobject;
        theBackupData = backupdata;
        grid = mlgrid;
        nodeToBeBackup = nodeToBeBackup;
        rowPicked = row;
        if (browservolumeobject != null) {
            thePickedObjectP = browservolumeobject;
        }
        if (browserobject instanceof BrowserHostObject) {
            BrowserHostObject browserhostobject = (BrowserHostObject) browserobject;
            userName = browserhostobject.getHostSecurityData().theUserName;
            passWord = browserhostobject.getHostSecurityData().theUserPassword;
        } else if (browserobject instanceof BrowserVolumeObject) {
            BrowserVolumeObject browservolumeobject1 = (BrowserVolumeObject) browserobject;
            userName = browservolumeobject1.getUserName();
            passWord = browservolumeobject1.getPassword();
        } else if (browserobject instanceof BrowserUADirObject) {
            userName = thePickedObjectP.getUserName();
            passWord = thePickedObjectP.getPassword();
        }
        init();
    }

    public void init() {
        // Closing the window disposes the dialog without writing anything back, just as Cancel
        // does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent windowevent) {
                destroy();
            }
        });
        setLayout(new BorderLayout());
        String buttonLabels[] = new String[3];
        buttonLabels[0] = StringSet.getString("OK");
        buttonLabels[1] = StringSet.getString("Cancel");
        buttonLabels[2] = StringSet.getString("Help");
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);
        // The same padding is used top and bottom, and the left padding is used on the right as
        // well.
        Insets insets = new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding());
        PaddedPanel paddedpanel = new PaddedPanel(false, insets);
        MyGridBagLayout mygridbaglayout = new MyGridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        paddedpanel.setLayout(mygridbaglayout);
        Label label;
        paddedpanel.add(label = new Label(StringSet.getString("User.Name")));
        // Fill 0 (NONE) and zero weights keep the label at its natural size in column 0, row 0.
        setGBC(label, mygridbaglayout, gridbagconstraints, 0, 0.0D, 0.0D, 0, 0, 1, 1);
        int columns = 16;
        // Sixteen columns set the field's preferred width; the text limit is set separately.
        paddedpanel.add(userTF = new MaxSizeTextField(userName, columns));
        // The user name may hold at most 63 characters, and the password below at most 16.
        userTF.setMaxLength(63);
        // Fill 2 (HORIZONTAL) with weightx 1 lets the field take the spare width, and gridwidth 0
        // (REMAINDER) ends the row.
        setGBC(userTF, mygridbaglayout, gridbagconstraints, 2, 1.0D, 0.0D, 1, 0, 0, 1);
        paddedpanel.add(label = new Label(StringSet.getString("Password")));
        setGBC(label, mygridbaglayout, gridbagconstraints, 0, 0.0D, 0.0D, 0, 1, 1, 1);
        String str = passWord;
        pswdTF = new MaxSizeTextField(str, columns);
        pswdTF.setMaxLength(16);
        pswdTF.setEchoChar('*');
        setGBC(pswdTF, mygridbaglayout, gridbagconstraints, 2, 1.0D, 0.0D, 1, 1, 0, 1);
        paddedpanel.add(pswdTF);

        // The RMAN panel takes row 2 to the end of the row. Its checkbox and fields are then
        // loaded from the object's RMAN data, and its inner components are enabled only when
        // catalog use is on.
        if (thePickedObject instanceof BrowserOracleRMANObject) {
            BrowserOracleRMANObject bRMANObject = (BrowserOracleRMANObject) thePickedObject;
            createRMANCatalogPanel();
            setGBC(theRMANCatalogPanel, mygridbaglayout, gridbagconstraints, 2, 1.0D, 0.0D, 0, 2, 0, 1);
            paddedpanel.add(theRMANCatalogPanel);
            theRMANCatalogCB.setState(bRMANObject.theOracleRMANData.isRMANCatalog);
            theOwnerNameTF.setText(bRMANObject.theOracleRMANData.theRManCatUser);
            theOwnerPasswordTF.setText(bRMANObject.theOracleRMANData.theRManCatPassword);
            theRMANCatalogPanel.enableComponents(bRMANObject.theOracleRMANData.isRMANCatalog);
        }
        Panel panel = new Panel();
        int vgap = 10;
        int hgap = 15;
        // Alignment 1 is FlowLayout.CENTER, so the buttons sit centered with 15-pixel horizontal
        // and 10-pixel vertical gaps.
        panel.setLayout(new FlowLayout(1, hgap, vgap));
        FormPanel formpanel = new FormPanel();
        int buttonWidth = 0;
        Font font = GlobalSetting.getFont();
        if (font != null) {
            setFont(font);
        }
        FontMetrics fontmetrics = null;
        if (font != null) {
            fontmetrics = panel.getFontMetrics(font);
        }
        if (fontmetrics == null) {
            // Style 1 is Font.BOLD; this 12-point Dialog font is used for measuring when no global
            // font is set.
            fontmetrics = panel.getFontMetrics(new Font("Dialog", 1, 12));
        }
        // Widen the buttons to fit the longest label
        for (int n = 0; n < buttonLabels.length; n++) {
            buttonAry[n] = new Button(buttonLabels[n]);
            buttonAry[n].addActionListener(this);
            if (fontmetrics != null) {
                // Each label's width plus 10 pixels is measured. For labels of 14, 38 and 25
                // pixels, the widest gives 48.
                buttonWidth = Math.max(buttonWidth, fontmetrics.stringWidth(buttonLabels[n]) + 10);
            }
        }
        Dimension dimension = GlobalSetting.getButtonSize();
        // Every button gets at least the global button width. With a default of 75 and 48
        // measured, each button is 75 wide, while a 90-pixel label would widen all three to 100.
        formpanel.setLayout(new FixedSizeLayout(0, Math.max(dimension.width, buttonWidth), dimension.height, 2, 2));
        for (int n = 0; n < buttonLabels.length; n++) {
            formpanel.add(buttonAry[n]);
            tabSeq.add(buttonAry[n]);
        }
        // Since createRMANCatalogPanel ran earlier, the sequence is checkbox, owner name, owner
        // password, OK, Cancel, Help. The user and password fields are not in it.
        formpanel.setTabSequence(tabSeq);
        panel.add(formpanel);
        add("North", paddedpanel);
        add("South", panel);
        setBackground(Color.lightGray);
        pack();
        try {
            // A failure to center is printed and ignored, leaving the dialog where pack placed it.
            CheyUtil.centerDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the catalog panel as two rows. Each row is a label with gridwidth 1 followed by a
     * field with gridwidth 0 (REMAINDER) that ends the row, all anchored 17 (WEST) with no insets.
     * The fields start empty and the checkbox checked, and init then overwrites all three with the
     * object's data. Each checkbox and field is appended to tabSeq as it is made.
     */
    private void createRMANCatalogPanel() {
        theRMANCatalogPanel = new CheckboxPanel(StringSet.getString("Use.RMAN.catalog.recommended"));
        theRMANCatalogCB = theRMANCatalogPanel.getCheckbox();
        tabSeq.addElement(theRMANCatalogCB);
        theRMANCatalogPanel.setState(true);
        GridBagLayout gridbaglayout = new GridBagLayout();
        theRMANCatalogPanel.setLayout(gridbaglayout);
        theRMANCatalogPanel.setFont(BackupData.theDialogFont);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.fill = 0;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 1;
        Label label = new Label(StringSet.getString("Owner.name_"));
        label.setFont(BackupData.theDialogFont);
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        gridbaglayout.setConstraints(label, gridbagconstraints);
        theRMANCatalogPanel.add(label);
        theOwnerNameTF = new TextField("", 15);
        theOwnerNameTF.setFont(BackupData.theDialogFont);
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        gridbaglayout.setConstraints(theOwnerNameTF, gridbagconstraints);
        theRMANCatalogPanel.add(theOwnerNameTF);
        tabSeq.addElement(theOwnerNameTF);
        gridbagconstraints.fill = 0;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 1;
        Label label1 = new Label(StringSet.getString("Owner.password_"));
        label1.setFont(BackupData.theDialogFont);
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        gridbaglayout.setConstraints(label1, gridbagconstraints);
        theRMANCatalogPanel.add(label1);
        gridbagconstraints.fill = 0;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.gridwidth = 0;
        theOwnerPasswordTF = new TextField("", 15);
        // Masks the catalog owner's password as it is typed.
        theOwnerPasswordTF.setEchoChar('*');
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        gridbaglayout.setConstraints(theOwnerPasswordTF, gridbagconstraints);
        theRMANCatalogPanel.add(theOwnerPasswordTF);
        tabSeq.addElement(theOwnerPasswordTF);
    }

    public void actionPerformed(ActionEvent actionevent) {
        // OK writes the name and password back using the same class tests the constructor used to
        // read them.
        if (actionevent.getSource() == buttonAry[0]) {
            try {
                if (thePickedObject instanceof BrowserHostObject) {
                    BrowserHostObject browserhostobject = (BrowserHostObject) thePickedObject;
                    browserhostobject.getHostSecurityData().theUserName = userTF.getText();
                    browserhostobject.getHostSecurityData().theUserPassword = pswdTF.getText();
                } else if (thePickedObject instanceof BrowserVolumeObject) {
                    BrowserVolumeObject browservolumeobject = (BrowserVolumeObject) thePickedObject;
                    browservolumeobject.setUserName(userTF.getText());
                    browservolumeobject.setPassword(pswdTF.getText());
                } else if (thePickedObject instanceof BrowserUADirObject) {
                    thePickedObjectP.setUserName(userTF.getText());
                    thePickedObjectP.setPassword(pswdTF.getText());
                }
                // Checked apart from the chain above, so an RMAN object that also matches one of
                // those classes gets both its credentials and its catalog settings.
                if (thePickedObject instanceof BrowserOracleRMANObject) {
                    BrowserOracleRMANObject bRMANObject = (BrowserOracleRMANObject) thePickedObject;
                    bRMANObject.theOracleRMANData.isRMANCatalog = theRMANCatalogCB.getState();
                    bRMANObject.theOracleRMANData.theRManCatUser = theOwnerNameTF.getText();
                    bRMANObject.theOracleRMANData.theRManCatPassword = theOwnerPasswordTF.getText();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Removes the picked row so addRows can insert a fresh one at the same index.
            grid.deleteRows(1, rowPicked, 1);
            addRows();
            destroy();
        } else if (actionevent.getSource() == buttonAry[1]) {
            destroy();
        } else if (actionevent.getSource() == buttonAry[2]) {
            // Help shows the page keyed by this class name, but only when a help directory is set.
            // The dialog stays open either way.
            if (theBackupData.theHelpDir != null) {
                theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
            }
        }
    }

    /**
     * Every field the layout reads is set on each call, so reusing one constraints object carries
     * no values over from the previous component. The anchor is always 17 (WEST), with 5-pixel
     * side insets.
     */
    private void setGBC(Component component, GridBagLayout gridbaglayout, GridBagConstraints gridbagconstraints, int fill, double weightx, double weighty, int gridx, int gridy, int gridwidth, int gridheight) {
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = fill;
        gridbagconstraints.gridx = gridx;
        gridbagconstraints.gridy = gridy;
        gridbagconstraints.gridwidth = gridwidth;
        gridbagconstraints.gridheight = gridheight;
        gridbagconstraints.weightx = weightx;
        gridbagconstraints.weighty = weighty;
        gridbagconstraints.insets = new Insets(0, 5, 0, 5);
        gridbaglayout.setConstraints(component, gridbagconstraints);
    }

    /**
     * Shared by OK, Cancel and the close box; the children are removed before the dialog is
     * disposed.
     */
    public void destroy() {
        theBackupData = null;
        removeAll();
        dispose();
    }

    // Re-creates the picked grid row with the new user name and a masked password
    private void addRows() {
        // One resource set and one buffer are reused for all three cells, with the buffer emptied
        // between them.
        MlResources mlresources = new MlResources();
        Image image = thePickedObject.getImage();
        String s = thePickedObject.getName();
        grid.addRows(1, rowPicked, 1);
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(s);
        mlresources.clear();
        // Column 0 shows the object's name together with its image.
        mlresources.add("column", 0);
        mlresources.add("row", rowPicked);
        mlresources.add("cellType", 2);
        mlresources.add("cellRightBorderType", "BORDER_NONE");
        mlresources.add("cellResize", "BORDER_NONE");
        mlresources.add("cellString", stringbuffer);
        mlresources.add("cellImage", image);
        grid.setValues(mlresources);
        stringbuffer.delete(0, stringbuffer.length());
        // Column 1 shows the new user name, converted by CheyUtil.toDefaultEnc.
        stringbuffer.append(CheyUtil.toDefaultEnc(userTF.getText()));
        mlresources.add("column", 1);
        mlresources.add("row", rowPicked);
        mlresources.add("cellType", 0);
        mlresources.add("cellRightBorderType", "BORDER_NONE");
        mlresources.add("cellString", stringbuffer);
        grid.setValues(mlresources);
        stringbuffer.delete(0, stringbuffer.length());
        // Column 2 shows one asterisk per password character, so a six-character password appears
        // as six asterisks and the text itself never goes into the grid.
        for (int i = 0; i < pswdTF.getText().length(); i++) {
            stringbuffer.append('*');
        }
        mlresources.add("column", 2);
        mlresources.add("row", rowPicked);
        mlresources.add("cellType", 0);
        mlresources.add("cellRightBorderType", "BORDER_NONE");
        mlresources.add("cellString", stringbuffer);
        grid.setValues(mlresources);
        // Leaves the rebuilt row selected, with focus on its user name cell.
        grid.selectRow(rowPicked, true);
        grid.setFocus(rowPicked, 1);
    }
}
