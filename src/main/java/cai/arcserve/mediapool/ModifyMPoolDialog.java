/*
 * Shows a media pool's stored summary in an edit dialog and sends the edited values back to the
 * record. The constructor casts the passed record to MPoolData and calls init. init first calls
 * opening, which disables the main frame's controls, then builds a two-column grid of labels with
 * read-only ThreeDLabel fields and three NumSpinner inputs, and then calls load to fill them from
 * the record's summary2 vector. process parses the spinners, reuses the untouched vector entries,
 * calls modify and forwards a fresh get result to the controller as a "ModifyMPool" event. closing
 * re-enables the frame and restores the cursor, and destroy drops every reference.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * ModifyMPoolDialog is a dialog that edits MPool.
 * 
 */
public class ModifyMPoolDialog extends QueryDialogBase {
	
	/**
	 * Supplies the main frame, the help directory, cursor control and the event channel that this
	 * dialog reports to.
	 */
	Controller controller;
	MPoolData mpoolData;
	/**
	 * Set by load to the same Vector object as mpoolData.summary2. process reads the unedited
	 * fields back out of it by the same indexes, so load must have succeeded before process runs.
	 */
	Vector summaryV; // summary vector
	  
	/**
	 * These fields are display-only; only the three NumSpinner fields take user edits.
	 */
	ThreeDLabel mediaPoolNameTF, ownerNameTF, createDateTF;
	NumSpinner retentionPeriodNS, pruneRetentionPeriodNS;
	ThreeDLabel baseSerialNumberTF, nextSerialNumberTF;
	ThreeDLabel maxSerialNumberTF, serialNumberIncrementsTF;
	NumSpinner minSaveSetCopiesNS;

	public ModifyMPoolDialog (Frame parent, String name, boolean modal, DBBaseData data, Controller controller) {
		super (parent, name, modal);
		mpoolData = (MPoolData) data;
		this.controller = controller;
		init ();
	}
	
