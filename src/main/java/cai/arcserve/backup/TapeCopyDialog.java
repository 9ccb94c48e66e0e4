/*
 * Shows the tape copy settings as three tabs, full, diff/inc and misc, each a panel built from the
 * shared BackupData. Showing the dialog refreshes every panel from its data. Button 1 writes each
 * panel's choices back, updates the copy-after-backup checkbox on the destination panel and checks
 * the pool names before closing; button 2 closes, and button 3 opens help for the visible tab.
 * destroy drops references and disposes the window.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class TapeCopyDialog extends ButtonDialog {

	BackupData theBackupData;

	FormPanel theFormPanel;

	/**
	 * Maps each tab title to true; every tab is marked as initialized when it is added in init.
	 */
	Hashtable theTabsInitialized = new Hashtable();

	TapeCopyFullPanel fullPanel;

	TapeCopyIncPanel incPanel;

	TapeCopyMiscPanel miscPanel;

	TapeCopyData theTapeCopyData;
	
	Dimension theDimension = null;

	public TapeCopyDialog(Frame theParent, String title, boolean modal, BackupData theData) {
		super(theParent, title, modal);
		init(theData);
	}

	private void init(BackupData theData) {
		this.theBackupData = theData;
		Panel topPanel = new Panel();

		topPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 10, 10)));

		setBackground(Color.lightGray);

		fullPanel = new TapeCopyFullPanel(theBackupData);
		incPanel = new TapeCopyIncPanel(theBackupData);
		miscPanel = new TapeCopyMiscPanel(theBackupData);
		MlTabPanel tabPanel = new MlTabPanel();
		tabPanel.setValue("highlightThickness", 0);
		tabPanel.setValue("marginHeight", 2);
		tabPanel.setValue("marginWidth", 10);

		tabPanel.setValue("tabFont", BackupData.theDialogFont);

		// Tab titles come from StringSet, so the same localized strings serve as keys here and as
		// labels below.
		theTabsInitialized.put(StringSet.getString("Full.Backup"), new Boolean(true));
		tabPanel.add(StringSet.getString("Full.Backup"), fullPanel);

		theTabsInitialized.put(StringSet.getString("Diff.Inc.Backup"), new Boolean(true));
		tabPanel.add(StringSet.getString("Diff.Inc.Backup"), incPanel);

		theTabsInitialized.put(StringSet.getString("Misc"), new Boolean(true));
		tabPanel.add(StringSet.getString("Misc"), miscPanel);

		topPanel.add(tabPanel);

		add("Center", topPanel);

		addButtonTabSeq();

		setTabSeq();

		// pack sizes the window first, then setSize applies getPreferredSize, which adds the 40
		// pixels of extra height.
		pack();
		setSize(getPreferredSize());
	}

	public Dimension getPreferredSize() {
		Dimension fff = super.getPreferredSize();

		return new Dimension(fff.width, fff.height + 40);
	}

	public void setVisible(boolean b) {
		if(b) {
			// Each panel is refreshed from its own data object every time the dialog is shown, so
			// earlier unsaved edits are replaced.
			fullPanel.refresh(fullPanel.theTapeCopyData);
			incPanel.refresh(incPanel.theTapeCopyData);
				miscPanel.refresh(miscPanel.theTapeCopyData);
		}
		super.setVisible(b);
	}

	public void actionPerformed(ActionEvent evt) {
		if(getButtonNo(evt) == 1) {
			// All three panels save their choices before the checks below read the data.
			fullPanel.setUserSelection();
			incPanel.setUserSelection();
			miscPanel.setUserSelection();
			// When either full or diff/inc copying is on, the copy-after-backup checkbox is
			// disabled; otherwise it is enabled again.
			if(fullPanel.theTapeCopyData.enableFull || fullPanel.theTapeCopyData.enableDiffInc) {
				theBackupData.theDestinationPanel.theCopyAfterBackupCB.setEnabled(false);
			}
			else {
				theBackupData.theDestinationPanel.theCopyAfterBackupCB.setEnabled(true);
			}
			
			// With both GFS prefixes chosen and both sections enabled, differing pool names
			// (ignoring case) show a message and return, leaving the dialog open with the saved
			// choices.
			if (fullPanel.theTapeCopyData.isGFSFullPoolPrefix && incPanel.theTapeCopyData.isGFSDiffIncPoolPrefix
					&& fullPanel.theTapeCopyData.enableFull && fullPanel.theTapeCopyData.enableDiffInc
					&& !(fullPanel.theTapeCopyData.fullMediaPoolName.equalsIgnoreCase(incPanel.theTapeCopyData.diffIncMediaPoolName))) {
	        	MsgBox msgBox = new MsgBox(this, getTitle(), 3, StringSet.getString("Full.GFS.MediaPool.Prefix.Should.be.same.as.Diff.Inc"), true);
	        	msgBox.setVisible(true);
	    		return;
			}
			setVisible(false);
		} else if(getButtonNo(evt) == 2) {
			setVisible(false);
		} else if(getButtonNo(evt) == 3) {
			// Help topic "0", "1" or "2" follows the visible tab, falling back to "0".
			String topic = "0";

			if(fullPanel.isVisible()) {
				topic = "0";
			} else if(incPanel.isVisible()) {
				topic = "1";
			} else if(miscPanel.isVisible()) {
				topic = "2";
			}

			theBackupData.theHelpDir.showDocument(this.getClass().getName(), topic);
		}
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName()
				+ " destory(): Called");

		// References are cleared before the superclass destroy and dispose release the window.
		theBackupData = null;
		theFormPanel = null;
		theDimension = null;
		removeAll();

		super.destroy();
		dispose();
	}

}
