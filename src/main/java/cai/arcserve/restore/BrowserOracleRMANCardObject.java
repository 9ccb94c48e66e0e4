/*
 * Tabbed card for an Oracle RMAN node, with an Info tab built at once and two option tabs (RMAN
 * and advanced RMAN) that start as empty placeholders. setRestoreData must be called first to
 * build the tabs and register the card as its tab listener. updatePanel stores the node, which
 * must be a BrowserDBVolumeOracleRMANObject, and refreshes the panels already built.
 * tabPageChanged builds an option panel inside its placeholder on first selection, fills it from
 * the stored node and records it in theTabsInitialized.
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

public class BrowserOracleRMANCardObject extends MlTabPanel implements CardPanel, MlTabListener
{
	public static String theCardString = BrowserObject.CARD_ORACLE_RMAN;

	RestoreData theRestoreData;
	/**
	 * Keyed by tab name; each of the three tabs holds either a placeholder Panel or its built
	 * panel.
	 */
	Hashtable theTabsInitialized = new Hashtable();
	
	public BrowserDBVolumeOracleRMANObject theOracleRMANObj;
	
	public InfoPanel theInfoPanel = null;
	/**
	 * Both option panels stay null until their tab is first opened.
	 */
	public OracleRMANPanel theOracleRMANPanel = null;
	public OracleRMANAdvancedPanel theOracleRMANAdvancedPanel = null;

	static {
		Debug.out( 999, "BrowserOracleRMANCardObject: static initialize" );
	}

	/** constructor
	 */
	public BrowserOracleRMANCardObject() {
	}

	/**
	 * Builds the tabs here because init needs the dialog font and the RestoreData held by
	 * theRestoreData.
	 */
	public final void setRestoreData( RestoreData theRestoreData ) {
		this.theRestoreData = theRestoreData;
		init();
		addMlTabListener(this);
	}
	
	private void init() {
		//  Add Tab infoPanel
		theInfoPanel = new InfoPanel( theRestoreData );
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add( InfoPanel.name(), theInfoPanel );

		// Add Tab for Oracle RMAN options
		Panel p = new Panel();
		p.setLayout( new BorderLayout() );
		theTabsInitialized.put(OracleRMANPanel.name(), p);
		add( OracleRMANPanel.name(), p );

		// Add Tab for Oracle RMAN Advanced options
		p = new Panel();
		p.setLayout( new BorderLayout() );
		theTabsInitialized.put( OracleRMANAdvancedPanel.name(), p );
		add( OracleRMANAdvancedPanel.name(), p );

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);
	}
	
	public final String getCard() {
		return theCardString;
	}

	public final void updatePanel( BrowserObject obj )
	{
		// Throws ClassCastException for any other node type.
		theOracleRMANObj = (BrowserDBVolumeOracleRMANObject)obj;

		// Info lines are built before the refresh so the InfoPanel has them to show.
		if ( theInfoPanel != null ) {
			theOracleRMANObj.setObjInfo();
			theInfoPanel.refresh( theOracleRMANObj.theInfoData );
		}

		// Option panels are refreshed only once they exist; a panel built later reads the node
		// when it is created.
		if ( theOracleRMANPanel != null ) {
			theOracleRMANPanel.refresh( theOracleRMANObj );
		}

		if ( theOracleRMANAdvancedPanel != null ) {
			theOracleRMANAdvancedPanel.refresh( theOracleRMANObj );
		}

	}

    	public void tabPageChanged(MlTabEvent event) {
		
		String selectableName = event.getPageName();
		
       	Object tab = theTabsInitialized.get(selectableName);
		
		if (tab == null) {
			return;
		}
		
		// Once a tab's panel is stored, a later switch to it only moves focus.
		if (tab instanceof UpdatePanel) {
            ((UpdatePanel)tab).setFocus();
			return;
		}
		
		try {
			Panel p = (Panel)tab;
			Label l = null;
			
			// Loading status during the build; displayStatus resets it if the build succeeds.
			theRestoreData.theRestorePanel.setTempStatus( StrConst.Loading_classes );
			
			// load class files.
			if (selectableName.equals(InfoPanel.name())) {
				theInfoPanel = new InfoPanel(theRestoreData);
				theInfoPanel.refresh( theOracleRMANObj.theInfoData );
				p.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			}
			else if (selectableName.equals(OracleRMANPanel.name()))
			{
				theOracleRMANPanel = new OracleRMANPanel( theRestoreData );
				theOracleRMANPanel.refresh( theOracleRMANObj );
				p.add("Center", theOracleRMANPanel );
				theOracleRMANPanel.setFocus();
				theTabsInitialized.put(OracleRMANPanel.name(), theOracleRMANPanel );
			}
			else if (selectableName.equals(OracleRMANAdvancedPanel.name()))
			{
				theOracleRMANAdvancedPanel = new OracleRMANAdvancedPanel( theRestoreData );
				theOracleRMANAdvancedPanel.refresh( theOracleRMANObj );
				p.add("Center", theOracleRMANAdvancedPanel );
				theOracleRMANAdvancedPanel.setFocus();
				theTabsInitialized.put(OracleRMANAdvancedPanel.name(), theOracleRMANAdvancedPanel );
			}
			else 
			{
				// Tab names not handled above show a failure label with the name as the message
				// argument.
				theRestoreData.theObject[0] = selectableName;
				l = new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject));
				p.add("Center", l);
			}
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		} catch ( Exception e ) {
			// An error, e.g. from a null theOracleRMANObj before any updatePanel, is printed and
			// leaves the loading status showing.
			e.printStackTrace();
		}
    	}
	

}
