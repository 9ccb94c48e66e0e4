package cai.arcserve.queue;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class defines operation of pre-loading images (icons)
 *
 * It yields after each image so other threads can run
 */
public class ImagePreloader implements Runnable {
    Vector imageVector = new Vector();

    public void addImage(String image) {
        imageVector.addElement(image);
    }

    /**
     * Loads the images in the order they were added, yielding after each so other threads run
     * between loads.
     */
    public void run() {
        Enumeration images = imageVector.elements();
        while ( images.hasMoreElements() ) {
            MediaServer.server.quickImage(
                (String) images.nextElement());
            Thread.yield();
        }
    }

    /**
     * Release all the instance resourece.
     */
    public void destroy() {
    // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
        // After destroy, addImage and run fail on the null vector.
        if (imageVector != null) {
            imageVector.removeAllElements();
            imageVector = null;
        }
    }

}
