/*
 * Shows a small dialog that edits only the server's automatic tape cleaning interval. init reads
 * the interval from the physical view's query object, and actionPerformed writes it straight back
 * through setAutoCleanTime when button 1 is pressed, instead of into a value held by the caller.
 */
package cai.arcserve.device;

import cai.arcserve.common.NumSpinner;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgChangerProperties extends DlgNButton
{
	Object			context;
	Checkbox		chkAutoCleaning;
	NumSpinner		hourSpinner;
	public static int NBUTTON=3;

	public DlgChangerProperties(Object context, Frame frame, String title, boolean modal)
	{
		super(context, frame, title,modal, NBUTTON,null);
		init(context);
	}

	public void init(Object context)
	{
		this.context = context;

		Panel p = new Panel();

		p.setBackground(Color.lightGray);
		p.setLayout(new BorderLayout());

		// A stored interval above 0 checks the box and seeds the spinner; otherwise the box starts
		// unchecked and the spinner shows 50.
		int hour=DmPhysicalView.server(context).dmPhysicalQuery.getAutoCleanTime();

		chkAutoCleaning = new Checkbox(TopFrame.stringManager.getString("Automatic_tape_cleaning"), hour > 0);

		Panel p2=new Panel();
		p2.setLayout(new BorderLayout());
		p2.add("West",chkAutoCleaning);
		p.add("North", p2);

		Label label1 = new Label(TopFrame.stringManager.getString("Clean_drive_after"));
		p.add("West", label1);

		hourSpinner = new NumSpinner(hour > 0 ? ""+hour:"50",4);
		hourSpinner.setMin(1);
		p.add("Center", hourSpinner);

		Label label2 = new Label(TopFrame.stringManager.getString("hours_of_usage"));
		p.add("East", label2);

		add("Center",p);

		addTabSeq(chkAutoCleaning);
		addTabSeq(hourSpinner.getTextField());
		addButtonTabSeq();
		setTabSeq();

		pack();
		//compute sizes
		setSize(getPreferredSize());

		chkAutoCleaning.requestFocus();
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		if (getButtonNo(evt.getSource())==1)
		{
			// An unchecked box saves 0 hours, which turns automatic cleaning off; a checked box
			// saves the spinner value, at least 1.
			int hour = 0;
			if (chkAutoCleaning.getState())
				hour = hourSpinner.getNum();
			DmPhysicalView.server(context).dmPhysicalQuery.setAutoCleanTime(hour);
		}

		super.actionPerformed(evt);
	}

	public void destroy()
	{
		Debug.out(1073741824,getClass().getName()+" destory(): Called");

		context = null;
		chkAutoCleaning = null;
		hourSpinner=null;
		super.destroy();
		removeAll();
		dispose();
	}
}
