/*
 * Moves a medium to a media pool the user picks, into either that pool's save set or its scratch
 * set. The constructor takes the controller's active record as an MPoolMediaData. init lists the
 * name of every pool in controller.mpoolsV and preselects the first; when that is the medium's
 * current pool, it checks the other set and disables the current one, and itemStateChanged
 * reapplies this rule on each selection. process rejects the medium's current pool and set;
 * otherwise move calls setLocation and reports a "MoveMPoolMedia" event. opening and closing
 * toggle the frame's controls and the cursor.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Objects;
import java.util.Vector;

/**
 * MoveMediaDialog lets the user move a medium to a media pool
 * and choose its save set or scratch set.
 *
 */
public class MoveMediaDialog extends QueryDialogBase implements ItemListener {

	Controller controller;
	/**
	 * Taken from controller.activeData at construction. Its poolName and isInSaveSet give the
	 * medium's current location, which init, process and itemStateChanged compare against.
	 */
	MPoolMediaData mediaData;

	/* widgets */
	List mpoolList;
	CheckboxGroup setCBG;
	Checkbox saveCB;
	Checkbox scratchCB;

/** Construct the dialogue.  */
	public MoveMediaDialog (Frame parent, String name, boolean modal,
	                        Controller controller) {
		super (parent, name, modal);

		this.controller = controller;
		mediaData = (MPoolMediaData) controller.activeData;

		init ();
	}

/** Initialize the dialogue.  */
	public void init () {

		Debug.out (33554432, "MoveMediaDialog init() -- called");

		/* get "Busy" cursor and disable options (e.g, "Refresh") */
		opening ();

		setBackground (Color.lightGray);
		setFont (GlobalSetting.theDialogFont);
		
		Insets in = new Insets (GlobalSetting.getTopPadding (),
        		                GlobalSetting.getLeftPadding (),
		                        GlobalSetting.getTopPadding (),
        		                GlobalSetting.getLeftPadding ());


	    /* (in the center panel) */
		PaddedPanel pp = new PaddedPanel (false, in);
		pp.setLayout (new BorderLayout ());
		Label moveMediaL = new Label (MPStringSet.getString("MoveMediaTitle"));
		pp.add ("North", moveMediaL);

		PaddedPanel pp2 = new PaddedPanel (false, in);
		pp2.setLayout (new BorderLayout ());
		mpoolList = new List (5, false);
		MPoolData mpoolData;
		// List entries keep the order of controller.mpoolsV.
		for (int i=0; i<controller.mpoolsV.size(); i++) {
			mpoolData = (MPoolData) controller.mpoolsV.elementAt(i);
			mpoolList.add (mpoolData.getName ());
		}
		mpoolList.addItemListener (this);
		pp2.add ("Center", mpoolList);
		pp.add ("Center", pp2);

		/* check boxes */
		setCBG = new CheckboxGroup ();
		saveCB = new Checkbox (MPStringSet.getString("SaveSet"), setCBG, false);
		// Scratch starts checked, and the group lets only one box be checked at a time.
		scratchCB = new Checkbox (MPStringSet.getString("ScratchSet"), setCBG, true);
		Panel cbP = new Panel ();
		cbP.add (saveCB);
		cbP.add (scratchCB);
		PaddedPanel pp3 = new PaddedPanel (false, in);
		pp3.setLayout (new BorderLayout ());
		pp3.add ("Center", cbP);
		pp.add ("South", pp3);

		setCenterPanel (pp);

		mpoolList.select (0); // select the first one by default
		// Pool names are compared after toDefaultEnc, the same form the list shows. For example, a
		// medium already in the first pool's save set gets scratch checked and save disabled.
		if (mpoolList.getSelectedItem ().compareTo (CheyUtil.toDefaultEnc(mediaData.poolName)) == 0) {
			if (mediaData.isInSaveSet) {
				scratchCB.setState (true);
				saveCB.setEnabled (false);
			}
			else {
				saveCB.setState (true);
				scratchCB.setEnabled (false);
			}
		}
		pack ();
        setSize (getPreferredSize ());
		CheyUtil.centerWindow (this, controller.frame);
		Debug.out (33554432, "MoveMediaDialog init() -- done");
	}

	void confirm (boolean yes) {
		if (yes) move ();
		else cancel ();
	}

