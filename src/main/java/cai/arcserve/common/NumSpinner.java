/*
 * Integer spin control made of an IntegerTextField with a column of up and down ImageButtons
 * beside it, laid out with GridBagLayout. The spinner listens to both buttons and to Enter and
 * text changes in the field. Each path parses the field, updates num, clamps it to max and min
 * when those bounds were set, and refreshes the arrows through adjustButtonState. Every path
 * except per-keystroke edits then rewrites the field and fires an ActionEvent to the listeners
 * added with addActionListener.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The NumSpinner class provides a widget for changing integer value through small unit.
 *
 */

public class NumSpinner extends Panel implements ActionListener, TextListener {
	/**
	 * Last value accepted from the field or an arrow; a blank or non-numeric constructor argument
	 * leaves it at 0.
	 */
	protected int num;
	protected int max = Integer.MAX_VALUE;
	protected int min = Integer.MIN_VALUE;
	protected boolean num_set = false;
	protected boolean max_set = false;
	protected boolean min_set = false;

	/**
	 * Set by setEnabled(false) so that adjustButtonState cannot turn the arrows back on while the
	 * control is disabled.
	 */
	protected boolean isDisabled = false;

	protected IntegerTextField text;
	protected ImageButton highButton, lowButton;

	/**
	 * Amount added or subtracted per arrow press; set by setSpinUnit and read back by getSpinMode.
	 */
	protected int spinUnit = 1;

	/**
	 * Static finals, so both images are fetched once when the class loads and shared by every
	 * instance.
	 */
	static final Image theUpImage = MediaServer.server.quickImage("uparrow.gif");
	static final Image theDownImage = MediaServer.server.quickImage("downarrow.gif");

	/**
	 * Listeners are notified by processActionEvent in the order they were added.
	 */
	Vector actionListenerList = new Vector();

	public NumSpinner(int num) {
		this(num, 0);
	}
	public NumSpinner(String num) {
		this(num, 0);
	}
	public NumSpinner(int num, int ncol) {
		this("" + num, ncol);
	}
	/**
	 * A blank string leaves num at 0 and the field empty; a non-numeric string sets num to 0 but
	 * is still passed to the field as is.
	 */
	public NumSpinner(String num, int ncol) {
		String _num = num.trim();

		if (!_num.equals("")) {
			try {
				this.num = Integer.parseInt(_num);
			} catch (NumberFormatException e) {
				this.num = 0;
			}
			num_set = true;
		}

		if (ncol == 0) {
			text = new IntegerTextField(_num);
		} else {
			text = new IntegerTextField(_num, ncol);
		}

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		setLayout(gb);

		Panel panel = new Panel();

		highButton = new ImageButton(theUpImage, 2);
		highButton.setStyle(2);

		lowButton = new ImageButton(theDownImage, 2);
		lowButton.setStyle(2);

		panel.setLayout(new GridLayout(2, 1));

		panel.add(highButton);
		panel.add(lowButton);

		highButton.addActionListener(this);
		lowButton.addActionListener(this);

		// RELATIVE makes the field the next-to-last cell of its row, so the button column added
		// with REMAINDER sits to its right.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		gb.setConstraints(text, c);
		this.add(text);
		text.addActionListener(this);
		text.addTextListener(this);

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.VERTICAL;
		gb.setConstraints(panel, c);
		this.add(panel);

		// Mouse events are enabled so that processMouseEvent can move focus to the field when the
		// panel is pressed.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
	}
	public TextField getTextField() {
		return text;
	}

	/**
	 * Pulls num down to the new bound and rewrites the field when num is above it, and disables
	 * the up arrow when num equals it; re-enabling is left to adjustButtonState.
	 */
	public void setMax(int max) {
		this.max_set = true;
		this.max = max;

		if (num > max) {
			num = max;
			setText("" + num);
		}

		if (num == max) {
			highButton.setEnabled(false);
		}
	}
	public void setMin(int min) {
		this.min_set = true;
		this.min = min;

		if (num < min) {
			num = min;
			setText("" + num);
		}

		if (num == min) {
			lowButton.setEnabled(false);
		}
	}
	public final int getMax() {
		return max;
	}
	public final int getMin() {
		return min;
	}

	/**
	 * Calls getNum first so that an out-of-range value in the field is replaced by the bound
	 * before the text is returned.
	 */
	public String getText() {
		getNum();
		return text.getText();
	}
	/**
	 * Parses as a long so that text beyond int range still compares against the bounds: with max
	 * 100, "5000000000" resets the field to 100 and returns 100. Only the clamping branches change
	 * num, through setText.
	 */
	public int getNum() {
		long num = Long.MAX_VALUE;

		try {
			num = Long.parseLong(text.getText());
		} catch (NumberFormatException e) {
			return (int) num;
		}

		if (max_set && num > max) {
			setText("" + max);
			return max;
		} else if (min_set && num < min) {
			setText("" + min);
			return min;
		}

		return (int) num;
	}
	/**
	 * Blank input clears the field and resets num to 0, unparseable input leaves num and the field
	 * untouched, and numeric input is written back in canonical form, so " 007 " becomes "7". No
	 * bounds are applied here.
	 */
	public void setText(String num) {
		String _num = num.trim();

		if (_num.equals("")) {
			num_set = false;
			this.num = 0;
			text.setText(_num);
			adjustButtonState();
			return;
		}

		try {
			this.num = Integer.parseInt(_num);
			num_set = true;
			text.setText("" + this.num);
		} catch (NumberFormatException e) {
		}

		adjustButtonState();
	}

