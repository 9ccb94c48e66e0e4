/*
 * Shows the destination attribute card that matches the browser object selected in the destination
 * tree. init builds one empty holder panel per name in BrowserObject.theDestCard under a
 * CardLayout, then publishes the layout and this panel through RestoreData. The first time a card
 * name comes up, showCard loads that card's CardPanel by reflection and keeps it in the
 * destination hashtable shared through RestoreData. After that, showCard only switches cards and
 * calls updatePanel. destroy clears both maps, including that shared table.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class DestinationAttrPanel 
  extends Panel
  implements ShowCardPanel
{
  RestoreData theRestoreData;
  CardLayout theCardLayout;
  MlTabPanel theTabPanel;
  Hashtable theCardInitialized;
  Hashtable theHashtable;
  StringBuffer theCardClassName;
  StringBuffer thePanelClassName;
  String theCurrentCardString;
  String thePreviousCardString;
  CardPanel theCardPanel;
 
  /**
   * theCardInitialized must exist before init runs, because init fills it with the holder panels.
   */
  public DestinationAttrPanel(RestoreData theRestoreData)
  {
	  this.theCardInitialized = new Hashtable();
	  this.theCardClassName = new StringBuffer(60);
	  this.thePanelClassName = new StringBuffer(60);

	  this.theCurrentCardString = "";
	  this.thePreviousCardString = "";

	  this.theCardPanel = null;

    init(theRestoreData);
  }

  private void init(RestoreData theRestoreData)
  {
    Debug.out(999, "DestinationAttrPanel::init() called");
    this.theRestoreData = theRestoreData;

    this.theHashtable = theRestoreData.theDestHashtable;
    Vector destCardList = theRestoreData.theDestCardList;

    this.theCardLayout = new CardLayout(0, 0);
    setLayout(theCardLayout);

    // Each holder is added under its card name so CardLayout.show(this, name) can reach it. The
    // holder is also the value stored for that name until its card panel is loaded.
    for (int i = 0; i < BrowserObject.theDestCard.length; i++) {
      String cardName = BrowserObject.theDestCard[i];
      Panel cardHolder = new Panel();
      cardHolder.setLayout(new BorderLayout());
      this.theCardInitialized.put(cardName, cardHolder);
      add(cardName, cardHolder);
    }

    // Published so that other code holding RestoreData, such as the destination right-click menu,
    // can switch cards through theDestCardPanel.
    theRestoreData.theDestCardLayout = this.theCardLayout;
    theRestoreData.theDestCardPanel = this;

    Debug.out(999, "DestinationAttrPanel::init() finished");
  }

  public final void showCard(BrowserObject destinationSourceObject)
  {
    String currentCardString = destinationSourceObject.getCard();
    Debug.out(888, "DestinationAttrPanel::showCard(" + currentCardString + ") called");

    // For an Oracle RMAN object, the DestInfo card is used instead of the object's own card,
    // unless the source view reports old Oracle as selected.
    if ((destinationSourceObject instanceof BrowserOracleRMANObject) && (!theRestoreData.theSourceViewPanel.isOldOracleSelected())) {
      currentCardString = "DestInfo";
    }

    // A Panel entry marks a card whose panel has not been created yet; Boolean marks a loaded one
    Object cardEntry = this.theCardInitialized.get(currentCardString);
    if ((cardEntry == null) || 
      ((cardEntry instanceof Boolean))) {
      Debug.out(888, "DestinationAttrPanel::showCard() -> CurrentString = " + currentCardString + 
        " PreviousString = " + this.thePreviousCardString);

      // The layout is switched and theCardPanel fetched again only when the card name changes. For
      // a repeated card, the panel kept from the previous call is simply updated with the new
      // object.
      if (!this.thePreviousCardString.equals(currentCardString)) {
        this.theCardLayout.show(this, currentCardString);
        this.theCardPanel = ((CardPanel)this.theHashtable.get(currentCardString));
        this.thePreviousCardString = currentCardString;
      }
      this.theCardPanel.updatePanel(destinationSourceObject);
      return;
    }

    try
    {
      Panel cardHolder = (Panel)cardEntry;

      this.theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

      this.theTabPanel = new MlTabPanel();

      // Card panels are loaded by class name on first use
      this.theCardClassName.setLength(0);
      // For example, card DestInfo yields cai.arcserve.restore.BrowserDestInfoCardObject. That
      // class needs a public no-argument constructor, must implement CardPanel and must extend
      // MlTabPanel for the casts here and below.
      this.theCardClassName.append("cai.arcserve.restore.Browser");
      this.theCardClassName.append(currentCardString);
      this.theCardClassName.append("CardObject");
      try
      {
        this.theCardPanel =	(CardPanel)Class.forName(this.theCardClassName.toString()).newInstance();
        
        this.theHashtable.put(currentCardString, this.theCardPanel);

        this.theCardPanel.setRestoreData(this.theRestoreData);
      }
      catch (ClassNotFoundException exception)
      {
        // On any of these three failures the entry stays a Panel and thePreviousCardString is left
        // unchanged, so the next showCard for this card tries the load again.
        exception.printStackTrace();
        return;
      }
      catch (InstantiationException exception)
      {
        exception.printStackTrace();
        return;
      }
      catch (IllegalAccessException exception)
      {
        exception.printStackTrace();
        return;
      }

      this.theTabPanel.setValue("marginWidth", 10);
      this.theTabPanel.setValue("marginHeight", 5);
      this.theTabPanel.setValue("highlightThickness", new Integer(0));
      this.theTabPanel.setValue("tabFont", this.theRestoreData.theDialogFont);

      // Marking the entry Boolean before the card is shown sends later calls for this name down
      // the quick path above.
      this.theCardInitialized.put(currentCardString, new Boolean(true));
      cardHolder.add("Center", (MlTabPanel)this.theCardPanel);
      this.theTabPanel.validate();
      this.theCardLayout.show(this, currentCardString);

      this.theCardPanel.updatePanel(destinationSourceObject);

      this.theRestoreData.theRestorePanel.displayStatus();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    // Reached both after a successful load and after any exception caught by the outer catch.
    this.thePreviousCardString = currentCardString;
  }

  /**
   * theHashtable is the table shared through RestoreData, so clearing it empties the loaded card
   * panels for every holder of that RestoreData, not just for this panel.
   */
  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    this.theRestoreData = null;
    this.theCardLayout = null;

    if (this.theTabPanel != null)
    {
      this.theTabPanel.destroy();
      this.theTabPanel = null;
    }

    if (this.theCardInitialized != null)
    {
      this.theCardInitialized.clear();
      this.theCardInitialized = null;
    }

    if (this.theHashtable != null)
    {
      this.theHashtable.clear();
      this.theHashtable = null;
    }

    this.theCardPanel = null;

    removeAll();
  }
}
