/*
 * Mounts or dismounts a slot range within one group of a media changer. init finds the changer
 * from the row selected in whichever view, physical or logical, the panel shows. It fetches that
 * changer's groups by matching adapter, SCSI ID and LUN in the configuration query, falling back
 * to a copy of the changer's own list, and fills a group choice with them. Choosing a group runs
 * setSlotLimits, which resets both spinners and stores the group's bounds that the Mount and
 * Dismount check uses. The force-inventory and export checkboxes exclude each other and each stays
 * active with only one button. On Mount (command "1") or Dismount ("2"), the checked range and the
 * checkbox for that action are passed to the active view's mountDismount.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class DlgMountDismount extends DlgNButton implements ItemListener
{
	Choice choices;
	Object context;
	Changer changer;
	NumSpinner startSpinner;
	NumSpinner endSpinner;
	Choice groupChoice;
	Vector groupList;
	Checkbox chkExport;
	Checkbox chkForce;
	/**
	 * Bounds of the selected group, set by setSlotLimits; while both are 0, every slot of 1 or
	 * more fails the range check in actionPerformed.
	 */
	int startSlotGlobal = 0;
	int endSlotGlobal = 0;
        Frame parentFrame;
	/**
	 * Set true in init only when the selected group is busy and it is the only group, in which
	 * case init returns early.
	 */
	boolean oneGroupBusy = false;

	public static int NBUTTON = 4;
	/**
	 * Bounds of the group last applied by setSlotLimits.
	 */
	int oldstartSlot=0;
	int oldendSlot=0;

	public DlgMountDismount(Object dl, Frame parent, String title, boolean modal){
		// The labels come from a static method because an argument to the super call can't use
		// instance state.
		super(dl, parent, title, modal, NBUTTON, buildButtonLabels());
		Debug.out(2097152, "In Mount/Dismount Dialog");
                parentFrame = parent;
		init(dl);
	}

	/**
	 * Index order gives Mount, Dismount, Cancel, Help; buttons 1 and 2 and action commands "1" and
	 * "2" map to Mount and Dismount.
	 */
	public static String[] buildButtonLabels(){
		String[] label = new String[4];
		label[0] = " " + TopFrame.stringManager.getString("Mount") + " ";
		label[1] = TopFrame.stringManager.getString("Dismount");
		label[2] = " " + TopFrame.stringManager.getString("Cancel") + " ";
		label[3] = " " + TopFrame.stringManager.getString("Help") + " ";
		return label;
	}

	public void init(Object dl){
		context = dl;

		// The panel's current view decides which server resolves the changer from the selected
		// row.
		if (((DmPanel)context).isPhysicalView())
			changer=DmPhysicalView.server(context).getMediaChanger(
				DmPhysicalView.server(context).getSelectedRow());
		else
		{
			changer=DmLogicalView.server(context).getMediaChanger(
				DmLogicalView.server(context).getSelectedRow());
		}

		// Null when the configuration query fails or no changer matches, which leads to the
		// fallback below.
		groupList=getChangerGroupList();
		// fall back to a copy of the changer's own group list
		if (groupList == null && changer.groupList != null)
		  groupList = new Vector(changer.groupList);
		// Items are added in groupList order, so the choice's selected index maps straight back
		// into groupList in setSlotLimits.
		groupChoice= new Choice();
		groupChoice.addItemListener(this);
		if(groupList!=null)
		 for(int i = 0; i < groupList.size();i++)
		 {
		    groupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_Config_Group)groupList.elementAt(i)).name));
		 }

		// create a temp panel first
		Panel panelTemp = new Panel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor=GridBagConstraints.NORTHWEST;
		gc.insets=new Insets(5,5,5,5);
		panelTemp.setLayout(gb);		
		gc.gridwidth = 1;
		Label l = new Label(TopFrame.stringManager.getString("Group_Name"));
		gb.setConstraints(l, gc);
		panelTemp.add(l);
		gc.insets=new Insets(5,5,5,5);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(groupChoice, gc);
		panelTemp.add(groupChoice);
		Label l2;
		l2 = new Label(TopFrame.stringManager.getString("Start_slot"));
		gc.gridwidth = 1;
		gb.setConstraints(l2, gc);
		panelTemp.add(l2);
		// Spinners start at 0 with a minimum of 1; setSlotLimits replaces these values.
		startSpinner = new NumSpinner(0, 4);
		startSpinner.setMin(1);
		startSpinner.addActionListener(this);	
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(startSpinner, gc);
	        panelTemp.add(startSpinner);
		l2 = new Label(TopFrame.stringManager.getString("End_slot"));
		gc.gridwidth = 1;
		gb.setConstraints(l2, gc);
		panelTemp.add(l2);
		endSpinner = new NumSpinner(0, 4);
		endSpinner.setMin(1);
		endSpinner.addActionListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(endSpinner, gc);
	        panelTemp.add(endSpinner);
		
		// checkbox for force inventory
                chkForce = new Checkbox(TopFrame.stringManager.getString("msgForceInventory"));
                chkForce.setState(false);
		chkForce.addItemListener(this);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                gb.setConstraints(chkForce, gc);
                panelTemp.add(chkForce);

		// checkbox for Export Media After Dismount If Possible
		chkExport  = new Checkbox(TopFrame.stringManager.getString("msgExportAfterDismount"));
		chkExport.setState(false);
		// Export is offered only when the changer reports import/export support.
		chkExport.setEnabled(changer.hasImportExport());
		chkExport.addItemListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(chkExport, gc);
		panelTemp.add(chkExport);

		// add this temp panel to center
		add("Center", panelTemp);
		// AWT selects the first item added to a Choice, so this first call uses group 0; the group
		// chosen from the view's selection below is applied afterwards.
		setSlotLimits();

		// Tab order runs through the buttons first, then the group choice, both spinner fields and
		// the two checkboxes.
		addButtonTabSeq();
		addTabSeq(groupChoice);
		addTabSeq(startSpinner.getTextField());
		addTabSeq(endSpinner.getTextField());
		addTabSeq( chkForce);
		addTabSeq(chkExport);
		setTabSeq();

		// resize dialog
		pack();
		setSize(getPreferredSize());
		setButtonFocus(1);

		if (!((DmPanel)context).isPhysicalView())
		{

		  groupChoice.select(  DmLogicalView.server(context).getSelectedGroup() );
		  setSlotLimits();
		}
		else
		{
		  groupChoice.select(  DmPhysicalView.server(context).getSelectedGroup(groupList) );
		  setSlotLimits();
		}

                // Asks the physical-view query whether the selected group is busy and, if so,
                // shows a modal message. Any exception is swallowed, and oneGroupBusy is then set
                // to false.
                try{
                  if ( DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(changer.lw.get_ASMS_SCSI_Changer(changer.lw._localJob),groupChoice.getSelectedItem() ))
		  {
		    	UniqueMsgBox oneMsgBox = new UniqueMsgBox(parentFrame,TopFrame.stringManager.getString("Device_Manager"), 2, new String(groupChoice.getSelectedItem() + TopFrame.stringManager.getString("msgDeviceGroupBusy")));
			registerDialog(oneMsgBox);
			oneMsgBox.setModal(true);
			oneMsgBox.display();
 			if ( groupList.size() == 1 ){
			  oneGroupBusy = true;
			  return;
			}
		  }
		}catch (Exception ee){ }
		oneGroupBusy = false;
	}

	/**
	 * Queries the full changer configuration and returns the group list of the first changer whose
	 * adapter, SCSI ID and LUN equal this changer's; for example, a changer at (0, 4, 0) matches
	 * only an entry with adapter 0, ID 4 and LUN 0. A query result of -1 or no match returns null.
	 */
	public Vector getChangerGroupList()
	{
	   Vector v;
           PASMS_Config_Changer_List changer_list =  new PASMS_Config_Changer_List();
           if((DmPhysicalView.server(context).dmPhysicalQuery).getConfiguration(changer_list) != -1)
	   {
		v=changer_list.value;
		if (v != null )
			for( int j=0; j<v.size(); j++)
			{
				ASMS_Config_Changer sc=(ASMS_Config_Changer)v.elementAt(j);

				  if(sc.adapter.intValue() == (changer.lw.adapterNo_).intValue() && 
					sc.scsiid.intValue() == (changer.lw.scsiID_).intValue() &&
					sc.lun.intValue() == (changer.lw.lun_).intValue())
				  	return sc.grouplist;
			}
	   }
	   return null;
	}

	/**
	 * Does nothing when no group is selected. Otherwise it caps both spinners at the group's end
	 * slot and resets them to its full range; for example, group 11..20 gives spinners 11 and 20
	 * with a maximum of 20. The minimum stays 1, so the lower bound is enforced only when Mount or
	 * Dismount is pressed.
	 */
	private void setSlotLimits() {
	   if (groupChoice.getSelectedIndex()==-1) return;
	   ASMS_Config_Group grp=(ASMS_Config_Group)groupList.elementAt(groupChoice.getSelectedIndex());
	   int s=grp.startSlot,e=grp.endSlot;
	   startSlotGlobal=s;
	   endSlotGlobal=e;
	   if(s>oldendSlot) {
		startSpinner.setMax(e);
		endSpinner.setMax(e);
	   }
	   else {
		startSpinner.setMax(e);
		endSpinner.setMax(e);
	   }
	   oldstartSlot=s;
	   oldendSlot=e;
	   startSpinner.setText("" + s);
	   endSpinner.setText("" + e);
	}

	/**
	 * Checking export clears force, disables Mount and enables Dismount; checking force does the
	 * reverse. Unchecking either one re-enables the button it had disabled, so the two can never
	 * both be on.
	 */
	public void itemStateChanged(ItemEvent e){
	   Object s=e.getSource();
	   if (s==groupChoice) {
		setSlotLimits();
	   }
           else if(s==chkExport)
	   {
		if (chkExport.getState())
		{
			chkForce.setState(false);
			getButton(1).setEnabled(false);
			getButton(2).setEnabled(true);
		}
		else
                	getButton(1).setEnabled(true);
	   }
	   else if(s==chkForce)
	   {
		if (chkForce.getState())
		{
			chkExport.setState(false);
			getButton(2).setEnabled(false);
			getButton(1).setEnabled(true);
		}
		else
			getButton(2).setEnabled(true);
	   }
	}

	public void actionPerformed(ActionEvent e){
	    // A start beyond the end disables both Mount and Dismount until the order is restored.
	    if (e.getSource() instanceof NumSpinner) {
		if (startSpinner.getNum() > endSpinner.getNum())
		{
		    getButton(1).setEnabled(false);
		    getButton(2).setEnabled(false);
		}
		else
		{
		    getButton(1).setEnabled(true);
		    getButton(2).setEnabled(true);
		}
	    }
	    else if (e.getActionCommand().equals("1") || e.getActionCommand().equals("2")){ // press 'Mount' or 'Dismount'
		// Reads the raw field text, so non-numeric text throws NumberFormatException here.
		int slotNum1 = Integer.parseInt(startSpinner.getTextField().getText());
		int slotNum2 = Integer.parseInt(endSpinner.getTextField().getText());
		// For example, with group 11..20, a start of 9 is rejected; the spinners reset to 11 and
		// 20 and the dialog stays open.
		if (slotNum1 < startSlotGlobal || slotNum1 > endSlotGlobal ||
		    slotNum2 < startSlotGlobal || slotNum2 > endSlotGlobal ){
		    // slot is out of range
		    MsgBox oneMsgBox = new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 0, 
						  TopFrame.stringManager.getString("msgSlotNumberOutOfRange"));
		    oneMsgBox.setVisible(true);
		    startSpinner.setText(""+startSlotGlobal);
		    endSpinner.setText("" + endSlotGlobal);
		    return;
		}
	   	
		// For an ACSLS changer with export checked, the user must confirm in a further dialog;
		// cancelling returns without closing this dialog.
		if (changer.isACSLS() && chkExport.getState())
		{
			String[] label = new String[2];
	                label[0] = TopFrame.stringManager.getString("OK");
		        label[1] = TopFrame.stringManager.getString("Cancel");
			ACSLSDialog acd = new ACSLSDialog(context, label, false, parentFrame);			
			acd.setVisible(true);
			if(!acd.getOk()){
                                // press cancel, stop mounting medias
                                return;
                        }	
		}            

		// The same boolean argument carries the force state for Mount and the export state for
		// Dismount.
		boolean mount = false;
		if (e.getActionCommand().equals("1")){ // press 'Mount' button
		    mount = true;
		} 
		if (((DmPanel)context).isPhysicalView())
			DmPhysicalView.server(this.context).mountDismount(
				changer,
				slotNum1,
				slotNum2, 					
				mount,
				(mount ? chkForce.getState() : chkExport.getState()),
				groupChoice.getSelectedItem()
			);
		else
			DmLogicalView.server(this.context).mountDismount(
				changer,
				slotNum1,
				slotNum2, 					
				mount,
				(mount ? chkForce.getState() : chkExport.getState()),
				groupChoice.getSelectedItem()
			);
	    }                    
	    // Reached by spinner events, by other buttons and after a mount or dismount; it is skipped
	    // only on the early returns above.
	    super.actionPerformed(e);
	}

	/**
	 * Each listener is removed before its field is nulled; groupList is cleared before the window
	 * is disposed.
	 */
	public void destroy()
	{
		Debug.out(1073741824,getClass().getName() + " destory(): Called");
		choices = null;
		context = null;
		changer = null;
		if (startSpinner != null) {
		    startSpinner.removeActionListener(this);
		    startSpinner = null;
		}
		if (endSpinner != null) {
		    endSpinner.removeActionListener(this);
		    endSpinner = null;
		}
		if (groupChoice  != null) {
		    groupChoice.removeItemListener(this);
		    groupChoice  = null;
		}
		// When groupList fell back to changer.groupList, it holds a copy, so clear() leaves the changer's list intact.
		if (groupList != null){
		    groupList.clear();
		    groupList = null;
		}
		if (chkExport != null){
		    chkExport.removeItemListener(this);
		    chkExport = null;
		}	
		if (chkForce != null) {
		    chkForce.removeItemListener(this);
		    chkForce = null;
		}
		parentFrame = null;
		removeAll();
		super.destroy();
		dispose();	    
	}

}
