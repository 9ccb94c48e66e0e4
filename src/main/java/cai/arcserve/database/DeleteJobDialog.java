/*
 * Asks the user to confirm deleting one job and, if confirmed, removes it on the server and from
 * the manager's job list. init() first calls opening(), which sets cursor state 1 and disables the
 * top panel and the refresh menu item; closing() re-enables them and disposes the dialog. The
 * dialog body is a warning icon beside a message built from the job name. process() performs the
 * delete and, on success, triggers DeleteJob with the job and the updated list.
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class DeleteJobDialog extends QueryDialogBase 
{
	BackEndManager backEndManager;
	JobData job;
	
	public DeleteJobDialog(Frame parent, String title, boolean modal, DBBaseData obj, BackEndManager backEndManager)
	{
		super(parent, title, modal, true, true);
		this.backEndManager = backEndManager;
		// obj must be a JobData, or the cast throws before init() runs.
		job = (JobData)obj;
		init();
	}
	
	public void init()
	{
		opening();
    	setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
																				                                        
		Object[] args = new Object[1];                 
		// The job name is passed through CheyUtil.toDefaultEnc and becomes the single argument of
		// the confirmation message.
		args[0] = CheyUtil.toDefaultEnc(job.getName());
		
		MediaServer gServer = MediaServer.server;
		Gallery msImageServer = MediaServer.gallery;

		Image img = gServer.quickImage("warning.gif");
		ImageCanvas iCanvas = new ImageCanvas(img);
																
		String defaultLabel = DBStringSet.getString("DeleteJobConfirmLabel", args);
																																
		WMLabel label = new WMLabel(defaultLabel);
		label.setFont(GlobalSetting.theDialogFont);
		
		Panel infoPanel = new Panel();
		GridBagLayout gridbag = new GridBagLayout();
		infoPanel.setLayout(gridbag);
		// The icon sits in column 0 with no weight. The label in column 1 has weight 1.0 both ways
		// and fills both directions, so it takes all spare space.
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

		CheyUtil.centerWindow(this, backEndManager.frame);

	}
	
	public Dimension getPreferredSize2()
	{
		return new Dimension(250, 130);
	}
	
	protected boolean process()
	{
		try
		{
			// A return code of 0 means success; any other code shows an error box. Either way the
			// method returns true; it returns false only when an exception is caught.
			int status =  job.remove(); //delete return code
			if(status != 0) { //fail
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0, DBStringSet.getString("DeleteJobError"), -1).show();
			}
			else { //success
				Vector vect=backEndManager.dbServerData.jobsV;
				// The job is removed from the manager's own vector in place.
				if(vect!=null && vect.size()>0)
				{
					vect.removeElement(job);
				}
				// Event payload: element 0 is the removed job, element 1 is the job list after
				// removal.
				Vector temp = new Vector();
				temp.addElement(job);
				temp.addElement(vect);
		        backEndManager.triggerEvent("DeleteJob", temp);
			}
			return true;
		}
		catch(Exception e)
		{
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0, DBStringSet.getString("DeleteJobException"), -1).show();
			return false;
		}
	}
		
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
		// The help topic is keyed by this class's name, with "0" as the second argument.
		backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
		return true;		
	}
	
	/**
	 * Clears the references, removes the components, then runs the base destroy and disposes the
	 * window.
	 */
	public void destroy() {
		backEndManager = null;
		job = null;
		removeAll();
		super.destroy();
		dispose();
	}

}
