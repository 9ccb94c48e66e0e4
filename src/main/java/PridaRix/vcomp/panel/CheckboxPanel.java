package PridaRix.vcomp.panel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A CheckboxPanel is a panel container which can be enabled and disabled 
 * by setting the state of it's checkbox. 
 * Checkboxes can work in an exclusive mode and can be collected in a 
 * checbox group.
 */
public class CheckboxPanel extends   Panel {

    //the items
    protected Checkbox  chkbox;
    private   Panel     basePanel;

    //the margin's
    private Insets  outerMargin = null;
    private Insets  innerMargin = null;
    
    public CheckboxPanel(String label) {
	super();
	chkbox = new Checkbox(label);
	// Checking or unchecking the box enables or disables the direct children of basePanel.
	chkbox.addItemListener(
             new ItemListener(){
		public void itemStateChanged(ItemEvent e){
		    enableComponents(e.getStateChange()==ItemEvent.SELECTED);
		}
	    }//anonymous
	    );
	basePanel = new Panel();
	// The panel places its two children itself in doLayout. super is needed because this class's
	// setLayout and add forward to basePanel.
	super.setLayout(null);
	super.add(chkbox);
	super.add(basePanel);
    }
    /**
     * @param label The label for the checkbox.
     * @param group The group which controls the exclusive behaviour of the 
     *              checkbox. Pass null if the checkbox should work in non 
     *              exclusive mode. 
     * @param state The initial state of the checkbox.
     */ 
    public CheckboxPanel(String label, CheckboxGroup group, boolean state) {
        super();
	chkbox = new Checkbox (label, group, state);
	// Checking or unchecking the box enables or disables the direct children of basePanel.
	chkbox.addItemListener(
             new ItemListener(){
		public void itemStateChanged(ItemEvent e){
		    enableComponents(e.getStateChange()==ItemEvent.SELECTED);
		}
	    }//anonymous
	    );
	basePanel = new Panel();
	super.setLayout(null);
	super.add(chkbox);
	super.add(basePanel);
    }

    public Checkbox getCheckbox(){
	return chkbox;
    }

    public final Insets getInsets(){
	Insets theInnerMargins = innerMargin;
	Insets theOuterMargins = outerMargin;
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
	
	// The top inset comes only from the checkbox height plus 3, so the content starts below the
	// checkbox row.
	theInsets.top     = (chkbox.getMinimumSize()).height + 3;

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
	Dimension labelSize = chkbox.getMinimumSize();
	int offset          = labelSize.height;
	
	g.setColor(getBackground());
	
	Insets theOuterMargins = null;
	if (outerMargin != null){
	    theOuterMargins = outerMargin;
	}
	else {
	    theOuterMargins  = new Insets(0,0,0,0);
	}
	
	// The frame's top edge starts at half the checkbox height, so the line runs through the middle
	// of the checkbox.
	g.draw3DRect (0 + theOuterMargins.left,  
		      offset/2 + theOuterMargins.top,
		      panelSize.width-1-theOuterMargins.left-theOuterMargins.right,  
		      panelSize.height-1-offset/2-theOuterMargins.top-theOuterMargins.bottom, 
		      false);
	g.draw3DRect (1 + theOuterMargins.left, 
		      offset/2 + 1 + theOuterMargins.top,
		      panelSize.width-3-theOuterMargins.left-theOuterMargins.right,  
		      panelSize.height-3-offset/2-theOuterMargins.top-theOuterMargins.bottom,  
		      true);
    }
    

