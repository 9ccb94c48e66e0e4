/*
 * Builds a question dialog with an optional icon, a message label, and Yes, No and optionally
 * Cancel buttons, and reports the pressed button through theReturnCode. Each button handler and
 * the window-closing handler set the code, hide the dialog, re-enable the top frame when that
 * option is on, and call notifyOther to wake a thread blocked in waitHere. setVisible is
 * overridden so that every show or hide can toggle the top frame, repack and recentre.
 * setVisible(String) replaces the message first. destroy clears references and button listeners
 * once the dialog is finished with.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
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
import java.util.EventListener;
import java.util.Vector;

public class YesNoDialog extends Dialog 
{
    /**
     * These values are stored in theReturnCode. CANCEL is also the starting value, so a dialog
     * that is never answered reports CANCEL.
     */
    public final static int YES = 1;
    public final static int NO  = 2;
    public final static int CANCEL  = 3;

    ManagerData theManagerData;
    Frame       theTopFrame;
    Vector      theClipboard;
    /**
     * When true, the top frame is disabled while the dialog shows and re-enabled when it hides.
     * Only init(String,ManagerData,boolean) sets it.
     */
    boolean     isDisableTopFrame = false;

    /**
     * Loaded once for the class. When it is null the dialog has no icon, and the label takes the
     * first cell of the row.
     */
    final static Image  theImage = MediaServer.server.quickImage("question.gif");

    FormPanel   theFormPanel;
    Vector      theTabSeq = new Vector();

    ImageCanvas theImageCanvas;
    WMLabel     theWMLabel;

    Button      theYesButton;
    Button      theNoButton;
    Button      theCancelButton;
    Button      theHelpButton;
    /**
     * init reads this when it builds the button row, so it has to be set before init runs.
     */
    boolean     showCancel = true;

    public int theReturnCode = YesNoDialog.CANCEL;

    /**
     * getInsets returns this one shared instance for every dialog, so callers must not change it.
     */
    final static Insets theDialogInsets = new Insets(20,10,20,10);


    public YesNoDialog(Frame frame, String title, boolean modal, ManagerData data)
    {
        // Delegates with an empty message. setVisible(String) can supply the text later.
        this(frame,title,modal,"",data);
    }


    public YesNoDialog( Frame frame, String title, boolean modal, String label,
                        ManagerData data)
    {
        super(frame,title,modal);
        init(label,data);
    }


    public YesNoDialog( Frame frame, String title, boolean modal, String label,
                        ManagerData data,boolean disableTopFrame)
    {
        super(frame,title,modal);
        init(label,data,disableTopFrame);
    }


    public YesNoDialog( Frame frame, String title, boolean modal, String label,
                        ManagerData data,boolean disableTopFrame, boolean showCancel)
    {
        super(frame,title,modal);
        // Assigned before init because init decides from it whether Cancel is added. Field
        // initializers have already run once super returns, so the default true does not overwrite
        // this value.
        this.showCancel = showCancel;
        init(label,data,disableTopFrame);
    }


    private void init(String label,ManagerData data,boolean disableTopFrame)
    {
        isDisableTopFrame = disableTopFrame;
        init(label,data);
    }


    private void init(String label, ManagerData data)
    {
        Font f = new Font("Dialog",Font.PLAIN,12);

        theManagerData = data;
        // data must not be null. The top frame taken from it is used later for centring and, when
        // the option is on, for disabling and enabling.
        theTopFrame = theManagerData.getTopFrame();
        theClipboard= theManagerData.getClipboard();

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        Debug.out(999,"YesNoDialog::init() called");
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER,theFormPanel);

        setBackground(Color.lightGray);

        MyGridBagLayout mgbl = new MyGridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Panel gbp = new Panel();
        gbp.setLayout(mgbl);

		c.fill      = GridBagConstraints.NONE;
		c.anchor    = GridBagConstraints.WEST;
		c.gridheight= 1;
		c.weightx   = 1.0;    
		c.weighty   = 0.0;    
		c.gridwidth = 1;   
		// The 25-pixel top inset pushes both the icon and the label down from the top of the
		// content area.
		c.insets = new Insets(25,5,0,5);

        Panel lgbp = new Panel();
        lgbp.setLayout(mgbl);

		//==================================================================
		//==================================================================
		// Adding image if available

		if(theImage != null)
		{
			theImageCanvas = new ImageCanvas(theImage);
			// The constraints object is shared, so fill is switched to BOTH for the icon here and
			// set to HORIZONTAL again before the label.
			c.fill      = GridBagConstraints.BOTH;
			mgbl.setConstraints(theImageCanvas,c);
			gbp.add(theImageCanvas);
		}

		theWMLabel = new WMLabel(label);
        theWMLabel.setFont(f);

		c.fill      = GridBagConstraints.HORIZONTAL;
		c.anchor    = GridBagConstraints.WEST;
		// REMAINDER makes the label the last cell of its row, placed to the right of the icon when
		// there is one.
		c.gridwidth = GridBagConstraints.REMAINDER;
		mgbl.setConstraints(theWMLabel,c);
		gbp.add(theWMLabel);

        //=================================================================
        //=================================================================
        // Setting up buttons

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout( new FixedSizeLayout(
                                    0,
                                    GlobalSetting.getButtonSize().width, 
                                    GlobalSetting.getButtonSize().height,
                                    GlobalSetting.getButtonGap(),
                                    GlobalSetting.getButtonGap()
                                    )
                             );
        theYesButton = new Button(StringSet.getString("Yes"));
        theYesButton.setFont(f); 
        theNoButton  = new Button(StringSet.getString("No"));
        theNoButton.setFont(f); 
        theCancelButton = new Button(StringSet.getString("Cancel"));
        theCancelButton.setFont(f); 
        theHelpButton = new Button(StringSet.getString("Help"));
        theHelpButton.setFont(f); 
        buttonPanel.add(theYesButton);
        buttonPanel.add(theNoButton);
        // When showCancel is false, only Yes and No are added to the button row.
        if(showCancel) buttonPanel.add(theCancelButton);

        // The buttons are listed in Yes, No, Cancel, Help order, and this Vector is handed to the
        // form panel through setTabSequence.
        theTabSeq.addElement(theYesButton);
        theTabSeq.addElement(theNoButton);
        theTabSeq.addElement(theCancelButton);
        theTabSeq.addElement(theHelpButton);
        
        Panel buttonPillarPanel = new Panel();
        buttonPillarPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
        buttonPillarPanel.add(buttonPanel);
        //================================================================
        //================================================================
        // Assemble dialog

        theFormPanel.add(BorderLayout.CENTER,gbp);
        theFormPanel.add(BorderLayout.SOUTH,buttonPillarPanel);
        theFormPanel.setTabSequence(theTabSeq);

        //================================================================
        //================================================================
        // Sizing the dialog

        setSize(getPreferredSize());

        //================================================================
        //================================================================
        // Event listeners

        addWindowListener(new WindowEventHandler(this));

        // One handler serves all three buttons and tells them apart by the event source.
        ActionEventHandler aeh = new ActionEventHandler();
        theYesButton.addActionListener(aeh);
        theNoButton.addActionListener(aeh);
        theCancelButton.addActionListener(aeh);

        Debug.out(888,"YesNoDialog init() finished");
    }


    public void setVisible(String aStr)
    {
        theWMLabel.setText(aStr);
        setVisible(true);
    }


    /**
     * Every call, including setVisible(false), passes through here. When requested it disables the
     * top frame on show and re-enables it on hide, then repacks and recentres, so a label changed by setVisible(String) gets a
     * fitting size.
     */
    public void setVisible(boolean   flag)
    {
        if (isDisableTopFrame)
        {
            // Showing (flag true) disables the frame and hiding enables it. With the option off,
            // the frame's enabled state is left alone.
            theTopFrame.setEnabled(!flag);
        }

        pack();
        CheyUtil.centerWindow(this,theTopFrame);
        setResizable(false);

        super.setVisible(flag);
    }


    public final Insets getInsets()
    {
        return theDialogInsets;
    }


    /**
     * Blocks the calling thread on this dialog's monitor until notifyOther runs. notify wakes only
     * a thread that is already waiting, so a button pressed before waitHere is entered does not
     * release a later call. An interrupt ends the wait silently, in which case theReturnCode may
     * still hold its starting CANCEL.
     */
    public final synchronized void waitHere()
    {
        try
        {
            wait();
        }
        catch(InterruptedException e)
        {
        }
    }

    public synchronized void notifyOther()
    {
        // synchronized is needed because notify throws IllegalMonitorStateException unless the
        // caller holds this dialog's monitor. It wakes at most one thread waiting in waitHere.
        this.notify();
    }


    /**
     * Drops references and listeners. Fields are null afterwards, so the dialog must not be shown
     * or clicked again. It drops the reference to the Vector obtained from getClipboard() without
     * altering its contents.
     */
    public void destroy()
    {
        java.util.EventListener tmpEventListener[];

        theManagerData = null;
        theTopFrame = null;

        if (theClipboard != null)
        {
            theClipboard = null;
        }

        if (theFormPanel != null)
        {
            // Removing the form panel's children detaches the centre and button panels, and with
            // them the icon, the label and the buttons.
            theFormPanel.removeAll();                        
            theFormPanel = null;
        }

        if (theTabSeq != null)
        {
            theTabSeq.clear();
            theTabSeq = null;
        }

        theImageCanvas = null;
        theWMLabel = null;

        // remove listeners from elements
        if (theYesButton != null)
        {            
            // Removes every ActionListener registered on the button, including the shared
            // ActionEventHandler. Nulling the array slots only clears this local array.
            tmpEventListener = theYesButton.getListeners(ActionListener.class);
            for (int i=0; i < tmpEventListener.length ; i++)
            {
                theYesButton.removeActionListener((ActionListener)tmpEventListener[i]);
                tmpEventListener[i] = null;
            }
            tmpEventListener = null;
            theYesButton = null;
        }

        if (theNoButton != null)
        {
            tmpEventListener = theNoButton.getListeners(ActionListener.class);
            for (int i=0; i < tmpEventListener.length ; i++)
            {
                theNoButton.removeActionListener((ActionListener)tmpEventListener[i]);
                tmpEventListener[i] = null;
            }
            tmpEventListener = null;
            theNoButton = null;
        }

        if (theCancelButton != null)
        {
            tmpEventListener = theCancelButton.getListeners(ActionListener.class);
            for (int i=0; i < tmpEventListener.length ; i++)
            {
                theCancelButton.removeActionListener((ActionListener)tmpEventListener[i]);
                tmpEventListener[i] = null;
            }
            tmpEventListener = null;
            theCancelButton = null;
        }

        if (theHelpButton != null)
        {
            // init registers no listener on the Help button, so unless one is added elsewhere this
            // array is empty and the loop body never runs.
            tmpEventListener = theHelpButton.getListeners(ActionListener.class);
            for (int i=0; i < tmpEventListener.length ; i++)
            {
                theHelpButton.removeActionListener((ActionListener)tmpEventListener[i]);
                tmpEventListener[i] = null;
            }
            tmpEventListener = null;
            theHelpButton = null;
        }
    } // end of destroy()


    class ActionEventHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if(e.getSource() == theYesButton)
            {
                Debug.out(888,"YesNoDialog::action() -> Yes selected");
                // The code is set before hiding and notifying, so a thread woken from waitHere
                // reads YES.
                theReturnCode = YesNoDialog.YES;
                // Hiding goes through the overridden setVisible, which re-enables the top frame
                // when isDisableTopFrame is set. The frame is also re-enabled explicitly after
                // this call.
                setVisible(false);
                if (isDisableTopFrame)
                {
                    theTopFrame.setEnabled(true);
                }
                 
                notifyOther();
            }
            else if(e.getSource() == theNoButton)
            {
                Debug.out(888,"YesNoDialog::action() -> No selected");
                // Same sequence as Yes, reporting NO.
                theReturnCode = YesNoDialog.NO;
                setVisible(false);
                if (isDisableTopFrame)
                {
                    theTopFrame.setEnabled(true);
                }

                notifyOther();
            }
            else if(e.getSource() == theCancelButton)
            {
                Debug.out(888,"YesNoDialog::action() -> Cancel selected");
                // Same sequence as Yes, reporting CANCEL.
                theReturnCode = YesNoDialog.CANCEL;
                setVisible(false);
                if (isDisableTopFrame)
                {
                    theTopFrame.setEnabled(true);
                }

                notifyOther();
            }
        } // end of actionPerformed(ActionEvent)
    }


    /**
     * A static nested class that holds its dialog explicitly in owner instead of through an
     * enclosing instance.
     */
    static class WindowEventHandler extends WindowAdapter
    {
        private final YesNoDialog owner;

        WindowEventHandler(YesNoDialog dialog)
        {
            owner = dialog;
        }

        public void windowClosing(WindowEvent e)
        {
            Debug.out(888,"YesNoDialog::windowClosing() called");
            owner.setVisible(false);
            // Closing from the window frame counts as Cancel. The code is set before notifyOther,
            // so the woken thread reads CANCEL.
            owner.theReturnCode = YesNoDialog.CANCEL;
            if (owner.isDisableTopFrame)
            {
                owner.theTopFrame.setEnabled(true);
            }
            owner.notifyOther();
        }

        public void windowClosed(WindowEvent e)
        {
            // AWT sends windowClosed after the dialog is disposed, not on setVisible(false). The
            // handler then unregisters itself so that no further window events reach it.
            owner.removeWindowListener(this);

            Debug.out(888,"YesNoDialog::windowClosed() called");
        }
    }

}

// end of YesNoDialog.java
