/*
 * Loads images either from a base URL or from the classpath folder "/images/", registers each with
 * a MediaTracker under a sequential ID, and keeps a name-to-ID table and an ID-to-image table. All
 * access goes through the shared singleton `server`. One of the init methods must run first,
 * because initServer is what creates the tracker, the tables and the component reference. getImage
 * blocks until an image finishes loading. quickImage builds on both: it parses a "name|…" spec,
 * optionally crops the loaded image, and caches the result under the full spec string.
 */
package cai.arcserve.mmoadmin.res;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

public final class ResourceServer {
  public static Resource res = new Resource();
  /**
   * The single instance that both static init methods configure.
   */
  public static ResourceServer server = new ResourceServer();
  /**
   * quickImage returns this when it ends up with no image.
   */
  public static Image imgFailed;
  private Component comp;
  /**
   * Optional base URL to read images from.
   */
  private URL imageBase;
  /**
   * Set by the first initServer call so that later init calls keep the original base, component
   * and tables.
   */
  private boolean initFlag = false;
  /**
   * Maps an Integer ID to its Image.
   */
  private Hashtable table;
  /**
   * Maps a requested name to the ID it was last registered under.
   */
  private Hashtable nameTable;
  /**
   * Maps a full quickImage spec string, such as "icons.gif|2", to the possibly cropped image built
   * for it.
   */
  private Hashtable quickTable;
  private MediaTracker tracker;
  /**
   * Shared by requestImage and by the crops made in quickImage, so every image added to the
   * tracker gets a distinct ID.
   */
  private int idCounter = 0;

  public static synchronized void init(String strImageBase, Component c) {
    try
    {
      // If the URL is malformed, only the stack trace is printed and the server stays
      // uninitialized.
      URL imgbase = new URL(strImageBase);
      server.initServer(imgbase, c);
    } 
    catch( MalformedURLException e )
    {
      e.printStackTrace();
    }
  }

  public static synchronized void init(URL imageBase, Component c) {
    server.initServer(imageBase, c);
  }

  private ResourceServer() {}

  private synchronized void initServer(URL imageBase, Component c) {
    if (initFlag)
      return;
    this.imageBase = imageBase;
    comp = c;
    // The same component later measures image heights and creates the cropped images.
    tracker = new MediaTracker(c);
    table = new Hashtable();
    nameTable = new Hashtable();
    quickTable = new Hashtable();
    initFlag = true;
    if (imgFailed == null) {
    }
  }

  /**
   * Postfix increment returns the current value, so the first ID is 0; synchronized so two callers
   * never receive the same ID.
   */
  public final synchronized int getNextID() {
    return idCounter++;
  }

  /**
   * Returns a new ID, or -1 on failure. Every call allocates a fresh ID even for a name requested
   * before, and the name then maps to the newest ID.
   */
  public int requestImage(String name) {
    Image img;
    int ID = -1;

    try {
      if (imageBase != null) {
        URL url = new URL(imageBase, name);
        // Toolkit.getImage loads lazily, so a missing URL shows up later as ERRORED status in
        // getImage, not as an error here.
        img = Toolkit.getDefaultToolkit().getImage(url);
      } else {
        try {
          // The leading slash resolves the path from the classpath root rather than from this
          // class's package.
          InputStream in = this.getClass().getResourceAsStream("/images/" + name);
          if (in == null) {
            System.err.println("Image " + name + " not found.");
            return -1;
          }
          byte[] b;
          b = in.readAllBytes();
          img = Toolkit.getDefaultToolkit().createImage(b);
        } catch(Exception e) {
          System.err.println("Unable to read image " + name + ".");
          return -1;
        }
      }
      ID = getNextID();
      tracker.addImage(img, ID);
      Integer i = new Integer(ID);
      table.put(i, img);
      nameTable.put(name, i);
      return ID;
    } catch(Exception e) {
        System.out.println(
          "Error: Failed requesting image " + name);
        return -1;
    }
  }

  /**
   * Returns null for a name that was never requested.
   */
  public Image getImage(String name) {
    Integer i;

    if ((i = (Integer) nameTable.get(name)) == null) {
      return null;
    }
    return getImage(i.intValue());
  }

