/*
 * Builds and runs a modal About dialog: a background image panel with a clickable hot zone, the
 * product name, license registration text, a license agreement link, warning text and two buttons.
 * SetLicense and SetInitApplet must run before use, because the constructor reads the license
 * vector once to fill the text area and both link actions send URLs through the stored applet
 * context. Each mouse move over the image calls changeCursor, which updates the bLaunchHtml flag.
 * The tooltip and click handlers then read that flag. The license link opens a second, non-modal
 * dialog filled from a text file on the classpath.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.LinkString;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PillarLayout;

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
import javax.swing.border.Border;

public class AboutDlg extends JDialog implements ActionListener
{
    /**
     * Owner frame, kept so setVisible can center the dialog over its parent frame each time it is
     * shown.
     */
    Frame theParent;
    Image img = null;
    /**
     * Shared by all instances; set through SetInitApplet and used by launchHtml to open pages in a
     * new browser window.
     */
    static AppletContext m_appletContext; 
    /**
     * Registration entries set by SetLicense; DisplayLicense reads indexes 0 to 2, and a null
     * vector gives blank text.
     */
    static Vector m_licenseV = null;
    public static final String BLANK_TARGET = "_blank";

    JButton okButton = new JButton(CommonString.getString("OK"));
    JButton techButton = new JButton(CommonString.getString("Tech_Support"));
    JTextArea licTextArea;
    /**
     * True while the pointer is inside the logo hot zone; changeCursor writes it on every mouse
     * move, and the tooltip and click handlers read it.
     */
    boolean bLaunchHtml = false;

    public AboutDlg(Frame theParent)
    {   
        // Modal, so showing the dialog blocks the caller until OK or close.
        super(theParent, CommonString.getString("About"), true );
        this.theParent = theParent;
        setResizable(false);
        // The delay is set on the shared ToolTipManager, so it applies to every tooltip in the
        // application, not only this dialog.
        ToolTipManager.sharedInstance().setInitialDelay(1);
        
        MediaServer des = MediaServer.server;
        Gallery gallery = MediaServer.gallery;
        img = des.quickImage("about_bg.jpg");

        final ImagePanel panel = new ImagePanel(this,img);
        
        // Calls changeCursor first so the flag reflects the current position before the tooltip is
        // chosen.
        panel.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                changeCursor(e.getX(), e.getY());
                if(bLaunchHtml)
                	panel.setToolTipText(CommonString.getString("Logo_Tip"));
                else
                	panel.setToolTipText(null);
            }
        });
        panel.addMouseListener (
        		new MouseAdapter() {
    	            // Only a click inside the hot zone opens the CaWebSite link, because
    	            // bLaunchHtml holds the state from the last mouse move.
    	            public void mouseClicked(MouseEvent e) {
    	                if (bLaunchHtml) {
    	                    String strURLTemp = LinkString.getString("CaWebSite");
    	                    launchHtml(strURLTemp);
    	                }
    	            }
    	        }
    	);
       
        // With a null layout, children are placed only by their own bounds, which is why
        // rightPanel gets an explicit setBounds.
        panel.setLayout(null);
        
        JPanel rightPanel = new JPanel();
        // Fixed at 110,80 with size 420x260, which fits inside the 560x380 dialog.
        rightPanel.setBounds(110, 80, 420, 260);
        rightPanel.setLayout(new PillarLayout(5));
        
        JLabel jlbProductName = new JLabel("<html><b>" + CommonString.getString("ARCserveFullName") + "</b></html>");
        rightPanel.add(jlbProductName);
        
        licTextArea = new JTextArea(5,50);
        licTextArea.setEditable(false);
        // Filled once at construction, so calling SetLicense later does not change the text of a
        // dialog that already exists.
        licTextArea.setText(DisplayLicense());
        licTextArea.setLineWrap(true);
        licTextArea.setFont(GlobalSetting.theDialogFont);
        rightPanel.add(licTextArea);
        
        JLabel licLabel = new JLabel("<html><a href=''><font size=-2>"
                    +CommonString.getString("View_License_Agreement")
                    +"</font></a></html>");
        licLabel.setToolTipText(CommonString.getString("View_License_Agreement_Tip"));
        licLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        licLabel.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    try {
                        // A missing license.txt arrives as an IOException and is shown as an error
                        // message instead of opening the viewer.
                        loadLicenseDialog();
                    } catch (IOException ioex) {
                        JOptionPane.showMessageDialog(
                            AboutDlg.this,
                            CommonString.getString("License.txt.error"),
                            CommonString.getString("Error"),
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            });        
        
        rightPanel.add(licLabel);
       
        String warnStr = "<html><font size=-2>" + CommonString.getString("warning_text") + "</font></html>";
        rightPanel.add(new JLabel(warnStr));
        
        JPanel techPanel=new JPanel();
        techPanel.setLayout(new BoxLayout(techPanel,BoxLayout.LINE_AXIS));
        techPanel.add(techButton);
        techPanel.setOpaque(false);   
        // Both buttons use this dialog as their listener; actionPerformed tells them apart by the
        // event source.
        techButton.addActionListener(this); 
        rightPanel.add(techPanel);
        
        JPanel okPanel=new JPanel();
        okPanel.setLayout(new BoxLayout(okPanel,BoxLayout.LINE_AXIS));
        okPanel.add(Box.createHorizontalGlue());
        okPanel.add(okButton);    
        okPanel.setOpaque(false);   
	    okButton.addActionListener(this);    
        rightPanel.add(okPanel);

        rightPanel.setOpaque(false);
        panel.add(rightPanel, BorderLayout.CENTER);
         
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);    
        // Fixed size; because resizing is off, the absolute bounds of rightPanel stay where they
        // were placed.
        setSize(560, 380);
    }
    
    /**
     * Must be called before the dialog is constructed, since the constructor reads the vector only
     * once through DisplayLicense.
     */
    public static void SetLicense(Vector lic)
    {
        m_licenseV = lic;
    }
    
    /**
     * Standalone entry point: applies the system look and feel and shows an AboutDialog from the
     * common package with no owner, ending the JVM when it closes.
     */
    public static void main( String[] arg ) throws Exception
    {
        UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        AboutDialog dlg = new AboutDialog(null);
        dlg.setDefaultCloseOperation( JDialog.EXIT_ON_CLOSE );
        dlg.setVisible(true);
    }

    /**
     * Set the JApplet context-applet.getAppletContext();
     */
    public static void SetInitApplet(AppletContext appletContext)
    {
        // Must be set before either link is clicked, because launchHtml uses this context
        // directly.
        m_appletContext = appletContext;
    }

    /**
     * Builds the text-area content: a version line, then, when entries exist, a registration line
     * followed by the next two entries, with the Site_ID label before the third. For entries A, B,
     * C the result is Version_colon, a space, BEBVersion and Version, a newline, then
     * This_Product_is_registered_to + A + newline + B + Site_ID + C. A null vector returns an
     * empty string with no version line, and an empty vector returns only the version line.
     */
    public String DisplayLicense()
    {
        if(m_licenseV == null)
        {
            return "";
        }

        int i = 1, len = m_licenseV.size();
        String licRegisterTo = CommonString.getString("This_Product_is_registered_to");
        String strALLReg = "";
        
        if(len != 0)
        {
            strALLReg = licRegisterTo + m_licenseV.elementAt(0) + "\n";
            // Reads elements 1 and 2; the Site_ID label is inserted only before element 2, so
            // element 1 follows the newline with no label.
            for(i = 1; i < 3; i ++)
            {
                if(i == 2)
                    strALLReg += CommonString.getString("Site_ID");
                strALLReg += m_licenseV.elementAt(i);
            }
        }
        // Prepended after the loop so the version line comes first in the result.
        strALLReg = CommonString.getString("Version_colon")+ " "+ CommonString.getString("BEBVersion") + CommonString.getString("Version") + "\n"
                    + strALLReg;

        return strALLReg;
    }

    /**
     * Reads license.txt from the classpath root, using the language encoding from CheyUtil, and
     * shows it in a wrapped, scrolling, non-modal viewer owned by this dialog. Throws IOException
     * when the resource is absent or reading fails.
     */
    final void loadLicenseDialog() throws IOException 
    {
        final JDialog licDlg = new JDialog(this);
        licDlg.setTitle(CommonString.getString("End.User.Agreement"));

        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JTextArea textArea1 = new JTextArea();      

        InputStream is = getClass().getResourceAsStream("/license.txt");
        if (is == null) {
            throw new IOException("license.txt not found at BAB server.");
        }

        InputStreamReader reader = new InputStreamReader(is, CheyUtil.getLangEncoding());
        char[] buf = new char[1024];
        int siz;        
        // read returns -1 at end of stream, so the loop appends chunks of up to 1024 chars until
        // then; only the first siz chars of buf are valid on each pass.
        while ((siz = reader.read(buf)) >= 0) {
            textArea1.append(new String(buf, 0, siz));
        }
        reader.close();

        // Appending leaves the caret at the end of the text; moving it to 0 makes the scroll pane
        // open at the top.
        textArea1.getCaret().setDot(0);
        textArea1.setLineWrap(true);
        panel.add(new JScrollPane(textArea1,
                                  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
                  BorderLayout.CENTER);

        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.setBorder(emptyBorder);
        p.add(Box.createHorizontalGlue());
        JButton closeButton = new JButton(CommonString.getString("OK"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Dispose releases the viewer's window resources; each click on the link builds a
                // fresh viewer.
                licDlg.setVisible(false);
                licDlg.dispose();
            }
        });
        p.add(closeButton);
        panel.add(p, BorderLayout.SOUTH);
        panel.setBorder(emptyBorder);

        licDlg.getContentPane().add(panel);
        licDlg.setSize(400, 320);
        // Places the viewer 80 pixels right of and 30 pixels below the About dialog's top-left
        // corner.
        licDlg.setLocation(this.getLocation().x + 80, this.getLocation().y + 30);
        licDlg.setVisible(true);
    }

    /**
     * Opens strURL in a new browser window through the applet context; a malformed URL is only
     * printed to the error stream, and nothing opens.
     */
    final void launchHtml(String strURL)
    {
        try {
            m_appletContext.showDocument (new URL(strURL), BLANK_TARGET);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The hot zone is the rectangle from x 100 to 270 and y 20 to 60 in panel coordinates, with
     * the bounds included. For (150, 40) the dialog gets the hand cursor and bLaunchHtml becomes
     * true; for (300, 40) the default cursor returns and the flag is cleared.
     */
    final void changeCursor(int x, int y)
    {
    	if(x >= 100 && x <= 270 && y >= 20 && y<= 60)
    	{
    		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    		bLaunchHtml = true;
    	}
    	else
    	{
    		this.setCursor(Cursor.getDefaultCursor());
    		bLaunchHtml = false;
    	}
    	
    }
    
	public void actionPerformed(ActionEvent e)
	{
        // OK hides and disposes the dialog, which also releases the modal show call that is
        // waiting on it.
        if(e.getSource() == okButton)        	
        {    		
        	this.setVisible(false);
        	this.dispose();      		
        }
        else if(e.getSource()==techButton)
        {
            launchHtml(LinkString.getString("OnlineSupport"));
        }
	}
    
    /**
     * Centers the dialog on the parent frame found by CheyUtil before the superclass call, so it
     * appears already in place; hiding skips the centering.
     */
    public void setVisible(boolean b)
    {
        if (b)	{
            CheyUtil.centerWindow(this, CheyUtil.getParentFrame(theParent));
        }
        super.setVisible(b);
    }
    
    /**
     * Draws the background image through an offscreen buffer sized to the image and offset by the
     * insets. paintMode decides whether setImage and setInsets schedule a repaint or paint at
     * once.
     */
    protected static class ImagePanel extends JPanel 
    {
        private Image face;
        private Insets insets;
        /**
         * Offscreen buffer and its Graphics, recreated by paintComponent whenever the image size
         * changes.
         */
        Image offscreen;
        Graphics og;
  
        public static final int PENDING_PAINT   = 0;
        public static final int FORCE_PAINT     = 1;
        /**
         * PENDING_PAINT defers drawing to repaint; FORCE_PAINT paints synchronously through
         * getGraphics.
         */
        int paintMode = PENDING_PAINT;
        private final AboutDlg dialog;

        public ImagePanel(final AboutDlg dlg, Image image)
        {
            this(dlg, image, PENDING_PAINT);
        }

        public ImagePanel(final AboutDlg dlg, Image face, int paintMode )
        {
            dialog = dlg;
            insets = new Insets(0, 0, 0, 0);
            this.paintMode = PENDING_PAINT;
            this.face = face;
            this.paintMode = paintMode;
        }


        public void setImage( Image face)
        {
            this.face = face;
            if (paintMode == PENDING_PAINT) {
                repaint();
            } else {
                // getGraphics returns null while the panel is not displayable, and then nothing is
                // drawn at this point.
                Graphics g = getGraphics();
                if( g != null ) {
                   paint( g );
                   g.dispose();
                }
            }
        }

        public Image getImage()
        {
            return face;
        }

        /**
         * getWidth and getHeight return -1 until the image dimensions are known, and then no new
         * buffer is made; if there is no buffer yet, the image is drawn directly. A 560x380 image
         * yields a 560x380 buffer, which is reused on later paints while the size stays the same.
         */
        public void paintComponent(Graphics g)        
        {
            if( g != null ) {
                int imgw = face.getWidth(this);
                int imgh = face.getHeight(this);
                if( (offscreen == null) || (offscreen.getWidth( this ) != imgw) || (offscreen.getHeight(this) != imgh) ){
                    if( imgw > 0 && imgh > 0 ){ 
                        offscreen = this.createImage(imgw,imgh);
                        og = offscreen.getGraphics();
                    }
                }

                if( og != null )
                {
                    og.setColor(getBackground());                    
                    // Filling with the background colour first stops transparent parts of the
                    // image from showing the previous frame.
                    og.fillRect(0,0,imgw,imgh);
                    og.drawImage(face, 0, 0, this );                   
                    g.drawImage( offscreen, insets.left, insets.top, this );                    
                }
                else
                    g.drawImage( face, insets.left, insets.top, this );

            }
        }

        public void setInsets(Insets inser)
        {
            insets = inser;
            if (paintMode == PENDING_PAINT) {
                repaint();
            } else {
                Graphics g = getGraphics();
                if( g != null) {
                    paint( g );
                    g.dispose();
                }
            }
        }

        public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }

        /**
         * Image size plus insets: with zero insets, a 560x380 image gives 560x380. getMinimumSize
         * returns the same value, so the panel never asks to shrink below the image.
         */
        public Dimension getPreferredSize()
        {            
            return new Dimension(insets.left+face.getWidth( this ) + insets.right, 
                                 insets.top + face.getHeight(this) + insets.bottom );        
        }

    }

}
