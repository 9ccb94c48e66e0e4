/*
 * Tabbed card that shows an OES browser node in two tabs, Info and OES. setBackupData must be
 * called first. It builds the Info panel at once and leaves the OES tab as an empty BorderLayout
 * placeholder, with both stored under their tab names in theTabsInitialized. updatePanel records
 * the selected BrowserOESObject and refreshes only the panels already built. On the first visit to
 * a placeholder tab, the tab listener builds its real panel from that recorded object, so
 * updatePanel must run before the OES tab is opened.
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

 public class BrowserOESCardObject extends MlTabPanel
 implements  CardPanel
 {
  public static String theCardString = "OES";
  public  InfoPanel 	theInfoPanel = null;
  public  OESPanel 	theOESPanel = null;
  public  VolumeOptionPanel 	theVolumeOptionPanel = null;
  BackupData 		theBackupData;	// all the data in the panel

   /**
    * Maps each tab name to either its placeholder Panel or, once built, the real panel; a tab name
    * not in the map makes the listener return without doing anything.
    */
   private Hashtable theTabsInitialized = new Hashtable();
   BrowserOESObject   theOESObj;
 
  public final void setBackupData(BackupData bd)
  {
	 theBackupData = bd;
	 this.init();
  }

  private void init()
  {
	  // the key is the tab name string
	  theInfoPanel = new InfoPanel(theBackupData);
	  theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	  add(InfoPanel.name(), theInfoPanel);

	  Panel p = new Panel();
	  p.setLayout(new BorderLayout());
	  theTabsInitialized.put(OESPanel.name(), p);
	  add(OESPanel.name(), p);

	  // specify the minimum margin size
	  this.setValue("marginHeight", 2);
	  this.setValue("marginWidth", 10);
	  this.setValue("highlightThickness", 0);
	  this.setValue("tabFont", theBackupData.theDialogFont);
	  this.addMlTabListener(new MlTabEventHandler());
  }

  public final void updatePanel(BrowserObject obj)
  {
    theOESObj = (BrowserOESObject)obj;
	if (theInfoPanel != null)
	{
 	   	// setObjInfo fills the info lines only on its first call for an object, so each update can
 	   	// call it without duplicating lines.
 	   	theOESObj.setObjInfo();
		theInfoPanel.refresh(theOESObj.theInfoData);
	}

	// This stays null until the OES tab is first opened, and that first opening refreshes it from
	// theOESObj directly, so skipping it here loses no data.
	if (theOESPanel != null)
	{
		theOESPanel.setHostType(theOESObj.getHostType());
		theOESPanel.refresh(theOESObj.theOESData);
	}

	if (theVolumeOptionPanel != null)
		theVolumeOptionPanel.refresh(theOESObj.theVolumeOptionData);
  } 

  class MlTabEventHandler implements MlTabListener
  {
     public void tabPageChanged(MlTabEvent event)
     {
		if (event.getSource() == BrowserOESCardObject.this)
		{
			Object object = null;
			String name = event.getPageName();
			if ((object = theTabsInitialized.get(name)) == null)
				return;
			// An already built panel only receives focus; only a placeholder goes on to the
			// loading code below.
			if (object instanceof UpdatePanel)
			{
				((UpdatePanel)object).setFocus();
				return;
			}
			// An exception from any step, such as a null theOESObj, is printed, and the cursor
			// restore and status display after it are skipped.
			try
			{
				Panel p = (Panel)object;
				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
				theBackupData.setWaitCursor();
				
				if (name.equals(InfoPanel.name()))
				{
					theInfoPanel = new InfoPanel(theBackupData);
					theInfoPanel.refresh(theOESObj.theInfoData);
					p.add("Center", theInfoPanel);
					theInfoPanel.setFocus();
					theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
				}
				else if (name.equals(OESPanel.name()))
				{
					theOESPanel = new OESPanel(theBackupData);
					theOESPanel.setHostType(theOESObj.getHostType());
					theOESPanel.refresh(theOESObj.theOESData);
					p.add("Center", theOESPanel);
					theOESPanel.setFocus();
					// Putting the built panel over the placeholder sends later visits to this tab
					// down the focus-only branch when the panel is an UpdatePanel.
					theTabsInitialized.put(OESPanel.name(), theOESPanel);
				}
				else
				{
					// The tab name becomes the first argument of the formatted failure message.
					theBackupData.theObject[0] = name;
					p.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
				}
				validate();
				theBackupData.restoreCursor(); 
				theBackupData.theBackupPanel.displayStatus();
			}
		catch(Exception e) 
			{e.printStackTrace();}
		}
     }
  }
 }