    public void doLayout(){
	repaint();

	Dimension panelSize   = getSize();
	Insets    viewerInsets = getInsets();

	Insets theInnerMargins = null;
	Insets theOuterMargins = null;
	
	if (innerMargin != null) {
	    theInnerMargins = innerMargin;
	}
	else {
	    theInnerMargins = new Insets(0,0,0,0);
	}
	if (outerMargin != null) {
	    theOuterMargins = outerMargin;
	}
	else {
	    theOuterMargins = new Insets(0,0,0,0);
	}

	viewerInsets.left     += theInnerMargins.left   + theOuterMargins.left;
	viewerInsets.right    += theInnerMargins.right  + theOuterMargins.right;
	viewerInsets.top      += theInnerMargins.top    + theOuterMargins.top;
	viewerInsets.bottom   += theInnerMargins.bottom + theOuterMargins.bottom;

	Dimension labelSize   = chkbox.getMinimumSize();

	// Checkbox sits at x 8 on the top edge. With no margins and a checkbox 20 high, basePanel gets
	// (3, 23) and size width-6 by height-26.
	chkbox.setBounds    (  8,     0, 
			       labelSize.width,
			       labelSize.height  );


	basePanel.setBounds (viewerInsets.left,  
			     viewerInsets.top,
			     panelSize.width - viewerInsets.left - viewerInsets.right,
			     panelSize.height - viewerInsets.top - viewerInsets.bottom);
	basePanel.doLayout();
    }

    public CheckboxGroup getCheckboxGroup(){
	return chkbox.getCheckboxGroup();
    }

    public Panel getBasePanel(){
	return basePanel;
    }

    public String getLabel(){
	return chkbox.getLabel();
    }
    
    public boolean getState(){
	return chkbox.getState();
    }

    public void setCheckboxGroup(CheckboxGroup value){
	chkbox.setCheckboxGroup(value);
    }

    public void setLabel(String value){
	chkbox.setLabel(value);
	repaint();
    }

    public void setState(boolean value){
	chkbox.setState(value);
    }

    /**
     * Returns null while basePanel is not yet assigned.
     */
    public LayoutManager getLayout(){
	LayoutManager retval = null;

	try {
	    retval = basePanel.getLayout();
	}
	catch (NullPointerException npe){}

	return retval;
    }

    /**
     * Can run before basePanel is assigned, for instance from the Panel constructor; the caught
     * exception turns that call into a no-op.
     */
    public void setLayout(LayoutManager mgr){
	try {
	    basePanel.setLayout(mgr);
	}
	catch (NullPointerException npe){}
    }

    /**
     * Everything except the checkbox and basePanel goes into basePanel, so callers fill basePanel
     * through this panel.
     */
    public Component add(Component comp){
	Component retval = null;
	
	if ((comp == basePanel) || (comp == chkbox)){
	    retval = super.add(comp);
	}
	else {
	    retval = basePanel.add(comp);
	}

	return retval;
    }

    public synchronized Component add(Component comp, int constraints){
	Component retval = null;
	
	if ((comp == basePanel) || (comp == chkbox)){
	    retval = super.add(comp,constraints);
	}
	else {
	    retval = basePanel.add(comp,constraints);
	}

	return retval;
    }

    /**
     * Returns null and adds nothing for the checkbox or basePanel.
     */
    public synchronized Component add(String name, Component comp){
	Component retval = null;
	
	if ((comp != basePanel) && (comp != chkbox)){
	    retval = basePanel.add(name,comp);
	}

	return retval;
    }

    /**
     * remove, removeAll and the getComponent methods only see basePanel's children, never the
     * checkbox or basePanel.
     */
    public synchronized void remove(Component comp){
	basePanel.remove(comp);
    }
    
    public synchronized void removeAll(){
	basePanel.removeAll();
    }
    
    public synchronized Component getComponent(int val){
	return basePanel.getComponent(val);
    }

    public int getComponentCount(){
	return basePanel.getComponentCount();
    }

    public synchronized Component[] getComponents(){
	return basePanel.getComponents();
    }

