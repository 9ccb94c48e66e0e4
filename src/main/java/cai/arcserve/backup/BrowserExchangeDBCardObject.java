/*
 * Builds the tabbed detail card for an Exchange database node, with an info tab and a session
 * password tab. setBackupData creates both pages. The info tab gets a real InfoPanel. The session
 * password tab starts as an empty BorderLayout panel, which the inner handler replaces with a
 * SessionPasswordPanel the first time the tab is selected. updatePanel points the card at a new
 * database object and refreshes whichever panels exist.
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

public class BrowserExchangeDBCardObject extends MlTabPanel
    implements CardPanel
{

    public static String theCardString = "ExchangeDB";
    public InfoPanel theInfoPanel;
    public SessionPasswordPanel theSessionPasswordPanel;
    BackupData theBackupData;
    /**
     * Maps each page name to its placeholder or its loaded panel; a stored UpdatePanel is treated
     * as loaded and only gets focus.
     */
    private Hashtable theTabsInitialized;
    /**
     * Set by updatePanel and read by the lazy loader, so it must be set before the session
     * password tab is first opened.
     */
    BrowserExchangeDBObject theExchangeDBObj;

    /**
     * Calls init, which adds both tab pages, so this is called once per card.
     */
    public final void setBackupData(BackupData backupdata)
    {
        theBackupData = backupdata;
        init();
    }

    public BrowserExchangeDBCardObject()
    {
        theInfoPanel = null;
        theSessionPasswordPanel = null;
        theTabsInitialized = new Hashtable();
    }

    private void init()
    {
    	theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);
        Panel panel = new Panel();
        panel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), panel);
        add(SessionPasswordPanel.name(), panel);
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", BackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    public final void updatePanel(BrowserObject browserobject)
    {
    	theExchangeDBObj = (BrowserExchangeDBObject)browserobject;
        if(theInfoPanel != null)
        {
        	// setObjInfo is called before the refresh so the info lines belong to the new object.
        	theExchangeDBObj.setObjInfo();
            theInfoPanel.refresh(theExchangeDBObj.theInfoData);
        }
        // This panel stays null until its tab has been opened; until then, the new object's data
        // is loaded when the tab is created.
        if(theSessionPasswordPanel != null)
            theSessionPasswordPanel.refresh(theExchangeDBObj.theSessionPasswordData);
    }

    class MlTabEventHandler
        implements MlTabListener
    {

        public void tabPageChanged(MlTabEvent mltabevent)
        {
            if(mltabevent.getSource() == BrowserExchangeDBCardObject.this)
            {
                String s = mltabevent.getPageName();
                Object obj = theTabsInitialized.get(s);
                if(obj == null)
                    return;
                if(obj instanceof UpdatePanel)
                {
                    ((UpdatePanel)obj).setFocus();
                    return;
                }
                try
                {
                    Panel panel = (Panel)obj;
                    // The loading status text comes from StrConst here. The status and the wait
                    // cursor are restored after validate lays out the new panel.
                    theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
                    theBackupData.setWaitCursor();
                    if(s.equals(InfoPanel.name()))
                    {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theExchangeDBObj.theInfoData);
                        panel.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    } else
                    if(s.equals(SessionPasswordPanel.name()))
                    {
                        theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
                        theSessionPasswordPanel.refresh(theExchangeDBObj.theSessionPasswordData);
                        panel.add("Center", theSessionPasswordPanel);
                        theSessionPasswordPanel.setFocus();
                        theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
                    } else
                    {
                        // An unrecognised page name becomes the argument of the Failed.to.load.
                        // message, which is shown as a label in the placeholder.
                        theBackupData.theObject[0] = s;
                        panel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
                    }
                    validate();
                    theBackupData.restoreCursor();
                    theBackupData.theBackupPanel.displayStatus();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
    }

}