	protected boolean process () {

		// Codes 1 and 2 here match the set codes that move passes to setLocation.
		int fromSet; // 1 = saveset, 2 = scratchset
		if (mediaData.isInSaveSet) fromSet = 1;
		else fromSet = 2;

		int toSet; // 1 = saveset, 2 = scratchset
		if (setCBG.getSelectedCheckbox() == saveCB) toSet = 1;
		else toSet = 2;

		// Only the medium's exact current pool and set is rejected. Another pool with the same
		// set, or the same pool with the other set, goes on to move. Either branch returns true.
		if (Objects.equals (mpoolList.getSelectedItem (), CheyUtil.toDefaultEnc (mediaData.poolName)) && toSet == fromSet) {
			MsgBox warn = new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 0, MPStringSet.getString("IdenticalMediaPoolandSet"), 1);
			warn.setVisible (true);
		}
		else {
			confirm (true);
		}
		return true;
	}
	
	boolean move () {

		Debug.out (33554432, "MoveMediaDialog process() -- callled");
		boolean moved;
		try {
			// The selection is converted with to8859Enc before it is sent, the reverse of the
			// toDefaultEnc used for display.
			String mPool = CheyUtil.to8859Enc (mpoolList.getSelectedItem ());
			int setTo; // 1 = saveset, 2 = scratchset
			if (setCBG.getSelectedCheckbox() == saveCB) setTo = 1;
			else setTo = 2;

			int status = mediaData.setLocation (mPool, setTo);
			Debug.out (33554432, "MoveMediaDialog process() -- status is "+status);
			// Status 103 is the only code handled: the server's error text is shown and false is
			// returned. Any other status counts as a move and fires the event.
			if (status == 103) {
				String errMsg = controller.dbServerData.getErrorMsg ();
				MsgBox msgBox = new MsgBox (this, MPStringSet.getString("MediaPoolManagerTitle"), 0, errMsg, -1);
				msgBox.setVisible (true);
				return false;
			}

			/*display status change*/
			Vector triggerParam = new Vector (2);
			// The event payload holds the converted target pool name at element 0 and the set code
			// as an Integer at element 1.
			triggerParam.addElement (mPool);
			triggerParam.addElement (new Integer (setTo));

			controller.triggerEvent ("MoveMPoolMedia",triggerParam);
			moved = true;
		}
		catch (Exception e) {
			e.printStackTrace ();
			// On any exception the main pane is refreshed so it shows the stored state again, and
			// false is returned.
			controller.frame.panedPanel.refresh ();
			Debug.out (33554432, "MoveMediaDialog process() -- caught exception " + e);
			moved = false;
		}
	
		Debug.out (33554432, "MoveMediaDialog process() -- done");
		return moved;
	}
	
	protected boolean help () {
		controller.helpDir.showDocument (getClass ().getName (), "0");
		return false;
	}

	/* shows the busy cursor and greys out the options */
	protected void opening() {
	
		controller.changeCursor (1);

		/* grey out the options */
		controller.frame.topPanel.setEnabled (false);
		controller.frame.refreshMI.setEnabled (false);
	}

	protected void closing() {
		controller.frame.topPanel.setEnabled (true);
		controller.frame.refreshMI.setEnabled (true);
		controller.changeCursor (0);
		setVisible (false);
		dispose ();
	}

	public void destroy() {
		Debug.out (1073741824, getClass().getName () + "destory(): Called");
		controller=null;
		mediaData=null;
		if(mpoolList!=null) {
			mpoolList.removeAll ();
			mpoolList=null;
		}
		setCBG=null;
		saveCB=null;
		scratchCB=null;
		removeAll ();
		super.destroy ();
		dispose ();
	}
	
	public void itemStateChanged (ItemEvent evt) {
		if (evt.getSource () == mpoolList) {	
			// Selecting the medium's own pool forces the other set and disables the current one.
			// Any other pool enables both boxes again.
			if (mpoolList.getSelectedItem ().compareTo (CheyUtil.toDefaultEnc (mediaData.poolName)) == 0) {
				if (mediaData.isInSaveSet) {
					scratchCB.setState (true);
					saveCB.setEnabled (false);
				}
				else {
					saveCB.setState (true);
					scratchCB.setEnabled (false);
				}
			}
			else {
				saveCB.setEnabled (true);
				scratchCB.setEnabled (true);
			}
		}		
	}
}