	public void setSpinUnit(int mode) {
		spinUnit = mode;
	}
	public int getSpinMode() {
		return spinUnit;
	}
	public void selectAll() {
		text.selectAll();
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListenerList.addElement(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		try {
			actionListenerList.removeElement(l);
		} catch (Exception e) {
		}
	}

	/**
	 * ActionEvents, including those that actionPerformed builds with this as the source, go only
	 * to the registered listeners and skip the superclass dispatch.
	 */
	public void processEvent(AWTEvent e) {
		if (e instanceof ActionEvent) {
			processActionEvent((ActionEvent) e);
			return;
		}

		super.processEvent(e);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			text.requestFocus();
		}

		super.processMouseEvent(e);
	}

	protected void processActionEvent(ActionEvent e) {
		Enumeration lt = actionListenerList.elements();

		while (lt.hasMoreElements()) {
			((ActionListener) lt.nextElement()).actionPerformed(e);
		}
	}

	/**
	 * Reached from both arrows and from Enter in the field. Reading through getText applies
	 * getNum's clamping before the step, and the result is clamped again afterwards. For example,
	 * with min 0, spinUnit 5 and field "3", a down press gives -2, which is clamped to 0 and
	 * disables the down arrow.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		if (obj == lowButton) {
			String tex = getText().trim();

			try {
				num = Integer.parseInt(tex);
				num -= spinUnit;
				Debug.out(888, "NumSpinner::action() -> " + num);

			} catch (NumberFormatException nfe) {
				num = 0;
			}

			num_set = true;

			if (min_set && num < min) {
				num = min;
			}

			if (max_set && num > max) {
				num = max;
			}

			adjustButtonState();
			text.setText("" + num);
			lowButton.keepSpinning();
			// Fires with a null command, through processEvent, to every registered listener.
			processEvent(new ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, null));
		} else if (obj == highButton) {
			String tex = getText().trim();
			Debug.out(888, "NumSpinner::action() -> String:" + tex);

			try {
				num = Integer.parseInt(tex);
				Debug.out(888, "NumSpinner::action() -> Num:" + num);
				num += spinUnit;

				Debug.out(888, "NumSpinner::action() -> Spin:" + spinUnit);
				Debug.out(888, "NumSpinner::action() -> Num:" + num);
			} catch (NumberFormatException nfe) {
				num = 0;
			}

			num_set = true;

			if (max_set && num > max) {
				num = max;
			}

			if (min_set && num < min) {
				num = min;
			}

			adjustButtonState();
			text.setText("" + num);
			highButton.keepSpinning();
			processEvent(new ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, null));
		} else if (obj == text) {
			// Enter on an empty field does nothing and fires no event.
			String tex = getText().trim();

			if (tex.length() == 0) {
				return;
			}

			Debug.out(888, "NumSpinner::action() -> String:" + tex);

			try {
				num = Integer.parseInt(tex);
				Debug.out(888, "NumSpinner::action() -> Num:" + num);

				Debug.out(888, "NumSpinner::action() -> Spin:" + spinUnit);
				Debug.out(888, "NumSpinner::action() -> Num:" + num);
			} catch (NumberFormatException nfe) {
				num = 0;
			}

			num_set = true;

			if (max_set && num > max) {
				num = max;
			}

			if (min_set && num < min) {
				num = min;
			}

			adjustButtonState();
			text.setText("" + num);
			processEvent(new ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, null));
		}
	}
	/**
	 * Runs on every keystroke. Partial input is parsed at once and clamped only when further digits
	 * cannot bring it back in range.
	 */
	public void textValueChanged(TextEvent e) {
		Object obj = e.getSource();

		if (obj != text) {
			return;
		}

		String tex = text.getText().trim();

		// A lone minus sign is left alone so the user can finish typing a negative number.
		if (tex.length() == 0 || tex.equals("-")) {
			return;
		}

		Debug.out(888, "NumSpinner::action() -> String:" + tex);
		boolean fixVal = false;

		try {
			num = Integer.parseInt(tex);
		} catch (NumberFormatException nfe) {
			num = 0;
			fixVal = true;
		}

		num_set = true;

		// The sign checks hold back clamping on partial input. With min 10, typing "1" on the way
		// to "15" is not clamped, but with max 50, "75" becomes 50.
		if (max_set && num > max && num >= 0) {
			num = max;
			fixVal = true;
		}

		if (min_set && num < min && num < 0) {
			num = min;
			fixVal = true;
		}

		adjustButtonState();

		// The field is rewritten only when the value was replaced, so ordinary typing does not
		// reset the text.
		if (fixVal) {
			text.setText("" + num);
		}
	}
	/**
	 * Enabling turns both arrows on and then lets adjustButtonState turn off any arrow that sits
	 * at its bound. Disabling sets isDisabled so later adjustButtonState calls keep the arrows
	 * off.
	 */
	public void setEnabled(boolean flag) {
		if (flag) {
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
			text.setEnabled(true);
			isDisabled = false;
			adjustButtonState();
		} else {
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
			text.setEnabled(false);
			this.isDisabled = true;
		}
	}
	/**
	 * Touches only an arrow whose bound is set. With min 0 and max 10, num 10 disables the up
	 * arrow and enables the down arrow.
	 */
	public final void adjustButtonState() {
		if (min_set == true) {
			if (num == min) {
				this.lowButton.setEnabled(false);
			} else {
				if (isDisabled == false) {
					this.lowButton.setEnabled(true);
				}
			}
		}

		if (max_set == true) {
			if (num == max) {
				this.highButton.setEnabled(false);
			} else {
				if (isDisabled == false) {
					this.highButton.setEnabled(true);
				}
			}
		}
	}
}
