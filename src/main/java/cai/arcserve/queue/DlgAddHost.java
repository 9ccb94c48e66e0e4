/*
 * Dialog for adding a host to the group currently selected in the group view. The label shows that
 * group's id, and the host is chosen from the shared applet's host list. When the action command
 * "1" arrives and a host is selected, the group's tree row is expanded. The trimmed host name is
 * then added to the group, with a temporary status message shown during the call. destroy releases
 * the references, removes the components, runs the base cleanup and disposes the window.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

public	class DlgAddHost extends DlgNButton {
	Object context;
   Choice chHostName;
   public static int NBUTTON=3;
	public DlgAddHost(Object context,Frame theFrame,String title,boolean modal) {
		super(context,theFrame,title,modal,NBUTTON, null);
		init(context);
	}
	public void init(Object context) {
		this.context=context;  
		Panel panel = new Panel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(gridbag);
		// Needs a selected group when the dialog is built, because its groupID goes into the
		// label.
		Label lbl = new Label(QmTopFrame.stringManager.getString("Add_server_to_group")+QmGroupView.server(context).getSelectedGroupKey().groupID+QmTopFrame.stringManager.getString("msgColonOnly"));
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(5,2,2,2);
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(lbl,c);
		panel.add(lbl);				
		chHostName = new Choice();
		Vector sharedHosts = ((QmPanel)context).theSharedApplet.getHosts();
		
		// A null host list leaves the Choice empty. getSelectedItem then returns null, and the add
		// action is skipped.
		if (sharedHosts != null){
			for (int i=0; i<sharedHosts.size(); i++) {
				chHostName.addItem((String)sharedHosts.elementAt(i));
			}
		}
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		
		gridbag.setConstraints(chHostName,c);
		panel.add(chHostName);
		add("Center",panel);		
		addTabSeq(chHostName); 
		addButtonTabSeq();
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		chHostName.requestFocus();
	}
	public void actionPerformed(ActionEvent evt) { 
		super.actionPerformed(evt);
		if(evt.getActionCommand().equals("1") && chHostName.getSelectedItem()!=null){
				// Finds the group's own row by passing its id with an empty host name, and expands
				// it before the host is added.
				QmGroupView.server(context).tree.expandRow(QmGroupView.server(context).findPos(QmGroupView.server(context).getSelectedGroupKey().groupID,""),true);
				((QmPanel)context).setTempStatus(QmTopFrame.stringManager.getString("Adding_host_member")+QmTopFrame.stringManager.getString("msgDotDotDot"));
				// The selected group is read again at click time instead of when the dialog was
				// built.
				QmGroupView.server(context).addHost(QmGroupView.server(context).getSelectedGroupKey().groupID,chHostName.getSelectedItem().trim(),true);
				((QmPanel)this.context).clearTempStatus();
		}
   }
   public void destroy() {
		Debug.out(1073741824,getClass().getName()+"destory(): Called");
		if (context!=null) context=null;
		if (chHostName!=null) chHostName=null;
		removeAll();
		super.destroy();
		dispose();
   }
}
