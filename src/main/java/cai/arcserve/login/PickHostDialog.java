/*
 * Lets the user pick a default host from a list of names. OK hides the window and sends the applet
 * an ObjectEvent whose Vector holds the code 2 and the selected name. Cancel sends only the code 3
 * and then re-enables the login button. Help opens a document while the window stays open. Focus
 * requests on the frame are redirected to the host list.
 */
package cai.arcserve.login;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PickHostDialog
	extends Frame
	implements ActionListener, FocusListener
{
	private boolean isPopupedUp = false;
	SharedApplet theSharedApplet;
	List theHostList;
	Vector theHostVec;
	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;
	FormPanel theBasePanel;
	Vector    theTabSeq = new Vector();

	/**
	 * Every element of hostVec must be a String, since init casts each one when filling the list.
	 */
	public PickHostDialog(SharedApplet parent, String title, boolean modal, Vector hostVec)
	{
		super(title);
		init(parent, hostVec);
	}

	private void init(SharedApplet parent, Vector hostVec)
	{
		Font fontD = GlobalSetting.getFont();

		Debug.out(999, "PickHostDialog::init() called");
		theSharedApplet = parent;
		theHostVec = hostVec;

		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());
		this.setLayout(new BorderLayout());
		this.add("Center", theBasePanel);
			
		setBackground(Color.lightGray);
		GridBagLayout gb;
		GridBagConstraints gm;
		Panel p;

		gb = new GridBagLayout();
		gm = new GridBagConstraints();
		p = new Panel();
 		p.setLayout(gb);
 		gm.fill = GridBagConstraints.BOTH;
 		gm.anchor = GridBagConstraints.WEST;
 		gm.gridheight  = 1;
 		gm.weightx = 1;
 		gm.weighty = 0;
 		gm.insets = new Insets(0, 5, 0, 5);

		gm.weightx = 1;
		gm.gridwidth = GridBagConstraints.REMAINDER;	
		Label ml;
		ml = new Label(CommonString.getString("SELECT_DEFAULT_HOST"), Label.LEFT);
		ml.setFont(fontD);
		gb.setConstraints(ml, gm);
		p.add(ml);
		
 		// weighty 1 lets the list take any extra height when the window grows, while the label
 		// above stays at its natural height.
 		gm.weightx = 1;
 		gm.weighty = 1;
 		gm.gridwidth = GridBagConstraints.REMAINDER;	

		// Shows five rows and allows only a single selection.
		theHostList = new List(5, false);
		theHostList.setFont(fontD);
  		gb.setConstraints(theHostList, gm);
  		p.add(theHostList);
  		for (int i = 0; i < theHostVec.size(); i++)
  			theHostList.add((String)(theHostVec.elementAt(i)));
  		// The first host starts out selected, so OK returns a name without any click when the list
  		// is not empty.
  		theHostList.select(0);
  		// A double-click or Enter on the list only moves focus to OK; it does not confirm.
  		theHostList.addActionListener(this);
  		
		// keeps room for three buttons of the standard size
		Panel buttonPanel = new Panel() {
			// The height is at least one button and the width at least three buttons with gaps
			// plus 10. For example, buttons 80 wide with a gap of 5 give 3*(80+5)+10 = 265.
			public Dimension getPreferredSize()
			{
				Dimension size = super.getPreferredSize();
				if (size.height < GlobalSetting.getButtonSize().height)
					size.height = GlobalSetting.getButtonSize().height;
				int w = 3 * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap()) + 10;
				if (size.width < w)
					size.width = w;
				return size;
			}
		};
		// One row of three equal cells; the horizontal gap is twice the standard button gap.
		buttonPanel.setLayout(new GridLayout(1, 3, 2*GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
		theOKButton = new Button(CommonString.getString("OK"));
		theOKButton.setFont(fontD);
		theOKButton.addActionListener(this);
		theCancelButton = new Button(CommonString.getString("CANCEL"));
		theCancelButton.setFont(fontD);
		theCancelButton.addActionListener(this);

		theHelpButton = new Button(CommonString.getString("HELP"));
		theHelpButton.setFont(fontD);
		theHelpButton.addActionListener(this);

		buttonPanel.add(theOKButton);
		buttonPanel.add(theCancelButton);
		buttonPanel.add(theHelpButton);
	
		theTabSeq.addElement(theHostList);
		theTabSeq.addElement(theOKButton);
		theTabSeq.addElement(theCancelButton);
		theTabSeq.addElement(theHelpButton); 

		Panel jb = new Panel();
		jb.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		jb.add(buttonPanel);
 		theBasePanel.add("Center", p);
 		theBasePanel.add("South", jb);
 		theBasePanel.setTabSequence(theTabSeq);
		pack();
		setSize(getPreferredSize());
		// Lets focusGained redirect focus that lands on the frame itself.
		addFocusListener(this);

		// Closing from the window frame hides the window without disposing it and sends no event;
		// it only re-enables the login button.
		this.addWindowListener(new WindowAdapter()
		{ 
			 public void windowClosing(WindowEvent e) 
			 {
				setVisible(false);
				theSharedApplet.enableLoginButton();
			 } 
	     } );

		Debug.out(999, "PickHostDialog init() finished");
	}

    /**
     * Calls the superclass directly, so the resize and the list focus in the setVisible override
     * are skipped; toFront then raises the window.
     */
    public void popupWindow()
    {
    	super.setVisible(true);
		this.toFront();
    }

	/**
	 * Showing recomputes the size each time, so a host list changed since the last showing is laid
	 * out again.
	 */
	public void setVisible(boolean b)
	{
		if (b == true)
		{
			Debug.out(888,  "PickHostDialog::show() called");
			setSize(getPreferredSize());
			super.show();
			theHostList.requestFocus();
		}
		else
		{
			super.setVisible(b);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Vector outputParamVec = new Vector(2);
		Object o = e.getSource();
		final int OK = 0x2;
		final int CANCEL = 0x3;

		if (o == theHostList)
		{
			theOKButton.requestFocus();
		}
		else if (o == theOKButton)
		{
			Debug.out(888,  "PickHostDialog::action() -> OK selected");
			setVisible(false);
			// getSelectedItem returns null when nothing is selected, so the second element may be
			// null.
			outputParamVec.addElement(new Integer(OK));
			outputParamVec.addElement(theHostList.getSelectedItem());
			// Only Cancel re-enables the login button here.
			theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, outputParamVec));
		}
		else if (o == theCancelButton)
		{
			setVisible(false);
			// The cancel Vector holds only the code, and the event goes out before the login
			// button is re-enabled.
			outputParamVec.addElement(new Integer(CANCEL));
			theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, outputParamVec));
			theSharedApplet.enableLoginButton();
		}
		else if (o == theHelpButton)
		{
			// The help document is keyed by this class's full name with "0"; the window stays
			// open.
			Debug.out(888,  "PickHostDialog::action() -> Clicked on Help Button");
			// run help
			theSharedApplet.theMainHelpDir.showDocument(getClass().getName(), "0");
		}
	}
	public void requestFocus()
	{
		theHostList.requestFocus();
	}

	public void focusGained(FocusEvent e)
	{
		Object o = e.getSource();
		if (o == this)
			theHostList.requestFocus();
	}
	public void focusLost(FocusEvent e)
	{}
	/**
	 * The first item is selected first, then each later match overrides it, so the last match
	 * wins. For items [a,b,a] and host "a", index 2 ends up selected; with no match, index 0 stays
	 * selected.
	 */
	public void setHost(String host)
	{
		theHostList.select(0);
		String[] items = theHostList.getItems();
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].equals(host))
				theHostList.select(i);
		}
	}
}
