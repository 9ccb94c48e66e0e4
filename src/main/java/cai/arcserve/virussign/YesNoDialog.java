/*
 * Shows a small AWT message dialog with an icon chosen from the message type, a text label and
 * buttons for that type, and records the pressed choice in theReturnCode as YES, NO or CANCEL.
 * Warning and error messages get a single OK button, which reports YES; question messages get Yes
 * and No. Each button handler and the title-bar close hide the dialog, set the code and call
 * notifyOther, so a thread blocked in waitHere resumes and can read the code. Callers build it,
 * then pack, place and show it, as the top frame does for its warnings.
 */
package cai.arcserve.virussign;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 *	YesNoDialog, like MessageBox in Windows
**/
public class YesNoDialog extends Dialog
{
    /* return codes */
	public static final int YES = 1;
	public static final int NO = 2;
	public static final int CANCEL = 3;

    /**
     * Set only when the parent frame is a VirusSignatureTopFrame, otherwise null.
     */
    VirusSignatureTopFrame theTopFrame;
    Vector theClipboard;
    boolean isDisableTopFrame = false;

    Image theImage = null;
	FormPanel theFormPanel;
	/**
	 * Buttons in the order they are added, handed to the FormPanel as its tab order.
	 */
	Vector theTabSeq = new Vector();

	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;

	// for the question type, yes and no buttons are shown
	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;
	Button theHelpButton;


    /**
     * Both are set by every constructor before init runs; init reads msg_type to choose the image
     * and the buttons.
     */
    int operation = -1;
	int msg_type = -1;

	//Results
	public int theReturnCode = CANCEL;

	/**
	 * Returned by getInsets: 20 pixels top and bottom, 10 left and right.
	 */
	static final Insets theDialogInsets = new Insets(20, 10, 20, 10);

	public YesNoDialog(JFrame parent,String baseTitle,boolean modal,int operation,int type)
    {
        // Builds the dialog with an empty message; setVisible(String) can supply the text later.
        this(parent,baseTitle,modal,"",operation,type);
        this.operation = operation;
        this.msg_type = type;
        theTopFrame = parent instanceof VirusSignatureTopFrame ? (VirusSignatureTopFrame)parent : null;
    }
	public YesNoDialog(JFrame parent,String baseTitle,boolean modal,String insertStr,int operation,int type)
    {
    	super(parent,baseTitle,false);
    	// The instanceof check keeps a plain JFrame parent, such as the hidden frame used by the
    	// top frame's run(), from being cast.
    	theTopFrame = parent instanceof VirusSignatureTopFrame ? (VirusSignatureTopFrame)parent : null;
    	this.operation = operation;
        this.msg_type = type;
    	init(insertStr);
    }
    public YesNoDialog(JFrame parent,String baseTitle,boolean modal,String insertStr,boolean disableTopFrame,int operation,int type)
    {
    	super(parent,baseTitle,modal);
    	this.operation = operation;
    	this.msg_type = type;
    	theTopFrame = parent instanceof VirusSignatureTopFrame ? (VirusSignatureTopFrame)parent : null;
    	// init(String, boolean) stores the flag, then the shared init(String) builds the contents.
    	init(insertStr,disableTopFrame);
    }
    private void init(String insertStr, boolean disableTopFrame)
    {
		this.isDisableTopFrame = disableTopFrame;
    	init(insertStr);
    }

