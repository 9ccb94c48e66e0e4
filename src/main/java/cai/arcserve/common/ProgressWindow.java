/*
 * Frame holding an MlProgress bar that setValue feeds with percentages. Showing runs on a
 * background thread that packs the frame, positions it with CheyUtil.centerWindow against
 * parentWindow and makes it visible. Hiding waits for that thread first, so a hide cannot overtake
 * a pending show.
 */
package cai.arcserve.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import fennelix.mct.MlProgress;

public class ProgressWindow extends Frame implements Runnable {
	protected MlProgress progressBar;
	protected Thread bgThread;

	protected Window parentWindow = null;

	public ProgressWindow(String title, Window p) {
		super(title);
		parentWindow = p;
		init();
	}
	public void init() {
		progressBar = new MlProgress();

		setLayout(new BorderLayout(5, 5));
		add("Center", progressBar);
	}
	/**
	 * Values above 100 are capped at 100; lower values, including negatives, pass through
	 * unchanged.
	 */
	public void setValue(int value) {
		if (value > 100) {
			value = 100;
		}

		progressBar.setValue(value);
		progressBar.updateDisplay();
	}
	public void setVisible(boolean b) {
		if (b == true) {
			/* If already being shown, ignore */

			if (bgThread != null && bgThread.isAlive()) {
				return;
			}
			bgThread = new Thread(this);
			bgThread.start();
		} else {
			if (bgThread != null && bgThread.isAlive()) {
				try {
					bgThread.join();
				} catch (InterruptedException e) {
					// Restores the interrupt flag cleared by join's exception and then hides the
					// frame anyway.
					Thread.currentThread().interrupt();
				}
			}
			super.setVisible(b);
			bgThread = null;
		}
	}
	public void run() {
		pack();
		CheyUtil.centerWindow(this, parentWindow);
		// super is required here because this class's setVisible(true), called from the running
		// thread, would simply return.
		super.setVisible(true);
	}
}