	public void init () {
		Debug.out (33554432, "ModifyMPoolDialog init() -- called");
		// opening runs before any widget is built, so the frame stays disabled for the whole life
		// of the dialog until closing re-enables it.
		opening ();
		setBackground (Color.lightGray);
		setFont (GlobalSetting.theDialogFont);
	
	    /* (in the center panel) */
		Insets in = new Insets (GlobalSetting.getTopPadding (), GlobalSetting.getLeftPadding (),
		                        GlobalSetting.getTopPadding (), GlobalSetting.getLeftPadding ());
		// All rows go into one padded panel laid out by MyGridBagLayout, and setGBC is called on
		// each component before it is added.
		PaddedPanel pp = new PaddedPanel (false, in);
	    MyGridBagLayout gbl = new MyGridBagLayout ();
		GridBagConstraints gbc = new GridBagConstraints ();
		pp.setLayout (gbl);

		/* media pool name */
		Label mpoolNameL = new Label (MPStringSet.getString("MediaPoolName"));
		// Each row places its label at gridx 0 and its value at gridx 2, both two cells wide, with
		// gridy equal to the row index 0 to 9, so labels and values line up in two columns.
		setGBC (mpoolNameL, gbl, gbc, 0, 0, 0, 0, 0, 2, 1);
		pp.add (mpoolNameL);

		mediaPoolNameTF = new ThreeDLabel (34);
		setGBC (mediaPoolNameTF, gbl, gbc, 0, 0, 0, 2, 0, 2, 1);
		pp.add (mediaPoolNameTF);

		/* media pool owner name */
		Label ownerNameL = new Label (MPStringSet.getString("OwnerName"));
		setGBC (ownerNameL, gbl, gbc, 0, 0, 0, 0, 1, 2, 1);
		pp.add (ownerNameL);

		ownerNameTF = new ThreeDLabel (34);
		setGBC (ownerNameTF, gbl, gbc, 0, 0, 0, 2, 1, 2, 1);
		pp.add (ownerNameTF);

		/* media pool create date */
		Label ceateDateL = new Label (MPStringSet.getString("CreateDate"));
		setGBC (ceateDateL, gbl, gbc, 0, 0, 0, 0, 2, 2, 1);
		pp.add (ceateDateL);

		createDateTF = new ThreeDLabel (34);
		setGBC (createDateTF, gbl, gbc, 0, 0, 0, 2, 2, 2, 1);
		pp.add (createDateTF);

		/* media pool base serial number */
		Label baseSerialNumberL = new Label (MPStringSet.getString("BaseSerialNumber"));
		setGBC (baseSerialNumberL, gbl, gbc, 0, 0, 0, 0, 3, 2, 1);
		pp.add (baseSerialNumberL);

		baseSerialNumberTF = new ThreeDLabel (34);
		setGBC (baseSerialNumberTF, gbl, gbc, 0, 0, 0, 2, 3, 2, 1);
		pp.add (baseSerialNumberTF);

		/* media pool next serial number */
		Label nextSerialNumberL = new Label (MPStringSet.getString("NextSerialNumber"));
		setGBC (nextSerialNumberL, gbl, gbc, 0, 0, 0, 0, 4, 2, 1);
		pp.add (nextSerialNumberL);

		nextSerialNumberTF = new ThreeDLabel (34);
		setGBC (nextSerialNumberTF, gbl, gbc, 0, 0, 0, 2, 4, 2, 1);
		pp.add (nextSerialNumberTF);

		/* media pool maximum serial number */
		Label maxSerialNumberL = new Label (MPStringSet.getString("MaximumSerialNumber"));
		setGBC (maxSerialNumberL, gbl, gbc, 0, 0, 0, 0, 5, 2, 1);
		pp.add (maxSerialNumberL);

		maxSerialNumberTF = new ThreeDLabel (34);
		setGBC (maxSerialNumberTF, gbl, gbc, 0, 0, 0, 2, 5, 2, 1);
		pp.add (maxSerialNumberTF);

		/* media pool serial number increments */
		Label increSerialNumberL = new Label (MPStringSet.getString("SerialNumberIncrements"));
		setGBC (increSerialNumberL, gbl, gbc, 0, 0, 0, 0, 6, 2, 1);
		pp.add (increSerialNumberL);

		serialNumberIncrementsTF = new ThreeDLabel (34);
		setGBC (serialNumberIncrementsTF, gbl, gbc, 0, 0, 0, 2, 6, 2, 1);
		pp.add (serialNumberIncrementsTF);

		/* media pool minimum save set copies */
		Label minSaveSetCopiesL = new Label (MPStringSet.getString("MinimumSaveSetCopies"));
		setGBC (minSaveSetCopiesL, gbl, gbc, 0, 0, 0, 0, 7, 2, 1);
		pp.add (minSaveSetCopiesL);

		// The spinner accepts 0 to 9999. Its text field joins the tab sequence, and the three
		// spinners are registered in row order, so Tab moves from minimum copies to retention to
		// prune retention.
		minSaveSetCopiesNS = new NumSpinner (0, 4);
		minSaveSetCopiesNS.setMin (0);
		minSaveSetCopiesNS.setMax (9999);
		setGBC (minSaveSetCopiesNS, gbl, gbc, 0, 0, 0, 2, 7, 2, 1);
		pp.add (minSaveSetCopiesNS);
		addTabSequence (minSaveSetCopiesNS.getTextField ());

		/* media pool retention period */
		Label retentionPeriodL = new Label (MPStringSet.getString("RetentionPeriod"));
		setGBC (retentionPeriodL, gbl, gbc, 0, 0, 0, 0, 8, 2, 1);
		pp.add (retentionPeriodL);
		
		retentionPeriodNS = new NumSpinner (0, 4);
		retentionPeriodNS.setMin (0);
		retentionPeriodNS.setMax (9999);
		// Both retention spinners span one cell instead of the two used by the other value fields.
		setGBC (retentionPeriodNS, gbl, gbc, 0, 0, 0, 2, 8, 1, 1);
		pp.add (retentionPeriodNS);
		addTabSequence (retentionPeriodNS.getTextField ());

		/* media pool prune retention period */
		Label pruneRetentionPeriodL = new Label (MPStringSet.getString("PruneRetentionPeriod"));
		setGBC (pruneRetentionPeriodL, gbl, gbc, 0, 0, 0, 0, 9, 2, 1);
		pp.add (pruneRetentionPeriodL);

		pruneRetentionPeriodNS = new NumSpinner (0, 4);
		pruneRetentionPeriodNS.setMin (0);
		pruneRetentionPeriodNS.setMax (9999);
		setGBC (pruneRetentionPeriodNS, gbl, gbc, 0, 0, 0, 2, 9, 1, 1);
		pp.add (pruneRetentionPeriodNS);
		addTabSequence (pruneRetentionPeriodNS.getTextField ());

		setCenterPanel (pp);

		// load runs only after every widget exists, since it writes into them. On failure the
		// dialog is neither packed nor centred; an error box is shown, on top of the "Message"
		// event that load already sent.
		if (load ()) {
			pack ();
			setSize (getPreferredSize ());
			CheyUtil.centerWindow (this, controller.frame);
		}
		else {
			new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 3,
			            MPStringSet.getString("CannotConnectToAsdbd"), -1).setVisible (true);
		}
	}
	
	/**
	 * Only a true argument is acted on. Showing the dialog first focuses the minimum copies text
	 * and selects it, so typing replaces the current value.
	 */
	public void setVisible (boolean b) {
		if (b) {
			minSaveSetCopiesNS.getTextField ().requestFocus ();
			minSaveSetCopiesNS.getTextField ().selectAll ();
			super.setVisible (true);
		}
	}

	/**
	 * Fills the widgets from summary2 by fixed index: 0 name, 2 owner, 3 creation time, 4
	 * retention, 5 to 8 the serial fields, 9 minimum copies and 10 prune retention; index 1 is not
	 * read. A bad cast, a missing index or a null entry lands in the catch, which reports through
	 * a "Message" event and returns false.
	 */
	boolean load () {
		Debug.out (33554432, "ModifyMPoolDialog load() -- called");

		try {
			summaryV = mpoolData.summary2;

			mediaPoolNameTF.setText ((String) summaryV.elementAt (0));
			// The owner is converted with toDefaultEnc for display only; process sends back the
			// raw vector value, not this label's text.
			ownerNameTF.setText (CheyUtil.toDefaultEnc ((String) summaryV.elementAt (2)));
			Integer createDate = (Integer)summaryV.elementAt (3);
			long time_in_seconds =  createDate.longValue ();
			// Index 3 holds seconds, and Date expects milliseconds, so the value is scaled by
			// 1000; for example, 60 becomes 60000.
			Date date = new Date (time_in_seconds * 1000);
			
			// Uses the default locale, with a long date style and a short time style.
			createDateTF.setText (DateFormat.getDateTimeInstance (DateFormat.LONG, DateFormat.SHORT).format (date));
			retentionPeriodNS.setText (((Integer) summaryV.elementAt (4)).toString ());
			baseSerialNumberTF.setText ((String) summaryV.elementAt (5));
			nextSerialNumberTF.setText ((String) summaryV.elementAt (6));
			maxSerialNumberTF.setText ((String) summaryV.elementAt (7));
			serialNumberIncrementsTF.setText ((String) summaryV.elementAt (8));
			minSaveSetCopiesNS.setText (((Integer) summaryV.elementAt (9)).toString ());
			pruneRetentionPeriodNS.setText (((Integer) summaryV.elementAt (10)).toString ());
			Debug.out (33554432, "ModifyMPoolDialog load() -- done");
		}
		catch (Exception e) {
			Debug.out (33554432, "ModifyMPoolDialog load() -- exception");			
			controller.triggerEvent ("Message", MPStringSet.getString("CannotConnectToAsdbd"));
			return false;
		}

		return true;
	}

	// return false means failure; return true means success
	protected boolean process () {
	
		// The name is converted with to8859Enc before it is checked. A null or empty result stops
		// here with a warning box and returns false.
		Debug.out (33554432, "ModifyMPoolDialog process() -- called");
		String newMPoolName = CheyUtil.to8859Enc (mediaPoolNameTF.getText ());
		
		if (newMPoolName == null || newMPoolName.equals("")) {
			new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 3,
			            MPStringSet.getString("MissingMPoolName"), 1).setVisible (true);
			return false;
		}
		
		// some fields are not changed
		String pwd = "";
		// These values come from the summary as loaded, not from the widgets, so owner, creation
		// date and the serial settings are passed back unchanged; pwd is always empty.
		String owner = (String) summaryV.elementAt (2);
		Integer creationDate = (Integer) summaryV.elementAt (3);
		String baseSerialNum = (String) summaryV.elementAt (5);
		String nextSerialNum = (String) summaryV.elementAt (6);
		String maxSerialNum = (String) summaryV.elementAt (7);
		String serialNumIncr = (String) summaryV.elementAt (8);

		// retention period
		Integer retentionPeriod;
		Integer pruneRetentionPeriod;
		// Both retention values are parsed in one try, so a non-numeric entry in either spinner
		// shows the same retention message. trim strips surrounding spaces, so " 30 " parses as
		// 30.
		try {
			int rtnPeriodInt = Integer.parseInt (retentionPeriodNS.getText ().trim ());
			retentionPeriod = new Integer (rtnPeriodInt);
			int pruneRtnPeriodInt = Integer.parseInt (pruneRetentionPeriodNS.getText ().trim ());
			pruneRetentionPeriod = new Integer (pruneRtnPeriodInt);
		}
		catch (Exception exception) {
			new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 3,
			            MPStringSet.getString("RetentionShouldBeInt"), 1).setVisible (true);
			return false;
		}

		// minimum save set copies
		Integer minSaveSetCopies;
		try {
			int minSsIntger = Integer.parseInt (minSaveSetCopiesNS.getText ().trim ());
			minSaveSetCopies = new Integer (minSsIntger);
		}
		catch (Exception exception) {
			new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 3,
			            MPStringSet.getString("MinSaveCopyShouldBeInt"), 1).setVisible (true);
			return false;
		}

		int status;
		try {
			// The argument order passed to modify must match the order of that method's
			// parameters.
			status = mpoolData.modify (newMPoolName.trim (), pwd, owner, creationDate, retentionPeriod,
			                           baseSerialNum, nextSerialNum, maxSerialNum, serialNumIncr,
			                           minSaveSetCopies, pruneRetentionPeriod);
			// A nonzero status shows a failure box, but the pool list is still fetched and the
			// event still fires, so the view is refreshed either way.
			if (status != 0) {
				new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 0,
				            MPStringSet.getString("FailedToModifyMediaPool"), -1).setVisible (true);
			}
			Vector mpoolV = mpoolData.get ();
			// The controller receives the full list returned by get rather than just the edited
			// record.
			controller.triggerEvent ("ModifyMPool", mpoolV);
		}
		catch (Exception exception) {
			new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 3,
			            MPStringSet.getString("CannotModifyMediaPool"), -1).setVisible (true);
		}
	
		// true is returned after any modify attempt, whether it succeeded or threw; only the input
		// checks above return false.
		return true;
	}

	protected boolean help () {
		// Opens the help page keyed by this class's fully qualified name.
		controller.helpDir.showDocument (getClass ().getName (), "0");
		return false;
	}

	/* the following ones are used for grid bag layout */
	private void setGBC (Component component, GridBagLayout gbl, GridBagConstraints gbc,
	                     int fill, double wx, double wy, int gx, int gy,
	                     int gw, int gh) {

		// Every component is anchored WEST with fixed insets of 5 pixels left and right. All calls
		// here pass fill 0 and zero weights, so no component stretches when the dialog grows.
		gbc.anchor = GridBagConstraints.WEST;
		/* fill: NONE = 0 , HORIZONTAL = 2, VERTICAL = 3, BOTH = 4, default = NONE */
		gbc.fill = fill;
		/* gridx, gridy: left most = 0, right most = RELATIVE, default = RELATIVE */
		gbc.gridx = gx;
		gbc.gridy = gy;
		/* gridwidth, gridheight: width/height in number of cells, default = 1 */
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		/* weightx, weighty: each row (column)'s extra room = extra space x weight / sum of all weights */
		gbc.weightx = wx;
		gbc.weighty = wy;

		gbc.insets = new Insets (0, 5, 0, 5);

		// The same gbc is reused for every component; GridBagLayout stores its own copy on each
		// setConstraints call, so later edits to gbc don't move earlier components.
		gbl.setConstraints (component, gbc);
	}

	protected void opening() {
	
		// Shows the busy cursor and disables the top panel and the refresh menu item until closing
		// re-enables them.
		controller.changeCursor (1);

		/* grey out the options */
		controller.frame.topPanel.setEnabled (false);
		controller.frame.refreshMI.setEnabled (false);
	}

	protected void closing() {
		// Reverses opening: the controls are re-enabled and the cursor restored before the dialog
		// is hidden and disposed.
		controller.frame.topPanel.setEnabled (true);
		controller.frame.refreshMI.setEnabled (true);
		controller.changeCursor (0);
		setVisible (false);
		dispose ();
	}
	
	public void destroy() {
		Debug.out (1073741824, getClass().getName () + "destory(): Called");
		// Clearing summaryV also empties mpoolData.summary2, since they are the same Vector. After
		// destroy, load or process would hit null fields.
		controller=null;
		mpoolData=null;
		if(summaryV!=null) {
			summaryV.clear ();
			summaryV=null;
		}
		mediaPoolNameTF=null;
		ownerNameTF=null;
		createDateTF=null;
		retentionPeriodNS=null;
		pruneRetentionPeriodNS=null;
		baseSerialNumberTF=null;
		nextSerialNumberTF=null;
		maxSerialNumberTF=null;
		serialNumberIncrementsTF=null;		
		minSaveSetCopiesNS=null;
		removeAll ();
		super.destroy ();
		dispose ();
	}	
}
