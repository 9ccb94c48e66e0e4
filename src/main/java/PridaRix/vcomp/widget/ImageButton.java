package PridaRix.vcomp.widget;

import PridaRix.utils.GraphicUtil;
import PridaRix.utils.GrayFilter;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Canvas-drawn button in three styles: NORMAL fires once per click, STICKY toggles between pressed
 * and released, and SPIN repeats its action from a background thread while held. It paints an
 * image and/or text inside a bevelled border that is thickness pixels wide.
 */
public class ImageButton extends Canvas {

    //------------------------------------------------- Instance Variable
    SpinButtonThread sbt = null;
    /**
     * Gate for SPIN repeats. The spin thread sets it before each action it fires and skips rounds
     * while it is true, so a listener must call keepSpinning() to receive further repeats.
     */
    boolean actionPending = false;

    public static final int NORMAL = 0;
    public static final int STICKY = 1;
    public static final int SPIN = 2;   // behavior like a scrollbar button

    public static final int ABOVE = 0;
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    public static final int BELOW = 3;
    public static final int _defaultThickness = 2;

    int style = NORMAL;
    int textLocation = BELOW;
    String imageText = null;
    int thickness = _defaultThickness;
    boolean focusIn = false;
    boolean disabled = false;
    Image imageOn = null;
    Image imageOff = null;
    Image imageDisable = null;
    Image imageOffDisable = null;
    Dimension szOld = null;
    // image location
    int ix = 0;
    int iy = 0;
    int iw = 0;
    int ih = 0;
    // text location
    int tx = 0;
    int ty = 0;
    int texth = 0;
    int textw = 0;
    int texta = 0;
    int textd = 0;
    boolean pressedStatus = false;
    boolean insideButton = false;
    boolean isDrawnEntered = false;
    static final Color theWhiteColor = Color.white;
    static final Color theBlackColor = Color.black;
    static final Color theLightGrayColor = Color.lightGray;
    static final Color theGrayColor = Color.gray;
    Vector actionListenerList = new Vector<>();

    /**
     * Constructor of the class, which sets the content to imageText
     * A default font is loaded if failed in loading the font it used by "this.getFont()"
     * Notice that one should call this.setFont(font) after the content is added if he wants to
     * change to different font the text (content). Or change the font before add the text (content)
     * or else the content is still displaying in the old font.
     * @param imageText String which to be added as the content (README)
     */
    public ImageButton(String imageText) {
        // show default font, it will be change if set font be called
        Font f = new Font("Dialog", Font.BOLD, 14);
        if (null != f)
        {
            super.setFont(f);
        }
        else
        {
            System.out.println("Error: Font is not found");
        }

        this.imageText = imageText;
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int fontW = fontMetrics.stringWidth(imageText);
        int fontH = fontMetrics.getHeight();

        this.texta = fontMetrics.getAscent();
        this.textd = fontMetrics.getDescent();
        this.textw = fontW;
        this.texth = fontH;
        // The text is measured with the font in effect here, so a later setFont on a text-only
        // button re-measures it without an image. For example, a 60x17 text with thickness 2 gives a
        // 64x21 button.
        szOld = new Dimension(fontW + 2 * thickness, fontH + 2 * thickness);
        setSize(szOld);
        this.tx = thickness;
        // Baseline for drawString. With fontH 17 and thickness 2 the text is drawn at y = 17.
        this.ty = fontH + thickness - 2;
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }


    /**
     * A wrapper method to construct the object and set the thickness of border
     * @param img reference of the image of the button
     */
    public ImageButton(Image img) {
        this(img, _defaultThickness);     // set default
    }


