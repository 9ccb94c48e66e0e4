/*
 * Builds an AWT form for open-file retry and file-sharing options and keeps a FileRetryData object
 * in step with it. init lays out two labeled groups. The retry group has two independent
 * checkboxes plus count and interval spinners, and the sharing group has four checkboxes that act
 * as radio buttons; init then registers the listeners. refresh takes a data object, copies its
 * values into the widgets and clears its dirty flag. After that, each user change is written
 * straight back into that same object and sets isDirty. refresh has to run before any user edit,
 * since the handlers write through theFileRetryData, which only refresh assigns.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Serves as an UpdatePanel and listens itself for text changes in the two spinner text fields;
 * item and action events go to the inner handler classes instead.
 */
public class FileRetryPanel extends Panel implements UpdatePanel, TextListener
{
    /**
     * Hands all construction to init; the widgets show their built-in defaults until refresh
     * supplies a data object.
     */
    public FileRetryPanel( ManagerData theData )
    {
        init( theData );
    }

    protected void init( ManagerData theData )
    {
        Debug.out(999, "FileRetryPanel::init() called");

        theManagerData = theData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout( new PillarLayout( 10 ) );
        

	Font theFont = new Font("Dialog", Font.PLAIN, 12);

        // Open File Retry
        GridBagLayout theGrid = new GridBagLayout();
        // One constraints object is reused for every widget in the retry group;
        // GridBagLayout.setConstraints stores a copy, so changing its fields between adds affects
        // only the widgets added later.
        GridBagConstraints theCon = new GridBagConstraints();
        theFileRetryPanel = new LabelPanel( StringSet.getString("Open.File.Retry") );
        theFileRetryPanel.setLayout( theGrid );
        theFileRetryPanel.setFont( theFont );

        theCon.fill = GridBagConstraints.NONE;
        theCon.anchor = GridBagConstraints.WEST;
	theCon.gridwidth = 1;
	theCon.gridheight = 1;
	theCon.weightx = 11.0;
	theCon.weighty = 0.0;
	// This overrides the gridwidth of 1 set just above, so each retry checkbox ends its row and
	// sits on a line of its own.
	theCon.gridwidth = GridBagConstraints.REMAINDER;

        theRetryImmediatelyCB = new Checkbox( StringSet.getString("Retry.Immediately") );
        theRetryImmediatelyCB.setFont( theFont );
	theGrid.setConstraints( theRetryImmediatelyCB, theCon );
	theFileRetryPanel.add( theRetryImmediatelyCB );
	theTabSeq.addElement( theRetryImmediatelyCB );

        theRetryAfterJobCB = new Checkbox( StringSet.getString("Retry.After.Session") );
        theRetryAfterJobCB.setFont( theFont );
	theGrid.setConstraints( theRetryAfterJobCB, theCon );
	theFileRetryPanel.add( theRetryAfterJobCB );
	theTabSeq.addElement( theRetryAfterJobCB );

	// A label and its spinner share a row: the label gets gridwidth 1 and weightx 1, and the
	// spinner ends the row with weightx 10, so extra width leans toward the spinner side.
	theCon.weightx = 1;
	theCon.gridwidth = 1;
        theNumberOfRetriesLabel = new Label( StringSet.getString("Number.of.Retries_") );
        theNumberOfRetriesLabel.setFont( theFont );
	theGrid.setConstraints( theNumberOfRetriesLabel, theCon );
	theFileRetryPanel.add( theNumberOfRetriesLabel );

	theCon.weightx = 10;
	theCon.gridwidth = GridBagConstraints.REMAINDER;
        theNumberOfRetriesNS = new cai.arcserve.common.NumSpinner( "5", 2 );
	// The count spinner accepts 1 to 99, and the interval spinner below uses the same range.
	theNumberOfRetriesNS.setMin( 1 );
	theNumberOfRetriesNS.setMax( 99 );
        // The inner text field is kept because textValueChanged compares event sources with it and
        // the tab sequence holds it rather than the spinner.
        theNumberOfRetriesTF = theNumberOfRetriesNS.getTextField();
        theNumberOfRetriesNS.setFont( theFont );
	theGrid.setConstraints( theNumberOfRetriesNS, theCon );
	theFileRetryPanel.add( theNumberOfRetriesNS );
	theTabSeq.addElement( theNumberOfRetriesTF );

	theCon.weightx = 1;
	theCon.gridwidth = 1;
        theRetryIntervalLabel = new Label( StringSet.getString("Retry.Interval(sec)_") );
        theRetryIntervalLabel.setFont( theFont );
	theGrid.setConstraints( theRetryIntervalLabel, theCon );
	theFileRetryPanel.add( theRetryIntervalLabel );

	theCon.weightx = 10;
	theCon.gridwidth = GridBagConstraints.REMAINDER;
        theRetryIntervalNS = new cai.arcserve.common.NumSpinner( "5", 2 );
	theRetryIntervalNS.setMin( 1 );
	theRetryIntervalNS.setMax( 99 );
        theRetryIntervalTF = theRetryIntervalNS.getTextField();
        theRetryIntervalNS.setFont( theFont );
	theGrid.setConstraints( theRetryIntervalNS, theCon );
	theFileRetryPanel.add( theRetryIntervalNS );
	theTabSeq.addElement( theRetryIntervalTF );

	// Retry count and interval stay disabled until a retry mode is chosen
	theNumberOfRetriesLabel.setEnabled( false );
	theNumberOfRetriesNS.setEnabled( false );
	theRetryIntervalLabel.setEnabled( false );
	theRetryIntervalNS.setEnabled( false );


        // File Sharing
        theFileSharingPanel = new LabelPanel( StringSet.getString("File.Sharing(Ms-DOS,.Windows.95,.and.Windows.NT") );

        GridBagLayout theSharingGrid = new GridBagLayout();
        GridBagConstraints theSharingCon = new GridBagConstraints();

        theFileSharingPanel.setFont( theFont );
        theFileSharingPanel.setLayout( theSharingGrid );

        theSharingCon.fill = GridBagConstraints.NONE;
        theSharingCon.anchor = GridBagConstraints.WEST;
	theSharingCon.gridheight = 1;
	theSharingCon.weightx = 1.0;
	theSharingCon.weighty = 0.0;
	theSharingCon.gridwidth = GridBagConstraints.REMAINDER;

	// The four sharing boxes share one CheckboxGroup, so turning one on turns the others off; Deny
	// None if Deny Write Fails starts selected until refresh picks the stored method.
	group = new CheckboxGroup();
        theFileSharingUseDNifDWFCB = new Checkbox( StringSet.getString("Use.Deny.None.if.Deny.Write.Fails") , group, true );
        theFileSharingUseDNifDWFCB.setFont(theFont);
	theSharingGrid.setConstraints(theFileSharingUseDNifDWFCB, theSharingCon);
	theFileSharingPanel.add( theFileSharingUseDNifDWFCB );
	theTabSeq.addElement( theFileSharingUseDNifDWFCB );

        theFileSharingUseLMifDWFCB = new Checkbox( StringSet.getString("Use.Lock.Mode.if.Deny.Write.Fails")  , group, false );
        theFileSharingUseLMifDWFCB.setFont(theFont);
	theSharingGrid.setConstraints(theFileSharingUseLMifDWFCB, theSharingCon);
	theFileSharingPanel.add( theFileSharingUseLMifDWFCB );
	theTabSeq.addElement( theFileSharingUseLMifDWFCB );

        theFileSharingUseDWCB = new Checkbox( StringSet.getString("Use.Deny.Write")  , group, false );
        theFileSharingUseDWCB.setFont(theFont);
	theSharingGrid.setConstraints(theFileSharingUseDWCB, theSharingCon);
	theFileSharingPanel.add( theFileSharingUseDWCB );
	theTabSeq.addElement( theFileSharingUseDWCB );

        theFileSharingUseDNCB = new Checkbox( StringSet.getString("Use.Deny.None")    , group, false );
        theFileSharingUseDNCB.setFont(theFont);
	theSharingGrid.setConstraints(theFileSharingUseDNCB, theSharingCon);
	theFileSharingPanel.add( theFileSharingUseDNCB );
	theTabSeq.addElement( theFileSharingUseDNCB );

	theFormPanel.add( theFileRetryPanel );

	theFormPanel.add( theFileSharingPanel );

	// Focus order follows the order of insertion into theTabSeq: the two retry boxes, the count
	// and interval fields, then the sharing boxes as added. theTabSeq already exists here because
	// field initializers run before the constructor body calls init.
	theFormPanel.setTabSequence(theTabSeq);

        setLayout(new AnchorLayout(2, new Insets( 10, 10, 10, 10 )));

	add( theFormPanel );

	// Register Event Handlers
	theNumberOfRetriesTF.addTextListener(this);
	theRetryIntervalTF.addTextListener(this);

	ItemEventHandler theItemListener = new ItemEventHandler();
	theRetryImmediatelyCB.addItemListener( theItemListener );
	theRetryAfterJobCB.addItemListener( theItemListener );
	theFileSharingUseDWCB.addItemListener( theItemListener );
	theFileSharingUseDNifDWFCB.addItemListener( theItemListener );
	theFileSharingUseLMifDWFCB.addItemListener( theItemListener );
	theFileSharingUseDNCB.addItemListener( theItemListener );

        ActionEventHandler theActionListener = new ActionEventHandler();
	theNumberOfRetriesNS.addActionListener( theActionListener );
	theRetryIntervalNS.addActionListener( theActionListener );

	Debug.out(999, "FileRetryPanel::init() finished");
    }

