/*
 * Lets the user rename the group selected in the logical device tree and change its start and end
 * slots. init reads the selected row and builds a name field and two slot spinners from that
 * group. It then walks back up the node list to the nearest type-8 node and caps both spinners at
 * that node's slot count. Spinner events keep button 1 disabled while start exceeds end. Pressing
 * button 1 checks the name for uniqueness in the current configuration mode and checks the slot
 * range and order, then calls modifyGroupC with the group's original id. destroy detaches the
 * listeners and drops references.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.UpperTextField;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgModifyGroup extends DlgNButton
{
        /**
         * Single-bit flags with values 256, 512, 1024 and 2048, so they can be OR-ed together
         * without overlap; nothing in this class reads them.
         */
        public static int CHG_CLEANING_ENABLED = (1 << 8);
        public static int CHG_BARCODING_ENABLED = (1 << 9);
        public static int CHG_AUTOMAP_DRIVES_ENABLED = (1 << 10);
	public static int CHG_IGNORE_SLOTS_FILE = (1 << 11);

	Object context;
	UpperTextField tfGroupName;
	/**
	 * Holds only the selected group's id, with empty strings for the other fields; init passes it
	 * to indexOf to find the group again, and its idGroup is the old name given to modifyGroupC.
	 */
	LNode groupTarget;
	NumSpinner startSpinner;
	NumSpinner endSpinner;
	/**
	 * Stays Integer.MAX_VALUE unless a changer node with a non-null, non-zero slot count is found,
	 * so the OK check then rejects only slots below 1.
	 */
	int maxSlot = Integer.MAX_VALUE; // Maximum allowed slot
	/**
	 * Button count handed to the superclass; passing null labels there leaves the button captions
	 * to the superclass.
	 */
	public static int NBUTTON = 3;

	public DlgModifyGroup(Object dl,Frame parent,String title,boolean modal)
	{
		super(dl,parent,title,modal,NBUTTON,null);
		init(dl);
	}
	
	public void init(Object dl)
	{
		context = dl;
		Panel p = new Panel();
		
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		p.setLayout(gb);
		
		// A row of -1 means nothing is selected; the dialog then shows only a prompt, and
		// tfGroupName, the spinners and groupTarget stay null.
		int row = DmLogicalView.server(context).treeC.getSelectedRow();

		Label label;
		if (row != -1)
		{
			LNode group = (LNode) DmLogicalView.server(context).nodeMapC.elementAt(row);
			groupTarget = new LNode(context, group.idGroup,"","","");
			label = new Label(TopFrame.stringManager.getString("Modify_Group") + "\"" + CheyUtil.toDefaultEnc(group.idGroup) + TopFrame.stringManager.getString("msgQuoteTo"));
			tfGroupName = new UpperTextField(CheyUtil.toDefaultEnc(group.idGroup), 8);
			// The name is limited to 8 characters and may not contain spaces.
			tfGroupName.setMaxLength(8);
			tfGroupName.addIllegalCharacter(' ');

			// Both spinners start from the group's current slots with a minimum of 1, and this
			// dialog listens to them so actionPerformed re-checks their order on every change.
			startSpinner = new NumSpinner(group.startSlot, 4);
			startSpinner.setMin(1);
			startSpinner.addActionListener(this);
			endSpinner = new NumSpinner(group.endSlot, 4);
			endSpinner.setMin(1);
			endSpinner.addActionListener(this);
			// Scans backwards from the selected row to the first type-8 node; for example, with a
			// changer at row 3 and groups at rows 4 and 5, selecting row 5 checks rows 5, 4 and 3,
			// then stops. If no such node exists, the loop ends at -1 and maxSlot is unchanged.
			int temp = row;
			while ( temp >= 0)
			{
				// look for the changer
				LNode node = (LNode) DmLogicalView.server(context).nodeMapC.elementAt(temp);
				if (node.nodeType() == 8) // changer node
				{
				    // Set maxSlot as per the limits of the changer
				    if (node.vDevice != null) {
					Integer mx = ((ASMS_Config_Changer)node.vDevice).slots;
					// A missing or zero slot count leaves the spinners without an upper limit, but
					// the loop still stops at this node.
					if (mx != null && mx.intValue()!=0) {
					    maxSlot = mx.intValue();
					    startSpinner.setMax(maxSlot);
					    endSpinner.setMax(maxSlot);
					}
				    }
				    break;
				}
				temp--;
			}
		}
		else
			label = new Label(TopFrame.stringManager.getString("msgPleaseSeletGroup"));
			
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(5, 2, 2, 2);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(label, gc);
		p.add(label);
		
		if (row != -1)
		{
			// The name field fills its own row; each slot label then takes one cell and its
			// spinner takes the rest of the row.
			gc.insets = new Insets(2, 2, 2, 2);
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER; /* end row */
			gb.setConstraints(tfGroupName, gc);
			p.add(tfGroupName);
			
			gc.fill = GridBagConstraints.NONE;  
			gc.weightx = 0;                    
			Label l = new Label(TopFrame.stringManager.getString("Start_slot"));
			gc.gridwidth = 1;         
			gb.setConstraints(l, gc);
			p.add(l);
			gc.gridwidth = GridBagConstraints.REMAINDER; 
			gb.setConstraints(startSpinner, gc);
			p.add(startSpinner);
			Label l2 = new Label(TopFrame.stringManager.getString("End_slot"));
			gc.gridwidth = 1;         
			gb.setConstraints(l2, gc);
			p.add(l2);
			gc.gridwidth = GridBagConstraints.REMAINDER;         
			gb.setConstraints(endSpinner, gc);
			p.add(endSpinner);

			// Reloads the spinner text from the node that matches groupTarget, so this relies on
			// indexOf finding an entry equal to it.
			int groupIndex =  DmLogicalView.server(context).nodeMapC.indexOf(groupTarget);
			LNode groupNode = (LNode) DmLogicalView.server(context).nodeMapC.elementAt(groupIndex);
			startSpinner.setText("" + groupNode.startSlot);
			endSpinner.setText("" + groupNode.endSlot);
		}
		add("Center", p);
		pack();
		setSize(getPreferredSize());
	}

	public void dialogExit()
	{
		super.dialogExit();

                // Casts context to DmPanel; unregistering stops the configuration dialog from
                // tracking this dialog once it exits.
                DlgConfiguration dc = ((DmPanel) context).dc;
                if (dc != null)
                        dc.unregisterDialog(this);
	}	

	public void actionPerformed(ActionEvent e) {
	    Object source = e.getSource();
	    // Any spinner change re-evaluates the order: for example, start 5 and end 3 disables
	    // button 1, while start 3 and end 3 enables it.
	    if (source instanceof NumSpinner) {
		if (startSpinner.getNum() > endSpinner.getNum())
		    getButton(1).setEnabled(false);
		else
		    getButton(1).setEnabled(true);
	    }
	    else if (getButtonNo(source) == 1)// press OK button
	    {
		// no name field exists when no group was selected
		String grpName = tfGroupName == null ? "" : CheyUtil.to8859Enc(tfGroupName.getText().trim().toUpperCase());
                // An empty name with a group selected shows a message and keeps the dialog open.
                // With no selection there is no name field, so the event goes straight to the
                // superclass.
                if (grpName.length() == 0)
                {
                        if (DmLogicalView.server(context).treeC.getSelectedRow() != -1)
                        {
                                UniqueMsgBox oneMsgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 2,"Please input new group name!" );
                                registerDialog(oneMsgBox);
                                oneMsgBox.display();
                        }
                        else
                                super.actionPerformed(e);

                }
                else
                {
		    // The name check depends on configMode: mode 2 checks with argument 1, mode 1 checks
		    // with argument 2, and any other mode skips the check.
		    if (DmLogicalView.server(context).configMode == 2 &&
			DmLogicalView.server(context).isGroupNameUsed(grpName, 1)
			){
			UniqueMsgBox oneMsgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),2,TopFrame.stringManager.getString("msgGroupUsedDevice"));
			registerDialog(oneMsgBox);
			oneMsgBox.display();
			return;
		    }
		    if (DmLogicalView.server(context).configMode == 1 &&
			DmLogicalView.server(context).isGroupNameUsed(grpName, 2)
			){
			UniqueMsgBox oneMsgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),2,TopFrame.stringManager.getString("msgGroupUsedLibrary"));
			// Group names must be unique within library
			registerDialog(oneMsgBox);
			oneMsgBox.display();
			return;
		    }
		    // For example, with maxSlot 20, a start of 0 or an end of 21 is rejected with a
		    // message giving the range 1 to 20.
		    int slotNum1 = startSpinner.getNum();
		    int slotNum2 = endSpinner.getNum();
		    // Check group start and end slots 
		    if (slotNum1 <= 0 || slotNum1 > maxSlot || slotNum2 <= 0 || slotNum2 > maxSlot) {
			UniqueMsgBox oneMsgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),2,TopFrame.stringManager.getString("msgIllegalSlotRange") + TopFrame.stringManager.getString("msgOneTo") + maxSlot);
			registerDialog(oneMsgBox);
			oneMsgBox.display();
			return;
		    }
		    // Order is checked again here, separately from the button disabling done in the
		    // spinner branch.
		    if (slotNum1 > slotNum2) {
			UniqueMsgBox oneMsgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),2,TopFrame.stringManager.getString("msgNegativeSlotRange"));
			registerDialog(oneMsgBox);
			oneMsgBox.display();
			return;
		    }

		    // The superclass handler runs only after every check has passed and modifyGroupC has
		    // been called.
		    DmLogicalView.server(context).modifyGroupC(groupTarget.idGroup, grpName, slotNum1, slotNum2);
		    super.actionPerformed(e);
		}
	    }
	    else
                super.actionPerformed(e);
        }
        /**
         * Listeners are removed before the fields are nulled; then the components are removed, the
         * superclass is destroyed and the window is disposed.
         */
        public void destroy()
        {
		Debug.out(1073741824,getClass().getName() + " destory(): Called");
                context = null;
                tfGroupName = null;
                groupTarget = null;
		if (startSpinner != null) {
		    startSpinner.removeActionListener(this);
		    startSpinner = null;
		}
		if (endSpinner != null) {
		    endSpinner.removeActionListener(this);
		    endSpinner = null;
		}
                removeAll();
                super.destroy();
                dispose();
        }
}