    /**
     * The constructor of the class
     * @param img reference of the image of the button
     * @param thick thickness of the border of the button. 0 is no border
     */
    public ImageButton(Image img, int thick) {
        // Assigned before setImage because setImage places the image at (thickness, thickness).
        thickness = thick;
        setImage(img);
        // The disabled look is a grayed copy of the same image, built before the size is fixed.
        setDisableImage(img, false);
        // init the initial size, and remain it
        szOld = new Dimension(iw + 2 * thick, ih + 2 * thick);
        setSize(szOld);
        // register for focus, key, mouse and mouse motion events (see java.awt.AWTEvent)
        //    FOCUS_EVENT_MASK        = 4;
        //    KEY_EVENT_MASK          = 8;
        //    MOUSE_EVENT_MASK        = 16;
        //    MOUSE_MOTION_EVENT_MASK = 32;
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    /**
     * The constructor of the class
     * @param img reference of the image of the button
     * @param content (README) string to be added to the button
     * @param theLocation4th the location of the text (content) to the image
     */
    public ImageButton(Image img, String content, int theLocation4th) {
        this(img, content, theLocation4th, _defaultThickness);

    }

    /**
     * The constructor of the class
     * @param img Image reference of the image of the button
     * @param content String the reserved String (Text will be added as the button's
     * default content, will (README)
     * @param theLocation4th int constant, location notation of the content based on the image
     * @param theThickness int the thickness of the button frame
     */
    public ImageButton(Image img, String content, int theLocation4th, int theThickness) {
        super();

        this.textLocation = theLocation4th;
        this.thickness = theThickness;
        this.imageText = content;
        this.imageOn = img;
        Font f = new Font("Dialog", Font.PLAIN, 12);
        if (null != f)
        {
            super.setFont(f);
        }
        else
        {
            System.out.println("Error: Font is not found");
        }
        setDisableImage(img, false);
        // img should already be loaded. getWidth/getHeight return -1 while the dimensions are
        // still unknown, and every offset below depends on them.
        this.iw = img.getWidth(this);
        this.ih = img.getHeight(this);

        FontMetrics fontMetrics = getFontMetrics(getFont());
        int fontW = fontMetrics.stringWidth(content);
        int fontH = fontMetrics.getHeight();

        this.texta = fontMetrics.getAscent();
        this.textd = fontMetrics.getDescent();
        this.textw = fontW;
        this.texth = fontH;

        //calculate the position of image and content in the button
        int deafaultWidth = this.iw + fontW;
        // Height starts as image plus text; side-by-side locations use the taller of the two.
        int defaultHeight = this.ih + fontH;
        // Origins start one pixel inside the border for the image and two for the text baseline.
        // Each case then shifts them by the text or image extent.
        this.ix = theThickness - 1;
        this.iy = theThickness - 1;
        this.tx = theThickness - 1;
        this.ty = theThickness - 2;
        switch (theLocation4th) {
            case ABOVE:     // |content|image
                deafaultWidth = Math.max(this.iw, fontW);
                this.iy += fontH;
                this.ty += fontH - this.textd;   // - d is for g.drawString
                // Whichever of text and image is narrower is shifted by half the difference. For
                // example, iw 32, fontW 50 and thickness 2 give ix = 1 + 9 = 10 while the text
                // stays at tx = 1.
                if (fontW < deafaultWidth) {
                    this.tx += (deafaultWidth - fontW) / 2;    // center
                } else {
                    this.ix += (fontW - this.iw) / 2;    // center
                }
                break;
            case RIGHT:     // |image|content
                defaultHeight = Math.max(this.ih, fontH);
                this.ty += (defaultHeight - fontH) / 2 + fontH - this.textd;
                this.tx += this.iw;  // right side the image
                break;
            case LEFT:     // |content|image|
                defaultHeight = Math.max(this.ih, fontH);
                this.ty += (defaultHeight - fontH) / 2 + fontH - this.textd;
                this.ix += fontW;
                break;
            case BELOW:     // |image|content, default
                deafaultWidth = Math.max(this.iw, fontW);
                this.ty += this.ih + fontH;  // below the image
                if (fontW < deafaultWidth) {
                    this.tx += (deafaultWidth - fontW) / 2;    // center
                } else {
                    this.ix += (fontW - this.iw) / 2;    // center
                }
                break;
            // Any other location keeps the side-by-side width iw + fontW and leaves both at the
            // corner origins.
            default:
                break;
        }
        // szOld is the reference size for the layout. drawContent centers the content when the
        // component is made larger than this.
        szOld = new Dimension(deafaultWidth + 2 * theThickness, defaultHeight + 2 * theThickness);
        setSize(szOld);
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    /**
     * Set the content (String) to the button with font
     * @param font Font object that is going to set to the content on the button
     */
    public void setFont(Font font) {
        // Repeats the constructor's layout for the new font. It needs imageText to be
        // non-null, and it resets the preferred size.
        super.setFont(font);
        this.iw = (null != imageOn) ? imageOn.getWidth(this) : 0;
        this.ih = (null != imageOn) ? imageOn.getHeight(this) : 0;

        FontMetrics fontMetrics = getFontMetrics(font);
        int fontW = fontMetrics.stringWidth(imageText);
        int fontH = fontMetrics.getHeight();

        this.texta = fontMetrics.getAscent();
        this.textd = fontMetrics.getDescent();
        this.textw = fontW;
        this.texth = fontH;

        //calculate the position of image and content in the button
        int deafaultWidth = this.iw + fontW;
        int defaultHeight = this.ih + fontH;
        this.ix = thickness - 1;
        this.iy = thickness - 1;
        this.tx = thickness - 1;
        this.ty = thickness - 2;
        switch (textLocation) {
            case ABOVE:     // |content|image
                deafaultWidth = Math.max(this.iw, fontW);
                this.iy += fontH;
                this.ty += fontH - this.textd;   // - d is for g.drawString
                if (fontW < deafaultWidth) {
                    this.tx += (deafaultWidth - fontW) / 2;    // center
                } else {
                    this.ix += (fontW - this.iw) / 2;    // center
                }
                break;
            case RIGHT:     // |image|content
                defaultHeight = Math.max(this.ih, fontH);
                this.ty += (defaultHeight - fontH) / 2 + fontH - this.textd;
                this.tx += this.iw;  // right side the image
                break;
            case LEFT:     // |content|image|
                defaultHeight = Math.max(this.ih, fontH);
                this.ty += (defaultHeight - fontH) / 2 + fontH - this.textd;
                this.ix += fontW;
                break;
            case BELOW:     // |image|content, default
                deafaultWidth = Math.max(this.iw, fontW);
                this.ty += this.ih + fontH;  // below the image
                if (fontW < deafaultWidth) {
                    this.tx += (deafaultWidth - fontW) / 2;    // center
                } else {
                    this.ix += (fontW - this.iw) / 2;    // center
                }
                break;
            default:
                break;
        }
        szOld = new Dimension(deafaultWidth + 2 * this.thickness, defaultHeight + 2 * this.thickness);
        setSize(szOld);
        // register for focus events (FOCUS_EVENT_MASK = 4, see java.awt.AWTEvent)
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);

    }

    /**
     * Set the button to be enable(true)/disable(false)
     * @param b when set to true the button can be clicked, false is oppsite
     */
    public synchronized void setEnabled(boolean b) {
        // Disabling only sets the flag and leaves the AWT component enabled. Events therefore
        // still arrive, and each handler checks disabled itself.
        if (b) {
            super.setEnabled(true);
            this.disabled = false;
        } else {
            this.disabled = true;
        }
        // Paints synchronously. getGraphics() returns null while the component is not displayable,
        // which paint ignores.
        this.paint(getGraphics());
    }

    /**
     * Get the enable/disable of this button
     * @return true button is able to click, vice versa
     */
    public boolean isButtonEnabled() {
        return !this.disabled;
    }

    /**
     * size of this object coumpute by width and height of image and content
     * @return Dimension of this button
     */
    public Dimension getPreferredSize() {
        if (null == szOld) {
            return super.getPreferredSize();
        } else {
            return szOld;
        }
    }

    /**
     * clear the pending flag so the spin thread may fire the next action
     */
    public final void keepSpinning() {
        // Called by a listener once it has handled a spin action, so the spin thread may fire the
        // next one.
        setActionPending(false);
    }

    /**
     * set the pending flag of the spin action
     * @param value true while a fired spin action is still pending
     */
    public final void setActionPending(boolean value) {
        actionPending = value;
    }

    /**
     * get pending status of this ImageButton
     * @return boolean value true if a fired spin action is still pending
     */
    public final boolean getActionPending() {
        return actionPending;
    }

    /**
     * set the Style of the button
     * @param s int use the predefined constants for the constructor
     */
    public void setStyle(int s) {
        this.style = s;
    }

    /**
     * change the button state
     * @param b true to show the button pressed, false to show it released
     */
    public void setState(boolean b) {
        this.pressedStatus = b;
        repaint();
    }

    /**
     * get current state
     * @return boolean value true if the button is pressed
     */
    public boolean getState() {
        return this.pressedStatus;
    }

    /**
     * set the label of the button
     * @param s String label
     */
    public void setLabel(String s) {
        // Only the text changes. The size and offsets keep the old measurements until setFont runs
        // again.
        this.imageText = s;
    }

    /**
     * set the disabled image
     * @param img Image image to set
     */
    public void setDisableImage(Image img) {
        setDisableImage(img, true);
    }

    /**
     * set the disabled image
     * @param img Image image to set
     * @param filtered true if the image is used as given, false to gray it first
     */
    public void setDisableImage(Image img, boolean filtered) {
        if (filtered) {
            imageDisable = img;
        } else {
            // Grays the image asynchronously, then waits at most 200 ms for it. Failures and
            // timeouts are ignored; drawImage with this as observer keeps painting the image as it
            // arrives.
            GrayFilter filter = new GrayFilter();
            imageDisable = createImage(new FilteredImageSource(img.getSource(), filter));
            try {
                MediaTracker mt = new MediaTracker(this);
                mt.addImage(imageDisable, 0); mt.waitForID(0, 200);
            }
            catch ( Exception e ) {
            }

        }
    }

    /**
     * set the secondary disabled image of this button
     * @param img Image image to set
     */
    public void setSecondaryDisableImage(Image img) {
        setSecondaryDisableImage(img, true);
    }

    /**
     * set the Secoundary Disable image of this button
     * @param img Image image to set
     * @param filtered true if the image is used as given, false to gray it first
     */
    public void setSecondaryDisableImage(Image img, boolean filtered) {
        if (filtered) {
            imageOffDisable = img;
        } else {
            GrayFilter filter = new GrayFilter();
            imageOffDisable = createImage(new FilteredImageSource(img.getSource(), filter));
            try {
                MediaTracker mt = new MediaTracker(this);
                mt.addImage(imageOffDisable, 0); mt.waitForID(0, 200);
            }
            catch ( Exception e ) {
            }

        }
    }

    /**
     * get the label of this button - it wil return image if no label
     * @return String
     */
    public String getLabel() {
        // Fallback order is the text, then the image's toString, then a fixed string.
        if (null != imageText) {
            return imageText;
        }
        if (null != imageOn) {
            return imageOn.toString();
        }
        return "no label";
    }

    /**
     * set the default image for the this button
     * @param img (see constructor)
     */
    public void setImage(Image img) {
        // Does not resize or repaint. The new image is drawn at the old size unless setFont
        // recomputes the layout.
        imageOn = img;
        iw = img.getWidth(this);
        ih = img.getHeight(this);
        ix = thickness;
        iy = thickness;
    }

    /**
     * return reference of the default image of this button
     * @return Image
     */
    public Image getImage() {
        return imageOn;
    }

    /**
     * Set the second image (ex.,while depressed, etc.) of this button
     * @param img Image (see constructor)
     */
    public void setSecondaryImage(Image img) {
        imageOff = img;
    }

    /**
     * return reference of the second image of this button
     * @return Image
     */
    public Image getSecondaryImage() {
        return imageOff;
    }

    // draw the raised or sunken border of the button
    private void drawBorder(Graphics g) {
        Dimension d = getSize();
        int maxW = d.width;
        int maxH = d.height;
        Color oldColor = g.getColor();
        // set color
        Color c01, c02, c03, c04;
        // button down or not
        if (style == SPIN) {
            if (pressedStatus && insideButton) {
                // pressed
                c01 = theGrayColor;
                c02 = theBlackColor;
                c03 = theLightGrayColor;
                c04 = theWhiteColor;
            } else {
                // not pressed
                c01 = theLightGrayColor;
                c02 = theWhiteColor;
                c03 = theGrayColor;
                c04 = theBlackColor;
            }
        } else if (style == STICKY) {
            if (pressedStatus) {
                c01 = theBlackColor;
                c02 = theGrayColor;
                c03 = theLightGrayColor;
                c04 = theWhiteColor;
            } else {
                c01 = theWhiteColor;
                c02 = theLightGrayColor;
                c03 = theGrayColor;
                c04 = theBlackColor;
            }
        } else {
            if (pressedStatus && insideButton) {
                c01 = theBlackColor;
                c02 = theGrayColor;
                c03 = theLightGrayColor;
                c04 = theWhiteColor;
            } else {
                c01 = theWhiteColor;
                c02 = theLightGrayColor;
                c03 = theGrayColor;
                c04 = theBlackColor;
            }
        }
        //
        // frame
        //
        // outline
        g.setColor(c01);
        // The outer half of the thickness uses c01/c04 and the inner half c02/c03. With thickness
        // 3 there is one outer ring and two inner rings; with thickness 0 nothing is drawn.
        for (int i = 0; (i < thickness / 2); i++) {  // outer side
            // draw the upper border of this button
            g.drawLine(i, i, maxW - 2 * i - 1, i);
            // draw the left border of this button
            g.drawLine(i, i, i, maxH - 2 * i - 1);
        }
        // midline
        g.setColor(c02);
        for (int i = thickness / 2; i < thickness; i++) {  // inner side upper left
            // draw the upper border of this button
            g.drawLine(i, i, maxW - 2 * i - 1, i);
            // draw the left border of this button
            g.drawLine(i, i, i, maxH - 2 * i - 1);
        }
        // midline
        g.setColor(c03);
        for (int i = thickness / 2; i < thickness; i++) {  // inner side lower right
            g.drawLine(i, maxH - i - 1, maxW - i - 1, maxH - i - 1);
            g.drawLine(maxW - i - 1, i, maxW - i - 1, maxH - i - 1);
        }
        // outline
        g.setColor(c04);
        for (int i = 0; (i < thickness / 2); i++) {  // outer side lower right
            g.drawLine(i, maxH - i - 1, maxW - i, maxH - i - 1);
            g.drawLine(maxW - i - 1, i, maxW - i - 1, maxH - i);
        }
        g.setColor(oldColor);

    }

    /**
     * Draw the content of this button
     * @param g the Graphic to print on
     */
    public void drawContent(Graphics g) {
        // draw the image and text
        int offsetX = 0;
        int offsetY = 0;
        // Centers the content when the component is bigger than szOld. For example, width 100
        // against 64 gives offsetX 18. A smaller component keeps offset 0.
        if (null != szOld) {
            Dimension newSize = this.getSize();
            if (newSize.width > szOld.width) {
                offsetX = (newSize.width - szOld.width) / 2;
            }
            if (newSize.height > szOld.height) {
                offsetY = (newSize.height - szOld.height) / 2;
            }
        }
        // A disabled button that is pressed shows imageOffDisable and draws no image when that is
        // null.
        if (disabled) {
            if (pressedStatus) {
                if (null != imageOffDisable) {
                    g.drawImage(imageOffDisable, ix + offsetX, iy + offsetY, iw, ih, this);
                }
            } else {
                if (null != imageDisable) {
                    g.drawImage(imageDisable, ix + offsetX, iy + offsetY, iw, ih, this);
                }
            }
        } else {
            if (!pressedStatus) {
                if (null != imageOn) {
                    g.drawImage(imageOn, ix + offsetX, iy + offsetY, iw, ih, this);
                    if (focusIn) {
                    }
                }
            } else // pressed
            {
                // The pressed image is nudged by half the thickness to look pushed in. imageOff is
                // also shrunk by that amount, while imageOn keeps its size.
                if (null != imageOff) {
                    g.drawImage(imageOff, ix + offsetX + thickness / 2, iy + offsetY + thickness / 2, iw - thickness / 2, ih - thickness / 2, this);
                } else if (null != imageOn) {
                    g.drawImage(imageOn, ix + offsetX + thickness / 2, iy + offsetY + thickness / 2, iw, ih, this);
                }
            }
        }
        if (null != imageText) {
            Color old = g.getColor();
            if (disabled) {
                g.setColor(Color.gray);
            } else {
                g.setColor(Color.black);   // default
            }
            if (pressedStatus) {
                // make the text down
                g.drawString(imageText, tx + offsetX + thickness, ty + offsetY + thickness);
            } else {
                g.drawString(imageText, tx + offsetX, ty + offsetY);
            }
            // The focus box covers ascent plus descent above and below the baseline, so it fits
            // the text's line height.
            if (focusIn && !pressedStatus) {
                GraphicUtil.drawDottedRect(g, tx + offsetX, ty + offsetY - texta, textw, texta + textd);
            }
            g.setColor(old);
        }

    }

    /**
     * process all focus in and out event in this frame
     * @param evt raw event catken from the frame
     */
    public void processFocusEvent(FocusEvent evt) {
        // Focus changes are ignored while disabled, so a button disabled with focus keeps showing
        // the focus box.
        if (evt.getID() == FocusEvent.FOCUS_GAINED) {
            if (!disabled) {
                focusIn = true;
                if (thickness != 0 || null != imageOff) {
                    repaint();
                }
            }
        } else if (evt.getID() == FocusEvent.FOCUS_LOST) {
            if (!disabled) {
                focusIn = false;
                if (thickness != 0 || null != imageOff) {
                    repaint();
                }
            }
        }
        super.processFocusEvent(evt);
    }

    /**
     * paint the content and the border of this button
     * @param g the Graphic to print on, ignored if null
     */
    public void paint(Graphics g) {
        if (null == g) {
            return;
        }
        // Content first, then the border, so the bevel is drawn over any image pixels that reach
        // the edge.
        drawContent(g);
        drawBorder(g);
    }

    /**
     * return the status of your cursor is inside this button or not
     * @return if return true, the cursor is inside the button, false is outside
     */
    public final boolean mouseEntered() {
        return insideButton;
    }

    /**
     * process your mouse event inside the button
     * @param evt raw mouse event capaken by the button
     */
    public void processMouseEvent(MouseEvent evt) {
        switch (evt.getID()) {

            case MouseEvent.MOUSE_PRESSED:
                if (!disabled) {
                    // STICKY fires on every mouse press, both when latching and when releasing.
                    // The key handler fires only when latching.
                    if (style == STICKY) {
                        pressedStatus = !pressedStatus;
                        if (thickness != 0 || null != imageOff) {
                            repaint();
                        }
                        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                imageText));
                    } else {
                        pressedStatus = true;
                        if (thickness != 0 || null != imageOff) {
                            repaint();
                        }
                        if (style == SPIN) {
                            // A new press replaces any running spin thread, so only one thread at
                            // a time fires actions.
                            if (null != sbt) {
                                sbt.interrupt();
                                sbt = null;
                            }
                            sbt = new SpinButtonThread(this, this);
                            sbt.start(evt);
                        }
                    }
                }
                break;
            case MouseEvent.MOUSE_RELEASED:
                // stop spin
                if (null != sbt) {
                    sbt.interrupt();
                    sbt = null;
                }
                // The pressedStatus term lets a press that began before the button was disabled
                // still be released and redrawn.
                if (!disabled || pressedStatus) {
                    if (style == NORMAL || style == SPIN) {
                        if (pressedStatus) {
                            pressedStatus = false;
                            if (thickness != 0 || null != imageOff) {
                                repaint();
                            }
                            // fire only if released inside the button
                            if (insideButton) {
                                processActionEvent(new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED, imageText));
                            }
                        }
                    }
                }
                break;
            case MouseEvent.MOUSE_ENTERED:
                insideButton = true;
                if (!disabled) {
                }
                break;

