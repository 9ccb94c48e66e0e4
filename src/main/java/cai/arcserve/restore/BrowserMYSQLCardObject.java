package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * Tab panel for a MySQL node. The info tab is built up front, while the MySQL tab starts as a
 * placeholder that is filled on first selection.
 */
public class BrowserMYSQLCardObject extends MlTabPanel
       implements CardPanel, MlTabListener
{
  public static String theCardString = "MYSQL";
  
  public        InfoPanel    theInfoPanel     = null;
  public        MYSQLPanel    theMYSQLPanel      = null;
    
  Hashtable theTabsInitialized = new Hashtable();

  public BrowserDBMYSQLObject theMYSQLObj;
  RestoreData                theRestoreData;
  
  static {
    Debug.out(999, "BrowserMYSQLCardObject: static initialize"); }

  /**
   * Must be called before use, because init reads theRestoreData and its dialog font. The listener
   * is added only after the tabs exist.
   */
  public final void setRestoreData(RestoreData restoreData)
  {
  	theRestoreData = restoreData;
		init();
    addMlTabListener(this);
  }
  private void init()
  {
    theInfoPanel = new InfoPanel(theRestoreData);

    // add info panel to tabs hash table
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
    // add info panel to tab pane
    add(InfoPanel.name(), theInfoPanel);
    
    // create placeholder panel for the MySQL tab
    Panel        filenameP = new Panel();
  	filenameP.setLayout(new BorderLayout());

    // add placeholder panel to tabs hash table
    theTabsInitialized.put(MYSQLPanel.name(), filenameP);
    // add placeholder panel to tab pane
    add(MYSQLPanel.name(), filenameP);

    // Set some tab pane characteristis
    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont",  theRestoreData.theDialogFont);
  }
  // this method is based on static 
  public final String getCard() { return theCardString; }

  /**
   * The MySQL panel is refreshed only after tabPageChanged has built it. Until then, its data is
   * loaded when the tab is first opened.
   */
  public final void updatePanel(BrowserObject bobj)
  {
    theMYSQLObj = (BrowserDBMYSQLObject)bobj;

    if (theInfoPanel != null) {
      theMYSQLObj.setObjInfo();
      theInfoPanel.refresh(theMYSQLObj.theInfoData);
    }

    // refresh MySQL panel
    if(theMYSQLPanel != null) {
		  theMYSQLPanel.refresh(theMYSQLObj.theMYSQLData);
		}
  }

  /**
   * The table holds either a built UpdatePanel, which only gets focus, or a placeholder Panel. A
   * placeholder is filled once and then replaced in the table, so later visits just focus the
   * panel.
   */
  public void tabPageChanged(MlTabEvent ev)
  {
    Panel newp;
    String page = ev.getPageName();

    // get the Object that must be displayed
    Object x = theTabsInitialized.get(page);
    if (x == null) {
      //no such page
      return;
    }
    else {
      if (x instanceof UpdatePanel) {
	UpdatePanel p = (UpdatePanel)x;
	p.setFocus();
      }
      else {
	newp = (Panel)x;
	try {
	  // displayStatus below replaces this temporary status once the panel has been added.
	  theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

 	  // create a new object (what I actually want to do) and add it to my tab panel
	  if (page.equals(InfoPanel.name())) {
	    // Relies on theMYSQLObj, which updatePanel sets. Opening a placeholder tab before any
	    // updatePanel call throws inside the try.
	    theInfoPanel = new InfoPanel(theRestoreData);
	    theInfoPanel.refresh(theMYSQLObj.theInfoData);
	    newp.add("Center", theInfoPanel);
	    // set the focus on the new object
	    theInfoPanel.setFocus();
	    // add the new created object to the collection that I have
	    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	  }else if (page.equals(MYSQLPanel.name())) {	
	    theMYSQLPanel = new MYSQLPanel(theRestoreData);
		  theMYSQLPanel.refresh(theMYSQLObj.theMYSQLData);
 		  newp.add("Center", theMYSQLPanel);
	      theMYSQLPanel.setFocus();
	    theTabsInitialized.put(MYSQLPanel.name(), theMYSQLPanel);
	  }
	  else {
	    // The page name goes into theObject[0] so the message can name the tab that failed.
	    theRestoreData.theObject[0] = page;
	    newp.add("Center", new Label(StringSet.
					getString("Failed.to.load.", theRestoreData.theObject)));
	  }

 	  // force the validate in order to restart the
	  // display process
	  validate();
	  theRestoreData.theRestorePanel.displayStatus();
	}
	catch (Exception e) {
	  e.printStackTrace();
	}
      }
    }
  }
}
