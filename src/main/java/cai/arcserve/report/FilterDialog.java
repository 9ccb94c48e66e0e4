/*
 * Shows a dialog for choosing how the log view is filtered: show everything, entries before a
 * date, entries after a date, entries between two dates, or (for activity logs only) a starting
 * job ID. Initial values come from the shared backEndManager.options map, where times are Integer
 * seconds, 0 means an unset time, -1 an unset job ID, and "choice" holds the mode code 0 to 4.
 * Selecting a radio box enables only the input that belongs to it. OK writes the chosen mode and
 * values back into options, restores the main frame, resets the log canvas and fires
 * "FilterChange"; Cancel and closing the window restore the frame without touching options.
 */
package cai.arcserve.report;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

public class FilterDialog extends Dialog implements ActionListener, ItemListener {
	BackEndManager backEndManager;
	/**
	 * True only when the active data's fileType is 4; when false, idCB gets no listener and jobTF
	 * is never created, so every use of jobTF is guarded by this flag.
	 */
	boolean isActivityLog = false;

	Button OKButton;
	Button CancelButton;
	Button HelpButton;

	CheckboxGroup checkboxGroup = new CheckboxGroup();
	/**
	 * All five boxes share checkboxGroup and so act as radio buttons; their labels are also
	 * matched in actionPerformed to work out the selected mode.
	 */
	Checkbox allCB = new Checkbox(RPStringSet.getString ("ShowAll"), checkboxGroup, true);
	Checkbox beforeCB = new Checkbox(RPStringSet.getString ("Before"), checkboxGroup, false);
	Checkbox afterCB = new Checkbox(RPStringSet.getString ("After"), checkboxGroup, false);
	Checkbox withinCB = new Checkbox(RPStringSet.getString ("Within"), checkboxGroup, false);
	Checkbox idCB = new Checkbox(RPStringSet.getString ("JobID"), checkboxGroup, false);

	Date today = new Date();
	DateSpinner beforeT;
	DateSpinner afterT;
	DateSpinner time1T;
	DateSpinner time2T;
	NumSpinner jobTF;

