/*
 * Tabbed properties card for a MYSQL database node in the backup browser. setBackupData must be
 * called first: it builds the info page at once and leaves the session password and MYSQL pages as
 * empty placeholder panels. updatePanel binds the card to a BrowserMYSQLObject and refreshes the
 * pages that exist. The tab listener builds a placeholder page from that object's data the first
 * time it is selected. The table theTabsInitialized records, by page name, whether a page is still
 * a placeholder or already built.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserMYSQLCardObject extends MlTabPanel implements CardPanel {
  public static String theCardString = "MYSQL";

  public InfoPanel theInfoPanel = null;
  public MYSQLPanel theMYSQLPanel = null;
  public SessionPasswordPanel theSessionPasswordPanel = null;
  BackupData theBackupData;

  /**
   * Maps each tab page name to its placeholder Panel until the page is built, and to the built
   * panel after that; the listener tells the two states apart by this entry.
   */
  private Hashtable theTabsInitialized = new Hashtable();

  /**
   * Object last passed to updatePanel. Pages built later read their data from it, so it has to be
   * set before a placeholder tab is selected.
   */
  BrowserMYSQLObject theMYSQLObj;

  public BrowserMYSQLCardObject() {
  }

  public final void setBackupData(BackupData aBackupData) {
    theBackupData = aBackupData;

    this.init();
  }

  private void init() {
    // add info panel
    theInfoPanel = new InfoPanel(theBackupData);
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
    add(InfoPanel.name(), theInfoPanel);

    // add session password panel
    Panel aPanel = new Panel();
    aPanel.setLayout(new BorderLayout());
    theTabsInitialized.put(SessionPasswordPanel.name(), aPanel);
    add(SessionPasswordPanel.name(), aPanel);

    // add MYSQL panel
    aPanel = new Panel();
    aPanel.setLayout(new BorderLayout());
    theTabsInitialized.put(MYSQLPanel.name(), aPanel);
    add(MYSQLPanel.name(), aPanel);

    // margins
    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", BackupData.theDialogFont);

    addMlTabListener(this.new MlTabEventHandler());
  }

  public final void updatePanel(BrowserObject anObject) {
    theMYSQLObj = (BrowserMYSQLObject)anObject;

    // Only pages already built are refreshed here; a page that is still a placeholder picks up
    // this object's data when it is first built.
    if(theInfoPanel != null) {
      theMYSQLObj.setObjInfo();
      theInfoPanel.refresh(theMYSQLObj.theInfoData);
    }

    if(theSessionPasswordPanel != null) {
      // The flag is set on the session password data before each refresh, both here and when the
      // page is built, so the panel receives it marked as MYSQL data.
      theMYSQLObj.theSessionPasswordData.isMYSQL = true;
      theSessionPasswordPanel.refresh(theMYSQLObj.theSessionPasswordData);
    }

    if(theMYSQLPanel != null) {
      theMYSQLPanel.setHostType(theMYSQLObj.getHostType());
      theMYSQLPanel.refresh(theMYSQLObj.theMYSQLData);
    }
  }

  /** add listener to tab panel
   */
  class MlTabEventHandler implements MlTabListener {
    public void tabPageChanged(MlTabEvent anEvent) {
      if (anEvent.getSource() == BrowserMYSQLCardObject.this) {
        String aPageName = anEvent.getPageName();
        Object anObject = theTabsInitialized.get(aPageName);

        if (anObject == null) { // page can not be found
          return;
        }

        // An UpdatePanel entry means the page needs no building, so the selection only moves
        // focus.
        if (anObject instanceof UpdatePanel) {
          UpdatePanel aUpdatePanel = (UpdatePanel)anObject;

          aUpdatePanel.setFocus();
          return;
        }

        // class sets page up only the first time
        try {
          Panel aPanel = (Panel)anObject;
          // The temporary status and wait cursor cover the panel construction and are undone at
          // the end of the try block; if an exception is thrown, only the stack trace is printed
          // and both are left as they are.
          theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
          theBackupData.setWaitCursor();

          if (aPageName.equals(InfoPanel.name())) {
            theInfoPanel = new InfoPanel(theBackupData);
            theInfoPanel.refresh(theMYSQLObj.theInfoData);
            aPanel.add(BorderLayout.CENTER, theInfoPanel);
            theInfoPanel.setFocus();
            theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
          }
          else if (aPageName.equals(MYSQLPanel.name())) {
            theMYSQLPanel = new MYSQLPanel(theBackupData);
            theMYSQLPanel.setHostType(theMYSQLObj.getHostType());
            theMYSQLPanel.refresh(theMYSQLObj.theMYSQLData);
            aPanel.add(BorderLayout.CENTER, theMYSQLPanel);
            theMYSQLPanel.setFocus();
            theTabsInitialized.put(MYSQLPanel.name(), theMYSQLPanel);
          }
          else if (aPageName.equals(SessionPasswordPanel.name())) {
            theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
            theMYSQLObj.theSessionPasswordData.isMYSQL = true;
            theSessionPasswordPanel.refresh(theMYSQLObj.theSessionPasswordData);
            aPanel.add(BorderLayout.CENTER, theSessionPasswordPanel);
            theSessionPasswordPanel.setFocus();
            theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
          }
          else { // unknown page name should never happen
            // The page name goes into slot 0 of the shared argument array that fills in the
            // failure message shown in place of the page.
            theBackupData.theObject[0] = aPageName;
            aPanel.add(BorderLayout.CENTER, new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
          }

          // Lays the card out again so the component just added to the placeholder is shown.
          validate();
          theBackupData.restoreCursor();
          theBackupData.theBackupPanel.displayStatus();
        }
        catch (Exception anException) {
          anException.printStackTrace();
        }
      }
    }
  }
}
