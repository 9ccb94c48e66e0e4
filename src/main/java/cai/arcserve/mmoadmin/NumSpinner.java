/*
 * Builds an AWT number spinner: an IntegerTextField with up and down image buttons stacked beside
 * it. The field num mirrors the last accepted value, and min and max take effect only once their
 * *_set flags are on. A button click or an action from the text field arrives in actionPerformed.
 * It reads the current text, steps it by spinUnit where a button was pressed, clamps it to the
 * limits, refreshes the button states and writes the text back. It then posts a new ActionEvent,
 * with the spinner as source, through processEvent to every listener added with addActionListener.
 * setMin and setMax are meant to be called after construction, and adjustButtonState keeps a
 * button disabled while num sits on its limit.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.AWTEvent;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

public class NumSpinner extends java.awt.Panel
	implements java.awt.event.ActionListener {

	/**
	 * Last value accepted from text or buttons; 0 when the spinner is unset (num_set false) or the
	 * text could not be parsed.
	 */
	protected int num;
	/**
	 * The MAX_VALUE and MIN_VALUE defaults are never compared, because every clamp also checks
	 * max_set or min_set.
	 */
	protected int max = Integer.MAX_VALUE;
	protected int min = Integer.MIN_VALUE;
	protected boolean num_set = false;
	protected boolean max_set = false;
	protected boolean min_set = false;
    /**
     * Set only by setEnabled(false); while true, adjustButtonState will not re-enable either
     * button.
     */
    protected boolean isDisabled = false;
	protected IntegerTextField text;

	protected ImageButton highButton;
	protected ImageButton lowButton;
	/**
	 * The constructor sets this to 1; getSpinMode returns it.
	 */
	protected int spinUnit; // amount to spin by

	/**
	 * Loaded once for the class through ResourceServer and shared by every spinner instance.
	 */
	static final java.awt.Image theUpImage, theDownImage;

	static {
		theUpImage = cai.arcserve.mmoadmin.res.ResourceServer.server.quickImage("uparrow.gif");
		theDownImage = cai.arcserve.mmoadmin.res.ResourceServer.server.quickImage("downarrow.gif");
	}

	/**
	 * Listeners of the spinner itself, notified in registration order by processActionEvent.
	 */
	java.util.Vector actionListenerList = new java.util.Vector();
	
	public NumSpinner(int val) {
		this(val,0);
	}

	public NumSpinner(String str) {
		this(str,0);
	}

	public NumSpinner(int val, int len) {
		this("" +val, len);
	}


	public NumSpinner(String str, int len) {

		spinUnit = 1;

		//create the text area
		str = str.trim();
		if (!str.equals("")) {		    // an empty value leaves the number unset
			try {     
    			// A string that is not a number still marks the spinner as set, with num forced to
    			// 0.
    			num = Integer.parseInt(str);
			} catch (NumberFormatException a) {
			    num = 0;
			}

			num_set = true;			    // we have set a number
        }

		// A len of 0 means the text field is built without a length argument.
		if(len==0)
			text = new IntegerTextField(str);
		else
			text = new IntegerTextField(str,len);

        java.awt.GridBagLayout gbag0 =
			new java.awt.GridBagLayout();
        java.awt.GridBagConstraints layoutConstra0 =
			new java.awt.GridBagConstraints();
		setLayout(gbag0);


		Panel panel = new Panel();

		highButton = new ImageButton(theUpImage, 2);
		highButton.setStyle(2);
		lowButton = new ImageButton(theDownImage, 2);
		lowButton.setStyle(2);
		
		panel.setLayout(new java.awt.GridLayout(2,1));
		panel.add(highButton);
		panel.add(lowButton);
		highButton.addActionListener(this);
		lowButton.addActionListener(this);

		/* add the spinner text field */
		layoutConstra0.gridwidth = layoutConstra0.RELATIVE;
		layoutConstra0.gridheight = 1;
		layoutConstra0.fill = layoutConstra0.BOTH;
		layoutConstra0.anchor = layoutConstra0.CENTER;
		// RELATIVE makes the text field next-to-last in the row and fill BOTH lets it stretch. The
		// button panel added next takes REMAINDER and only stretches vertically.
		gbag0.setConstraints(text, layoutConstra0);
		this.add(text);
		text.setInteractive(true);
		text.addActionListener(this);

		/* add the spinner buttons */
		layoutConstra0.gridwidth = layoutConstra0.REMAINDER;
		layoutConstra0.gridheight = 1;
		layoutConstra0.fill = layoutConstra0.VERTICAL;
		gbag0.setConstraints(panel, layoutConstra0);
		this.add(panel);

		// The mouse mask lets processMouseEvent see presses on the panel even though no
		// MouseListener is registered.
		enableEvents(AWTEvent.ACTION_EVENT_MASK |
				 AWTEvent.MOUSE_EVENT_MASK);
	}

	public java.awt.TextField getTextField() {
		return text;
	}

	/**
	 * Clamps the current value down if needed. Example: num 12 and setMax(10) rewrites the field
	 * to "10", and setText then disables the up button. The method never re-enables that button;
	 * adjustButtonState does.
	 */
	public void setMax(int max) {
		max_set = true;
		this.max = max;
		if(num > max) { // readjust display
			num = max; 
			setText("" +num);
		}
		if(num == max) {
			highButton.setEnabled(false);
		}
	}

	/**
	 * Mirror of setMax for the lower limit. new NumSpinner(0,4) followed by setMin(0) leaves num
	 * == min, so the down button starts disabled.
	 */
	public void setMin(int min) {
		min_set = true;
		this.min = min;
		if(num < min) { // readjust display
			num = min;
			setText("" +num);
		}
		if(num == min) {
			lowButton.setEnabled(false);
		}
	}

	public final int getMax() {
		return this.max;
	}

	public final int getMin() {
		return this.min;
	}

	// these are just wrapper methods
	public String getText() {

		getNum();	// check if typed num outside of boundaries

		// getNum parses the text with Long.parseLong, so non-numeric or empty text makes getText
		// throw NumberFormatException. actionPerformed catches it.
		return text.getText();
	}

	/**
	 * Parses as a long so that text beyond int range can still be compared against the limits
	 * before the cast. Example: "99999" with max 9999 rewrites the field to "9999" and returns
	 * 9999. Only this clamping path updates num, through setText.
	 */
	public int getNum() {

		// get the text, in case it has been changed
		long val = Long.parseLong(text.getText());

		// Check to make sure that the value does not exceed the maximum and
		// minimum values.  Set the text accordingly.
		if(max_set && val > max) {
			setText("" +max);
			val = max;
		}
		else if(min_set && val < min) {
			setText("" +min);
			val = min;
		}

		return (int)val;	
	}

	public void setNum(int num) {
		// Goes through setText so num, num_set and the button states stay in step. No clamping
		// happens here: setNum(20000) with max 9999 shows 20000 until the next getNum or getText.
		setText((new Integer(num)).toString());
	}
	
	/**
	 * Trims first, so " 42 " stores num 42 and shows "42". Blank input unsets the spinner. Text
	 * that is not an integer leaves both num and the field unchanged, but button states are still
	 * refreshed.
	 */
	public void setText(String val) {
		val = val.trim();
		if (val.equals("")) { // reset the spinner
			num_set = false;
			num = 0;			// reset num
			text.setText((val));
			adjustButtonState();
			return;
		}
			
		try {
			int val_num = Integer.parseInt(val);
			num = val_num;
			num_set = true;
			text.setText("" + val_num);
		} catch (NumberFormatException a) {}

		adjustButtonState();

		return;
	}

	public void setSpinUnit(int val) {
		spinUnit = val;
	}

	public int getSpinMode() {
		return spinUnit;
	}

	public void selectAll() {
		text.selectAll();
	}

	/**
	 * The same monitor guards removeActionListener, so adds and removes do not interleave.
	 */
	synchronized public void addActionListener(ActionListener action) {
		actionListenerList.addElement(action);
	}

	synchronized public void removeActionListener(ActionListener action) {
		try {
			// Vector.removeElement returns false for a listener that was never added; nothing is
			// reported in that case.
			actionListenerList.removeElement(action);
		} catch(Exception e) { }
	}

	/**
	 * ActionEvents go only to this spinner's listeners and skip the superclass. Any other event
	 * takes the normal Panel path.
	 */
	public void processEvent(java.awt.AWTEvent event) {
		if(event instanceof ActionEvent) {
			processActionEvent((ActionEvent)event);
			return;
		}
		//fall to superclass
		super.processEvent(event);
	}

	protected void processMouseEvent(java.awt.event.MouseEvent event) {
		// a mouse press on the spinner gives the text field the focus
		if(event.getID() == event.MOUSE_PRESSED) {
			text.requestFocus();
		}
		super.processMouseEvent(event);
	}

	protected void processActionEvent(ActionEvent action) {
		ActionListener listener;
		// The body fetches the next listener and the update clause calls it. Each registered
		// listener is therefore invoked once, and an empty list calls nothing.
		for(Enumeration en=actionListenerList.elements();
		    en.hasMoreElements();listener.actionPerformed(action)) {
			
			listener = (ActionListener)en.nextElement();

		}
	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		// The try also covers getText, which first clamps the typed text and throws on non-numeric
		// text. Clamping happens both before and after the step. Example: min 0, text "0",
		// spinUnit 1 gives -1, clamped back to 0, and the down button is disabled.
		if(obj == lowButton) {
			try {
				String val = getText().trim();
				num = Integer.parseInt(val);
				num -= spinUnit;
			} catch (NumberFormatException a) {num = 0;}

            num_set = true;
			if(min_set && num < min) num = min;
			if(max_set && num > max) num = max;
            adjustButtonState();

			text.setText("" +num);
			lowButton.keepSpinning();
			// The spinner re-fires a fresh event, so its listeners see the spinner, not the inner
			// button, as source. It fires even when clamping left the value unchanged.
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
						     null));
			return;
		}
		// Same as the down branch but adds spinUnit. Example: max 9999, text "9999" gives 10000,
		// clamped to 9999, which disables the up button.
		if(obj == highButton) {
			try {
				String val = getText().trim();
				num = Integer.parseInt(val);
				num += spinUnit;
			} catch (NumberFormatException a) {num = 0;}

			num_set = true;
			if(max_set && num > max) num = max;
			if(min_set && num < min) num = min;
			adjustButtonState();

			text.setText("" +num);
			highButton.keepSpinning();
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
						     null));
			return;
		}
		// Runs when the text field posts an action. Here getText is caught on its own, so
		// non-numeric text becomes "" and then num 0.
		if(obj == text) {
			String val;
			try {
				val = getText().trim();
			} catch (NumberFormatException a) {val = "";}
			// The caret is saved before the field is rewritten so it can be restored afterwards.
			// Example: "0123" with the caret at 4 becomes "123", and since 4 exceeds length 3 the
			// caret moves to 3.
			int senderCaretPosition = text.getCaretPosition();
			try {
				num = Integer.parseInt(val);
			} catch (NumberFormatException a) {num = 0;}

			num_set = true;
			if(max_set && num > max) num = max;
			if(min_set && num < min) num = min;
			adjustButtonState();

			// Writes back the normalized form, so leading zeros or a value outside the limits show
			// as the clamped integer.
			text.setText("" + num);

            // if after correction, it will be longer than before,
            // change caret position to end, 
            if ( senderCaretPosition <= text.getText().length()) {
                text.setCaretPosition(senderCaretPosition);
            }
            else {
			    text.setCaretPosition(text.getText().length());
            }
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
						     null));
			return;
		}
	}

	/**
	 * Enabling calls adjustButtonState afterwards, so a button sitting on its limit is disabled
	 * again. Example: num 0 with min 0 re-enables only the up button.
	 */
	public void setEnabled(boolean b) {
		if(b) {
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
			text.setEnabled(true);
			isDisabled = false;
            adjustButtonState();
		}
		else {
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
			text.setEnabled(false);
            isDisabled = true;
		}
	}
	
	/*! adjustButtonState()
	  Function adjusts the state of the spin buttons once a user
	  inputs a number by hand.  If the number is at one of the limits,
	  then the respective button is disabled, otherwise it is enabled
	  unless the whole spinner is disabled.
	*/
	public final void adjustButtonState() {
		// A button whose limit was never set is left untouched here and keeps the state setEnabled
		// gave it.
		if(min_set) {
			if(num == min) 
				lowButton.setEnabled(false);
			else {
	            if(!isDisabled)
	                lowButton.setEnabled(true);
			}
		}
		if(max_set) {
			if(num == max) 
				highButton.setEnabled(false);
			else {
	            if(!isDisabled)
				    highButton.setEnabled(true);
			}
		}
	}
	
}
