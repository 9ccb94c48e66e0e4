/*
 * Edits a remote host record held in the backend's active data, using controls owned by an
 * RHostEditPanel. init copies the panel's controls into fields, appends the panel's components to
 * the tab sequence and fills them through load from RHostData.get(). process validates the name
 * and address and then calls modify. When modify returns status 0, the current tab page is
 * refreshed through backend events; any other status shows the backend's error text. opening and
 * closing disable and re-enable main-frame controls around the dialog's lifetime.
 */
package cai.arcserve.database;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

public class ModifyRHostDialog extends QueryDialogBase
{
	BackEndManager	backEndManager;
	RHostData		rhostData;

	// Edit controls.
	RHostEditPanel		centerP;

	MaxSizeTextField 	nameTF;
	MaxSizeTextField	addressTF;
	MaxSizeTextField 	hwTypeTF;
	MaxSizeTextField	osDescTF;
	MaxSizeTextField	osVerTF;
	
	/**
	 * process does not read the two labels below; it sends 0 for both machine type and network
	 * type.
	 */
	Choice				osTypeCH;
	ThreeDLabel						machTypeCH;
	ThreeDLabel						netTypeCH;

	/**
	 * Filled by process from the controls just before validation and the modify call.
	 */
	String		name;
	String		address;
	String		hwType;

	String		osDesc;
	String		osVer;
	Integer		osType;
	Integer		machType;
	Integer		netType;
	
	public ModifyRHostDialog( Frame frame, String s, boolean flag, BackEndManager backendmanager )
	{
		super( frame, s, flag );

		backEndManager = backendmanager;
		init();
	}
  
	public void init()
	{
		opening();

		setBackground( Color.lightGray );
		setFont( GlobalSetting.theDialogFont );

		centerP = new RHostEditPanel();

		nameTF		= centerP.nameTF;
		addressTF	= centerP.addressTF;
		hwTypeTF	= centerP.hwTypeTF;
		osDescTF	= centerP.osDescTF;
		osVerTF		= centerP.osVerTF;
		osTypeCH	= centerP.osTypeCH;
		machTypeCH	= centerP.machTypeCH;
		netTypeCH	= centerP.netTypeCH;
		
		// Appends the panel's components to the inherited tab sequence in the panel's own order.
		Enumeration en = centerP.compList.elements();
		while( en.hasMoreElements() )
			tabSeq.addElement( en.nextElement() );
	
		setCenterPanel(centerP);

		if(load())
		{
			pack();
			setSize( getPreferredSize() );
			CheyUtil.centerWindow( this, backEndManager.frame );
		}
		else
		{
			backEndManager.triggerEvent("Message",DBStringSet.getString("CannotConnectToAsdbd") );
		}
	}

	/**
	 * Puts focus on the address field and selects its text each time the dialog is shown.
	 */
	public void setVisible( boolean b ) 
	{
		if(b)
		{
			addressTF.requestFocus();
			addressTF.selectAll();
		}
		
		super.setVisible( b );
	}

	/**
	 * Returns false when the active data is not an RHostData or get() throws. Otherwise it reads
	 * vector positions 0, 1, 4, 5, 6 and 7; positions 2 and 3 are not displayed.
	 */
	private boolean load()
	{
		Debug.out( 16777216,"ModifyRHostDialog load() -- called" );
	
		if ( !( backEndManager.activeData instanceof RHostData ) )
			return false;

		rhostData = (RHostData)backEndManager.activeData;

		Vector data	= null;
		
		try
		{
			data = rhostData.get();
		}
		catch ( Exception ex )
		{
			Debug.out( 16777216,"ModifyRHostDialog load() -- exception caught" );

			MsgBox	msg	= new MsgBox( this,
									  DBStringSet.getString("DatabaseManagerTitle"),
									  3,
									  DBStringSet.getString("CannotConnectToAsdbd"),
									  -1 );

			msg.setVisible(true);
			return false;
		}

		/* Name */
		nameTF.setText( (String) data.elementAt(0) );
		
		/* IP */
		addressTF.setText( (String) data.elementAt(1) );
	
		/* OsType */
		osTypeCH.select( (String) data.elementAt(4) );

		/* OS Desc*/
		osDescTF.setText( (String) data.elementAt(5) );

		/* OS Version*/
		osVerTF.setText( (String) data.elementAt(6) );

		/* Hardware Type*/
		hwTypeTF.setText( (String) data.elementAt(7) );
		
		return true;
	}
  
