/*
 * Switches between attribute cards for the selected browser object. At startup each name in
 * BrowserObject.theSourceCard gets an empty placeholder panel, recorded in theCardInitialized. On
 * the first showCard for a name, the card class is found and created by reflection from that name.
 * The instance is stored in ScanData's source hashtable and added to the placeholder, and its
 * entry is marked with a Boolean. Later calls only switch the layout and refresh the stored card.
 */
package cai.arcserve.scan;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel {

	/**
	 * This is the layout name of the blank card that showCard displays for a null object.
	 */
	public static final String  EMPTY                 = "EMPTY";

	ScanData                    theScanData;

	CardLayout                  theCardLayout;

	MlTabPanel                  theTabPanel;

	Hashtable                   theHashtable;

	/**
	 * Each card name maps to its placeholder Panel until the card is built, then to a Boolean.
	 */
	Hashtable                   theCardInitialized    = new Hashtable();

	/**
	 * The buffer is reused on each first-time build to assemble the reflective class name.
	 */
	StringBuffer                theCardClassName      = new StringBuffer(60);

	StringBuffer                thePanelClassName     = new StringBuffer(60);

	String                      theCurrentCardString;

	BorderedPanel               theEmptyPanel;

	public SourceAttrPanel(ScanData scandata) {
		init(scandata);
	}

	private void init(ScanData scandata) {
		Debug.out(999, "SourceAttrPanel::init() called");
		theScanData = scandata;
		// The table is shared with ScanData, so card objects stored here can be seen there, and
		// destroy clears them.
		theHashtable = theScanData.theSourceHashtable;
		theCardLayout = new CardLayout(0, 0);
		setLayout(theCardLayout);
		theEmptyPanel = new BorderedPanel(2);
		add("EMPTY", theEmptyPanel);
		// Each placeholder uses BorderLayout so the built card can later be placed in its Center.
		for (int i = 0; i < BrowserObject.theSourceCard.length; i++) {
			String s = BrowserObject.theSourceCard[i];
			Panel panel = new Panel();
			panel.setLayout(new BorderLayout());
			theCardInitialized.put(s, panel);
			add(s, panel);
		}

		theScanData.theSourceCardLayout = theCardLayout;
		theScanData.theSourceCardPanel = this;
		Debug.out(999, "SourceAttrPanel::init() finished");
	}

	public final void showCard(BrowserObject browserobject) {
		if (browserobject == null) {
			theCardLayout.show(this, "EMPTY");
			return;
		}
		theCurrentCardString = browserobject.getCard();
		Debug.out(888, "SourceAttrPanel::showCard(" + theCurrentCardString
				+ ") called");
		Object obj;
		// A Boolean marks a card whose panel has already been created
		if ((obj = theCardInitialized.get(theCurrentCardString)) == null
				|| (obj instanceof Boolean)) {
			// An already-built card is shown again and refreshed with the new object from the
			// shared table.
			theCardLayout.show(this, theCurrentCardString);
			((CardPanel) theHashtable.get(theCurrentCardString))
					.updatePanel(browserobject);
			return;
		}
		try {
			Panel panel = (Panel) obj;
			CardPanel cardobject = null;
			theScanData.theScanPanel.setTempStatus(StrConst.Loading_classes);
			theTabPanel = new MlTabPanel();
			// For example, card "Foo" gives the class name
			// "cai.arcserve.scan.BrowserFooCardObject".
			theCardClassName.setLength(0);
			theCardClassName.append("cai.arcserve.scan.");
			theCardClassName.append("Browser");
			theCardClassName.append(theCurrentCardString);
			theCardClassName.append("CardObject");
			try {
				// The card class needs a public no-argument constructor and must implement
				// CardPanel. On a reflection error the method returns with the placeholder
				// unmarked, so a later call tries again.
				cardobject = (CardPanel) Class.forName(theCardClassName.toString()).newInstance();
				cardobject.setScanData(theScanData);
				theHashtable.put(theCurrentCardString, cardobject);
			} catch (ClassNotFoundException classnotfoundexception) {
				classnotfoundexception.printStackTrace();
				return;
			} catch (InstantiationException instantiationexception) {
				instantiationexception.printStackTrace();
				return;
			} catch (IllegalAccessException illegalaccessexception) {
				illegalaccessexception.printStackTrace();
				return;
			} 
			theTabPanel.setValue("marginWidth", 10);
			theTabPanel.setValue("marginHeight", 5);
			theTabPanel.setValue("highlightThickness", 0);
			theTabPanel.setValue("tabFont", ScanData.theDialogFont);
			theCardInitialized.put(theCurrentCardString, new Boolean(true));
			// This cast requires every card class to also extend MlTabPanel.
			panel.add("Center", (MlTabPanel) cardobject);
			((Panel) cardobject).validate();
			theCardLayout.show(this, theCurrentCardString);
			// The new card is filled from the object only after it is visible, and then the normal
			// status display returns.
			cardobject.updatePanel(browserobject);
			theScanData.theScanPanel.displayStatus();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void destroy() {
		theScanData = null;
		theCardLayout = null;
		if (theTabPanel != null) {
			theTabPanel.removeAll();
			theTabPanel = null;
		}
		if (theHashtable != null) {
			// Clearing this table also empties ScanData's source hashtable, because it is the same
			// object.
			theHashtable.clear();
			theHashtable = null;
		}
		if (theCardInitialized != null) {
			theCardInitialized.clear();
			theCardInitialized = null;
		}
		theCardClassName = null;
		thePanelClassName = null;
		theCurrentCardString = null;
		if (theEmptyPanel != null) {
			theEmptyPanel.removeAll();
			theEmptyPanel = null;
		}
		removeAll();
	}
}