            // Leaving the button ends spinning for good. Coming back in while still holding the
            // mouse does not restart it.
            case MouseEvent.MOUSE_EXITED:
                if (null != sbt) {
                    sbt.interrupt();
                    sbt = null;
                }
                insideButton = false;
                if (!disabled) {
                    if (style == NORMAL || style == SPIN) {
                        if (pressedStatus) {
                        }
                    }
                }
                break;
        }
        super.processMouseEvent(evt);
    }

    public void processMouseMotionEvent(MouseEvent evt) {
        // Only plain moves mark the pointer as inside. Drags do not, so re-entry during a drag
        // relies on MOUSE_ENTERED.
        if (evt.getID() == MouseEvent.MOUSE_MOVED) {
            insideButton = true;
        }
        super.processMouseMotionEvent(evt);
    }

    /**
     * process all key event you press or release inside this button
     * @param evt raw key event catken by this bution (only when you focus on)
     */
    public void processKeyEvent(KeyEvent evt) {

        int kc = evt.getKeyCode();
        switch (evt.getID()) {
            case KeyEvent.KEY_PRESSED:
                if (!disabled && (kc == KeyEvent.VK_SPACE || kc == KeyEvent.VK_ENTER)) {
                    // Keyboard STICKY fires only when the button becomes pressed. The release case
                    // below ignores STICKY.
                    if (style == STICKY) {
                        pressedStatus = !pressedStatus;
                        if (thickness != 0 || null != imageOff) {
                            repaint();
                        }
                        if (pressedStatus) {
                            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                    imageText));
                        }
                    } else {
                        pressedStatus = true;
                        if (thickness != 0 || null != imageOff) {
                            repaint();
                        }
                        // For SPIN the fall-through below stops this thread again within the same
                        // call, so a key press yields exactly one action and no repeats.
                        if (style == SPIN) {
                            if (null == sbt) {
                                sbt = new SpinButtonThread(this, this);
                                sbt.start(evt);
                            }
                        }
                    }
                }
                // fall through: a press is handled as a release right away
            case KeyEvent.KEY_RELEASED:
                if (!disabled) {
                    // After the fall-through, the real KEY_RELEASED finds pressedStatus already
                    // false and does nothing.
                    if (pressedStatus && (kc == KeyEvent.VK_SPACE || kc == KeyEvent.VK_ENTER)) {
                        if (style == NORMAL || style == SPIN) {
                            pressedStatus = false;
                            if (thickness != 0 || null != imageOff) {
                                repaint();
                            }
                            if (null != sbt) {
                                sbt.interrupt();
                                sbt = null;
                            }
                            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                    imageText));
                        }
                    }
                }
                break;
            case KeyEvent.KEY_TYPED:
                break;
            default:
                break;
        }
        super.processKeyEvent(evt);
    }

    /**
     * add action listener to this button, which similar to
     * ImageButton.addActionListener(ActionListener l)
     * @param listener action event listener
     */
    public synchronized void addActionListener(ActionListener listener) {
        // Duplicates are allowed. A listener added twice is called twice per event, and
        // removeElement drops only the first occurrence.
        actionListenerList.addElement(listener);
    }

    /**
     * remove a action event listener from this button
     * @param listener action event listener
     */
    public synchronized void removeActionListener(ActionListener listener) {
        try {
        actionListenerList.removeElement(listener);
        } 
        catch (Exception e) {
            
        }
    }

    /**
     * remove all action event listeners from this button
     */
    public synchronized void removeAllActionListeners() {
        try {
            actionListenerList.clear();
        } 
        catch (Exception e) {
            
        }
    }

    public void processEvent(AWTEvent e) {
        // ActionEvents dispatched to this component go straight to the listeners and bypass
        // Component's handling.
        if (e instanceof ActionEvent) {
            processActionEvent((ActionEvent)e);
            return;
        }
        super.processEvent(e);
    }

    /**
     * process action event, which similar to ImageButton.processActionEvent(ActionEvent e)
     * @param evt action eventlistener
     */
    protected void processActionEvent(ActionEvent evt) {
        // Listeners run on the calling thread, which for spin repeats is SpinButtonThread rather
        // than the AWT event thread.
        Enumeration enumer = actionListenerList.elements();
        while (enumer.hasMoreElements()) {
            ActionListener l = (ActionListener)enumer.nextElement();
            l.actionPerformed(evt);
        }
    }

    /**
     * thread that repeatedly fires action events from
     * the ImageButton while a SPIN button is held
     */
    static class SpinButtonThread extends Thread {
        ImageButton button;
        AWTEvent evt;
        boolean started;
        long interval;
        long min_interval; // smallest delay

        /**
         * Constrcut a spin button object
         * @param owner the button that creates the thread
         * @param actionPerformer the button whose action events are fired
         */
        public SpinButtonThread(ImageButton owner, ImageButton actionPerformer) {
            started = false;
            interval = 500;
            min_interval = 100;
            button = actionPerformer;
        }

        /**
         * started keeps a second call from reaching Thread.start, which can run only once per
         * thread. A repeat call just stores the event.
         */
        public synchronized void start(AWTEvent original) {
            evt = original;
            if (!started) {
                started = true;
                super.start();
            }
        }

        /**
         * Sets the lower bound the delay shrinks to, not the current delay.
         */
        public void setInterval(long ms) {
            min_interval = ms;
        }

        public void run() {
            // Ends only when interrupted, which the button does when spinning ends.
            while (true) {
                try {
                    // shorten the delay by a quarter each round, down to min_interval
                    if (interval > min_interval) {
                        // Delays run 375, 282, 212, 159 and 120 ms, then 90 is clamped to 100,
                        // which holds from then on.
                        interval = interval - (interval >>2);
                        if (interval < min_interval) {
                            interval = min_interval;
                        }
                    }
                    sleep(interval);
                    // A round is skipped while the previous action is unacknowledged. If no
                    // listener calls keepSpinning(), the flag stays true and later presses fire no
                    // repeats either.
                    if (!button.getActionPending()) {
                        button.setActionPending(true);
                        button.processActionEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                                button.imageText));
                    }
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                    break;
                }
            }
        }


    }
}
