/*
 * Dialog that changes a user's password from the profile panel. It reads the selected user, group,
 * host and caller credentials from the PmPanel context, builds the name and password fields, and
 * on OK checks the input and stores the new password through IAuthUser. After a successful store
 * it calls assign for groups other than the ARCserve user group, then walks each host from the
 * SharedApplet to update the passwords of queued jobs, collecting per-host failures into one
 * message. The old-password field exists only when checkoldpasswd holds, and the steps that read
 * or focus oldpasswdTF are guarded by that flag.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPasswordField;

public class DlgModify extends AdmDlgNButton
	implements TextListener
{
	/**
	 * Marks "no group"; assign returns -1 without any server call when given it, and oldgrp falls
	 * back to it.
	 */
	static final String	NONE = "none";

	Object				context;
	String				name;
	String				oldpasswd;
	String				newpasswd;
	String				cfpasswd;
	MaxSizeTextField	nameTF;
	JPasswordField				oldpasswdTF;
	JPasswordField				newpasswdTF;
	JPasswordField				cfpasswdTF;
	ViewObservable		view;
	OrderedMap	user_t;
	String				oldgrp;
	String				usergrp;
	String				archost;
	String				caller;
	String				callerpasswd;
	/**
	 * True when the old password must be entered; it decides whether oldpasswdTF is created,
	 * focused, read and validated.
	 */
	boolean				checkoldpasswd;

	/**
	 * Maximum length of the read-only user name field.
	 */
	final int	textLimition = 16;

	/**
	 * Number of buttons; the last one, number 3, is handled as Help in actionPerformed.
	 */
	public static final int	NBUTTON = 3;
	/**
	 * Set once any queue update fails; it then suppresses the relogin notice for the user's own
	 * password and is never reset.
	 */
	private boolean	errorflag = false;

	public DlgModify( Object context, Frame frame, String title, boolean modal )
	{
		super( frame, title, modal, NBUTTON, null, null );

		// Defaults before init, which overwrites usergrp from the context and may clear
		// checkoldpasswd.
		oldgrp = NONE;
		usergrp = NONE;
		checkoldpasswd = true;

		init( frame, context );

	}

	private void init( Frame frame, Object context )
	{
		setFont( new Font( "Dialog", Font.PLAIN, 12 ) );

		this.context = context;
		// The context must be a PmPanel; each cast here throws ClassCastException otherwise.
		view = ( (PmPanel) context ).view;
		name = ( (PmPanel) context ).msg.value;
		usergrp = ( (PmPanel) context ).msg.group;
		archost = ( (PmPanel) context ).archost;
		// Caller name and password are converted once here because both are reused for every auth
		// and queue call below.
		caller = CheyUtil.to8859Enc( ( (PmPanel) context ).caller );
		callerpasswd = CheyUtil.to8859Enc( ( (PmPanel) context ).callerpasswd );

		// user_t maps a user name to a Vector whose first element is taken as that user's group; a
		// missing key leaves oldgrp at NONE, and an empty Vector sets it to NONE explicitly.
		user_t = ( (PmPanel) context ).viewPanel.viewPanelLayout.pnlDetail.user_t;
		if ( user_t != null && user_t.count( caller ) > 0 )
			if ( !( (Vector) user_t.get( caller ) ).isEmpty() )
				oldgrp = (String) ( (Vector) user_t.get( caller ) ).elementAt( 0 );
			else
				oldgrp = NONE;

		// only administrators, caroot and the user itself must confirm the old password
		if ( !usergrp.equals( StringMan.getString( "ARCserveName" ) + StringMan.getString( "ADMINISTRATOR" ) )
				&& !name.equalsIgnoreCase( "caroot" ) && !name.equals( caller ) )
			checkoldpasswd = false;

		// Two-column grid: each label takes one cell and each field closes its row with REMAINDER.
		Panel pnl = new Panel();
		GridBagLayout gblayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		pnl.setLayout( gblayout );

		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.weightx = 1;
		c.weighty = 0;
		// Only the first row gets a 10-pixel top inset; later rows use 0 so the rows sit close
		// together.
		c.insets = new Insets( 10, 10, 0, 0 );

		c.gridwidth = 1;
		c.weightx = 0.5;
		Label l = new Label( StringMan.getString( "Label_username" ), Label.LEFT );
		gblayout.setConstraints( l, c );
		pnl.add( l );

		c.weightx = 0.5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets( 10, 0, 0, 10 );
		nameTF = new MaxSizeTextField( 20 );
		nameTF.setMaxLength( textLimition );
		gblayout.setConstraints( nameTF, c );

		pnl.add( nameTF );

		if ( checkoldpasswd )
		{
			c.gridwidth = 1;
			c.weightx = 0.5;
			c.insets = new Insets( 0, 10, 0, 0 );
			l = new Label( StringMan.getString( "Label_oldpasswd" ), Label.LEFT );
			gblayout.setConstraints( l, c );
			pnl.add( l );

			c.weightx = 0.5;
			c.insets = new Insets( 0, 0, 0, 10 );
			c.gridwidth = GridBagConstraints.REMAINDER;
			oldpasswdTF = new JPasswordField( 15 );
			oldpasswdTF.setDocument( new MaxSizeDocument( 15 ) );
			gblayout.setConstraints( oldpasswdTF, c );
			pnl.add( oldpasswdTF );
		}

		c.gridwidth = 1;
		c.weightx = 0.5;
		c.insets = new Insets( 0, 10, 0, 0 );
		l = new Label( StringMan.getString( "Label_newpasswd" ), Label.LEFT );
		gblayout.setConstraints( l, c );
		pnl.add( l );

		c.weightx = 0.5;
		c.insets = new Insets( 0, 0, 0, 10 );
		c.gridwidth = GridBagConstraints.REMAINDER;
		newpasswdTF = new JPasswordField( 15 );
		newpasswdTF.setDocument( new MaxSizeDocument( 15 ) );
		gblayout.setConstraints( newpasswdTF, c );
		pnl.add( newpasswdTF );

		c.gridwidth = 1;
		c.weightx = 0.5;
		c.insets = new Insets( 0, 10, 0, 0 );
		l = new Label( StringMan.getString( "Label_confirm" ), Label.LEFT );
		gblayout.setConstraints( l, c );
		pnl.add( l );

		c.weightx = 0.5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets( 0, 0, 0, 10 );
		cfpasswdTF = new JPasswordField( 15 );
		cfpasswdTF.setDocument( new MaxSizeDocument( 15 ) );
		gblayout.setConstraints( cfpasswdTF, c );
		pnl.add( cfpasswdTF );

		// The field only displays the user; the server calls use the name field, not this text.
		nameTF.setText( name );
		nameTF.setEditable( false );

		add( "Center", pnl );

		// set tab order
		if ( checkoldpasswd )
			addTabSeq( oldpasswdTF );

		// The name field is left out of the tab order since it cannot be edited; focus moves
		// through the password fields, then the buttons.
		addTabSeq( newpasswdTF );
		addTabSeq( cfpasswdTF );

		addButtonTabSeq();
		setTabSeq();

		pack();

		// Centering comes after pack so the final dialog size is used.
		CheyUtil.centerDialog( this );
		if ( checkoldpasswd )
			oldpasswdTF.requestFocus();
		else
			newpasswdTF.requestFocus();

		// The listener removes itself before destroy, because destroy calls dispose and must not
		// re-enter this handler.
		this.addWindowListener( new WindowAdapter()
			{
				public void windowClosed( WindowEvent e )
				{
					DlgModify.this.removeWindowListener( this );
					DlgModify.this.destroy();
				}
			}
		);
	}

	public void actionPerformed( ActionEvent evt )
	{
		// Help button; if no help directory is available, control falls through to the base
		// handling at the end.
		if ( getButtonNo( evt ) == NBUTTON )
		{
			HelpDir hd = ( (PmPanel) context ).getHelpDir();
			if ( hd != null )
			{
				hd.showDocument( DlgModify.this.getClass().getName(), "0" );
				return;
			}
		} else
			if ( getButtonNo( evt ) == 1 )
			{
				// Without the old field, oldpasswd stays null, so the later new-equals-old test is
				// false and the password is always stored.
				if ( checkoldpasswd )
					oldpasswd = CheyUtil.to8859Enc( oldpasswdTF.getText() );

				newpasswd = CheyUtil.to8859Enc( newpasswdTF.getText() );
				cfpasswd = CheyUtil.to8859Enc( cfpasswdTF.getText() );
				try
				{
					if ( checkoldpasswd )
					{
						IAuthUser theAuthUser = new IAuthUser( ( (PmPanel) context ).getSessionComm() );
						theAuthUser.constructor( CheyUtil.to8859Enc( name ), new SString( oldpasswd ),
								caller, new SString( callerpasswd ), archost );
						// A nonzero Validate result rejects the old password: only the old field
						// is cleared, and returning here skips super.actionPerformed.
						Integer flag = theAuthUser.Validate();
						theAuthUser.destructor();
						if ( flag.intValue() != 0 )
						{
							new MsgBox( StringMan.getString( "Profile_Manager" ), 0,
									StringMan.getString( "Error_incorrectpasswd" ) ).setVisible( true );
							oldpasswdTF.setText( "" );
							return;
						}
					}

					// A mismatch clears both new fields and returns before the base handling.
					if ( !newpasswd.equals( cfpasswd ) )
					{
						new MsgBox( StringMan.getString( "Profile_Manager" ), 1,
								StringMan.getString( "Error_passwdmatch" ) ).setVisible( true );
						newpasswdTF.setText( "" );
						cfpasswdTF.setText( "" );
						return;
					}

					// An unchanged password sends nothing to the server; only the base handling
					// runs.
					if ( newpasswd.equals( oldpasswd ) )
					{
						super.actionPerformed( evt );
						return;
					}

					IAuthUser theAuthUser = new IAuthUser( ( (PmPanel) context ).getSessionComm() );
					theAuthUser.constructor( CheyUtil.to8859Enc( name ), new SString( newpasswd ), caller,
							new SString( callerpasswd ), archost );
					// A nonzero Put result reports the failure and skips both the group and the
					// job-queue steps.
					Integer flag = theAuthUser.Put();
					theAuthUser.destructor();
					if ( flag.intValue() != 0 )
						new MsgBox( StringMan.getString( "Profile_Manager" ), 0,
								StringMan.getString( "Error_modifypasswd" ) ).setVisible( true );
					else
					{
						// update the usergrp in auth server
						if ( !usergrp.equals( StringMan.getString( "ARCserveName" ) + StringMan.getString( "USER" ) ) )
							assign( CheyUtil.to8859Enc( name ), usergrp );

						// update the user password of the current job queue
						SharedApplet theSharedApplet = ( (PmPanel) context ).theSharedApplet;
						// Each host has its own try, so a failure on one host still lets the
						// others be updated; messages go into msg with the host passed as args[0].
						Vector hosts = theSharedApplet.getHosts();
						String host = "";
						String msg = "";
						Object [] args = new Object[1];
						for ( int i = 0; i < hosts.size(); i++ )
						{
							try
							{
								host = (String) hosts.elementAt( i );
								args[0] = host;
								SessionComm sc = theSharedApplet.getClientComm().openSessionXDR( "pxy_queue", host );
								ASQQueue queue = new ASQQueue( sc );

								queue.constructor( host );
								// A good() result of 0 means the queue could not be reached; it is
								// reported as down and no update is attempted on that host.
								if ( queue.good().intValue() == 0 )
								{
									msg += StringMan.getString( "Error_queuedown", args );
								} else
								{
									// Queue calls run under the caller's credentials, while the
									// job passwords changed are those of the edited user.
									queue.setUser( caller, new SString( callerpasswd ) );
									Integer errnum = queue.updateJobUserPassword( name, new SString( newpasswd ) );
									if ( errnum.intValue() != 0 )
									{
										if ( !msg.equals( "" ) || msg.indexOf( host ) == -1 )
											msg += StringMan.getString( "Error_updatePassword", args );
									}
								}
							}
							catch ( Exception e_update )
							{
								if ( !msg.equals( "" ) || msg.indexOf( host ) == -1 )
									msg += StringMan.getString( "Error_updatePassword", args );
							}
						}
						// Any per-host error shows all collected messages followed by the relogin
						// text.
						if ( !msg.equals( "" ) )
						{
							new MsgBox( StringMan.getString( "Profile_Manager" ), 0,
									msg + StringMan.getString( "Error_relogin" ) ).setVisible( true );
							errorflag = true;
						}
						// When users change their own password and no queue error occurred, a
						// relogin notice is shown; re-entering the current caller password shows
						// nothing.
						if ( !errorflag && ( name.equals( caller ) ) && !newpasswd.equals( callerpasswd ) )
							new MsgBox( StringMan.getString( "Error_allmanager" ), 3,
									StringMan.getString( "Error_relogin" ) ).setVisible( true );
					}
				}
				catch ( Exception e )
				{
					// Any exception in the OK path shows a generic error and still reaches
					// super.actionPerformed below.
					new MsgBox( StringMan.getString( "Error_dlgmodify" ) ).setVisible( true );
				}
			}

		super.actionPerformed( evt );
	}

	/**
	 * Removes lname from the auth group "default" on archost using the caller's credentials;
	 * lgroup is used only for the NONE check and the error text. Returns 0 on success and -1 for
	 * NONE, a nonzero DelUser result or an exception.
	 */
	private int assign( String lname, String lgroup )
	{
		if ( lgroup.equals( NONE ) )
			return ( -1 );

		try
		{
			IAuthGroup authGroup = new IAuthGroup( ( (PmPanel) context ).getSessionComm() );
			authGroup.constructor( "default", caller, new SString( callerpasswd ), archost );
			Integer retval = authGroup.DelUser( lname );
			if ( retval.intValue() != 0 )
			{
				Object [] args = new Object[2];
				args[0] = lgroup;
				args[1] = lname;
				new MsgBox( StringMan.getString( "Profile_Manager" ),
						0,
						StringMan.getString( "Error_assign_group", args ) ).setVisible( true );
				authGroup.destructor();
				return ( -1 );
			}
			authGroup.destructor();
			return ( 0 );
		}
		catch ( Exception e )
		{
			new MsgBox( StringMan.getString( "Profile_Manager" ),
					0,
					StringMan.getString( "Error_unknown" ) ).setVisible( true );
			return ( -1 );
		}
	}

	/**
	 * Required by TextListener; text changes trigger no work.
	 */
	public void textValueChanged( TextEvent evt )
	{
	}

	/**
	 * Clears every reference before super.destroy, then removeAll and dispose release the
	 * components and the window.
	 */
	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		context = null;
		name = null;
		oldpasswd = null;
		newpasswd = null;
		cfpasswd = null;
		nameTF = null;
		oldpasswdTF = null;
		newpasswdTF = null;
		cfpasswdTF = null;

		user_t = null;
		oldgrp = null;
		usergrp = null;
		archost = null;
		caller = null;
		callerpasswd = null;

		super.destroy();
		removeAll();
		dispose();
	}
}
