/*
 * Asks the user to confirm deleting one host entry and, if confirmed, removes it on the server and
 * from the manager's host list. init() first calls opening(), which sets cursor state 1 and
 * disables the top panel and the refresh menu item; closing() re-enables them and disposes the
 * dialog. Unlike the job dialog, it shows the name as given, fixes its size at 350 by 160, and
 * reports a failed delete with the server's error message. It also returns false on a failed
 * delete, and its DeleteRHost event payload starts with the string "RHOST".
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class DeleteRHostDialog extends QueryDialogBase 
{
	BackEndManager backEndManager;
	RHostData rhost;
	
	public DeleteRHostDialog(Frame parent, String title, boolean modal, DBBaseData obj, BackEndManager backEndManager)
	{
		super(parent, title, modal, true, true);
		this.backEndManager = backEndManager;
		// obj must be an RHostData, or the cast throws before init() runs.
		rhost = (RHostData)obj;
		init();
	}
	
	public void init()
	{
		opening();
    	setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
																				                                        
		Object[] args = new Object[1];                 
		args[0] = rhost.getName();
		
		MediaServer gServer = MediaServer.server;
		Gallery msImageServer = MediaServer.gallery;

		Image img = gServer.quickImage("warning.gif");
		ImageCanvas iCanvas = new ImageCanvas(img);
																
		String defaultLabel = DBStringSet.getString("DeleteRHostConfirmLabel", args);
																																
		WMLabel label = new WMLabel(defaultLabel);
		label.setFont(GlobalSetting.theDialogFont);

		Panel infoPanel = new Panel();
		GridBagLayout gridbag = new GridBagLayout();
		infoPanel.setLayout(gridbag);
		gridbag.setConstraints(iCanvas, new GridBagConstraints(
							0, 0,
							1, 1,
							0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(0, 10, 0, 0),
							0, 0));
		infoPanel.add(iCanvas);
		gridbag.setConstraints(label, new GridBagConstraints(
							1, 0,
							1, 1,
							1.0, 1.0,
							GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							new Insets(5, 10, 0, 10),
							0, 0));
		infoPanel.add(label);
		setCenterPanel(infoPanel);

		pack();

		// Because getPreferredSize is overridden, pack() and this setSize both give 350 by 160.
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, backEndManager.frame);

	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension(350,160);
	}
	
	protected boolean process()
	{
		try
		{
			// A nonzero status fetches the message from dbServerData.getErrorMsg, shows it and
			// returns false; a status of 0 returns true after the list update.
			int errorStatus =  rhost.remove();
			Debug.out(16777216, "DeleteRHostDialog process() -- status is "+errorStatus);
			if (errorStatus != 0) { 
				String errMsg = backEndManager.dbServerData.getErrorMsg();
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0, errMsg, -1).show();
				return false;
			}
			else { 
				// The host is removed from the manager's own vector in place.
				Vector vect=backEndManager.dbServerData.rhostsV;
				if(vect!=null && vect.size()>0)
				{
					vect.removeElement(rhost);
				}
				Vector temp = new Vector();
				// Element 0 is the literal "RHOST" rather than the host object; element 1 is the
				// host list after removal.
				temp.addElement("RHOST");
				temp.addElement(vect);
				backEndManager.triggerEvent("DeleteRHost", temp);
			}
			return true;
		}
		catch(Exception e)
		{
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0, DBStringSet.getString("DeleteRHostException"), -1).show();
			return false;
		}
	}
		
	/**
	 * Paired with closing(), which re-enables the same two controls and resets the cursor state to
	 * 0.
	 */
	protected void opening()
	{
		backEndManager.changeCursor(1);
		backEndManager.frame.dbTopPanel.setEnabled(false);
		backEndManager.frame.refreshMI.setEnabled(false);
	}
	
	protected void closing()
	{
		backEndManager.frame.dbTopPanel.setEnabled(true);
		backEndManager.frame.refreshMI.setEnabled(true);
    backEndManager.changeCursor(0);
		setVisible(false);
		dispose();
	}
	
	protected boolean help()
	{
		backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
		return true;		
	}

	/**
	 * Clears the references, removes the components, then runs the base destroy and disposes the
	 * window.
	 */
	public void destroy() {
		backEndManager = null;
		rhost= null;
		removeAll();
		super.destroy();
		dispose();
	}

}
