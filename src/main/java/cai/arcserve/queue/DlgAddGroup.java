/*
 * Modal-capable dialog that asks for a new host group name in one text field. When the action
 * command "1" arrives, after the base class has handled it, the trimmed name is passed to the
 * group view's addGroup, and a temporary status message is shown around the call. destroy releases
 * the references, then removes the components, runs the base cleanup and disposes the window.
 */
package cai.arcserve.queue;

import cai.arcserve.common.MaxSizeTextField;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgAddGroup extends DlgNButton {
	Object context;
	MaxSizeTextField tfGroupName;	

	public static int NBUTTON=3;
	public DlgAddGroup(Object context,Frame theFrame,String title,boolean modal) {
		super(context,theFrame,title,modal,NBUTTON, null);
		init(context);
	}
	public void init(Object context) {
		this.context=context;
		Panel panel = new Panel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(gridbag);
		Label lbl = new Label(QmTopFrame.stringManager.getString("New_Group"));
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(5,2,2,2);
		gridbag.setConstraints(lbl,c);
		panel.add(lbl);				
		tfGroupName = new MaxSizeTextField(30);
		// The field shows 30 columns, but input is capped at 22 characters.
		tfGroupName.setMaxLength(22);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridbag.setConstraints(tfGroupName,c);
		panel.add(tfGroupName);
		add("Center",panel);
		addTabSeq(tfGroupName);
		addButtonTabSeq();
		setTabSeq();
		// Focus is requested before pack, so the field is the intended first input.
		tfGroupName.requestFocus();
		pack();
		setSize(getPreferredSize());
	}
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		if(evt.getActionCommand().equals("1")){
				 ((QmPanel)context).setTempStatus(QmTopFrame.stringManager.getString("Adding_host_group")+QmTopFrame.stringManager.getString("msgDotDotDot"));
				 // Whitespace around the name is removed, and an empty result is still passed on
				 // to addGroup.
				 String groupName = tfGroupName.getText().trim();
				 QmGroupView.server(context).addGroup(groupName,true);
				((QmPanel)context).clearTempStatus();
		}
    }
	/**
	 * The order matters: the components are removed before the base destroy runs, and dispose
	 * comes last, after everything else is released.
	 */
	public void destroy() {
		Debug.out(1073741824,getClass().getName()+"destory(): Called");
		if (context!=null) context=null;
		if (tfGroupName!=null) tfGroupName=null;
		removeAll();
		super.destroy();
		dispose();
	}
}
