/*
 * Switches a card-layout panel between attribute cards for the selected source object, creating
 * each card's panel by reflection the first time it is needed. init adds an EMPTY card and a
 * placeholder panel for every name in BrowserObject.theSourceCard, then registers the layout and
 * this panel in RestoreData. showCard shows EMPTY for null. On a card's first request it loads the
 * class Browser<card>CardObject, caches the instance in RestoreData's shared source table and
 * marks the card as loaded. Later requests reuse the cached panel and only switch cards when the
 * name differs from the previous one.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel {

	/**
	 * Name of the blank card shown when no object is selected.
	 */
	public static final String EMPTY = "EMPTY";

	RestoreData theRestoreData;
	CardLayout theCardLayout;
	MlTabPanel theTabPanel;
	/**
	 * Maps a card name to its placeholder Panel until that card is loaded, then to Boolean true.
	 */
	Hashtable theCardInitialized = new Hashtable();
	/**
	 * This is RestoreData's shared source table of loaded card panels, and destroy clears it for
	 * every holder.
	 */
	Hashtable theHashtable;
	StringBuffer theCardClassName = new StringBuffer(60);
	StringBuffer thePanelClassName = new StringBuffer(60);
	Hashtable theTabPanelToHT = new Hashtable();
	BorderedPanel theEmptyPanel;
	String theCurrentCardString = "";
	/**
	 * An empty string means no card is shown yet; it is reset when EMPTY is shown, so the next
	 * real card is switched to again.
	 */
	String thePreviousCardString = "";
	CardPanel theCardPanel = null;

	public SourceAttrPanel(RestoreData rd) {
		init(rd);
	}

	private void init(RestoreData rd) {
		Debug.out(999, "SourceAttrPanel::init() called");
		this.theRestoreData = rd;
		theHashtable = rd.theSourceHashtable;
		Vector sourceCardVector = rd.theSourceCardList;

		theCardLayout = new CardLayout(0, 0);
		this.setLayout(theCardLayout);

		theEmptyPanel = new BorderedPanel(2);
		add(EMPTY, theEmptyPanel);

		for (int i = 0; i < BrowserObject.theSourceCard.length; ++i) {
			String card = BrowserObject.theSourceCard[i];
			Panel p = new Panel();
			p.setLayout(new BorderLayout());
			theCardInitialized.put(card, p);
			add(card, p);
		}

		rd.theSourceCardLayout = theCardLayout;
		rd.theSourceCardPanel = this;

		Debug.out(999, "SourceAttrPanel::init() finished");
	}

	public final void showCard(BrowserObject bo) {
		if (bo == null) {
			theCardLayout.show(this, EMPTY);
			thePreviousCardString = "";
			return;
		}

		theCurrentCardString = bo.getCard();

		Debug.out(888, "SourceAttrPanel::showCard(" + theCurrentCardString
				+ ") called");

		Object cardInitialized = theCardInitialized.get(theCurrentCardString);

		// A loaded card, marked by the Boolean or absent from the map, takes the cached path
		// instead of the reflective one.
		if ((cardInitialized == null) || (cardInitialized instanceof Boolean)) {
			Debug.out(888, "SourceAttrPanel::showCard() -> CurrentString = " + theCurrentCardString
					+ " PreviousString = " + thePreviousCardString);
			// The layout and cached panel are looked up only when the card changes; for the same
			// card, only the panel's contents are refreshed with the new object.
			if (!thePreviousCardString.equals(theCurrentCardString)) {
				theCardLayout.show(this, theCurrentCardString);
				theCardPanel = (CardPanel) theHashtable
						.get(theCurrentCardString);
				thePreviousCardString = theCurrentCardString;
			}
			theCardPanel.updatePanel(bo);
		} else {
			try {
				Panel p = (Panel) cardInitialized;
				theRestoreData.theRestorePanel
						.setTempStatus(StrConst.Loading_classes);
				theTabPanel = new MlTabPanel();
				theCardClassName.setLength(0);
				// For a card named Tape, the class loaded is
				// cai.arcserve.restore.BrowserTapeCardObject.
				theCardClassName.append("cai.arcserve.restore.Browser");
				theCardClassName.append(theCurrentCardString);
				theCardClassName.append("CardObject");
				try {
					Class c1 = Class.forName(theCardClassName.toString());
					theCardPanel = (CardPanel) c1.newInstance();
					theCardPanel.setRestoreData(theRestoreData);
					theHashtable.put(theCurrentCardString, theCardPanel);
				} catch (ClassNotFoundException ce) {
					ce.printStackTrace();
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
				theTabPanel.setValue("tabFont", RestoreData.theDialogFont);
				// Replacing the placeholder with Boolean sends later requests for this card down
				// the cached path.
				theCardInitialized.put(theCurrentCardString, new Boolean(true));
				// The loaded class must be both a CardPanel and an MlTabPanel; if it is not, the
				// cast throws and the outer catch prints it.
				p.add("Center", (MlTabPanel) theCardPanel);
				((Panel) theCardPanel).validate();
				theCardLayout.show(this, theCurrentCardString);
				theCardPanel.updatePanel(bo);
				// Replaces the temporary loading message set above with the normal status.
				theRestoreData.theRestorePanel.displayStatus();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			thePreviousCardString = theCurrentCardString;
		}
	}
	/**
	 * Drops the references this panel holds and clears the shared source table, so cached card
	 * panels must be rebuilt if this panel is used again.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		theRestoreData = null;
		theCardLayout = null;
		if(theTabPanel != null)
		{
			theTabPanel.destroy();
			theTabPanel = null;
		}
		if(theCardInitialized != null)
		{
			theCardInitialized.clear();
			theCardInitialized = null;
		}
		if(theHashtable != null)
		{
			theHashtable.clear();
			theHashtable = null;
		}
		if(theTabPanelToHT != null)
		{
			theTabPanelToHT.clear();
			theTabPanelToHT = null;
		}
		if(theEmptyPanel != null)
		{
			theEmptyPanel.removeAll();
			theEmptyPanel = null;
		}
		theCardPanel = null;
		removeAll();
	}

}
