/*
 * Loads and caches images for the whole process through one eager singleton. init must run first,
 * and only the first call counts, since it stores the image base and component and creates the
 * MediaTracker and tables. requestImage loads a file from the applet code base or the classpath,
 * gives it a sequential id and records it by id and by name; getImage waits on the tracker until
 * that id is loaded. quickImage parses "file|args" specs, crops the loaded image when arguments
 * are given and caches the result under the full spec string, returning imgFailed when nothing
 * could be loaded.
 */
package cai.arcserve.virussign;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JApplet;

public final class ResourceServer
{
	public static Resource res = new Resource();
	public static ResourceServer server = new ResourceServer();

	/**
	 * Returned by both quickImage overloads in place of null; this class never assigns it.
	 */
	public static Image imgFailed;

	private Component comp;
	private URL imageBase;
	private boolean initFlag = false;

	/**
	 * table maps id to loaded image, nameTable maps file name to id, and quickTable maps a full
	 * spec string to its final, possibly cropped, image.
	 */
	private Hashtable table, nameTable;
	private Hashtable quickTable;
	private MediaTracker tracker;
	/**
	 * One counter serves both loaded and cropped images, so tracker ids never collide.
	 */
	private int idCounter = 0;

	public static synchronized void init(URL imageBase, Component comp)
	{
		server.initServer(imageBase, comp);
	}

	/**
	 * A malformed URL is printed and the server stays uninitialised.
	 */
	public static synchronized void init(String str, Component comp)
	{
		try
		{
			URL imageBase = new URL(str);
			server.initServer(imageBase, comp);
		}
		catch(MalformedURLException mue)
		{
			mue.printStackTrace();
		}
	}

	private ResourceServer()
	{
	}

	private synchronized void initServer(URL imageBase, Component comp)
	{
		// Later init calls are ignored even with another base or component.
		if (initFlag)
		{
			return;
		}
		this.imageBase = imageBase;
		this.comp = comp;
		tracker = new MediaTracker(comp);
		table = new Hashtable();
		nameTable = new Hashtable();
		quickTable = new Hashtable();
		initFlag = true;
	}

	public final synchronized int getNextID()
	{
		return idCounter++;
	}

	public int requestImage( String img )
	{
		Image image=null;
		try
		{
			if (imageBase != null)
			{
				VirusSignApp.DebugOut( "ResourceServer::requesImage() imageBase isn't null "+imageBase+" "+img);
				// With a base set, comp must be a JApplet; the file is fetched from the applet's
				// code base under "images/", not from imageBase.
				JApplet applet = (JApplet) comp;
				image = applet.getImage(applet.getCodeBase(), "images/"+img ); 
			}
			else
			{
				try
				{
					VirusSignApp.DebugOut( "ResourceServer::requesImage() imageBase is null "+img);
					// Without a base, the bytes of classpath resource /images/<name> are read
					// whole and decoded by the default Toolkit.
					InputStream is = this.getClass().getResourceAsStream("/images/"+img);
					if (is == null)
					{
						System.err.println("Image "+img+" not found.");
						// Failures return -1, which getImage(int) maps to null, so
						// getImage(requestImage(x)) yields null on failure.
						return -1;
					}
					byte[] imageData;
					imageData = is.readAllBytes();
					image = Toolkit.getDefaultToolkit().createImage(imageData);
				} catch (Exception e) {
					System.err.println("Unable to read image "+img+".");
					return -1;
				}
			}

			int id = getNextID();
			Integer idObj = new Integer(id);
			// register with the tracker so getImage(int) can wait for it
			tracker.addImage(image, id);
			table.put(idObj, image);
			// A repeated request for the same name gets a new id and nameTable then points to the
			// newest one.
			nameTable.put(img, idObj);
			return id;
		}
		catch(Exception e)
		{
			VirusSignApp.DebugOut(						"Error: Failed requesting image "+img );
			return -1;
		}
	}
	
