/*
 * Shows a window asking whether to log off, with Yes and No buttons and an optional question icon
 * beside the message. Opening it disables the shared applet. Each close path (Yes, No or the
 * window's close box) hides and disposes the window, then re-enables the applet and its login
 * button when the applet is not null. Only Yes goes on to call the applet's logOff.
 */
package cai.arcserve.login;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class LogOffDialog
	extends Frame
	implements ActionListener
{		
	/* Various return status values */
	public static final int YES = 1;
	public static final int NO = 2;
	public static final int CANCEL = 3;

	/* theSharedApplet */
	SharedApplet theSharedApplet;

	/* The dialog */
	final static Image theImage = MediaServer.server.quickImage("question.gif");
	FormPanel theFormPanel;
	/**
	 * Tab order handed to the form panel; it holds Yes then No.
	 */
	Vector theTabSeq = new Vector();
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;
	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;

	/* Constructors etc. */
	public LogOffDialog(SharedApplet parent) 
	 { this(CommonString.getString("ARCserveName") + CommonString.getString("Log.Off"), CommonString.getString("All.Manager.Closed"), parent); }
	/**
	 * The message becomes the label text and the title becomes the frame title; init does all the
	 * building.
	 */
	public LogOffDialog(String title, String message, SharedApplet parent)
	{
		super(title);
		init(message, parent);
	}

	private void init(String message, SharedApplet parent)
	{
		Font fontD = new Font("Dialog", Font.PLAIN, 12);

		// May be null; every later use of the applet checks for that first.
		theSharedApplet = parent;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		this.setLayout(new BorderLayout());
		this.add("Center", theFormPanel);
			
		setBackground(Color.lightGray);
		MyGridBagLayout gb;
		GridBagConstraints gm;
		Panel p, tp;

		// Build my GridBagLayout
		gb = new MyGridBagLayout();
		gm = new GridBagConstraints();

		p = new Panel();
		p.setLayout(gb);

		// One constraints object is changed between components, so each later component must reset
		// whatever the earlier one set, such as the image's fill of BOTH.
		gm.fill = GridBagConstraints.NONE;
		gm.anchor = GridBagConstraints.WEST;
		gm.gridheight = 1;
		gm.weightx = 1;
		gm.weighty = 0;
		gm.gridwidth = 1;
		gm.insets = new Insets(10, 5, 0, 5);

		tp = new Panel();
		tp.setLayout(gb);

		// The image is loaded once for the class; when it is null no icon cell is added and the
		// label becomes the first cell.
		if (theImage != null)
		{
			theImageCanvas = new ImageCanvas(theImage);
			gm.fill = GridBagConstraints.BOTH;	
			gb.setConstraints(theImageCanvas, gm);
			p.add(theImageCanvas);
		}

		theWMLabel = new WMLabel(message);
		theWMLabel.setFont(fontD);
		gm.fill = GridBagConstraints.HORIZONTAL;
		gm.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row at the label, so it sits to the right of the icon.
		gm.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(theWMLabel, gm);
		p.add(theWMLabel);

		tp = new Panel();
		tp.setLayout(new FixedSizeLayout(
			0, 
			GlobalSetting.getButtonSize().width, 
			GlobalSetting.getButtonSize().height,
			GlobalSetting.getButtonGap(),
			GlobalSetting.getButtonGap()
			));

		theYesButton = new Button(CommonString.getString("YES"));
		theYesButton.setFont(fontD);
		theYesButton.addActionListener(this);

		theNoButton = new Button(CommonString.getString("NO"));
		theNoButton.setFont(fontD);
		theNoButton.addActionListener(this);

		tp.add(theYesButton);
		tp.add(theNoButton);

		theTabSeq.addElement(theYesButton);
		theTabSeq.addElement(theNoButton);

		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		buttonPanel.add(tp);

		theFormPanel.add("Center", p);
		theFormPanel.add("South", buttonPanel);
		theFormPanel.setTabSequence(theTabSeq);
		// pack lays out the components first, so the preferred size used next reflects the icon,
		// message and buttons.
		pack();
		setSize(getPreferredSize());

		// Closing from the window frame behaves like No: nothing is logged off.
		this.addWindowListener(new WindowAdapter()
		{ 
			 public void windowClosing(WindowEvent e) 
			 {
				setVisible(false);
				dispose();
				if (theSharedApplet != null)
				{
					theSharedApplet.setEnabled(true);
					theSharedApplet.enableLoginButton();
				}
			 } 
	     } );
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			// The applet stays disabled until one of the close paths calls setEnabled(true).
			if (theSharedApplet != null)
				theSharedApplet.setEnabled(false);
			super.setVisible(b);
			// Focus is requested only after the frame is shown, and it starts on No, the choice
			// that keeps the session.
			theNoButton.requestFocus();
		}
		else
		{
			super.setVisible(b);
		}
	}
	public Dimension preferredSize1()
	{
		return new Dimension (300, 200);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if (o == theYesButton)
		{
			// The window is hidden and disposed before the applet is re-enabled, so it is gone
			// before logOff runs.
			setVisible(false);
			dispose();
			if (theSharedApplet != null)
			{
				theSharedApplet.setEnabled(true);
				theSharedApplet.enableLoginButton();
				// logOff runs after the login button is re-enabled, so it runs last.
				theSharedApplet.logOff();
			}
		}
		else if (o == theNoButton)
		{
			setVisible(false);
			dispose();
			if (theSharedApplet != null)
			{
				theSharedApplet.setEnabled(true);
				theSharedApplet.enableLoginButton();
			}
		}
	}
}
