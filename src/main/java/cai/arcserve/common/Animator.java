package cai.arcserve.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Animator object is the thing which incrementally displays
 * a series of images by projecting the next sequential image
 * every interval milliseconds.
 * <p>
 * The Animator object can be used for any number of images.
 * <p>
 * @see ImageCanvas
 */
public class Animator
  implements Runnable
{
  protected ImageCanvas  imageCanvas;  // Where to do the images
  protected volatile Thread painter;   // Look busy by repainting the
                                       // screen every now and then
  protected int          frameNum;     // What is the next frame to be flipped
  protected int          frameCount;   // How many frames in the set
  protected int          stopFrameNum; // After we're done, return to this frame
  protected long         interval;     // How long to wait between flips
  protected Vector       imageStore;   // vector of Images

  protected Hashtable    locationTable;      // Places to write the image

  /**
   * Constructor
   */
  public  Animator(ImageCanvas canvas) {

    imageStore    = new Vector();
    locationTable     = new Hashtable();
    painter       = null;
    imageCanvas   = canvas;
    // -1 means no stop frame chosen, so flipStop falls back to the last frame.
    stopFrameNum  = -1;
    frameCount    =  0;
    frameNum      =  0;
    interval      = 250;  // 1/4 second
  }

  /**
   * addImage(String)  Add a single image, loaded through the media server,
   * onto the list.
   */
  public void addImage(String filename) {
    addImage(MediaServer.server.quickImage(filename));
  }

  /**
   * addImage(Image)  Add a single image onto the list.
   */
  public void addImage(
    Image image
  ) {

    imageStore.addElement(image);
    // frameCount follows the number of stored images; flipNext, flipLast and flipStop rely on it.
    frameCount++;
  }

  /**
   * Instruct the Animator to write the Image onto the screen at the
   * given location.
   * <p>
   * When it is time to flip images, the new image will be
   * written in every registered place.
   * The painting thread is started with the first location.
   * Call <B>removeLocation(Object)</B> to stop painting.
   *
   * @see #removeLocation(Object)
   */
  public synchronized void addLocation(Object id, int x, int y) {

    try {
      // One point per id; adding the same id again moves it. The painting thread is started only
      // when none is running.
      locationTable.put(id,new Point(x,y));
      if ( (painter == null)  ) {
        painter = new Thread(this);
        painter.start();
      }
    } catch ( Exception whatever ) {
    }
  }

  /**
   * Instruct the Animator to remove an location so that it does not
   * continue to paint an image in that place
   * <p>
   * The canvas is repainted afterwards, and the painting thread is stopped
   * once no location is left.
   *
   * @see #addLocation(Object,int,int)
   */
  public synchronized void removeLocation(Object id) {

    try {
      locationTable.remove(id);

      // Repainting the canvas clears the image left at the removed place.
      Graphics g = imageCanvas.getGraphics();
      if ( g != null ) {
        imageCanvas.update(g);
        g.dispose();
      }

      // Clearing painter ends the loop in run, which then shows the stop frame.
      if ( locationTable.size() == 0) {
        painter = null;
      }
    } catch ( Exception whatever ) {
    }
  }

  /**
   * Set the frame to stop at when stopping
   * <p>
   * The default is the last frame.
   */
  public void setStopFrame(int whatFrame) {
    stopFrameNum = whatFrame;
  }

  /**
   * flipNext()  Flip the frame and increment the next pointer
   * <p>
   * After the last frame it wraps around to the first one.
   */
  public void flipNext() {

    // With no frames frameNum goes back to 0 and flip draws nothing.
    if ( ++frameNum >= frameCount ) {
      frameNum = 0;
    }
    flip(frameNum);
  }

  /**
   * flip(int)  Flip the frame to the indicated frame
   */
  public void flip(int frameNum) {

    // If the frame exists, paint it at every location
    if ( frameNum >= 0 && frameNum < imageStore.size() ) {
      Image image = (Image)imageStore.elementAt(frameNum);

      // A null image leaves the canvas unchanged for this flip.
      if ( image == null ) return;
      Enumeration menuElements = locationTable.elements();

      Graphics g = imageCanvas.getGraphics(); // get the image canvas's graphics
      while ( menuElements.hasMoreElements() ) {
        Point p = (Point)menuElements.nextElement();
        if ( g != null ) {
          g.drawImage(image,p.x,p.y,imageCanvas);
        }
      }
      if ( g != null ) {
        g.dispose();
      }
    }
  }

  /**
   * flipFirst() Flip the first frame of the sequence
   */
  public void flipFirst() {
    frameNum = 0;
    flip(frameNum);
  }

  /**
   * flipLast() Flip the last frame of the sequence
   */
  public void flipLast() {
    // With no frames this is -1, which flip ignores.
    frameNum = frameCount-1;
    flip(frameNum);
  }

  /**
   * flipStop()  Show a frame of the animation which is still.
   */
  public void flipStop() {
    // The stop frame is used only when it names an existing frame; otherwise the last one is
    // shown.
    if ( stopFrameNum >= 0 && stopFrameNum < frameCount ) {
      frameNum = stopFrameNum;
    } else {
      frameNum = frameCount-1;
    }
    flip(frameNum);
  }

  /**
   * Set the time interval between frames during animation
   * @param which Time interval in millisec
   */
  public void setInterval(int which) {
    interval = which;
  }

  /**
   * stop() Stop animating
   */
  public void stop() {

    if ( painter != null ) {
      try {
        painter.stop();
        // Waits at most 100 ms for the thread to end; painter is cleared either way.
        painter.join(100);
      } catch ( Exception whatever ) {
      }
    }
    if ( imageCanvas != null ) {
      Graphics g = imageCanvas.getGraphics();
      imageCanvas.update(g);
    }
    painter = null;
  }

  /**
   * Shared by all animators, so standard output is flushed at most once per 500 ms across all of
   * them.
   */
  static protected long lastTimeFlush=0;
  /**
   * Animator::run() Do the main loop for looking busy.
   */
  public void run() {

    try {
      flipFirst();
      while (painter == Thread.currentThread()) {
        try {
          // interval is read on each pass, so setInterval takes effect at the next sleep. An
          // interrupt only prints its trace and the loop goes on.
          Thread.sleep(interval);
        } catch( InterruptedException e) {
            e.printStackTrace();
        }
        flipNext();

        long unTempsCourant=System.currentTimeMillis();
        if ( (unTempsCourant - lastTimeFlush) >= 500 ) {
          System.out.flush();
          lastTimeFlush = unTempsCourant;
        }
      }
      flipStop();
    } catch ( ThreadDeath t ) {
      // Something killed us somehow; at least pick the final image
      flipStop();
    }
  }

}
