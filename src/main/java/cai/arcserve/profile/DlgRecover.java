/*
 * Dialog reporting a lost server connection: creating it sets commfail on the PmPanel context and
 * shows the Recover_msg text with wide margins. Closing the window calls destroy, which clears its
 * references and disposes it.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.util.Debug;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DlgRecover extends AdmDlgNButton
{
	Object context;

	String title;

	public static final int	NBUTTON = 3;

	public DlgRecover( Object context, Frame frame, String title, boolean modal )
	{
		super( frame, title, modal, NBUTTON, null, null );

		this.title = title;

		setFont( new Font( "Dialog", Font.PLAIN, 12 ) );

		init( context );
	}

	private void init( Object context )
	{
		this.context = context;

		// mark the communication as failed
		( (PmPanel) context ).commfail = true;

		add( "Center", new WMLabel( StringMan.getString( "Recover_msg" ) ) );

		pack();
		// The listener removes itself first so the dispose call inside destroy cannot run it
		// again.
		this.addWindowListener( new WindowAdapter()
			{
				public void windowClosed( WindowEvent e )
				{
					DlgRecover.this.removeWindowListener( this );
					DlgRecover.this.destroy();
				}
			}
		);
	}

	// provide insets
	public Insets getInsets()
	{
		// Fixed margins around the message: 40 top, 30 on each side, 20 bottom.
		return ( new Insets( 40, 30, 20, 30 ) );
	}

	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		context = null;
		title = null;
		super.destroy();
		removeAll();
		dispose();
	}
}
