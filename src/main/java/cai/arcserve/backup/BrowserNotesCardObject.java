/*
 * Tabbed properties card for a Lotus Notes database node in the backup browser. setBackupData must
 * be called first: it builds the info page at once and adds empty placeholder panels for the
 * session password, Notes and volume option pages. updatePanel binds the card to a
 * BrowserNotesObject and refreshes only the pages already built. The tab listener builds a
 * placeholder page from that object's data the first time it is selected. The table
 * theTabsInitialized records, by page name, whether a page is still a placeholder or already
 * built.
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

public class BrowserNotesCardObject extends MlTabPanel implements CardPanel {
  public static String theCardString = "Notes";

  public InfoPanel theInfoPanel = null;
  public NotesPanel theNotesPanel = null;
  public SessionPasswordPanel theSessionPasswordPanel = null;
  public VolumeOptionPanel theVolumeOptionPanel = null;
  BackupData theBackupData;

  /**
   * Maps each tab page name to its placeholder Panel until the page is built, and to the built
   * panel after that; the listener decides whether to build or just focus a page from this entry.
   */
  private Hashtable theTabsInitialized = new Hashtable();

  /**
   * Object last passed to updatePanel. Both page building and the verification refresh in the
   * listener read from it, so it has to be set before a tab is selected.
   */
  BrowserNotesObject theNotesObj;

  public BrowserNotesCardObject() {
  }

  public final void setBackupData(BackupData aBackupData) {
    theBackupData = aBackupData;

    // init constructs panels with theBackupData, so it runs only once that field has been
    // assigned.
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

    // add Notes panel
    aPanel = new Panel();
    aPanel.setLayout(new BorderLayout());
    theTabsInitialized.put(NotesPanel.name(), aPanel);
    add(NotesPanel.name(), aPanel);

    // add volume option panel
    aPanel = new Panel();
    aPanel.setLayout(new BorderLayout());
    theTabsInitialized.put(VolumeOptionPanel.name(), aPanel);
    add(VolumeOptionPanel.name(), aPanel);

    // margins
    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", BackupData.theDialogFont);

    addMlTabListener(this.new MlTabEventHandler());
  }

  public final void updatePanel(BrowserObject anObject) {
    theNotesObj = (BrowserNotesObject)anObject;

    // Each page is refreshed only if it exists; a placeholder page gets this object's data when
    // the listener first builds it.
    if(theInfoPanel != null) {
      theNotesObj.setObjInfo();
      theInfoPanel.refresh(theNotesObj.theInfoData);
    }

    if(theSessionPasswordPanel != null)
      theSessionPasswordPanel.refresh(theNotesObj.theSessionPasswordData);

    if(theNotesPanel != null) {
      // The host type is passed to the Notes panel before its data is refreshed.
      theNotesPanel.setHostType(theNotesObj.getHostType());
      theNotesPanel.refresh(theNotesObj.theNotesData);
    }

    if(theVolumeOptionPanel != null)
      theVolumeOptionPanel.refresh(theNotesObj.theVolumeOptionData);
  }

  /** add listener to tab panel
   */
  class MlTabEventHandler implements MlTabListener {
    public void tabPageChanged(MlTabEvent anEvent) {
      if (anEvent.getSource() == BrowserNotesCardObject.this) {
        String aPageName = anEvent.getPageName();
        Object anObject = theTabsInitialized.get(aPageName);

        // Page names that were never registered in the table are ignored.
        if (anObject == null) { // page can not be found
          return;
        }

        // An UpdatePanel entry means the page needs no building, so the selection only refreshes
        // verification data and moves focus.
        if (anObject instanceof UpdatePanel) {
          UpdatePanel aUpdatePanel = (UpdatePanel)anObject;

          // Once the volume option page is built, its verification data is refreshed on every
          // selection of an already built page, not only the volume option page.
          if (theVolumeOptionPanel != null)
            theVolumeOptionPanel.theVerificationPanel.refresh(theNotesObj.theVolumeOptionData.theVerificationData);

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
            theInfoPanel.refresh(theNotesObj.theInfoData);
            aPanel.add(BorderLayout.CENTER, theInfoPanel);
            theInfoPanel.setFocus();
            // Replacing the placeholder entry with the built panel stops this page from being
            // built again on a later selection.
            theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
          }
          else if (aPageName.equals(NotesPanel.name())) {
            theNotesPanel = new NotesPanel(theBackupData);
            theNotesPanel.refresh(theNotesObj.theNotesData);
            aPanel.add(BorderLayout.CENTER, theNotesPanel);
            theNotesPanel.setFocus();
            theTabsInitialized.put(NotesPanel.name(), theNotesPanel);
          }
          else if (aPageName.equals(SessionPasswordPanel.name())) {
            theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
            theSessionPasswordPanel.refresh(theNotesObj.theSessionPasswordData);
            aPanel.add(BorderLayout.CENTER, theSessionPasswordPanel);
            theSessionPasswordPanel.setFocus();
            theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
          }
          else if (aPageName.equals(VolumeOptionPanel.name())) {
            theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
            theVolumeOptionPanel.refresh(theNotesObj.theVolumeOptionData);
            aPanel.add(BorderLayout.CENTER, theVolumeOptionPanel);
            theVolumeOptionPanel.setFocus();
            theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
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
