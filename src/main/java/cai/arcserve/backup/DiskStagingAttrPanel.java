/*
 * Shows one attribute card per destination type in a CardLayout, building each card's content by
 * reflection the first time it is shown. init adds an EMPTY card and a placeholder panel for each
 * name in BrowserObject.theDestCard, then publishes the layout and this panel through BackupData.
 * showCard replaces a placeholder with a loaded CardPanel once, caches that panel in the
 * BackupData destination map, and afterwards only switches cards and forwards the browser object.
 * update, driven by the daemon observable, puts fresh placeholders back, and destroy unregisters
 * and empties the shared maps.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlTabPanel;

public class DiskStagingAttrPanel extends Panel implements ShowCardPanel, Observer
{
	public static final String EMPTY = "EMPTY";

	BackupData theBackupData;
	CardLayout theCardLayout;

	MlTabPanel theTabPanel;
	
	/**
	 * Same map object as BackupData.theDestHashtable, holding card name to loaded CardPanel; the
	 * fast path of showCard reads it.
	 */
	Hashtable theHashtable;
	/**
	 * Card name to its placeholder Panel while unloaded, or Boolean true once loaded; showCard
	 * tells the two apart by type.
	 */
	Hashtable theCardInitialized = new Hashtable();
	StringBuffer theCardClassName = new StringBuffer( 60 );
	StringBuffer thePanelClassName = new StringBuffer( 60 );
	
	BorderedPanel theEmptyPanel;
	String theCurrentCardString = "";
	/**
	 * Last card shown; showCard uses it to skip a redundant layout switch and map lookup.
	 */
	String thePreviousCardString = "";
	CardPanel theCardPanel = null;

	public DiskStagingAttrPanel( BackupData aBackupData )
	{
		init( aBackupData );
	}

	private void init( BackupData aBackupData )
	{
		Debug.out(999, "DiskStagingAttrPanel::init() called" );
		theBackupData = aBackupData;
		theHashtable = theBackupData.theDestHashtable;

		theEmptyPanel = new BorderedPanel(2);

		theCardLayout = new CardLayout(0,0);
		setLayout(theCardLayout);

		this.add(DiskStagingAttrPanel.EMPTY, theEmptyPanel);

		for( int i = 0; i < BrowserObject.theDestCard.length; i++ ) {

			String theString = BrowserObject.theDestCard[i];

			Panel thePanel = new Panel();
			thePanel.setLayout(new BorderLayout());
			theCardInitialized.put( theString, thePanel );
			this.add(theString, thePanel);
		}

		theBackupData.theDestCardLayout = theCardLayout;
		theBackupData.theDiskStagingCardPanel = this;

		theBackupData.theCBDaemon.addObserver( this );

		Debug.out(999, "DiskStagingAttrPanel::init() finished" );
	}

	public final void showCard( BrowserObject theBrowserObject )
	{
		if( theBrowserObject == null ) {
			theCardLayout.show(this, DiskStagingAttrPanel.EMPTY);
			return;
		}

        theCurrentCardString = theBrowserObject.getCard();

		Debug.out(888, "DiskStagingAttrPanel::showCard(" + theCurrentCardString +") called");

		Object anObject= theCardInitialized.get(theCurrentCardString);
	
		if( anObject != null && anObject instanceof Boolean == false) { 	// Card is not yet initialized
	
			try {
				Panel thePanel = (Panel) anObject;

				theBackupData.theBackupPanel.setTempStatus(StringSet.getString( "Loading.classes" ));

				theTabPanel = new MlTabPanel();
	
				// The buffer is reused, so it is cleared first; for example, card Tape yields
				// cai.arcserve.backup.BrowserTapeCardObject.
				theCardClassName.setLength(0);
				theCardClassName.append( "cai.arcserve.backup.Browser" );
				theCardClassName.append( theCurrentCardString );
				theCardClassName.append( "CardObject" );

	
				try { 
	
					// The class must implement CardPanel and also be an MlTabPanel and a Panel,
					// given the casts below. On a reflection failure the method returns with the
					// card still unmarked, so the next call tries again.
					Class theCardClass = Class.forName( theCardClassName.toString() );
					theCardPanel = (CardPanel) theCardClass.newInstance();
					theCardPanel.setBackupData( theBackupData );

					theHashtable.put( theCurrentCardString, theCardPanel );
		
				}
				catch ( ClassNotFoundException e ) { e.printStackTrace(); return; }
				catch ( InstantiationException e ) { e.printStackTrace(); return; }
				catch ( IllegalAccessException e ) { e.printStackTrace(); return; }

	
				theTabPanel.setValue( "marginWidth", 10 );		
				theTabPanel.setValue( "marginHeight", 5 );		
				theTabPanel.setValue( "highlightThickness", 0 );
				theTabPanel.setValue( "tabFont", BackupData.theDialogFont );
	
				// Once marked, later calls take the fast path, which reads the instance stored in
				// theHashtable above.
				theCardInitialized.put( theCurrentCardString, new Boolean( true ) );
	
				thePanel.add( "Center", (MlTabPanel) theCardPanel );
				((Panel) theCardPanel).validate();
	
				theCardLayout.show(this, theCurrentCardString);
				theCardPanel.updatePanel( theBrowserObject );

				theBackupData.theBackupPanel.displayStatus();

	        }
			catch( Exception exception ) {
				exception.printStackTrace();
			}

			// Reached after an exception from the steps above as well, unlike the
			// reflection-failure returns.
			thePreviousCardString = theCurrentCardString;
	
        	return;
		}

		Debug.out(888, "DiskStagingAttrPanel::showCard() -> CurrentString = " + theCurrentCardString +
						" PreviousString = " + thePreviousCardString );

		// Loaded cards and names missing from theCardInitialized arrive here; the layout and
		// theCardPanel change only for a new card, but updatePanel runs every time.
		if( thePreviousCardString.equals(theCurrentCardString) == false) {
			theCardLayout.show(this, theCurrentCardString);
			theCardPanel = (CardPanel) theHashtable.get( theCurrentCardString );
			thePreviousCardString = theCurrentCardString;
		}

		theCardPanel.updatePanel( theBrowserObject );

	}

	public final void update( Observable theObservable, Object anObject )
	{
		Debug.out(888, "DiskStagingViewPanel::update() -> isMSUp = " + theBackupData.isMSUp +
				" wasMSDown = " + theBackupData.wasMSDown );

		// The argument must be an Integer. For example, 0x21 & 0x20 is 0x20, so the method goes
		// on; 0x01 & 0x20 is 0, so it returns.
		int theVal = ((Integer) anObject ).intValue();

		// 0x20 is the ASMEDIAD status bit
		if(( theVal & 0x20 ) != 0x20 ) {
			Debug.out(888, "DiskStagingViewPanel::update() -> No change to ASMEDIAD" );
			return ;
		} 

		// Reconnect once the media server is back up
		if( theBackupData.isMSUp && theBackupData.wasMSDown ) {
			theBackupData.connectToASMEDIAD();
		}

		// Fresh placeholders replace the Boolean marks, so each card is loaded again by reflection
		// on its next showCard.
		for( int i = 0; i < BrowserObject.theDestCard.length; i++ ) {

			String theString = BrowserObject.theDestCard[i];

			Panel thePanel = new Panel();
			thePanel.setLayout(new BorderLayout());
			theCardInitialized.put( theString, thePanel );
			this.add(theString, thePanel);
		}


	}

	public void destroy() {

		Debug.out(1073741824, getClass().getName() + " destory(): Called" );

		if( theBackupData != null )
			theBackupData.theCBDaemon.deleteObserver( this );
		theBackupData = null;
		theCardLayout = null;

		if ( theTabPanel != null ) {
			theTabPanel.destroy();
			theTabPanel = null;
		}

		if( theHashtable != null ) {
			// This map is shared with BackupData, so clearing it also empties
			// BackupData.theDestHashtable.
			theHashtable.clear();
			theHashtable = null;
		}

		if( theCardInitialized != null ) {
			theCardInitialized.clear();
			theCardInitialized = null;
		}

		if ( theEmptyPanel != null ) {
			theEmptyPanel.removeAll();
			theEmptyPanel = null;
		}

		theCardPanel = null;

		this.removeAll();


	}

}
