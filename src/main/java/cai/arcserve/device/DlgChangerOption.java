/*
 * Builds a dialog for editing one library changer's settings: its name, a flag word holding the
 * cleaning, bar code and external inventory file bits, and an automatic cleaning interval in
 * hours. init reads the changer selected in the logical tree and the current interval, and
 * itemStateChanged keeps a working copy of the flags in step with the checkboxes. actionPerformed
 * writes the name and flags back to the changer, and the interval into the caller's PInteger, only
 * when button 1 is pressed. destroy detaches its item listeners before disposing the dialog.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.CheckboxPanel;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.UpperTextField;
import cai.lang.PInteger;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DlgChangerOption extends DlgNButton implements ItemListener
{
	Object			context;
	CheckboxPanel	chkCleaning;
	Checkbox		chkBarCode;
	Checkbox		chkSlotFile;

	Checkbox		chkAutoCleaning;
	/**
	 * Changer taken from the selected logical tree row; stays null when that row holds no changer,
	 * and then OK changes nothing on it.
	 */
	ASMS_Config_Changer	chg=null;
	/**
	 * Working copy of chg.flags. Integer is immutable, so each edit builds a new Integer and the
	 * changer keeps its old value until OK copies this reference back. Null when no changer is
	 * selected or the changer has no flags; the checkbox handlers then skip all bit updates.
	 */
	Integer				flags=null;
	NumSpinner		hourSpinner;
	UpperTextField	tfChangerName;
	/**
	 * Holder shared with the caller: read for the starting interval and overwritten with the
	 * chosen hours on OK.
	 */
	PInteger		pAutoCleanTime;
	
	public static int NBUTTON=3;

	public DlgChangerOption(Object context, Frame frame, String title, boolean modal, PInteger pAutoCleanTime)
	{
		super(context, frame, title,modal, NBUTTON,null);
		init(context, pAutoCleanTime);
	}

	public void init(Object context, PInteger pAutoCleanTime)
	{
		this.context = context;
		this.pAutoCleanTime = pAutoCleanTime;

		Panel p = new Panel();

		GridBagLayout gblayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gblayout);

		Panel p3;

		chkCleaning = new CheckboxPanel(TopFrame.stringManager.getString("Cleaning_Enabled"));
		chkCleaning.setBackground(Color.lightGray);
		chkCleaning.setLayout(new BorderLayout());

		// A value already in the holder wins over the server's stored interval, so reopening the
		// dialog before saving shows the pending choice. Any value of 0 or less means automatic
		// cleaning is off.
		int hour=(pAutoCleanTime.value != null) ? pAutoCleanTime.value.intValue()
											: DmPhysicalView.server(context).dmPhysicalQuery.getAutoCleanTime();
		chkAutoCleaning = new Checkbox(TopFrame.stringManager.getString("Automatic_tape_cleaning"), hour > 0);
		chkAutoCleaning.addItemListener(this);

		p3 = new Panel();
		p3.setLayout(new BorderLayout());
		p3.add("West",chkAutoCleaning);
		
		chkCleaning.add("North", p3);
		
		Label label1 = new Label(TopFrame.stringManager.getString("Clean_drive_after"));
		chkCleaning.add("West", label1);

		// The spinner needs a start value even with cleaning off, so it shows 50; e.g. hour 0
		// gives an unchecked box and 50, hour 120 a checked box and 120.
		hourSpinner = new NumSpinner(hour > 0 ? ""+hour:"50",4);
		hourSpinner.setMin(1);
		chkCleaning.add("Center", hourSpinner);

		Label label2 = new Label(TopFrame.stringManager.getString("hours_of_usage"));
		chkCleaning.add("East", label2);

		chkCleaning.getCheckbox().addItemListener(this);

		chkBarCode=new Checkbox(TopFrame.stringManager.getString("Bar_Code_Enabled"));
		chkBarCode.addItemListener(this);

		chkSlotFile=new Checkbox(TopFrame.stringManager.getString("External_Inventory_File"));
		chkSlotFile.addItemListener(this);

		// Only a logical tree row that maps to an ASMS_Config_Changer supplies flags and name; -1
		// means no row is selected.
		int	selrow=DmLogicalView.server(context).treeC.getSelectedRow();
		if (selrow != -1)
		{
		 LNode node=(LNode)DmLogicalView.server(context).nodeMapC.elementAt(selrow);
			if (node.vDevice != null && node.vDevice instanceof ASMS_Config_Changer)
			{
				this.chg=(ASMS_Config_Changer)node.vDevice;
				flags = chg.flags;
				// Bit 0x100 is cleaning, 0x200 bar code and 0x800 the external inventory file, the
				// same masks itemStateChanged sets and clears.
				if (flags != null)
				{
					//chkCleaning
					chkCleaning.setState((flags.intValue() & 0x100) != 0);
					// The widgets inside the cleaning panel follow the cleaning bit, so automatic
					// cleaning can be chosen only while cleaning is enabled.
					if (chkCleaning.getState())
					{
						chkAutoCleaning.setEnabled(true);
						label1.setEnabled(true);
						hourSpinner.setEnabled(true);
						label2.setEnabled(true);
					}
					else
					{
						// Cleaning disabled, so automatic cleaning is turned off as well.
						chkAutoCleaning.setState(false);
						chkAutoCleaning.setEnabled(false);
						label1.setEnabled(false);
						hourSpinner.setEnabled(false);
						label2.setEnabled(false);
					}

					//chkBarCode
					chkBarCode.setState((flags.intValue() & 0x200) != 0);

					//chkSlotFile
					chkSlotFile.setState((flags.intValue() & 0x800) != 0);
				}
			}
		}

		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(5,2,2,2);

		// The name field below starts from the changer's name, trimmed, converted to the default
		// encoding and upper-cased; without a changer it starts empty.
		Label Label = new Label(TopFrame.stringManager.getString("Library_Name"));
		gblayout.setConstraints(Label, c);
		p.add(Label);

		//name

		if (chg != null)
			tfChangerName = new UpperTextField(CheyUtil.toDefaultEnc(chg.name.trim()).toUpperCase(), 30);
		else
			tfChangerName = new UpperTextField(30);
		c.fill  = c.HORIZONTAL;
		// REMAINDER ends the row, so the label and name share one row and each checkbox below
		// takes a row of its own.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gblayout.setConstraints(tfChangerName, c);
		p.add(tfChangerName);

		c.fill  = c.NONE;
		c.insets = new Insets(2,2,2,2);;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gblayout.setConstraints(chkCleaning, c);
		p.add(chkCleaning);

		gblayout.setConstraints(chkBarCode, c);
		p.add(chkBarCode);

		gblayout.setConstraints(chkSlotFile, c);
		p.add(chkSlotFile);

		add("Center",p);

		// Focus order is name, cleaning, automatic cleaning, hours text, bar code, slot file, then
		// the buttons; setTabSeq applies the collected order.
		addTabSeq(tfChangerName);
		addTabSeq(chkCleaning.getCheckbox());
		addTabSeq(chkAutoCleaning);
		addTabSeq(hourSpinner.getTextField());
		addTabSeq(chkBarCode);
		addTabSeq(chkSlotFile);
		addButtonTabSeq();
		setTabSeq();

		pack();
		//compute sizes
		setSize(getPreferredSize());

		tfChangerName.requestFocus();
	}

	@Override
	public void dialogExit()
	{
		super.dialogExit();
		// context must be a DmPanel here; its configuration dialog, when present, drops its
		// registration of this dialog.
		DlgConfiguration dc=((DmPanel)context).dc;
		if (dc != null)
			dc.unregisterDialog(this);
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		// In AWT, Checkbox.setState does not fire item events, so the programmatic clears below do
		// not re-enter this handler.
		Object objItem = evt.getSource();
		if (objItem == chkCleaning.getCheckbox())
		{
			if (flags != null)
			{
				if (chkCleaning.getState())
				{
					// Example: flags 0x200 with cleaning checked becomes 0x300.
					flags = new Integer(flags.intValue() | 0x100);
					chkAutoCleaning.setEnabled(true);
				}
				else
				{
					flags = new Integer(flags.intValue() & (~ 0x100));
					// Unchecking cleaning also clears and disables automatic cleaning, which makes
					// OK store 0 hours.
					chkAutoCleaning.setState(false);
					chkAutoCleaning.setEnabled(false);
				}
			}
		}
		else if (objItem == chkBarCode)
		{
			if (flags != null)
			{
				if (chkBarCode.getState())
				{
					// Bar code and external inventory file exclude each other: setting one bit
					// clears the other. Example: flags 0x900 with bar code checked becomes
					// (0x900|0x200)&~0x800 = 0x300.
					chkSlotFile.setState(false);
					flags = new Integer((flags.intValue() | 0x200)
									 & (~ 0x800));
				}
				else
				{
					flags = new Integer(flags.intValue() & (~ 0x200));
				}
			}
		}
		else if (objItem == chkSlotFile)
		{
			if (flags != null)
			{
				if (chkSlotFile.getState())
				{
					// Mirror of the bar code case: flags 0x300 with slot file checked becomes
					// 0x900.
					chkBarCode.setState(false);
					flags = new Integer((flags.intValue() | 0x800)
									 & (~ 0x200));
				}
				else
				{
					flags = new Integer(flags.intValue() & (~ 0x800));
				}
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// Button 1 commits; every other button goes straight to the base class handling without
		// saving.
		if (getButtonNo(evt.getSource())==1)
		{
			if (chg != null)
			{
				// The name goes back trimmed and converted to ISO 8859 encoding, the reverse of
				// the conversion used when filling the field.
				chg.name = CheyUtil.to8859Enc(tfChangerName.getText().trim());
				chg.flags = flags;
			}

			// 0 hours records that automatic cleaning is off; otherwise the spinner value, at
			// least 1, is stored.
			int hour = 0;
			if (chkAutoCleaning.getState())
				hour = hourSpinner.getNum();
			pAutoCleanTime.value = new Integer(hour);
		}

		super.actionPerformed(evt);
	}

	public void destroy()
	{
		Debug.out(1073741824,getClass().getName()+" destory(): Called");

		context = null;
		// Listeners are removed before the references are dropped, so the checkboxes no longer
		// call back into this dialog.
		if (chkCleaning != null)
		{
			chkCleaning.getCheckbox().removeItemListener(this);
			chkCleaning.removeAll();
			chkCleaning = null;
		}
		if (chkBarCode != null)
		{
			chkBarCode.removeItemListener(this);
			chkBarCode=null;
		}
		if (chkSlotFile != null)
		{
			chkSlotFile.removeItemListener(this);
			chkSlotFile=null;
		}
		if (chkAutoCleaning != null)
		{
			chkAutoCleaning.removeItemListener(this);
			chkAutoCleaning=null;
		}
		chg = null;
		flags = null;
		hourSpinner=null;
		tfChangerName=null;
		super.destroy();
		removeAll();
		dispose();
	}
}
