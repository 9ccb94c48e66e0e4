package cai.arcserve.common;

import PridaRix.utils.GrayFilter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.image.FilteredImageSource;
import java.util.Vector;

/**
 *
 *   An ImageFlipper component flips through a sequence of images.
 *
 */
public class ImageFlipper extends Panel implements Runnable
{
    /**
     * pageCount always equals the number of images added. The image given to the constructor is
     * shown first but is not a page, so page 0 is the first added image.
     */
    int pageCount;
    int pageNum;
    ImageCanvas imageCanvas;

    Vector imageStore;
    public static final int PENDING_PAINT=0;
    public static final int FORCE_PAINT=1;
    int stopPageNum;
    int paintMode=PENDING_PAINT;
    long interval;

    /**
     * Construct an image flipper.
     */
    public ImageFlipper(String imageFile) {
	this(MediaServer.server.quickImage(imageFile));
    }

    /**
     * Construct an image flipper.
     */
    public ImageFlipper(Image face) {
	this(face, PENDING_PAINT);
    }

    public ImageFlipper(Image face, int mode) {
	super();
	paintMode=mode;
	imageStore=new Vector();
	setLayout(new BorderLayout());
	this.add("Center", imageCanvas=new ImageCanvas(face, mode));
	stopPageNum=-1;
	pageCount=0;
	pageNum=0;
	interval=1000;
    }

    /**
     * The addImage() method adds a face.
     */
    public final void addImage(String imageFile) {
	addImage(MediaServer.server.quickImage(imageFile));
    }

    /**
     * The addImage() method adds a face.
     */
    public final void addImage(Image face) {
        imageStore.addElement(face);
	pageCount++;
    }

    /**
     *  Specify the stopping page
     */
    public final void setStopPage(int stopPage) {
	stopPageNum=stopPage;
    }

    /**
     * The flipNext() method changes to the next page, wrapping around.
     */
    public final void flipNext() {
        pageNum++;
	// Wraps to page 0. With no pages, flip is then asked for page 0 and does nothing.
	if (pageNum >= pageCount) pageNum=0;
        flip(pageNum);
    }

    /**
     * The flip() method changes to a page specified by its page number.
     */
    public final void flip(int pageNum) {
	// The parameter hides the pageNum field, so calling flip directly does not move the position
	// used by flipNext. Page numbers outside 0..size-1 are ignored.
	if ((pageNum >=0) && (pageNum < imageStore.size())) {
	    Image im;
	    if ((im=(Image) (imageStore.elementAt(pageNum)))!= null) {
                imageCanvas.setImage(im);
		if (paintMode == FORCE_PAINT) {
		    Graphics g = imageCanvas.getGraphics();
		    if (g != null) {
			imageCanvas.paint(g);
			g.dispose();
		    }
		}
	    }
	}
    }

    /**
     * The flipFirst() method changes to the first image.
    */
    public final void flipFirst() {
        pageNum=0;
	flip(pageNum);
    }

    /**
     * The flipLast() method changes to the last image.
    */
    public final void flipLast() {
        // With no images this is -1, which flip ignores.
        pageNum=pageCount-1;
	flip(pageNum);
    }

    /**
     * The flipStop() method changes to the stopping page,
     * or to the last image if no valid stopping page is set.
    */
    public final void flipStop() {
	if ((stopPageNum<0) || (stopPageNum >=pageCount)) {
	    pageNum=pageCount-1;
	} else {
	    pageNum=stopPageNum;
	}
	flip(pageNum);
    }

    /**
     * Set the interval between flips in milliseconds.
     */
    public final void setInterval(int interval) {
        this.interval=interval;
    }

    /**
     * Replace the current image with a grayed-out copy.
     */
    public void grayOut()
    {
	GrayFilter grayFilter=new GrayFilter();
	FilteredImageSource fis=new FilteredImageSource(imageCanvas.getImage().getSource(), grayFilter);
	Image im=imageCanvas.createImage(fis);
	imageCanvas.setImage(im);

 	try {
	    MediaTracker mt=new MediaTracker(this);
	    mt.addImage(im, 0);
	    // Waits at most 200 ms for the filtered image; timeouts and errors are ignored.
	    mt.waitForID(0, 200);
	} catch (Exception e) {}
    }

    /**
     * The loop never ends by itself; an interrupt is only printed. It ends only when Thread.stop
     * raises ThreadDeath here, and then it shows the stop page grayed out and returns without
     * rethrowing it.
     */
    public void run() {
	try {
	    flipFirst();
	    for (;;) {
		try {
		    Thread.sleep(interval);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
                flipNext();
	    }
	} catch(java.lang.ThreadDeath e) {
	    flipStop();
            grayOut();
	    return;
	}
    }
}
