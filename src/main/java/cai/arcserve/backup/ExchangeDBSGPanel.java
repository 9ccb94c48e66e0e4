/*
 * Builds an AWT form for an Exchange database-level job. The user either keeps the globally
 * scheduled backup method or picks one of four methods from a radio group. refresh binds the panel
 * to an ExchangeDBSGData object and syncs the controls to it. After that, itemStateChanged records
 * each user change in that object as a numeric method code. setBackupMethodsPanelStatus is shared
 * by both paths: it enables the radio group only while the global checkbox is cleared, and it
 * selects the button that matches the stored code. refresh has to run before any click reaches the
 * handlers, because they read and write the bound data object without checking it.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class ExchangeDBSGPanel extends Panel implements UpdatePanel, ItemListener {

    BackupData theBackupData;
    /**
     * Set only by refresh; both itemStateChanged and setBackupMethodsPanelStatus write method
     * codes and the global flag into this object.
     */
    ExchangeDBSGData theExchangeDBSGData;
    BrowserExchangeDBSGObject theExchangeDBSGObj;
    Label theSelectBackupMethodLabel;
    /**
     * This checkbox mirrors the data's USEGLOBAL flag: checked keeps the global method and
     * disables the radio group below it.
     */
    Checkbox theBackupMethod;
    LabelPanel theBackupMethodsPanel;
    CheckboxGroup theGroup;
    Checkbox theFullCB;
    Checkbox theCopyCB;
    Checkbox theIncrementalCB;
    Checkbox theDifferentialCB;
    WMLabel theFullBackupLabel;
    WMLabel theCopyBackupLabel;
    WMLabel theIncrementalBackupLabel;
    WMLabel theDifferentialBackupLabel;
    FormPanel theFormPanel;
    /**
     * Controls in the order they are added during init, handed to the form panel as its tab order:
     * the global checkbox, then Full, Copy, Incremental and Differential.
     */
    Vector theTabSeq = new Vector();

//----------------------------------------------------------------------//
    public ExchangeDBSGPanel(BackupData bd) {
        init(bd);
    }

