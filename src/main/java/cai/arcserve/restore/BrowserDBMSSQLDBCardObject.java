/*
 * Shows a tabbed card for a SQL Server database node or session node in the restore browser, with
 * an information page, a restore-options page and a file-as page. setRestoreData must be called
 * first, because init reads the restore data's dialog font and builds the tabs. Only the
 * information panel is built up front. The other tabs start as empty BorderLayout placeholders and
 * are filled the first time tabPageChanged sees them. updatePanel records the current object in
 * isSession, theSessionObj or theDBObj, along with the data it carries, and the tab pages read
 * those fields when they refresh.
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

public class BrowserDBMSSQLDBCardObject extends MlTabPanel implements CardPanel, MlTabListener {
    static{
        Debug.out( 999, "BrowserDBMSSQLDBCardObject: static initialize"); 
    }
    
    /**
     * Card key returned by getCard; it is the same string that BrowserDBMSSQLDBObject uses as its
     * card.
     */
    public static String theCardString = "DBMSSQLDB";
    
    public InfoPanel theInfoPanel = null;
    public MSSQLRestoreOptionsPanel theRestoreOptionsPanel = null;
    public MSSQLDBFileAsPanel theFileAsPanel = null;
    /**
     * True when the current object is a session; it picks theSessionObj over theDBObj wherever a
     * page needs the source object.
     */
    private boolean isSession = false;

    private BrowserDBMSSQLDBObject theDBObj;
    private BrowserDBSessionMSSQLObject theSessionObj;

    private  MSSQLData theDBData;
    private  InfoData theInfoData;
    private RestoreData theRestoreData;

    /**
     * Maps each tab name to its content: an empty placeholder Panel until the page is built, then
     * the built panel itself. This is how tabPageChanged tells built pages from unbuilt ones.
     */
    private Hashtable theTabsInitialized = new Hashtable();


    private java.awt.Panel thePanelRestoreOptions;
    private java.awt.Panel thePanelFileAs;

    /**
     * Must run before updatePanel or any tab change, since init and tabPageChanged both
     * dereference theRestoreData.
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


        // Placeholder for the restore-options page; it stays empty until the tab is first
        // selected.
        thePanelRestoreOptions = new Panel();
        thePanelRestoreOptions.setLayout(new BorderLayout());
        theTabsInitialized.put( MSSQLRestoreOptionsPanel.name(), thePanelRestoreOptions );
        add( MSSQLRestoreOptionsPanel.name(), thePanelRestoreOptions );


        thePanelFileAs = new Panel();
        thePanelFileAs.setLayout(new BorderLayout());
        theTabsInitialized.put(MSSQLDBFileAsPanel.name(), thePanelFileAs );
        add( MSSQLDBFileAsPanel.name(), thePanelFileAs );

        setValue("marginHeight", 2 );
        setValue("marginWidth", 10 );
        setValue("highlightThickness", 0);
        setValue("tabFont", theRestoreData.theDialogFont );

        addMlTabListener( this );
    }

    public final String getCard() {
        return theCardString;
    }

    /**
     * An object that is neither a session nor a database leaves the stored fields and isSession as
     * they were, so the pages refresh from the previous selection.
     */
    public final void updatePanel( BrowserObject object ){
       if( object instanceof BrowserDBSessionMSSQLObject ){
           isSession = true;
           theSessionObj = (BrowserDBSessionMSSQLObject)object;
           theDBData = theSessionObj.theDBData;
           theInfoData = theSessionObj.theInfoData;

           thePanelRestoreOptions.setEnabled(theSessionObj.isEnabled);
           thePanelFileAs.setEnabled(theSessionObj.isEnabled);

           // A disabled session cannot use the options or file-as pages, so the view moves back to
           // the first tab.
           if(  !theSessionObj.isEnabled ) {
               this.showPage(0,true);
           }
       } else if( object instanceof BrowserDBMSSQLDBObject ){
           isSession = false;
           theDBObj = (BrowserDBMSSQLDBObject)object;
           theDBData = theDBObj.theDBData;
           theInfoData = theDBObj.theInfoData;
       }
       // set information panel
       
       if( theInfoPanel != null ) {
           // The object fills its info data before the info panel reads it, so these two calls
           // must stay in this order.
           if(isSession)
        	   theSessionObj.setObjInfo();
           else if(theDBObj!=null)
        	   theDBObj.setObjInfo();
           theInfoPanel.refresh( theInfoData );
       }
       // set Restore Options Panel 
       if(theRestoreOptionsPanel !=null) {
    	   // This panel exists only after tabPageChanged has built the options page; until then
    	   // nothing is refreshed here.
    	   theRestoreOptionsPanel.refresh(object);
       }
       
       // set file as panel
       if (theFileAsPanel != null) {
    	   
    	   BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;		   
		   theFileAsPanel.setEnabled(true);
		   theFileAsPanel.refresh(obj);
		   theFileAsPanel.validate();
		   theFileAsPanel.repaint();
		   super.repaint();
	   } else {
           // When no file-as panel exists yet, one is created and refreshed here. It is not stored
           // in theTabsInitialized or added to a page, so the tab still builds its own panel on
           // first selection.
           theFileAsPanel = new MSSQLDBFileAsPanel(theRestoreData);
           BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;
          
           theFileAsPanel.setEnabled(true);
           theFileAsPanel.refresh(obj);
           theFileAsPanel.validate();
           theFileAsPanel.repaint();
           super.repaint();
       }
    }


    /**
     * A built page only gets focus. The file-as page also reloads its grid from the current
     * MSSQLData and refreshes from the current object, when both are set. An unbuilt page gets its
     * real panel created, refreshed, added at Center, and stored in theTabsInitialized so that the
     * next selection takes the first branch. Example: first selecting the restore-options tab
     * finds the placeholder Panel, builds an MSSQLRestoreOptionsPanel and replaces the map entry
     * with it.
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
            // Built pages other than file-as need nothing beyond focus.
            if (!(object instanceof MSSQLDBFileAsPanel)) {
            	return;
            }
            if (theFileAsPanel != null && theDBData != null) {
 
            	BrowserSourceInfoObject obj = isSession ? theSessionObj
                        : theDBObj;

            	theFileAsPanel.refreshGrid(theDBData);
            	theFileAsPanel.refresh(obj);
            	
            	return;
              	
            }
            
        }

        try {
            Panel thePage = (Panel)(object);

            // Temporary loading message shown while the page's panel is built; displayStatus
            // replaces it once validation is done.
            theRestoreData.theRestorePanel.setTempStatus(  StrConst.Loading_classes);

            if( name.equals( InfoPanel.name() )){
                theInfoPanel = new InfoPanel( theRestoreData );
                theInfoPanel.refresh( theInfoData );
                thePage.add( "Center", theInfoPanel );
                theInfoPanel.setFocus();
                theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
            } else if(  name.equals( MSSQLRestoreOptionsPanel.name() ) ) {
                theRestoreOptionsPanel = new MSSQLRestoreOptionsPanel( theRestoreData );
                BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;
    
                theRestoreOptionsPanel.refresh(obj);
                
                thePage.add( "Center", theRestoreOptionsPanel  );
                theRestoreOptionsPanel.setFocus();
                theTabsInitialized.put(  MSSQLRestoreOptionsPanel.name(), theRestoreOptionsPanel );
            } else if(  name.equals( MSSQLDBFileAsPanel.name() ) ) {
                theFileAsPanel = new MSSQLDBFileAsPanel( theRestoreData );
                BrowserSourceInfoObject obj = isSession ? theSessionObj : theDBObj;
    
                theFileAsPanel.refresh(obj);
                thePage.add( "Center", theFileAsPanel );
                theFileAsPanel.setFocus();
                theTabsInitialized.put( MSSQLDBFileAsPanel.name(), theFileAsPanel );
                
            }
            
            else {
                // Any other tab name shows a failure label, with the tab name passed through
                // theObject as the first message argument.
                theRestoreData.theObject[0] = name;
                thePage.add( "Center", new Label ( StringSet.getString( "Failed.to.load.", theRestoreData.theObject ) ) );
            }

            validate();
            theRestoreData.theRestorePanel.displayStatus();
        } catch( Exception  e ){ e.printStackTrace(); }
    }
}
