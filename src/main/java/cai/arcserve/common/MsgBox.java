/*
 * Shows a titled dialog with an optional icon, a message label and one OK button, and tells
 * registered listeners when it is dismissed. Every constructor chain ends in one of three super
 * calls followed by init, which builds the layout and wires the close, key and action handlers.
 * Icons come from one static list shared by all boxes, built lazily by getMsgImage and indexed by
 * the MsgType constants or by IDs from newMsgType. Pressing OK, Enter or Space, or closing the
 * window, sends a MsgBoxReturnEvent through processEvent to each listener. A parent that
 * implements MsgBoxReturnListener is registered automatically.
 */
package cai.arcserve.common;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class MsgBox extends Dialog implements ActionListener {
	/* --- Predefined Msg Types --- */
	public final static int MsgTypeError = 0;
	/**
	 * Each of these values is the index in imageVector of the icon added at that position by
	 * buildImageVector, so the two orders must match.
	 */
	public final static int MsgTypeInfo = 1;
	public final static int MsgTypeCancel = 2;
	public final static int MsgTypeWarning = 3;
	public final static int MsgTypeCritical = 4;
	public final static int MsgTypeGreeting = 5;

	/* --- Components --- */
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;
	String theMsgBoxTitle;
	String theMsgBoxMessage;
	Image theMsgTypeImage;
	Button theOKButton;
	/**
	 * Used as a key for CommonString.getString to get the button caption.
	 */
	final static String OK = "OK";

	/* --- Constant Instances --- */
	static Frame fullFrame = getFullFrame();

	/* --- Static Data --- */
	static int nextTypeID = 0;
	static int type;
	/**
	 * Shared by every MsgBox; null until buildImageVector runs, and reset to null by destroy,
	 * after which the next getMsgImage rebuilds it.
	 */
	static Vector imageVector = null;
	final static Font theFont = new Font("Dialog", Font.PLAIN, 12);

	/* --- Parent Frame --- */
	private Frame theTopFrame = null;
	Container theParent = null;

	/**
	 * Zero unless the int-ID constructor sets it; MsgBoxReturnEvent adds STARTING_RANGE to it.
	 */
	int theEventID;
	/**
	 * Sent to listeners only when the OK button is pressed.
	 */
	Object theArg = null;

	/* --- Listener/Event --- */
	Vector msgBoxReturnListenerList = new Vector();

	/* --- Constructor --- */
	public MsgBox(String theMsgBoxMessage) {
		// Chains through the image constructor to the parent constructor with a null parent, so
		// the box has no icon, an empty title, fullFrame as owner and is non-modal.
		this("", null, theMsgBoxMessage);
	}

	public MsgBox(String theMsgBoxTitle, String theMsgBoxMessage) {
		this(theMsgBoxTitle, null, theMsgBoxMessage);
	}

	public MsgBox(String theMsgBoxTitle, int msgType, String theMsgBoxMessage) {
		this(theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage);
	}

	public MsgBox(String theMsgBoxTitle, Image theMsgTypeImage,
			String theMsgBoxMessage) {
		this(null, theMsgBoxTitle, theMsgTypeImage, theMsgBoxMessage);
	}

	public MsgBox(Container theParent, String theMsgBoxTitle, int msgType,
			String theMsgBoxMessage) {
		this(theParent, theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage);
	}

	/* The leading int only selects this modal, dialog-parented variant */
	public MsgBox(int unused, Container theParent, String theMsgBoxTitle,
			int msgType, String theMsgBoxMessage) {
		// The owner is the dialog containing theParent, or null when no parent is given, and the
		// box is always modal.
		super(getParentDialog(theParent), theMsgBoxTitle, true);
		init(theParent, theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage);
	}

	public MsgBox(Container theParent, String theMsgBoxTitle,
			Image theMsgTypeImage, String theMsgBoxMessage) {
		// The owner is the frame containing theParent, or fullFrame when theParent is null.
		super(getParentFrame(theParent), theMsgBoxTitle, false);
		init(theParent, theMsgBoxTitle, theMsgTypeImage, theMsgBoxMessage);
	}

	public MsgBox(Container theParent, String theMsgBoxTitle, int msgType,
			String theMsgBoxMessage, boolean modal) {
		this(theParent, theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage,
				modal);
	}

	public MsgBox(Container theParent, String theMsgBoxTitle,
			Image theMsgTypeImage, String theMsgBoxMessage, boolean modal) {
		super(getParentFrame(theParent), theMsgBoxTitle, modal);
		init(theParent, theMsgBoxTitle, theMsgTypeImage, theMsgBoxMessage);
	}

	public MsgBox(Container theParent, String theMsgBoxTitle, int msgType,
			String theMsgBoxMessage, int theEventID) {
		this(theParent, theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage);
		// Assigned after init; the handlers read theEventID when they fire, so they see this
		// value.
		this.theEventID = theEventID;
	}

	public MsgBox(Container theParent, String theMsgBoxTitle, int msgType,
			String theMsgBoxMessage, Object arg) {
		this(theParent, theMsgBoxTitle, getMsgImage(msgType), theMsgBoxMessage);
		this.theArg = arg;
	}

	/* --- Private Constructor Method --- */
	private void init(Container theParent, String theMsgBoxTitle,
			Image theMsgTypeImage, String theMsgBoxMessage) {
		// Kept so setVisible can center the box over this frame.
		theTopFrame = getParentFrame(theParent);

		this.theParent = theParent;
		this.theMsgBoxTitle = theMsgBoxTitle;
		this.theMsgBoxMessage = theMsgBoxMessage;

		setBackground(Color.lightGray);

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		/* --- Set Default Properites --- */
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		// gbc is reused for every component, so each later block inherits the fields it does not
		// reset, such as anchor WEST for the icon and weighty 0 throughout.
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 5, 0, 5);

		Panel tmpPanel = new Panel();
		tmpPanel.setLayout(gbl);

		// The icon cell exists only when an image is given; without it the label starts the row.
		if (theMsgTypeImage != null) {
			theImageCanvas = new ImageCanvas(theMsgTypeImage);
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(theImageCanvas, gbc);
			tmpPanel.add(theImageCanvas);
		}

		theWMLabel = new WMLabel(theMsgBoxMessage);
		theWMLabel.setFont(theFont);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after the label, and weightx 1.0 gives the label all extra width.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbl.setConstraints(theWMLabel, gbc);
		tmpPanel.add(theWMLabel);

		theOKButton = new Button(CommonString.getString(OK));
		theOKButton.setFont(theFont);
		Panel oBtnPnl = new Panel();
		oBtnPnl.setLayout(new FixedSizeLayout(0,
				GlobalSetting.getButtonSize().width, GlobalSetting
						.getButtonSize().height,
				GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
		oBtnPnl.add(theOKButton);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5, 5, 0, 5);
		// Resets the label's weightx of 1.0 still held in gbc, so the button panel sits centered
		// on its own row.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(oBtnPnl, gbc);
		tmpPanel.add(oBtnPnl);

		setLayout(new AnchorLayout(1, new Insets(10, 10, 10,
				10)));
		add(tmpPanel);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Hides without disposing and sends a null argument, unlike OK, which sends
				// theArg.
				MsgBox.this.setVisible(false);
				MsgBox.this.processEvent(new MsgBoxReturnEvent(MsgBox.this,
						theEventID, null));
			}
		});

		/* --- AddListener --- */
		theOKButton.addKeyListener(new KeyEventHandler(this));
		theOKButton.addActionListener(this);

		pack();

		// setVisible repeats this sizing each time the box is shown.
		setSize(getPreferredSize());

		// A parent that implements the listener interface is notified without an explicit
		// registration.
		if (theParent != null && theParent instanceof MsgBoxReturnListener) {
			addMsgBoxReturnListener((MsgBoxReturnListener) theParent);
		}
	}

	/* --- Public Instance Methods --- */
	public final void setVisible(boolean b) {
		// Showing recomputes the size, centers over theTopFrame when one was found and raises the
		// window; hiding only passes through.
		if (b) {
			setSize(getPreferredSize());
			if (theTopFrame != null) {
				CheyUtil.centerWindow(this, theTopFrame);
			}
			toFront();
		}
		super.setVisible(b);
	}

	/* --- Public Interface Methods --- */
	// ------------------------------------------------------
	// Setting message
	// ------------------------------------------------------
	public void setMsgBoxInfo(String theMsgBoxMessage) {
		theWMLabel.setText(theMsgBoxMessage);
	}

	public void setMsgBoxInfo(String theMsgBoxTitle, String theMsgBoxMessage) {
		setTitle(theMsgBoxTitle);
		theWMLabel.setText(theMsgBoxMessage);
	}

	public void setMsgBoxInfo(int msgType, String theMsgBoxMessage) {
		// The icon can only be replaced, not added, because theImageCanvas exists only if the box
		// was built with an image.
		if (theImageCanvas != null)
			theImageCanvas.setImage(getMsgImage(msgType));
		theWMLabel.setText(theMsgBoxMessage);
	}

	public void setMsgBoxInfo(String theMsgBoxTitle, int msgType,
			String theMsgBoxMessage) {
		setTitle(theMsgBoxTitle);
		if (theImageCanvas != null)
			theImageCanvas.setImage(getMsgImage(msgType));
		theWMLabel.setText(theMsgBoxMessage);
	}

	/* --- Static methods --- */
	public static void buildImageVector() {
		// Returns at once once built, so the six built-in icons are added only once per list.
		if (imageVector != null)
			return;
		imageVector = new Vector();
		MediaServer mediaServer = MediaServer.server;
		Gallery g = MediaServer.gallery;
		// The order of these six calls fixes the IDs 0 to 5 that the MsgType constants use.
		newMsgType(mediaServer.quickImage("noway.gif"));
		newMsgType(mediaServer.quickImage("info.gif"));
		newMsgType(mediaServer.quickImage("dm_nodrv.gif"));
		newMsgType(mediaServer.quickImage("se_warning.gif"));
		newMsgType(mediaServer.quickImage("se_critical.gif"));
		newMsgType(mediaServer.quickImage("js_tbar.gif|0"));
	}

	private static int getNextTypeID() {
		// The next ID equals the current count, so IDs are consecutive indexes from 0; imageVector
		// must already be built.
		return imageVector.size();
	}

	public static int newMsgType(Image anImage) {
		int nextID = getNextTypeID();
		imageVector.addElement(anImage);
		return nextID;
	}

	public static Image getMsgImage(int msgType) {
		buildImageVector();
		// A type at or past the count yields null, which init treats as no icon; with only the six
		// built-ins, type 6 gives null.
		return (msgType < imageVector.size()) ? (Image) imageVector
				.elementAt(msgType) : null;
	}

	static Frame getFullFrame() {
		// Built once when the class loads, sized to the screen at the origin, and used as owner
		// when no parent is given.
		Frame f = new Frame();
		Dimension dim = f.getToolkit().getScreenSize();
		f.pack();
		f.setBounds(0, 0, dim.width, dim.height);
		return f;
	}

	public static Frame getParentFrame(Container component) {
		if (component == null)
			return fullFrame;
		else
			return CheyUtil.getParentFrame(component);
	}

	public static Dialog getParentDialog(Container component) {
		if (component == null)
			return null;
		else
			return CheyUtil.getParentDialog(component);
	}

	/* --- FixPCBug --- */
	public void fixPCBug() {
		Container c = getParent();
		// Centers within the frame's size: an 800x600 frame and a 300x100 box give location (250,
		// 250).
		if (c != null && c instanceof Frame) {
			Dimension dim = ((Frame) c).getSize();
			Dimension size = getSize();
			setLocation((dim.width - size.width) / 2,
					(dim.height - size.height) / 2);
		}
	}

	/* --- Action Handler --- */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == theOKButton) {
			// Listeners are notified with theArg before the box is hidden and disposed.
			processEvent(new MsgBoxReturnEvent(this, theEventID, theArg));
			setVisible(false);
			dispose();
		}
	}

	/* --- Interface methods --- */
	public synchronized void addMsgBoxReturnListener(
			MsgBoxReturnListener oneListener) {
		msgBoxReturnListenerList.addElement(oneListener);
	}

	public synchronized void removeMsgBoxReturnListener(
			MsgBoxReturnListener oneListener) {
		// Any exception from the removal is ignored.
		try {
			msgBoxReturnListenerList.removeElement(oneListener);
		} catch (Exception e) {
		}
	}

	/* --- public void processEvent(AWTEvent e) --- */
	public void processEvent(AWTEvent e) {
		if (e instanceof MsgBoxReturnEvent) {
			try {
				// Listeners run in registration order; an exception from one skips the rest and is
				// printed, not rethrown.
				Enumeration list = msgBoxReturnListenerList.elements();
				while (list.hasMoreElements()) {
					((MsgBoxReturnListener) list.nextElement())
							.msgBoxReturned((MsgBoxReturnEvent) e);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			super.processEvent(e);
		}
	}

	/* --- Event Listener --- */
	static class KeyEventHandler extends KeyAdapter {
		private final MsgBox box;

		KeyEventHandler(MsgBox box) {
			this.box = box;
		}

		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			// Enter or Space act like OK but send a null argument and notify only when a parent
			// was given; the box is hidden and disposed either way.
			if (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER) {
				if (box.theParent != null) {
					box.processEvent(new MsgBoxReturnEvent(box, box.theEventID, null));
				}
				box.setVisible(false);
				box.dispose();
			}
		}
	}

	public void destroy() {
		theImageCanvas = null;
		theWMLabel = null;
		theMsgTypeImage = null;

		if (theOKButton != null) {
			theOKButton.removeActionListener(this);
			theOKButton = null;
		}

		// Clears the icon list shared by all boxes; the next getMsgImage rebuilds it.
		imageVector = null;
		theTopFrame = null;
		theParent = null;
		theArg = null;

		removeAll();
		dispose();
	}
}
