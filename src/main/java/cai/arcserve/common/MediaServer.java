package cai.arcserve.common;

import cai.util.Debug;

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

/**
 * This class provides a very simple asynchronous image retrieval service which
 * makes sure that images are pre-fetched from their sources and not retrieved
 * on the fly during Component rendering.
 * Images are requested by the requestImage() method and gotten by the getImage()
 * method.
 * for example:
<PRE>
 Image moneyImage;
 int moneyImageId = MediaServer.server.requestImage("money.jpg");
 .
 .
 ..
 moneyImage = MediaServer.server.getImage(moneyImageId);
 .
 ..
 .
 public void paintMe(Component c, Graphics2D g) {
   g.drawImage(moneyImage, 10, 10, c);
 }
</PRE>
 */
public final class MediaServer  
{
    public static Gallery gallery = new Gallery();
    static public MediaServer server;
    static  {
    		Debug.out(0x80000, "MediaServer::static called");
            // A single shared instance. It does nothing until init supplies a URL and a Component.
            server = new MediaServer();
    }

    static public Image imgFailed;
    
    public static synchronized void init(String url, Component comp)
    {
		try{
			URL Url = new URL(url);
			server.initServer(Url, comp);
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
    }
    
    public static synchronized void init(URL url, Component comp)
    {
    	Debug.out(0x80000, "MediaServer::init() -> URL = "+url+", Comp = "+comp);	    
    	server.initServer(url, comp);
	}
   
   private URL imageBase;
   private Component comp;
   private boolean initFlag = false;
   private Hashtable table;		// idetifier->image
   private Hashtable nameTable;	// name->identifier
   private Hashtable quickTable;// name->cropped image
   private MediaTracker tracker;
   private int idCounter = 0;
   
    private MediaServer()
    {
    }

    private synchronized void initServer(URL imageBase, Component comp)
    {
		// Only the first init takes effect. Later calls with another base or component are
		// ignored.
		if (initFlag) return;
		this.imageBase = imageBase;
		this.comp = comp;
		tracker = new MediaTracker(comp);
		table = new Hashtable();
		nameTable = new Hashtable();
		quickTable= new Hashtable();
		initFlag = true;
		// Runs after initFlag and the tables are set, because quickImage depends on them.
		if (imgFailed == null)
		    imgFailed = server.quickImage("image-failed.gif");
    }
   
   public final synchronized int getNextID()
   {
		return idCounter++;
   }
    
    
/**
 * Perform a request for the named image. The value returned is an image reference id
 * which should be used to identify the returned Image when using the getImage() methods.
 */
    public int requestImage(String name)
    {
		int id = -1;
		Image image; 
		Debug.out(0x80000, "MediaServer::requestImage() -> Image = "+name);	    

		try {
		    // With no base URL, images come from the classpath under /images/.
		    if (imageBase != null)
				image = Toolkit.getDefaultToolkit().getImage(composeURL(imageBase, name));
		    else {
				try {
		
				    InputStream in = this.getClass().getResourceAsStream("/images/"+name);
		
				    if (in == null) {
						System.err.println("Image "+name+" not found.");
						return -1;
				    }
		
				    int intialCount = 1024;
				    int count = intialCount;
				    int ch;
				    byte[] data, ndata;
		
				    ndata = data = new byte[intialCount];
		
				    int numBytes = 0;
		
				    while((ch = in.read()) > -1) {
						if (numBytes < count) {
				    		data[numBytes++] = (byte)ch;
						}
						else {
				    		// grow the data array
				    		count += intialCount;
				    		// The buffer grows by 1024 bytes at a time, e.g. the 1025th byte grows
				    		// it to 2048.
				    		ndata = new byte[count];
				    		System.arraycopy(data, 0 , ndata, 0, data.length);
				    		data = ndata;   
				    		data[numBytes++] = (byte)ch;
						}
			    	}
		
			    	in.close();
		
			    	image = Toolkit.getDefaultToolkit().createImage(data);
		
				} catch (Exception e) {
					System.err.println("Unable to read image " +	name + ".");
		    		return -1;
				}
			}

			// Every request gets a new id, even for a name already requested. nameTable keeps the
			// latest one.
			id = getNextID();
			tracker.addImage(image, id);

			Integer o = new Integer(id);
			table.put(o, image);
			nameTable.put(name, o); 
		
			} catch (Exception e)
	    	{
				System.out.println("Error: Failed requesting image "+name);
				return -1;
			}
	
				return id;
    }
    
/**
 * Check if the named media is available and pre-loaded 
 */
    public Image getImage(String name)
    {
		Integer objid = (Integer)nameTable.get(name);
		if (objid == null) {
		    // this image request was possibly screened...
		    Debug.out(0x80000, "MediaServer::getImage() -> Image "+name+" is not in the hashtable");	    
		    return null;
		}
		Debug.out(0x80000, "MediaServer::getImage() -> Image "+name+" found");	    
		return getImage(objid.intValue());
    }

/**
  Return the image (or null if load failed, is unknown, or out of
 bounds).
*/
    public Image getImage(int id) 
    {
		if (id < 0) {
		    Debug.out(0x80000, "MediaServer::getImage() -> id = "+id);	    
		    return null;
		}
		Image image = (Image)table.get(new Integer(id));
		if (image == null) {
		    System.out.println("Error: unknown image id "+id);
		    return null;
		}
		
		{
	    	// Passing true starts loading if it has not begun.
	    	int ret = tracker.statusID(id, true);

	    	if (ret==MediaTracker.ERRORED) {
				return null;
	    	}
	    	else if (ret==MediaTracker.ABORTED) {
				return null;
	    	}
		}
		
		try {
	    	// force a wait... 
	    	tracker.waitForID(id);
		}
		catch (InterruptedException e) {
		}
			
		{
		
			int ret = tracker.statusID(id, true);
			if (ret==MediaTracker.COMPLETE)
		    	return image;
		    else
				return null;
		}
    }

    
    public int evalMultiplication(String m)
    {
		// "3*16" gives 48 and "7" gives 7. A part that does not parse counts as 0. Only the first
		// two factors are used, so "2*3*4" gives 6. An empty string gives 0.
		int value1=0, value2=0;
	
		StringTokenizer tok;
	
		String v1=null, v2=null;
	
	
		tok = new StringTokenizer(m,"*");
	
		if (tok.hasMoreTokens()) {
	    	v1=tok.nextToken();
		    if (tok.hasMoreTokens()) {
				v2=tok.nextToken();
		    	}
	
			if (v1!=null) {
			    try {
					value1=Integer.parseInt(v1);
					} catch (Exception e) {};
				}
		
			if (v2!=null) {
			    try {
					value2=Integer.parseInt(v2);
					} catch (Exception e) {};
			}
		
			if (v2!=null) {
				return value1*value2;
		    } else {
				return value1;
		    }
		}
		return 0;
    }
    
    public Image quickImage(String uri)
    {
		String file=null;
		int whichStrip=-1;
		int ix=-1, iy=0, iw=0, ih=0;
		
		StringTokenizer tok;
		
		Debug.out(0x80000, "MediaServer::quickImage() -> Image = "+uri);	    
		
		Image img;
		// The cache key is the whole uri including crop fields, so each crop is cached separately.
		if ((img=(Image)quickTable.get(uri))!=null) {
		    return img;
		}
		
		// The format is "file|x|y|w|h", where each field may be a product like "2*16". Missing
		// fields default to 0. "file|n" selects a strip cell.
		tok = new StringTokenizer(uri,"|");
		file = uri;
		
		if (tok.hasMoreTokens()) {
			file=tok.nextToken();
		    if (tok.hasMoreTokens()) {
				ix = evalMultiplication(tok.nextToken());
				if (tok.hasMoreTokens()) {
					iy = evalMultiplication(tok.nextToken());
					if (tok.hasMoreTokens()) {
						iw = evalMultiplication(tok.nextToken());
						if (tok.hasMoreTokens()) {
							ih = evalMultiplication(tok.nextToken());
						}
					}
		        } else { // a unique value selects a square item of the strip, sized by the image height.
					whichStrip = ix;
		        }
			}
		}
		
		if (((img=getImage(file))==null)) {
		    img=getImage(requestImage(file));
		}
		
		// getImage has already waited for completion, so the height here is known.
		if (ix>=0 && img!=null) {
			if (whichStrip>=0) {
				ih = img.getHeight(comp);
				iw = ih;
				// Square cells side by side: height 16 and n=3 crop (48,0,16,16).
				ix = whichStrip*iw;
				iy = 0;
			}
			CropImageFilter filter = new CropImageFilter(ix,iy,iw,ih);
			ImageProducer src = img.getSource();
			FilteredImageSource fsrc=new FilteredImageSource(src, filter);
			img = comp.createImage(fsrc);
			int id=getNextID();
	    	try {
				tracker.addImage(img,id);
				// Waits at most 200 ms for the cropped image.
				tracker.waitForID(id,200);
				Thread.sleep(20); // give windows a chance to digest this...
			} catch (InterruptedException e) {
			    e.printStackTrace();
			}
		}
	
		// Failed loads are not cached, so they are retried on the next call. imgFailed is returned
		// meanwhile.
		if (img!=null) {
		    quickTable.put(uri,img);
		    }
	
		return img==null?imgFailed:img;
    }


/**
 * Combines the "base" URL (e.g., a document URL) with the path to a resource.
 *
 * @param base the document URL containing the reference to the resource
 * @param path the path (relative to the base) to the resource
 * @return a URL to the resource, the base if the path is empty, or null in case of a problem
 */ 
    public static URL composeURL(URL base, String path)
    {
		if (base == null) {
		    return null;
		}
		if (path == null || path.trim().equals("")) {
		    return base;
		}

		String strbase = base.toString();
		String strpath = path.trim();
		
		// Exactly one slash joins the parts: "base/" plus "/a.gif" gives "base/a.gif".
		if (strbase != null && strbase.endsWith("/")) {
		    strbase = strbase.substring(0, strbase.length() - 1);
		}
		if (strpath.startsWith("/")) {
	    	strpath = strpath.substring(1, strpath.length());
		}

		URL url = null;
		try {
		    url = new URL(strbase + "/" + strpath);
		}
		catch (Exception e) {
		    e.printStackTrace();
		    url = null;
		}
		return url;
    }    
}
