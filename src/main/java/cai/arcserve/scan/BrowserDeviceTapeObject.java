/*
 * Represents one tape media as a leaf node under a device group in the scan browser tree; it
 * cannot be expanded. Its icon is the standard media image until setLWMedia supplies media info,
 * and after that the multiplexed flag in that info picks the icon.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.MediaServer;

import java.awt.Image;

/**
 * A device tape object that represents a tape media object.
 *
 * @see #BrowserInfoObject
 * @see #ScanPanel
 * @see #ScanData
 */
public class BrowserDeviceTapeObject extends BrowserInfoObject
{
	private Image image;
	ASMS_JLW_Media_Info theLWMedia;

	private void init()
	{
		MediaServer ms = MediaServer.server;
		image = ms.quickImage("dmmedia1.gif|0");
	}

	public BrowserDeviceTapeObject(String name, BrowserObject parent)
	{
		super(name, parent);
		init();
	}


	public BrowserDeviceTapeObject(String name)
	{
		this(name, null);
	}
	

	public final void
	setObjInfo()
	{
	}

	public final Image
	getImage()
	{
		// Each call made while media info is set reloads the icon through MediaServer.server and
		// caches it in image. If the media info is later cleared, the icon last chosen stays in
		// use.
		if (theLWMedia == null)
		{
			return image;
		}
		else
		{
			int flags = theLWMedia.flags_.intValue();
			// 0x2000000: multiplexed media
			if ((flags & 0x2000000) != 0)
			{
				MediaServer ms = MediaServer.server;
				image = ms.quickImage("dmmedia_mup.gif|0");
			}
			else
			{
				MediaServer ms = MediaServer.server;
				image = ms.quickImage("dmmedia1.gif|0");
			}

			return image;
		}
	}

	public final void
	setLWMedia(ASMS_JLW_Media_Info lwMedia)
	{
		theLWMedia = lwMedia;
	}
	
	public final ASMS_JLW_Media_Info
	getLWMedia()
	{
		return theLWMedia;
	}
	
	public final boolean
	isSelectable()
	{
		return true;
	}
	
	public final boolean
	isExpandable()
	{
		return false;
	}

	public final void
	debug()
	{
	}
	
	public void destroy ()
	{
		theLWMedia = null;
	}
}
