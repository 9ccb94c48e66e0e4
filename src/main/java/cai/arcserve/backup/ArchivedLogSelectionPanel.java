/*
 * Builds an AWT panel that lets the user choose which archived logs a job covers, using one of
 * five mutually exclusive modes, and keeps an ArchivedLogSelectionData object in step with it.
 * init lays the widgets out on a seven-row grid, appends each input widget to the caller's
 * tab-order vector and wires three kinds of listeners. refresh must then bind a data object, since
 * every listener writes into theData. Choosing a mode box runs setAppearance, which enables only
 * that mode's fields, and records the mode; text, date and time edits copy their value into the
 * matching data field and set isDirty. The backup or restore mode flag changes the first box's
 * label and whether "everything" is stored as AL_ALL or AL_NONE.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * The panel is its own TextListener for the pattern, SCN, log sequence and thread text fields,
 * while the two inner handler classes take checkbox and spinner events.
 */
public class ArchivedLogSelectionPanel extends LabelPanel implements TextListener
{
	int theMode = 0; /* 0: backup ; 1: Restore */
	/**
	 * Data object bound by refresh and then edited in place by every listener; it stays null until
	 * refresh runs.
	 */
	ArchivedLogSelectionData theData;

	/**
	 * Column widths for text fields; TEXTFIELD_LONG sizes the four numeric range fields.
	 */
	public static int TEXTFIELD_SHORT = 5;
	public static int TEXTFIELD_LONG = 10;

	Label theThreadLB;

	NumSpinner theThreadNS;

	/**
	 * Text field inside theThreadNS, kept so the panel can listen to it and set the thread number
	 * on it directly.
	 */
	TextField theThreadTF;

	/**
	 * Groups the five mode checkboxes so they behave as radio buttons: selecting one deselects the
	 * others.
	 */
	CheckboxGroup theGroup;

	Checkbox theAllCB;

	Checkbox theSCNBasedCB;

	Checkbox thePatternBasedCB;

	Checkbox theTimeBasedCB;

	Checkbox theLogSequenceBasedCB;

	Label thePatternLB;

	TextField thePatternTF;

	Label theTimeFromLB;

	DateSpinner theFromDateDS;

	TimeSpinner theFromTimeTS;

	Label theTimeUntilLB;

	DateSpinner theUntilDateDS;

	TimeSpinner theUntilTimeTS;

	Label theFromSCNLB;

	/**
	 * The four range fields are NullLongTextField, so refresh and textValueChanged move their
	 * values as numbers through setNum and getNum.
	 */
	NullLongTextField theFromSCNTF;

	Label theUntilSCNLB;

	NullLongTextField theUntilSCNTF;

	Label theFromLogSeqLB;

	NullLongTextField theFromLogSeqTF;

	Label theUntilLogSeqLB;

	NullLongTextField theUntilLogSeqTF;

	/**
	 * Caller-owned list to which init appends each focusable widget in creation order; labels are
	 * never added.
	 */
	Vector theTabSeq = null;

	/**
	 * The mode is stored before init runs because init picks labels by it, and _tabSeq must be
	 * non-null because init appends to it straight away.
	 */
	public ArchivedLogSelectionPanel(int _mode, Vector _tabSeq)
	{
		super(StringSet.getString("Archived.logs.selection"));
		theMode = _mode;
		theTabSeq = _tabSeq;
		init();
	} // constructor

