/*
 * Builds a non-modal confirmation dialog that shows a warning icon and a localized ConfirmClear
 * message naming the active log above OK and Cancel buttons. OK asks BackEndManager to clear the
 * log. A return code of 6 opens a LogInUseDialog, or raises the one already open, and keeps this
 * dialog open; any other code shows a success message box and closes. closeDialog is the common
 * exit path, and closing the window also runs destroy to drop listeners and references.
 */
package cai.arcserve.report;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ClearDialog extends Dialog implements ActionListener {
	BackEndManager backEndManager;
	Button OKButton, CancelButton;
	Frame frame;
	/**
	 * Created on the first in-use result and reused after that, so repeated OK presses bring the
	 * same dialog to the front instead of stacking new ones.
	 */
	LogInUseDialog busyDialog;

	/**
	 * init runs at once, so backEndManager and its activeData must already be set, because init
	 * reads activeData.displayName.
	 */
	public ClearDialog (Frame frame, String title, boolean modal, BackEndManager backEndManager) {
		super(frame, title, false);
		this.frame = frame;
		this.backEndManager = backEndManager;
		init();
	}

	/**
	 * Adds the window insets to a 270 by 130 content area; for example, insets of 4 on the sides
	 * and bottom and 23 on top give 278 by 157.
	 */
	public Dimension getMinimumSize() {
		Insets insets = getInsets();
		int x = 270 + insets.left + insets.right;
		int y = 130 + insets.top + insets.bottom;
		return new Dimension(x, y);
	}

	public void init() {
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

		OKButton = new Button(RPStringSet.getString("OK"));
		CancelButton = new Button(RPStringSet.getString("Cancel"));

		OKButton.addActionListener(this);
		CancelButton.addActionListener(this);

		// Makes the panel at least one button tall and wide enough for two buttons, each with a
		// gap, plus 10 pixels; an 80-wide button with a 5 gap gives 2*(80+5)+10 = 180.
		FormPanel buttonPanel = new FormPanel() {
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				if (d.height < GlobalSetting.getButtonSize().height) {
					d.height = GlobalSetting.getButtonSize().height;
				}
				int minWidth = 2 * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap()) + 10;
				if (d.width < minWidth) {
					d.width = minWidth;
				}
				return d;
			}
		};
		// Holds the same two buttons in display order so the panel's tab sequence moves from OK to
		// Cancel.
		Vector v = new Vector();
		buttonPanel.setLayout(new GridLayout(1, 2, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);
		v.add(OKButton);
		v.add(CancelButton);

		buttonPanel.setTabSequence(v);

		Panel buttPanel = new Panel();
		buttPanel.setLayout(new PillarLayout(new Insets(10,5, 10, 5)));
		buttPanel.add(buttonPanel);

		Object[] objs = new Object[1];
		// displayName fills the single argument of the ConfirmClear message.
		objs[0] = backEndManager.activeData.displayName;
		WMLabel logNameTextField = new WMLabel(RPStringSet.getString("ConfirmClear", objs));
		logNameTextField.setFont(new Font("Dialog",Font.PLAIN,12));

		Panel contentPanel = new Panel();
		GridBagLayout thisLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentPanel.setLayout(thisLayout);
		c.insets = new Insets(10,5,5,5);
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		Gallery gallery = MediaServer.gallery;
		Image image = MediaServer.server.quickImage("warning.gif");
		ImageCanvas iCanvas = new ImageCanvas(image);
		thisLayout.setConstraints(iCanvas, c);
		contentPanel.add(iCanvas);
		// REMAINDER ends the row after the label, so the icon and the message share one row with
		// the icon on the left.
		c.gridwidth = GridBagConstraints.REMAINDER;
		thisLayout.setConstraints(logNameTextField, c);
		contentPanel.add(logNameTextField);

		setLayout(new BorderLayout());
		add("Center", contentPanel);

		add("South", buttPanel);
		// pack sets the size first; the width is then raised to 270 only when the packed width is
		// narrower, and the packed height is kept.
		pack();
		Dimension preferred = getPreferredSize();
		if (preferred.width < 270) {
			setSize(270, preferred.height);
		}
		invalidate();
		CheyUtil.centerWindow(this, backEndManager.rpFrame);
		// Closing from the title bar does what Cancel does and then also runs destroy.
		addWindowListener(new WindowAdapter() {
			public void windowClosing (WindowEvent event) {
				closeDialog();
				removeWindowListener(this);
				destroy();
			}
		});
	}

	/**
	 * Re-enables the main frame's top panel and send item and resets the cursor. It then hides and
	 * disposes any busy dialog before disposing this one, so neither window is left open.
	 */
	void closeDialog() {
		backEndManager.rpFrame.rpTopPanel.setEnabled(true);
		backEndManager.rpFrame.sendItem.setEnabled(true);
		backEndManager.changeCursor(0);
		setVisible(false);
		if (busyDialog != null) {
			busyDialog.setVisible(false);
			busyDialog.dispose();
		}
		dispose();
	}

	public void actionPerformed (ActionEvent event) {
		if (event.getSource() == OKButton) {
			// This result picks the branch: 6 keeps this dialog open and passes it to
			// LogInUseDialog as the last argument, while every other value is treated as success.
			int rc = backEndManager.clearLog((LogData) backEndManager.activeData, 0);
			if (rc == 6) {
				if (busyDialog == null) {
					busyDialog = new LogInUseDialog(backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), false, backEndManager, this);
					busyDialog.setVisible(true);
				}
				busyDialog.toFront();
				return;
			} else {
				// The message box is shown before closeDialog runs.
				new MsgBox(this,RPStringSet.getString("ReportManagerTitle"),1,RPStringSet.getString("Log.Cleared.Successfully")).setVisible(true);
				closeDialog();
			}
		} else if (event.getSource() == CancelButton) {
			closeDialog();
		}
	}

	/**
	 * The null checks let destroy run again after an earlier teardown. Nulling the fields drops
	 * the manager and button references held by this dialog.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		if (backEndManager != null) {
			backEndManager = null;
		}
		if (OKButton != null) {
			OKButton.removeActionListener(this);
			OKButton = null;
		}
		if (CancelButton != null) {
			CancelButton.removeActionListener(this);
			CancelButton = null;
		}
		if (busyDialog != null) {
			busyDialog.removeAll();
			busyDialog.dispose();
			busyDialog = null;
		}
		removeAll();
		dispose();
	}
}