//----------------------------------------------------------------------//
    protected void init(BackupData bd) {
        Debug.out(999, "ExchangeDBPanel::init() called");
        theBackupData = bd;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                new Insets(10, 10, 10, 10)));
        Panel thePillarPanel = new Panel();
        thePillarPanel.setLayout(new PillarLayout(5));
        theSelectBackupMethodLabel = new Label(StringSet.getString("Select.a.backup.method.for.your.database.level.backup.job"));
        theSelectBackupMethodLabel.setFont(BackupData.theDialogFont);
        thePillarPanel.add(theSelectBackupMethodLabel);
        theBackupMethod = new Checkbox(StringSet.getString("Use.globally.scheduled.backup.method"));
        theBackupMethod.setFont(BackupData.theDialogFont);
        // Starts checked to match the data class default of using the global method, which is why
        // every method control below is created disabled.
        theBackupMethod.setState(true);
        theTabSeq.addElement(theBackupMethod);
        thePillarPanel.add(theBackupMethod);
        // One constraints object is reused for every row. GridBagLayout.setConstraints copies it
        // at the moment of the call, so each row sets fill and insets again before registering its
        // component.
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        theBackupMethodsPanel = new LabelPanel(StringSet.getString("Backup.Methods"));
        theBackupMethodsPanel.setLayout(gridBag);
        theBackupMethodsPanel.setFont(BackupData.theDialogFont);
		//Full Backup Details
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 0;
        // REMAINDER ends the row after each component, so every radio button and every description
        // gets its own row, stacked in order.
        c.gridwidth = GridBagConstraints.REMAINDER;
        theGroup = new CheckboxGroup();
        // All four checkboxes share theGroup and so behave as radio buttons; Full starts selected.
        theFullCB = new Checkbox(StringSet.getString("Full.Backup"), theGroup, true);
        theFullCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theFullCB, c);
        theFullCB.setEnabled(false);
        theBackupMethodsPanel.add(theFullCB);
        theTabSeq.addElement(theFullCB);
        c.fill = GridBagConstraints.HORIZONTAL;
        // The 18-pixel left inset indents each description under its radio button; the next radio
        // button row resets the inset to zero.
        c.insets = new Insets(0, 18, 0, 0);
        theFullBackupLabel = new WMLabel(StringSet.getString("Backup.the.entire.mailbox"));
        theFullBackupLabel.setAlignment(10);
        theFullBackupLabel.setFont(BackupData.theDialogFont);
        theFullBackupLabel.setWidth(350);
        gridBag.setConstraints(theFullBackupLabel, c);
        theFullBackupLabel.setEnabled(false);
        theBackupMethodsPanel.add(theFullBackupLabel);
		//Copy Backup Details
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);
        theCopyCB = new Checkbox(StringSet.getString("Copy.Backup"), theGroup, false);
        theCopyCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theCopyCB, c);
        theCopyCB.setEnabled(false);
        theBackupMethodsPanel.add(theCopyCB);
        theTabSeq.addElement(theCopyCB);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 18, 0, 0);
        theCopyBackupLabel = new WMLabel(StringSet.getString("Same.as.Full.Backup.except.do.not.purge.log.files"));
        theCopyBackupLabel.setAlignment(10);
        theCopyBackupLabel.setFont(BackupData.theDialogFont);
        theCopyBackupLabel.setWidth(350);
        gridBag.setConstraints(theCopyBackupLabel, c);
        theCopyBackupLabel.setEnabled(false);
        theBackupMethodsPanel.add(theCopyBackupLabel);
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);
        theIncrementalCB = new Checkbox(StringSet.getString("Incremental.Backup"), theGroup, false);
        theIncrementalCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theIncrementalCB, c);
        theIncrementalCB.setEnabled(false);
        theBackupMethodsPanel.add(theIncrementalCB);
        theTabSeq.addElement(theIncrementalCB);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 18, 0, 0);
        theIncrementalBackupLabel = new WMLabel(StringSet.getString("Backup.only.changes.from.last.backup"));
        theIncrementalBackupLabel.setAlignment(10);
        theIncrementalBackupLabel.setFont(BackupData.theDialogFont);
        theIncrementalBackupLabel.setWidth(350);
        gridBag.setConstraints(theIncrementalBackupLabel, c);
        theIncrementalBackupLabel.setEnabled(false);
        theBackupMethodsPanel.add(theIncrementalBackupLabel);
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);
        theDifferentialCB = new Checkbox(StringSet.getString("Diffrential.Backup"), theGroup, false);
        theDifferentialCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theDifferentialCB, c);
        theDifferentialCB.setEnabled(false);
        theBackupMethodsPanel.add(theDifferentialCB);
        theTabSeq.addElement(theDifferentialCB);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 18, 0, 0);
        theDifferentialBackupLabel = new WMLabel(StringSet.getString("Backup.only.changes.from.last.full.backup"));
        theDifferentialBackupLabel.setAlignment(10);
        theDifferentialBackupLabel.setFont(BackupData.theDialogFont);
        theDifferentialBackupLabel.setWidth(350);
        gridBag.setConstraints(theDifferentialBackupLabel, c);
        theDifferentialBackupLabel.setEnabled(false);
        theBackupMethodsPanel.add(theDifferentialBackupLabel);
        // The titled group panel also starts disabled, so the whole block matches the checked
        // global box until refresh changes it.
        theBackupMethodsPanel.setEnabled(false);
        thePillarPanel.add(theBackupMethodsPanel);
        theFormPanel.add(thePillarPanel);
        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new BorderLayout());
        add("Center", theFormPanel);
        // Checkbox.setState does not fire item events in AWT, so only user clicks reach
        // itemStateChanged, never the programmatic updates in refresh or
        // setBackupMethodsPanelStatus.
        theBackupMethod.addItemListener(this);
        theFullCB.addItemListener(this);
        theCopyCB.addItemListener(this);
        theIncrementalCB.addItemListener(this);
        theDifferentialCB.addItemListener(this);
    }

    //----------------------------------------------------------------------//
    void setBackupMethodsPanelStatus(boolean iState) {
        theBackupMethodsPanel.setEnabled(iState);
        theFullCB.setEnabled(iState);
        theCopyCB.setEnabled(iState);
        theIncrementalCB.setEnabled(iState);
        theDifferentialCB.setEnabled(iState);
        theFullBackupLabel.setEnabled(iState);
        theCopyBackupLabel.setEnabled(iState);
        theIncrementalBackupLabel.setEnabled(iState);
        theDifferentialBackupLabel.setEnabled(iState);
        if (iState) {
            // The mapping is 64 Full, 128 Copy, 32768 Incremental, 67108864 Differential. These
            // must stay the same values that itemStateChanged writes. Any other stored value,
            // including the default 0, selects Full and stores its code.
            if (theExchangeDBSGData.getMethod() == 64) {
                theFullCB.setState(true);
            } else if (theExchangeDBSGData.getMethod() == 128) {
                theCopyCB.setState(true);
            } else if (theExchangeDBSGData.getMethod() == 32768) {
                theIncrementalCB.setState(true);
            } else if (theExchangeDBSGData.getMethod() == 67108864) {
                theDifferentialCB.setState(true);
            } else {
                theFullCB.setState(true);
                theExchangeDBSGData.setMethod(64);
            }
        } else {
            // Disabling only checks Full on screen and leaves the stored code untouched. A user's
            // earlier pick such as 128 therefore reappears as Copy when the global box is cleared
            // again.
            theFullCB.setState(true);
        }
    }

    //----------------------------------------------------------------------//
    public void itemStateChanged(ItemEvent e) {
        // Stays true unless the global box is checked, so the group's enabled state is always the
        // inverse of the stored global flag.
        boolean iStatus = true;
        if (e.getSource() == theBackupMethod) {
            theExchangeDBSGData.setUSEGLOBAL(theBackupMethod.getState());
            if (theExchangeDBSGData.getUSEGLOBAL() == true) {
                iStatus = false;
                setBackupMethodsPanelStatus(iStatus);
            } else {
                setBackupMethodsPanelStatus(iStatus);
            }
        } else if (e.getSource() == theFullCB) {
            if (theFullCB.getState()) {
                theExchangeDBSGData.setMethod(64);
            }
        } else if (e.getSource() == theCopyCB) {
            if (theCopyCB.getState()) {
                theExchangeDBSGData.setMethod(128);
            }
        } else if (e.getSource() == theIncrementalCB) {
            if (theIncrementalCB.getState()) {
                theExchangeDBSGData.setMethod(32768);
            }
        } else if (e.getSource() == theDifferentialCB) {
            if (theDifferentialCB.getState()) {
                theExchangeDBSGData.setMethod(67108864);
            }
        }
    }

    /*-- displayed names --*/
    //----------------------------------------------------------------------//
    public static final String name() {
        // Static, so the tab title can be fetched from the class without an instance.
        return StringSet.getString("ExchangeDB.Option");
    }

    //----------------------------------------------------------------------//
    public final void refresh(Object obj) {
        theExchangeDBSGData = (ExchangeDBSGData) obj;
        theExchangeDBSGData.isDirty = false;
        theBackupMethod.setState(theExchangeDBSGData.isUSEGLOBAL);
        if (theExchangeDBSGData.isUSEGLOBAL == true) {
            setBackupMethodsPanelStatus(false);
        } else {
            setBackupMethodsPanelStatus(true);
        }
    }

    //----------------------------------------------------------------------//
    public final void setFocus() {
    }
    // ---------------------------------------------------------------------//
}