	public FilterDialog (Frame frame, String s, boolean modal, BackEndManager backEndManager) {
		// The modal argument is not passed on; false is always given to Dialog.
		super (frame, s, false);
		this.backEndManager = backEndManager;
		// With no active data the flag stays false and the job ID row is left out.
		if (backEndManager.activeData != null)
			isActivityLog = backEndManager.activeData.fileType == 4;
		// init must run before the listener registrations below, because it creates the three
		// buttons.
		init();
		// Closing the window does the same restore as Cancel and leaves options unchanged.
		addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent event) {
				FilterDialog.this.backEndManager.rpFrame.rpTopPanel.setEnabled (true);
				FilterDialog.this.backEndManager.rpFrame.sendItem.setEnabled (true);
				FilterDialog.this.backEndManager.changeCursor (Frame.DEFAULT_CURSOR);
				setVisible(false);
				dispose();
				removeWindowListener (this);
			}
		});

		allCB.addItemListener (this);
		beforeCB.addItemListener (this);
		afterCB.addItemListener (this);
		withinCB.addItemListener (this);
		if (isActivityLog)
			idCB.addItemListener (this);

		OKButton.addActionListener (this);
		CancelButton.addActionListener (this);
		HelpButton.addActionListener (this);
	}

	public void init () {
		setBackground (Color.lightGray);
		setFont (GlobalSetting.theDialogFont);

		LogData activeData = (LogData) backEndManager.activeData;
		today = new Date ();
		Integer integer;
		// A missing or non-Integer "startTime" would throw here. When it is 0, "after" defaults to
		// now and the range start to six days earlier (6*24*3600*1000L = 518,400,000 ms).
		if ( (integer = (Integer) backEndManager.options.get ("startTime")).intValue() == 0) {
			afterT = new DateSpinner (today);
			time1T = new DateSpinner (new Date(today.getTime() - 6 * 24 * 3600 * 1000L));
		}
		else {
			// Stored seconds are multiplied as a long, so 1,000,000,000 s becomes
			// 1,000,000,000,000 ms without int overflow.
			afterT = new DateSpinner (new Date (integer.longValue() * 1000));
			time1T = new DateSpinner (new Date (integer.longValue() * 1000));
		}

		// An unset end time makes both "before" and the range end default to now.
		if ( (integer = (Integer) backEndManager.options.get ("endTime")).intValue() == 0) {
			beforeT = new DateSpinner (today);
			time2T = new DateSpinner (today);
		}
		else {
			beforeT = new DateSpinner (new Date (integer.longValue() * 1000));
			time2T = new DateSpinner (new Date (integer.longValue() * 1000));
		}

		LabelPanel allPanel = new LabelPanel ("");
		allPanel.setOuterMargin (new Insets (10, 10, 10, 10));
		GridBagLayout gridbag = new GridBagLayout();
		allPanel.setLayout(gridbag);
		GridBagConstraints gbc = new GridBagConstraints();

		// Grid columns: boxes at 0, date spinners at 2, the "And" label at 4, the second range
		// spinner at 5; each row is one mode.
		setGBC (allCB, gridbag, gbc, GridBagConstraints.NONE, 0, 0, 2, 1);
		allPanel.add (allCB);
		setGBC (beforeCB, gridbag, gbc, GridBagConstraints.NONE, 0, 1, 2, 1);
		allPanel.add (beforeCB);
		setGBC (beforeT, gridbag, gbc, GridBagConstraints.NONE, 2, 1, 2, 1);
		allPanel.add (beforeT);
		setGBC (afterCB, gridbag, gbc, GridBagConstraints.NONE, 0, 2, 2, 1);
		allPanel.add (afterCB);
		setGBC (afterT, gridbag, gbc, GridBagConstraints.NONE, 2, 2, 2, 1);
		allPanel.add (afterT);
		setGBC (withinCB, gridbag, gbc, GridBagConstraints.NONE, 0, 3, 2, 1);
		allPanel.add (withinCB);
		setGBC (time1T, gridbag, gbc, GridBagConstraints.NONE, 2, 3, 2, 1);
		allPanel.add (time1T);
		Label label = new Label (RPStringSet.getString ("And"));
		setGBC (label, gridbag, gbc, GridBagConstraints.NONE, 4, 3, 1, 1);
		allPanel.add (label);
		setGBC (time2T, gridbag, gbc, GridBagConstraints.NONE, 5, 3, 2, 1);
		allPanel.add (time2T);

		if (isActivityLog) {
			// -1 means no stored job ID, so the spinner starts at 1; its minimum is set to 1
			// either way.
			if ((integer = (Integer) backEndManager.options.get("startJobID")).intValue() == -1) {
				jobTF = new NumSpinner(1, 8);
			}
			else {
				jobTF = new NumSpinner(integer.intValue(), 8);
			}
			jobTF.setMin(1);

			setGBC (idCB, gridbag, gbc, GridBagConstraints.NONE, 0, 4, 2, 1);
			allPanel.add (idCB);
			setGBC (jobTF, gridbag, gbc, GridBagConstraints.NONE, 3, 4, 2, 1);
			allPanel.add (jobTF);
		}

		// to show Buttons: OK, Cancel, Help
		OKButton = new Button (RPStringSet.getString ("OK"));
		CancelButton = new Button (RPStringSet.getString ("Cancel"));
		HelpButton = new Button (RPStringSet.getString ("Help"));
		FormPanel fp = CheyUtil.createButtonFormPanel (new Button [] {OKButton, CancelButton, HelpButton});
		Panel p = new Panel();
		p.setLayout (new PillarLayout (new Insets (10, 5, 10, 5)));
		p.add (fp);

		// The GridBagLayout set here is replaced by the BorderLayout set just after, which decides
		// the final arrangement.
		setLayout (gridbag);
		setGBC (allPanel, gridbag, gbc, GridBagConstraints.NONE, 0, 0, 1, 1);
		add (allPanel);
		setGBC (p, gridbag, gbc, GridBagConstraints.NONE, 0, 1, 1, 1);
		add (allPanel);
		add (p);
		// end of show Buttons

		setLayout (new BorderLayout());
		// Adding a component that is already in this container removes it first, so allPanel and p
		// end up only in Center and South.
		add ("Center", allPanel);
		add ("South", p);

		// Restores the selection and enabled inputs for the stored mode; a value outside 0 to 4
		// leaves allCB selected with every input still enabled.
		int choice = ((Integer) backEndManager.options.get("choice")).intValue();
		Debug.out (0x10000000, "FilterDialog init() -- choice is " + choice);
		if (choice == 0) {
			checkboxGroup.setSelectedCheckbox (allCB);
			beforeT.setEnabled (false);
			afterT.setEnabled (false);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (choice == 1) {
			checkboxGroup.setSelectedCheckbox (beforeCB);
			beforeT.setEnabled (true);
			afterT.setEnabled (false);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (choice == 2) {
			checkboxGroup.setSelectedCheckbox (afterCB);
			beforeT.setEnabled (false);
			afterT.setEnabled (true);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (choice == 3) {
			checkboxGroup.setSelectedCheckbox (withinCB);
			beforeT.setEnabled (false);
			afterT.setEnabled (false);
			time1T.setEnabled (true);
			time2T.setEnabled (true);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (choice == 4) {
			// A stored job ID mode is invalid without an activity log, so it falls back to mode 0
			// and writes 0 back into options.
			if (isActivityLog) {
				checkboxGroup.setSelectedCheckbox (idCB);
				beforeT.setEnabled (false);
				afterT.setEnabled (false);
				time1T.setEnabled (false);
				time2T.setEnabled (false);
				jobTF.setEnabled (true);
			}
			else {
				backEndManager.options.put ("choice", new Integer(0));
				checkboxGroup.setSelectedCheckbox (allCB);
				beforeT.setEnabled (false);
				afterT.setEnabled (false);
				time1T.setEnabled (false);
				time2T.setEnabled (false);
			}
		}

		// The dialog is sized to its preferred size and centred over the main frame.
		pack();
		setSize (getPreferredSize());
		CheyUtil.centerWindow (this, backEndManager.rpFrame);
	}

	/**
	 * One shared GridBagConstraints is reused for every component; each field is reassigned on
	 * each call, and setConstraints stores its own copy, so values never carry over between
	 * components.
	 */
	private void setGBC (Component com, GridBagLayout gbl, GridBagConstraints gbc,
				int fill, double wx, double wy, int gx, int gy, int gw, int gh) {
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = gx; gbc.gridy = gy;
		gbc.weightx = wx; gbc.weighty = wy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbl.setConstraints (com, gbc);
	}

	/**
	 * Shorthand for components that need no extra space: both weights are 0.
	 */
	private void setGBC (Component com, GridBagLayout gbl, GridBagConstraints gbc,
				int fill, int gx, int gy, int gw, int gh) {
		setGBC (com, gbl, gbc, fill, 0, 0, gx, gy, gw, gh);
	}

	// implement ItemListener
	public void itemStateChanged (ItemEvent event) {
		// Mirrors the mode block in init, enabling only the input for the selected box; the idCB
		// branch can only run for activity logs, since only then is the listener added.
		if (event.getSource() == allCB) {
			beforeT.setEnabled (false);
			afterT.setEnabled (false);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (event.getSource() == beforeCB) {
			beforeT.setEnabled (true);
			afterT.setEnabled (false);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (event.getSource() == afterCB) {
			beforeT.setEnabled (false);
			afterT.setEnabled (true);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (event.getSource() == withinCB) {
			beforeT.setEnabled (false);
			afterT.setEnabled (false);
			time1T.setEnabled (true);
			time2T.setEnabled (true);
			if (isActivityLog)
				jobTF.setEnabled (false);
		}
		else if (event.getSource() == idCB) {
			beforeT.setEnabled (false);
			afterT.setEnabled (false);
			time1T.setEnabled (false);
			time2T.setEnabled (false);
			if (isActivityLog) {
				jobTF.setEnabled (true);
			}
		}
	}

	// implement ActionListener
	public void actionPerformed (ActionEvent event) {
		if (event.getSource() == OKButton) {
			long time1, time2;
			// The mode is found by comparing the selected label with the localized strings. If
			// none matches, options stay as they were but the dialog still closes and fires
			// "FilterChange".
			String s = checkboxGroup.getSelectedCheckbox().getLabel();
			if (s.equals (RPStringSet.getString ("ShowAll")))
				backEndManager.options.put ("choice", new Integer (0));
			else if (s.equals (RPStringSet.getString ("Before"))) {
				// Milliseconds are turned into seconds and raised to at least 200000, so a value
				// giving 150000 s is stored as 200000.
				time1 = beforeT.getDate().getTime()/1000;
				if (time1 < 200000)
					time1 = 200000;
				// "Before" updates only endTime; startTime keeps its old value. The int cast keeps
				// only the low 32 bits of values above Integer.MAX_VALUE.
				backEndManager.options.put ("endTime", new Integer ((int) time1));
				backEndManager.options.put ("choice", new Integer (1));
			}
			else if (s.equals (RPStringSet.getString ("After"))) {
				time1 = afterT.getDate().getTime()/1000;
				if (time1 < 200000)
					time1 = 200000;
				// "After" updates only startTime and leaves endTime as it was.
				backEndManager.options.put ("startTime", new Integer ((int) time1));
				backEndManager.options.put ("choice", new Integer (2));
			}
			else if (s.equals (RPStringSet.getString ("Within"))) {
				time1 = (int) (time1T.getDate().getTime()/1000);
				time2 = (int) (time2T.getDate().getTime()/1000);
				if (time1 < 200000)
					time1 = 200000;
				if (time2 < 200000)
					time2 = 200000;
				// The range bounds are put in order: 500000 and 300000 are stored as start 300000
				// and end 500000.
				if (time1 > time2) {
					long tmp = time1;
					time1 = time2;
					time2 = tmp;
				}
				backEndManager.options.put ("startTime", new Integer ((int) time1));
				backEndManager.options.put ("endTime", new Integer ((int) time2));
				backEndManager.options.put ("choice", new Integer (3));
			}
			else if (s.equals (RPStringSet.getString ("JobID"))) {
				// Job ID mode stores only startJobID; the stored times are left alone.
				int jid = jobTF.getNum();
				backEndManager.options.put ("startJobID", new Integer(jid));
				backEndManager.options.put ("choice", new Integer (4));
			}

			// Re-enables the main frame's top panel and send item and restores the cursor, the
			// same steps as Cancel and window close.
			backEndManager.rpFrame.rpTopPanel.setEnabled (true);
			backEndManager.rpFrame.sendItem.setEnabled (true);
			backEndManager.changeCursor (Frame.DEFAULT_CURSOR);
			setVisible (false);
			dispose();
			// firstTime is set before the repaint and before "FilterChange" is fired, so the
			// canvas redraws from a fresh state for the new filter.
			backEndManager.logPanel.theLogCanvas.firstTime = true;
			backEndManager.logPanel.theLogCanvas.repaint();
			backEndManager.triggerEvent ("FilterChange", null);
		}
		else if (event.getSource() == CancelButton) {
			backEndManager.rpFrame.rpTopPanel.setEnabled (true);
			backEndManager.rpFrame.sendItem.setEnabled (true);
			backEndManager.changeCursor (Frame.DEFAULT_CURSOR);
			setVisible (false);
			dispose();
		}
		else if (event.getSource() == HelpButton) {
			// Help is looked up by this class's full name with topic "0"; the dialog stays open.
			backEndManager.helpDir.showDocument (getClass().getName(), "0");
		}
	}

	/**
	 * Drops the references and listeners held by the dialog, then empties and disposes it.
	 */
	public void destroy() {
		Debug.out (0x40000000, getClass().getName() + "destory(): Called");
		backEndManager = null;
		if (OKButton != null) {
			OKButton.removeActionListener (this);
			OKButton = null;
		}
		if (CancelButton != null) {
			CancelButton.removeActionListener (this);
			CancelButton = null;
		}
		if (HelpButton != null) {
			HelpButton.removeActionListener (this);
			HelpButton = null;
		}
		checkboxGroup = null;
		allCB.removeItemListener (this);
		beforeCB.removeItemListener (this);
		afterCB.removeItemListener (this);
		withinCB.removeItemListener (this);
		try {
			// This runs whether or not idCB's listener was added; any exception is printed and
			// cleanup continues.
			idCB.removeItemListener (this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		today = null;
		beforeT = null;
		afterT = null;
		time1T = null;
		time2T = null;
		jobTF = null;

		removeAll();
		dispose();
	}
}
