/*
 * Tabbed card that shows an OpenIngres database node. setRestoreData must be called first: it
 * builds an Info tab holding a ready InfoPanel and an Ingres tab holding only an empty placeholder
 * Panel, then registers the card as its own tab listener. updatePanel records the selected node
 * and refreshes whichever panels exist. tabPageChanged builds a tab's real panel the first time it
 * is opened, filled from the node set by the last updatePanel, and stores that panel in
 * theTabsInitialized in place of the placeholder.
 */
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

public class BrowserOpenIngresCardObject extends MlTabPanel implements CardPanel, MlTabListener
{
    public static String theCardString = BrowserObject.CARD_OPENINGRES;

    RestoreData theRestoreData;
    /**
     * Maps a tab name to what is on that tab: either a placeholder Panel still waiting to be
     * filled or the panel already built.
     */
    Hashtable theTabsInitialized = new Hashtable();
    public BrowserDBOpenIngresObject theIngresObj;

    public InfoPanel theInfoPanel = null;
    /**
     * Stays null until the Ingres tab is first opened, so updatePanel skips it before then.
     */
    public IngresPanel theIngresPanel = null;    

    static {
        Debug.out( 999, "BrowserInfoormixCardObject: static initialize" );
    }

    /** constructor
    */
    public BrowserOpenIngresCardObject() {
    }

    /**
     * init runs here rather than in the constructor because it needs theRestoreData for the panels
     * and the dialog font.
     */
    public final void setRestoreData( RestoreData theRestoreData ) {
        this.theRestoreData = theRestoreData;
        init();
        addMlTabListener(this);
    }

    private void init() {
        theInfoPanel = new InfoPanel( theRestoreData );
        theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
        add( InfoPanel.name(), theInfoPanel );
        Panel p = new Panel();
        p.setLayout( new BorderLayout() );
        theTabsInitialized.put( IngresPanel.name(), p );
        add( IngresPanel.name(), p );
        // Tab styling applied after both tabs are added.
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theRestoreData.theDialogFont);
    }

    public final String getCard() {
        return theCardString;
    }

    /**
     * The cast throws ClassCastException unless obj is a BrowserDBOpenIngresObject. setObjInfo
     * runs before the refresh so the info lines exist when the InfoPanel reads them.
     */
    public final void updatePanel( BrowserObject obj ) {
        theIngresObj = (BrowserDBOpenIngresObject)obj;

        if ( theInfoPanel != null ) {
            theIngresObj.setObjInfo();
            theInfoPanel.refresh( theIngresObj.theInfoData );
        }

        // A panel not yet built is filled from theIngresObj when its tab is first opened, so
        // skipping it here loses nothing.
        if ( theIngresPanel != null ) {
            theIngresPanel.refresh( theIngresObj.theIngresData );
        }

    }

    /**
     * Reacts to a tab switch. Unknown names do nothing, an UpdatePanel only takes focus, and a
     * placeholder Panel gets its real panel built inside it.
     */
    public void tabPageChanged(MlTabEvent event) {
        String selectableName = event.getPageName();
        Object tab = theTabsInitialized.get( selectableName );

        if ( tab == null ) {
            return;
        }

        if ( tab instanceof UpdatePanel ) {
            ((UpdatePanel)tab).setFocus();
            return;
        }

        try {
            Panel p = (Panel) tab;

            // Shows a loading status while the panel is built; displayStatus restores the normal
            // status once the build finishes.
            theRestoreData.theRestorePanel.setTempStatus( StrConst.Loading_classes );

            if ( selectableName.equals( InfoPanel.name() ) ) {
                theInfoPanel = new InfoPanel(theRestoreData);
                theInfoPanel.refresh( theIngresObj.theInfoData );
                p.add("Center", theInfoPanel);
                theInfoPanel.setFocus();
                theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
            } else if ( selectableName.equals( IngresPanel.name())) {
                theIngresPanel = new IngresPanel( theRestoreData );
                theIngresPanel.refresh( theIngresObj.theIngresData );
                p.add("Center", theIngresPanel );
                theIngresPanel.setFocus();
                theTabsInitialized.put(IngresPanel.name(), theIngresPanel);
            } else {

                // Any other tab name gets a failure label, with the name passed as the message
                // argument through theObject[0].
                theRestoreData.theObject[0] = selectableName;
                p.add( "Center", new Label( StringSet.getString( "Failed.to.load.", theRestoreData.theObject ) ) );
            }
            validate();
            theRestoreData.theRestorePanel.displayStatus();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }


}
