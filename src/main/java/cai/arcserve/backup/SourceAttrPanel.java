/*
 * Lazily builds and switches the attribute cards of the source browser. init makes one empty
 * placeholder panel for each name in BrowserObject.theSourceCard and publishes the CardLayout and
 * this panel into BackupData. On the first showCard for a card, the card class is loaded by
 * reflection, stored in the shared theHashtable and put into its placeholder. Later calls only
 * flip the layout and reuse that stored instance. Each successful call ends by passing the
 * BrowserObject to the current card's updatePanel.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel
{
    BackupData theBackupData;
    CardLayout theCardLayout;
    MlTabPanel theTabPanel;
    Hashtable theHashtable;
    /**
     * Maps a card name to its placeholder Panel until the card is loaded, then to Boolean true.
     */
    Hashtable theCardInitialized = new Hashtable();
    StringBuffer theCardClassName = new StringBuffer(60);
    StringBuffer thePanelClassName = new StringBuffer(60);
    String theCurrentCardString = "";
    /**
     * Last card shown, so a repeat request for the same card skips the layout switch.
     */
    String thePreviousCardString = "";
    CardPanel theCardPanel = null;

    public SourceAttrPanel(BackupData ad)
    {
	init(ad);
    }

    private void init(BackupData ad)
    {
	Debug.out(999, "SourceAttrPanel::init() called");

	theBackupData = ad;
	// Same table as BackupData.theSourceHashtable; loaded card instances are stored here by card
	// name.
	theHashtable = ad.theSourceHashtable;

	theCardLayout = new CardLayout(0,0);
	setLayout(theCardLayout);

	Panel cardP;
	String card;
	for(int i = 0; i < BrowserObject.theSourceCard.length; i++) {
	    card = BrowserObject.theSourceCard[i];
	    cardP = new Panel();
	    cardP.setLayout(new BorderLayout());
	    theCardInitialized.put(card, cardP);
	    add(card, cardP);
	}

	ad.theSourceCardLayout = theCardLayout;
	ad.theSourceCardPanel = this;

	Debug.out(999, "SourceAttrPanel::init() finished");
    }

    public final void showCard(BrowserObject bo)
    {
	if(bo instanceof BrowserDirectoryObject) {
	    theCurrentCardString = ((BrowserDirectoryObject)bo).getCard();
	} else {
	    theCurrentCardString = bo.getCard();
	}
	Debug.out(888, "SourceAttrPanel::showCard(" + 
		  theCurrentCardString + ") called");

	// A non-Boolean entry means the card's panel has not been loaded yet
	Object value = theCardInitialized.get(theCurrentCardString);
	if(value != null && !(value instanceof Boolean)) {
	    try {     
		Panel cardPanel = (Panel)value;

		theBackupData.theBackupPanel.setTempStatus(
			StrConst.Loading_classes);

		theTabPanel = new MlTabPanel();

		// Built name, e.g. card "Tape" gives cai.arcserve.backup.BrowserTapeCardObject; the class
		// must implement CardPanel and extend MlTabPanel, as both casts below need.
		theCardClassName.setLength(0);
		theCardClassName.append("cai.arcserve.backup.Browser");
		theCardClassName.append(theCurrentCardString);
		theCardClassName.append("CardObject");

		try {
		    theCardPanel = 
			(CardPanel)Class.forName(theCardClassName.toString())
			    .newInstance();
		    theCardPanel.setBackupData(theBackupData);
		    theHashtable.put(theCurrentCardString, theCardPanel);
		} catch (ClassNotFoundException ce) {
		    ce.printStackTrace();
		    // Returning here leaves the placeholder in theCardInitialized, so the next showCard
		    // for this card tries loading again.
		    return;
		} catch (InstantiationException ie) {
		    ie.printStackTrace();
		    return;
		} catch (IllegalAccessException ie) {
		    ie.printStackTrace();
		    return;
		}

		theTabPanel.setValue("marginWidth", 10);
		theTabPanel.setValue("marginHeight", 5);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("tabFont", BackupData.theDialogFont);

		// Marked loaded before the add, so if a later step throws, the catch below swallows it and
		// this card is never reloaded.
		theCardInitialized.put(theCurrentCardString, new Boolean(true));

		cardPanel.add("Center", (MlTabPanel)theCardPanel);
		((Panel)theCardPanel).validate();

		theCardLayout.show(this, theCurrentCardString);

		theCardPanel.updatePanel(bo);

		theBackupData.theBackupPanel.displayStatus();

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    thePreviousCardString = theCurrentCardString;
	    
	} else {
	    Debug.out(888, "SourceAttrPanel::showCard() -> CurrentString"+
		      " = " + theCurrentCardString + " PreviousString = " + 
		      thePreviousCardString);
	    if(!thePreviousCardString.equals(theCurrentCardString)) {
		theCardLayout.show(this, theCurrentCardString);
		theCardPanel = 
		    (CardPanel)theHashtable.get(theCurrentCardString);
		thePreviousCardString = theCurrentCardString;
	    }
	    theCardPanel.updatePanel(bo);
	}
    }
    
    public void destroy()
    {
	Debug.out(1073741824, getClass().getName() +
		  " destory(): Called");

	// Clearing theHashtable also empties BackupData.theSourceHashtable, since both name one table.
	theBackupData = null;
	theCardLayout = null;

	if(theTabPanel != null) {
	    theTabPanel.destroy();
	    theTabPanel = null;
	}
	
	if(theHashtable != null) {
	    theHashtable.clear();
	    theHashtable = null;
	}

	if(theCardInitialized != null) {
	    theCardInitialized.clear();
	    theCardInitialized = null;
	}

	theCardPanel = null;

	removeAll();
    }
}
