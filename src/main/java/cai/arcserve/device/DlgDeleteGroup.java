/*
 * Confirmation dialog that deletes the group of the row selected in the logical view's tree. init
 * reads the selected row once and builds a target node holding only that group's id. It then shows
 * either a delete question naming the group or a prompt to select one. Action command "1" passes
 * the target to deleteC, refreshes the configuration dialog if one is open, and closes; dialogExit
 * also unregisters from that configuration dialog.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteGroup extends DlgNButton 
{
	Object context;

	/**
	 * Stays null when no row was selected when init ran, so action command "1" then does nothing
	 * and the dialog stays open.
	 */
	LNode groupTarget;
	public static int NBUTTON = 2;

	public DlgDeleteGroup(Object context, Frame owner,
						  String title, boolean modality) 
	{
		super(context, owner, title, modality, NBUTTON, 
			  buildButtonLabels());
		Debug.out(2097152,
				  "Add group Dialog");

		init(context);
	}

	public static String[] buildButtonLabels() 
	{
		String[] labels = { TopFrame.stringManager.getString("Yes"),
							TopFrame.stringManager.getString("No"),
							TopFrame.stringManager.getString("Help") };

		return(labels);
	}
  
	public void init(Object context) 
	{
		this.context = context;

		Panel panel = new Panel();
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		panel.setLayout(gbLayout);
		LNode lNode;
		Label label = null;
		// -1 means no selection; any other index is used directly into nodeMapC, so tree rows and
		// nodeMapC entries must line up.
		int index = 
			DmLogicalView.server(context).treeC.getSelectedRow();

		if (index != -1) 
		{
			lNode = (LNode)DmLogicalView.server(context).
				nodeMapC.elementAt(index);
			// deleteC receives this new node, which carries only the group id and empty strings
			// for the other three arguments, not the list entry itself.
			groupTarget = new LNode(context, lNode.idGroup, "", "", "");

			String strTrunc = TopFrame.stringManager.
				getString("msgReallyDeleteGroup");

			strTrunc += CheyUtil.toDefaultEnc(lNode.idGroup);
			strTrunc += "\"?";
			label = new Label(strTrunc);
		} 
		else 
		{
			label = new Label(TopFrame.stringManager.
							  getString("msgPleaseSelectGroup"),
							  Label.CENTER);
		}

		gbConstraints.anchor = GridBagConstraints.CENTER;
		gbConstraints.insets = new Insets(5,5,5,5);
		
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;    
		gbLayout.setConstraints(label, gbConstraints);
		panel.add(label);

		add("Center", panel);

		//add buttons
		addButtonTabSeq();
		setTabSeq();

		pack();
		setSize(getPreferredSize());
		setButtonFocus(1);
	}
  
	public void dialogExit()
	{
		super.dialogExit();
		DlgConfiguration dc = ((DmPanel)context).dc;

		if (dc != null) 
		{
			dc.unregisterDialog(this);
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
		super.actionPerformed(e);

		if (e.getActionCommand().equals("1"))
		{
			if (groupTarget != null) 
			{
				// The node was captured in init, so a selection change after the dialog opened
				// does not change which group is deleted.
				DmLogicalView.server(context).deleteC(groupTarget);
				DlgConfiguration dc = ((DmPanel)context).dc;

				if (dc != null) 
				{
					dc.selectPhysicalConfigTrees();
					dc.requestFocus();
				}

				dialogExit();
			}
		}
	}

	public void destroy() 
	{
		Debug.out(1073741824,
				  getClass().getName() + " destory(): Called");
		// References are dropped before removeAll and dispose so the dialog does not keep the
		// panel or node reachable.
		context = null;
		groupTarget = null;
		
		removeAll();
		super.destroy() ;
		dispose();
	}
}
