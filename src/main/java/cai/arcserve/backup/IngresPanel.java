/*
 * Shows one checkbox for the isBackupDelJournal option of an IngresData. refresh binds the data
 * object, clears isDirty and loads the box, and the inner ItemEventHandler copies each toggle back
 * and sets isDirty. refresh must be called before the user can toggle the box, because the handler
 * writes to theIngresData.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class IngresPanel extends Panel
    implements UpdatePanel, TextListener
{
    BackupData		        theBackupData;
    Panel				    theBackupOptionsPanel;
    IngresData              theIngresData = null;

    Checkbox				theBackupDelJournal;
    FormPanel			    theFormPanel;
    Vector			        theTabSeq = new Vector();

    public IngresPanel(BackupData data)
    {
	    super();
	    init(data);
    }

    protected void init(BackupData data)
    {
		Debug.out(999, "IngresPanel::init() called");

		theBackupData = data;

		theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
					   new Insets(10,10,10,10)));
		// Ingres Options section

		Panel	panel = new Panel();
		panel.setLayout(new PillarLayout(5));

		theBackupOptionsPanel = new Panel();
		theBackupOptionsPanel.setLayout(new TrainLayout(5, 4, new Insets(0, 5, 0, 0)));

		theBackupDelJournal = new Checkbox(StringSet.getString("Backup.Del.Journal"));
		theBackupDelJournal.setFont(BackupData.theDialogFont);
		theBackupDelJournal.setState(false);

		theBackupOptionsPanel.add(theBackupDelJournal);

		panel.add(theBackupOptionsPanel);

		theFormPanel.add(panel);

		theFormPanel.setTabSequence(theTabSeq);

		setLayout(new BorderLayout());
		add("Center", theFormPanel);

		ItemEventHandler	itemHandler = new ItemEventHandler();
		theBackupDelJournal.addItemListener(itemHandler);
	
	
		Debug.out(999, "IngresPanel::init() finished");
    }

    public void textValueChanged(TextEvent event)
    {
    }

    public final static String name()
    {
		return(StringSet.getString("Ingres.Option"));
    }

    public final void refresh(Object o)
    {
		theIngresData = (IngresData)o;
		// Loading clears isDirty, so only toggles made after this point mark the data as changed.
		theIngresData.isDirty = false;

		// setState on an AWT Checkbox fires no ItemEvent, so loading the value does not run the
		// handler or set isDirty again.
		theBackupDelJournal.setState(theIngresData.isBackupDelJournal);
    }

    public final void setFocus()
    {
    }

    class ItemEventHandler
    implements ItemListener
    {
	public void itemStateChanged(ItemEvent event)
	{
	    // Only this one box has the handler, so the source check passes for every event it gets.
	    if (event.getSource() == theBackupDelJournal) {
			theIngresData.isBackupDelJournal = theBackupDelJournal.getState();
			theIngresData.isDirty = true;
	    }
	}
    }
}
