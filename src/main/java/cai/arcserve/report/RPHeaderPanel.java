/*
 * Builds the report window's toolbar, made of a host choice and Cancel, Delete, Filter, Clear and
 * Print buttons, and keeps the buttons' enabled state in step with the selected row. The
 * constructor creates the toolbar, then init registers this panel with the BackEndManager for
 * three named events and adds this panel as listener on every control. BtnStateChange events reach
 * myEventHandler, which reads the row's flags to decide which buttons are usable. Button clicks go
 * through actionPerformed, which opens the matching dialog or acts on the manager's active data,
 * and host selections are re-sent as NewHost events. destroy reverses the registrations and
 * listeners.
 */
package cai.arcserve.report;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RPHeaderPanel extends Panel implements EventReceiver, ItemListener, ActionListener
{
	ArcToolBar    toolBar;
	Choice        hostChoice;
    StatusImageButton filterButton;
    StatusImageButton deleteButton;
    StatusImageButton clearButton;
    StatusImageButton cancelButton;
    StatusImageButton printButton;

    /**
     * Shared hub for events and for the frame, active data and log panel that the click handlers
     * reach through it.
     */
    BackEndManager backEndManager;

    public RPHeaderPanel(BackEndManager backEndManager)
    {
    	super();

		// The toolbar is built from the constructor parameter, but init reads the field, so the
		// assignment below must stay ahead of the init call.
		toolBar = new ArcToolBar(backEndManager.rpFrame.rpTopPanel,
								 backEndManager.sharedApplet);

    	this.backEndManager = backEndManager;

    	init();
	}

	public void init()
	{
		// These names must match the strings tested in myEventHandler and unregistered in destroy.
		backEndManager.register("BtnStateChange", this);
		backEndManager.register("BrokenConnection", this);
		backEndManager.register("RecoverConnection", this);

		// The choice belongs to the toolbar; listening here turns each selection into a NewHost
		// event.
		hostChoice = toolBar.getChoice();
		hostChoice.addItemListener(this);

		Image theImage = null;

		// Buttons appear in the order added, and the separators split them into three groups:
		// Cancel, then Delete/Filter/Clear, then Print.
		theImage = MediaServer.server.quickImage( "js_tbar.gif|4" );
		cancelButton = toolBar.addButton(theImage, RPStringSet.getString("CancelButton") );
		toolBar.addSeperator();

		theImage = MediaServer.server.quickImage( "rp_tb.gif|1" );
		deleteButton = toolBar.addButton(theImage, RPStringSet.getString("DeleteButton") );

		theImage = MediaServer.server.quickImage( "rp_tb.gif|2" );
		filterButton = toolBar.addButton(theImage, RPStringSet.getString("FilterButton") );

		theImage = MediaServer.server.quickImage( "rp_tb.gif|3" );
		clearButton = toolBar.addButton(theImage, RPStringSet.getString("ClearButton") );

		toolBar.addSeperator();

		theImage = MediaServer.server.quickImage( "mmotoolbar.gif|11" );
		printButton = toolBar.addButton(theImage, RPStringSet.getString("PrintButton") );

		filterButton.addActionListener(this);
		cancelButton.addActionListener(this);
		deleteButton.addActionListener(this);
		clearButton.addActionListener(this);
		printButton.addActionListener(this);

		// Filter is the only button left enabled at start; the others wait for a BtnStateChange
		// event to turn them on.
		cancelButton.setEnabled(false);
		deleteButton.setEnabled(false);
		clearButton.setEnabled(false);
		printButton.setEnabled(false);

		setLayout(new BorderLayout());
	    add("Center", toolBar);
	}

	/**
		EventReceiver callback; updates the toolbar buttons for the selected row.
	*/
	public void myEventHandler( String name, Object eventData )
	{
		if( name.equals("BtnStateChange") )
		{
			// The payload is cast to TreeRowData below, so any other payload type for this event
			// throws ClassCastException.
			Debug.out(268435456,
					  "RPHeader myEvent() -- handling BtnStateChange ["+eventData+"]");

			TreeRowData rowData = (TreeRowData)eventData;
			// For an RPData row only Cancel can be enabled, and only when the row is viewable;
			// Delete, Clear and Filter are switched off.
			if( rowData instanceof RPData )
			{
				if( rowData.viewable )
					cancelButton.setEnabled(true);
				else
					cancelButton.setEnabled(false);

				deleteButton.setEnabled(false);
				clearButton.setEnabled(false);
				filterButton.setEnabled(false);
			}
			else
			{
				// Filter is on only for fileType 2 or 4. For example fileType 4 and viewable gives
				// Filter and Clear on, Delete and Cancel off; fileType 7 and viewable gives Delete
				// and Clear on, Filter and Cancel off.
				if( rowData.fileType == 2 ||
					rowData.fileType == 4)
					filterButton.setEnabled(true);
				else
					filterButton.setEnabled(false);

				if( rowData.viewable )
				{
					cancelButton.setEnabled(false);
					if( rowData.fileType == 2 ||
						rowData.fileType == 4)
					{
						deleteButton.setEnabled(false);
					}
					else
					{
						deleteButton.setEnabled(true);
						if( rowData.fileType != 12 )
							filterButton.setEnabled(false);
					}

					clearButton.setEnabled(true);
				}
				else
				{
					// A row that is not viewable leaves only the Filter decision made above.
					cancelButton.setEnabled(false);
					deleteButton.setEnabled(false);
					clearButton.setEnabled(false);
				}
			}
		}
		else if( name.equals("BrokenConnection") )
		{
		}
		else if( name.equals("RecoverConnection") )
		{
		}
	}

	public void actionPerformed(ActionEvent e)
    {
        // The enclosing frame becomes the owner of every dialog opened below.
        Frame frame = CheyUtil.getParentFrame(this);

        if( e.getSource() == filterButton)
        {
			// The dialog is non-modal, so setVisible returns at once and the top panel and send
			// item stay disabled when this method returns.
			backEndManager.changeCursor(1);
			backEndManager.rpFrame.rpTopPanel.setEnabled(false);
			backEndManager.rpFrame.sendItem.setEnabled(false);

			FilterDialog theFilterDialog = new FilterDialog(frame, RPStringSet.getString("FilterButton"), false, backEndManager);
			theFilterDialog.setSize(theFilterDialog.getPreferredSize());
			theFilterDialog.setVisible(true);
        }
        else if( e.getSource() == deleteButton)
        {
			backEndManager.changeCursor(1);
			backEndManager.rpFrame.rpTopPanel.setEnabled(false);
			backEndManager.rpFrame.sendItem.setEnabled(false);

			DeleteDialog deleteDialog = new DeleteDialog(frame, RPStringSet.getString("DeleteButton"), false, backEndManager);
			deleteDialog.setVisible(true);
        }
        else if( e.getSource() == clearButton)
        {
        	// The product log gets PurgeDialog without disabling the top panel, and the cursor is
        	// reset right after the non-modal dialog is shown; any other file gets ClearDialog,
        	// handled like Filter and Delete.
        	if( backEndManager.activeData.fileName.equals( CommonStrConst.PRODUCT_LOG ) )
        	{
				backEndManager.changeCursor(1);
				PurgeDialog purgeDialog = new PurgeDialog(frame,
							RPStringSet.getString("ClearDialogTitle"),
												false, backEndManager);
				purgeDialog.setVisible(true);

				backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
        	}
        	else
        	{
				backEndManager.changeCursor(1);
				backEndManager.rpFrame.rpTopPanel.setEnabled(false);
				backEndManager.rpFrame.sendItem.setEnabled(false);

				ClearDialog clearDialog = new ClearDialog(frame,
							RPStringSet.getString("ClearDialogTitle"),
												false, backEndManager);
				clearDialog.setVisible(true);
        	}
        }
        else if( e.getSource() == cancelButton)
        {
        	// Cancel does nothing unless the active data is an RPData; an unfinished report gets a
        	// cancel request, and a finished one is cancelled directly.
        	if( backEndManager.activeData instanceof RPData )
        	{
        		RPData rpData = (RPData)backEndManager.activeData;

        		if( !rpData.done )
        			rpData.requestCancelReport();
        		else
        			rpData.cancelReport();
        	}
        }
        else if( e.getSource() == printButton)
        {
			// With word wrap off, the user must confirm that wrapping will be switched on; the
			// modal dialog blocks in setVisible until closed, and any return code but 1 abandons
			// printing.
			if( !backEndManager.rpFrame.wordWrapCMI.getState() )
			{
				String theMessage = RPStringSet.getString(
						"Application.will.auto.wrap.the.data.to.print.and.the.log.also.will.be.displayed.with.word.wraped");
				String theTitle = RPStringSet.getString("Warn");

				OKCancelDialog theDialog = new OKCancelDialog(frame,
							theTitle, true, theMessage, false, true);
				theDialog.theOKButton.setLabel(RPStringSet.getString("OK"));
				theDialog.theCancelButton.setLabel(RPStringSet.getString("Cancel"));

				theDialog.pack();

				CheyUtil.centerWindow( theDialog, frame );

				theDialog.setVisible(true);

				if( theDialog.theReturnCode != 1 )
				{
					theDialog.setVisible(false);
					return;
				}

				// Wrap is turned on both in the menu item and in the log panel, then the log
				// canvas is cleared, redrawn, repainted and the scroll pane laid out again, so the
				// view matches what will be printed.
				backEndManager.rpFrame.wordWrapCMI.setState(true);
				backEndManager.logPanel.setWordWrap(true);

				backEndManager.logPanel.theLogCanvas.removeAll();
				backEndManager.logPanel.theLogCanvas.doDrawImage();
				backEndManager.logPanel.theLogCanvas.drawImage();
				backEndManager.logPanel.theLogCanvas.repaint();
				backEndManager.logPanel.sp.doLayout();
			}

			// Reached either when wrap was already on or after the user accepted turning it on.
			backEndManager.rpFrame.onPrint();
        }
    }

	public void itemStateChanged(ItemEvent e)
	{
		// Sends the host name now selected as the NewHost event data.
		backEndManager.triggerEvent("NewHost", hostChoice.getSelectedItem());
	}

	/**
	 * Filter and Print are left as they are.
	 */
	public void disableBtn()
	{
		cancelButton.setEnabled(false);
		deleteButton.setEnabled(false);
		clearButton.setEnabled(false);
	}

	public void enableCancelButton()
	{
		cancelButton.setEnabled(true);
	}

	public void disableCancelButton()
	{
		cancelButton.setEnabled(false);
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");

		// Each member is null-checked before being torn down, then cleared so the panel no longer
		// holds it.
		if( toolBar != null )
		{
			toolBar.destroy();
			toolBar = null;
		}

		if( hostChoice != null )
		{
			hostChoice.removeItemListener(this);
			hostChoice.removeAll();
			hostChoice = null;
		}

		if( filterButton != null )
		{
		    filterButton.removeActionListener(this);
		    filterButton.destroy();
		    filterButton = null;
		}

		if( deleteButton != null )
		{
		    deleteButton.removeActionListener(this);
		    deleteButton.destroy();
		    deleteButton = null;
		}

		if( clearButton != null )
		{
		    clearButton.removeActionListener(this);
		    clearButton.destroy();
		    clearButton = null;
		}

		if( cancelButton != null )
		{
		    cancelButton.removeActionListener(this);
		    cancelButton.destroy();
		    cancelButton = null;
		}

		// Unregisters the same three event names that init registered.
		backEndManager.unregister("BtnStateChange", this);
		backEndManager.unregister("BrokenConnection", this);
		backEndManager.unregister("RecoverConnection", this);
		backEndManager = null;

		removeAll();
	}
}
