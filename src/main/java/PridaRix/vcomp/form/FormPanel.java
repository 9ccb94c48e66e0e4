package PridaRix.vcomp.form;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

/**
<p>
This class is a specialized Panel that adds multiple
key-driven tab sequencing among its internal components or
objects through the <EM>setTabSequence</EM> method.  The container's
<EM>add</EM> and <EM>remove</EM> methods are overridden
to maintain the component tab sequence relationship, or individual components
may be added while excluding them from the internal tab sequence vector
using the <EM>add(c, boolean)</EM>.
</p>
<p>
The <EM>tabAction</EM> property may be set to true in order
to cause this panel to generate an action event when the
connected form switches focus.
</p>
*/
public class FormPanel extends Panel implements KeyListener {

	/**
	 * These equal KeyEvent.VK_TAB and KeyEvent.VK_ENTER.
	 */
	private static final int TAB_KEY = 9;
	private static final int ENTER_KEY = 10;
	private Vector tabSequence = null;
	private boolean tabAction = false;

	protected Insets _insets;

	/**
	 * constructs an object with an empty tab sequence
	 * and enables key events
	 */
	public FormPanel() {
		super();
		tabSequence = new Vector();
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	public void setInsets(Insets insets)
	{
		_insets = insets;
	}

	/**
	 * Insets set with setInsets replace the default ones.
	 */
	public Insets getInsets()
	{
		if(_insets != null)
		{
			return _insets;
		}
		return super.getInsets();
	}

	/**
	 * overrides the add method and adds the component to the
	 * internal tab sequence vector.
	 */
	public synchronized Component add(Component c) {
		// Appends to the tab order, but key handling starts only when setTabSequence registers
		// this panel as a listener.
		Component ret = super.add(c);
		tabSequence.addElement(c);
		return ret;
	}
	/**
	 * With useTab false the component is shown but left out of the tab order.
	 */
	public synchronized Component add(Component c, boolean useTab) {
		if (useTab)
			return add(c);
		return super.add(c);
	}
	public synchronized void remove(Component c) {
		super.remove(c);
		tabSequence.removeElement(c);
	}
	public synchronized void removeAll() {
		super.removeAll();
		tabSequence.removeAllElements();
	}
	public void setTabAction(boolean flag) { tabAction = flag; }
	public boolean getTabAction() { return tabAction; }
	public synchronized Vector getTabSequence()
	{ return tabSequence; }
	/**
	 * The given vector becomes the tab order itself, so later changes to it change the order.
	 */
	public synchronized void setTabSequence(Vector v) {
		// set the form's tab sequence by adding the listeners and
		// setting the internal vector
		tabSequence = v;
		Enumeration en = v.elements();
		while (en.hasMoreElements()) {
			Component c = (Component)en.nextElement();
			c.addKeyListener(this);
		}
	}
	// KeyListener interface methods
	public void keyReleased(KeyEvent evt) {  }
	public void keyTyped(KeyEvent evt) {  }
	public void keyPressed(KeyEvent evt) {

		Component c = null, newComp = null;
		int compPos = -1, k = evt.getKeyCode();
		int length = -1, pos = -1;

		switch (evt.getID()) {

			case KeyEvent.KEY_PRESSED:
			if (k == TAB_KEY || k == ENTER_KEY)
			{
				// search internal vector for
				// the component position
				length = tabSequence.size();
				for (int n=0; n<length; n++)
				{
					c = (Component)tabSequence.elementAt(n);
					// Matched by identity, not equals.
					if (c == evt.getSource())
					{
						compPos = n;
						break;
					}
				}
				// Keys from components outside the sequence are ignored.
				if (compPos == -1)
				break;

				// Enter on a Button, ImageButton or List fires its action instead of moving focus.
				// On other components it moves focus like Tab.
				if (k == ENTER_KEY)	{
					// special handling needed for buttons
					if (c instanceof Button) {

						c.dispatchEvent(
							new ActionEvent(c, ActionEvent.ACTION_PERFORMED,
								((Button)c).getActionCommand() ) );
						break;
					}
					else if (c instanceof ImageButton) {

						c.dispatchEvent(
							new ActionEvent(c, ActionEvent.ACTION_PERFORMED,
								((ImageButton)c).getLabel() ) );
						break;
					}
					else if (c instanceof List) {
						c.dispatchEvent(
							new ActionEvent(c, ActionEvent.ACTION_PERFORMED,
								null ) );
						break;
					}
				}
				// Shift reverses direction, wrapping at both ends, e.g. Shift from position 0 goes
				// to length-1.
				if (evt.isShiftDown())
					pos = (compPos == 0) ? length-1 : compPos-1;
				else
					pos = (compPos == length-1) ? 0 : compPos+1;

				// keep looping until we find a valid vector entry
				// that is not the current component and is enabled
				while (pos != compPos) {
					// get the current component
					newComp = (Component)tabSequence.elementAt(pos);

					// break when we find a valid, enabled, visible component
					// that is not an unselected checkbox of a group
					if (newComp.isEnabled() && newComp.isShowing()
					&& (!(newComp instanceof Checkbox)
					|| ((Checkbox)newComp).getState()
					|| ((Checkbox)newComp).getCheckboxGroup()==null) )
						break;

					if (evt.isShiftDown())
						pos = (pos == 0) ? length-1 : pos-1;
					else
						pos = (pos == length-1) ? 0 : pos+1;
				}
				// check for 'no change' conditions
				if (pos == compPos)
					break;

				// Selecting all of a TextField's text lets typing replace it.
				newComp.requestFocus();
				if (newComp instanceof TextField)
					((TextField)newComp).selectAll();

				// generate a focus lost event
				c.dispatchEvent(
					new FocusEvent(c,FocusEvent.FOCUS_LOST));

				// send an action event if tabAction is set or
				// the component is a text field
				if (tabAction || c instanceof TextField)
				{
					c.dispatchEvent(
						new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null) );
				}
			}
		}
	}
}