    // Members
    ManagerData theManagerData;
    LabelPanel theFileRetryPanel;
    FileRetryData theFileRetryData;
    LabelPanel theFileSharingPanel;

    Checkbox theRetryImmediatelyCB;
    Checkbox theRetryAfterJobCB;
    Label   theNumberOfRetriesLabel;
    Label   theRetryIntervalLabel;
    cai.arcserve.common.NumSpinner   theNumberOfRetriesNS;
    cai.arcserve.common.NumSpinner   theRetryIntervalNS;
    TextField theNumberOfRetriesTF;
    TextField theRetryIntervalTF;

    CheckboxGroup group;
    Checkbox theFileSharingUseDNifDWFCB;
    Checkbox theFileSharingUseLMifDWFCB;
    Checkbox theFileSharingUseDWCB;
    Checkbox theFileSharingUseDNCB;

    FormPanel       theFormPanel;   
    /**
     * Filled by init, and its order becomes the form's keyboard focus order.
     */
    Vector theTabSeq = new Vector();

     /**
      * Static, so a caller can get the localized tab title without building a panel.
      */
     public static final String name()
     {
       return StringSet.getString("File.Retry/Sharing");
     }

     /**
      * Binds the panel to a new data object and mirrors it into the widgets. isDirty is cleared
      * first, and a programmatic setState on an AWT Checkbox raises no item event, so the checkbox
      * updates below do not mark the data dirty again.
      */
     public final void refresh( Object _d )
     {
	theFileRetryData = (FileRetryData)_d;
	theFileRetryData.isDirty = false;

	theRetryImmediatelyCB.setState( theFileRetryData.isRetryImmediately );
	theRetryAfterJobCB.setState( theFileRetryData.isRetryAfterJob );

	// The count and interval controls are enabled when either retry mode is on, the same rule
	// ItemEventHandler applies on user clicks.
	if ( theFileRetryData.isRetryImmediately || theFileRetryData.isRetryAfterJob )
	{
	    theNumberOfRetriesLabel.setEnabled( true );
	    theNumberOfRetriesNS.setEnabled( true );
	    theRetryIntervalLabel.setEnabled( true );
	    theRetryIntervalNS.setEnabled( true );
	}
	else
	{
	    theNumberOfRetriesLabel.setEnabled( false );
	    theNumberOfRetriesNS.setEnabled( false );
	    theRetryIntervalLabel.setEnabled( false );
	    theRetryIntervalNS.setEnabled( false );
	}

	theRetryIntervalNS.setText( theFileRetryData.theRetryIntervalStr );
	theNumberOfRetriesNS.setText( theFileRetryData.theRetryCountStr );

	// Codes other than 0, 1, 2 and 4, such as 3, fall to the default and show Deny None, while the
	// data keeps 3 until the user clicks a sharing box.
	switch( theFileRetryData.theOpenFileMethod )
        {
        case 0: // Use Deny None if Deny Write Fails
	    theFileSharingUseDNifDWFCB.setState( true );
	    break;
        case 2: // Use Deny Write
	    theFileSharingUseDWCB.setState( true );
	    break;
        case 4: // Use Lock Mode if Deny Write Fails
	    theFileSharingUseLMifDWFCB.setState( true );
	    break;
	case 1: // Use Deny None
	default:
	    theFileSharingUseDNCB.setState( true );
            break;
        }

     }

