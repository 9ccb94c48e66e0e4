/*
 * A Canvas that draws one line of text inside an inset 3D rectangle, sized from the current font.
 * With a fixed length, the text is padded with spaces up to that many characters and the width
 * comes from the width of "A" rather than from the text. The rectangle is re-bounded to the
 * component's size on every paint.
 */
package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * <p>Title: define your own label</p>
 */

public class ThreeDLabel extends Canvas {

    /**
     * One pixel of padding on the left and right, none on the top or bottom.
     */
    static Insets myInsets = new Insets(0, 1, 0, 1);
    /**
     * Zero means the width follows the text; above zero it sets both the padding target and the
     * preferred width.
     */
    int    fixedLength = 0;
    ThreeDRectangle rect3D;
    String text = "";

    /**
     * build a blank string
     */
    public static String BlankString(int length)
    {
        // Gives length spaces; zero or a negative length gives an empty string.
        String result = new String();
        for( int i = 0; i < length; i++)
            result += " ";
        return result;
    }

    // constructor
    public ThreeDLabel(String title)
    {
        setFont(GlobalSetting.getFont());
        text = title;
        Dimension d = getPreferredSize();
        // The rectangle gets its first bounds from the text-based size, because fixedLength is
        // still zero here.
        rect3D = new ThreeDRectangle(this, 0,0, d.width, d.height);
    }

    /**
     * construct a blank label of fixed length
     */
    public ThreeDLabel(int length)
    {
        this(BlankString(length));
        // fixedLength is set only after this(...) returns, so the initial rectangle size ignores
        // it.
        fixedLength = length;
    }

    /**
     * construct a fixed label
     */
    public ThreeDLabel(String title, int length)
    {
        this(title);
        fixedLength = length;
        if( fixedLength > title.length())
            setText(title + BlankString(fixedLength - title.length()));
    }

    // get text
    public String getText() { return text; }

    // set text
    public void setText(String s)
    {
        if( s == null )
            s = "";
        // Shorter strings are padded to fixedLength; longer ones are kept whole and not cut.
        if( fixedLength > s.length() )
            s += BlankString(fixedLength - s.length());
        text = s;
        repaint();
    }

    public void setText( Object obj )
    {
        setText(String.valueOf(obj));
    }

    public void setText(char chars[])
    {
        setText(String.valueOf(chars));
    }

    public void setText(char chars[], int pos, int count)
    {
        setText(String.valueOf(chars, pos, count));
    }

    public void setText(boolean state)
    {
        setText(String.valueOf(state));
    }

    public void setText(char ch)
    {
        setText(String.valueOf(ch));
    }

    public void setText(int ival)
    {
        setText(String.valueOf(ival));
    }

    public void setText(long lval)
    {
        setText(String.valueOf(lval));
    }

    public void setText(float fval)
    {
        setText(String.valueOf(fval));
    }

    public void setText(double dval)
    {
        setText(String.valueOf(dval));
    }

    /**
     * get prefer size
     */
    public Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        if (fixedLength != 0) {
            // With fixedLength 10 and "A" 7 px wide, the width is 6+70=76, plus 2 for the insets,
            // so 78.
            int l = 6 + fixedLength * fm.stringWidth("A");
            return new Dimension(l + myInsets.left + myInsets.right,
                                 4 + fm.getHeight() + myInsets.top + myInsets.bottom);
        }
        else {
            // Width is the text's pixel width plus 8 and the insets; height is the font height
            // plus 4.
            int l = 8 + fm.stringWidth(text);
            return new Dimension(l + myInsets.left + myInsets.right,
                                 4 + fm.getHeight() + myInsets.top + myInsets.bottom);
        }
    }

    /**
     * get minimum size
     */
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    /**
     * paint myself
     */
    public void paint(Graphics g)
    {
        Dimension d = getSize();
        g.setFont(getFont());
        FontMetrics fm = getFontMetrics(getFont());
        // The baseline sits 3 px plus the ascent below the top, so the text clears the rectangle
        // edge.
        g.drawString(text, 3 + myInsets.left, 3 + fm.getAscent() + myInsets.top);
        rect3D.setBounds(1,1,d.width - 1, d.height -1);
        rect3D.paintInset(g);
    }
}
