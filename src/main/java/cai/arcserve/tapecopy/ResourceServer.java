/*
 * A single shared image loader and cache. Images are read as bytes from the classpath folder
 * /images/, given increasing integer ids, and stored by id in table and by name in nameTable. A
 * MediaTracker lets getImage wait until each image is fully loaded. quickImage adds a second
 * cache, keyed by a spec string, that returns either a whole image or a cropped part of one. init
 * must run before any other instance method because the tracker and tables are created only there.
 */
package cai.arcserve.tapecopy;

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

public final class ResourceServer {

    public static Resource res                   = new Resource();
    public static ResourceServer server          = new ResourceServer();
    public static Image  imgFailed;

    private Component   comp;
    private URL         imageBase;
    private boolean     initFlag = false;

    private Hashtable   table;
    private Hashtable   nameTable;
    private Hashtable   quickTable;

    private MediaTracker tracker;
    private int idCounter = 0;

    /**
     * Parses the string into a URL. A malformed string is printed and leaves the server
     * uninitialised.
     */
    public static synchronized void init(String imageBase, Component memberComp) {
        URL base = null;
        try {
             base = new URL(imageBase);
             server.initServer(base, memberComp);
        } catch (MalformedURLException e) {
             e.printStackTrace();
        }

    }
    public static synchronized void init(URL base, Component memberComp) {
        server.initServer(base, memberComp);
    }
    private ResourceServer() { }

    /**
     * Runs once: later calls return at once, even when they pass a different base or component.
     * The component given first is used both for the tracker and to create cropped images.
     */
    private synchronized void initServer(URL base, Component memberComp){
        if(initFlag)
            return;
        imageBase   = base;
        comp        = memberComp;
        tracker     = new MediaTracker(comp);
        table       = new Hashtable();
        nameTable   = new Hashtable();
        quickTable   = new Hashtable();
        initFlag    = true;
    }

    /**
     * Synchronized, so concurrent callers never receive the same id.
     */
    public final synchronized int getNextID() { return idCounter++; }

