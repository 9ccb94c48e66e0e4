/*
 * Builds a non-modal confirmation dialog for deleting the active log: a warning icon and a
 * localized ConfirmDelete message naming the log, above OK and Cancel buttons. OK calls
 * BackEndManager.deleteLog and shows a FileInUsed box for code 6 or a DeleteSuccessful box for 0,
 * then closes. Cancel and the window close button close without deleting. Each close path
 * re-enables the main frame's top panel and send item and resets the cursor before hiding and
 * disposing.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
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
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DeleteDialog extends Dialog implements ActionListener {
	BackEndManager backEndManager;
	Button OKButton, CancelButton;

	public DeleteDialog (Frame frame, String title, boolean modal, BackEndManager backEndManager) {
		super(frame, title, false);
		this.backEndManager = backEndManager;
		init();
	}

	/**
	 * Returns a fixed 350 by 160 whatever the content. init applies this after pack and then turns
	 * off resizing, so a longer message must fit in that area.
	 */
	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		int x = 350;
		int y = 160;
		return new Dimension(x, y);
	}

	public void init() {
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		OKButton = new Button(RPStringSet.getString("OK"));
		CancelButton = new Button(RPStringSet.getString("Cancel"));
		OKButton.addActionListener(this);
		CancelButton.addActionListener(this);

		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FixedSizeLayout(0,
							  GlobalSetting.theButtonSize.width,
							  GlobalSetting.theButtonSize.height,
							  GlobalSetting.theButtonGap,
							  GlobalSetting.theButtonGap));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);
		Panel buttPanel = new Panel();
		buttPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
		buttPanel.add(buttonPanel);

		Object[] objs = new Object[1];
		// activeData must be set before the dialog is built, because its displayName fills the
		// message argument.
		objs[0] = backEndManager.activeData.displayName;
		WMLabel logNameTextField = new WMLabel(RPStringSet.getString("ConfirmDelete", objs));
		logNameTextField.setFont(new Font("Dialog",Font.PLAIN,12));

		Panel contentPanel = new Panel();
		GridBagLayout thisLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentPanel.setLayout(thisLayout);
		c.insets = new Insets(10,5,5,5);
		c.anchor = GridBagConstraints.WEST;
		// Zero weights keep the icon at its own cell size, while the label added next gets weightx
		// 1.0 and so takes the extra width.
		c.fill = GridBagConstraints.BOTH;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = 1;
		Gallery gallery = MediaServer.gallery;
		Image image = MediaServer.server.quickImage("warning.gif");
		ImageCanvas iCanvas = new ImageCanvas(image);
		thisLayout.setConstraints(iCanvas, c);
		contentPanel.add(iCanvas);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after the label, so the icon and message share one row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		thisLayout.setConstraints(logNameTextField, c);
		contentPanel.add(logNameTextField);

		setLayout(new BorderLayout());
		add("Center", contentPanel);
		add("South", buttPanel);
		pack();
		// Replaces the packed size with the fixed preferred size.
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, backEndManager.rpFrame);
		// Repeats the button close steps, but unlike the ClearDialog handler it does not call
		// destroy.
		addWindowListener(new WindowAdapter() {
			public void windowClosing (WindowEvent event) {
				backEndManager.rpFrame.rpTopPanel.setEnabled(true);
				backEndManager.rpFrame.sendItem.setEnabled(true);
				backEndManager.changeCursor(0);
				setVisible(false);
				dispose();
				removeWindowListener(this);
			}
		});
		setResizable(false);
	}

	public void actionPerformed (ActionEvent event) {
		if (event.getSource() == OKButton) {
			// Codes 6 and 0 each get a message box; any other code closes the dialog without one.
			Integer rc = backEndManager.deleteLog((LogData) backEndManager.activeData);
			if (rc.intValue() == 6) {
				new MsgBox(this,RPStringSet.getString("ReportManagerTitle"),0,RPStringSet.getString("FileInUsed")).setVisible(true);
			}
			if (rc.intValue() == 0) {
				new MsgBox(this,RPStringSet.getString("ReportManagerTitle"),1,RPStringSet.getString("DeleteSuccessful")).setVisible(true);
			}
			// These restore steps are repeated in the Cancel branch and the window handler, so a
			// change here must be made in all three places.
			backEndManager.rpFrame.rpTopPanel.setEnabled(true);
			backEndManager.rpFrame.sendItem.setEnabled(true);
			backEndManager.changeCursor(0);
			setVisible(false);
			dispose();
		} else if (event.getSource() == CancelButton) { 
			backEndManager.rpFrame.rpTopPanel.setEnabled(true);
			backEndManager.rpFrame.sendItem.setEnabled(true);
			backEndManager.changeCursor(0);
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Unlike ClearDialog.destroy, this removes the listeners but leaves the button fields set.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		backEndManager = null;
		if (OKButton != null) {
			OKButton.removeActionListener(this);
		}
		if (CancelButton != null) {
			CancelButton.removeActionListener(this);
		}
		removeAll();
		dispose();
	}
}
