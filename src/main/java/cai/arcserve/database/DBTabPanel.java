/*
 * Hosts the four database pages as tabs and loads each page only the first time it is shown after
 * a refresh. A flag per page records whether its load() has run; changeTab checks and sets that
 * flag when tabPageChanged reports a selection. On RefreshHost or RecoverConnection all flags are
 * cleared, and load() reselects the summary page. The visible page then reloads, and the others
 * reload when next selected. Page names come from DBStringSet, using the same keys when adding
 * pages in init() and when matching them in changeTab.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.Cursor;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class DBTabPanel extends MlTabPanel implements EventReceiver, MlTabListener
{
  DBSummaryPanel summaryPanel;
  DBJobPanel jobPanel;
  DBMediaPanel mediaPanel;
  DBRHostPanel hostPanel;
  BackEndManager backEndManager;

  /**
   * Each flag is true once its page's load() has returned; only myEventHandler clears them.
   */
  boolean summaryLoaded=false;
  boolean jobLoaded=false;
  boolean mediaLoaded=false;
  boolean rhostLoaded=false;
    
  public DBTabPanel(BackEndManager backEndManager)
  {
    this.backEndManager = backEndManager;
    init();
  }
  
  /**
   * Each child panel gets the same manager and is added under a title from DBStringSet that
   * changeTab must match.
   */
  public void init()
  {
    setFont(GlobalSetting.theDialogFont);
    setValue("marginWidth", 10);
    setValue("marginHeight", 2);
    setValue("highlightThickness", 0);
    setValue("tabFont", GlobalSetting.theDialogFont);
    addMlTabListener(this);
    backEndManager.register("RefreshHost", this);
    backEndManager.register("RecoverConnection", this);

    summaryPanel = new DBSummaryPanel(backEndManager);
    add(DBStringSet.getString("DBSummaryPanel"), summaryPanel);
    
    jobPanel = new DBJobPanel(backEndManager);
    add(DBStringSet.getString("JobPanel"), jobPanel);
    
    mediaPanel = new DBMediaPanel(backEndManager);
    add(DBStringSet.getString("DBMediaPanel"), mediaPanel);

    hostPanel = new DBRHostPanel(backEndManager);
    add(DBStringSet.getString("DBHostPanel"), hostPanel);
  }

  /**
   * Shows the wait cursor and disables the frame around showPage, then restores the saved cursor.
   */
  public void load()
  {
    DBFrame frame = backEndManager.frame;
    
	Cursor pervCursor = frame.getCursor();
	frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	frame.setEnabled(false);

    showPage(DBStringSet.getString("DBSummaryPanel"));
    //This triggers tabPageChanged, which loads the page.
	frame.setEnabled(true);
	frame.setCursor(pervCursor);
  }

  public void myEventHandler(String eventName, Object eventObj) {
		if (eventName.equals("RefreshHost") || eventName.equals("RecoverConnection")) {
			Debug.out(16777216,
			"DBTabpanel myEvent() -- handling RefreshHost " +eventObj);
			// All flags are cleared before load(), so the summary page fetches again even if it
			// was already loaded.
			summaryLoaded = false;
			jobLoaded = false;
			mediaLoaded = false;
			rhostLoaded = false;
			load();
		}
  }
  
  // MlTabListener Interface
  public void tabPageChanged(MlTabEvent e) {
    // While the manager is inactive, nothing loads and no flag is set, so the page loads on a
    // later selection.
    if(!backEndManager.isActive)
			  return;

	DBFrame frame = backEndManager.frame;
	Debug.out(16777216, "DBTab action -- triggering ActiveTabChange ["+e.getPageName()+"]");
	String tabName = e.getPageName();
	// ActiveTabChange is broadcast with the page name before the page is loaded.
	backEndManager.triggerEvent("ActiveTabChange", tabName);
    changeTab(tabName);
  }

  // loads the selected page the first time it is shown
  void changeTab(String tabName)
  {
	if (tabName.equals(DBStringSet.getString("DBSummaryPanel"))) {
	    // Each flag is set only after load() returns; if load() throws, the flag stays false and
	    // the next selection tries again.
	    if (!summaryLoaded) {
			summaryPanel.load();
			summaryLoaded = true;
		}
	} else if (tabName.equals(DBStringSet.getString("JobPanel"))) {
		if (!jobLoaded) {
			jobPanel.load();
			jobLoaded = true;
		}
	} else if (tabName.equals(DBStringSet.getString("DBMediaPanel"))) {
		if (!mediaLoaded) {
			mediaPanel.load();
			mediaLoaded = true;
		}
	} else if (tabName.equals(DBStringSet.getString("DBHostPanel"))) {
		if (!rhostLoaded) {
			hostPanel.load();
			rhostLoaded = true;
		}
	}
  }

  /**
   * Destroys the child panels first, then detaches this panel from the tab events and the manager.
   */
  public void destroy() {
		if (summaryPanel != null) {
			summaryPanel.destroy();
			summaryPanel = null;
		}
		if (jobPanel != null) {
			jobPanel.destroy();
			jobPanel = null;
		} 
		if (mediaPanel != null) {
			mediaPanel.destroy();
			mediaPanel = null;
		}
		if (hostPanel != null) {
			hostPanel.destroy();
			hostPanel = null;
		}
		removeMlTabListener(this);
		if (backEndManager != null) {
			backEndManager.unregister("RefreshHost", this);
			backEndManager.unregister("RecoverConnection", this);
		}
		backEndManager = null;
  }

}
