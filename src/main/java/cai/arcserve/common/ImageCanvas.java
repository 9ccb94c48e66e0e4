package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 *
 *   An ImageCanvas component shows an image.
 *
 */

public class ImageCanvas extends Canvas
{
    // The image
    private Image face;
    // The insets between the Canvas and the image
    private Insets insets;
    // The offscreen image, which will be used for double-buffering.
    Image offscreen;
    // The Graphics object for assisting the double-buffering.
    Graphics og;
    public static final int PENDING_PAINT=0;
    public static final int FORCE_PAINT=1;
    /**
     * PENDING_PAINT leaves drawing to repaint(). FORCE_PAINT draws at once on the calling thread,
     * and draws nothing while the component has no Graphics.
     */
    int paintMode=0;

    /**
     *  Construct a canvas for an image.
     */
    public ImageCanvas(Image face)
    {
        this(face, PENDING_PAINT);
    }

    public ImageCanvas(Image face, int mode)
    {
        super();
        insets=new Insets(2, 2, 2, 2);
        this.face=face;
        paintMode=mode;
    }

    /**
     * The setImage() method changes the face.
     */
    public void setImage(Image label) {
        face=label;
        if (paintMode == PENDING_PAINT) {
            repaint();
        } else {
            Graphics g = getGraphics();
            if (g != null) {
                paint(g);
                g.dispose();
            }
        }
    }

    /**
     * The getImage() method returns the face image.
     */
    public Image getImage() {
        return face;
    }

    /**
     * Draws the image.
     */
    public void update(Graphics g) {
        paint(g);
    }


    /**
     * Draws the image.
     */
    public void paint(Graphics g) {
        if (g != null) {
            int width, height;
            // Both values are -1 while the image is still loading. No buffer is made then, and the
            // image is drawn directly if no earlier buffer exists.
            width = face.getWidth(this);
            height = face.getHeight(this);
            // A new buffer is made only when the image size changes, so repeated paints of the
            // same size reuse it.
            if ((offscreen == null)||(offscreen.getWidth(this) != width)||
               (offscreen.getHeight(this) != height)) {
                if ((width > 0) && (height > 0)) {
                    offscreen = createImage(width, height);
                    og = offscreen.getGraphics();
                }
            }
            if (og != null) {
                og.setColor(getBackground());
                og.fillRect(0, 0, width, height);
                og.drawImage(face, 0, 0, this);
                g.drawImage(offscreen, insets.left, insets.top, this); 
            } else {
                g.drawImage(face, insets.left, insets.top, this); 
            }
        }
    }

    /**
     * Set the insets between the face and the border of the component.
     */
    public void setInsets(Insets insets) {
        this.insets = insets;
        if (paintMode == PENDING_PAINT) {
            repaint();
        } else {
            Graphics g = getGraphics();
            if (g != null) {
                paint(g);
                g.dispose();
            }
        }
    }

    /**
     * Return the minimum dimensions needed for the component
     */
    public Dimension getMinimumSize() {
        // The minimum equals the preferred size, so layouts do not shrink the canvas below the
        // image.
        return getPreferredSize();
    }

    /**
     * Return the preferred size of the component.
     */
    public Dimension getPreferredSize() {
        // For example, a 32x32 image with the default 2 pixel insets gives 36x36. An image that is
        // not yet loaded gives 3x3, and a null face throws here.
        return new Dimension(insets.left+face.getWidth(this) + insets.right, 
			     insets.top+face.getHeight(this) + insets.bottom);
    }

}
