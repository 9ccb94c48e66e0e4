/*
 * Tabbed card for an OpenIngres browser node with four tabs, added in the order Info, session
 * password, Ingres and volume options. setBackupData must run first. It builds the Info panel at
 * once and registers the other three tabs as empty BorderLayout placeholders, stored under their
 * tab names in theTabsInitialized. updatePanel records the selected BrowserOpenIngresObject and
 * refreshes only the panels already built. On the first visit to a placeholder tab, the tab
 * listener builds its real panel and fills it from the recorded object, so updatePanel must run
 * before any placeholder tab is opened.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

 public class BrowserOpenIngresCardObject extends MlTabPanel
 implements  CardPanel
 {
  public static String theCardString = "OpenIngres";
  public  InfoPanel 	theInfoPanel = null;
  public  IngresPanel	theIngresPanel = null;
  public  SessionPasswordPanel 	theSessionPasswordPanel = null;
  public  VolumeOptionPanel 	theVolumeOptionPanel = null;
  BackupData 		theBackupData;	// all the data in the panel

   /**
    * Holds, for each tab name, either the placeholder Panel or, once built, the real panel; an
    * unknown name makes the listener return without doing anything.
    */
   private Hashtable theTabsInitialized = new Hashtable();
   BrowserOpenIngresObject   theIngresObj;
 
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
	  theTabsInitialized.put(SessionPasswordPanel.name(), p);
	  add(SessionPasswordPanel.name(), p);

	  p = new Panel();
	  p.setLayout(new BorderLayout());
	  theTabsInitialized.put(IngresPanel.name(), p);
	  add(IngresPanel.name(), p);

	  p = new Panel();
	  p.setLayout(new BorderLayout());
	  theTabsInitialized.put(VolumeOptionPanel.name(), p);
	  add(VolumeOptionPanel.name(), p);

	  // specify the minimum margin size
	  this.setValue("marginHeight", 2);
	  this.setValue("marginWidth", 10);
	  this.setValue("highlightThickness", 0);
	  this.setValue("tabFont", theBackupData.theDialogFont);
	  this.addMlTabListener(new MlTabEventHandler());
  }

  public final void updatePanel(BrowserObject obj)
  {
    theIngresObj = (BrowserOpenIngresObject)obj;
	if (theInfoPanel != null)
	{
 	   	// setObjInfo appends the info lines only on its first call for that object, so each update
 	   	// can call it without duplicating lines.
 	   	theIngresObj.setObjInfo();
		theInfoPanel.refresh(theIngresObj.theInfoData);
	}

	// Each of these panels stays null until its tab is first opened, and that first opening
	// refreshes it from theIngresObj directly, so skipping it here loses no data.
	if (theSessionPasswordPanel != null)
		theSessionPasswordPanel.refresh(theIngresObj.theSessionPasswordData);

	if (theIngresPanel != null)
		theIngresPanel.refresh(theIngresObj.theIngresData);

	if (theVolumeOptionPanel != null)
		theVolumeOptionPanel.refresh(theIngresObj.theVolumeOptionData);

  } 

  class MlTabEventHandler implements MlTabListener
  {
     public void tabPageChanged(MlTabEvent event)
     {
		if (event.getSource() == BrowserOpenIngresCardObject.this)
		{
			Object object = null;
			String name = event.getPageName();
			if ((object = theTabsInitialized.get(name)) == null)
				return;
			// An already built panel only receives focus; only placeholders go on to be built.
			if (object instanceof UpdatePanel)
			{
				((UpdatePanel)object).setFocus();
				return;
			}
			// An exception from any step, such as a null theIngresObj, is printed, and the cursor
			// restore and status display after it are skipped.
			try
			{
				Panel p = (Panel)object;
				// The loading message and wait cursor stay up while the panel is built, and both
				// are undone after validate.
				theBackupData.theBackupPanel.setTempStatus( StrConst.Loading_classes );
				theBackupData.setWaitCursor();
				
				if (name.equals(InfoPanel.name()))
				{
					theInfoPanel = new InfoPanel(theBackupData);
					theInfoPanel.refresh(theIngresObj.theInfoData);
					p.add("Center", theInfoPanel);
					theInfoPanel.setFocus();
					theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
				}
				else if (name.equals(IngresPanel.name()))
				{
					theIngresPanel = new IngresPanel(theBackupData);
					theIngresPanel.refresh(theIngresObj.theIngresData);
					p.add("Center", theIngresPanel);
					theIngresPanel.setFocus();
					theTabsInitialized.put(IngresPanel.name(), theIngresPanel);
				}
				else if (name.equals(SessionPasswordPanel.name()))
				{
					theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
					theSessionPasswordPanel.refresh(theIngresObj.theSessionPasswordData);
					p.add("Center", theSessionPasswordPanel);
					theSessionPasswordPanel.setFocus();
					theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
				}
				else if (name.equals(VolumeOptionPanel.name()))
				{
					theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
					theVolumeOptionPanel.refresh(theIngresObj.theVolumeOptionData);
					p.add("Center", theVolumeOptionPanel);
					theVolumeOptionPanel.setFocus();
					// Putting the built panel over the placeholder sends later visits down the
					// focus-only branch when the panel is an UpdatePanel.
					theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
				}
				else
				{
					// A placeholder with no matching builder gets a failure label, with the tab
					// name as the message's first argument.
					theBackupData.theObject[0] = name;
					p.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
				}
				// validate lays out the newly added child so it appears inside the tab.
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