	public Image getImage (String img)
	{
		Integer idObj = (Integer) nameTable.get(img);
		if (idObj == null)
			return null;
		else
		{
			int id = idObj.intValue();
			return getImage(id);
		}
	
	}

	public Image getImage (final int id) 
	{
		if (id < 0)
			return null;
		Image img = (Image) table.get(new Integer(id));
		if (img == null) {
			VirusSignApp.DebugOut(						"Error: unknown image id "+id );
			return null;
		}

		// Passing true starts loading if it has not begun; aborted or errored loads return null
		// without waiting.
		int statusId = tracker.statusID(id, true);
		if (statusId == MediaTracker.ABORTED) {
			VirusSignApp.DebugOut(						"Error: image loading \""+nameTable.get(new Integer(id))+"\" aborted" );
			return null;
		}

		if (statusId == MediaTracker.ERRORED) {
			VirusSignApp.DebugOut(						"Error: image loading \""+nameTable.get(new Integer(id))+"\" failed" );
			return null;
		}

		// getting images ...
		try {
			// Blocks until loading ends; an interrupt is logged and falls through to the status
			// check below.
			tracker.waitForID(id);
		}
		catch (InterruptedException e) {
			VirusSignApp.DebugOut(						"MediaTracker::getImage() -> image loading "+nameTable.get(new Integer(id))+" is interrupted" );
		}

		statusId = tracker.statusID(id, true);
		if (statusId == MediaTracker.COMPLETE)
			return img;

		VirusSignApp.DebugOut(					"MediaTracker: image loading "+nameTable.get(new Integer(id))+" failed "+statusId );
		return null;
	}

	/**
	 * Returns a product for "a*b" and the number itself for "a", with unparsable parts counting as
	 * 0: "3*16" gives 48, "x*4" gives 0, and "*4" gives 4 because the tokenizer skips the empty
	 * token; an empty string gives 0.
	 */
	public int evalMultiplication( String args )
	{
		int a=0, b=0;
		String s=null, t=null;
		StringTokenizer st = null;

		st = new StringTokenizer(args, "*");
		if (st.hasMoreTokens())
		{
			s = st.nextToken();
			if (st.hasMoreTokens())
				t = st.nextToken();
			else
				t = null;
			if (s != null) try{ a = Integer.parseInt(s); } catch(Exception e) {}
			if (t != null) try{ b = Integer.parseInt(t); } catch(Exception e) {}

			if ( t != null )
			{
				return a * b;
			}
			else
				return a;
		}
		return 0;
	}
	
