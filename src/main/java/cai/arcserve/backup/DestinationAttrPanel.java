/*
 * Shows the attribute panel for the destination object selected in a browser, using a CardLayout
 * with one card per name in BrowserObject.theDestCard plus an "EMPTY" card. Each card starts as an
 * empty placeholder Panel. The first showCard for that card loads a class by reflection, adds an
 * instance of it to the placeholder and caches it in the hashtable shared with BackupData. Later
 * calls reuse the cached object. A notification from BackupData's daemon puts fresh placeholders
 * back, so every card is loaded again the next time it is shown.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlTabPanel;

public class DestinationAttrPanel extends java.awt.Panel implements ShowCardPanel, Observer {
   public static final String EMPTY = "EMPTY";

   BackupData theBackupData;
   CardLayout theCardLayout;
   MlTabPanel theTabPanel;
   Hashtable theHashtable;
   /**
    * Maps each card name to its placeholder Panel until the card is loaded, then to Boolean true;
    * showCard branches on which of the two it finds.
    */
   Hashtable theCardInitialized = new Hashtable();
   StringBuffer theCardClassName = new StringBuffer(60);
   StringBuffer thePanelClassName = new StringBuffer(60);
   BorderedPanel theEmptyPanel;
   String theCurrentCardString = "";
   String thePreviousCardString = "";
   CardPanel theCardPanel = null;

   public DestinationAttrPanel(BackupData backupData) {
      init(backupData);
   }

   private void init(BackupData backupdata) {
      Debug.out(999, "DestinationAttrPanel::init() called");
      theBackupData = backupdata;
      // This table is BackupData's own, so loaded card objects are visible to other users of
      // BackupData.
      theHashtable = theBackupData.theDestHashtable;
      theEmptyPanel = new BorderedPanel(2);
      theCardLayout = new CardLayout(0, 0);
      setLayout(theCardLayout);
      add("EMPTY", theEmptyPanel);
      for (int i = 0; i < BrowserObject.theDestCard.length; i++) {
         String s = BrowserObject.theDestCard[i];
         Panel panel = new Panel();
         panel.setLayout(new BorderLayout());
         theCardInitialized.put(s, panel);
         add(s, panel);
      }
      // Publishes the layout and this panel through BackupData so other code can switch
      // destination cards.
      theBackupData.theDestCardLayout = theCardLayout;
      theBackupData.theDestCardPanel = this;
      theBackupData.theCBDaemon.addObserver(this);
      Debug.out(999, "DestinationAttrPanel::init() finished");
   }


   public final void showCard(BrowserObject browserobject) {
      // A null selection shows the empty card.
      if (browserobject == null) {
         theCardLayout.show(this, "EMPTY");
         return;
      }
      theCurrentCardString = browserobject.getCard();
      Debug.out(888, new StringBuffer().append("DestinationAttrPanel::showCard(").append(theCurrentCardString).append(") called").toString());
      Object obj = theCardInitialized.get(theCurrentCardString);
      // A placeholder Panel means this card has not been loaded since the last reset.
      if (obj != null && !(obj instanceof Boolean)) {
         try {
            Panel panel = (Panel)obj;
            theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
            theTabPanel = new MlTabPanel();
            theCardClassName.setLength(0);
            // The class name is built from the card string, e.g. card "X" gives
            // "cai.arcserve.backup.BrowserXCardObject"; the class must implement CardPanel and
            // extend MlTabPanel for the casts below.
            theCardClassName.append("cai.arcserve.backup.Browser");
            theCardClassName.append(theCurrentCardString);
            theCardClassName.append("CardObject");
            try {
               Class cardClass = Class.forName(theCardClassName.toString());
               theCardPanel = (CardPanel)cardClass.newInstance();
               theCardPanel.setBackupData(theBackupData);
               theHashtable.put(theCurrentCardString, theCardPanel);
            } catch (ClassNotFoundException classnotfoundexception) {
               classnotfoundexception.printStackTrace();
               // On a loading failure the placeholder stays in theCardInitialized, so the next
               // showCard for this card tries again.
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
            theTabPanel.setValue("tabFont", BackupData.theDialogFont);
            // Marks the card as loaded before showing it, so later calls take the cached path
            // below.
            theCardInitialized.put(theCurrentCardString, new Boolean(true));
            panel.add("Center", (MlTabPanel)theCardPanel);
            ((Panel)theCardPanel).validate();
            theCardLayout.show(this, theCurrentCardString);
            theCardPanel.updatePanel(browserobject);
            theBackupData.theBackupPanel.displayStatus();
         } catch (Exception exception) {
            exception.printStackTrace();
         }
         thePreviousCardString = theCurrentCardString;
         return;
      }
      Debug.out(888, new StringBuffer().append("DestinationAttrPanel::showCard() -> CurrentString = ").append(theCurrentCardString).append(" PreviousString = ").append(thePreviousCardString).toString());
      // The card is switched and looked up again only when it differs from the last one shown;
      // either way the panel is refreshed with the new selection.
      if (!thePreviousCardString.equals(theCurrentCardString)) {
         theCardLayout.show(this, theCurrentCardString);
         theCardPanel = (CardPanel)theHashtable.get(theCurrentCardString);
         thePreviousCardString = theCurrentCardString;
      }
      theCardPanel.updatePanel(browserobject);
   }

   public final void update(Observable observable, Object obj) {
      Debug.out(888, new StringBuffer().append("DestinationViewPanel::update() -> isMSUp = ").append(theBackupData.isMSUp).append(" wasMSDown = ").append(theBackupData.wasMSDown).toString());
      // The argument must be an Integer of flags; only bit 0x20 matters, e.g. 0x21 passes and 0x01
      // returns.
      if ((((Integer)obj).intValue() & 0x20) != 32) {
         Debug.out(888, "DestinationViewPanel::update() -> No change to ASMEDIAD");
         return;
      }
      // Reconnects only when the media server is now up after having been down.
      if (theBackupData.isMSUp && theBackupData.wasMSDown)
         theBackupData.connectToASMEDIAD();
      for (int i = 0; i < BrowserObject.theDestCard.length; i++) {
         String s = BrowserObject.theDestCard[i];
         Panel panel = new Panel();
         panel.setLayout(new BorderLayout());
         // Replacing the Boolean marker with a new placeholder forces the card object to be loaded
         // again on its next showCard.
         theCardInitialized.put(s, panel);
         add(s, panel);
      }

   }


   public void destroy() {
      Debug.out(1073741824, new StringBuffer().append(getClass().getName()).append(" destory(): Called").toString());
      // Unregisters from the daemon before theBackupData is cleared, since the daemon is reached
      // through it.
      if (theBackupData != null)
         theBackupData.theCBDaemon.deleteObserver(this);
      theBackupData = null;
      theCardLayout = null;
      if (theTabPanel != null) {
         theTabPanel.destroy();
         theTabPanel = null;
      }
      if (theHashtable != null) {
         theHashtable.clear();
         theHashtable = null;
      }
      if (theCardInitialized != null) {
         theCardInitialized.clear();
         theCardInitialized = null;
         }
      if (theEmptyPanel != null) {
         theEmptyPanel.removeAll();
         theEmptyPanel = null;
        }
      theCardPanel = null;
      removeAll();
   }
}
