/*
 * Lets the user choose which changer slots the erase dialog should select: all of them, or a
 * from/to range bounded by the size of eraseDlg.slotList. Two checkboxes in one group act as radio
 * buttons, and itemStateChanged enables the range spinners only while the range option is chosen.
 * On button 1, actionPerformed applies the choice to eraseDlg before the superclass handles the
 * button. The dialog shows itself as the last step of construction.
 */
package cai.arcserve.device;

import cai.arcserve.common.NumSpinner;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DlgSlotsSelection extends DlgNButton implements ItemListener
{
	Object context;
	Frame parentFrame;
	DlgEraseChanger eraseDlg;
	Checkbox selectAllCB;
	Checkbox selectSlotsCB;
	CheckboxGroup cbGroup;
	NumSpinner from;
	NumSpinner to;
	
	public static final int NBUTTON = 2;
	
	public DlgSlotsSelection(Object obj, Frame frame, String s, boolean flag, DlgEraseChanger eraseDlg)
	{
		super(obj, frame, s, flag, NBUTTON, null);
		// Assigned before init, because init reads eraseDlg.slotList to bound the spinners.
		this.eraseDlg = eraseDlg;
		init();
	}
	
	public void init()
	{
		GridBagLayout bLayout = new GridBagLayout();
		GridBagConstraints bConstraints = new GridBagConstraints();
		int slotSize = 0;
		
		Panel selectionPanel = new Panel();
		selectionPanel.setLayout(bLayout);
	  	// REMAINDER puts the select-all option on its own row; gridwidth 1 then places the range
	  	// option, both spinners and the "to" label side by side on the next row.
	  	bConstraints.gridwidth = GridBagConstraints.REMAINDER;
	  	bConstraints.weightx = 0;
	  	bConstraints.anchor = GridBagConstraints.WEST;
	  	bConstraints.fill = GridBagConstraints.NONE;
	  	
	  	cbGroup = new CheckboxGroup();
		selectAllCB = new Checkbox(TopFrame.stringManager.getString("Select.All"), cbGroup, true);
		bLayout.setConstraints(selectAllCB, bConstraints);
		selectionPanel.add(selectAllCB);
		selectAllCB.addItemListener(this);
		
		bConstraints.gridwidth = 1;
	  	selectSlotsCB = new Checkbox(TopFrame.stringManager.getString("Select.slots.from")+" ", cbGroup, false);
	  	bLayout.setConstraints(selectSlotsCB, bConstraints);
		selectionPanel.add(selectSlotsCB);
		selectSlotsCB.addItemListener(this);
		
		slotSize = eraseDlg.slotList.size();
	  	
	  	// Both spinners cover slots 1 to slotSize and start at the full range; with 10 slots, from
	  	// starts at 1 and to at 10.
	  	from = new NumSpinner(1);
	  	from.setMin(1);
	  	from.setMax(slotSize);
	  	bLayout.setConstraints(from, bConstraints);
	  	selectionPanel.add(from);
	  	Label Tolabel = new Label(TopFrame.stringManager.getString("to"));
	  	bLayout.setConstraints(Tolabel, bConstraints);
	  	selectionPanel.add(Tolabel);
	  	to = new NumSpinner(slotSize);
	  	to.setMin(1);
	  	to.setMax(slotSize);
	  	bLayout.setConstraints(to, bConstraints);
	  	selectionPanel.add(to);
	  	
	  	// Select-all is the default, so the range spinners start disabled to match.
	  	selectAllCB.setState(true);
	  	from.setEnabled(false);
	  	to.setEnabled(false);
	  	
	  	add("Center", selectionPanel);
	  	pack();
	  	setVisible(true);
	}
	
	public Dimension getPreferredSize()
	{
		Dimension tmpDimension = super.getPreferredSize();
		// Width is at least 320 and height is 20 more than the superclass's; a 250x100 preferred
		// size becomes 320x120.
		return new Dimension (Math.max(320, new Double(tmpDimension.getWidth()).intValue()), tmpDimension.height + 20);
	}
	
	public void itemStateChanged(ItemEvent itemevent) {
		// Both checkboxes report here and only the range option's state is read, so either change
		// leaves the spinners matching it.
		boolean flag = selectSlotsCB.getState();
		from.setEnabled(flag);
		to.setEnabled(flag);
    }
	
	public void actionPerformed(ActionEvent event)
	{
		// Only button 1 applies the selection; a range replaces any earlier selection because
		// deSelectAll runs first. Every button, including 1, is then passed to the superclass.
		if (getButtonNo(event.getSource()) == 1)
		{
		  	if (selectAllCB.getState())
		  		eraseDlg.selectAll();
		  	else if (selectSlotsCB.getState())
		  	{
		  		eraseDlg.deSelectAll();
		  		eraseDlg.selectAll(from.getNum(), to.getNum());
		  	}
		}
		super.actionPerformed(event);
	}
	
	public void destroy()
	{
		this.removeAll();
		super.destroy();
		this.dispose();
	}
}
