/*
 * Tab panel for an Apache browser node, with info, filter, session password, Apache and volume
 * option pages. setBackupData must be called first: it builds the info page at once and adds empty
 * placeholder panels for the other tabs, recording each in theTabsInitialized. On the first switch
 * to a placeholder tab, the listener builds the real panel, fills it from the current
 * BrowserApacheObject and replaces the map entry. Later switches then only set focus. updatePanel
 * stores the selected object and refreshes only the panels already built. The listener reads
 * theApacheObj, so a node must be set through updatePanel before a tab is opened.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.FilterPanel;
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

public class BrowserApacheCardObject extends MlTabPanel implements CardPanel
{
  public static String theCardString = "Apache";

  public InfoPanel theInfoPanel = null;
  public FilterPanel theFilterPanel = null;
  public ApachePanel theApachePanel = null;
  public SessionPasswordPanel theSessionPasswordPanel = null;
  public VolumeOptionPanel theVolumeOptionPanel = null;

  BackupData theBackupData;

  /**
   * Maps a tab name to its placeholder Panel or, once built, its content panel; the listener uses
   * the entry's type to tell whether a page is loaded.
   */
  private Hashtable theTabsInitialized = new Hashtable();
  BrowserApacheObject theApacheObj;
  
  /**
   * Passed to the filter panel both when it is created and on each refresh.
   */
  private boolean isNAS=false;

  public final void setBackupData(BackupData theData)
  {
    theBackupData = theData;
    init();
  }

  private void init()
  {
    Panel theFilterCard, theSSPCard, theApacheCard,theVolumeOptionCard;
    
    // The info page is built at once and mapped to the panel itself rather than to a placeholder.
    theInfoPanel = new InfoPanel(theBackupData); 
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
    add(InfoPanel.name(), theInfoPanel); 

    // The remaining tabs start as empty placeholders and are filled on first selection
    theFilterCard = new Panel();   
    theFilterCard.setLayout(new BorderLayout());
    theTabsInitialized.put(FilterPanel.name(), theFilterCard);
    add(FilterPanel.name(), theFilterCard);

    theSSPCard = new Panel();   
    theSSPCard.setLayout(new BorderLayout());
    theTabsInitialized.put(SessionPasswordPanel.name(), theSSPCard);
    add(SessionPasswordPanel.name(), theSSPCard);

    theApacheCard = new Panel();   
    theApacheCard.setLayout(new BorderLayout());
    theTabsInitialized.put(ApachePanel.name(), theApacheCard);
    add(ApachePanel.name(), theApacheCard);

    theVolumeOptionCard = new Panel();   
    theVolumeOptionCard.setLayout(new BorderLayout());
    theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionCard);
    add(VolumeOptionPanel.name(), theVolumeOptionCard);


    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", BackupData.theDialogFont);

    addMlTabListener(new MlTabEventHandler());
  }

  /**
   * The cast requires a BrowserApacheObject. setObjInfo fills the info data before the info panel
   * refreshes. Panels still null, because their tab was never opened, are skipped and are filled
   * when built.
   */
  public final void updatePanel(BrowserObject theBrwsObj)
  {
	  theApacheObj = (BrowserApacheObject)theBrwsObj;

    if(theInfoPanel != null)
    {
    	theApacheObj.setObjInfo();
	      theInfoPanel.refresh(theApacheObj.theInfoData);
    } 
    
    if(theFilterPanel != null)  
    {
    	theFilterPanel.setisNAS(isNAS);
      theFilterPanel.refresh(theApacheObj.theFilterData);
    }

    if(theSessionPasswordPanel != null)
    {
      theSessionPasswordPanel.refresh(theApacheObj.theSessionPasswordData);
    } 
 
    if(theApachePanel != null)
    {
      // Host type is set before refresh here and in the listener, so the Apache panel refreshes
      // with the current host type.
      theApachePanel.setHostType(theApacheObj.getHostType());
      theApachePanel.refresh(theApacheObj.theApacheData);
    } 
    
    if(theVolumeOptionPanel != null)
    {
      theVolumeOptionPanel.refresh(theApacheObj.theVolumeOptionData);
    } 
  }

  class MlTabEventHandler implements MlTabListener
  {
    public void tabPageChanged(MlTabEvent e)
    {
      // Events from other tab panels are ignored.
      if(e.getSource() == BrowserApacheCardObject.this)
      {
        String theName = e.getPageName();
        Object theOption = theTabsInitialized.get(theName);

        // An unknown page name does nothing.
        if(theOption == null)
        {
          return;
        }

        // A page that is already built only receives focus.
        if(theOption instanceof UpdatePanel)
        {
          ((UpdatePanel)theOption).setFocus();
          return;
        }

        try
        {
          // The entry is still a placeholder, so the new panel is added into it.
          Panel thePage = (Panel)theOption;

          theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));  

          theBackupData.setWaitCursor();
          
          if(theName.equals(InfoPanel.name()))
          {
            theInfoPanel = new InfoPanel(theBackupData); 
            theInfoPanel.refresh(theApacheObj.theInfoData);
            thePage.add("Center", theInfoPanel);
            theInfoPanel.setFocus();

            theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
          }
          else if(theName.equals(FilterPanel.name()))
          { 
            theFilterPanel = new FilterPanel(theBackupData,isNAS,false,false);  
            theFilterPanel.refresh(theApacheObj.theFilterData);
            thePage.add("Center", theFilterPanel);
            theFilterPanel.setFocus();

            theTabsInitialized.put(FilterPanel.name(), theFilterPanel);
          }
          else if(theName.equals(SessionPasswordPanel.name()))
          {
            theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);  
            theSessionPasswordPanel.refresh(theApacheObj.theSessionPasswordData); 
            thePage.add("Center", theSessionPasswordPanel);
            theSessionPasswordPanel.setFocus();

            theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
          }
          else if(theName.equals(ApachePanel.name()))
          {  
            theApachePanel = new ApachePanel(theBackupData);  
            theApachePanel.setHostType(theApacheObj.getHostType());
            theApachePanel.refresh(theApacheObj.theApacheData);
            thePage.add("Center", theApachePanel);
            theApachePanel.setFocus();

            theTabsInitialized.put(ApachePanel.name(), theApachePanel);
          }
          else if(theName.equals(VolumeOptionPanel.name()))
          {  
        	  theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);  
            theVolumeOptionPanel.refresh(theApacheObj.theVolumeOptionData);
            thePage.add("Center", theVolumeOptionPanel);
            theVolumeOptionPanel.setFocus();

            theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
          }
          else
          {
            // An unrecognized name shows a failure label, with the name substituted through
            // theObject[0].
            theBackupData.theObject[0] = theName;
            thePage.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));  
          }

          // validate lays out the newly added panel before the cursor and status are restored.
          validate();
          theBackupData.restoreCursor();
          theBackupData.theBackupPanel.displayStatus();
        }
        catch(Exception ex)
        {
          // The map entry is replaced only after the add succeeds, so after an exception it stays
          // a placeholder and the next switch to that tab tries again.
          ex.printStackTrace();
        }
      }
    }
  }
}
