/*
 * Shows a small non-modal progress dialog with a single button for cancelling a database report.
 * makeReport and getReport change the label text as the work moves through its stages. Pressing
 * the button hides and disposes the dialog and sets reportCancelled on the RPData, while close
 * hides and disposes it without setting the flag.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RPTDialog extends Dialog implements ActionListener
{
	BackEndManager  backEndManager;
    RPData			rpData;
    Button			CancelButton;
    WMLabel reminderL;

	public RPTDialog(Frame parentFrame, String title,
					 boolean flag, BackEndManager beManager, RPData rpData)
	{
		// The flag argument is not passed on; the dialog is always non-modal.
		super(parentFrame, title, false);

		this.backEndManager = beManager;
        this.rpData = rpData;

		init();
	}

	/**
	 * Fixed size, also used to work out the label width.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension (250, 120);
	}

	public void init()
	{
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

		CancelButton = new Button("Cancel reading the report");
		CancelButton.addActionListener(this);

		Panel bp = new Panel();
		bp.setLayout(new FixedSizeLayout(0, 200, 30, 5, 5));
		bp.add(CancelButton);

	    Panel buttonPanel = new Panel();
	    buttonPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
	    buttonPanel.add(bp);

	    reminderL = new WMLabel("Making database report ...");
	    reminderL.setFont(new Font("Dialog", Font.PLAIN, 12));
	    // The label is kept 20 pixels narrower than the dialog, so 230 pixels.
	    reminderL.setWidth(this.getPreferredSize().width-20);
	    Panel lp = new Panel();
	    lp.add(reminderL);

	    this.setLayout(new BorderLayout());
	    add("Center", lp);
	    add("South", buttonPanel);

	    // pack lays out the children, then the size is forced back to the fixed preferred size.
	    pack();
	    setSize(getPreferredSize());
	}

	public void actionPerformed(ActionEvent e)
	{
		 // The cancel button is the only action source registered here, so any action cancels.
		 cancel();
	}

	void makeReport()
	{
		reminderL.setText("Retrieving database report ...");
		reminderL.setWidth(this.getPreferredSize().width-20);
	}

	void getReport()
	{
		reminderL.setText("Sending database report to browser ...");
		reminderL.setWidth(this.getPreferredSize().width-20);
	}

	private void cancel()
	{
	    setVisible(false);
	    // The dialog stops no work itself; it only sets the flag on the RPData.
	    rpData.reportCancelled = true;
	    dispose();
	}

	void close()
	{
	    setVisible(false);
	    dispose();
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");

		backEndManager = null;
		rpData = null;

		if( CancelButton != null )
		{
			CancelButton.removeActionListener(this);
			CancelButton = null;
		}

		reminderL = null;

		removeAll();
		dispose();
	}
}
