/*
 * Tabbed card panel that shows a selected DB2 node in four tabs: info, session password, DB2 and
 * volume options. setBackupData has to be called first, because it stores the shared data and
 * builds the tabs. Only the info tab gets its real panel at once; the other three start as empty
 * BorderLayout placeholders. theTabsInitialized maps each tab name to its placeholder or to its
 * built panel. When a placeholder tab is first selected, the listener builds the real panel inside
 * it and stores that panel in the map. updatePanel refreshes only the panels built so far.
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

public class BrowserDB2CardObject extends MlTabPanel implements CardPanel
{
    public static String theCardString = "DB2";

    public InfoPanel theInfoPanel = null;

    public DB2Panel theDB2Panel = null;

    public SessionPasswordPanel theSessionPasswordPanel = null;
    
    public VolumeOptionPanel theVolumeOptionPanel = null;
    
    BackupData theBackupData;

    /**
     * The listener treats an entry that is an UpdatePanel as already built and casts any other
     * entry to a Panel placeholder that it fills.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    /**
     * The last node given to updatePanel. The listener reads its data when it builds a tab, so
     * updatePanel has to run before a placeholder tab is opened.
     */
    BrowserDB2Object theDB2Obj;

    public final void setBackupData(BackupData theBackupData)
    {
        this.theBackupData = theBackupData;
        init();
        return ;
    }

    private void init()
    {       
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        Panel thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), thePanel);
        add(SessionPasswordPanel.name(), thePanel);

        Panel pDB2ClientPanel = new Panel();
        pDB2ClientPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(DB2Panel.name(), pDB2ClientPanel);
        add(DB2Panel.name(), pDB2ClientPanel);
        
        Panel thePanel1 = new Panel();
        thePanel1.setLayout(new BorderLayout());
        theTabsInitialized.put(VolumeOptionPanel.name(), thePanel1);
        add(VolumeOptionPanel.name(), thePanel1);

        // These set the tab widget's margins, highlight and font through its named-value setter,
        // after all four tabs have been added.
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", BackupData.theDialogFont);

        addMlTabListener(new MlTabEventHandler());
    }

    public final void updatePanel(BrowserObject theObject)
    {
        // The cast throws ClassCastException if this card is given any node other than a DB2 node.
        theDB2Obj = (BrowserDB2Object) theObject;
        if (theInfoPanel != null)
        {
            // setObjInfo runs before the refresh so that the info list is filled; it adds its rows
            // only on the first call for a given node.
            theDB2Obj.setObjInfo();
            theInfoPanel.refresh(theDB2Obj.theInfoData);
        }

        if (theSessionPasswordPanel != null)
        {
            theSessionPasswordPanel.refresh(theDB2Obj.theSessionPasswordData);
        }

        if (theDB2Panel != null)
        {            
            // The host type is passed before refresh, in the same order the listener uses when it
            // first builds this panel.
            theDB2Panel.setHostType(theDB2Obj.getHostType());
            theDB2Panel.refresh(theDB2Obj.theDB2Data);
        }
        
        if (theVolumeOptionPanel != null)
        {
            theVolumeOptionPanel.refresh(theDB2Obj.theVolumeOptionData);
        }

        return ;
    }

    class MlTabEventHandler implements MlTabListener
    {
        public void tabPageChanged(MlTabEvent theEvent)
        {
            // Events from other tab panels are ignored, so only this card's own page changes build
            // panels.
            if (theEvent.getSource() != BrowserDB2CardObject.this)
                return;

            String pageName = theEvent.getPageName();
            Object panel = theTabsInitialized.get(pageName);
            if (panel == null)
                return;

            // This tab is already built: if the volume option panel exists, its verification part
            // is refreshed from the current node's data, whichever tab was chosen, and then focus
            // moves to the tab.
            if (panel instanceof UpdatePanel)
            {
                if (theVolumeOptionPanel != null)
                    theVolumeOptionPanel.theVerificationPanel.refresh(theDB2Obj.theVolumeOptionData.theVerificationData);
                
                ((UpdatePanel) panel).setFocus();
                return;
            }

            try
            {
                Panel thePanel = (Panel) panel;
                theBackupData.theBackupPanel.setTempStatus(StringSet
                        .getString("Loading.classes"));
                // The wait cursor is restored and the status redisplayed only after the build
                // finishes; an exception in between skips both, and the exception is only printed.
                theBackupData.setWaitCursor();

                if (pageName.equals(InfoPanel.name()))
                {
                    theInfoPanel = new InfoPanel(theBackupData);
                    theInfoPanel.refresh(theDB2Obj.theInfoData);
                    thePanel.add("Center", theInfoPanel);
                    theInfoPanel.setFocus();                    
                    // The map now holds the built panel under this tab's name instead of the
                    // placeholder.
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                }
                else if (pageName.equals(DB2Panel.name()))
                {
                    theDB2Panel = new DB2Panel(theBackupData);
                    theDB2Panel.setHostType(theDB2Obj.getHostType());
                    theDB2Panel.refresh(theDB2Obj.theDB2Data);
                    thePanel.add("Center", theDB2Panel); 
                    theDB2Panel.setFocus();
                    theTabsInitialized.put(DB2Panel.name(), theDB2Panel);
                }
                else if (pageName.equals(SessionPasswordPanel.name()))
                {
                    theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
                    theSessionPasswordPanel.refresh(theDB2Obj.theSessionPasswordData);
                    thePanel.add("Center", theSessionPasswordPanel);
                    theSessionPasswordPanel.setFocus();
                    theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
                }
                else if (pageName.equals(VolumeOptionPanel.name()))
                {
                    theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
                    theVolumeOptionPanel.refresh(theDB2Obj.theVolumeOptionData);
                    thePanel.add("Center", theVolumeOptionPanel);
                    theVolumeOptionPanel.setFocus();
                    theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
                }
                else
                {
                    // For a tab name with no builder, the name goes into the shared argument
                    // array, and a localized failure message is shown in the placeholder.
                    theBackupData.theObject[0] = pageName;
                    thePanel.add("Center", new Label(StringSet.getString(
                            "Failed.to.load.", theBackupData.theObject)));
                }
                // validate lays out the child just added to the placeholder so that it appears
                // without a resize.
                validate();
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }

        }
    }
}