     /**
      * Starts focus on the first retry checkbox, which is also the head of the tab sequence.
      */
     public final void setFocus()
     {
	theRetryImmediatelyCB.requestFocus();
     }

     /**
      * Stores the field text as typed on every change; the value stays a string and is neither
      * parsed nor checked against the 1 to 99 range here.
      */
     public void textValueChanged( TextEvent e )
     {
        if ( e.getSource() == theNumberOfRetriesTF )
        {
          theFileRetryData.theRetryCountStr = theNumberOfRetriesTF.getText();
	  theFileRetryData.isDirty = true;
        }
        else
        if ( e.getSource() == theRetryIntervalTF )
        {
          theFileRetryData.theRetryIntervalStr = theRetryIntervalTF.getText();
	  theFileRetryData.isDirty = true;
        }
     }

     /**
      * Catches actions fired by the spinners themselves, matching the source against the spinner
      * rather than its text field, and copies the current field text into the data just as
      * textValueChanged does.
      */
     class ActionEventHandler implements ActionListener 
     {
	public void actionPerformed(ActionEvent e) 
	{
	  if ( e.getSource() == theNumberOfRetriesNS )
	  {
	    theFileRetryData.theRetryCountStr = theNumberOfRetriesTF.getText();
	    theFileRetryData.isDirty = true;
	  }
	  else
	  if ( e.getSource() == theRetryIntervalNS )
	  {
	    theFileRetryData.theRetryIntervalStr = theRetryIntervalTF.getText();
	    theFileRetryData.isDirty = true;
	  }
	}
      }