    /**
     * Returns the new id, or -1 if the resource is missing or any step fails. Every call creates a
     * new image and id, even for a name already loaded, and nameTable then points that name at the
     * newest id.
     */
    public int requestImage(String imageName) {
        try{
            Image image;
            try {
               InputStream in = getClass().getResourceAsStream("/images/"+imageName);
               if(in == null) {
                   TapecopyTool.DebugOut("Image "+imageName+" not found.");
                   return -1;
               }
               byte[]   buf =  in.readAllBytes();
               image =  Toolkit.getDefaultToolkit().createImage(buf);
            }
            catch(Exception e)  {
                TapecopyTool.DebugOut("Unable to read image "+imageName+".");
                return -1;
            }
            int newId  = getNextID();
            Integer ii = new Integer(newId);
            table.put(ii, image);
            nameTable.put(imageName, ii);
            // register with the tracker so getImage(int) can wait for it to load
            tracker.addImage(image, newId);
            return newId;
        }
        catch(Exception e) {
                TapecopyTool.DebugOut("Error: Failed requesting image "+imageName);
                return -1;
        }

    }
    /**
     * Looks up the name's latest id and delegates to the id version; it returns null for a name
     * never requested.
     */
    public Image getImage(String imageName) {
        Integer i2 = (Integer)nameTable.get(imageName);
        if(i2 == null)
            return null;
        else
            return getImage(i2.intValue());
    }
    /**
     * Returns the image only once it has fully loaded. A negative id, for example the -1 from a
     * failed requestImage, an unknown id, or an aborted, errored or incomplete load all give null.
     */
    public Image getImage(int imageID) {

        if(imageID < 0)
            return null;
        Image image = (Image)table.get(new Integer(imageID));
        if(image == null){
            TapecopyTool.DebugOut("Error: unknown image id "+imageID);
            return null;
        }
        // Passing true starts loading if it has not begun, so a load that fails at once is
        // reported before the blocking wait.
        int st = tracker.statusID(imageID, true);
        if(st == MediaTracker.ABORTED)
        {
            TapecopyTool.DebugOut("Error: image loading \"" + nameTable.get(new Integer(imageID)) + "\" aborted");
            return null;
        }
        else if(st == MediaTracker.ERRORED)
        {
            TapecopyTool.DebugOut("Error: image loading \"" + nameTable.get(new Integer(imageID)) + "\" failed");
            return null;
        }
        try {

            // After an interrupt the status is still checked again below; the image is returned
            // only if it completed anyway.
            tracker.waitForID(imageID);
        }
        catch(InterruptedException ex) {
            TapecopyTool.DebugOut("MediaTracker::getImage() -> image loading "+ nameTable.get(new Integer(imageID)) +" is interrupted");
        }

        st = tracker.statusID(imageID, true);

        if( st == MediaTracker.COMPLETE)
            return image;
        else {
            TapecopyTool.DebugOut("MediaTracker: image loading " + nameTable.get(new Integer(imageID)) + " failed " + st);
            return null;
        }
    }
    /**
     * Multiplies the first two numbers separated by '*'. For example "3*16" gives 48, "7" gives 7
     * and "3*4*5" gives 12, because tokens after the second are ignored. A part that does not
     * parse counts as 0, so "x*4" gives 0, and an empty string also gives 0.
     */
    public int evalMultiplication(String calc) {
        int a = 0;
        int b = 0;
        String tmpStr = null;
        String tmpStr2 = null;

        StringTokenizer tokenizer = new StringTokenizer(calc, "*");
        if(tokenizer.hasMoreTokens()) {
            tmpStr  = tokenizer.nextToken();
            if(tokenizer.hasMoreTokens())
                tmpStr2 = tokenizer.nextToken();

            if(tmpStr != null)
                try { a = Integer.parseInt(tmpStr); } catch(Exception e) {}
            if(tmpStr2 != null)
                try { b = Integer.parseInt(tmpStr2); } catch(Exception e) {}
            else
                return a;
        }
        return a*b;
    }
    /**
     * Spec is "name", "name|index" (square tile of the image height) or
     * "name|x|y|width|height"; each number may be written as a product "a*b".
     */
    public Image quickImage(String imageCutSpec) {

        // A spec seen before returns the cached image at once, so cropping and waiting happen once
        // per distinct spec.
        Image image;
        if( (image = (Image)quickTable.get(imageCutSpec)) != null)
            return image;

        int x      = -1;
        int y      = 0;
        int width  = 0;
        int height = 0;
        int index  = -1;

        String nameOfImage = imageCutSpec;


        StringTokenizer tokenizer = new StringTokenizer(imageCutSpec, "|");

        if(tokenizer.hasMoreTokens()) {
            nameOfImage = tokenizer.nextToken();
            // With exactly one number the value is taken as a tile index and not as an x
            // coordinate. index stays -1 when more numbers follow, so the explicit rectangle is
            // used.
            if(tokenizer.hasMoreTokens()) {
                x = evalMultiplication(tokenizer.nextToken());
                if(tokenizer.hasMoreTokens()) {
                    y = evalMultiplication(tokenizer.nextToken());
                    if(tokenizer.hasMoreTokens()) {
                        width = evalMultiplication(tokenizer.nextToken());
                        if(tokenizer.hasMoreTokens())
                            height = evalMultiplication(tokenizer.nextToken());
                    }
                }
                else
                    index = x;
            }
        }

        image = getImage(nameOfImage);
        // A name not loaded yet is requested on first use. If that fails, getImage(-1) returns
        // null and imgFailed is returned below.
        if(image == null)
            image = getImage(requestImage(nameOfImage));

        if(x >= 0 && image != null) {

            // Tile mode crops a square whose side equals the image height. For example,
            // "tape.gif|2" on an image 16 pixels high crops 16x16 starting at x = 2 * 16 = 32.
            if(index >= 0) {
                height = image.getHeight(comp);
                width  = height;
                x      = index * width;
                y      = 0;
            }

            CropImageFilter crop = new CropImageFilter(x, y, width, height);
            ImageProducer cropSource = image.getSource();
            FilteredImageSource filtered = new FilteredImageSource(cropSource, crop);
            image = comp.createImage(filtered);
            int newId = getNextID();
            try {
                tracker.addImage(image, newId);
                // Waits at most 200 ms for the cropped image, then pauses 20 ms. The result is
                // cached and returned even if loading has not finished by then.
                tracker.waitForID(newId, 200);
                Thread.sleep(20);
            }
            catch(InterruptedException ex) { }
        }

        // Only non-null results are cached, so a failed load is retried on the next call with the
        // same spec.
        if(image != null)
            quickTable.put(imageCutSpec, image);
        return(image == null ? imgFailed : image);
    }
}
