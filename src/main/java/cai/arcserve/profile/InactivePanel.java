/*
 * Placeholder panel: a white centered row holding the dmoff.gif icon and the Inactive_label text,
 * framed by light gray padding taken from GlobalSetting. destroy flushes the icon and removes all
 * children.
 */
package cai.arcserve.profile;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class InactivePanel extends Panel
{

	Image theIconImage;

	public InactivePanel()
	{
		super();

		setLayout( new BorderLayout() );
		setBackground( Color.lightGray );
		Panel PCenterPanel = new Panel();
		PCenterPanel.setLayout( new AnchorLayout( 2 ) );
		PCenterPanel.setBackground( Color.white );
		Panel line = new Panel();
		line.setLayout( new TrainLayout( 1, 4 ) );

		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		// The icon is kept in a field so destroy can flush it later.
		theIconImage = server.quickImage( "dmoff.gif|0" );
		ImageCanvas cnvIcon = new ImageCanvas( theIconImage );
		cnvIcon.setInsets( new Insets( 3, 0, 0, 0 ) );

		Label pnl = new Label( StringMan.getString( "Inactive_label" ) );
		line.add( cnvIcon );
		line.add( pnl );
		line.setBackground( Color.white );
		PCenterPanel.add( line );

		add( "Center", PCenterPanel );
	}

	public Insets getInsets()
	{
		// Top padding is reused for the bottom and left padding for the right, giving symmetric
		// margins.
		return new Insets( GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(),
				 GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding() );
	}

	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		// Flushing releases the image's cached pixel data before the reference is dropped.
		if ( theIconImage != null )
			theIconImage.flush();
		theIconImage = null;
		removeAll();
	}
}
