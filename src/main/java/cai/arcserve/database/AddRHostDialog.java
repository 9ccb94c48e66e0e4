/*
 * A dialog that collects a remote host's name, address, OS type and descriptive fields, then
 * creates a remote host record through the database session held by BackEndManager. The
 * constructor runs init(), which calls opening() to show a busy cursor and disable the top panel
 * and refresh item until closing() restores them. process() reads and converts the fields and
 * validates them in a fixed order. If the add succeeds, it re-enumerates the hosts and broadcasts
 * the new list as an "AddRHost" event.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ThreeDLabel;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.util.Enumeration;

public class AddRHostDialog extends QueryDialogBase
{
	BackEndManager			backEndManager;
	RHostEditPanel			centerP;

	/**
	 * These aliases point at controls owned by centerP and are copied in init(), so process()
	 * reads the panel's own widgets.
	 */
	MaxSizeTextField		nameTF;
	MaxSizeTextField		addressTF;
	MaxSizeTextField		hwTypeTF;
	MaxSizeTextField		osDescTF;
	MaxSizeTextField		osVerTF;
	Choice					osTypeCH;
	ThreeDLabel				machTypeCH;
	ThreeDLabel				netTypeCH;

	String					name;
	String					address;
	String					hwType;
	String					osDesc;
	String					osVer;
	Integer					osType;
	Integer					machType;
	Integer					netType;

	public AddRHostDialog(  Frame frame, 
							String title, 
							boolean modal, 
							BackEndManager manager)
	{
		super(frame, title, modal);
		this.backEndManager = manager;
		init();
	}

	private void init()
	{
		// opening() runs before any layout, so the busy cursor and the disabled main-window
		// controls last for the dialog's whole life, until closing() reverses them.
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

		centerP = new RHostEditPanel();
		nameTF = centerP.nameTF;
		addressTF = centerP.addressTF;
		hwTypeTF = centerP.hwTypeTF;
		osDescTF = centerP.osDescTF;
		osVerTF = centerP.osVerTF;
		osTypeCH = centerP.osTypeCH;
		machTypeCH = centerP.machTypeCH;
		netTypeCH = centerP.netTypeCH;

		// Enable tab traversal
		Enumeration enu = centerP.compList.elements();
		// Components are appended to tabSeq in compList order, so Tab moves through the fields in
		// the order the panel lists them.
		while (enu.hasMoreElements())
			tabSeq.addElement(enu.nextElement());

		setCenterPanel(centerP);
		pack();
		// The preferred size is fixed after pack(), and the dialog is centred over the manager's
		// frame, so that frame must already exist.
		setSize(getPreferredSize());
		cai.arcserve.common.CheyUtil.centerWindow(this, backEndManager.frame);
	}

	public void setVisible(boolean b)
	{
		// Focus is requested before the dialog is shown, so the name field gets the first
		// keystrokes.
		if (b)
			nameTF.requestFocus();

		super.setVisible(b);
	}

	protected boolean process()
	{
		name = cai.arcserve.common.CheyUtil.to8859Enc(nameTF.getText().trim());
		address = cai.arcserve.common.CheyUtil.to8859Enc(addressTF.getText().trim());
		// The choice's selected index indexes osARRAY, so the choice entries and the array entries
		// must stay in the same order.
		osType = new Integer(centerP.osARRAY[osTypeCH.getSelectedIndex()]);
		// Machine and network types are always sent as 0; the two labels are not read here.
		machType = new Integer(0);
		netType = new Integer(0);
		hwType = cai.arcserve.common.CheyUtil.to8859Enc(hwTypeTF.getText().trim());
		// An empty string is sent in place of any null that comes back from the encoding
		// conversion.
		if(hwType == null) hwType = "";
		osDesc = cai.arcserve.common.CheyUtil.to8859Enc(osDescTF.getText().trim());
		if(osDesc == null) osDesc = "";
		osVer = cai.arcserve.common.CheyUtil.to8859Enc(osVerTF.getText().trim());
		if(osVer == null) osVer = "";

		cai.util.Debug.out( 16777216, "AddRHostDialog process() -- hostName is " + name);

		// Checks run in order: empty name, then illegal characters in the name (tested after
		// converting back to the default encoding), then the address. The first failure shows a
		// message and returns false before any server call.
		if (name == null || name.equals("")) 
		{
			MsgBox mb = new MsgBox(	this, 
									DBStringSet.getString("DatabaseManagerTitle"), 
									0, 
									DBStringSet.getString("MissingName"),
									1);
									mb.setVisible(true);
			return false;
		} 
		else if( !centerP.checkName(cai.arcserve.common.CheyUtil.toDefaultEnc(name)))
		{
			MsgBox mb = new MsgBox(	this, 
									DBStringSet.getString("DatabaseManagerTitle"), 
									0, 
									DBStringSet.getString("IllegalCharInName"),
									1);
									mb.setVisible(true);
			return false;
		}
		else if( !centerP.checkIP(address))
		{
			MsgBox mb = new MsgBox(	this, 
									DBStringSet.getString("DatabaseManagerTitle"), 
									0, 
									DBStringSet.getString("InvalidIP"),
									1);
									mb.setVisible(true);
			return false;
		}
		else
		{
			// Create an ASDB remote host record and add it.
			cai.util.Debug.out( 16777216,
								"AddRHostDialog process() -- " + 
								name + " " + 
								address + " " + 
								machType + " " + 
								netType + " " + 
								osType + " " + 
								osDesc + " " + 
								osVer + " " + 
								hwType);
			try
			{
				// The record is bound to the manager's session and opened with its database
				// handler before set() and add(). Both are set only by a successful
				// BackEndManager.connectToAsdbd().
				cai.arcserve.backend.database.ASDB_RemoteHost	rha = new cai.arcserve.backend.database.ASDB_RemoteHost(backEndManager.sessComm);
				
				rha.constructor(backEndManager.dbHandler);
				rha.set(name,address,machType,netType,osType,osDesc,osVer,hwType,new Integer(0));
				Integer stat = rha.add();
				cai.util.Debug.out( 16777216,
												"AddRHostDialog process() -- add status is " + stat);

				// Any non-zero status counts as failure. The message joins the server's last error
				// text with the "already exists" text.
				if (stat.intValue() != 0) 
				{

					String msg = backEndManager.dbServerData.getErrorMsg();
					msg = msg + ". " + DBStringSet.getString("Client.Already.Exist");
					MsgBox mb = new MsgBox( this,
								DBStringSet.getString("DatabaseManagerTitle"),
								0,
								msg,
								1);
					mb.setVisible(true);
					return false;
				}

				// Call enumerate to refresh the RHost list
				java.util.Vector rhosts = backEndManager.dbServerData.enumerateRHosts(0);
				// Call Trigger to change RHost list on RHost Manager
				java.util.Vector data = new java.util.Vector();
				data.addElement("RHOST");
				data.addElement(rhosts);

				backEndManager.triggerEvent("AddRHost", data);

			}
			catch (Exception e)
			{
				// Any exception, including one raised during the refresh after a successful add,
				// is reported as a connection failure and returns false.
				MsgBox mb = new MsgBox(	this, 
							DBStringSet.getString("DatabaseManagerTitle"), 
							0, 
							DBStringSet.getString("CannotConnectToAsdbd"),
							-1);
							mb.setVisible(true);
				return false;
			}
		}

		return true;
	}

	protected boolean help()
	{
		// Opens the help page keyed by this class's full name; it always returns false.
		backEndManager.helpDir.showDocument(getClass().getName(), "0");
		return false;
	}

	protected void opening()
	{
		backEndManager.changeCursor(backEndManager.BUSY);
		backEndManager.frame.dbTopPanel.setEnabled(false);
		backEndManager.frame.refreshMI.setEnabled(false);
	}

	protected void closing() 
	{
		// Reverses opening() in the opposite order, then hides and disposes the dialog.
		backEndManager.frame.dbTopPanel.setEnabled(true);
		backEndManager.frame.refreshMI.setEnabled(true);
		backEndManager.changeCursor(backEndManager.DEFAULT);
		setVisible(false);
		dispose(); 
	}

	public void destroy()
	{
		// Drops every reference and empties the panel and choice before the base class tears down
		// and disposes the dialog.
		backEndManager = null;
		if (centerP != null)
		{
			centerP.removeAll();
			centerP = null;
		}
		nameTF = null;
		addressTF = null;
		hwTypeTF = null;
		osDescTF = null;
		osVerTF = null;
		if (osTypeCH != null)
		{
			osTypeCH.removeAll();
			osTypeCH = null;
		}
		machTypeCH = null;
		netTypeCH = null;

		name = null;
		address = null;
		hwType = null;
		osDesc = null;
		osVer = null;

		removeAll();
		super.destroy();
        dispose();
	}
}
