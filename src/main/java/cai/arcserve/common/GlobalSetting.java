package cai.arcserve.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.Locale;

/**
 * Holds screen-dependent layout sizes and the selected encoding and locale as static state shared
 * by every panel. The getters return these same Dimension and Insets objects, so a caller that
 * changes one changes it for every later caller.
 */
public class GlobalSetting {
    public static Dimension thePreferredSize=null;
    public static Dimension theSmallPreferredSize=null;
    public static Font theDialogFont=null;
    public static FontMetrics theFontMetrics;
    public static int thePanelTopPadding;
    public static Dimension theToolBarButtonSize;
    public static Dimension theButtonSize;
    public static Dimension theLargeButtonSize;
    public static Dimension theScreenSize;
    public static int theButtonGap;
    public static int theLargeButtonGap;
    public static Insets theInnerMargin;

    // The theDummyPanel object is used in calculating the font metrics.
    public static Panel theDummyPanel;

    // The name of the default encoding
    public static final String Encoding="8859_1";

    // The encoding constants
    public static int Encoding_8859_1=0;
    public static int Encoding_EUCJIS=1;
    public static int Encoding_SJIS=2;

    // The selected encoding
    public static int theSelectedEncoding=0;

    // The specified locale 
    public static Locale theLocale=null;

    static {
	// Runs on first use of the class. It creates an AWT Panel and asks the Toolkit for the screen
	// size, so it needs a graphics environment; in headless mode the class cannot initialise.
	theDummyPanel = new Panel();
	theScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	theDialogFont = new Font("Dialog", Font.PLAIN, 12); 
	theFontMetrics = theDummyPanel.getFontMetrics(theDialogFont);

	// The size tiers go by screen width only. For example, a 1280 wide screen gets 800x600 and
	// padding 10, and a 900 wide screen gets 720x540 and padding 8.
	if (theScreenSize.width >= 1024) { // 1024 X 768
	    thePreferredSize = new Dimension(800, 600);
	    theSmallPreferredSize = new Dimension(530, 500);
	    thePanelTopPadding = 10;
	} else if (theScreenSize.width >= 800) {  // 800 X 600
	    thePreferredSize = new Dimension(720, 540);
	    theSmallPreferredSize = new Dimension(480, 400);
	    thePanelTopPadding = 8;
	} else { // Assume 640 X 480
	    thePreferredSize = new Dimension(540, 400);
	    theSmallPreferredSize = new Dimension(360, 300);
	    thePanelTopPadding = 6;
	}
	theToolBarButtonSize = new Dimension(36, 36); // the toolbar button size

        // The button sizes follow the height of the 12 point Dialog font, not the screen. A height
        // of 16 or more gives 70x28 buttons; heights of 13 to 15 and below 13 both give 64x23.
        if (theFontMetrics.getHeight() >= 16) {
	    theButtonSize = new Dimension(70, 28); // the button size.
	    theLargeButtonSize = new Dimension(100, 28); // the large button size.
        } else if (theFontMetrics.getHeight() >= 13) {
	    theButtonSize = new Dimension(64, 23); // the button size.
	    theLargeButtonSize = new Dimension(75, 23); // the large button size.
	} else {
	    theButtonSize = new Dimension(64, 23); // the button size.
	    theLargeButtonSize = new Dimension(75, 23); // the large button size.
	}
	
	theButtonGap = 5;
	theLargeButtonGap = 5;
	theInnerMargin = new Insets(5, 5, 5, 5); 
    }

    /**
     * The function to return the font for the dialog panels
     */
    public final static Font getFont() {
	return theDialogFont;
    }

    /**
     * The function to return preferred size for the top Frame component
     */
    public final static Dimension getPreferredSize() {
	return thePreferredSize;
    }

    /**
     * The function to return preferred size for small top Frame component
     */
    public final static Dimension getSmallPreferredSize() {
	return theSmallPreferredSize;
    }

    /**
     * The function to return the top padding of the panels
     */
    public final static int getTopPadding() {
	return thePanelTopPadding;
    }

    /**
     * The function to return the left padding of the panels,
     * which is the same as the top padding
     */
    public final static int getLeftPadding() {
	return thePanelTopPadding;
    }

    /**
     * The function to return the size of the buttons in 
     * the dialog panels
     */
    public final static Dimension getButtonSize() {
	return theButtonSize;
    }

    /**
     * The function to return the large button size in 
     * the dialog panels
     */
    public final static Dimension getLargeButtonSize() {
	return theLargeButtonSize;
    }

    /**
     * The function to return the dimension of button in tool bar
     */
    public final static Dimension getToolBarButtonSize() {
	return theToolBarButtonSize;
    }

    /**
     * The function to return the gap size for buttons in tool bar
     */
    public final static int getToolBarButtonGap() {
	return 0;
    }

    /**
     * The function to return the gap size for buttons
     */
    public final static int getButtonGap() {
	return theButtonGap;
    }

    /**
     * The function to return the gap size for large buttons
     */
    public final static int getLargeButtonGap() {
	return theLargeButtonGap;
    }

    /**
     *  The function to get the internal margin for dialog boxes.
     */
    public final static Insets getInnerMargin() {
	return theInnerMargin;
    } 

    /**
     * Set the selected encoding; values out of range
     * fall back to Encoding_8859_1
     */
    public final static void setEncoding(int enc) {
	// The accepted range 0..2 must match the Encoding_ constants; a new constant also needs this
	// bound widened, or it is stored as Encoding_8859_1.
	if (enc < 0 || enc > 2) {
	    theSelectedEncoding = Encoding_8859_1;
	} else {
	    theSelectedEncoding = enc;
	}
    }

    /**
     * Return the selected encoding
     */
    public final static int getEncoding() {
	return theSelectedEncoding;
    }

    /**
     * Set the locale for the panels
     */
    public final static void setLocale(Locale loc) {
	theLocale=loc;	
    }

    /**
     * Return the specified locale, or the default locale
     * if none has been set
     */
    public final static Locale getLocale() {
	// The default locale is read on each call until a locale is set, so changes to it still show.
	// Passing null to setLocale returns to this behaviour.
	if (theLocale == null) {
	    return Locale.getDefault();
	} else {
	    return theLocale;
	}
    }
}
