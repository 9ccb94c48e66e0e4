/*
 * Tabbed card for a document-level node, with four tabs: info, a filter panel, the document panel
 * and a browsing-filter preference panel. Unlike the storage-group card, every tab panel is built
 * eagerly once setBackupData supplies the backup data. The document panel is given a reference to
 * the filter panel. updatePanel keeps the selected document object and pushes its info rows,
 * filter data, host type and document data into the existing panels. The tab listener fills a page
 * only when the map holds a bare Panel for it.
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

public class BrowserExchangeDocCardObject extends MlTabPanel implements CardPanel {

    public static String theCardString = "ExchangeDoc";
    public InfoPanel theInfoPanel = null;
    public ExchangeDocFilterPanel theEXCHANGEFilterPanel = null;
    public ExchangeDocPanel theEXCHANGEPanel = null;
    // Add Gui for browsing filter preference
    public ExchangeDocBrowsingFilterPrefPanel theBrowsingFilterPanel = null;
    BackupData theBackupData;
    /**
     * Maps page names to panels; init fills an entry for each of the four tabs with a built panel.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    BrowserExchangeDocObject theEXCHANGEObj;

    public BrowserExchangeDocCardObject() {
    }

    /**
     * Sets the backup data and builds the tabs.
     */
    public final void setBackupData(BackupData bd) {
        theBackupData = bd;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);
        // The filter panel is created before the document panel because the document panel's
        // constructor takes it.
        theEXCHANGEFilterPanel = new ExchangeDocFilterPanel(theBackupData);
        theTabsInitialized.put(ExchangeDocFilterPanel.name(), theEXCHANGEFilterPanel);
        add(ExchangeDocFilterPanel.name(), theEXCHANGEFilterPanel);

	 theEXCHANGEPanel = new ExchangeDocPanel(theBackupData,
                    theEXCHANGEFilterPanel);
	    theTabsInitialized.put(ExchangeDocPanel.name(), theEXCHANGEPanel);
	    add(ExchangeDocPanel.name(), theEXCHANGEPanel);
        // Add Gui for browsing filter preference
        theBrowsingFilterPanel=new ExchangeDocBrowsingFilterPrefPanel(theBackupData);
        theTabsInitialized.put(ExchangeDocBrowsingFilterPrefPanel.name(), theBrowsingFilterPanel);
        add(ExchangeDocBrowsingFilterPrefPanel.name(), theBrowsingFilterPanel);

        Panel somePanel = new Panel();
        somePanel.setLayout(new BorderLayout());
        setValue("marginHeight", 2);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    public final void updatePanel(BrowserObject object) {
        theEXCHANGEObj = (BrowserExchangeDocObject) object;
        if (theInfoPanel != null) {
            // The object builds its info rows before the info panel redraws them.
            theEXCHANGEObj.setObjInfo();
            theInfoPanel.refresh(theEXCHANGEObj.theInfoData);
        }
        if (theEXCHANGEFilterPanel != null) {
            theEXCHANGEFilterPanel.refresh(theEXCHANGEObj.theFilterData);
	    }
	    if (theEXCHANGEPanel != null) {
        	// The host type is set before refresh, so it is already in place when the document
        	// panel loads the object's data.
        	theEXCHANGEPanel.setHostType(theEXCHANGEObj.getHostType());
        	theEXCHANGEPanel.refresh(theEXCHANGEObj.theExchangeDocData);
	    }
        // Add Gui for browsing filter preference
	    if (theBrowsingFilterPanel!= null) {
	        theBrowsingFilterPanel.refresh(theEXCHANGEObj.theExchangeDocData);
	    }
	}

    public final String getCard() {
        return theCardString;
    }

    class MlTabEventHandler implements MlTabListener {

        public void tabPageChanged(MlTabEvent event) {
            // Only page changes raised by this card itself are handled.
            if (event.getSource() == BrowserExchangeDocCardObject.this) {
                String pageName = event.getPageName();
                Object theObj = theTabsInitialized.get(pageName);
                if (theObj == null) {
                    return;
                }

                // A page whose map entry is an UpdatePanel just receives focus; only a bare Panel
                // entry is filled below.
                if (theObj instanceof UpdatePanel) {
                    ((UpdatePanel) theObj).setFocus();
                    return;
                }
                try {
                    System.out.println("really run!!!!!!!!!!!!!!!!");
                    Panel somePanel = (Panel) theObj;
                    // The loading status and wait cursor stay until validate and restoreCursor at
                    // the end of the try.
                    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                    theBackupData.setWaitCursor();

                    if (pageName.equals(InfoPanel.name())) {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theEXCHANGEObj.theInfoData);
                        somePanel.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    }
					else if (pageName.equals(ExchangeDocPanel.name())) {
                        // A rebuilt document panel gets the host type and filter panel as in init
                        // and updatePanel, then replaces the placeholder in the map.
                        theEXCHANGEPanel = new ExchangeDocPanel(theBackupData,
                            theEXCHANGEFilterPanel);
	                    theEXCHANGEPanel.setHostType(theEXCHANGEObj.getHostType());

                        theEXCHANGEPanel.refresh(theEXCHANGEObj.theExchangeDocData);
	                    theEXCHANGEPanel.setFilterPanel(theEXCHANGEFilterPanel);

                        somePanel.add("Center", theEXCHANGEPanel);
                        theEXCHANGEPanel.setFocus();
                        theTabsInitialized.put(ExchangeDocPanel.name(),
                                theEXCHANGEPanel);
                    } else if (pageName.equals(ExchangeDocFilterPanel.name())) {
                        // Reuses the existing filter panel when there is one, so the document
                        // panel keeps referring to the same filter instance.
                        if (theEXCHANGEFilterPanel == null) {
                            theEXCHANGEFilterPanel = new ExchangeDocFilterPanel(theBackupData);
                        }

                        theEXCHANGEFilterPanel.refresh(theEXCHANGEObj.theFilterData);
                        somePanel.add("Center", theEXCHANGEFilterPanel);
                        theEXCHANGEPanel.setFocus();
                        theTabsInitialized.put(ExchangeDocFilterPanel.name(), theEXCHANGEFilterPanel);

					} else if (pageName.equals(ExchangeDocBrowsingFilterPrefPanel.name())) {
						// Likewise reuses the preference panel if it is already built.
						if (theBrowsingFilterPanel == null)   {
							theBrowsingFilterPanel=new ExchangeDocBrowsingFilterPrefPanel(theBackupData);
	                    }
						theBrowsingFilterPanel.refresh(theEXCHANGEObj.theFilterData);
						somePanel.add("Center", theBrowsingFilterPanel);
						theBrowsingFilterPanel.setFocus();
						theTabsInitialized.put(ExchangeDocBrowsingFilterPrefPanel.name(), theBrowsingFilterPanel);
                    } else {
                        // Any other page gets a localized failure label, with the page name as its
                        // argument.
                        theBackupData.theObject[0] = pageName;
                        somePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
                    }
                    // Lays out the added child, then restores the cursor and the normal status
                    // line.
                    validate();
                    theBackupData.restoreCursor();
                    theBackupData.theBackupPanel.displayStatus();
                }   // end of try
                catch (Exception ex) {
                    // Failures while building a page are printed, not rethrown, so event dispatch
                    // carries on.
                    ex.printStackTrace();
                }
            }

        }       // end of method tabPageChanged
    }
}
