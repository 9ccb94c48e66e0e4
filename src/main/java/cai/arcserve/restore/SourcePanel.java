/*
 * Builds the source side of a restore screen: a top strip with a view Choice and a card panel of
 * group controls, above a split holding a source view panel and an attributes panel. Choosing a
 * view switches both the view panel and the visible card (file system, tape session or device
 * media), and user edits in each card's fields, spinners and checkboxes are copied straight into
 * the shared SourceData through this class's text, action and item listeners. loadDeviceGroup asks
 * the backend for the device group list and rebuilds the two group Choices, resetting group and
 * media names to "*", and changeARCserveHost reruns it when the host changes. destroy must be the
 * last call: it tears down child panels, detaches listeners and nulls every reference.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class SourcePanel extends Panel implements ActionListener, TextListener
{
	/**
	 * Card names for the three group cards; they must differ, because CardLayout keeps one card
	 * per name and a repeated name would replace the earlier card. Two are looked up through
	 * StringSet when the class loads.
	 */
	final static String FS_GROUP = "FS_GROUP";
	final static String SESSION_GROUP = StringSet.getString("SESSION_GROUP");
	final static String MEDIA_GROUP = StringSet.getString("MEDIA_GROUP");

	/**
	 * Child panels; the last three are not built here but are read back from RestoreData once the
	 * view panel exists.
	 */
	SourceViewPanel		theSourceViewPanel;
	SourceAttrPanel		theSourceAttrPanel;
	SourceFileSystemPanel	theSourceFileSystemPanel;
	SourceTapePanel		theSourceTapePanel;
	SourceDevicePanel	theSourceDevicePanel;

	/**
	 * Shared restore state; init also stores this panel into it, and destroy drops the reference.
	 */
	RestoreData		theRestoreData;
	Panel			theControlPanel;

	Choice			theViewChoice;
	Panel			theGroupPanel;

	/**
	 * One card each for file system, tape session and device media views, all held in
	 * theGroupPanel under theCardLayout.
	 */
	FormPanel		theFileSystemGroupPanel;
	Panel		theSessionGroupPanel;
	Panel		theBackupMediaGroupPanel;

	CardLayout		theCardLayout;

	/**
	 * Media card fields; their text is mirrored into SourceData.theGroupName and theMediaName by
	 * textValueChanged.
	 */
	UpperTextField		theGroupNameTF;
	UpperTextField		theMediaNameTF;

	/**
	 * Each spinner is paired with its own text field, and both are listened to, so clicks and
	 * typed edits each reach SourceData.
	 */
	NumSpinner	theSessionNoNS;
	NumSpinner	theSequenceNoNS;
	TextField	theSequenceNoTF;
	TextField	theSessionNoTF;

	/**
	 * Null until loadDeviceGroup first succeeds; each reload replaces them with new Choice objects
	 * rather than refilling them.
	 */
	Choice			theFileSystemGroupChoice = null;
	Choice			theSessionGroupChoice = null;
	Panel			theFileSystemChoicePanel;
	Panel			theSessionChoicePanel;

	/**
	 * Holds only the last group label created in init, the session card's; the other labels are
	 * released with their panels.
	 */
	Label			theGroupLabel;

	SourceData		theSourceData;

	/**
	 * theSequenceCB lives on the tape card and restoreOneSequenceCB on the device card, yet both
	 * write the single SourceData.restoreOneSequence flag.
	 */
	Checkbox		theSequenceCB;
	Checkbox		restoreOneSequenceCB;

	public SourcePanel(RestoreData argRestoreData)
	{
		init (argRestoreData);
	}

	/**
	 * Fixed margins of 10 on top and 5 on the other sides, returned as a new Insets object on
	 * every call.
	 */
	public final Insets getInsets() {
		return new Insets(10,5,5,5);
	}
	
	/**
	 * Builds the controls, the three cards and the view split in order; loadDeviceGroup runs
	 * partway through because it needs the choice holder panels and the two group panels created
	 * before it.
	 */
	private void init(RestoreData argRestoreData)
	{
		Debug.out (999, "SourcePanel::init() called");

		theRestoreData = argRestoreData;
		theSourceData = theRestoreData.theSourceData;

		// Publishes this panel on the shared RestoreData before any child panel is constructed.
		theRestoreData.theSourcePanel = this;

		setLayout(new BorderLayout());
		setBackground(Color.lightGray);

		//******************************************************************
		// control
		//******************************************************************

		theControlPanel = new Panel();
		theControlPanel.setLayout(new TrainLayout(2,4, new Insets(0,0,5,0)));

		theViewChoice = new Choice();
		theViewChoice.setFont(RestoreData.theDialogFont);

		theViewChoice.addItem(StrConst.RestoreByFileSystem);
		theViewChoice.addItem(StrConst.RestoreByTape);
		theViewChoice.addItem(StrConst.RestoreByDevice);
		// The initial selection matches the FS_GROUP card shown at the end of the group panel
		// setup, so view and card start in step.
		theViewChoice.select(StrConst.RestoreByFileSystem);

		// Switching views also reloads restoreOneSequence from the checkbox of the newly shown
		// card, since both checkboxes share that flag. Example: with theSequenceCB checked and
		// restoreOneSequenceCB unchecked, moving from Device to Tape sets the flag true. The file
		// system view leaves the flag as it was.
		theViewChoice.addItemListener (new ItemListener () {
			public void itemStateChanged (ItemEvent e)
			{
				String lViewSelected = theViewChoice.getSelectedItem();

				// theSourceViewPanel is created later in init; this listener only relies on it
				// once the user changes the selection.
				theSourceViewPanel.setViewPanel(lViewSelected);
				
				// compareTo returning 0 is plain string equality here; an item matching none of
				// the three constants changes no card.
				if (lViewSelected.compareTo(StrConst.RestoreByFileSystem) == 0)
					theCardLayout.show (theGroupPanel, FS_GROUP);
				else if (lViewSelected.compareTo(StrConst.RestoreByTape) == 0) {
					theCardLayout.show (theGroupPanel, SESSION_GROUP);
					theSourceData.restoreOneSequence = theSequenceCB.getState();
				} else if (lViewSelected.compareTo(StrConst.RestoreByDevice) == 0) {
					theCardLayout.show (theGroupPanel, MEDIA_GROUP);
					theSourceData.restoreOneSequence = restoreOneSequenceCB.getState();
				}
			}});

		theFileSystemGroupPanel = new FormPanel();
		// Collects only the Find and Version History buttons as the file system card's tab
		// sequence; the label and the group choice are left out of it.
		Vector vector = new Vector();
		
		theFileSystemGroupPanel.setLayout(new TrainLayout(5, 4, new Insets(0,0,0,0)));

		theGroupLabel = new Label(StringSet.getString("Group"));
		theGroupLabel.setFont(RestoreData.theDialogFont);
		theFileSystemGroupPanel.add(theGroupLabel);
		

		theFileSystemChoicePanel = new Panel();
		theFileSystemChoicePanel.setLayout(new BorderLayout());
		theFileSystemGroupPanel.add(theFileSystemChoicePanel);
		
		theRestoreData.theFindButton = new Button(StringSet.getString("Find"));
		theRestoreData.theFindButton.addActionListener (theSourceFileSystemPanel);
		theRestoreData.theFindButton.setFont(RestoreData.theDialogFont);
		theFileSystemGroupPanel.add(theRestoreData.theFindButton);
		vector.add(theRestoreData.theFindButton);

		theRestoreData.theVersionButton = new Button(StringSet.getString("Version.History"));
		theRestoreData.theVersionButton.addActionListener (theSourceFileSystemPanel);
		theRestoreData.theVersionButton.setFont(RestoreData.theDialogFont);
		theFileSystemGroupPanel.add(theRestoreData.theVersionButton);
		vector.add(theRestoreData.theVersionButton);
		theFileSystemGroupPanel.setTabSequence(vector);

		theSessionGroupPanel = new Panel();
		theSessionGroupPanel.setLayout(new TrainLayout(5,4, new Insets(0,0,0,0)));

		theGroupLabel = new Label(StringSet.getString("Group"));
		theGroupLabel.setFont(RestoreData.theDialogFont);
		theSessionGroupPanel.add(theGroupLabel);
		

		theSessionChoicePanel = new Panel();
		theSessionChoicePanel.setLayout(new BorderLayout());
		theSessionGroupPanel.add(theSessionChoicePanel);
		
		ItemEventHandler ihandler = new ItemEventHandler();
		
		// Starts unchecked, so the sequence spinner below starts disabled and the sequence number
		// stays "1".
		theSequenceCB = new Checkbox(StringSet.getString("Sequence.#"), false);
		theSequenceCB.setFont(RestoreData.theDialogFont);
		theSequenceCB.addItemListener(ihandler);
		
		theSessionGroupPanel.add(theSequenceCB);

		theSequenceNoNS = new NumSpinner("1", 3);
		theSequenceNoNS.addActionListener(this);
		theSequenceNoNS.setFont (RestoreData.theDialogFont);
		// Sequence numbers are limited to 1 through 255, starting from "1".
		theSequenceNoNS.setMin(1);
		theSequenceNoNS.setMax(255);
		// The spinner's inner text field is listened to separately, so typed values update
		// SourceData without a spinner action.
		theSequenceNoTF	= theSequenceNoNS.getTextField();
		theSequenceNoTF.addTextListener(this);
		
		theSessionGroupPanel.add(theSequenceNoNS);
		
		// Both the spinner and its field are disabled; ItemEventHandler enables them only while
		// theSequenceCB is checked.
		theSequenceNoNS.setEnabled(false);
		theSequenceNoTF.setEnabled(false);

		//******************************************************************
		// tape media group panel
		//******************************************************************
		
		theBackupMediaGroupPanel = new Panel();
		theBackupMediaGroupPanel.setLayout(new TrainLayout(4,4, new Insets(0,0,0,0)));
		
		// Lays out group and media label and field pairs on a GridBag grid, two rows of two
		// columns.
		Panel tmpPanel = new Panel();
		GridBagLayout theGridLayout = new GridBagLayout();
		tmpPanel.setLayout(theGridLayout);

		GridBagConstraints theGridConstraints = new GridBagConstraints();
		theGridConstraints.fill = GridBagConstraints.NONE;
		theGridConstraints.anchor = GridBagConstraints.WEST;

		theGridConstraints.gridheight = 1;
		theGridConstraints.weightx = 0.0;
		theGridConstraints.weighty = 0.0;
		theGridConstraints.gridwidth = 1;
		theGridConstraints.insets = new Insets(0, 2, 2, 2);

		Label mediaGroupLabel = new Label(StringSet.getString("Group"));
		mediaGroupLabel.setFont(RestoreData.theDialogFont);
		theGridLayout.setConstraints(mediaGroupLabel, theGridConstraints);
		tmpPanel.add(mediaGroupLabel);

		// Starts from the group name already in SourceData, holds at most 8 characters and cannot
		// be edited by the user; updateMediaInfo sets its text.
		theGroupNameTF = new UpperTextField(theSourceData.theGroupName, 10);
		theGroupNameTF.addTextListener(this);
		theGroupNameTF.setFont(RestoreData.theDialogFont);
		theGroupNameTF.setMaxLength(8);
		theGroupNameTF.setEditable(false);
		// REMAINDER closes the row after the field, and the reset to 1 before the next label
		// starts the next pair on a new row.
		theGridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		theGridLayout.setConstraints(theGroupNameTF, theGridConstraints);
		tmpPanel.add(theGroupNameTF);

		Label tmpLabel = new Label(StringSet.getString("Media"));
		tmpLabel.setFont(RestoreData.theDialogFont);
		theGridConstraints.gridwidth = 1;
		theGridLayout.setConstraints(tmpLabel, theGridConstraints);
		tmpPanel.add(tmpLabel);

		// The media field is editable, starts from SourceData.theMediaName and holds at most 23
		// characters.
		theMediaNameTF = new UpperTextField(theSourceData.theMediaName, 25);
		theMediaNameTF.addTextListener(this);
		theMediaNameTF.setFont(RestoreData.theDialogFont);
		theMediaNameTF.setMaxLength(23);
		theGridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		theGridLayout.setConstraints(theMediaNameTF, theGridConstraints);
		tmpPanel.add(theMediaNameTF);

		theBackupMediaGroupPanel.add(new Separator(3, 5));

		theBackupMediaGroupPanel.add(tmpPanel);

		theBackupMediaGroupPanel.add(new Separator(3, 5));

		tmpLabel = new Label(StringSet.getString("Session.#"));
		tmpLabel.setFont(RestoreData.theDialogFont);

		// Session numbers range from 1 to 65535, starting from "1".
		theSessionNoNS = new NumSpinner("1", 5);
		theSessionNoNS.addActionListener(this);
		theSessionNoNS.setFont (RestoreData.theDialogFont);
		theSessionNoNS.setMin(1);
		theSessionNoNS.setMax(65535);
		theSessionNoTF = theSessionNoNS.getTextField();
		theSessionNoTF.addTextListener(this);

		Panel combinePanel = new Panel();
		
		combinePanel.setLayout(new PackingLayout(0,2,2));
		combinePanel.add(tmpLabel);
		combinePanel.add(theSessionNoNS);
		
		restoreOneSequenceCB = new Checkbox(StringSet.getString("Restore.One.Sequence"), false);
		restoreOneSequenceCB.setFont(RestoreData.theDialogFont);
		restoreOneSequenceCB.addItemListener(ihandler);

		Panel combinePanel2 = new Panel();
		combinePanel2.setLayout(new PackingLayout(1, 7, 0));
		combinePanel2.add(combinePanel);
		combinePanel2.add(restoreOneSequenceCB);

		theBackupMediaGroupPanel.add(combinePanel2);

		// Fills the file system and session group choices; if the client is not connected this
		// returns early and both choices stay null.
		loadDeviceGroup();
		
		//******************************************************************
		// group panel
		//******************************************************************

		theGroupPanel = new Panel();
		theCardLayout = new CardLayout (0,0);
		theGroupPanel.setLayout(theCardLayout);
		
		theGroupPanel.add(FS_GROUP, theFileSystemGroupPanel);
		theGroupPanel.add(SESSION_GROUP, theSessionGroupPanel);
		theGroupPanel.add(MEDIA_GROUP, theBackupMediaGroupPanel);
		// Shows the file system card first, matching the view Choice's default.
		theCardLayout.show (theGroupPanel, FS_GROUP);

		Panel theGridBagPanel = new Panel();
		GridBagLayout theViewGridLayout = new GridBagLayout();
		GridBagConstraints theViewGridConstraints = new GridBagConstraints();
		theViewGridConstraints.anchor = GridBagConstraints.WEST;
		theViewGridConstraints.weightx = 0.0;
		
		theViewGridConstraints.fill = GridBagConstraints.NONE;
		theGridBagPanel.setLayout(theViewGridLayout);
		theViewGridLayout.setConstraints(theViewChoice, theViewGridConstraints);
		theGridBagPanel.add(theViewChoice);
		
		theControlPanel.add(theGridBagPanel);
		theControlPanel.add(theGroupPanel);

		//******************************************************************
		// view and Attr panel
		//******************************************************************

		PanedPanel thePanedPanel = new PanedPanel(0);

		theSourceViewPanel = new SourceViewPanel(theRestoreData);
		theSourceAttrPanel = new SourceAttrPanel(theRestoreData);

		thePanedPanel.add("220", theSourceViewPanel);
		thePanedPanel.add(theSourceAttrPanel);

		// The three source sub-panels are taken from RestoreData only after this call, so they are
		// whatever RestoreData holds at this point.
		theSourceViewPanel.loadFirstPanel();

		theSourceFileSystemPanel = theRestoreData.theSourceFileSystemPanel;
		theSourceTapePanel = theRestoreData.theSourceTapePanel;
		theSourceDevicePanel = theRestoreData.theSourceDevicePanel;

		add(BorderLayout.NORTH, theControlPanel);
		add(BorderLayout.CENTER, thePanedPanel);

		Debug.out (999, "SourcePanel::init() finished");
	}

	/**
	 * Rebuilds both group Choices from the backend's group list. Old Choices are removed from
	 * their holder panels first, since otherwise the new ones would be added beside them. Both
	 * Choices get "*" first and then the same group names in list order, so their indexes line up.
	 */
	public final void loadDeviceGroup() {
		// With no connection the method does nothing, leaving any existing Choices and SourceData
		// names as they were.
		if (! theRestoreData.theClientComm.isConnected()) {
			Debug.out (888, "SourcePanel::loadDeviceGroup() -> communicator or mediasvrd is not running");
			return;
		}
		
		if (theFileSystemGroupChoice != (Choice)null) {
			theFileSystemChoicePanel.remove(theFileSystemGroupChoice);
		}
		if (theSessionGroupChoice != (Choice)null) {
			theSessionChoicePanel.remove(theSessionGroupChoice);
		}
		
		PASMS_LW_Group_List pAList = new PASMS_LW_Group_List();
		// Enumeration errors are only printed; the method carries on and, if the list value is
		// still null, each Choice offers only "*".
		try {
			theRestoreData.theDeviceJob.enumerate(pAList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Debug.out (888, "SourcePanel::loadDeviceGroup() -> GroupList = " + pAList.value);
		theFileSystemGroupChoice = new Choice();
		theFileSystemGroupChoice.setFont(RestoreData.theDialogFont);
		
		theSessionGroupChoice = new Choice();
		theSessionGroupChoice.setFont(RestoreData.theDialogFont);
		
		theFileSystemGroupChoice.addItem("*");
		theSessionGroupChoice.addItem("*");
		
		if (pAList.value != null && theRestoreData.theDeviceJob != null) {
			for (int ii = 0; ii < pAList.value.size(); ii++) {
				// Each group name goes through CheyUtil.toDefaultEnc before it is shown; the same
				// converted text is added to both Choices.
				theFileSystemGroupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_JLW_Group_Info)pAList.value.elementAt(ii)).groupname_));
				theSessionGroupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_JLW_Group_Info)pAList.value.elementAt(ii)).groupname_));
			}
		}

		// Index 0 is always the "*" entry added above, so both Choices fall back to all groups.
		theFileSystemGroupChoice.select(0);
		theSessionGroupChoice.select(0);

		// Only SourceData is reset to "*" here; the media card's text fields keep their current
		// text.
		theSourceData.theGroupName = "*";
		theSourceData.theMediaName = "*";
		theFileSystemChoicePanel.add(BorderLayout.WEST, theFileSystemGroupChoice);
		theSessionChoicePanel.add(BorderLayout.WEST, theSessionGroupChoice);

		// invalidate then validate forces the two cards to lay out again after their Choices were
		// swapped.
		theFileSystemGroupPanel.invalidate();
		theSessionGroupPanel.invalidate();

		theFileSystemGroupPanel.validate();
		theSessionGroupPanel.validate();
	}

	/**
	 * Reloads the group list for the new host before passing the change on to the view panel.
	 */
	public final void changeARCserveHost() {
		Debug.out (888, "SourcePanel::changeARCserveHost() called");
		loadDeviceGroup();

		theSourceViewPanel.changeARCserveHost();
	}

	/**
	 * Stores the raw names in SourceData; only the group name is converted with toDefaultEnc
	 * before it is displayed.
	 */
	public final void updateMediaInfo (String argGroupName, String argMediaName)
	{
		theSourceData.theGroupName = argGroupName;
		theSourceData.theMediaName = argMediaName;

		theGroupNameTF.setText(CheyUtil.toDefaultEnc(argGroupName));
		theMediaNameTF.setText(argMediaName);
	}

	/**
	 * Copies the edited field's text into the matching SourceData field as a string; no range
	 * check is applied here, so typed values outside a spinner's limits are stored as typed.
	 */
	public void textValueChanged (TextEvent e)
	{
		if (e.getSource() == theGroupNameTF)
			theSourceData.theGroupName = theGroupNameTF.getText();
		else if (e.getSource() == theMediaNameTF)
			theSourceData.theMediaName = theMediaNameTF.getText();
		else if (e.getSource() == theSessionNoTF)
			theSourceData.theSessionNo = theSessionNoTF.getText();
		else if (e.getSource() == theSequenceNoTF)
			theSourceData.theSequenceNo = theSequenceNoTF.getText();
	}

	/**
	 * Handles spinner actions by reading the paired text field, so SourceData holds what the field
	 * shows after a click.
	 */
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == theSessionNoNS) {
			theSourceData.theSessionNo = theSessionNoTF.getText();
		} else if (e.getSource() == theSequenceNoNS) {
			theSourceData.theSequenceNo = theSequenceNoTF.getText();
		}
	}

	/**
	 * Shared by both checkboxes. Unchecking theSequenceCB disables the sequence controls and
	 * resets the number to "1" in both the field and SourceData, so a stale sequence number is not
	 * kept.
	 */
	class ItemEventHandler implements ItemListener {
		public void itemStateChanged (ItemEvent e) {
	
			if (e.getSource() == theSequenceCB) {
				if (theSequenceCB.getState()) {
					theSequenceNoNS.setEnabled(true);
					theSequenceNoTF.setEnabled(true);

					theSourceData.restoreOneSequence = true;
				} else {
					theSequenceNoNS.setEnabled(false);
					theSequenceNoTF.setEnabled(false);
					theSequenceNoTF.setText("1");

					theSourceData.theSequenceNo		= "1";
					theSourceData.restoreOneSequence	= false;
				}
			} else if (e.getSource() == restoreOneSequenceCB) {
				// The device card's checkbox only sets the flag; it does not enable or disable any
				// control.
				theSourceData.restoreOneSequence = restoreOneSequenceCB.getState();
			}
		}
	}

	/**
	 * Destroys child panels first, then empties containers, detaches listeners from each control
	 * and nulls the fields. Every step is guarded by a null check, so a repeated call, or one
	 * after loadDeviceGroup never built its Choices, skips what is already gone. No other method
	 * may be called afterwards, since SourceData and RestoreData are nulled.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		if (theSourceViewPanel != null) {
			theSourceViewPanel.destroy();
			theSourceViewPanel = null;
		}
		if (theSourceAttrPanel != null) {
			theSourceAttrPanel.destroy();
			theSourceAttrPanel = null;
		}
		if (theSourceFileSystemPanel != null) {
			theSourceFileSystemPanel.destroy();
			theSourceFileSystemPanel = null;
		}
		if (theSourceTapePanel != null) {
			theSourceTapePanel.destroy();
			theSourceTapePanel = null;
		}
		if (theSourceDevicePanel != null) {
			theSourceDevicePanel.destroy();
			theSourceDevicePanel = null;
		}

		theRestoreData = null;

		if (theControlPanel != null) {
			theControlPanel.removeAll();
			theControlPanel = null;
		}
		if (theViewChoice != null) {
			// Removes the anonymous view listener; the ItemListener class is resolved once and
			// then reused from the static cache.
			CheyUtil.removeXXXListeners(theViewChoice, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")));
			theViewChoice = null;
		}
		if (theGroupPanel != null) {
			theGroupPanel.removeAll();
			theGroupPanel = null;
		}
		if (theFileSystemGroupPanel != null) {
			theFileSystemGroupPanel.removeAll();
			theFileSystemGroupPanel = null;
		}
		if (theSessionGroupPanel != null) {
			theSessionGroupPanel.removeAll();
			theSessionGroupPanel = null;
		}
		if (theBackupMediaGroupPanel != null) {
			theBackupMediaGroupPanel.removeAll();
			theBackupMediaGroupPanel= null;
		}
		theCardLayout = null;

		if (theGroupNameTF != null) {
			theGroupNameTF.removeTextListener(this);
			theGroupNameTF = null;
		}
		if (theMediaNameTF != null) {
			theMediaNameTF.removeTextListener(this);
			theMediaNameTF = null;
		}
		if (theSessionNoNS != null) {
			theSessionNoNS.removeActionListener(this);
			theSessionNoNS = null;
		}
		if (theSequenceNoNS != null) {
			theSequenceNoNS.removeActionListener(this);
			theSequenceNoNS = null;
		}
		if (theSequenceNoTF != null) {
			theSequenceNoTF.removeTextListener(this);
			theSequenceNoTF = null;
		}
		if (theSessionNoTF != null) {
			theSessionNoTF.removeTextListener(this);
			theSessionNoTF = null;
		}
		if (theFileSystemGroupChoice != null) {
			CheyUtil.removeXXXListeners(theFileSystemGroupChoice, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")));
			theFileSystemGroupChoice = null;
		}
		if (theSessionGroupChoice != null) {
			CheyUtil.removeXXXListeners(theSessionGroupChoice, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")));
			theSessionGroupChoice = null;
		}
		if (theFileSystemChoicePanel != null) {
			theFileSystemChoicePanel.removeAll();
			theFileSystemChoicePanel = null;
		}
		if (theSessionChoicePanel != null) {
			theSessionChoicePanel.removeAll();
			theSessionChoicePanel = null;
		}

		theGroupLabel = null;
		theSourceData = null;

		if (theSequenceCB != null) {
			// The two checkboxes share one ItemEventHandler, and removing item listeners from each
			// detaches it from both.
			CheyUtil.removeXXXListeners(theSequenceCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")));
			theSequenceCB = null;
		}

		if (restoreOneSequenceCB != null) {
			CheyUtil.removeXXXListeners(restoreOneSequenceCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")));
			restoreOneSequenceCB = null;
		}
	}

	// Cached ItemListener class, resolved lazily by classForName
	static Class itemListenerClass;

	/**
	 * Turns a missing class into a NoClassDefFoundError, so callers need no checked exception
	 * handling.
	 */
	static Class classForName(String className)
	{
		Class ret;
		try
		{
			ret = Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		return ret;
	}
}
