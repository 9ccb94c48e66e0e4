/*
 * Spinner variant that stops checking keystrokes and validates only when the field is committed,
 * by Enter or by focus leaving it. ExitValidator parses the text, and if it is not an integer or
 * lies outside max/min it puts the stored num back, refocuses the field and selects its text.
 */
package cai.arcserve.common;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.TextEvent;

public class NumSpinnerCalendar extends NumSpinner {
	public NumSpinnerCalendar(int num) {
		super(num);
		addValidator();
	}
	public NumSpinnerCalendar(String num) {
		super(num);
		addValidator();
	}
	public NumSpinnerCalendar(int num, int ncol) {
		super(num, ncol);
		addValidator();
	}
	public NumSpinnerCalendar(String num, int ncol) {
		super(num, ncol);
		addValidator();
	}
	private void addValidator() {
		ExitValidator cc = new ExitValidator(this);
		text.addActionListener(cc);
		text.addFocusListener(cc);
	}
	/**
	 * Left empty, so typing no longer updates num; num changes only through arrows, Enter or
	 * setText, and that last committed value is what validation restores.
	 */
	public void textValueChanged(TextEvent e) {}
	static class ExitValidator extends FocusAdapter implements ActionListener {
		private final NumSpinnerCalendar calendar;
		ExitValidator(NumSpinnerCalendar calendar) {
			this.calendar = calendar;
		}
		public void actionPerformed(ActionEvent e) {
			TextField t = (TextField) e.getSource();
			validate(t);
		}
		public void focusLost(FocusEvent e) {
			TextField t = (TextField) e.getSource();
			validate(t);
		}
		private void validate(TextField t) {
			int a = 0;
			boolean error = false;

			try {
				a = Integer.parseInt(t.getText().trim());
			} catch (Exception ex) {
				error = true;
			}

			// Unset bounds keep their Integer.MAX_VALUE and Integer.MIN_VALUE defaults, so in that
			// case only a parse failure flags an error.
			if (a > calendar.max || a < calendar.min) {
				error = true;
			}

			if (error) responseField(t);
		}
		private void responseField(TextField t) {
			t.requestFocus();
			t.setText("" + calendar.num);
			t.selectAll();
		}
	}
}
