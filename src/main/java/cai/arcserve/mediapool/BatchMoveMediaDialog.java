package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.database.QueryDialogBase;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Lets the user move media of the active pool between its save set and scratch set. Moves are
 * staged in the two vectors and the two lists, and nothing is written until OK runs process().
 */
public class BatchMoveMediaDialog extends QueryDialogBase implements ActionListener {
Controller controller;
List saveSetList;
List scratchSetList;

Button moveToScratchSetButton;
Button moveToSaveSetButton;

//media vectors
Vector saveSet;
Vector scratchSet;

MPoolData mpool = null;



public BatchMoveMediaDialog(Frame frame, String title, boolean modal, Controller controller) {
	super(frame, title, modal);
	this.controller = controller;
	// If activeData is null, mpool stays null and load() and process() leave both sets empty. Any
	// other type fails the cast here.
	mpool = ((MPoolData)controller.activeData);
	init();
}

private void init() {
	opening();
	setBackground(Color.lightGray);
	setFont(GlobalSetting.theDialogFont);

	//left panel
	Panel leftPanel = new Panel();
	leftPanel.setLayout(new BorderLayout());
	leftPanel.add("North", new Label(MPStringSet.getString("SaveSet")));
	saveSetList = new List(7, true);
	leftPanel.add("Center", saveSetList);

	//middle panel
	Panel midPanel = new Panel();
	midPanel.setLayout(new BorderLayout());
	moveToScratchSetButton = new Button(MPStringSet.getString("Move.to.scratchset"));
	moveToScratchSetButton.addActionListener(this);
	midPanel.add("Center", moveToScratchSetButton);
	moveToSaveSetButton = new Button(MPStringSet.getString("Move.to.saveset"));
	moveToSaveSetButton.addActionListener(this);
	midPanel.add("South", moveToSaveSetButton);

	//right panel
	Panel rightPanel = new Panel();
	rightPanel.setLayout(new BorderLayout());
	rightPanel.add("North", new Label(MPStringSet.getString("ScratchSet")));
	scratchSetList = new List(7, true);
	rightPanel.add("Center", scratchSetList);


	//top panel
	Insets tmpInsets = new Insets(GlobalSetting.getTopPadding(),
								  GlobalSetting.getLeftPadding(),
								  GlobalSetting.getTopPadding(),
								  GlobalSetting.getLeftPadding());
	PaddedPanel topPanel = new PaddedPanel(false, tmpInsets);
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	topPanel.setLayout(gridbag);

	c.insets = new Insets(2, 2, 2, 2);
	c.anchor = GridBagConstraints.NORTHWEST;
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 2;
	c.gridheight = 7;
	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;
	c.weighty = 1.0;
	gridbag.setConstraints(leftPanel, c);
	topPanel.add(leftPanel);

	c.insets = new Insets(2, 2, 2, 2);
	c.anchor = GridBagConstraints.CENTER;
	c.gridx = 2;
	c.gridy = 0;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.fill = GridBagConstraints.NONE;
	c.weightx = 0.0;
	c.weighty = 1.0;
	gridbag.setConstraints(midPanel, c);
	topPanel.add(midPanel);

	c.insets = new Insets(2, 2, 2, 2);
	c.anchor = GridBagConstraints.NORTHWEST;
	c.gridx = 3;
	c.gridy = 0;
	c.gridwidth = 2;
	c.gridheight = 7;
	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;
	c.weighty = 1.0;
	gridbag.setConstraints(rightPanel, c);
	topPanel.add(rightPanel);



	setCenterPanel(topPanel);

	// A failed load is only printed. The dialog is still packed and shown with whatever rows were
	// added before the failure.
	try {
		load();
	}
	catch (Throwable thr) {
		thr.printStackTrace();
	}
	pack();
	setSize(getPreferredSize());
	CheyUtil.centerWindow(this, controller.frame);
}

void load() throws Exception {
	if (mpool != null) {
		saveSet = mpool.enumerateSaveSet(0);
		int size = (saveSet == null)?0:saveSet.size();
		for (int x = 0; x < size; x++) {
			MPoolMediaData mediaData = (MPoolMediaData)saveSet.elementAt(x);
			// A non-blank serial is appended in brackets, so name "T1" with serial "S9" shows as
			// "T1[S9]". These labels are later used to find and remove rows by text.
			if (mediaData.lwMedia._serialNo != null && !mediaData.lwMedia._serialNo.trim().equals("")) {
				saveSetList.add(mediaData.getName()+"["+mediaData.lwMedia._serialNo+"]");
			} else {
				saveSetList.add(mediaData.getName());
			}
		}
		//if the save set is empty, disable the move to scratch set button
		if (size == 0) {
			moveToScratchSetButton.setEnabled(false);
		}

		scratchSet = mpool.enumerateScratchSet(0);
		size = (scratchSet == null)?0:scratchSet.size();
		for (int x = 0; x < size; x++) {
			MPoolMediaData mediaData = (MPoolMediaData)scratchSet.elementAt(x);
			if (mediaData.lwMedia._serialNo != null && !mediaData.lwMedia._serialNo.trim().equals("")) {
				scratchSetList.add(mediaData.getName()+"["+mediaData.lwMedia._serialNo+"]");
			} else {
				scratchSetList.add(mediaData.getName());
			}
		}
		//if the scratch set is empty, disable the move to save set button
		if (size == 0) {
			moveToSaveSetButton.setEnabled(false);
		}
	}
}


/**
 * isInSaveSet still reflects where each medium was when loaded. So only media whose set changed
 * here are written: location 1 for those now in the save set, 2 for those now in the scratch set.
 * On an exception, updates already made are not undone, and returning false keeps the dialog open.
 */
protected boolean process() {
	try {
		//update the media moved into the save set
		int size = (saveSet == null)?0:saveSet.size();
		for (int x = 0; x < size; x++) {
			MPoolMediaData mediaData = (MPoolMediaData)saveSet.elementAt(x);
			if (!mediaData.isInSaveSet) {
				mediaData.setLocation(mpool.poolName, 1);
			}
		}
		//update the media moved into the scratch set
		size = (scratchSet == null)?0:scratchSet.size();
		for (int x = 0; x < size; x++) {
			MPoolMediaData mediaData = (MPoolMediaData)scratchSet.elementAt(x);
			if (mediaData.isInSaveSet) {
				mediaData.setLocation(mpool.poolName, 2);
			}
		}
		return true;
	}
	catch (Exception e) {
		e.printStackTrace();
		return false;
	}
}

/**
 * Returns false so the dialog stays open after help is shown.
 */
protected boolean help() {
	controller.helpDir.showDocument(getClass().getName(), "0");
	return false;
}


/**
 * Runs before the widgets are built. It locks the main frame's top panel and refresh item until
 * closing() restores them, so every exit path must go through closing().
 */
protected void opening() {
	controller.changeCursor(1);
	controller.frame.topPanel.setEnabled(false);
	controller.frame.refreshMI.setEnabled(false);
}

protected void closing() {
	controller.frame.topPanel.setEnabled(true);
	controller.frame.refreshMI.setEnabled(true);
	controller.changeCursor(Frame.DEFAULT_CURSOR);
	setVisible(false);
	dispose();
}


public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();