     /**
      * The retry boxes are independent, so both can be on; any change to either one recomputes the
      * enable state and stores both flags. For a sharing box, a code is recorded only when the
      * event comes from a box that is now on, so a deselect event cannot overwrite the choice.
      */
     class ItemEventHandler implements ItemListener 
     {
         public void itemStateChanged(ItemEvent e) 
         {
	  if ( (e.getSource() == theRetryImmediatelyCB) || (e.getSource() == theRetryAfterJobCB) )
	  {
	    if ( theRetryImmediatelyCB.getState() == false && theRetryAfterJobCB.getState() == false )
	    {
		Debug.out(888, "FileRetryPanel::itemStateChange() -> Retry is not checked");
		theNumberOfRetriesLabel.setEnabled( false );
		theNumberOfRetriesNS.setEnabled( false );
		theRetryIntervalLabel.setEnabled( false );
		theRetryIntervalNS.setEnabled( false );
	    }
	    else
	    {
		Debug.out(888, "FileRetryPanel::itemStateChange() -> Retry is checked");
		theNumberOfRetriesLabel.setEnabled( true );
		theNumberOfRetriesNS.setEnabled( true );
		theRetryIntervalLabel.setEnabled( true );
		theRetryIntervalNS.setEnabled( true );
	    }

	    theFileRetryData.isRetryImmediately = theRetryImmediatelyCB.getState();
	    theFileRetryData.isRetryAfterJob = theRetryAfterJobCB.getState();
	    theFileRetryData.isDirty = true;
	  } else 
	  if ( (e.getSource() == theFileSharingUseDNifDWFCB) && theFileSharingUseDNifDWFCB.getState() )
	  {
	    theFileRetryData.theOpenFileMethod = 0;
	    theFileRetryData.isDirty = true;
	  } else 
	  if ( (e.getSource() == theFileSharingUseLMifDWFCB) && theFileSharingUseLMifDWFCB.getState() )
	  {
	    theFileRetryData.theOpenFileMethod = 4;
	    theFileRetryData.isDirty = true;
	  } else 
	  if ( (e.getSource() == theFileSharingUseDWCB) && theFileSharingUseDWCB.getState() )
	  {
	    theFileRetryData.theOpenFileMethod = 2;
	    theFileRetryData.isDirty = true;
	  } else 
	  if ( (e.getSource() == theFileSharingUseDNCB) && theFileSharingUseDNCB.getState() )
	  {
	    theFileRetryData.theOpenFileMethod = 1;
	    theFileRetryData.isDirty = true;
	  }
	}
      }
     
}
