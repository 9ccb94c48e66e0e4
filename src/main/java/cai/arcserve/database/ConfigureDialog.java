/*
 * Edits the database server's automatic job-record prune and purge schedules and its maximum
 * database size. init builds a prune panel, a purge panel and a size panel, then calls load, which
 * fills the widgets from the vector returned by dbServerData.getConfig. process reads the widgets
 * back into a list of arguments for setConfig. opening and closing disable and then restore the
 * main frame's top panel, refresh menu item and cursor around the dialog's life. A shared checkbox
 * listener enables each section's widgets only while that section's checkbox is ticked.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class ConfigureDialog extends QueryDialogBase {

	/**
	 * Source of dbServerData, frame and helpDir; init, load, process and help all go through it,
	 * and destroy clears it.
	 */
	BackEndManager	backEndManager;

		/** the widgets **/

	NumSpinner		pruneNumTF;
	NumSpinner	    purgeNumTF;
	TimeSpinner		pruneStartTimeTF;
	TimeSpinner     purgeStartTimeTF;
	Choice			pruneCH;
	Choice			purgeCH;
	CheckboxPanel	pruneP;
	CheckboxPanel	purgeP;
	Checkbox		pruneCB;
	Checkbox	    purgeCB;
	/**
	 * One listener serves both checkboxes and tells them apart by comparing the event source by
	 * identity.
	 */
	CheckboxListener cbListener;
		
	/**
	 * Minimum 0 and no maximum; the label beside it says zero means unlimited.
	 */
	DBNumSpinner	dbSizeTF;

		// the save data

	Integer			dbSize;
	/**
	 * Read at index 11 by load and passed back to setConfig by process without change; it stays
	 * null if load failed before reaching it.
	 */
	Integer			flags;

	Label			pruneOlderL, pruneStartTimeL;
	WMLabel 		pruneCommentL;
	Label			purgeOlderL, purgeStartTimeL;
	WMLabel 		purgeCommentL;


	/**
	 * backEndManager must be assigned before init, because opening and load both dereference it.
	 */
	public ConfigureDialog(Frame parent, String title, boolean modal, BackEndManager backEndManager) {
		super(parent, title, modal);

		this.backEndManager = backEndManager;
		init();
	}



	private void init() {

		// Runs first so the main frame's top panel and refresh item are disabled while the dialog
		// is being built.
		opening();

		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

		cbListener = new CheckboxListener();

			/**
			 * prune panel at the top
			 */

		pruneP = new CheckboxPanel(DBStringSet.getString("AutoPruneJobsCheckBox"));
		MyGridBagLayout pruneGBL = new MyGridBagLayout();
		GridBagConstraints pruneGBC = new GridBagConstraints();
		pruneP.setLayout(pruneGBL);

		pruneCB = pruneP.getCheckbox() ;
		pruneCB.addItemListener(cbListener);
		// Focus order follows the order of addElement calls: prune checkbox, prune count, prune
		// unit, purge checkbox, purge count, purge unit, size field. The start-time spinners are
		// never added.
		tabSeq.addElement(pruneCB);

		pruneCommentL =  new WMLabel(DBStringSet.getString("PruneJobComment"));
		// The comment label spans columns 0 to 3 and rows 0 to 2, so the "older than" row starts
		// at gridy 3 and the start-time row at gridy 4.
		setGBC(pruneCommentL, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 4, 3, new Insets(5, 7, 5, 5) );
		pruneP.add(pruneCommentL);

		pruneOlderL = new Label(DBStringSet.getString("PrunejobrecordsolderthanLabel"));
		setGBC(pruneOlderL, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 2, 1);
		pruneP.add(pruneOlderL);

		pruneNumTF = new NumSpinner(0, 5);
		// Counts are limited to 1 through 65535.
		pruneNumTF.setMin(1);
		pruneNumTF.setMax(65535);
		tabSeq.addElement(pruneNumTF.getTextField());
		setGBC(pruneNumTF, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 1, 1);
		pruneP.add(pruneNumTF);

		pruneCH = new Choice();
		// The item order Days, Months, Years must match the index mapping in load and process.
		pruneCH.add(DBStringSet.getString("DaysChoice"));
		pruneCH.add(DBStringSet.getString("MonthsChoice"));
		pruneCH.add(DBStringSet.getString("YearsChoice"));
		tabSeq.addElement(pruneCH);
		setGBC(pruneCH, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 3, 3, 1, 1);
		pruneP.add(pruneCH);

		pruneStartTimeL = new Label(DBStringSet.getString("StartingdailyatLabel"));
		setGBC(pruneStartTimeL, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 2, 1);
		pruneP.add(pruneStartTimeL);

		pruneStartTimeTF = new TimeSpinner(0, 0);
		setGBC(pruneStartTimeTF, pruneGBL, pruneGBC, GridBagConstraints.NONE, 0.0, 0.0, 2, 4, 1, 1);
		pruneP.add(pruneStartTimeTF);

			/**
			 * purge panel at the bottom
			 */
		
		purgeP = new CheckboxPanel(DBStringSet.getString("AutoPurgeJobsCheckBox"));
		MyGridBagLayout purgeGBL = new MyGridBagLayout();
		GridBagConstraints purgeGBC = new GridBagConstraints();
		purgeP.setLayout(purgeGBL);

		purgeCB = purgeP.getCheckbox();
		purgeCB.addItemListener(cbListener);
		tabSeq.addElement(purgeCB);

		purgeCommentL =  new WMLabel(DBStringSet.getString("PurgeJobComment"));
		setGBC(purgeCommentL, purgeGBL, purgeGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 4, 3, new Insets(5, 7, 5, 5) );
		purgeP.add(purgeCommentL);

		purgeOlderL = new Label(DBStringSet.getString("PurgejobrecordsolderthanLabel"));
		setGBC(purgeOlderL, purgeGBL, purgeGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 2, 1);
		purgeP.add(purgeOlderL);

		purgeNumTF = new NumSpinner(0, 5);
		purgeNumTF.setMin(1);
		purgeNumTF.setMax(65535);
		tabSeq.addElement(purgeNumTF.getTextField());
		setGBC(purgeNumTF, purgeGBL, purgeGBC, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 1, 1);
		purgeP.add(purgeNumTF);

		purgeCH = new Choice();
		purgeCH.add(DBStringSet.getString("DaysChoice"));
		purgeCH.add(DBStringSet.getString("MonthsChoice"));
		purgeCH.add(DBStringSet.getString("YearsChoice"));
		tabSeq.addElement(purgeCH);
		setGBC(purgeCH, purgeGBL, purgeGBC,GridBagConstraints.NONE, 0.0, 0.0, 3, 3, 1, 1);
		purgeP.add(purgeCH);

		purgeStartTimeL = new Label(DBStringSet.getString("StartingdailyatLabel"));
		setGBC(purgeStartTimeL, purgeGBL, purgeGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 2, 1);
		purgeP.add(purgeStartTimeL);
		
		purgeStartTimeTF = new TimeSpinner(0, 0);
		setGBC(purgeStartTimeTF, purgeGBL, purgeGBC, GridBagConstraints.NONE, 0.0, 0.0, 2, 4, 1, 1);
		purgeP.add(purgeStartTimeTF);

			/**
			 * the database size panel
			 */
		
		LabelPanel dbSizeP = new LabelPanel(DBStringSet.getString("MaximumDatabaseSizeLabel"));
		MyGridBagLayout dbSizeGBL = new MyGridBagLayout();
		GridBagConstraints dbSizeGBC = new GridBagConstraints();
		dbSizeP.setLayout(dbSizeGBL);

		Label dbSizeL1 = new Label(DBStringSet.getString("SizeLabel"));
		setGBC(dbSizeL1, dbSizeGBL, dbSizeGBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
		dbSizeP.add(dbSizeL1);

		// The spinner is created with a ten-column field and minimum 0.
		dbSizeTF = new DBNumSpinner(0, 10);
		dbSizeTF.setMin(0);
		setGBC(dbSizeTF, dbSizeGBL, dbSizeGBC, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 2, 1);
		dbSizeP.add(dbSizeTF);
		tabSeq.addElement(dbSizeTF.getTextField());

		Label dbSizeL2 = new Label(DBStringSet.getString("MByteLabel") + "   " +
								   DBStringSet.getString("Zero.indicates.unlimited"));
		setGBC(dbSizeL2, dbSizeGBL, dbSizeGBC, GridBagConstraints.NONE, 0.0, 0.0, 3, 0, 1, 1);
		dbSizeP.add(dbSizeL2);

			/**
			 * the main panel
			 */

		Panel mainP = new Panel();
		MyGridBagLayout mainGBL = new MyGridBagLayout();
		GridBagConstraints mainGBC = new GridBagConstraints();
		mainP.setLayout(mainGBL);

		// Prune occupies rows 0 to 4, purge rows 5 to 9, and the size panel row 10. Only
		// horizontal fill with weightx 1.0 lets the panels stretch to the dialog width.
		setGBC(pruneP, mainGBL, mainGBC, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0, 1, 5);
		mainP.add(pruneP);
				
		setGBC(purgeP, mainGBL, mainGBC, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 5, 1, 5);
		mainP.add(purgeP);
		
		setGBC(dbSizeP, mainGBL, mainGBC, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 10, 1, 1);
		mainP.add(dbSizeP);
		
		setCenterPanel(mainP);
		// The widgets are filled before pack, so the preferred size reflects the loaded text.
		load();

		pack();
		setSize(getPreferredSize());

		// After pack, both comment labels are set to the wider of their two widths. With widths
		// 300 and 340, for example, both become 340, so the two panels line up. doLayout then
		// re-lays each panel.
		pruneCommentL.setWidth( Math.max(pruneCommentL.getWidth(), purgeCommentL.getWidth()));
		purgeCommentL.setWidth( Math.max(pruneCommentL.getWidth(), purgeCommentL.getWidth()));
		pruneP.doLayout();
		purgeP.doLayout();

		CheyUtil.centerWindow(this, this.backEndManager.frame);

	}


	/**
	 * Expected vector layout: 0 prune count, 1 unit code, 2 hour, 3 minute, 4 Boolean enabled; 5
	 * to 9 the same for purge; 10 size; 11 flags. A short vector or a wrong element type throws,
	 * shows an error box, and leaves any widgets already set as they are.
	 */
	public void load() {

		try {
			Vector vec = backEndManager.dbServerData.getConfig();
			Debug.out(16777216, "ConfigureDialog load() -- " + vec);

				// the prune section 

			pruneNumTF.setText(((Integer)vec.elementAt(0)).toString());
			// Unit code 1 selects Days, 2 selects Months, and any other value selects Years. So
			// the 4 that process writes for Years reads back as Years.
			if((((Integer)vec.elementAt(1))).intValue() == 1)
				pruneCH.select(0);
			else if((((Integer)vec.elementAt(1))).intValue() == 2)
				pruneCH.select(1);
			else
				pruneCH.select(2);
			pruneStartTimeTF.setTime(((Integer)vec.elementAt(2)).intValue(), ((Integer)vec.elementAt(3)).intValue());
			Boolean bo = (Boolean)vec.elementAt(4);
			// This block repeats the listener's enable and disable logic so that the widgets match
			// the loaded checkbox state.
			pruneP.setState(bo.booleanValue());
			if(bo.booleanValue() == false) {
				pruneNumTF.setEnabled(false);
				pruneStartTimeTF.setEnabled(false);
				pruneCH.setEnabled(false);
				pruneOlderL.setEnabled(false);
				pruneStartTimeL.setEnabled(false);
				pruneCommentL.setEnabled(false);
			}
			else {
				pruneNumTF.setEnabled(true);
				pruneStartTimeTF.setEnabled(true);
				pruneCH.setEnabled(true);
				pruneOlderL.setEnabled(true);
				pruneStartTimeL.setEnabled(true);
				pruneCommentL.setEnabled(true);
			}

				// the purge section

			purgeNumTF.setText(((Integer)vec.elementAt(5)).toString());
			if((((Integer)vec.elementAt(6))).intValue() == 1)
				purgeCH.select(0);
			else if((((Integer)vec.elementAt(6))).intValue() == 2)
				purgeCH.select(1);
			else
				purgeCH.select(2);
			purgeStartTimeTF.setTime(((Integer)vec.elementAt(7)).intValue(), ((Integer)vec.elementAt(8)).intValue());
			bo = (Boolean)vec.elementAt(9);
			purgeP.setState(bo.booleanValue());
			if(bo.booleanValue() == false) {
				purgeNumTF.setEnabled(false);
				purgeStartTimeTF.setEnabled(false);
				purgeCH.setEnabled(false);
				purgeOlderL.setEnabled(false);
				purgeStartTimeL.setEnabled(false);
				purgeCommentL.setEnabled(false);
			}
			else {
				purgeNumTF.setEnabled(true);
				purgeStartTimeTF.setEnabled(true);
				purgeCH.setEnabled(true);
				purgeOlderL.setEnabled(true);
				purgeStartTimeL.setEnabled(true);
				purgeCommentL.setEnabled(true);
			}

			// A null size leaves the field's text unchanged.
			dbSize = (Integer)vec.elementAt(10);
			if(dbSize != null)
				this.dbSizeTF.setText((dbSize).toString());
			flags = (Integer)vec.elementAt(11);
			repaint();
		}
		catch(Exception e) {
			MsgBox m = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
								  0,
								  DBStringSet.getString("CannotGetConfigureInfoError"),
								  -1);
			m.setVisible(true);
		}
	}


	/**
	 * Focus is requested on the prune checkbox before the dialog is shown.
	 */
	public void setVisible(boolean flag) {
		if(flag == true)
			pruneP.getCheckbox().requestFocus();
		super.setVisible(flag);
	}
	
	
	/**
	 * Returns true only when setConfig reports success. Every other path shows a message box and
	 * returns false.
	 */
	protected boolean process() {
		// need to set the values of all the member variables by
		// reading the info from the UI

		try {
			
			// The text is trimmed and then parsed. Text such as "12a" throws
			// NumberFormatException, handled below. The spinner's 1 to 65535 range is not
			// rechecked here.
			int tmpVal = Integer.parseInt(pruneNumTF.getText().trim());
			Integer pruneNum = new Integer(tmpVal);
			
			Integer pruneUnit = null;
			// Index 0 maps to 1, index 1 to 2, and anything else to 4. For example, choosing
			// Months sends 2.
			if( pruneCH.getSelectedIndex() == 0 ) pruneUnit = new Integer(1);
			else if( pruneCH.getSelectedIndex() == 1 ) pruneUnit = new Integer(2);
			else pruneUnit = new Integer(4);
			
			Integer pruneHour = new Integer(pruneStartTimeTF.getHours());
			Integer pruneMin = new Integer(pruneStartTimeTF.getMinutes());
			Boolean doPrune = new Boolean(pruneCB.getState());
			
			tmpVal = Integer.parseInt(purgeNumTF.getText().trim());
			Integer purgeNum = new Integer(tmpVal);

			Integer purgeUnit = null;
			if( purgeCH.getSelectedIndex() == 0 ) purgeUnit = new Integer(1);
			else if( purgeCH.getSelectedIndex() == 1 ) purgeUnit = new Integer(2);
			else purgeUnit = new Integer(4);
			
			Integer purgeHour = new Integer(purgeStartTimeTF.getHours());
			Integer purgeMin = new Integer(purgeStartTimeTF.getMinutes());
			Boolean doPurge = new Boolean(purgeCB.getState());
			
			// The size comes from the spinner's getNum rather than parsing its text.
			dbSize = new Integer(dbSizeTF.getNum());

			Debug.out(16777216, "ConfigureDialog process() -- " +
					  pruneNum + pruneUnit + pruneHour + pruneMin + doPrune + 
					  purgeNum + purgeUnit + purgeHour + purgeMin + doPurge + 
					  dbSize + flags);
			
			// On failure, the server's own error text from getErrorMsg is shown.
			if( backEndManager.dbServerData.setConfig(pruneNum, pruneUnit, pruneHour, pruneMin, doPrune,
												   purgeNum, purgeUnit, purgeHour, purgeMin, doPurge,
												   dbSize, flags) == true ) return true;
			MsgBox m = new MsgBox(this,
								  DBStringSet.getString("DatabaseManagerTitle"),
								  0,
								  backEndManager.dbServerData.getErrorMsg(), 1);
			m.setVisible(true);
			
		}
		catch (java.lang.NumberFormatException e) {
			MsgBox m = new MsgBox(this,
								  DBStringSet.getString("DatabaseManagerTitle"),
								  0,
								  DBStringSet.getString("DBsizeNotIntegerError"),
								  1);
			m.setVisible(true);
			return false;
		}
		catch(Exception e) {
			MsgBox m = new MsgBox(this,
								  DBStringSet.getString("DatabaseManagerTitle"),
								  0,
								  DBStringSet.getString("CannotGetConfigureInfoException"),
								  -1);
			m.setVisible(true);
		}
		return false;
	}


	protected boolean help() {
		// The help page is looked up by this class's fully qualified name, with topic "0".
		backEndManager.helpDir.showDocument( this.getClass().getName(), "0");
		return true;
	}


	/**
	 * GridBagLayout.setConstraints stores a copy of the constraints, so one constraints object can
	 * be reused for every component in a panel. Every component is anchored northwest.
	 */
	private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc,
						int fill, double wx, double wy, int gx, int gy, int w, int h, Insets ins) {
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = ins;
		gbl.setConstraints(c, gbc);
	}


	/**
	 * Same as the overload above but with fixed insets of 5 pixels left and right and none top or
	 * bottom.
	 */
	private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc,
						int fill, double wx, double wy, int gx, int gy, int w, int h) {
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbl.setConstraints(c, gbc);
	}

	/**
	 * Must be paired with closing, which re-enables the same two controls and resets the cursor
	 * with 0.
	 */
	protected void opening() {
		backEndManager.changeCursor(1);
		backEndManager.frame.dbTopPanel.setEnabled(false);
		backEndManager.frame.refreshMI.setEnabled(false);
	}

	/**
	 * Restores the main frame before hiding and disposing the dialog, so those controls come back
	 * even though the dialog is gone.
	 */
	protected void closing() {
		backEndManager.frame.dbTopPanel.setEnabled(true);
		backEndManager.frame.refreshMI.setEnabled(true);
		backEndManager.changeCursor(0);
		setVisible(false);
		dispose();
	}

	
	/**
	 * Listeners are removed from the checkboxes before the references are cleared. The time
	 * spinners get their own destroy, the panels are emptied, and the base class is destroyed
	 * before dispose.
	 */
	public void destroy() {

		backEndManager = null;
		pruneNumTF = null;
		purgeNumTF = null;
		if(pruneStartTimeTF != null) {
			pruneStartTimeTF.destroy();
			pruneStartTimeTF = null;
		}
		if(purgeStartTimeTF != null) {
			purgeStartTimeTF.destroy();
			purgeStartTimeTF = null;
		}
		pruneCH = null;
		purgeCH = null;

		if(pruneP != null)
			pruneP.removeAll();
		pruneP =  null;
		if(purgeP != null)
			purgeP.removeAll();
		purgeP = null;


		if(pruneCB != null)
			pruneCB.removeItemListener(cbListener);
		pruneCB = null;
		if(purgeCB != null)
			purgeCB.removeItemListener(cbListener);
		purgeCB = null;
		cbListener = null;
		
		
		dbSizeTF = null;

		pruneOlderL = null;
		pruneStartTimeL = null;
		pruneCommentL = null;
		purgeOlderL = null;
		purgeStartTimeL = null;
		purgeCommentL = null;

		this.removeAll();

		super.destroy();
		dispose();
	}

	/**
	 * Enables or disables the count field, start time, unit choice, and the three labels of
	 * whichever section's checkbox changed.
	 */
	class CheckboxListener implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			ItemSelectable comp = evt.getItemSelectable();
			if (comp == pruneCB) {
				if(pruneCB.getState() == false) {
					pruneNumTF.setEnabled(false);
					pruneStartTimeTF.setEnabled(false);
					pruneCH.setEnabled(false);
					pruneOlderL.setEnabled(false);
					pruneStartTimeL.setEnabled(false);
					pruneCommentL.setEnabled(false);						
				}
				else {
					pruneNumTF.setEnabled(true);
					pruneStartTimeTF.setEnabled(true);
					pruneCH.setEnabled(true);
					pruneOlderL.setEnabled(true);
					pruneStartTimeL.setEnabled(true);
					pruneCommentL.setEnabled(true);
				}
			}
			else if (comp == purgeCB) {
				if(purgeCB.getState() == false) {
					purgeNumTF.setEnabled(false);
					purgeStartTimeTF.setEnabled(false);
					purgeCH.setEnabled(false);
					purgeOlderL.setEnabled(false);
					purgeStartTimeL.setEnabled(false);
					purgeCommentL.setEnabled(false);						
				}
				else {
					purgeNumTF.setEnabled(true);
					purgeStartTimeTF.setEnabled(true);
					purgeCH.setEnabled(true);
					purgeOlderL.setEnabled(true);
					purgeStartTimeL.setEnabled(true);
					purgeCommentL.setEnabled(true);
				}
			}
		}
	}
	

}