	/**
	 * Builds the grid row by row. Columns 0 to 2 hold the All, pattern and time choices; columns 3
	 * and 4 hold the thread, SCN and log sequence choices, reaching down to row 6. A fresh
	 * GridBagConstraints is made for each widget so settings such as insets do not carry over to
	 * the next one.
	 */
	public void init()
	{
		theGroup = new CheckboxGroup();

		GridBagLayout gbLayout = new GridBagLayout();
		this.setLayout(gbLayout);
		GridBagConstraints gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 3;
		gbCon.gridx = 0;
		gbCon.gridy = 0;
		// In restore mode the first box means skipping archived logs rather than taking all of
		// them, which matches the AL_NONE value stored for it.
		if (theMode == 0)
			theAllCB = new Checkbox(StringSet.getString("All"), theGroup, true);
		else
			theAllCB = new Checkbox(StringSet.getString("Do.not.restore"),
					theGroup, true);
		gbLayout.setConstraints(theAllCB, gbCon);
		this.add(theAllCB);
		theTabSeq.add(theAllCB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 3;
		gbCon.gridy = 0;
		theThreadLB = new Label(StringSet.getString("Thread"));
		gbLayout.setConstraints(theThreadLB, gbCon);
		this.add(theThreadLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 4;
		gbCon.gridy = 0;
		theThreadNS = new NumSpinner("1", 3);
		theThreadTF = theThreadNS.getTextField();
		// The spinner limits the thread number to the range 1 to 255.
		theThreadNS.setMin(1);
		theThreadNS.setMax(255);
		gbLayout.setConstraints(theThreadNS, gbCon);
		this.add(theThreadNS);
		theTabSeq.add(theThreadNS);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 3;
		gbCon.gridx = 0;
		gbCon.gridy = 1;
		// Restore mode uses a different label string for the pattern option.
		String checkBoxStrArr = StringSet.getString("Pattern.based");
		if (this.theMode == 1)// for Restore
		{
			checkBoxStrArr = StringSet.getString("Pattern.based.8i");
		}
		thePatternBasedCB = new Checkbox(checkBoxStrArr, theGroup, false);
		gbLayout.setConstraints(thePatternBasedCB, gbCon);
		this.add(thePatternBasedCB);
		theTabSeq.add(thePatternBasedCB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 2;
		gbCon.gridx = 3;
		gbCon.gridy = 1;
		theSCNBasedCB = new Checkbox(StringSet.getString("SCN.based"),
				theGroup, false);
		gbLayout.setConstraints(theSCNBasedCB, gbCon);
		this.add(theSCNBasedCB);
		theTabSeq.add(theSCNBasedCB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 0;
		gbCon.gridy = 2;
		// The BACK_IN left inset indents each sub-field label under its mode checkbox.
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		thePatternLB = new Label(StringSet.getString("Pattern"));
		gbLayout.setConstraints(thePatternLB, gbCon);
		this.add(thePatternLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 2;
		gbCon.gridx = 1;
		gbCon.gridy = 2;
		thePatternTF = new TextField("", 15);
		gbLayout.setConstraints(thePatternTF, gbCon);
		this.add(thePatternTF);
		theTabSeq.add(thePatternTF);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 3;
		gbCon.gridy = 2;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theFromSCNLB = new Label(StringSet.getString("From.scn"));
		gbLayout.setConstraints(theFromSCNLB, gbCon);
		this.add(theFromSCNLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 4;
		gbCon.gridy = 2;
		theFromSCNTF = new NullLongTextField("", TEXTFIELD_LONG);
		// The same upper bound is set on all four range fields; only theUntilLogSeqTF also gets a
		// lower bound.
		theFromSCNTF.setMax(4294967295L);// 2**32 -1
		gbLayout.setConstraints(theFromSCNTF, gbCon);
		this.add(theFromSCNTF);
		theTabSeq.add(theFromSCNTF);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 3;
		gbCon.gridx = 0;
		gbCon.gridy = 3;
		theTimeBasedCB = new Checkbox(StringSet.getString("Time.based"),
				theGroup, false);
		gbLayout.setConstraints(theTimeBasedCB, gbCon);
		this.add(theTimeBasedCB);
		theTabSeq.add(theTimeBasedCB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 3;
		gbCon.gridy = 3;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theUntilSCNLB = new Label(StringSet.getString("Until.scn"));
		gbLayout.setConstraints(theUntilSCNLB, gbCon);
		this.add(theUntilSCNLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 4;
		gbCon.gridy = 3;
		theUntilSCNTF = new NullLongTextField("", TEXTFIELD_LONG);
		theUntilSCNTF.setMax(4294967295L);// 2**32 -1
		gbLayout.setConstraints(theUntilSCNTF, gbCon);
		this.add(theUntilSCNTF);
		theTabSeq.add(theUntilSCNTF);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 0;
		gbCon.gridy = 4;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theTimeFromLB = new Label(StringSet.getString("From"));
		gbLayout.setConstraints(theTimeFromLB, gbCon);
		this.add(theTimeFromLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 1;
		gbCon.gridy = 4;
		theFromDateDS = new DateSpinner();
		gbLayout.setConstraints(theFromDateDS, gbCon);
		this.add(theFromDateDS);
		theTabSeq.add(theFromDateDS);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 2;
		gbCon.gridy = 4;
		// Time spinners get both a left and a right inset, which separates them from the date
		// spinner and from the right-hand column.
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0,
				OracleRMANAdvancedPanel.BACK_IN);
		theFromTimeTS = new TimeSpinner(10, 12);
		gbLayout.setConstraints(theFromTimeTS, gbCon);
		this.add(theFromTimeTS);
		theTabSeq.add(theFromTimeTS);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 2;
		gbCon.gridx = 3;
		gbCon.gridy = 4;
		theLogSequenceBasedCB = new Checkbox(StringSet
				.getString("Log.sequence.based"), theGroup, false);
		gbLayout.setConstraints(theLogSequenceBasedCB, gbCon);
		this.add(theLogSequenceBasedCB);
		theTabSeq.add(theLogSequenceBasedCB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 0;
		gbCon.gridy = 5;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theTimeUntilLB = new Label(StringSet.getString("Until"));
		gbLayout.setConstraints(theTimeUntilLB, gbCon);
		this.add(theTimeUntilLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 1;
		gbCon.gridy = 5;
		theUntilDateDS = new DateSpinner();
		gbLayout.setConstraints(theUntilDateDS, gbCon);
		this.add(theUntilDateDS);
		theTabSeq.add(theUntilDateDS);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 2;
		gbCon.gridy = 5;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0,
				OracleRMANAdvancedPanel.BACK_IN);
		theUntilTimeTS = new TimeSpinner(10, 12);
		gbLayout.setConstraints(theUntilTimeTS, gbCon);
		this.add(theUntilTimeTS);
		theTabSeq.add(theUntilTimeTS);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 3;
		gbCon.gridy = 5;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theFromLogSeqLB = new Label(StringSet.getString("From.log.seq"));
		gbLayout.setConstraints(theFromLogSeqLB, gbCon);
		this.add(theFromLogSeqLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 4;
		gbCon.gridy = 5;
		theFromLogSeqTF = new NullLongTextField("", TEXTFIELD_LONG);
		theFromLogSeqTF.setMax(4294967295L);// 2**32 -1
		gbLayout.setConstraints(theFromLogSeqTF, gbCon);
		this.add(theFromLogSeqTF);
		theTabSeq.add(theFromLogSeqTF);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 3;
		gbCon.gridy = 6;
		gbCon.insets = new Insets(0, OracleRMANAdvancedPanel.BACK_IN, 0, 0);
		theUntilLogSeqLB = new Label(StringSet.getString("Until.log.seq"));
		gbLayout.setConstraints(theUntilLogSeqLB, gbCon);
		this.add(theUntilLogSeqLB);

		gbCon = new GridBagConstraints();
		gbCon.anchor = GridBagConstraints.WEST;
		gbCon.gridheight = 1;
		gbCon.gridwidth = 1;
		gbCon.gridx = 4;
		gbCon.gridy = 6;
		theUntilLogSeqTF = new NullLongTextField("", TEXTFIELD_LONG);
		// Only the until log sequence field has a minimum of 1; no minimum is set here on the
		// other range fields.
		theUntilLogSeqTF.setMin(1L);
		theUntilLogSeqTF.setMax(4294967295L);// 2**32 -1
		gbLayout.setConstraints(theUntilLogSeqTF, gbCon);
		this.add(theUntilLogSeqTF);
		theTabSeq.add(theUntilLogSeqTF);

		// One shared item handler serves all five mode boxes and tells them apart by event source.
		ItemEventHandler itemEvHandler = new ItemEventHandler();
		theAllCB.addItemListener(itemEvHandler);
		thePatternBasedCB.addItemListener(itemEvHandler);
		theTimeBasedCB.addItemListener(itemEvHandler);
		theSCNBasedCB.addItemListener(itemEvHandler);
		theLogSequenceBasedCB.addItemListener(itemEvHandler);

		// The panel itself handles text changes for the pattern field, the four range fields and
		// the thread field inside the spinner.
		thePatternTF.addTextListener(this);
		theFromSCNTF.addTextListener(this);
		theUntilSCNTF.addTextListener(this);
		theFromLogSeqTF.addTextListener(this);
		theUntilLogSeqTF.addTextListener(this);
		theThreadTF.addTextListener(this);

		// Date and time spinners report changes through action events, which a separate shared
		// handler processes.
		ActionEventHandler actionEHandler = new ActionEventHandler();
		theFromDateDS.addActionListener(actionEHandler);
		theUntilDateDS.addActionListener(actionEHandler);
		theFromTimeTS.addActionListener(actionEHandler);
		theUntilTimeTS.addActionListener(actionEHandler);
	} // init()

	/**
	 * Checks the box for the given mode and enables only that mode's field group. The method does
	 * not write theData; the item handler and refresh do that. A value matching none of the six
	 * constants changes nothing.
	 */
	public void setAppearance(int whichSelected)
	{
		if (whichSelected == ArchivedLogSelectionData.AL_ALL)
		{
			// special
			theAllCB.setState(true);
			this.setPattenState(false);
			this.setTimeState(false);
			this.setSCNState(false);
			this.setLogState(false);
		}
		else if (whichSelected == ArchivedLogSelectionData.AL_PATTERN)
		{
			thePatternBasedCB.setState(true);
			this.setPattenState(true);
			this.setTimeState(false);
			this.setSCNState(false);
			this.setLogState(false);
		}
		else if (whichSelected == ArchivedLogSelectionData.AL_TIME)
		{
			theTimeBasedCB.setState(true);
			this.setPattenState(false);
			this.setTimeState(true);
			this.setSCNState(false);
			this.setLogState(false);
		}
		else if (whichSelected == ArchivedLogSelectionData.AL_SCN)
		{
			theSCNBasedCB.setState(true);
			this.setPattenState(false);
			this.setTimeState(false);
			this.setSCNState(true);
			this.setLogState(false);
		}
		else if (whichSelected == ArchivedLogSelectionData.AL_LOGSEQ)
		{
			theLogSequenceBasedCB.setState(true);
			this.setPattenState(false);
			this.setTimeState(false);
			this.setSCNState(false);
			this.setLogState(true);
		}
		else if (whichSelected == ArchivedLogSelectionData.AL_NONE)
		{
			// special
			theAllCB.setState(true);
			this.setPattenState(false);
			this.setTimeState(false);
			this.setSCNState(false);
			this.setLogState(false);
		}
	} // setAppearance()

	/**
	 * Enables or disables the pattern label and field together; the time, SCN and log sequence
	 * setters below work the same way on their own widgets.
	 */
	public void setPattenState(boolean b)
	{
		thePatternLB.setEnabled(b);
		thePatternTF.setEnabled(b);
	}

	public void setTimeState(boolean b)
	{
		theTimeFromLB.setEnabled(b);
		theTimeUntilLB.setEnabled(b);
		theFromDateDS.setEnabled(b);
		theFromTimeTS.setEnabled(b);
		theUntilDateDS.setEnabled(b);
		theUntilTimeTS.setEnabled(b);
	}

	public void setSCNState(boolean b)
	{
		theFromSCNLB.setEnabled(b);
		theUntilSCNLB.setEnabled(b);
		theFromSCNTF.setEnabled(b);
		theUntilSCNTF.setEnabled(b);
	}

	public void setLogState(boolean b)
	{
		theFromLogSeqLB.setEnabled(b);
		theUntilLogSeqLB.setEnabled(b);
		theFromLogSeqTF.setEnabled(b);
		theUntilLogSeqTF.setEnabled(b);
	}

	/**
	 * Binds _data as the object that all listeners write to, clears its dirty flag, and then
	 * copies every stored value into the widgets. The mode's "everything" value is normalised
	 * first. For example, a restore panel given AL_ALL rewrites it to AL_NONE, and a backup panel
	 * given AL_NONE rewrites it to AL_ALL, so setAppearance receives the value this mode uses.
	 */
	public void refresh(ArchivedLogSelectionData _data)
	{
		theData = _data;
		theData.isDirty = false;
		if (theMode == 0 && theData.archLogSel == ArchivedLogSelectionData.AL_NONE)
		{
			theData.archLogSel = ArchivedLogSelectionData.AL_ALL;
		}
		if (theMode == 1 && theData.archLogSel == ArchivedLogSelectionData.AL_ALL)
		{
			theData.archLogSel = ArchivedLogSelectionData.AL_NONE;
		}
		this.setAppearance(theData.archLogSel);
		theThreadTF.setText(String.valueOf(theData.alThread));
		thePatternTF.setText(theData.alPattern);
		theFromSCNTF.setNum(theData.alFromSCN);
		theUntilSCNTF.setNum(theData.alUntilSCN);
		theFromLogSeqTF.setNum(theData.alFromLogSeq);
		theUntilLogSeqTF.setNum(theData.alUntilLogSeq);
		// Date spinners receive get102Date, and time spinners receive only hours and minutes, so
		// stored seconds are not shown.
		theFromDateDS.setDate(theData.alFromTime.get102Date());
		theFromTimeTS.setTime(theData.alFromTime.getHours(),
				theData.alFromTime.getMinutes());
		theUntilDateDS.setDate(theData.alUntilTime.get102Date());
		theUntilTimeTS
				.setTime(theData.alUntilTime.getHours(), theData.alUntilTime.getMinutes());
	} // refresh()

	/**
	 * Copies the changed field's current value into the matching theData field and sets isDirty;
	 * events from any other source are ignored.
	 */
	public void textValueChanged(TextEvent e)
	{
		if (e.getSource() == thePatternTF)
		{
			theData.alPattern = thePatternTF.getText();
			theData.isDirty = true;
		}
		else if (e.getSource() == theFromSCNTF)
		{
			theData.alFromSCN = theFromSCNTF.getNum();
			theData.isDirty = true;
		}
		else if (e.getSource() == theUntilSCNTF)
		{
			theData.alUntilSCN = theUntilSCNTF.getNum();
			theData.isDirty = true;
		}
		else if (e.getSource() == theFromLogSeqTF)
		{
			theData.alFromLogSeq = theFromLogSeqTF.getNum();
			theData.isDirty = true;
		}
		else if (e.getSource() == theUntilLogSeqTF)
		{
			theData.alUntilLogSeq = theUntilLogSeqTF.getNum();
			theData.isDirty = true;
		}
		else if (e.getSource() == theThreadTF)
		{
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text, and in
			// that case alThread and isDirty stay unchanged.
			theData.alThread = Integer.parseInt(theThreadTF.getText());
			theData.isDirty = true;
		}
	} // textValueChanged()

	/**
	 * Writes date and time spinner changes into alFromTime or alUntilTime. The date and time parts
	 * are updated separately, so changing only the date keeps the stored hours and minutes.
	 */
	class ActionEventHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == theFromDateDS)
			{
				CADate fromD = new CADate(theFromDateDS.getDate());
				// 1900 is added to the CADate year before it is stored, so a year value of 104
				// becomes 2004; month and day are copied unchanged.
				theData.alFromTime.setYear(fromD.getYear() + 1900);
				theData.alFromTime.setMonth(fromD.getMonth());
				theData.alFromTime.setDate(fromD.getDate());
				theData.isDirty = true;
			}
			else if (e.getSource() == theFromTimeTS)
			{
				theData.alFromTime.setHours(theFromTimeTS.getHours());
				theData.alFromTime.setMinutes(theFromTimeTS.getMinutes());
				// Seconds are set to zero because the time spinner carries only hours and minutes.
				theData.alFromTime.setSeconds(0);
				theData.isDirty = true;
			}
			else if (e.getSource() == theUntilDateDS)
			{
				CADate untilD = new CADate(theUntilDateDS.getDate());
				theData.alUntilTime.setYear(untilD.getYear() + 1900);
				theData.alUntilTime.setMonth(untilD.getMonth());
				theData.alUntilTime.setDate(untilD.getDate());
				theData.isDirty = true;
			}
			else if (e.getSource() == theUntilTimeTS)
			{
				theData.alUntilTime.setHours(theUntilTimeTS.getHours());
				theData.alUntilTime.setMinutes(theUntilTimeTS.getMinutes());
				theData.alUntilTime.setSeconds(0);
				theData.isDirty = true;
			}
		}
	} // class ActionEventHandler

	/**
	 * Reacts to a mode box change by first updating which fields are enabled and then recording
	 * the chosen mode in theData.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getSource() == theAllCB)
			{
				ArchivedLogSelectionPanel.this.setAppearance(ArchivedLogSelectionData.AL_ALL);
				// The All box stores AL_ALL in backup mode and AL_NONE in restore mode, the same
				// mapping that refresh applies when it loads data.
				if (ArchivedLogSelectionPanel.this.theMode == 0)
				{
					theData.archLogSel = ArchivedLogSelectionData.AL_ALL;
				}
				else
				{
					theData.archLogSel = ArchivedLogSelectionData.AL_NONE;
				}
				theData.isDirty = true;
			}
			else if (e.getSource() == thePatternBasedCB)
			{
				ArchivedLogSelectionPanel.this.setAppearance(ArchivedLogSelectionData.AL_PATTERN);
				theData.archLogSel = ArchivedLogSelectionData.AL_PATTERN;
				theData.isDirty = true;
			}
			else if (e.getSource() == theSCNBasedCB)
			{
				ArchivedLogSelectionPanel.this.setAppearance(ArchivedLogSelectionData.AL_SCN);
				theData.archLogSel = ArchivedLogSelectionData.AL_SCN;
				theData.isDirty = true;
			}
			else if (e.getSource() == theTimeBasedCB)
			{
				ArchivedLogSelectionPanel.this.setAppearance(ArchivedLogSelectionData.AL_TIME);
				theData.archLogSel = ArchivedLogSelectionData.AL_TIME;
				theData.isDirty = true;
			}
			else if (e.getSource() == theLogSequenceBasedCB)
			{
				ArchivedLogSelectionPanel.this.setAppearance(ArchivedLogSelectionData.AL_LOGSEQ);
				theData.archLogSel = ArchivedLogSelectionData.AL_LOGSEQ;
				theData.isDirty = true;
			}
		}
	} // ItemEventHandler

} // class ArchivedLogSelectionPanel
