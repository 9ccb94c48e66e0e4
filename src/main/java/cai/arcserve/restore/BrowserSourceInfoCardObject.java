/*
 * Single-tab card that lists the info lines of a source-info node. setRestoreData creates the
 * InfoPanel and applies the tab styling. updatePanel then builds the node's info and shows it. No
 * tab listener is needed because the only tab is built at once.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserSourceInfoCardObject extends MlTabPanel implements CardPanel
{
	public static String cardString = BrowserObject.CARD_SOURCE_INFO;

	RestoreData theRestoreData;
	BrowserSourceInfoObject theSourceInfoObj;
	
	public InfoPanel theInfoPanel;

	static {
		Debug.out( 999, "BrowserSourceInfoCardObject: static initialize" );
	}

	/** constructor
	 */
	public BrowserSourceInfoCardObject() {
	}

	/**
	 * Must run before updatePanel, since theInfoPanel is created here.
	 */
	public final void setRestoreData( RestoreData theRestoreData ) {
		this.theRestoreData = theRestoreData;
		init();
	}
	
	private void init(){
		theInfoPanel = new InfoPanel( theRestoreData );
		add( InfoPanel.name(), theInfoPanel );
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);
	}
	
	public final String getCard(){
		return cardString;
	}

	/**
	 * obj must be a BrowserSourceInfoObject or the cast throws; the InfoPanel is refreshed on
	 * every call, with no null check.
	 */
	public final void updatePanel( BrowserObject obj ){
		theSourceInfoObj = (BrowserSourceInfoObject)obj;
            // get the object info.
			theSourceInfoObj.setObjInfo();
			theInfoPanel.refresh( theSourceInfoObj.theInfoData );
	}
	
}
