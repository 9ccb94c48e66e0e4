/*
 * Shows an AWT panel with a labelled spinner that edits the priority string of a PriorityData; the
 * spinner is bounded to 1 through 255. refresh binds the panel to a PriorityData and loads its
 * string into the spinner. After that, both typing in the spinner's text field and pressing its
 * spinner buttons write the field text straight back into that same object. refresh must therefore
 * run before any text or button event and before setFocus, because the bound object starts out
 * null. destroy detaches the listeners and sets each field to null.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class PriorityPanel extends Panel implements UpdatePanel, TextListener
{
BackupData theBackupData;
/**
 * Null until refresh supplies one; the handlers write into this object directly, so edits land in
 * the caller's PriorityData.
 */
PriorityData thePriorityData = (PriorityData) null;

NumSpinner thePriorityNS;
/**
 * The spinner's own text field, kept so the panel can listen for typing and select its contents.
 */
TextField thePriorityTF;
Label thePriorityLabel;

public PriorityPanel(BackupData backupData)
	{
	init(backupData);
	}



protected void init(BackupData backupData)
	{
	MyGridBagLayout gb = new MyGridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	Debug.out(999, "PriorityPanel::init() called");

	theBackupData = backupData;

	setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
	LabelPanel dayPan = new LabelPanel(StringSet.getString("Backup.Priority"));
	dayPan.setFont(BackupData.theDialogFont);
	dayPan.setLayout(gb);

	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	thePriorityLabel = new Label(StringSet.getString("Priority_"));
	thePriorityLabel.setFont(BackupData.theDialogFont);
	gbc.insets = new Insets(0,0,0,0);
	gb.setConstraints(thePriorityLabel,gbc);
	dayPan.add(thePriorityLabel);

	thePriorityNS = new NumSpinner("", 3);
	// With the bounds 1 to 255, the "255" default of PriorityData sits at the top of the range.
	thePriorityNS.setMin(1);
	thePriorityNS.setMax(255);
	thePriorityNS.setFont(BackupData.theDialogFont);
	thePriorityTF = thePriorityNS.getTextField();
	gbc.weightx = 1;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(0,0,0,0);
	gb.setConstraints(thePriorityNS,gbc);
	dayPan.add(thePriorityNS);

	add(dayPan);


	// add in listeners last - time to hook up the panel!
	thePriorityTF.addTextListener(this);
	// Button presses on the spinner arrive here instead of through the text listener, so both ways
	// of changing the value update the data.
	ActionEventHandler priorityActionHandler = new ActionEventHandler(); 
	thePriorityNS.addActionListener(priorityActionHandler);

	Debug.out(999, "PriorityPanel::init() finished");
	} //end init()

public void textValueChanged(TextEvent e)
	{
	if (e.getSource() == thePriorityTF)
		{
		thePriorityData.thePriorityStr = thePriorityTF.getText();
		}
	} //end textValueChanged(e)

 public String name()
	{
	return StringSet.getString("Priority");
	} //end name()
    
public void refresh(Object data)
	{
	thePriorityData = (PriorityData) data;
	thePriorityNS.setText(thePriorityData.thePriorityStr);

	} //end refresh(data)

public void setFocus() 
	{
	// Reloads from the data so the shown text matches it, then selects everything so typing
	// replaces the old value.
	thePriorityNS.setText(thePriorityData.thePriorityStr);
	thePriorityTF.requestFocus();
	thePriorityTF.selectAll();
	} //end setFocus()

public void destroy() 
	{
	Debug.out(1073741824, getClass().getName() + " destory(): Called");

	// listeners
	theBackupData = null;
	if (thePriorityNS != null)
		{
		// Removes every ActionListener from the spinner by class, which also removes the
		// ActionEventHandler added in init even though it was never kept in a field; the Class
		// object is looked up once and cached.
		CheyUtil.removeXXXListeners(thePriorityNS, actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
		thePriorityNS = null;
		}
	if (thePriorityTF != null)
		{
		// Detached before the field is cleared so the text field no longer calls back into this
		// panel.
		thePriorityTF.removeTextListener(this);
		thePriorityTF = null;
		}
	thePriorityLabel = null;


	thePriorityData = null;

	removeAll();
	} //end destroy()

	class ActionEventHandler implements ActionListener
		{
		public void actionPerformed(ActionEvent evt)
			{
			if (evt.getSource() == thePriorityNS)
			{ // spinner button has been pressed
				thePriorityData.thePriorityStr = thePriorityTF.getText();
				}
			} //end actionPerformed(evt)
		} //end class ActionEventHandler

		/**
		 * Cache of the ActionListener Class used by destroy; filled on first use.
		 */
		static Class actionListenerClass;
		
		static Class classForName( String className )
		{
			try
			{
				return Class.forName( className );
			}
			catch ( ClassNotFoundException e )
			{
				// Turns the checked ClassNotFoundException into an unchecked error, so callers
				// need no try block.
				throw new NoClassDefFoundError( e.getMessage() );
			}
		} //end classForName( className )
	} //end class PriorityPanel
