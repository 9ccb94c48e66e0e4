/*
 * Confirms retensioning the selected device's media and performs it through the view server. init
 * picks the physical or logical server by DmPanel.isPhysicalView; in shared mode it first reserves
 * the selected device and shows its first media in a PnlTape, or on failure reports it, marks the
 * dialog not good and unregisters it. actionPerformed lets the superclass handle the button first,
 * then runs retension on command "1" or, on command "2", releases the reservation.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgRetension extends DlgNButton
{
  Object context;
  /**
   * Device reserved in init; it stays null outside shared mode or when the view's media device is
   * not a Device, which also skips the release in actionPerformed.
   */
  Device selection = null;
  
  public static final int NBUTTON = 2;
 
  public DlgRetension (Object obj, Frame frame, String s, boolean flag)
  {
    super (obj, frame, s, flag, NBUTTON, null);
    init(obj);
  }
  
  public void init(Object parent)
  {
  	this.context = parent;
  	
  	Panel dlgch = new Panel();
  	dlgch.setLayout(new PillarLayout());
  	
  	PnlTape mediaPanel = null;
  	Label notice = new Label(TopFrame.stringManager.getString("Reserving_Device"), Label.CENTER);
  	Media dm = null, tmpMedia[] = null;
  	// Reservation is attempted only in shared mode; otherwise mediaPanel stays null and only the
  	// warning text is shown.
  	boolean reserved = DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode();
  	if (((DmPanel)context).isPhysicalView())
  	{
  		if (reserved)
  		{
  			Object tmpObj = DmPhysicalView.server(context).getMediaDevice();
  			if (tmpObj != null && tmpObj instanceof Device)
  			{
  				this.selection = (Device)tmpObj;
  				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
  				int code = (DmPhysicalView.server(context)).reserve(tmpObj, true, false);
  				// Both 0 and 221 count as a successful reservation.
  				if (code == 0 || code == 221)
  				{
  					tmpMedia = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(this.selection);
  					mediaPanel = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
  					((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
  				}
  				else
  				{
  					// error
  					new MsgBox(getTitle(), 2, TopFrame.stringManager.getString("msgReserveFailed")+this.selection.getTuple()).setVisible(true);
  					// On failure the layout is never built: the dialog is flagged not good,
  					// unregistered from the panel and init returns early.
  					this.setGood(false);
  					((DmPanel)context).unregisterDialog(this);
  					((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
  					return;
  				}
  			}
  		}
  		
  		// With media found, the first entry is used and its observers notified; otherwise the
  		// server's current device media is fetched instead.
  		if (tmpMedia != null && tmpMedia.length > 0)
  		{
  			dm = tmpMedia[0];
  			
  			dm.setChanged();
  			dm.notifyObservers();
  		}
  		else
  			dm = DmPhysicalView.server(context).getDeviceMedia();
  	}
  	else
  	{
  		// The logical view mirrors the physical branch, using DmLogicalView's server and query.
  		if (reserved)
  		{
  			Object tmpObj = DmLogicalView.server(context).getMediaDevice();
  			if (tmpObj != null && tmpObj instanceof Device)
  			{
  				this.selection = (Device)tmpObj;
  				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
  				int code = (DmLogicalView.server(context)).reserve(tmpObj, true, false);
  				if (code == 0 || code == 221)
  				{
  					tmpMedia = DmLogicalView.server(context).dmLogicalQuery.getMediaList(this.selection);
  					mediaPanel = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
  					((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
  				}
  				else
  				{
  					// error
  					new MsgBox(getTitle(), 2, TopFrame.stringManager.getString("msgReserveFailed")+this.selection.getTuple()).setVisible(true);
  					this.setGood(false);
  					((DmPanel)context).unregisterDialog(this);
  					((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
  					return;
  				}
  			}
  		}
  		
  		if (tmpMedia != null && tmpMedia.length > 0)
  		{
  			dm = tmpMedia[0];
  			
  			dm.setChanged();
  			dm.notifyObservers();
  		}
  		else
  			dm = DmLogicalView.server(context).getDeviceMedia();
  	}

  	// The media panel is added only when the reservation succeeded and media is known; a dm
  	// obtained without a reservation is not displayed.
  	if (dm != null && mediaPanel != null)
  	{
  		dlgch.add(mediaPanel);
  		mediaPanel.setData (dm.name, dm.seqNo, dm.id, dm.serialNo);
  	}
  	
  	WMLabel text = new WMLabel(TopFrame.stringManager.getString("msgRetensionWarning"));
  	dlgch.add(text);
  	
  	add("Center", dlgch);
    addButtonTabSeq();

  	setTabSeq();
  	
    pack();
    
    setSize(this.getPreferredSize());
    setButtonFocus (1);
  }

  public Dimension getPreferredSize()
  {
	return new Dimension(400, 150);
  }
  
  public void actionPerformed(ActionEvent e)
  {
	// The superclass handles the button before any retension or release runs here.
	super.actionPerformed(e);
  	
    // Command "1" retensions through the server of the current view; command "2" releases the
    // device only while the selection reports isLockedByMe.
    if (e.getActionCommand().equals("1"))
    {
    	if (((DmPanel)context).isPhysicalView())
    		DmPhysicalView.server(context).retension();
    	else
    		DmLogicalView.server(context).retension();
    }
    else if (this.selection != null && this.selection.isLockedByMe() && e.getActionCommand().equals("2"))
    {
    	if (((DmPanel)context).isPhysicalView())
    		DmPhysicalView.server(context).reserve(this.selection, false, false);
    	else
    		DmLogicalView.server(context).reserve(this.selection, false, false);
    }
  }
  
  public void destroy()
  {
  	Debug.out(0x40000000, this.getClass().getName()+" destory(): Called");
  	
  	// Drops references and components, then runs the superclass teardown and disposes the window.
  	context = null;
  	selection = null;
  	
  	this.removeAll();
  	super.destroy();
  	this.dispose();
  }
}
