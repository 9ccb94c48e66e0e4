/*
 * Tabbed card that shows an Oracle database node, with an Info tab ready at once and an Oracle tab
 * that is built on first selection. setRestoreData must be called first to create the tabs and
 * register the card as its own tab listener. updatePanel stores the selected BrowserOracleObject
 * and refreshes the panels that exist. tabPageChanged fills a placeholder tab from that stored
 * node and replaces the placeholder in theTabsInitialized.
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

public class BrowserOracleCardObject extends MlTabPanel implements CardPanel, MlTabListener
{
	public static String theCardString = BrowserObject.CARD_ORACLE;

	RestoreData theRestoreData;
	Hashtable theTabsInitialized = new Hashtable();
	
	public BrowserOracleObject theOracleObj;
	
	public InfoPanel theInfoPanel = null;
	/**
	 * Null until the Oracle tab is first opened; unlike the Info tab it is refreshed with the
	 * whole node object rather than a list of info lines.
	 */
	public OraclePanel theOraclePanel = null;

	static {
		Debug.out( 999, "BrowserOracleCardObject: static initialize" );
	}

	/** constructor
	 */
	public BrowserOracleCardObject() {
	}

	/**
	 * Tabs are built here, not in the constructor, because init needs theRestoreData.
	 */
	public final void setRestoreData( RestoreData theRestoreData ) {
		this.theRestoreData = theRestoreData;
		init();
		addMlTabListener(this);
	}
	
	private void init() {
		theInfoPanel = new InfoPanel( theRestoreData );
                theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add( InfoPanel.name(), theInfoPanel );
		Panel p = new Panel();
		p.setLayout( new BorderLayout() );
                theTabsInitialized.put(OraclePanel.name(), p);
		add( OraclePanel.name(), p );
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
		// obj must be a BrowserOracleObject or the cast throws; a BrowserOracleRMANObject also
		// passes, since it is a subclass.
		theOracleObj = (BrowserOracleObject)obj;

		// setObjInfo builds the info lines only once per node, so calling it on every update is
		// cheap.
		if ( theInfoPanel != null ) {
			theOracleObj.setObjInfo();
			theInfoPanel.refresh( theOracleObj.theInfoData );
		}

		if ( theOraclePanel != null ) {
			theOraclePanel.refresh( theOracleObj );
		}

	}

    	public void tabPageChanged(MlTabEvent event) {
		
		String selectableName = event.getPageName();
		
       	Object tab = theTabsInitialized.get(selectableName);
		
		if (tab == null) {
			return;
		}
		
		// An already built panel is only focused; no rebuild or refresh happens here.
		if (tab instanceof UpdatePanel) {
                      	((UpdatePanel)tab).setFocus();
			return;
		}
		
		try {
			Panel p = (Panel)tab;
			Label l = null;
			
			// The placeholder is filled while a loading status shows, and displayStatus clears it
			// afterwards.
			theRestoreData.theRestorePanel.setTempStatus( StrConst.Loading_classes );
			
			// load class files.
			if (selectableName.equals(InfoPanel.name())) {
				theInfoPanel = new InfoPanel(theRestoreData);
				theInfoPanel.refresh( theOracleObj.theInfoData );
				p.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			}
			else if (selectableName.equals(OraclePanel.name()))
			{
				theOraclePanel = new OraclePanel( theRestoreData );
				theOraclePanel.refresh( theOracleObj );
				p.add("Center", theOraclePanel );
				theOraclePanel.setFocus();
				theTabsInitialized.put(OraclePanel.name(), theOraclePanel );
			}
			else 
			{
				// An unrecognised tab name shows a failure label instead of a panel.
				theRestoreData.theObject[0] = selectableName;
				l = new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject));
				p.add("Center", l);
			}
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
    	}
	

}
