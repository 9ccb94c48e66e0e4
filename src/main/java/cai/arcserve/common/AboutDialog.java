package cai.arcserve.common;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Non-modal About dialog with a fixed size. It draws a background image with a clickable logo
 * area, license text, a license-agreement link and a support button.
 */
public class AboutDialog extends JDialog implements ActionListener {
	Frame theParent;
	JButton okButton = new JButton(CommonString.getString("OK"));
	JButton techButton = new JButton(CommonString.getString("Tech_Support"));
	JTextArea licTextArea;
	Image img = null;
	boolean bLaunchHtml = false;
	/**
	 * License information shown in the dialog
	 */
	static Vector m_licenseV;

	/**
	 * Must be set through SetInitApplet before any link is opened. launchHtml dereferences it with
	 * no null check.
	 */
	static AppletContext m_appletContext;

	public static final String BLANK_TARGET = "_blank";

	/**
	 * DisplayLicense reads index 0 as the registered name and indexes 1 and 2 as site details. A
	 * non-empty vector therefore needs at least three elements.
	 */
	public static void SetLicense(Vector licenseV) {
		m_licenseV = licenseV;
	}

	/**
	 * This static method lets you set the Applet context of the caller class.
	 * So for example we can do the handling Hyperlinks to a new browser inside
	 * this class. This should be set by the user.
	 *
	 * @param appletCont
	 *            java.applet.AppletContext
	 */
	public static void SetInitApplet(AppletContext appletCont) {
		m_appletContext = appletCont;
	}

