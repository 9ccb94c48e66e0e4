/*
 * Builds an options page with two mutually exclusive checkboxes that choose how sessions are
 * split, and keeps an ApacheData object in step with them. init finds the host type in the source
 * tree and lays out the controls. refresh then binds an ApacheData and copies its nSessionLayer
 * into the boxes, and ItemEventHandler writes each new selection back into that same object.
 * refresh must run before the user can click a box, because the handler writes through
 * theApacheData.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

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
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class ApachePanel extends Panel implements UpdatePanel, TextListener
{
	BackupData				theBackupData;
	LabelPanel				theSessionLayerPanel;
	CheckboxGroup			theGroup;
	Checkbox				theAgentLayerCB;
	Checkbox				theInstLayerCB;

	ApacheData				theApacheData = null;
	FormPanel				theFormPanel;
   	Vector					theTabSeq = new Vector();

	/**
	 * Stays 0 when init finds no host object above the current row.
	 */
	int						theHostType = 0;

/**
 * Constructor for ApachePanel.
 */
public ApachePanel(BackupData bData)
{
	super();
	init(bData);
	return;
}
    protected void init(BackupData bData)
    {
	Debug.out(999, "ApachePanel::init() called");

	/**
	 * Search the host of current selection.
	 */
	for (int i=bData.theSourceViewPanel.theCurrentRow; i>0; i--)
	{
		// Walks upward from the current tree row to the nearest host entry; e.g. with current row
		// 5 and a host at row 3, row 3's type is used. Row 0 is never examined.
		BrowserObject	bo = (BrowserObject)bData.theSourceViewPanel.theTree.getRowValue(1, i, "rowUserObject");
		if (bo instanceof BrowserHostObject)
		{
		setHostType(((BrowserHostObject)bo).getHostType());
		break;
		}
	}

	theBackupData = bData;

    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

	Panel	pillarPanel = new Panel();
	pillarPanel.setLayout(new PillarLayout(5));

    GridBagLayout		grid = new GridBagLayout();
    GridBagConstraints	gc = new GridBagConstraints();

	theSessionLayerPanel = new LabelPanel(StringSet.getString("Apache.Backup.Session.Option"));
	theSessionLayerPanel.setLayout(grid);
	theSessionLayerPanel.setFont(BackupData.theDialogFont);

	gc.fill = GridBagConstraints.NONE;
	gc.anchor = GridBagConstraints.WEST;
	gc.gridheight = 1;
	gc.weightx = 1.0;
	gc.weighty = 0.0;
	// REMAINDER puts each checkbox on its own row; GridBagLayout.setConstraints stores a copy, so
	// the same gc can be reused for both boxes.
	gc.gridwidth = GridBagConstraints.REMAINDER;

	theGroup = new CheckboxGroup();

	// Sharing theGroup makes the two boxes act as radio buttons, with the agent layer selected
	// until refresh says otherwise.
	theAgentLayerCB  = new Checkbox(StringSet.getString("Each.Apache.Node.A.Session"), theGroup, true);
	theAgentLayerCB.setFont(BackupData.theDialogFont);
	grid.setConstraints(theAgentLayerCB, gc);
	theSessionLayerPanel.add(theAgentLayerCB);
	theTabSeq.addElement(theAgentLayerCB);

	theInstLayerCB  = new Checkbox(StringSet.getString("Each.Apache.Instance.A.Session"), theGroup, false);
	theInstLayerCB.setFont(BackupData.theDialogFont);
	grid.setConstraints(theInstLayerCB, gc);
	theSessionLayerPanel.add(theInstLayerCB);
	theTabSeq.addElement(theInstLayerCB);

    pillarPanel.add( theSessionLayerPanel );
	theFormPanel.add(pillarPanel);
	// The tab order follows theTabSeq, which was filled in the order the boxes were added.
	theFormPanel.setTabSequence(theTabSeq);
	setLayout(new BorderLayout());
	add(BorderLayout.CENTER, theFormPanel);
    // event handlers
    ItemEventHandler iHandler = new ItemEventHandler();

	theAgentLayerCB.addItemListener(iHandler);
	theInstLayerCB.addItemListener(iHandler);

	Debug.out(999, "ApachePanel::init() finished");
	}

	/**
	 * Method textValueChanged.
	 * 
	 * @param e TextEvent
	 */
	public void textValueChanged(TextEvent e)
	{
	}

	/**
	 * Method name.
	 * 
	 * @return String
	 */
	public static final String name()
	{
		return StringSet.getString("Apache.Option");
	}


	public final void setHostType(int typ)
	{
		theHostType = typ;
	}


	/**
	 *  Method refresh.
	 * 
	 * @param obj Object
	 */
	public final void refresh(Object	obj)
	{
		// Throws ClassCastException for an argument that is not an ApacheData. Both boxes are
		// cleared first, and a layer code that is neither constant leaves both cleared.
		theApacheData    = (ApacheData)obj;

		theAgentLayerCB.setState(false);
		theInstLayerCB.setState(false);

		switch(theApacheData.nSessionLayer)
		{
		case ApacheData.APACHE_SESLAYER_AGENT :
			theAgentLayerCB.setState(true);
			break;
		case ApacheData.APACHE_SESLAYER_INST :
			theInstLayerCB.setState(true);
			break;
		}
	}


	public final void setFocus()
	{
	}

	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged (ItemEvent event)
		{
			// Only a box turning on writes a value, so the deselect event from the other box in
			// the group changes nothing.
			if ( event.getSource() == theAgentLayerCB )
			{
				if (theAgentLayerCB.getState())
				{
					theApacheData.nSessionLayer = theApacheData.APACHE_SESLAYER_AGENT;
				}
			}
			else if ( event.getSource() == theInstLayerCB )
			{
				if (theInstLayerCB.getState())
				{
					theApacheData.nSessionLayer = theApacheData.APACHE_SESLAYER_INST;
				}
			}
		}
	}

}