    public synchronized Dimension getPreferredSize(){
	Dimension panelSize       = basePanel.getPreferredSize();
	// Width is at least the checkbox width plus 16, 8 on each side of it. For example, a checkbox
	// of 80 and content of 60 gives 96 before insets.
	Dimension borderSize      = new Dimension(Math.max(chkbox.getPreferredSize().width+16,
                                                       panelSize.width),
                                                  panelSize.height);
	Insets    viewerInsets    = getInsets();
	
	borderSize.height += viewerInsets.top + viewerInsets.bottom;
	borderSize.width  += viewerInsets.left + viewerInsets.right;

	if (outerMargin != null) {
	    borderSize.width  += outerMargin.left + outerMargin.right;
	    borderSize.height += outerMargin.top  + outerMargin.bottom;
	}


	return borderSize;
    }
    
    public synchronized Dimension getMinimumSize(){
	Dimension panelSize    = basePanel.getMinimumSize();
	Insets    viewerInsets = getInsets();

	panelSize.height += viewerInsets.top + viewerInsets.bottom;
	panelSize.width  += viewerInsets.left + viewerInsets.right;

	Dimension labelSize = chkbox.getMinimumSize();

	// The checkbox width is compared after the insets are added, so it only raises the width when
	// it exceeds content plus insets.
	if (panelSize.width < labelSize.width) {
	    panelSize.width = labelSize.width;
	}

	if (outerMargin != null) {
	    panelSize.width  += outerMargin.left + outerMargin.right;
	    panelSize.height += outerMargin.top  + outerMargin.bottom;
	}

	return panelSize;
    }
    
    /**
     * basePanel is repainted as well, because label and margin changes can move it.
     */
    public void repaint(){
	basePanel.repaint();
	super.repaint();
    }

    public void setBackground(Color c) {
	super.setBackground(c);
	chkbox.setBackground(c);
	basePanel.setBackground(c);
    }

    public void setFont(Font value){
	super.setFont(value);
	chkbox.setFont(value);
	basePanel.setFont(value);
    }

    /**
     *  Set the outer margins of the panel.
     *  i.e. the margins between panel and surrounding frame.
     */
    public void setOuterMargin(Insets newValue){
	// Copies the values so later changes to the caller's Insets do not reach this panel; a null
	// argument throws. The new margin takes effect at the next layout or paint.
	outerMargin = new Insets(newValue.top,
				 newValue.left,
				 newValue.bottom,
				 newValue.right);
    }

    /**
     *  Set the inner margins of the panel.
     *  i.e. the margins between frame and internally contained labels.
     */
    public void setInnerMargin(Insets newValue){
	innerMargin = new Insets(newValue.top,
				 newValue.left,
				 newValue.bottom,
				 newValue.right);
    }

    /**
     * Enable/disable all subcomponents if the state of the CheckboxPanel changes.
     * @param newState The state which will be given to all enable/disable methods of 
     *                 the subcomponents.
     */
    public void enableComponents(boolean newState){
	Component[] components = basePanel.getComponents();

	for (int i=0; i<components.length; i++) {
	    components[i].setEnabled(newState);
	}

    }


    /**
     * If the Container contains other containers the contained subcontainers will 
     * be enabled/disabled recursively.
     * @param newState The state which will be given to all enable/disable methods of 
     *                 the subcomponents.
     * @param recurse  Determines if recursion should be used. If recurse is set to <code>false</code>
     *                 the behaviour is comparable to the action of <code>enableComponents(boolean)</code>.
     * @param container The component container which will be searched for subcontainers.
     */
    public void enableComponents(boolean newState, boolean recurse, Panel container){
	if (!recurse){
	    enableComponents(newState);
	    return;
	}

	Component[] components = container.getComponents();
	
	// Each component is set before its own children, and every nested Panel is entered. When
	// recurse is false, container is ignored and basePanel's direct children are used.
	for (int i=0; i<components.length; i++) {
	    components[i].setEnabled(newState);
	    
	    if ((components[i] != null) && (components[i] instanceof Panel)) {
		enableComponents(newState,recurse,(Panel)components[i]);
	    }
	}
    }

    /**
     * Children follow the checkbox state, not newState, so disabling this panel leaves them
     * enabled while the box is checked.
     */
    public void setEnabled(boolean newState){
	chkbox.setEnabled(newState);
	enableComponents(chkbox.getState());
    }
}
