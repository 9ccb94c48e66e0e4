/*
 * Lays out the source browser: a row with host and path fields and a Goto button above a paned
 * split holding the SourceViewPanel and the SourceAttrPanel. The view panel reports a selection to
 * objectReceived as a Vector of host and path, which fills the two fields. Goto hands the typed
 * host and path back to the view panel's expandRow on a new thread, off the AWT event thread. init
 * also registers this panel in BackupData, where other classes reach the attribute panel through
 * it.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Source Browser panel
 */

public class SourcePanel extends Panel implements Runnable, ObjectListener
{
    PanedPanel thePanedPanel;
    Panel theControlPanel;
    TextField theHostNameTF;
    TextField thePathNameTF;
    SourceViewPanel theSourceViewPanel;
    SourceAttrPanel theSourceAttrPanel;
    BackupData theBackupData;
    Button theGotoButton;
    Thread theThread;

    public SourcePanel(BackupData aData)
    {
	init(aData);
    }

    public Insets getInsets() 
    {
        // Fresh Insets of 10 at the top and 5 on the other sides; AWT layouts read this as the
        // margin around the form.
        return new Insets(10,5,5,5);
    }

    private void init(BackupData ad)
    {
	// Focus order for FormPanel: host field, path field, then Goto.
	Vector tabSequence = new Vector();
	Debug.out(999, "SourcePanel::init() called");

	setBackground(Color.lightGray);

	FormPanel fp = new FormPanel();
	fp.setLayout(new BorderLayout(0, 5));

	theBackupData = ad;
	theBackupData.theSourcePanel = this;

	// Control Panel
	theControlPanel = new Panel();
	theControlPanel.setLayout(new TrainLayout(2, 4));

	Label label = new Label(StringSet.getString("Host"));
	label.setFont(BackupData.theDialogFont);
	theControlPanel.add(label);
	theHostNameTF = new TextField("", 16); 
	theHostNameTF.setFont(BackupData.theDialogFont);
	theControlPanel.add(theHostNameTF);
	tabSequence.addElement(theHostNameTF);

	label = new Label(StringSet.getString("Path"));
	label.setFont(BackupData.theDialogFont);
	theControlPanel.add(label);
	thePathNameTF = new TextField("", 48); 
	thePathNameTF.setFont(BackupData.theDialogFont);
	theControlPanel.add(thePathNameTF);
	tabSequence.addElement(thePathNameTF);

	theGotoButton = new Button(StringSet.getString("Goto")); 
	theGotoButton.setFont(BackupData.theDialogFont);
	theControlPanel.add(theGotoButton);
	tabSequence.addElement(theGotoButton);

	// Paned
	thePanedPanel = new PanedPanel(0);

	theSourceAttrPanel = new SourceAttrPanel(ad);
	theSourceViewPanel = new SourceViewPanel(ad);
	
	thePanedPanel.add("180", theSourceViewPanel);
	thePanedPanel.add(theSourceAttrPanel);

	fp.add("North", theControlPanel);
	fp.add("Center", thePanedPanel);
	fp.setTabSequence(tabSequence);

	setLayout(new BorderLayout());
	add("Center", fp);

	ActionEventHandler aeh = new ActionEventHandler();
	theGotoButton.addActionListener(aeh);

	theSourceViewPanel.addObjectListener(this);

	Debug.out(999, "SourcePanel::init() finished");
    }

    public final void changeARCserveHost()
    {
	theSourceViewPanel.changeARCserveHost();
    }

    public void objectReceived(ObjectEvent oe)
    {
	Object obj = oe.arg;
	if(obj instanceof Vector) {
	    Vector vec = (Vector)obj;
	    Debug.out(888, "SourcePanel::objectReceived() -> " + obj);
	    // Element 0 is the host, passed through CheyUtil.toDefaultEnc before display; element 1 is
	    // the path, shown as is. Both must be Strings or the casts throw.
	    theHostNameTF.setText(CheyUtil.toDefaultEnc((String)vec.elementAt(0)));
	    thePathNameTF.setText((String)vec.elementAt(1));
	} else {
	    System.out.println("SourcePanel::objectReceived() -> " +
			   "Incorrect ObjectEvent");
	}
    }

    class ActionEventHandler implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // Each click starts a separate thread on this panel's run, so repeated clicks can run
	    // expandRow concurrently.
	    if(e.getSource() == theGotoButton) {
		Debug.out(888, "SourcePanel::action() -> " +
			  "Clicked Goto Button");
		Debug.out(888, "SourcePanel::action() -> Host = " +
			  theHostNameTF.getText() + ", Path = " + thePathNameTF.getText());
		(new Thread(SourcePanel.this)).start();
	    }
	}
    }

    public void run()
    {
	try {
	    // Host and path come straight from the text fields; the second argument is an empty string
	    // and the three flags are fixed. Any exception is caught and dropped without output.
	    theSourceViewPanel.expandRow(theHostNameTF.getText(), "",
			    thePathNameTF.getText(), true, false, false);
	} catch (Exception e) {
	}
    }

    public final void loadScript()
    {
	Debug.out(888, "SourcePanel::loadScript() called");

	theSourceViewPanel.loadScript();
    }

    public void destroy()
    {
	Debug.out(1073741824, getClass().getName() +
		  " destory(): Called");

	if(thePanedPanel != null) {
	    thePanedPanel.removeAll();
	    thePanedPanel = null;
	}

	if(theControlPanel != null) {
	    theControlPanel.removeAll();
	    theControlPanel = null;
	}

	theHostNameTF = null;
	thePathNameTF = null;

	if(theSourceViewPanel != null) {
	    // The listener is detached before the view panel is destroyed, so no ObjectEvent reaches
	    // this panel during teardown.
	    theSourceViewPanel.removeObjectListener();
	    theSourceViewPanel.destroy();
	    theSourceViewPanel = null;
	}

	if(theSourceAttrPanel != null) {
	    theSourceAttrPanel.destroy();
	    theSourceAttrPanel = null;
	}

	theBackupData = null;

	if(theGotoButton != null) {
	    // Strips the Goto button's ActionListeners, including the ActionEventHandler added in
	    // init.
	    CheyUtil.removeXXXListeners(theGotoButton, ActionListener.class);
	    theGotoButton = null;
	}

	theThread = null;

	removeAll();
    }    
}