	public AboutDialog(Frame parent) {
		super(parent, CommonString.getString("About"), false);
		theParent = parent;
		setResizable(false);
		// The shared ToolTipManager is global, so this one-millisecond delay applies to every
		// tooltip in the application.
		ToolTipManager.sharedInstance().setInitialDelay(1);

		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		img = server.quickImage("about_bg.jpg");

		ImagePanel panel = new ImagePanel(this, img);

		// Each move updates bLaunchHtml through changeCursor. A click opens the site only if the
		// last move was inside the logo zone.
		panel.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				changeCursor(e.getX(), e.getY());
				if (bLaunchHtml)
					panel.setToolTipText(CommonString.getString("Logo_Tip"));
				else
					panel.setToolTipText(null);
			}
		});

		panel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (bLaunchHtml) {
					String tmpStr = LinkString.getString("CaWebSite");
					launchHtml(tmpStr);

				}
			}
		});

		// The null layout makes borderPanel's setBounds take effect, and the CENTER constraint
		// used when adding it is ignored.
		panel.setLayout(null);

		JPanel borderPanel = new JPanel();
		// A 420x260 area placed at (110,80) inside the 560x380 dialog.
		borderPanel.setBounds(110, 80, 420, 260);
		borderPanel.setLayout(new PillarLayout(5));

		JLabel programFullName = new JLabel("<html><b>"
				+ CommonString.getString("ARCserveFullName") + "</b></html>");
		borderPanel.add(programFullName);

		licTextArea = new JTextArea(5, 50);
		licTextArea.setEditable(false);
		licTextArea.setText(DisplayLicense());
		licTextArea.setLineWrap(true);
		licTextArea.setFont(GlobalSetting.theDialogFont);

		borderPanel.add(licTextArea);
		// The empty href only gives the label link styling. The click is handled by the mouse
		// listener below.
		JLabel tmpLabel = new JLabel("<html><a href=''><font size=-2>"
				+ CommonString.getString("View_License_Agreement")
				+ "</font></a></html>");
		tmpLabel.setToolTipText(CommonString
				.getString("View_License_Agreement_Tip"));
		tmpLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		tmpLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					loadLicenseDialog();
				} catch (IOException e1) {
					JOptionPane.showMessageDialog(AboutDialog.this,
							CommonString.getString("License.txt.error"),
							CommonString.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		borderPanel.add(tmpLabel);

		tmpLabel = new JLabel("<html><font size=-2>"
				+ CommonString.getString("warning_text") + "</font></html>");
		borderPanel.add(tmpLabel);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.LINE_AXIS));
		panel2.add(techButton);
		panel2.setOpaque(false);
		techButton.addActionListener(this);

		borderPanel.add(panel2);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.LINE_AXIS));
		panel1.add(Box.createHorizontalGlue());
		panel1.add(okButton);
		panel1.setOpaque(false);
		okButton.addActionListener(this);

		borderPanel.add(panel1);
		borderPanel.setOpaque(false);
		panel.add(borderPanel, BorderLayout.CENTER);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		setSize(560, 380);

	}

	public static void main(String[] args) throws Exception {

		javax.swing.UIManager.setLookAndFeel(UIManager
				.getSystemLookAndFeelClassName());

		AboutDialog dlg = new AboutDialog(null);
		dlg.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		dlg.setVisible(true);

	}

	/**
	 * This method iterates thru the license information and creates the
	 * ABOUT Label
	 *
	 * @return string label to be displayed
	 */
	public String DisplayLicense() {
		// A null vector gives an empty string with no version line at all. An empty vector gives
		// only the version line.
		if (m_licenseV == null)
			return "";

		int iSize = m_licenseV.size();
		String strRegLabel = CommonString.getString("This_Product_is_registered_to");
		String strDomainLabel = "";
		if (iSize != 0) {

			strDomainLabel = strRegLabel + m_licenseV.elementAt(0) + "\n";

			// Only indexes 1 and 2 are read, and later elements are ignored. Index 1 follows the
			// newline directly. Index 2 always gets the Site_ID label, with a leading space only
			// when it is non-empty. For {"A","B","C"} the result is: registered-to label + "A\nB
			// Site_ID" + "C".
			for (int iIndex = 1; iIndex < 3; iIndex++) {
				if (iIndex == 2) {
					if ("".equals(m_licenseV.elementAt(iIndex).toString()))
						strDomainLabel = strDomainLabel + "";
					else
						strDomainLabel = strDomainLabel + " ";
					strDomainLabel = strDomainLabel + CommonString.getString("Site_ID");
				}
				strDomainLabel = strDomainLabel
						+ m_licenseV.elementAt(iIndex);
			}
		}
		return (CommonString.getString("Version_colon") + " "
				+ CommonString.getString("BEBVersion") + CommonString.getString("Version") + "\n"
				+ strDomainLabel);
	}

	/**
	 * shows the license agreement dialog
	 *
	 */
	final void loadLicenseDialog() throws IOException {
		final JDialog licDlg = new JDialog(this);

		licDlg.setTitle(CommonString.getString("End.User.Agreement"));

		Border blank = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new BorderLayout());
		JTextArea licJTextArea = new JTextArea();
		licJTextArea.setEditable(false);
		// The file is loaded from the classpath root. If it is missing, the IOException is
		// reported to the user by the link's click handler.
		InputStream is = this.getClass().getResourceAsStream("/license.txt");

		if (is == null) {
			throw new IOException("license.txt not found at BAB server.");
		}

		InputStreamReader ir = new InputStreamReader(is,CheyUtil.getLangEncoding());
		char array[] = new char[1024];
		int len;
		// read() returns -1 at end of stream. Each chunk of up to 1024 chars is appended as it
		// arrives.
		while ((len = ir.read(array)) >= 0) {
			String tmp = new String(array, 0, len);
			licJTextArea.append(tmp);
		}
		ir.close();

		// to make the caret go to the beginning of the text when the caret is
		// on the end of the text
		licJTextArea.getCaret().setDot(0);
		licJTextArea.setLineWrap(true);
		licJTextArea.setWrapStyleWord(true);
		JScrollPane licTextScrollPane = new JScrollPane(licJTextArea,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tmpPanel.add(licTextScrollPane, BorderLayout.CENTER);

		// add the button panel to the bottom containing one button
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(blank);
		buttonPanel.add(Box.createHorizontalGlue());
		JButton btn = new JButton(CommonString.getString("OK"));
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				licDlg.setVisible(false);
				licDlg.dispose();
			}
		});
		buttonPanel.add(btn);

		tmpPanel.add(buttonPanel, BorderLayout.SOUTH);

		tmpPanel.setBorder(blank);

		licDlg.getContentPane().add(tmpPanel);

		licDlg.setSize(600, 440);
		// Opens at the About dialog's top-left corner rather than centered.
		licDlg.setLocation(this.getLocation().x, this.getLocation().y);
		licDlg.setVisible(true);

	}

	final void launchHtml(String htmlFullName) {

		try {
			m_appletContext
					.showDocument(new URL(htmlFullName), BLANK_TARGET);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	final void changeCursor(int x, int y) {
		// The logo hot zone is inclusive, x 100..270 and y 20..60, in panel coordinates. The
		// cursor is set on the dialog.
		if ((x >= 100) && (x <= 270) && (y >= 20) && (y <= 60)) {
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
			setCursor(cursor);
			bLaunchHtml = true;
		} else {
			setCursor(Cursor.getDefaultCursor());
			bLaunchHtml = false;
		}
		return;

	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			this.setVisible(false);
			dispose();
		} else if (e.getSource() == techButton) {
			String url = (LinkString.getString("OnlineSupport"));
			launchHtml(url);
		}

	}

	public void setVisible(boolean vis) {

		if (vis) {
			// bring the dialog visible on the center of parent window.
			CheyUtil.centerWindow(this, CheyUtil.getParentFrame(theParent));
		}
		super.setVisible(vis);
	}
	/**
	 * The on screen image.
	 */
	protected static class ImagePanel extends JPanel {

		/**
		 * The image used for this panel.
		 */
		private Image face;

		/**
		 * Determines how much space is needed around the border of the panel.
		 */
		private Insets insets;

		Image offscreen;
		Graphics og;
		public final static int PENDING_PAINT = 0;
		public final static int FORCE_PAINT = 1;

		int paintMode = PENDING_PAINT;
		private final AboutDialog owner;

		/**
		 * Creates an ImagePanel object with the given image and the default
		 * paint mode.
		 *
		 * @param image
		 *            the image to use
		 */
		public ImagePanel(AboutDialog owner, Image image) {
			this(owner, image, PENDING_PAINT);
		}

		/**
		 * Creates a new ImagePanel object with the given Image and sets the
		 * drawing mode.
		 *
		 * @param image
		 *            the image to be used in the panel
		 * @param mode
		 *            the new paint mode
		 */
		public ImagePanel(AboutDialog owner, Image image, int mode) {
			this.owner = owner;
			insets = new Insets(0, 0, 0, 0);
			paintMode = PENDING_PAINT;
			face = image;
			paintMode = mode;
		}

		/**
		 * Specifies a new image to be painted.
		 *
		 * @param image
		 *            the new image
		 */
		public void setImage(Image image) {
			face = image;
			if (paintMode == PENDING_PAINT) {
				repaint();
			} else {
				Graphics g = getGraphics();
				if (g != null) {
					paint(g);
					g.dispose();
				}
			}
		}

		/**
		 * Returns the image currently being used for this panel.
		 *
		 * @return picture image
		 */
		public Image getImage() {
			return face;
		}

		/*
		 * Draws the image in the panel.
		 *
		 * @param g the specified Graphics context
		 */
		public void paintComponent(Graphics g) {
			if (g != null) {
				int width = face.getWidth(this);
				int height = face.getHeight(this);
				// The buffer is rebuilt only when the image's reported size changes and is
				// positive. Before the first buffer exists, for example while the image is still
				// loading and reports -1, the image is drawn directly.
				if ((offscreen == null)
						|| (offscreen.getWidth(this) != width)
						|| (offscreen.getHeight(this) != height)) {
					if ((width > 0) && (height > 0)) {
						offscreen = createImage(width, height);
						og = offscreen.getGraphics();
					}
				}
				if (og != null) {
					// The background is filled first so that transparent parts of the image show
					// the panel color.
					og.setColor(getBackground());
					og.fillRect(0, 0, width, height);
					og.drawImage(face, 0, 0, this);
					g.drawImage(offscreen, insets.left, insets.top, this);
				} else {
					g.drawImage(face, insets.left, insets.top, this);
				}
			}
		}

		/**
		 * Adjusts the insets around the border of this panel.
		 *
		 * @param insets
		 *            the insets to increase the space around the border of this
		 *            panel
		 */
		public void setInsets(Insets insets) {
			this.insets = insets;
			if (paintMode == PENDING_PAINT) {
				repaint();
			} else {
				Graphics g = getGraphics();
				if (g != null) {
					paint(g);
					g.dispose();
				}
			}
		}

		/*
		 * Returns the minimum size for this panel based on the size of the
		 * image and the size of the border.
		 */
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		/*
		 * Returns the preferred size for this panel based on the size of the
		 * image and the size of the border.
		 */
		public Dimension getPreferredSize() {
			// Image size plus insets. For example, a 400x300 image with insets of 5 on each side
			// gives 410x310.
			return new Dimension(insets.left + face.getWidth(this)
					+ insets.right, insets.top + face.getHeight(this)
					+ insets.bottom);
		}
	}

}