  public Image getImage(int num) {
    // A -1 from a failed requestImage lands here, which lets quickImage chain
    // getImage(requestImage(name)).
    if (num < 0) {
      return null;
    }
    Integer i = new Integer(num);
    Image img = (Image) table.get(i);

    if (img == null) {
      System.out.println("Error: unknown image id " + num);
      return null;
    }

    // have we tried to get this image already?
    int flags = tracker.statusID(num, true);
    if ((flags & MediaTracker.ABORTED) != 0) {
      return null;
    }
    if ((flags & MediaTracker.ERRORED) != 0) {
      return null;
    }
    try {
      tracker.waitForID(num);
    } catch(InterruptedException ie) {}
    flags = tracker.statusID(num, true);
    if ((flags & MediaTracker.COMPLETE) == 0) {
      // Loading failed or the wait was interrupted.
      return null;
    }
    return img;
  }

  /**
   * Evaluates "a*b" as a times b, or "a" as a. Examples: "3*16" gives 48, "7" gives 7, and "3*x"
   * gives 0 because an unparseable operand stays 0. StringTokenizer skips empty tokens, so "*5"
   * gives 5. Tokens after the second are ignored.
   */
  public int evalMultiplication(String in) {
    int m1 = 0;
    int m2 = 0;
    Integer i = null;
    String a1 = null;
    String a2 = null;

    StringTokenizer st = new StringTokenizer(in, "*");
    if (st.hasMoreTokens()) {
      a1 = st.nextToken();
      if (st.hasMoreTokens()) {
        a2 = st.nextToken();
      }
    } else {
      return 0;
    }
    if (a1 != null) {
      try {
        m1 = Integer.parseInt(a1);
      } catch(Exception e) {}
    }
    if (a2 != null) {
      try {
        m2 = Integer.parseInt(a2);
      } catch(Exception e) {}
    }
    if (a2 != null) {
      return (m1 * m2);
    }
    return m1;
  }

  /**
   * Accepts "name", "name|n" meaning square tile n, or "name|x|y|w|h" meaning a crop rectangle.
   * Missing trailing values stay 0, so "name|4|8" yields a 0×0 crop.
   */
  public Image quickImage(String name) {
    Image img;
    int widthTile = -1;
    int posX = -1;
    int posY = 0;
    int width = 0;
    int height = 0;

    // Try to find this image in quicklist.
    if ((img = (Image) quickTable.get(name)) != null) {
      return img;
    }

    StringTokenizer st = new StringTokenizer(name, "|");
    String nameImage = name;
    if (st.hasMoreTokens()) {
      String tok;
      nameImage = st.nextToken();
      if (st.hasMoreTokens()) {
        tok = st.nextToken();
        if (tok != null) {
          posX = evalMultiplication(tok);
        }
        if (st.hasMoreTokens()) {
          tok = st.nextToken();
          if (tok != null) {
            posY = evalMultiplication(tok);
          }
          if (st.hasMoreTokens()) {
            tok = st.nextToken();
            if (tok != null) {
              width = evalMultiplication(tok);
            }
            if (st.hasMoreTokens()) {
              tok = st.nextToken();
              if (tok != null) {
                height = evalMultiplication(tok);
              }
            }
          }
        } else {
          // With only one number after the name, that number is a tile index.
          widthTile = posX;
        }
      }
    }
    // Reuses an already requested base image, and requests it only if it is unknown or failed.
    if ((img = getImage(nameImage)) == null) {
      img = getImage(requestImage(nameImage));
    }
    // posX stays -1 when there is no number after the name, so the whole image is returned; a
    // negative posX in the spec also skips cropping.
    if (posX >= 0 && img != null) {
      ImageFilter f;

      if (widthTile >= 0) {
        // Tiles are squares whose side is the image height. For example, "icons.gif|2" on a
        // 16‑pixel-high strip crops x=32, y=0, 16×16.
        height = img.getHeight(comp);
        width = height;
        posX = widthTile * width;
        posY = 0;
      }

      f = new CropImageFilter(posX, posY, width, height);
      ImageProducer prod = img.getSource();
      FilteredImageSource fprod = new FilteredImageSource (prod, f);
      img = comp.createImage(fprod);

      // register in mediatracker

      int ID = getNextID();
      try {

        tracker.addImage(img, ID);
        // Waits at most 200 ms for the cropped image, then pauses a further 20 ms.
        tracker.waitForID(ID, 200);
        Thread.sleep(20);
      } catch(InterruptedException ie) {
        ;
      }
    }

    if (img != null) {
      // Failed lookups are not cached, so a later call with the same spec tries again.
      quickTable.put(name, img);
    }
    return ((img != null) ? img : imgFailed);
  }
}