	protected boolean process()
	{
		name		= nameTF.getText().trim();
		address		= addressTF.getText().trim();
		
		if( address == null )
			address = "";

		// The selected list index is mapped through the panel's osARRAY, so selecting index 2
		// sends osARRAY[2] rather than 2.
		osType = new Integer( centerP.osARRAY[osTypeCH.getSelectedIndex()] );
		machType = new Integer( 0 );
		netType  = new Integer( 0 );
	
		hwType          = hwTypeTF.getText().trim();
		
		if( hwType == null )
			hwType = "";

		osDesc			= osDescTF.getText().trim();

		if( osDesc == null )
			osDesc = "";

		osVer			= osVerTF.getText().trim();

		if( osVer == null )
			osVer = "";

		// Checks run in order: empty name, then checkName, then checkIP. The first failure shows a
		// message and returns false before any database call.
		if( name == null || name.equals("") )
		{
			new MsgBox( this, DBStringSet.getString("DatabaseManagerTitle"),
						0,
						DBStringSet.getString("MissingName"),
						1 ).setVisible(true);
			return false;
		}
		else if ( !centerP.checkName( name ) )
		{
			new MsgBox( this, DBStringSet.getString("DatabaseManagerTitle"),
						0,
						DBStringSet.getString("IllegalCharInName"),
						1).setVisible(true);
			return false;
		}		
		else if( !centerP.checkIP(address) )
		{
			new MsgBox( this, DBStringSet.getString("DatabaseManagerTitle"),
						0,
						DBStringSet.getString("InvalidIP"),
						1).setVisible(true);
			return false;			
		}

		Debug.out( 16777216,
				   "AddRHostDialog process() -- "+name+" "+address+" "+machType+" "+netType+" "+osType+" "+osDesc+" "+osVer+" "+hwType );
				   
		try
		{
			int status = rhostData.modify(	name,
					   			address,
					   			machType,
					   			netType,
					   			osType,
					   			osDesc,
					   			osVer,
					   			hwType,
					   			new Integer(0));

			Debug.out( 16777216,"ModifyRHostDialog process() -- modify status is "+status );

			// Status 0 is the success path. The host is re-read so that the "ModifyRHost" event
			// carries the stored values.
			if ( status == 0 )
			{
				Vector	data	= rhostData.get();

				backEndManager.triggerEvent( "ModifyRHost", data );
				
				// reload the RHostData from DB and goto this page

				backEndManager.frame.tabPanel.rhostLoaded = false;
	
				// Both activeData and rhostData are pointed at dbServerData. The button-state
				// event and the showPage/changeTab calls then redisplay the current tab.
				backEndManager.activeData = backEndManager.dbServerData;
	
				backEndManager.rhostData = backEndManager.dbServerData;
	
				backEndManager.triggerEvent( "BtnStateChange", null );
	
				backEndManager.frame.tabPanel.showPage( backEndManager.activeTab );
	
				backEndManager.frame.tabPanel.changeTab( backEndManager.activeTab );
			}
			else
			{
				// The error text comes from dbServerData, and the box is owned by the main frame.
				// process still returns true after showing it.
				String errMsg = backEndManager.dbServerData.getErrorMsg();

				MsgBox	msg	= new MsgBox( backEndManager.frame,
								  		  DBStringSet.getString("DatabaseManagerTitle"),
								  		  0,
										  errMsg );

				msg.setVisible(true);
			}
		}
		catch( Exception ex )
		{
			// Reached when modify or the follow-up get throws; returning false signals failure.
			new MsgBox( this, DBStringSet.getString("DatabaseManagerTitle"),
						0,
						DBStringSet.getString("CannotConnectToAsdbd"),
						-1 ).setVisible(true);
			return false;			
		}
	
		return true;
	}

	protected boolean help()
	{
		backEndManager.helpDir.showDocument( this.getClass().getName(), "0" );
		
		return false;
	}    
	
	protected void opening()
	{
		backEndManager.changeCursor( 1 );
		backEndManager.frame.dbTopPanel.setEnabled( false );
		backEndManager.frame.refreshMI.setEnabled( false );
	}
	
	protected void closing()
	{
		backEndManager.frame.dbTopPanel.setEnabled( true );
		backEndManager.frame.refreshMI.setEnabled( true );
		backEndManager.changeCursor( 0 );
  		this.setVisible(false);
  		this.dispose();
	}
		
	/**
	 * Destroys the panel first, because it owns the controls, and then clears the references to
	 * them.
	 */
	public void destroy()
	{
		rhostData = null;
		
		if ( centerP != null )
		{
			centerP.destroy();
			centerP = null;
		}
		
		nameTF		= null;
		addressTF	= null;
		hwTypeTF	= null;
		osDescTF	= null;
		osVerTF		= null;
		osTypeCH	= null;
		machTypeCH	= null;
		netTypeCH	= null;
		backEndManager	= null;
		
		this.removeAll();
		super.destroy();
		this.dispose();
	}
}
