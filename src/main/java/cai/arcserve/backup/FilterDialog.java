/*
 * Dialog that hosts a FilterPanel for editing the backup job's filter settings. Each time it is
 * shown, it clones the backup's FilterData and hands the copy to the panel, so edits stay off the
 * original. OK assigns the copy back to the backup data, while Cancel just hides the dialog and
 * the copy is discarded. loadScript instead binds the panel directly to the stored filter data
 * when a job is loaded. destroy releases the panel and the references.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.FilterPanel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

////////////////////////////////////////////////////////////////////////////////
// This class implements the filter dialog for the backup job.
//
////////////////////////////////////////////////////////////////////////////////
public class FilterDialog extends ButtonDialog
{
	/********************************************************
	 *                 Private variables
	 ********************************************************/
	BackupData theBackupData;
	FilterPanel theFilterPanel;
	FilterData theFilterData = null;
	
	Dimension theDimension = null;
	
	/********************************************************
	 *                 Constructors
	 ********************************************************/
	////////////////////////////////////////////////////////////////////////////
	// Constructor: FilterDialog
	// Parameters:  Frame frame:   pointer to parent frame.
	//              String title : Title
	//              boolean modal : Dialog is modal
	//              BackupData theBackupData: backup Data object
	////////////////////////////////////////////////////////////////////////////
	public FilterDialog( Frame frame, String title, boolean modal,
						BackupData theBackupData ) {
		super( frame, title, modal );
		init(theBackupData);	
	}

	////////////////////////////////////////////////////////////////////////////
	// Function:    init
	////////////////////////////////////////////////////////////////////////////
	private void init(BackupData theBackupData) {
		Debug.out(999, "FilterDialog::init() called");
		this.theBackupData = theBackupData;
		// isNASNode and isNWNode return ints; only the value 1 counts as true.
		theFilterPanel = new FilterPanel(theBackupData,theBackupData.theSourceViewPanel.isNASNode() == 1 ? true : false,theBackupData.theSourceViewPanel.isNWNode() == 1 ? true : false,theBackupData.isNDSenable? true : false);

		this.setBackground(Color.lightGray);
		// The panel fills the dialog's center region; pack and setSize below size the dialog to
		// it.
		this.add("Center", theFilterPanel);

		// The stored filters are only loaded when a job already exists.
		if( theBackupData.theJob != null ) {
			loadScript();
		}

		this.pack();
		setSize(getPreferredSize());
		this.addWindowListener(new WindowEventHandler(this));

		Debug.out(999, "FilterDialog::init() finished");
	}
	
	public void setVisible( boolean vis ) {
		Debug.out(888, "FilterDialog::setVisible() called");
		if(vis) {
			Dimension dim = getPreferredSize();
			setSize(dim); 

			// The panel edits a clone, so nothing reaches theBackupData until OK is pressed.
			theFilterData = (FilterData)theBackupData.theFilterData.clone();
			// The NAS, NW and NDS flags are read again on each show, because the source selection
			// may have changed since init.
			theFilterPanel.setisNAS(theBackupData.theSourceViewPanel.isNASNode() == 1 ? true : false);
			theFilterPanel.setisNW(theBackupData.theSourceViewPanel.isNWNode() == 1 ? true : false);
			theFilterPanel.setisNDS(theBackupData.isNDSenable? true : false);
			theFilterPanel.refresh(theFilterData);
		} 
		super.setVisible(vis);
	}

	////////////////////////////////////////////////////////////////////////////
	// Function:    actionPerformed
	// Description: Callback when an button is pressed.
	// Parameters:  ActionEvent e: event structure
	////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e ) {
		// Per the log messages, button 1 is OK, 2 is Cancel and 3 is Help.
		if( getButtonNo(e) == 1 ) {
			Debug.out(888, "FilterDialog::action() -> Clicked on OK Button");
			// Update the FilterData record
			theBackupData.theFilterData = theFilterData;
			setVisible(false);
		} else if( getButtonNo(e) == 2 ) {
			Debug.out(888, "FilterDialog::action() -> Clicked on Cancel Button");
			// A dirty copy is only logged; closing without assigning it drops the edits.
			if( theFilterData.isDirty ) {
				Debug.out(888, "FilterDialog::action() -> Panel is dirty");
			}
			setVisible(false);
		} else if( getButtonNo(e) == 3 ) {
			Debug.out(888, "FilterDialog::action() -> Clicked on Help Button");
			// Help is shown only when a help directory is set.
			if(theBackupData.theHelpDir != null)
				theBackupData.theHelpDir.showDocument(this.getClass().getName(), "0");
		}
	}

	public final void loadScript() {
		// Unlike setVisible, this sets the NAS and NW flags but not NDS, and refreshes the panel
		// with the stored data itself rather than a clone.
		theFilterPanel.setisNAS(theBackupData.theSourceViewPanel.isNASNode() == 1 ? true : false);
		theFilterPanel.setisNW(theBackupData.theSourceViewPanel.isNWNode() == 1 ? true : false);
		theFilterPanel.refresh(theBackupData.theFilterData);
	}

	////////////////////////////////////////////////////////////////////////////
	// Function: destroy
	//
	////////////////////////////////////////////////////////////////////////////
	public void destroy() {
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
		this.theBackupData = null;
		// The panel is destroyed before the components are removed and the dialog is disposed.
		if( theFilterPanel != null ) {
			theFilterPanel.destroy();
		}
		this.theFilterData = null;
		this.theDimension = null;
		this.removeAll();
		super.destroy();
		this.dispose();
	}

	////////////////////////////////////////////////////////////////////////////
	// Nested class: WindowEventHandler
	////////////////////////////////////////////////////////////////////////////
	static class WindowEventHandler extends WindowAdapter	{
		private final FilterDialog adaptee;

		WindowEventHandler(FilterDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent e) {
			Debug.out(888, "FilterDialog::windowClosing() called");
		}
		public void windowClosed(WindowEvent e) {
			// The handler unregisters itself once the window has closed.
			adaptee.removeWindowListener(this);
			Debug.out(888, "FilterDialog::windowClosed() called");
		}
	}
}
