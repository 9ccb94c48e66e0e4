/*
 * Hosts the restore source view as a CardLayout with file system, tape and device cards, and
 * routes calls to whichever card is current. The file system panel is built at once, while the
 * tape and device cards start as empty placeholder panels and get their real panel on first
 * selection. theTabsInitialized maps each card name to its placeholder Panel until that card is
 * built, and then to Boolean true. theCardName stays null until loadFirstPanel or setViewPanel
 * sets it. Every dispatch method, and setViewPanel itself, calls equals on it, so loadFirstPanel
 * must run first.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Hashtable;

public class SourceViewPanel extends Panel {

	RestoreData theRestoreData;
	CardLayout theCardLayout;
	String theCardName;

	SourceFileSystemPanel theSourceFileSystemPanel;
	SourceTapePanel theSourceTapePanel;
	SourceDevicePanel	theSourceDevicePanel;
	Hashtable theTabsInitialized = new Hashtable();

	public SourceViewPanel(RestoreData theRestoreData) {
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData) {
		Debug.out(999, "SourceViewPanel::init() called");
		this.theRestoreData = theRestoreData;
		// Set before the file system panel is constructed, so that constructor can already reach
		// this panel through the shared data.
		theRestoreData.theSourceViewPanel = this;
		
    theSourceFileSystemPanel = new SourceFileSystemPanel(theRestoreData);
    // The file system card is marked as built right away, so setViewPanel never rebuilds it.
    theTabsInitialized.put(StrConst.RestoreByFileSystem, new Boolean(true));

    theCardLayout = new CardLayout(0, 0);
    setLayout(theCardLayout);

    add(StrConst.RestoreByFileSystem, theSourceFileSystemPanel);
		Panel tapePanel = new Panel();
		tapePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(StrConst.RestoreByTape, tapePanel);
		add(StrConst.RestoreByTape, tapePanel);
		Panel devicePanel = new Panel();
		devicePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(StrConst.RestoreByDevice, devicePanel);
		add(StrConst.RestoreByDevice, devicePanel);
    
    theCardLayout.show(this, StrConst.RestoreByFileSystem);
    Debug.out(999, "SourceViewPanel::init() finished");
	}
	
	public final void changeARCserveHost() {
		Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			theSourceFileSystemPanel.changeARCserveHost();
		else if(theCardName.equals(StrConst.RestoreByTape))
  		theSourceTapePanel.changeARCserveHost();
		else if(theCardName.equals(StrConst.RestoreByDevice))
  		theSourceDevicePanel.changeARCserveHost();
	}
	
	public final void loadFirstPanel() {
		theSourceFileSystemPanel.reloadPanel();
		theCardName = StrConst.RestoreByFileSystem;
	}

	public final void setViewPanel(String cardName) {
		Object obj = theTabsInitialized.get(cardName);
		// Only a placeholder Panel triggers a build; a Boolean or an unknown name goes straight to
		// showing the card.
		if(obj != null && !(obj instanceof Boolean)) {
			Panel tabPanel = (Panel)obj;
	    // The temporary loading status stays up while the tab's panel is constructed and laid out,
	    // then displayStatus replaces it.
	    theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
			if(cardName.equals(StrConst.RestoreByTape)) {
				theSourceTapePanel = new SourceTapePanel(theRestoreData);
				tabPanel.add("Center", theSourceTapePanel);
			}
			else if(cardName.equals(StrConst.RestoreByDevice)) {
				theSourceDevicePanel = new SourceDevicePanel(theRestoreData);
				tabPanel.add("Center", theSourceDevicePanel);
			}
	    // Replacing the placeholder with true ensures each card is built only once.
	    theTabsInitialized.put(cardName, new Boolean(true));
	  	validate();
	  	theRestoreData.theRestorePanel.displayStatus();
		}

  	theCardLayout.show(this, cardName);
  	// The outgoing card is cleared before theCardName moves on, and then the incoming card is
  	// reloaded. For example, going from file system to tape the first time clears the file system
  	// panel and reloads the new tape panel. Choosing the current card again clears it and then
  	// reloads it.
  	if (theCardName.equals(StrConst.RestoreByFileSystem))
    	theSourceFileSystemPanel.clearPanel();
  	else if (theCardName.equals(StrConst.RestoreByTape))
    	theSourceTapePanel.clearPanel();
  	else if (theCardName.equals(StrConst.RestoreByDevice))
  		theSourceDevicePanel.clearPanel();
		theCardName = cardName;
		if (cardName.equals(StrConst.RestoreByFileSystem))
			theSourceFileSystemPanel.reloadPanel();
		else if (cardName.equals(StrConst.RestoreByTape))
  		theSourceTapePanel.reloadPanel();
		else if (cardName.equals(StrConst.RestoreByDevice))
  		theSourceDevicePanel.reloadPanel();
	}

	/**
	 * Any card name other than file system or tape is treated as the device card.
	 */
	public final int checkError() {
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			return theSourceFileSystemPanel.checkError();
		else if(theCardName.equals(StrConst.RestoreByTape))
  		return theSourceTapePanel.checkError();
		else 
  		return theSourceDevicePanel.checkError();
	}
	
	public final int checkInformixError() {
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			return theSourceFileSystemPanel.checkInformixError();
		else if(theCardName.equals(StrConst.RestoreByTape))
  		return theSourceTapePanel.checkInformixError();
		else
  		return theSourceDevicePanel.checkInformixError();
	}
	/**
	 * Only the file system card checks Ingres settings; the other cards report 0.
	 */
	public final int checkIngresError() {
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			return theSourceFileSystemPanel.checkIngresError();
		else
  		return 0;
	}

	public boolean isOldOracleSelected() {
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			return theSourceFileSystemPanel.isOldOracleSelected();
		else if(theCardName.equals(StrConst.RestoreByTape))
  		return theSourceTapePanel.isOldOracleSelected();
		else 
			return false; // No old oracle option for device restore.
	}
	
	public final int constructSourceNode(ASQRestoreJob theJob) {
		if(theCardName.equals(StrConst.RestoreByFileSystem))
			return theSourceFileSystemPanel.constructSourceNode(theJob);
		else if(theCardName.equals(StrConst.RestoreByTape))
			return theSourceTapePanel.constructSourceNode(theJob);
		else // restore by device
			return theSourceDevicePanel.constructSourceNode(theJob);
	}

		public final void initialHighlight() {
	}

	/**
	 * Zero insets let the cards fill the whole panel area.
	 */
	public final Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	/**
	 * Destroys only the child panels that were built, drops every reference and removes all
	 * components, so the panel cannot be used afterwards.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		
		theRestoreData = null;
		theCardLayout = null;

		if (theSourceFileSystemPanel != null) {
			theSourceFileSystemPanel.destroy();
			theSourceFileSystemPanel = null;
		}

		if (theSourceTapePanel != null) {
			theSourceTapePanel.destroy();
			theSourceTapePanel = null;
		}
		
		if (theSourceDevicePanel != null) {
			theSourceDevicePanel.destroy();
			theSourceDevicePanel = null;
		}
		
		if (theTabsInitialized != null) {
			theTabsInitialized.clear();
			theTabsInitialized = null;
		}
		
		removeAll();
	}
	
}
