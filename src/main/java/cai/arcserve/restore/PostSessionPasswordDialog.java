/*
 * Shows the media sessions a restore job will read in a grid and lets the user attach a session
 * password to each before the job goes on. init fills the grid once from the job's source tape
 * nodes, and every later setVisible(true) rebuilds it the same way; when no tape is shown, the
 * dialog stays hidden and reports success at once. Results go back through the shared RestoreData:
 * theDialogReturn is set to 0 or 1 and notifyOther is called on OK, Cancel, window close or an
 * empty list. Enter Password starts run on a new thread, which shows SessionPasswordDialog and
 * stores the typed password on the selected row's tape; Show All opens SessionTapesDialog with a
 * database session for each row.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.SessionPasswordDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * Serves as the listener for its buttons and as the Runnable started by Enter Password.
 */
public class PostSessionPasswordDialog extends ButtonDialog
implements Runnable, ActionListener
{

  RestoreData		theRestoreData;
  Button			theOKButton;
  Button			theCancelButton;
  Button 		  	theEnterButton;
  Button			theHelpButton;
  Button			theShowAllButton;
  MlGrid		  	theGrid;
  Dimension  		theDimension = null;
  MlResources  	res = new MlResources();
  /**
   * Created by run on the first Enter Password click and reused on later clicks; destroy tears it
   * down.
   */
  SessionPasswordDialog	theSessionPasswordDialog = null;
  /**
   * Cleared by the first setVisible(true); only later showings rebuild the grid, because init has
   * already filled it for the first one.
   */
  boolean   		theFirstTime = true;


  private static final int WMLABEL_WIDTH = 180;

  /**
   * Count of tapes given a row; zero makes setVisible(true) skip the dialog and report 0.
   */
  int sessionCount = 0;

  // Set when a session with session number 0 was found
  boolean hasInvalidSession = false;

  /**
   * Loaded once for the class and placed in column 0 of rows whose session flags mark encryption.
   */
  public static final Image imgEncryption;
  static {
    MediaServer mediaServer = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    imgEncryption = mediaServer.quickImage("prof_tb.gif" + "|2");
  }


  public PostSessionPasswordDialog( Frame theFrame, String theTitle, boolean theFlag, RestoreData inRestoreData )
  {
    // The grid and buttons are all built in init, so the dialog is complete before any caller
    // shows it.
    super( theFrame, theTitle, theFlag, true );
    init( inRestoreData );
  }  

  private void init( RestoreData theRestoreData )
  {
    Debug.out(999, "PostSessionPasswordDialog::init() called");

    this.theRestoreData = theRestoreData;

	Panel thePillarPanel = new Panel();
	thePillarPanel.setLayout( new PillarLayout( 0, 3, new Insets( 20, 10, 20, 10 ) ) );

	Panel theMiddlePanel = new Panel();
	theMiddlePanel.setLayout( new BorderLayout( 0, 5 ) );

	WMLabel theLabel = new WMLabel( WMLABEL_WIDTH );
	theLabel.setText( StringSet.getString( "You.only.need.to.enter.a.session.password.if.a.session.password.was.added.when.the.Backup.job.was.created." ) );
	theLabel.setAlignment( 10 );
	theLabel.setFont( RestoreData.theDialogFont );
	
	theGrid = new MlGrid();
	
	// The one MlResources object is cleared and refilled for each batch of grid settings, so each
	// setValues call applies only the keys added since the last clear.
	res.clear();
	res.add( "allowColumnResize", true);
	res.add( "selectionPolicy" , "SELECT_BROWSE_ROW");
	res.add( "blankBackground", Color.lightGray );	
	res.add( "headingRows", 1 );
	// Four columns but three headings: each row string starts with '|', leaving column 0 blank for
	// the encryption icon, then media name with ID, session number and masked password.
	res.add( "columns", 4 );
	res.add( "cellFont", RestoreData.theDialogFont );
	res.add( "simpleWidths", "30p 24c 12c 20c" );
	res.add( "simpleHeadings", StringSet.getString("Media.Name[ID]|Session.#|Password"));
	theGrid.setValues( res );

	res.clear();
	res.add("cellDefaults", true);
	res.add("column", 0);
	res.add( "cellType", 1 );
	theGrid.setValues( res );

	res.clear();
	res.add("row", -1);
	res.add("cellFont", RestoreData.theDialogFont);
	res.add("cellDefaults", true);
	theGrid.setValues( res );

	res.clear();
	res.add("cellDefaults", true);
	res.add("rowType", "ALL_TYPES");
	res.add("columnRangeStart", 0);
	res.add("columnRangeEnd", 3);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	theGrid.setValues( res );

	res.clear();
	res.add("columnDefaults", true);
	res.add("rowType", "CONTENT");
	res.add("columnRangeStart", 0);
	res.add("columnRangeEnd", 3);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	theGrid.setValues( res );

	// Layout stays frozen while rows are deleted and added, and is unfrozen only after the loop.
	theGrid.setValue("layoutFrozen", true);
	theGrid.deleteAllRows();
	StringBuffer theSB = new StringBuffer(100);
			
	// Walks every tape of every source node of the constructed job; a tape not flagged visible for
	// this dialog gets no row and is not counted.
	Enumeration theSourceList = theRestoreData.theConstructedJob.getSourceNodeList().elements();
	int index = 0;
	
	while( theSourceList.hasMoreElements() ) 
	{
	  ASQTapeNode theTapeNode = (ASQTapeNode) theSourceList.nextElement();
	  Debug.out(888, "PostSessionPasswordDialog::init() -> TapeNode = " + theTapeNode);

	  Enumeration theTapeList = theTapeNode.getTapeList().elements();
	  while( theTapeList.hasMoreElements() )
	  {
		ASQTape theTape = (ASQTape) theTapeList.nextElement();

		if( !theTape.isVisibleOnPostSessionDialog() ){
		  continue;
		}
	
		sessionCount ++;

		Debug.out(888, "PostSessionPasswordDialog::init() -> Tape = " + theTape);
		// Sets hasInvalidSession when the session number is 0, which makes the next OK click show
		// a warning instead of closing.
		validSession(theTape);
		// Reuses one buffer per row; the cells become blank, tape name with its ID in brackets,
		// the four-place session number, and the password passed through toAsterisk.
		theSB.setLength(0);
		theSB.append("|");
		theSB.append( CheyUtil.toDefaultEnc(theTape.getTapeName()) );
		theSB.append("[");
		theSB.append( CheyUtil.toHexString(theTape.getTapeID(),4,true) );
		theSB.append("]|");
		theSB.append( CheyUtil.toDecimal(theTape.getSessionNumber(), 4) );
		theSB.append("|");
		theSB.append( CheyUtil.toAsterisk( theTape.getSessionPW() ) );

		// index counts grid rows, not tapes, because skipped tapes add no row; it is the row that
		// receives the strings and user object.
		theGrid.addRows(1, -1, 1);
		theGrid.setStrings( index, theSB.toString() );
		Debug.out(888, "PostSessionPasswordDialog::init() -> String = " + theSB);
		res.clear();
		res.add("row", index);
		// The ASQTape is kept on the row so run and getAllSessions can get it back from the grid.
		res.add("rowUserObject", theTape );
		theGrid.setValues( res );
		// Reads the session's flags from the database; any exception is swallowed, and the row
		// stays in the grid without an icon.
		try 
		{
	  	  ASDB_Session theSession = new ASDB_Session(theRestoreData.theDatabaseSC);
		  theSession.constructor(theRestoreData.theDatabase.objectHandler,
					  new Integer(theTape.getTapeID()),
					  new Integer(theTape.getSessionNumber()));

		  PString _tapeName   = new PString();
		  PInteger _tapeDate  = new PInteger();
		  PInteger _sessFlags = new PInteger();

		  // Only the sixth output, the session flags, is used; the other outputs share throwaway
		  // holders.
		  theSession.get( _tapeName, 
	  					  _tapeName, 
	  					  _tapeDate, 
	  					  _tapeDate, 
	  					  _tapeDate,
	  					  _sessFlags,
	  					  _tapeDate,
	  					  _tapeDate,
	  					  _tapeDate );
	   
		  theSession.destructor();
		  System.out.println("_sessFlags.value.intValue():"+_sessFlags.value.intValue());
		  // Flag 0x800 marks an encrypted session
		  if(_sessFlags!=null && (_sessFlags.value.intValue() & 0x800) != 0)
		  {
		   System.out.println("_sessFlags::::"+_sessFlags);
		   res.add("column",0);
		   res.add("row", index);
		   res.add("cellImage",imgEncryption );
		   theGrid.setValues( res );
		  }
		  else
		  {
		   res.add("column",0);
		   res.add("row", index);
		   theGrid.setValues( res );
		  }

		} catch (Exception e) { /* Do nothing */ }
		index++;
	   }
  }
  
  // Preselects the first row so Enter Password has a selected row to act on.
  if(index>0)
	theGrid.selectRow(0,false);

  
  theGrid.setValue( "layoutFrozen", false );
  theMiddlePanel.add( "North", theLabel );
  theMiddlePanel.add( "Center", theGrid );

  FormPanel theButtonPanel = new FormPanel();
  theButtonPanel.setLayout( new PackingLayout( 1, 5, 5 ) );

  theOKButton = new Button( StringSet.getString( "OK" ) );
  theOKButton.setFont( RestoreData.theDialogFont );
  theCancelButton = new Button( StringSet.getString( "Cancel" ) );
  theCancelButton.setFont( RestoreData.theDialogFont );
  theEnterButton = new Button( StringSet.getString( "Enter.Password" ) );
  theEnterButton.setFont( RestoreData.theDialogFont );
  theShowAllButton = new Button(StringSet.getString("Show.All"));
  theShowAllButton.setFont(RestoreData.theDialogFont);
  theHelpButton = new Button( StringSet.getString( "Help" ) );
  theHelpButton.setFont( RestoreData.theDialogFont );

  theOKButton.addActionListener( this );
  theCancelButton.addActionListener( this );
  theEnterButton.addActionListener( this );
  theHelpButton.addActionListener( this );
  theShowAllButton.addActionListener(this);
  theButtonPanel.add( theOKButton );
  theButtonPanel.add( theCancelButton );
  theButtonPanel.add( theEnterButton );
  theButtonPanel.add( theShowAllButton );
  theButtonPanel.add( theHelpButton );
	
  Vector theVector = new Vector();
  theVector.addElement( theOKButton );
  theVector.addElement( theCancelButton );
  theVector.addElement( theEnterButton );
  theVector.addElement(theShowAllButton);
  theVector.addElement( theHelpButton );
  theButtonPanel.setTabSequence(theVector);
  
  Panel theEastPanel = new Panel();
  theEastPanel.setLayout( new PillarLayout( new Insets( 10, 5, 20, 5 ) ) );
  theEastPanel.add( theButtonPanel );
  
  setBackground( Color.lightGray );

  thePillarPanel.add( theMiddlePanel );
  add( "Center", thePillarPanel );
  add( "East", theEastPanel );
  pack();
	  
  // Closing the window counts as Cancel: it returns 1 to the waiting side.
  addWindowListener
    (new WindowAdapter() {
      public void windowClosing( WindowEvent we ){ 

		PostSessionPasswordDialog.this.theRestoreData.theDialogReturn = 1;
		PostSessionPasswordDialog.this.theRestoreData.notifyOther();
      }
    });

  Debug.out(999, "PostSessionPasswordDialog::init() finished");

  // Show All is available only when the data server reports R11_5 compatibility.
  if( !theRestoreData.theDataServer.isR11_5Compatible() )
  	theShowAllButton.setEnabled( false );

  }

  /**
   * Marks the dialog as holding an invalid session if the tape's session number is 0
   * @param theTape
   */
  private void validSession(ASQTape theTape){
  	try{
  		if(theTape!=null && theTape.getSessionNumber()== 0){
  			hasInvalidSession = true;
  		}
  	}
  	catch(Exception e){
  		// A tape whose session number cannot be read is also treated as invalid.
  		hasInvalidSession = true;
  		e.printStackTrace();
  	}
  }

  /**
   * Hiding just delegates to the superclass; showing rebuilds the grid after the first time and
   * then decides whether to appear at all.
   */
  public final void setVisible( boolean theFlag )
  {
    Debug.out(888, "PostSessionPasswordDialog::setVisible(" + theFlag + ") called");
	if( !theFlag ) {
	  super.setVisible( false );
	  return;
      }

	if( !theFirstTime ) {

	  // Reset because the rebuild counts the visible tapes again from zero.
	  sessionCount = 0;
	  // rebuild the grid
	  theGrid.setValue("layoutFrozen", true);
	  theGrid.deleteAllRows();
	  StringBuffer theSB = new StringBuffer(100);
			
	  Enumeration theSourceList = theRestoreData.theConstructedJob.getSourceNodeList().elements();
	  int index = 0;
	
	  while( theSourceList.hasMoreElements() )
	  {
		ASQTapeNode theTapeNode = (ASQTapeNode) theSourceList.nextElement();
		Debug.out(888, "PostSessionPasswordDialog::init() -> TapeNode = " + theTapeNode);

		Enumeration theTapeList = theTapeNode.getTapeList().elements();
		while( theTapeList.hasMoreElements() )
		{
		  ASQTape theTape = (ASQTape) theTapeList.nextElement();

		  // In this rebuild the session-0 check comes before the visibility test, so a hidden tape
		  // with session 0 also sets hasInvalidSession.
		  validSession( theTape );
		  if( !theTape.isVisibleOnPostSessionDialog() )
		    continue;

		  sessionCount ++;

		  Debug.out(888, "PostSessionPasswordDialog::init() -> Tape = " + theTape);
		  theSB.setLength(0);
		  theSB.append("|");
		  theSB.append( CheyUtil.toDefaultEnc(theTape.getTapeName()));
		  theSB.append("[");
		  theSB.append( CheyUtil.toHexString(theTape.getTapeID(),4,true) );
		  theSB.append("]|");
		  theSB.append( CheyUtil.toDecimal(theTape.getSessionNumber(), 4) );
		  theSB.append("|");
		  theSB.append( CheyUtil.toAsterisk( theTape.getSessionPW() ) );

		  // Same row layout as in init: blank icon cell, name with ID, session number, masked
		  // password.
		  theGrid.addRows( 1, -1, 1 );
		  theGrid.setStrings( index, theSB.toString() );
		  Debug.out(888, "PostSessionPasswordDialog::setVisible(true) -> String = " + theSB);
		  res.clear();
		  res.add( "row", index );
		  res.add( "rowUserObject", theTape );
		  theGrid.setValues( res );
		  
		  try 
		  {
	  	  	ASDB_Session theSession = new ASDB_Session(theRestoreData.theDatabaseSC);
		  	theSession.constructor(theRestoreData.theDatabase.objectHandler,
					  new Integer(theTape.getTapeID()),
					  new Integer(theTape.getSessionNumber()));

		  	PString _tapeName   = new PString();
		  	PInteger _tapeDate  = new PInteger();
		  	PInteger _sessFlags = new PInteger();

		  	theSession.get( _tapeName, 
	  					  _tapeName, 
	  					  _tapeDate, 
	  					  _tapeDate, 
	  					  _tapeDate,
	  					  _sessFlags,
	  					  _tapeDate,
	  					  _tapeDate,
	  					  _tapeDate );
	   
		  	theSession.destructor();
		  	// Flag 0x800 marks an encrypted session
		  	if(_sessFlags!=null && (_sessFlags.value.intValue() & 0x800) != 0)
		  	{
		   		res.add("column",0);
		   		res.add("row", index);
		   		res.add("cellImage",imgEncryption );
		   		theGrid.setValues( res );
		  	}
		  	else
		  	{
		   		res.add("column",0);
		   		res.add("row", index);
		   		theGrid.setValues( res );
		  	}

			} catch (Exception e) { /* Do nothing */ }
		  index++;
	       }
   	}
  
  	if(index>0)
	theGrid.selectRow(0,false);
 
  	theGrid.setValue("layoutFrozen",false);
    }

	theFirstTime = false;
	
	// With no rows, the caller is released with 0, just as if OK had been pressed, and the dialog
	// is never shown.
	if( sessionCount > 0 )
	{
	  setResizable( true );
	  super.setVisible( true );
	} else {
	  theRestoreData.theDialogReturn = 0;
	  theRestoreData.notifyOther();
	  super.setVisible( false );
	}
  }

  public final Dimension getPreferredSize()
{
  // The size is fixed at 520 by 300 and cached on the first call.
  if( theDimension == null )
    theDimension = new Dimension( 520, 300 );
  return theDimension;
}

   public void actionPerformed( ActionEvent theEvent )
    {
    	if( theEvent.getSource() == theOKButton ) 
    	{ 	
    		Debug.out(888, "PostSessionPasswordDialog::action() -> Clicked on OK Button");
    		
    		if(hasInvalidSession){
				// The flag is cleared here, so a second OK click closes the dialog unless a later
				// rebuild sets the flag again.
				hasInvalidSession = false;
    			MsgBox msgBox = new MsgBox( this, 
    				StringSet.getString("Restore.Manager"),
    				0, 
    				StringSet.getString( "Invalid.Session.Please.Check.The.Media.And.Session" ) );
    				
    			msgBox.setVisible(true);
    		} else {
    			setVisible( false );
    			// theDialogReturn is set before notifyOther so whatever is woken reads the new
    			// value.
    			theRestoreData.theDialogReturn = 0;
    			theRestoreData.notifyOther();
    		}
			    	
   		} else if( theEvent.getSource() == theEnterButton ) {
   		
	   	  // run ends in the blocking waitHere call, and starting it on its own thread keeps that
	   	  // wait off the event thread.
	   	  new Thread( this ).start();
	   	 
   		} else if( theEvent.getSource() == theCancelButton ) { 

    		Debug.out(888, "PostSessionPasswordDialog::action() -> Clicked on Cancel Button");
   			setVisible( false );
    		theRestoreData.theDialogReturn = 1;
   			theRestoreData.notifyOther();

   		} else if( theEvent.getSource() == theShowAllButton ) {
			try {
			 // show the session tapes dialog for all listed sessions
			 ASDB_Session[] allSessions = getAllSessions();
			 SessionTapesDialog sessionTapesDlg = new SessionTapesDialog(this, 
			  									StringSet.getString("Session.tapes.title"),
			  									allSessions,
			  									theRestoreData);
			 CheyUtil.centerDialog(sessionTapesDlg);
			 sessionTapesDlg.setVisible( true );
			 
			} catch (Exception e) { e.printStackTrace(); }
		
   	    } else if( theEvent.getSource() == theHelpButton ) { 

   	   		Debug.out(888, "PostSessionPasswordDialog::action() -> Clicked on Help Button");
		   	// Help is shown only when a help directory is set; the topic is keyed by this class's
		   	// name.
		   	if( theRestoreData.theHelpDir != null )
			 	(theRestoreData.theHelpDir).showDocument( this.getClass().getName(), "0" );
   		}
	}

  /**
   * Asks for a password, applies it to the selected row's tape and its password cell, and copies
   * the masked text to a paired MS SQL row if there is one.
   */
  public final void run()
  {
	RestorePanel theRestorePanel = theRestoreData.theRestorePanel;

	if( theSessionPasswordDialog == null )
	{
	  // Shows a status message while the password dialog is first built; displayStatus after the
	  // dialog returns restores the panel's status.
	  theRestorePanel.setTempStatus( StrConst.Loading_classes );
	  theSessionPasswordDialog = new SessionPasswordDialog( theRestoreData.theTopFrame, 
		StringSet.getString("Enter.Password") , true , theRestoreData, false );
    	}
	theSessionPasswordDialog.pack();
	CheyUtil.centerWindow( theSessionPasswordDialog, theRestoreData.theTopFrame );
			
	theSessionPasswordDialog.setVisible( true );
	theRestorePanel.displayStatus();
	theSessionPasswordDialog.requestFocus();
	
	// The entered password comes back through element 0 of the shared clipboard, and is applied
	// only when the password dialog returned 0.
	if( theSessionPasswordDialog.theDialogReturn == 0 )
	{
	  String theSessionPW = (String) theRestoreData.theClipboard.elementAt( 0 );
	  int theRow = theGrid.getSelectedRow();
	  ASQTape theTape = (ASQTape) theGrid.getRowValue(1, theRow, "rowUserObject" );
	  theTape.setSessionPW( theSessionPW );
	  theGrid.setStrings( 1, theRow, 1, 3, CheyUtil.toAsterisk( theSessionPW ) );
	  
	  // check if it is a MS SQL session pair
	  if( theTape.getTapeXtension().isMSSQL() && theTape.getPath() != null && theTape.getPath().indexOf( "@" ) < 0 && theTape.getPath().startsWith( "dbasql70" ) )
	  {
	    int theOtherRow = -1;
	    // Row 0 has no row above, so only the row below is checked.
	    if( theRow == 0 )
	    {
	      ASQTape theOtherTape = (ASQTape) theGrid.getRowValue(1, theRow + 1, "rowUserObject" );
	      if(	theOtherTape != null && theOtherTape.getTapeID()      == theTape.getTapeID()      &&
	    		  	theOtherTape.getSessionNumber() == theTape.getSessionNumber() &&
	    		  	theOtherTape.getTapeSeq()       == theTape.getTapeSeq() )
	      {
		theOtherRow = theRow + 1;
	      }
	    } else {
	      ASQTape theTape1 = (ASQTape) theGrid.getRowValue(1, theRow - 1, "rowUserObject" );
	      ASQTape theTape2 = (ASQTape) theGrid.getRowValue(1, theRow + 1, "rowUserObject" );
	      if(	theTape1.getTapeID()      == theTape.getTapeID()      &&
		  	theTape1.getSessionNumber() == theTape.getSessionNumber() &&
		  	theTape1.getTapeSeq()       == theTape.getTapeSeq() )
	      {
		theOtherRow = theRow - 1;
	      } else if(	theTape2 != null && theTape2.getTapeID()      == theTape.getTapeID()      &&
			theTape2.getSessionNumber() == theTape.getSessionNumber() &&
			theTape2.getTapeSeq()       == theTape.getTapeSeq() )
	      {
		theOtherRow = theRow + 1;
	      }
	    }
	    if( theOtherRow != -1 )
	    {
	      // Only the paired row's grid text changes; setSessionPW is called on the selected tape
	      // alone.
	      theGrid.setStrings( 1, theOtherRow, 1, 3, CheyUtil.toAsterisk( theSessionPW ) );
	    }
	  }
	}
	
	// ok we have to wait here, because someone called waitHere()
	theSessionPasswordDialog.waitHere();
	// Returns focus to this dialog once the password dialog has finished.
	requestFocus();

  }

  /**
   * return an array with a session for every row of the grid, needed by SessionTapesDialog
   * 
   * @return an array of Sessions
   * @throws Exception if an error has occurred
   */
  public ASDB_Session[] getAllSessions() throws Exception {
  	// The array has one slot per grid row; slots whose row holds no tape stay null.
  	int count = ((Integer)theGrid.getValue("rows")).intValue();
  	ASDB_Session result[] = new ASDB_Session[count];
  	for (int i = 0; i < count; ++i ) {
  		ASQTape theTape = (ASQTape) theGrid.getRowValue(1, i, "rowUserObject" );
  		if( theTape != null ) {
  			// Each session is built from the row tape's ID and session number and is not destroyed
  			// here, so the caller owns it.
  			ASDB_Session theSession = new ASDB_Session(theRestoreData.theDatabaseSC);
		  	theSession.constructor( theRestoreData.theDatabase.objectHandler,
						new Integer( theTape.getTapeID() ),
						new Integer( theTape.getSessionNumber() ) );
			result[i] = theSession;
  		}
  	}
  	return result;
  }

	  public void destroy() {
	   // Drops listeners and references, destroys the child password dialog, and only then calls
	   // the superclass destroy and dispose.
	   Debug.out(1073741824,getClass().getName()+" destory(): Called");
	   theRestoreData = null;
	   if(theOKButton != null){
		   theOKButton.removeActionListener(this);
		   theOKButton = null;
	   }
	   if(theCancelButton != null){
		   theCancelButton.removeActionListener(this);
		   theCancelButton = null;
	   }
	   if(theEnterButton != null){
		   theEnterButton.removeActionListener(this);
		   theEnterButton = null;
	   }
	   if(theHelpButton != null){
		   theHelpButton.removeActionListener(this);
		   theHelpButton = null;
	   }
	   if(theGrid !=null){
		   theGrid.removeAll();
		   theGrid = null;
	   }
	   theDimension = null;
	   res = null;
	   if(theSessionPasswordDialog != null){
		   // The child dialog is destroyed before this dialog is disposed.
		   theSessionPasswordDialog.destroy();
		   theSessionPasswordDialog = null;
	   }
	   this.removeAll();
	   super.destroy();
	   dispose();
	  }	  

}