	public Image quickImage(String name )
	{
		Image obtimg;
		int block=-1;
		int startX=-1;
		int startY=0;
		int endX=0, endY=0;

		// The cache key is the whole spec, so the same file with different arguments is cached
		// separately.
		if ( (obtimg = (Image) quickTable.get(name)) != null ) // search the table
			return obtimg;

		// After the file name, one argument is a tile index; two or more are x, y, then optional
		// width and height for CropImageFilter, which otherwise stay 0 in this overload.
		StringTokenizer st = new StringTokenizer(name, "|");

		String iname = name, args;
		if (st.hasMoreTokens())
		{
			iname = st.nextToken();
			if (st.hasMoreTokens())
			{
				args = st.nextToken();
				startX = evalMultiplication(args);

				if (st.hasMoreTokens())
				{
					args = st.nextToken();
					startY = evalMultiplication(args);

					if (st.hasMoreTokens())
					{
						args = st.nextToken();
						endX = evalMultiplication(args);

						if (st.hasMoreTokens())
						{
							args = st.nextToken();
							endY = evalMultiplication(args);
						}
					}
				}
				else
				{
					block = startX;
				}
			}
		}

		Image img = null;
		img = getImage(iname);
		// resource image has not been loaded before
		if (img == null) {
			VirusSignApp.DebugOut(" image loading name is"+iname);
			img = getImage(requestImage(iname)); // loading first
		}

		// startX is still -1 when the spec had no arguments, so a plain file name returns the
		// loaded image uncropped.
		if (startX >= 0 && img != null) {
			// a single index selects a square tile as tall as the image
			if (block >= 0) {
				endY = img.getHeight(comp);
				endX = endY;
				// For an image 16 pixels high, "file|2" crops x=32, y=0, 16 by 16.
				startX = block * endX;
				startY = 0;
			}

			CropImageFilter cif = new CropImageFilter(startX, startY, endX, endY);
			ImageProducer prod = img.getSource();
			FilteredImageSource source = new FilteredImageSource(prod, cif);
			// The cropped image is created from the filtered source through comp, so init must
			// have supplied a component.
			img = comp.createImage(source);

			int tmpid = getNextID();
			try {
				tracker.addImage(img, tmpid);
				// The wait is capped at 200 ms, so the crop is cached and returned whether or not
				// it finished loading in that time.
				tracker.waitForID(tmpid, 200);
				Thread.sleep(20);
			}
			catch (InterruptedException e) {}
		}

		// storing data in the table
		if (img != null) {
			// Failed loads are not cached, so the next call retries.
			quickTable.put(name, img);
		}

		return img == null? imgFailed: img;
	}

	
	/**
	 * Width and Height are the default crop size: a single index crops tile index times Width, so
	 * "file|3" with 20 and 16 gives x=60, y=0, 20 by 16, while four arguments override both.
	 * quickTable is shared with the other overload and keyed only by spec, so a spec cached by
	 * either is returned without regard to Width or Height.
	 */
	public Image quickImage( String name , int Width, int Height)
	{
			Image img;
			int block=-1;
			int startX=-1;
			int startY=0;
			int endX=Width, endY=Height;

			VirusSignApp.DebugOut("ResourceServer::quickImage() start "+name);
			if ( (img = (Image) quickTable.get(name)) != null ) // search the table
				return img;

			StringTokenizer st = new StringTokenizer(name, "|");

			String iname = name, args;
			if (st.hasMoreTokens())
			{
				iname = st.nextToken();
				if (st.hasMoreTokens())
				{
					args = st.nextToken();
					startX = evalMultiplication(args);
					if (st.hasMoreTokens())
					{
						args = st.nextToken();
						startY = evalMultiplication(args);

						if (st.hasMoreTokens())
						{
							args = st.nextToken();
							endX = evalMultiplication(args);
	
							if (st.hasMoreTokens())
							{
								args = st.nextToken();
								endY = evalMultiplication(args);
							}
						}
					}
					else
					{
						block = startX;
					}
				}
			}
			
			VirusSignApp.DebugOut("ResourceServer::quickImage() 1 ");
			img = getImage(iname);
			if (img == null) { // resource image has not been loaded before
				VirusSignApp.DebugOut("ResourceServer::quickImage() 2 iname is "+iname);
				img = getImage(requestImage(iname)); // loading first
			}

			if (startX >= 0 && img != null) {
					// a single index selects a tile of the given width
					if (block >= 0) {
						startX = block * endX;
						startY = 0;
					}
	
					VirusSignApp.DebugOut("ResourceServer::quickImage() 3  is "+startX+" "+startY+" "+endX+" "+endY);
	
					CropImageFilter cif = new CropImageFilter(startX, startY, endX, endY);
					ImageProducer prod = img.getSource();
					FilteredImageSource source = new FilteredImageSource(prod, cif);
					img = comp.createImage(source);
					
					int tmpid = getNextID();
					try {
						tracker.addImage(img, tmpid);
						tracker.waitForID(tmpid, 200);
						Thread.sleep(20);
					} catch (InterruptedException e) {}
				}

			if (img != null)
			{
				VirusSignApp.DebugOut("ResourceServer::quickImage() img isn't null ");
				quickTable.put(name, img);
			}

			return img == null? imgFailed: img;
	}
	
}
