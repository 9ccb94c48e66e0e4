/*
 * Shows a tabbed card for a SQL Server filegroup node or session node in the restore browser, with
 * an information page and a file-as page. setRestoreData must run before use, because init reads
 * the dialog font and builds both tabs. The information panel is built at once. The file-as tab
 * starts as an empty placeholder, which tabPageChanged fills on first selection. updatePanel
 * stores the current object and its data in isSession, theSessionObj, theDBObj, theDBData and
 * theInfoData, and both pages refresh from those fields.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoData;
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

public class BrowserDBMSSQLFilegroupCardObject extends MlTabPanel implements CardPanel, MlTabListener {
    static{
        Debug.out( 999, "BrowserDBMSSQLFilegroupCardObject: static initialize"); 
    }
    
    public static String theCardString = "DBMSSQLFilegroup";
    
    public InfoPanel theInfoPanel = null;
    public MSSQLFilegroupFileAsPanel theFileAsPanel = null;
    /**
     * Picks theSessionObj over theDBObj whenever a page needs the source object.
     */
    private boolean isSession = false;

    private BrowserDBMSSQLFilegroupObject theDBObj;
    private BrowserDBSessionMSSQLObject theSessionObj;

    private  MSSQLData theDBData;
    private  InfoData theInfoData;
    private RestoreData theRestoreData;

    /**
     * Maps each tab name to its content: the placeholder Panel before a page is built, then the
     * built panel. tabPageChanged uses this to tell the two apart.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    /**
     * The only place this card registers itself as its own tab listener.
     */
    public final void  setRestoreData( RestoreData restoreData )  {
        theRestoreData = restoreData;
        init();
        addMlTabListener( this );
    }

    /**
     * initialize properties and tabs
     * */
    private void init() {
        theInfoPanel = new InfoPanel( theRestoreData );

        theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
        add( InfoPanel.name(), theInfoPanel );

        // Empty BorderLayout page; tabPageChanged later adds an MSSQLFilegroupFileAsPanel at
        // Center.
        Panel panel = new Panel();
        panel.setLayout(new BorderLayout());
        theTabsInitialized.put(MSSQLFilegroupFileAsPanel.name(), panel );
        add( MSSQLFilegroupFileAsPanel.name(), panel );

        setValue("marginHeight", 2 );
        setValue("marginWidth", 10 );
        setValue("highlightThickness", 0);
        setValue("tabFont", theRestoreData.theDialogFont );
    }

    public final String getCard() {
        return theCardString;
    }

    /**
     * Objects of any other type leave the stored fields unchanged, so the pages keep showing the
     * last filegroup or session.
     */
    public final void updatePanel( BrowserObject object ){
       if( object instanceof BrowserDBSessionMSSQLObject ){
           isSession = true;
           theSessionObj = (BrowserDBSessionMSSQLObject)object;
           theDBData = theSessionObj.theDBData;
           theInfoData = theSessionObj.theInfoData;
       } else if( object instanceof BrowserDBMSSQLFilegroupObject ){
           isSession = false;
           theDBObj = (BrowserDBMSSQLFilegroupObject)object;
           theDBData = theDBObj.theDBData;
           theInfoData = theDBObj.theInfoData;
       }
       // set information panel
       if( theInfoPanel != null ) {
           // The object fills its info data before the panel reads it, so this order matters.
           if(isSession)
        	   theSessionObj.setObjInfo();
           else if(theDBObj!=null)
        	   theDBObj.setObjInfo();
           theInfoPanel.refresh( theInfoData );
       }

       // set file as panel
       if (theFileAsPanel != null) {
    	   // Refreshed only once the tab has been built. Before that, the tab reads these same
    	   // fields when it is first selected.
    	   BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;
    	   theFileAsPanel.refresh(obj);
       }
    }


    /**
     * A built page only gets focus. A placeholder is filled with a new panel, refreshed from the
     * current object, and stored in theTabsInitialized so that later selections only focus it. An
     * exception while building is printed, and the tab stays as it was.
     */
    public void tabPageChanged( MlTabEvent event ) {
        String name = event.getPageName();
        Object object = theTabsInitialized.get( name );

        // object is a panel with the page content
        // or UpdatePanel instance already created
        if( object == null ) return;

        if( object instanceof UpdatePanel ) {
            UpdatePanel up = (UpdatePanel) object;
            up.setFocus();
            return;
        }

        try {
            Panel thePage = (Panel)(object);

            // Temporary loading status, replaced by displayStatus once the page has been
            // validated.
            theRestoreData.theRestorePanel.setTempStatus(  StrConst.Loading_classes);

            if( name.equals( InfoPanel.name() )){
                theInfoPanel = new InfoPanel( theRestoreData );
                theInfoPanel.refresh( theInfoData );
                thePage.add( "Center", theInfoPanel );
                theInfoPanel.setFocus();
                theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
            } else if(  name.equals( MSSQLFilegroupFileAsPanel.name() ) ) {
                theFileAsPanel = new MSSQLFilegroupFileAsPanel( theRestoreData );
                BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;
                theFileAsPanel.refresh(obj);
                thePage.add( "Center", theFileAsPanel  );
                theFileAsPanel.setFocus();
                theTabsInitialized.put(  MSSQLFilegroupFileAsPanel.name(), theFileAsPanel  );
            } else {
                // Unknown tab names get a failure label, with the tab name passed as the first
                // message argument.
                theRestoreData.theObject[0] = name;
                thePage.add( "Center", new Label ( StringSet.getString( "Failed.to.load.", theRestoreData.theObject ) ) );
            }

            validate();
            theRestoreData.theRestorePanel.displayStatus();
        } catch( Exception  e ){ e.printStackTrace(); }
    }
}