	//initialize the commit
	boolean commit = false;

	if (cmd.equals("OK")) {
		//process the context, if success, the commit will turn to true
		commit = process();
	}
	else if (cmd.equals("Cancel")) {
		//cancel the context, if cancelled, the commit will turn to true
		commit = cancel();
	}
	else if (cmd.equals("Help")) {
		help();
	}
	else if (e.getSource() == moveToScratchSetButton) {
		// Row i of each list must stay matched with element i of its vector. Both start in the
		// same order, and moved items are appended to both targets in the same order.
		int[] selectItems = saveSetList.getSelectedIndexes();
		if (selectItems != null) {
			// Labels are captured before any row is removed, because each removal shifts the
			// indexes of later rows.
			String[] labels = new String[selectItems.length];
			for (int x = 0; x < selectItems.length; x++) {
				//move the mediaData to scratch set
				scratchSet.add((MPoolMediaData)saveSet.elementAt(selectItems[x]));
				//get the list item label
				labels[x] = saveSetList.getItem(selectItems[x]);
			}

			for (int x = 0; selectItems != null && x < selectItems.length; x++) {
				//delete the list item with the label
				saveSetList.remove(labels[x]);
				//add the item to the other list
				scratchSetList.add(labels[x]);
			}

			// Removes each moved element from saveSet by equality. Elements are only appended to
			// scratchSet here, so the loop bounds do not change while it runs.
			for (int x = 0; x < scratchSet.size(); x++) {
				if (saveSet.size() != 0 && saveSet.contains((MPoolMediaData)scratchSet.elementAt(x))) {
					if (saveSet.removeElement((MPoolMediaData)scratchSet.elementAt(x))) {}
				}
			}

		}
	}
	else if (e.getSource() == moveToSaveSetButton) {
		int[] selectItems = scratchSetList.getSelectedIndexes();
		if (selectItems != null) {
			String[] labels = new String[selectItems.length];
			for (int x = 0; x < selectItems.length; x++) {
				//move the mediaData to save set
				saveSet.add((MPoolMediaData)scratchSet.elementAt(selectItems[x]));
				//get the list item label
				labels[x] = scratchSetList.getItem(selectItems[x]);
			}

			for (int x = 0; selectItems != null && x < selectItems.length; x++) {
				//delete the list item with the label
				scratchSetList.remove(labels[x]);
				//add the item to the other list
				saveSetList.add(labels[x]);
			}

			// Same cleanup as the other direction: every element now in saveSet is dropped from
			// scratchSet.
			for (int x = 0; x < saveSet.size(); x++) {
				if (scratchSet.size() != 0 && scratchSet.contains((MPoolMediaData)saveSet.elementAt(x))) {
					if (scratchSet.removeElement((MPoolMediaData)saveSet.elementAt(x))) {}
				}
			}

		}
	}
	//if the save set is empty, disable the move to scratch set button
	moveToScratchSetButton.setEnabled(saveSetList.getItemCount() > 0);
	//if the scratch set is empty, disable the move to save set button
	moveToSaveSetButton.setEnabled(scratchSetList.getItemCount() > 0);

	// Only a successful OK or Cancel gets here. If a pool is active, listeners receive the pool
	// name and 0. Then the main frame is unlocked and the dialog disposed.
	if (commit) {
		if (mpool != null) {
			//trigger the move event
			Vector args = new Vector(2);
			args.addElement(mpool.poolName);
			args.addElement(new Integer(0));
			controller.triggerEvent("MoveMPoolMedia", args);
		}
		closing();
	}
}


/**
 * The box is modal, so this call blocks until the user dismisses it.
 */
private void showMoveWarningBox() {
	String warning = MPStringSet.getString("move.media.warning");
	MsgBox msgBox = new MsgBox(this, MPStringSet.getString("MediaPoolManagerTitle"), 3, warning, 1);
	msgBox.setModal(true);
	msgBox.setVisible(true);
}

}
