/*
 * A dialog that names and creates a new group in the logical view. When the logical server's
 * configMode is 2, start and end slot spinners are added and filled in from the tree. The start
 * value comes from the type 1 nodes below the selected row. The end value and both maximums come
 * from the slot count of the nearest type 8 node above that row. On button 1, actionPerformed
 * checks the name and, in that mode, the slot range. On any error it shows a message box and keeps
 * the dialog open. Otherwise it adds, selects and focuses the new node, then hands off to the base
 * class.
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
import java.util.Vector;

public class DlgAddGroup extends DlgNButton {
    Object context;
    UpperTextField tfGroupName;

    NumSpinner startSpinner, endSpinner;
    /**
     * Stays at Integer.MAX_VALUE unless a changer slot count is found, so the upper slot bound is
     * then effectively unlimited.
     */
    int			maxSlot = Integer.MAX_VALUE;

    /**
     * Passed to the base constructor as the button count. actionPerformed treats button 1 as OK.
     */
    public static int NBUTTON = 3;

    public DlgAddGroup(Object ref,Frame parent, String title, boolean modal) {

	super(ref,parent, title, modal, NBUTTON, null);
	init(ref);
    }

    public void init(Object ref) {

	this.context = ref;

	Panel pnl0 = new Panel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
	pnl0.setLayout(gb);

	Label msg=new Label(TopFrame.stringManager.getString("New_Group"));
	gc.anchor = GridBagConstraints.NORTHWEST;
	gc.insets = new Insets(5,2,2,2);
	gb.setConstraints(msg,gc);
	pnl0.add(msg);

	// Add the text field 
//-------------------------------------
	tfGroupName = new UpperTextField(8);

	// These characters are rejected while typing. Together with the 8-character limit, they
	// constrain the group name.
	final char array[] = {
	   ' ','\"','<','\'',
	   '.','|',':','*',',',
	   '\\','`','%','>'
	};
	for (int i=0;i<array.length;i++)
	    tfGroupName.addIllegalCharacter(array[i]);

	tfGroupName.setMaxLength(8);

	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.weightx = 1.0;
	gc.gridwidth = GridBagConstraints.REMAINDER;

	gb.setConstraints(tfGroupName, gc);
	pnl0.add(tfGroupName);

	this.addTabSeq(tfGroupName);

	// Add the Spinner for library  
	//----------------------------------------
	if (DmLogicalView.server(context).configMode 
	    == 2) {

	    startSpinner = new NumSpinner(
				0, 4);
	    startSpinner.setMin(1);

	    endSpinner = new NumSpinner(
				0, 4);
	    endSpinner.setMin(1);
	
	    startSpinner.addActionListener(this);
	    endSpinner.addActionListener(this);

	    // get the first empty slot as start:
	    int 	basis;

	    // Prefill runs only when a row is selected. With no selection, -1 is returned and the
	    // spinners keep their initial values.
	    if ((basis 
		= DmLogicalView.server(context).treeC.getSelectedRow()) 
		!= -1) {


		Vector	v = DmLogicalView.server(context).nodeMapC;

		try {

		    int 	n = v.size();
		    // On an empty vector this throws, and the empty catch below skips the rest of the
		    // prefill.
		    LNode	ln = (LNode)v.elementAt(0);

		    // Forward scan from the selected row. Each type 1 node with an endSlot sets start to
		    // endSlot+1, so the last one wins: nodes ending at 10 and then 20 give start 21. The
		    // scan stops at the end of the vector or before the next type 8 node.
		    for (int i = basis; i < n; i++) {
			ln = (LNode)v.elementAt(i);
			if (ln.endSlot != -1
			    && ln.nodeType() == 1)
			    startSpinner.setText(
				    ""+(ln.endSlot+1));

			if (i+1 >= v.size()) break;
			if (((LNode)v.elementAt(i+1)).nodeType() 
			    == 8)
			    break;

		    }

		    ASMS_Config_Changer lc;

		    // Backward scan that uses only the first type 8 node at or above the selected row.
		    // break ends the loop whether or not that node has a device.
		    for (int i = basis; i >= 0; i--) {
			ln = (LNode)v.elementAt(i);
			if (ln.nodeType() != 8) continue;

			// we found out which changer is involved
			if (ln.vDevice != null) {
			    // A ClassCastException or any other failure here lands in the empty catch, leaving
			    // whatever prefill has already been applied.
			    lc = (ASMS_Config_Changer)ln.vDevice;
			    Integer j;

			    // A null or zero slot count leaves maxSlot and the end spinner unchanged.
			    if ( (j = lc.slots) != null 
				&& j.intValue() !=0 ) {
	    // get the max number for the changer:
				maxSlot = j.intValue(); 

				// reset the max slots
			    	startSpinner.setMax(maxSlot);
			    	endSpinner.setMax(maxSlot);
			    	endSpinner.setText(""+maxSlot);

			    }
	    
			}

			break;
		    }


		} catch (Exception e) {
		}

	    }

	    gc.insets = new Insets(5,5,5,5);
	    gc.fill = GridBagConstraints.NONE;
	    gc.weightx = 0.0;
	    Label l1 = new Label(
			TopFrame.stringManager.getString("Start_slot"));
	    gc.gridwidth = 1;
	    gb.setConstraints(l1, gc);
	    pnl0.add(l1);
	    gc.gridwidth = GridBagConstraints.REMAINDER;
	    gb.setConstraints(startSpinner, gc);
	    pnl0.add(startSpinner);

	    Label l2 = new Label(
			TopFrame.stringManager.getString("End_slot"));

	    gc.gridwidth = 1;
	    gb.setConstraints(l2, gc);
	    pnl0.add(l2);
	    gc.gridwidth = GridBagConstraints.REMAINDER;
	    gb.setConstraints(endSpinner, gc);
	    pnl0.add(endSpinner);

	    // The resulting tab order is: name field, start, end, then the buttons.
	    this.addTabSeq(startSpinner.getTextField());
	    this.addTabSeq(endSpinner.getTextField());
		
	}

	this.add("Center", pnl0);

	this.addButtonTabSeq();

        setTabSeq();

	this.pack();
	this.setSize(this.getPreferredSize());
	tfGroupName.requestFocus();
    }

    public void dialogExit() {

	super.dialogExit();
	DlgConfiguration dc = 
		((DmPanel)context).dc;
	// The configuration dialog may be absent, so unregistering happens only when dc is set.
	if (dc != null) dc.unregisterDialog(this);
    }

    public void actionPerformed(ActionEvent ae) {

	Object  src = ae.getSource();

	if (src instanceof NumSpinner) {
	    // the OK button is enabled only for a non-negative slot range:

	    if (startSpinner.getNum() > endSpinner.getNum()) {
		// For example, start 5 and end 3 disable OK, while 3 and 3 enable it.
		this.getButton(1).setEnabled(false);		
	    } else {
		this.getButton(1).setEnabled(true);		
	    }
	    super.actionPerformed(ae);
	    return;
	}
	int bNo = this.getButtonNo(src);

	// Buttons other than button 1 go straight to the base class without validation.
	if (bNo != 1) { super.actionPerformed(ae); return; } 

	String s = CheyUtil.to8859Enc(tfGroupName.getText().trim());

        LNode lnParent = new LNode( context,
				CheyUtil.to8859Enc(tfGroupName.getText().trim()), 
				"","","");

	// This runs before the name is validated, so the color index is requested even when the dialog
	// then stays open.
	lnParent.setGroupCount( DmLogicalView.server(context).getNextGroupColorIndex() );

	// Returning before super.actionPerformed keeps the dialog open for correction. The same holds
	// for every check below.
	if (s==null || s.length()==0) {
		UniqueMsgBox mb = new UniqueMsgBox(
		TopFrame.stringManager.getString("Device_Manager"), 
		2,
		TopFrame.stringManager.getString("msgInputGroupName")); 
		registerDialog(mb);
		mb.display();
		return;
	}

	// can not used the same name as physicalview
	if (DmLogicalView.server(context).isGroupNameUsed(
			s,1) ) {
		UniqueMsgBox mb = new UniqueMsgBox(
		TopFrame.stringManager.getString("Device_Manager"), 
		2,
		TopFrame.stringManager.getString("msgGroupUsedDevice")); 
		registerDialog(mb);
		mb.display();
		return;
	}
	// can not used the same name as physicallibrary
	if (DmLogicalView.server(context).isGroupNameUsed(
			s,2) ) {
		UniqueMsgBox mb = new UniqueMsgBox(
		TopFrame.stringManager.getString("Device_Manager"), 
		2,
		TopFrame.stringManager.getString("msgGroupUsedLibrary")); 
		registerDialog(mb);
		mb.display();
		return;
	}

	if (DmLogicalView.server(context).configMode 
	    == 2) {
	    // valid slots range:
	    int startNum, endNum;
            startNum = startSpinner.getNum();
            endNum = endSpinner.getNum();
	    // Both ends must lie in 1..maxSlot. With maxSlot 20, a start of 0 or an end of 21 is
	    // rejected, and the message ends in 20.
	    if (startNum <= 0 || startNum > maxSlot 
		|| endNum <=0  || endNum > maxSlot ) {
		UniqueMsgBox mb = new UniqueMsgBox(
		    TopFrame.stringManager.getString("Device_Manager"), 
		    2, 
		    TopFrame.stringManager.getString(
					    "msgIllegalSlotRange")
			+ TopFrame.stringManager.getString("msgOneTo") 
			+ maxSlot);
		registerDialog(mb);
		mb.display();
		return;
	    }

	    // Catches a range that is in bounds but reversed, such as 8 to 5.
	    if (startNum > endNum) {
		UniqueMsgBox mb = new UniqueMsgBox(
		    TopFrame.stringManager.getString("Device_Manager"), 
		    2, 
		    TopFrame.stringManager.getString(
					    "msgNegativeSlotRange"));
		registerDialog(mb);
		mb.display();
		return;
	    }

	    // we got the options 
	    //---------------------------------------
	    lnParent.startSlot = startNum;
	    lnParent.endSlot = endNum;
	}


	// add to the middle of the tree
	int insertPos = DmLogicalView.server(context).addGroupNodeC(
		lnParent);

	DmLogicalView.server(context).treeC.selectRow( 
		insertPos, true);
	DmLogicalView.server(context).treeC.setFocus( 
		insertPos, 0);

	super.actionPerformed(ae);
    }

    public void destroy() {

	Debug.out(1073741824,getClass().getName()+" destory(): Called");

	// Spinner listeners are removed before the references are dropped. The base class is
	// destroyed, then the components are removed and the window disposed.
	context = null;
	tfGroupName = null;
	if(startSpinner != null) {
	    startSpinner.removeActionListener(this);
	    startSpinner = null;
	}

	if(endSpinner != null) {
	    endSpinner.removeActionListener(this);
	    endSpinner = null;
	}

	super.destroy();
	removeAll();
	dispose();
    }
}
