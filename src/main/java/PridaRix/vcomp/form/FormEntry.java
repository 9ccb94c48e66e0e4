package PridaRix.vcomp.form;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;

/**
<p>
The FormEntry is a panel containing a simple label and
component, typically a TextField or Choice object.  This
class performs localized spacing and layout between
the label and component.
</p>
*/
public class FormEntry extends Panel {

	/**
	 * constructs an object with a simple string
	 * and an AWT component
	 */
	public FormEntry(String label, Component c) { this(label, c, 10); }
	/**
	 * Defaults to a right-aligned label.
	 */
	public FormEntry(String label, Component c, int hgap) {
		this(label, Label.RIGHT,  c, hgap);
	}
	/**
	 * constructs an object with a label, component and gap
	 */
	public FormEntry(String label,
		int labelAlign, Component c, int hgap) {

		comp = c;  // component
		this.hgap = hgap;  // label/comp horizontal distance
		labelAlignment = labelAlign;

		// save a label and create it now
		this.label = new Label(label, labelAlignment);

		// turn layout off for this container
		setLayout(null);

		// add the two components
		add(this.label);
		add(c);
		// No sizes are set yet, so this first layout takes them from the children's preferred
		// sizes.
		layout();
	}
	/**
	 * Computes the overall component size by using its
	 * label, component and horizontal gap spacing values
	 */
	public Dimension preferredSize() {
		// Width is insets + label column + gap + component column, e.g. 0 + 60 + 10 + 120 = 190.
		return new Dimension(calcWidth(labelWidth, compWidth), calcHeight(height));
	}
	public Dimension minimumSize() {
		return preferredSize();
	}
	public void setLabelForeground(Color c) { label.setForeground(c); }
	/**
	 * perform window size calculations
	 */
	public int calcWidth(int labelWidth, int compWidth)
	{ return insets().left + labelWidth + hgap + compWidth + insets().right; }
	public int calcHeight(int height)
	{ return insets().top + height + insets().bottom; }

	/**
	 * sets the preferred size of the label, component
	 * and vertical height
	 */
	public void setPreferredSize(int labelW, int compW, int h) {
		labelWidth = labelW;
		compWidth = compW;
		height = h;
	}
	public synchronized void layout() {

		// If any of the three sizes is zero, all three are recomputed from the children.
		// FormLayout sets them per column, so entries in a column line up.
		if (labelWidth == 0 || compWidth == 0 || height == 0)
		{
			setPreferredSize(label.preferredSize().width,
				comp.preferredSize().width,
				Math.max(label.preferredSize().height,
				comp.preferredSize().height));
		}
		// calc left edge of component and layout label then component
		int labelX = insets().left;
		// A right-aligned label is pushed to the end of the label column, e.g. column 80 and label
		// 50 give labelX = left + 30.
		if (labelAlignment == Label.RIGHT)
		labelX += labelWidth - label.preferredSize().width;
		label.reshape(labelX, insets().top,
				  label.preferredSize().width, label.preferredSize().height);
		// The component starts after the full label column and the gap, whatever the label's own
		// width.
		comp.reshape(insets().left + labelWidth + hgap, insets().top,
				 comp.preferredSize().width, comp.preferredSize().height);
	}
	public Component getComponent() { return comp; }
	public Component getEntry() { return comp; }
	public Label getLabel() { return label; }
	public String getLabelText() { return label.getText(); }

	/**
	 * returns the text string either from a TextComponent
	 * or Choice object
	 */
	public String getText() {

		String s = null;
		if (comp == null)
			return s;
		if (comp instanceof TextComponent)
			s = ((TextComponent)comp).getText();
		else if (comp instanceof Choice)
			s = ((Choice)comp).getSelectedItem();
		return s;
	}
	public int getHorizontalGap() { return hgap; }
	/**
	 * The sizes set so far are kept, so a new component only changes them while one of them is
	 * still zero.
	 */
	public void setComponent(Component c) {
		// remove existing object, add new component and layout
		remove(comp);
		comp.hide();
		comp = c;
		add(c);
		layout();
	}
	public void setEditable(boolean editable) {

		if (comp != null)
			if (comp instanceof TextComponent)
				((TextComponent)comp).setEditable(editable);
	}
	/**
	 * sets the text string depending on the class type of
	 * the component
	 */
	public void setText(String s) {
		if (comp == null)
			return;
		if (comp instanceof TextComponent)
			((TextComponent)comp).setText(s);
		else if (comp instanceof Choice)
			((Choice)comp).select(s);
	}
	public void setLabelText(String s) {
		if (label != null)
			label.setText(s);
	}
	/**
	 * Describes the shape of the field: columns for a TextField ("20"), columns:rows for a
	 * TextArea ("40:5"), '|'-joined items for a Choice ("a|b|c"), and an empty string for other
	 * types.
	 */
	public String toString() {

		if (comp == null)
			return null;
		// build a size or item description string depending
		// upon its class type

		StringBuffer buff = new StringBuffer();
		if (comp instanceof TextField)
		{
			TextField tf = (TextField)comp;
			buff.append(tf.getColumns());
		}
		else if (comp instanceof TextArea)
		{
			TextArea ta = (TextArea)comp;
			buff.append(ta.getColumns());
			buff.append(":");
			buff.append(ta.getRows());
		}
		else if (comp instanceof Choice)
		{
			Choice ch = (Choice)comp;
			int n = 0;
			for (n=0;n<ch.countItems()-1;n++)
			buff.append(ch.getItem(n)).append('|');
			if (n < ch.countItems())
			buff.append(ch.getItem(n));
		}
		return buff.toString();
	}

	/**
	 * Like getText, but other component types fall back to their toString().
	 */
	public String contentString() {
		if (comp == null)
			return null;
		StringBuffer buff = new StringBuffer();
		if (comp instanceof TextComponent)
			buff.append(((TextComponent)comp).getText());
		else if (comp instanceof Choice)
			buff.append(((Choice)comp).getSelectedItem());
		else
			buff.append(comp.toString());
		return buff.toString();
	}

	private Label label = null;
	private Component comp = null;
	private int labelWidth = 0, compWidth = 0;
	private int height = 0, hgap = 10;
	private int labelAlignment = Label.RIGHT;
}
