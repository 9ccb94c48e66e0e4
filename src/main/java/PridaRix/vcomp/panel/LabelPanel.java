package PridaRix.vcomp.panel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 *    A LabelPanel is a component container but draws itself as a rectangle around it's 
 *    child components at the same tiome it draws it's label right on top (obviously) 
 *    the top border line.
 *
 *    Labels can be useful for marking related subpanels with labels that
 *    do explain the purpose of those subpanels as good as concise.
 */

public class LabelPanel extends Panel {

    // the label string     
    protected String label = null;

    private Insets outerMargin = null;
    private Insets innerMargin = new Insets(5,5,5,5);
     
    /**
     *   Constructs a LabelPanel with the given label.
     */
    public LabelPanel(String label) {
        super();
        this.label = label;
    }
     
    /**
     *   Set label of the panel.
     */                            
    public void setLabel( String label ) {
        this.label = label;
        repaint();
    }

    /**
     * Returns the insets for this panel. 
     *
     * All components within this panel must respect this insets.
     */
    public final Insets getInsets(){
	Insets theInnerMargins = innerMargin;
	Insets theOuterMargins = outerMargin;
	// Each side is 3 plus the inner and outer margins, and the top also gets one text line. With
	// the default inner 5, no outer margin and a font height of 15, this gives top 23 and 8 on the
	// other sides.
	Insets theInsets = new Insets(3,3,3,3);
   
	if (theInnerMargins != null) {
	    theInsets.top     += theInnerMargins.top;
	    theInsets.bottom  += theInnerMargins.bottom;
	    theInsets.left    += theInnerMargins.left;
	    theInsets.right   += theInnerMargins.right;
	}
	
	if (theOuterMargins != null) {
	    theInsets.top     += theOuterMargins.top;
	    theInsets.bottom  += theOuterMargins.bottom;
	    theInsets.left    += theOuterMargins.left;
	    theInsets.right   += theOuterMargins.right;
	}
	
	if((label != null) && (label.length() != 0)){
	    // The try covers the case where no font metrics can be got.
	    try {
		FontMetrics fm = getFontMetrics(getFont());
		theInsets.top += fm.getHeight();
	    }
	    catch (NullPointerException e){
		theInsets.top += 15; // fallback height when no font metrics are available
	    }
	}

	return theInsets;
    }


    public synchronized void update(Graphics g) {
	Dimension d = getSize();
	g.setColor(getBackground());
	g.fillRect(  0,  0,  d.width,  d.height );
	paint(g);
    }

    public void paint(Graphics g) {
	Dimension panelSize = getSize();
	boolean hasLabel = false;
	int lheight = 0, strdesc = 0, strwid = 0;

	g.setColor(getBackground());

	if (label != null && label.length() > 0) {
	    Font font = getFont();
	    FontMetrics fm = getFontMetrics(font);
	    strwid  = fm.stringWidth(label);
	    lheight = fm.getHeight();
	    strdesc = fm.getMaxDescent();
	    g.setFont(font);
	    hasLabel = true;
	}

	Insets theOuterMargins = null;
	if (outerMargin != null){
	    theOuterMargins = outerMargin;
	}
	else {
	    theOuterMargins  = new Insets(0,0,0,0);
	}
	
	// The frame's top edge starts at half the label height, so it runs through the label text.
	g.draw3DRect (  1 + theOuterMargins.left, 
			lheight/2 + theOuterMargins.top,
			panelSize.width-1-theOuterMargins.left-theOuterMargins.right, 
			panelSize.height-1-lheight/2-theOuterMargins.top-theOuterMargins.bottom, 
			false);
	g.draw3DRect (  2 + theOuterMargins.left,
			lheight/2 + 1 + theOuterMargins.top,
			panelSize.width-3-theOuterMargins.left-theOuterMargins.right, 
			panelSize.height-3-lheight/2-theOuterMargins.top-theOuterMargins.bottom, 
			true);


	if (hasLabel) {
	    g.setColor(getBackground());
	    // Clears a strip from x 5 to strwid+11 so the frame line does not show through the text,
	    // which starts at x 10.
	    g.fillRect(5 + theOuterMargins.left, theOuterMargins.top, strwid + 6, lheight);
	    g.setColor(getForeground());
	    // Baseline is the line height less the descent, plus 1, below the top margin.
	    g.drawString(label, 10 + theOuterMargins.left, theOuterMargins.top + lheight - strdesc + 1);
	}
    }

    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        Font font = getFont();
        if (font != null && label != null) {
            FontMetrics fm = getFontMetrics(font);
            int strwid = fm.stringWidth(label);
            // Width is at least the label width plus 16, enough for the text offset and the frame
            // on the right.
            strwid += 16;
            if (strwid > d.width)
                d.width = strwid;
        }

	// The outer margin is added on top of the superclass size.
	if (outerMargin != null) {
	    d.width  += outerMargin.left + outerMargin.right;
	    d.height += outerMargin.top  + outerMargin.bottom;
	}

        return d;
    }

    
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        Font font = getFont();
        if (font != null && label != null) {
            FontMetrics fm = getFontMetrics(font);
            int strwid = fm.stringWidth(label);
            strwid += 16;
            if (strwid > d.width)
                d.width = strwid;
        }

	if (outerMargin != null) {
	    d.width  += outerMargin.left + outerMargin.right;
	    d.height += outerMargin.top  + outerMargin.bottom;
	}

        return d;
    }

    /**
     *  Set the outer margins of the panel.
     *  i.e. the margins between panel and surrounding frame.
     */
    public void setOuterMargin(Insets value){
	outerMargin = new Insets(value.top,
				 value.left,
				 value.bottom,
				 value.right);
    }

    /**
     *  Set the inner margins of the panel.
     *  i.e. the margins between frame and internally contained labels.
     */
    public void setInnerMargin(Insets value){
	// Copies the values; the change takes effect at the next layout or paint, and null throws.
	innerMargin = new Insets(value.top,
				 value.left,
				 value.bottom,
				 value.right);
    }

    public Insets getOuterMargin(){
	return outerMargin;
    }

    public Insets getInnerMargin(){
	return innerMargin;
    }

    /**
     * Affects only direct children; nested panels keep their own children's state.
     */
    public void enableComponents(boolean newState){
	Component[] components = getComponents();

	for (int i=0; i<components.length; i++) {
	    components[i].setEnabled(newState);
	}

    }


    public void enableComponents(boolean newState, boolean recurse, Panel container){
	if (!recurse){
	    enableComponents(newState);
	    return;
	}

	// When recurse is false, container is ignored and this panel's direct children are used.
	Component[] components = container.getComponents();
	
	for (int i=0; i<components.length; i++) {
	    components[i].setEnabled(newState);
	    
	    if ((components[i] != null) && (components[i] instanceof Panel)) {
		enableComponents(newState,recurse,(Panel)components[i]);
	    }
	}
    }




}