	private void init(String insertStr)
    {
		Font theFont;
		theFont = VirusSignatureUtil.theDialogFont;
		this.theFormPanel = new FormPanel();
		this.theFormPanel.setLayout( new BorderLayout() );
		Debug.out( 999, "YesNoDialog::init() called" );
        this.setLayout( new BorderLayout() );
		this.add("Center", this.theFormPanel  );
        // The same layout instance holds the constraints for tPanel's icon and label.
        MyGridBagLayout mygbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Panel tPanel = new Panel();
		tPanel.setLayout( mygbl );
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        // The 25-pixel top inset spaces the icon and message from the top of the dialog.
        gbc.insets = new Insets( 25, 5, 0, 5);
        Panel questPanel = new Panel();
        questPanel.setLayout( mygbl );



		// set image
	    if( msg_type == VirusSignApp.MSG_WARNING )
	        theImage = VirusSignApp.warningImage;
	    if( msg_type == VirusSignApp.MSG_ERROR )
	        theImage = VirusSignApp.nowayImage;
	    if( msg_type == VirusSignApp.MSG_QUESTION )
	        theImage = VirusSignApp.questionImage;

		// With an unrecognised type theImage stays null and no icon cell is added, so the label
		// starts the row; no button branch below matches either, leaving only the title-bar close,
		// which answers CANCEL.
		if( theImage != null )
		{
			this.theImageCanvas = new ImageCanvas(theImage);
		    gbc.fill = GridBagConstraints.BOTH;
		    mygbl.setConstraints( this.theImageCanvas, gbc );
			tPanel.add( this.theImageCanvas );
		}
	    this.theWMLabel = new WMLabel( insertStr );
	    theWMLabel.setFont( theFont );
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.anchor = GridBagConstraints.WEST;
	    // REMAINDER ends the row after the label, so the icon and the message share one row.
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    mygbl.setConstraints( this.theWMLabel, gbc );
		tPanel.add( theWMLabel );
		// icon on the left, message on the right

		//set button panel, then font to button,add to panel,
		Panel tButtonPanel = new Panel();
		// Button cells take their size and gaps from GlobalSetting.
		tButtonPanel.setLayout(new FixedSizeLayout(0, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height,GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
		// add the action listener
		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		if( msg_type == VirusSignApp.MSG_WARNING )
		{
			// The OK button is stored as theYesButton, so its click reports YES.
			this.theYesButton = new Button(VirusSignApp.getString("IDS_BUTTON_OK"));
			this.theYesButton.setFont( theFont );
			this.theImage = VirusSignApp.warningImage;
			tButtonPanel.add(theYesButton);
			this.theTabSeq.addElement( this.theYesButton );
			this.theYesButton.addActionListener( theActionEventHandler);
		}
		if( msg_type == VirusSignApp.MSG_ERROR )
		{
			this.theYesButton = new Button(VirusSignApp.getString("IDS_BUTTON_OK"));
			this.theYesButton.setFont( theFont );
			this.theImage = VirusSignApp.nowayImage;
			tButtonPanel.add(theYesButton);
			this.theTabSeq.addElement( this.theYesButton );
			this.theYesButton.addActionListener( theActionEventHandler);
		}
		if( msg_type == VirusSignApp.MSG_QUESTION )
		{
			this.theYesButton = new Button(VirusSignApp.getString("IDS_YES"));
			this.theYesButton.setFont( theFont );
			this.theNoButton = new Button(VirusSignApp.getString("IDS_NO"));
			this.theNoButton.setFont( theFont );
			this.theCancelButton = new Button(VirusSignApp.getString("IDS_BUTTON_CANCEL"));
			this.theCancelButton.setFont( theFont );
			this.theHelpButton = new Button(VirusSignApp.getString("IDS_BUTTON_HELP"));
			this.theHelpButton.setFont( theFont );

			this.theImage = VirusSignApp.questionImage;
			// Yes comes before No in both the panel and the tab order.
			tButtonPanel.add(theYesButton);
			tButtonPanel.add(theNoButton);
			this.theTabSeq.addElement( theYesButton );
			this.theTabSeq.addElement( theNoButton);
			this.theYesButton.addActionListener( theActionEventHandler );
			this.theNoButton.addActionListener( theActionEventHandler);
		}

		// big panels
		Panel theButtonPanel = new Panel();

		Insets buttonInsets = new Insets(10, 5, 10, 5);
		// The button row gets 10 pixels above and below and 5 at the sides.
		theButtonPanel.setLayout( new PillarLayout(buttonInsets ));

		theButtonPanel.add( tButtonPanel );

		// add different info messages
		this.theFormPanel.add("Center",tPanel);
		this.theFormPanel.add( "South", theButtonPanel);

		this.theFormPanel.setTabSequence(theTabSeq);

		// This initial size is replaced anyway, because setVisible packs again on every call.
		this.setSize( this.getPreferredSize() );
		this.addWindowListener( new WindowEventHandler(this) );
		Debug.out(888,"YesNoDialog init() finished");
   }

	public void setOperation( int tOperation)
	{
		this.operation = tOperation;
	}


	public void setVisible( String labelText )
	{
		// The label must already exist, so this works only after a constructor has run init.
		this.theWMLabel.setText(labelText);
		this.setVisible(true);
		return;
	}
	public void setVisible( boolean status )
	{
	    // Packs before each show or hide, so the size follows label changes made through
	    // setVisible(String).
	    this.pack();
		super.setVisible(status);
		return;
	}

    // Return the insets for the dialog
    public final Insets getInsets()
    {
        // Fixed padding inside the dialog border for every instance; the method is final, so
        // subclasses cannot change it.
        return theDialogInsets;
    }


    public final synchronized void waitHere()
    {
        try
        {
            // Blocks the calling thread until notifyOther wakes it; an interrupt also ends the
            // wait and leaves theReturnCode unchanged. notify does not queue, so the thread must
            // already be waiting when the choice is made.
            wait();
        }catch ( InterruptedException e)
        {
        }
    }
    public synchronized void notifyOther()
    {
		// Wakes one thread waiting in waitHere; with none waiting it has no effect.
		notify();
        return;
    }

    class ActionEventHandler implements ActionListener
	{
	    public void actionPerformed( ActionEvent e)
	    {
			// Each branch sets the code before notifying, and both calls synchronize on the
			// dialog, so the woken thread reads the final code.
			if( e.getSource() == theYesButton )
			{
				Debug.out( 888, "YesNoDialog::action() -> Yes selected" );
				setVisible( false );
				theReturnCode = YES;
                notifyOther();
			}
			else
		    if( e.getSource() == theNoButton )
			{
				Debug.out( 888, "YesNoDialog::action() -> No selected" );
				setVisible( false );
				theReturnCode = NO;
				notifyOther();
			}
			else
			if( e.getSource() == theCancelButton )
			{
				Debug.out( 888, "YesNoDialog::action() -> Cancel selected" );
				setVisible( false );
				theReturnCode = CANCEL;
				notifyOther();
			}
	    }
	}
	/**
	 * Static nested class, so it keeps the dialog in an explicit owner field.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private final YesNoDialog owner;

		WindowEventHandler( YesNoDialog owner )
		{
		    this.owner = owner;
		}
		public void windowClosing( WindowEvent e )
		{
		    Debug.out( 888, "YesNoDialog::windowClosing() called" );
		    // A title-bar close answers CANCEL through the same hide, set and notify steps as the
		    // buttons.
		    this.owner.setVisible( false);
		    owner.theReturnCode = CANCEL;
			owner.notifyOther();
		}
		public void windowClosed( WindowEvent e )
		{
			Debug.out( 888, "YesNoDialog::windowClosed() called" );
			return;
		}
	}
}
