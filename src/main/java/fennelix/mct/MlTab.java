package fennelix.mct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 *   A Tab in a MlTabber.
 *
 **/
public class MlTab {
    /** The x co-ordinate (relative to the origin of the MlTabber)*/
    public int x;

    /** The y co-ordinates (relative to the origin of the MlTabber)*/
    public int y;

    /** The width of the MlTab */
    public int width;

    /** The height of the MlTab */
    public int height;

    /**
     * The [Ml]Component associated with the MlTab. */
    public Component parent;

    /** The child that is shown/hidden when a MlTab is activated/deactivated */
    public Component pageComponent;

    /** The name of the page in the MlTabber which is refered via the 'add'
	method of a MlTabber */
    public String pageName;

    /** The text to be displayed at the MlTab (not used if this is an iconic MlTab) */
    public String label;

    /** The font of the label (not used for an iconic MlTab)*/
    public Font font;

    /** The x co-ordinate (relative to the origin of the MlTabber) that the label will be drawn at */
    public int labelX;

    /** The y co-ordinate (relative to the origin of the MlTabber) that the label will be drawn at */
    public int labelY;

    /** The width of the label */
    public int labelWidth;

    /** The height of the label */
    public int labelHeight;

    /** The image of the MlTab if this is an iconic MlTab */
    public Image image;

    /** The height of the image  if this is an iconic MlTab */
    public int imageHeight;

    /** The width of the image if this is an iconic MlTab */
    public int imageWidth;

    /** The inactive image of the MlTab if this is an iconic MlTab */
    public Image inactiveImage;

    /** The inactive height of the image if this is an iconic MlTab */
    public int inactiveImageHeight;

    /** The inactive  width of the image if this is an iconic MlTab */
    public int inactiveImageWidth;

    /** this flag is set to true for the first MlTab in a row*/
    public boolean firstInRow;

    /** maximum width of any MlTab's image associated  with the MlTab */
    public int maxImageWidth;

    /** maximum height of any MlTab's image associated  with the MlTab */
    public int maxImageHeight;

    /** The row number of the row containing the MlTab */
    public int row;

    /**
     * Creates an empty MlTab with the specified parent component
     * @param p a Component that is the parent of the MlTab.
     **/
    public MlTab(Component p) {
	parent = p;
	x = 0;
	y = 0;
	width = 0;
	height = 0;
	labelWidth = 0;
	labelHeight = 0;
	firstInRow = false;
	maxImageWidth = 0;
	maxImageHeight = 0;
	// -1 means the tab is not yet placed in a row.
	row = -1;
    }


    /**
     * Label size follows label and font. Either one being null gives 0x0.
     */
    protected void recalcLabelDimensions() {
	if (label == null || font == null) {
	    labelWidth = 0;
	    labelHeight = 0;
	    return;
	}
	FontMetrics fontMetrics =
	    Toolkit.getDefaultToolkit().getFontMetrics(font);
	labelHeight = fontMetrics.getHeight();
	labelWidth = fontMetrics.stringWidth(label);
    }

    /**
     * Sets the font of the label of the MlTab
     * @param theFont the Font to be used by the MlTab.
     **/
    public void setFont(Font theFont) {
	font = theFont;
	recalcLabelDimensions();
    }

    /**
     * Sets the text of the label of the MlTab
     * @param theLabel text of the label of the MlTab.
     **/
    public void setLabel(String theLabel) {
	label = theLabel;
	recalcLabelDimensions();
    }

    /**
     * Each dimension takes the larger of the active and inactive images separately. For example,
     * 16x32 and 24x20 give 24x32.
     */
    protected void recalcMaxImages() {
	 if (imageWidth > inactiveImageWidth) {
	    maxImageWidth = imageWidth;
	 } else {
	    maxImageWidth = inactiveImageWidth;
	 }

	 if (imageHeight > inactiveImageHeight) {
	    maxImageHeight = imageHeight;
	 } else {
	    maxImageHeight = inactiveImageHeight;
	 }
    }

    /**
     * Sets the image of a MlTab.
     * @param theImage image to be used as the image displayed when this
     * MlTab is the active tab.
     **/
    public void setImage(Image theImage) {
	image = theImage;
	// A null image counts as 0x0 in the maximum.
	if (image == null) {
	    imageWidth = 0;
	    imageHeight = 0;
	} else {
	    Dimension size = MlUtil.getImageDimensions(image, parent);
	    imageWidth = size.width;
	    imageHeight = size.height;
	}
	// Rerun after every image change so the maximum always covers both images.
	recalcMaxImages();
    }

    /**
     * Sets the inactive image associated with an iconic MlTab.
     * @param theImage image to use as the image displayed when this
     * MlTab is not the active tab.
     **/
    public void setInactiveImage(Image theImage) {
	inactiveImage = theImage;
	if (inactiveImage == null) {
	    inactiveImageWidth = 0;
	    inactiveImageHeight = 0;
	} else {
	    Dimension size = MlUtil.getImageDimensions(inactiveImage, parent);
	    inactiveImageWidth = size.width;
	    inactiveImageHeight = size.height;
	}
	// Rerun after every image change so the maximum always covers both images.
	recalcMaxImages();
    }

}
