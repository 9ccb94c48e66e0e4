/*
 * Base dialog with up to three buttons, OK, Cancel and Help in that order, below a content panel
 * that subclasses fill through add. Constructing it disables the parent frame and shows a wait
 * cursor; closing the window, or by default pressing any button, re-enables the frame and disposes
 * the dialog. Each button carries its 1-based number as its action command, which getButtonNo
 * reads back, and subclasses register components with addTabSeq and then call setTabSeq to apply
 * the focus order.
 */
package cai.arcserve.admin;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventListener;
import java.util.Vector;

public class AdmDlgNButton extends Dialog implements ActionListener
{
	protected static final int BUTTON_OK = 1;
	protected static final int BUTTON_CANCEL = 2;
	protected static final int BUTTON_HELP = 3;

    Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	
	Button [] arrayButton;
	int numButton;
	Frame parent;
	/**
	 * Labels are read once when the class loads and are indexed by button position.
	 */
	static String [] sa = new String[3];
    FormPanel basePanel;
	Vector tabSeq;
 	
	static
	{
	    sa[0] = StringMan.getString("OK");
	    sa[1] = StringMan.getString("Cancel");
	    sa[2] = StringMan.getString("Help");
    }
    public AdmDlgNButton(Frame parent, String title, boolean modal, int nButton, String[] names, Image[] images)
    {
		super(parent, title, modal);
	    this.parent = parent;

	    init(nButton);
	
		// ---- disable top frame
		disableTopFrame( );
		
	    addWindowListener(new WindowAdapter( ) {
	        public void windowClosing(WindowEvent e) {
				enableTopFrame( );
	   	        dispose( );
		}});
    }
    private void init(int nButton)
    {
        setLayout(new BorderLayout(15, 0));
        setBackground(Color.lightGray);
		
        basePanel = new FormPanel( );
        tabSeq = new Vector( );
        basePanel.setLayout(new BorderLayout( ));


		Panel pbutton = new Panel( );
		pbutton.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));


		// At most three buttons, since sa holds three labels.
		if(nButton > 3)
			nButton = 3;
		numButton = nButton;

		arrayButton = new Button[nButton];
		
		for(int i = 0; i < nButton; i++)
		{
			arrayButton[i] = new Button(sa[i]);
			arrayButton[i].setFont(theDialogFont);
			// Action commands run from "1" to "3", matching BUTTON_OK, BUTTON_CANCEL and
			// BUTTON_HELP.
			arrayButton[i].setActionCommand(String.valueOf(i+1));
			arrayButton[i].addActionListener(this);
		}

		pbutton.add(CheyUtil.createButtonPanel(arrayButton));

		basePanel.add("South", pbutton);
		// Uses Dialog's add, because this class's add routes into basePanel.
		super.add("Center", basePanel);

        pack( );
    }
    public void enableButton(int buttonNo)
    {
        // Numbers are 1-based; zero or a negative number is ignored.
        if(buttonNo > 0 && arrayButton[buttonNo-1] != null)
			arrayButton[buttonNo-1].setEnabled(true);
    }
    public void disableButton(int buttonNo)
    {
	    if(buttonNo > 0 && arrayButton[buttonNo-1] != null)
			arrayButton[buttonNo-1].setEnabled(false);
    }
    public void setButtonFocus(int buttonNo)
    {
	    if(buttonNo > 0 && arrayButton[buttonNo-1] != null)
			arrayButton[buttonNo-1].requestFocus( );
    }
    public void actionPerformed(ActionEvent evt)
    {
        enableTopFrame( );
	    setVisible(false);
	    dispose( );
    }
	public int getButtonNo(ActionEvent evt)
	{
		int buttonNo = -1;
		try
		{
			// Returns -1 when the command is not a number.
			buttonNo = Integer.parseInt(evt.getActionCommand( ));
		} 
		catch(NumberFormatException ex){}
		return buttonNo;
	}
    /**
     * Content from subclasses lands in basePanel, whose South area holds the buttons.
     */
    public Component add(String label, Component comp)
    {
        return basePanel.add(label, comp);
    }
    public void addTabSeq(Component comp)
    {
        tabSeq.addElement(comp);
    }
    /**
     * Call this after adding the content components so the buttons come last in the tab order.
     */
    public void addButtonTabSeq( )
    {
        for(int i = 0; i< this.numButton; i++)
			addTabSeq(arrayButton[i]);
    }
    public void setTabSeq( )
    {
        basePanel.setTabSequence(tabSeq);
    }
   	private void disableTopFrame( )
   	{
       	parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
       	parent.setEnabled(false);
   	}
   	final void enableTopFrame( )
   	{
       	parent.setEnabled(true);
       	parent.setCursor(Cursor.getDefaultCursor( ));
   	}
   	public void destroy( )
   	{
       	try{
           	// The WindowListener class is looked up once and cached in windowListenerClass; each
           	// registered window listener is removed, and any failure is printed without stopping
           	// the rest of the cleanup.
           	EventListener el[] = getListeners((windowListenerClass == null) ? (windowListenerClass = classForName("java.awt.event.WindowListener")) : windowListenerClass);
           	for(int i=0;i<el.length;i++)
               	removeWindowListener((WindowListener)el[i]);
	   	} catch(Exception ex) { ex.printStackTrace( ); }

	   	theDialogFont = null;
	   	for(int i=0;i<arrayButton.length;i++){
		   	arrayButton[i].removeActionListener(this);
		   	arrayButton[i] = null;
	}
	   	arrayButton = null;

       	parent = null;

       	basePanel.removeAll( );
       	basePanel = null;

       	tabSeq.clear( );
       	tabSeq = null;
   	}

   	static Class classForName(String s)
   	{
       	try {
          	return Class.forName(s);
       	} catch(ClassNotFoundException ex) {
          	// A missing class becomes an unchecked error, so callers need no checked exception
          	// handling.
          	throw new NoClassDefFoundError(ex.getMessage( ));
       	}
   	}

   	static Class windowListenerClass;
}
