/*
 * Builds the device-manager tool bar with two switchable button panels, one for stand-alone
 * devices and one for changers, and turns each click into the matching dialog or view refresh. The
 * constructor's init fills both panels on an ArcToolBar, leaves the action buttons and the
 * TopFrame menu items disabled, and shows the non-changer panel. Callers then choose the visible
 * panel with setNonChangerButtons or setChangerButtons and pass a status code to enableButtons,
 * which sets buttons only on the panel currently showing. actionPerformed reaches the owning
 * DmPanel through the shared context field, and destroy releases the components, after which the
 * panel can't be used again.
 */
package cai.arcserve.device;

import PridaRix.vcomp.layout.FixedSizeLayoutSeparator;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.service.IService;
import cai.arcserve.backup.DlgDiskStagingConfig;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import fennelix.mct.MlTree;

public class DmHeaderPanel extends Panel implements ActionListener{
    /**
     * Owning panel, held as Object but cast to DmPanel wherever it is used, starting in init, so
     * any other argument fails with a ClassCastException during construction; destroy sets it to
     * null.
     */
    Object context;
    /**
     * Set only by enableSharedMode; while it is true, enableCompression disables the compression
     * button whatever argument it is given.
     */
    boolean inSharedMode = false;
    /**
     * Host selector taken from the tool bar; its selected item also appears in the copy dialog's
     * title.
     */
    public Choice hostChoice;

    /**
     * Status codes accepted by enableButtons. DEVICE_DISABLED and CHANGER_KILLED are handled as
     * DEVICE_BUSY plus a set two-state button; a code that a panel's switch doesn't list leaves
     * that panel's status-driven buttons as they were.
     */
    final public static int DEVICE_READY              = 1;
    final public static int DEVICE_BUSY               = 2;
    final public static int DEVICE_EMPTY              = 3;
    final public static int DEVICE_IS_PART_OF_CHANGER = 4;
    final public static int DEVICE_DISCONNECT         = 5;
    final public static int DEVICE_NOT_RESERVED       = 6;
    final public static int CHANGER_KILLED            = 7;
    final public static int DEVICE_DISABLED           = 8;
    final public static int DEVICE_OPTIONS            = 9;
    /**
     * Each btnChanger field sits on the changer panel and shares its click branch with the
     * unprefixed twin on the non-changer panel; mount, load, import/export, clean and kill/revive
     * exist only on the changer panel, while refresh, retension, eject, compression, disk staging
     * and enable/disable exist only on the non-changer panel.
     */
    StatusImageButton btnConfiguration;
    StatusImageButton btnChangerConfiguration;
    StatusImageButton btnDiskStagingConfig;
    StatusImageButton btnCopy;
    StatusImageButton btnChangerCopy;
    StatusImageButton btnFormat;
    StatusImageButton btnChangerFormat;
    StatusImageButton btnErase;
    StatusImageButton btnChangerErase;
    StatusImageButton btnRetension;
    StatusImageButton btnRefresh;
    StatusImageButton btnKillRevive;
    StatusImageButton btnEnableDisable;
    StatusImageButton btnEject;
    StatusImageButton btnCompression;
    StatusImageButton btnImportExport;
    StatusImageButton btnMountDismount;
    StatusImageButton btnLoadUnload;
    StatusImageButton btnCleanTape;
    StatusImageButton btnOptions;
    StatusImageButton btnChangerOptions;

    /**
     * Static and loaded once in the static block, so every instance shares the same images; the
     * configuration, options, format, erase and copy images are reused on both panels.
     */
    static Image imgCopy          = null;
    static Image imgConfiguration = null;
    static Image imgDiskStagingConfig = null;
    static Image imgFormat        = null;
    static Image imgErase         = null;
    static Image imgRetension     = null;
    static Image imgRefresh       = null;
    static Image imgKillRevive    = null;
    static Image imgEject         = null;
    static Image imgCompression   = null;
    static Image imgImportExport  = null;
    static Image imgMountDismount = null;
    static Image imgLoadUnload    = null;
    static Image imgCleanTape     = null;
    static Image imgOptions     = null;

    ArcToolBar pnlToolBar;
    Panel  pnlToolBarNonChanger;
    Panel  pnlToolBarChanger;
    Frame parentFrame;
    /**
     * Panel last shown: null until the first setNonChangerButtons or setChangerButtons call, then
     * Boolean.FALSE or Boolean.TRUE. The identity comparisons in those methods hold because only
     * these two constants are ever assigned here.
     */
    Boolean	showChangerButton;
    /**
     * The separator placed just before Refresh; enableSharedMode shows or hides it together with
     * that button.
     */
    FixedSizeLayoutSeparator separator;

    /**
     * Null until setMsg is called; enableButtons reads only its deviceType, and skips that check
     * entirely while the field is null.
     */
    MsgDeviceSelected msg = null;

    /**
     * Runs once when the class loads, before any constructor, so init always finds the images
     * ready; it dereferences MediaServer.server, which must already be set or loading the class
     * fails.
     */
    static
    {
        imgCopy          = MediaServer.server.quickImage("dm_tcopy.gif");
        imgConfiguration = MediaServer.server.quickImage("dm_tbar1.gif|1");
        imgDiskStagingConfig = MediaServer.server.quickImage("dmfs.png");
        imgFormat        = MediaServer.server.quickImage("dm_tbar1.gif|2");
        imgErase         = MediaServer.server.quickImage("dm_tbar1.gif|3");
        imgRetension     = MediaServer.server.quickImage("dm_tbar1.gif|4");
        imgRefresh       = MediaServer.server.quickImage("refresh.gif");
        imgKillRevive    = MediaServer.server.quickImage("dmoff.gif|0");
        imgEject         = MediaServer.server.quickImage("dm_tbar1.gif|6");
        imgCompression   = MediaServer.server.quickImage("dm_tbar1.gif|5");
        imgImportExport  = MediaServer.server.quickImage("dm_tbar1.gif|10");
        imgMountDismount = MediaServer.server.quickImage("dm_tbar1.gif|9");
        imgLoadUnload    = MediaServer.server.quickImage("dm_ldt.gif");
        imgCleanTape     = MediaServer.server.quickImage("dm_tbar1.gif|11");
        imgOptions       = MediaServer.server.quickImage("dttbar.gif|2");
    }

    /**
     * Takes effect on the next enableButtons call, which reads it; passing null turns the
     * deviceType check off.
     */
    public void setMsg(MsgDeviceSelected msg) {
        this.msg = msg;
    }

    /**
     * Builds the panel with the tool bar's default line style and preselects the shared applet's
     * default host.
     */
    public DmHeaderPanel(Object anObject)
    {
        init(anObject);
    }
    /**
     * Same build, passing lineStyle on to the ArcToolBar; this path leaves the host choice at
     * whatever the tool bar selects by itself.
     */
    public DmHeaderPanel(Object anObject,String lineStyle)
    {
        init(anObject, lineStyle);
    }
    public ArcToolBar getArcToolBar()
    {
        return pnlToolBar;
    }
    /**
     * Returns null when the choice has no selected item; after destroy, hostChoice is null and
     * this throws.
     */
    public String getSelectedHost()
    {
        return hostChoice.getSelectedItem();
    }
    /**
     * Choice.select with a host that isn't in the list leaves the current selection unchanged.
     */
    public void selectHost(String host)
    {
        hostChoice.select(host);
    }

    /**
     * Walks up the container chain from this panel and returns the first Frame, which the click
     * handlers use as the owner of their dialogs.
     */
    protected Frame getParentFrame()
    {
        Container p = this;
        while(p != null)
        {
            if(p instanceof Frame)
                return (Frame)p;
            p = p.getParent();
        }
        // Reached when the panel isn't yet inside a Frame; the null result is passed straight to
        // the dialog constructors.
        Debug.out(2097152, "null point");
        return null;
    }
    /**
     * Adds the buttons of both panels to a new ArcToolBar, then disables the action buttons and
     * the matching TopFrame menu items. context must be a DmPanel whose theSharedApplet and
     * topFrame are already set, since both are used here. The order of the addButton and
     * addSeparator calls is the order in which the buttons appear on the tool bar.
     */
    protected void init(Object anObject)
    {
        this.context = anObject;
        setBackground(Color.lightGray);

        // The tool bar must exist first, because getArcToolBar, called a few lines below, simply
        // returns this field.
        pnlToolBar = new ArcToolBar((DmPanel)context, ((DmPanel)context).theSharedApplet);
        pnlToolBar.setDmPanel(true);
        hostChoice = pnlToolBar.getChoice();
        // Only this overload preselects the default host.
        selectHost(((DmPanel)context).theSharedApplet.getDefaultHost());
        // Non-changer
        pnlToolBar.addPanel(TopFrame.stringManager.getString("NonChanger"));
        btnConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
        btnConfiguration.addActionListener(this);
        btnDiskStagingConfig = pnlToolBar.addButton(imgDiskStagingConfig, TopFrame.stringManager.getString("DiskStagingConfig"));
        btnDiskStagingConfig.addActionListener(this);
        if(!getArcToolBar().getDataServer().isR11_5Compatible())
        {
            btnDiskStagingConfig.setEnabled(false);
        }else{
            btnDiskStagingConfig.setEnabled(true);
        }
        
        btnOptions = pnlToolBar.addButton(imgOptions, TopFrame.stringManager.getString("Options"));
        btnOptions.addActionListener(this);
        // Kept in a field, unlike the other separators, so enableSharedMode can hide it along with
        // Refresh.
        separator = pnlToolBar.addSeparator();
        btnRefresh = pnlToolBar.addButton(imgRefresh, TopFrame.stringManager.getString("Refresh_Media_Info"));
        btnRefresh.addActionListener(this);
        pnlToolBar.addSeparator();
        btnFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
        btnFormat.addActionListener(this);
        btnErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
        btnErase.addActionListener(this);
        btnCopy = pnlToolBar.addButton(imgCopy,  TopFrame.stringManager.getString("Media_Copy"));
        btnCopy.addActionListener(this);
        btnRetension = pnlToolBar.addButton(imgRetension, TopFrame.stringManager.getString("Retension"));
        btnRetension.addActionListener(this);
        btnCompression = pnlToolBar.addButton(imgCompression, TopFrame.stringManager.getString("Compression"));
        btnCompression.addActionListener(this);
        btnEject = pnlToolBar.addButton(imgEject, TopFrame.stringManager.getString("Eject"));
        btnEject.addActionListener(this);
        pnlToolBar.addSeparator();
        // two-state enable/disable device button
        btnEnableDisable = pnlToolBar.addButton(imgKillRevive,
                        TopFrame.stringManager.getString("Disable_Device"));
        // The second status line and the secondary image give this button its other state;
        // enableButtons sets that state with setState, and actionPerformed hands getState to
        // DlgEnableDisable.
        btnEnableDisable.setStatusLine(TopFrame.stringManager.getString("Enable_Device"),true);
        btnEnableDisable.setStyle(1);
        btnEnableDisable.setSecondaryImage(MediaServer.server.quickImage("dmtpdev.gif|0"));
        btnEnableDisable.addActionListener(this);
        // Starts disabled; it becomes enabled only through enableButtons, and only for a status
        // other than DEVICE_DISCONNECT.
        btnEnableDisable.setEnabled(false);
        // Changer
        pnlToolBar.addPanel(TopFrame.stringManager.getString("Changer"));
        // Same image and label as the non-changer button, but a separate component, so each panel
        // holds its own instance.
        btnChangerConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
        btnChangerOptions = pnlToolBar.addButton(imgOptions, TopFrame.stringManager.getString("Options"));
        btnChangerOptions.addActionListener(this);
        pnlToolBar.addSeparator();
        btnChangerConfiguration.addActionListener(this);
        btnChangerFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
        btnChangerFormat.addActionListener(this);
        btnChangerErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
        btnChangerErase.addActionListener(this);
        btnChangerCopy = pnlToolBar.addButton(imgCopy, TopFrame.stringManager.getString("Media_Copy"));
        btnChangerCopy.addActionListener(this);
        btnMountDismount = pnlToolBar.addButton(imgMountDismount, TopFrame.stringManager.getString("Mount_Dismount"));
        btnMountDismount.addActionListener(this);
        btnLoadUnload = pnlToolBar.addButton(imgLoadUnload, TopFrame.stringManager.getString("Load_Unload"));
        btnLoadUnload.addActionListener(this);
        btnImportExport = pnlToolBar.addButton(imgImportExport, TopFrame.stringManager.getString("Import_Export"));
        btnImportExport.addActionListener(this);
        btnCleanTape = pnlToolBar.addButton(imgCleanTape, TopFrame.stringManager.getString("Clean"));
        btnCleanTape.addActionListener(this);
        pnlToolBar.addSeparator();
        // two-state offline/online library button
        btnKillRevive = pnlToolBar.addButton(imgKillRevive,
                        TopFrame.stringManager.getString("Offline_Library"));
        // As with btnEnableDisable, enableButtons sets this state for CHANGER_KILLED and the click
        // handler passes it to DlgKillRevive.
        btnKillRevive.setStatusLine(TopFrame.stringManager.getString("Online_Library"),true);
        btnKillRevive.setStyle(1);
        btnKillRevive.setSecondaryImage(MediaServer.server.quickImage("dmchg.gif|0"));
        btnKillRevive.addActionListener(this);
        // The non-changer panel is shown first; showChangerButton is still null at this point, so
        // the first setNonChangerButtons call shows it again and records the choice.
        pnlToolBar.show(TopFrame.stringManager.getString("NonChanger"));
        // Placing the tool bar in the BorderLayout center makes it fill the whole panel.
        setLayout(new BorderLayout());
        add("Center", pnlToolBar);

        // all buttons start disabled
        btnCopy.setEnabled(false);
        btnConfiguration.setEnabled(false);
        btnDiskStagingConfig.setEnabled(false);
        btnFormat.setEnabled(false);
        btnErase.setEnabled(false);
        btnRetension.setEnabled(false);
        btnRefresh.setEnabled(false);
        btnEject.setEnabled(false);
        btnCompression.setEnabled(false);
        btnChangerOptions.setEnabled(false);// changer options
        btnOptions.setEnabled(false);// non-changer options

        // The owning TopFrame's menu items are switched off together with the buttons; no method
        // in this class turns them back on.
        TopFrame t = ((DmPanel)context).topFrame;
        t.miCopy.setEnabled(      false);
        t.miConfiguration.setEnabled(   false);
        t.miRefresh.setEnabled(   false);
        t.miFormat.setEnabled(    false);
        t.miErase.setEnabled(     false);
        t.miRetension.setEnabled( false);
        t.miEject.setEnabled(     false);
        t.miCompression.setEnabled( false);
        t.miMountDismount.setEnabled( false);
        t.miLoadUnload.setEnabled(  false);
        t.miImportExport.setEnabled(false);
        t.miClean.setEnabled(       false);
        t.miKillRevive.setEnabled(  false);
        t.miEnableDisable.setEnabled(false);

    }
    /**
     * Same sequence as init(Object), step for step, except that the line style is passed to the
     * ArcToolBar and no default host is selected.
     */
    protected void init(Object anObject, String lineStyle)
    {
        this.context = anObject;
        setBackground(Color.lightGray);

        pnlToolBar = new ArcToolBar((DmPanel)context, ((DmPanel)context).theSharedApplet, lineStyle);
        pnlToolBar.setDmPanel(true);
        hostChoice = pnlToolBar.getChoice();
        // Non-changer
        pnlToolBar.addPanel(TopFrame.stringManager.getString("NonChanger"));
        btnConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
        btnConfiguration.addActionListener(this);
        btnDiskStagingConfig = pnlToolBar.addButton(imgDiskStagingConfig, TopFrame.stringManager.getString("DiskStagingConfig"));
        btnDiskStagingConfig.addActionListener(this);
        btnOptions = pnlToolBar.addButton(imgOptions, TopFrame.stringManager.getString("Options"));
        btnOptions.addActionListener(this);
        separator = pnlToolBar.addSeparator();
        btnRefresh = pnlToolBar.addButton(imgRefresh, TopFrame.stringManager.getString("Refresh_Media_Info"));
        btnRefresh.addActionListener(this);
        pnlToolBar.addSeparator();
        btnFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
        btnFormat.addActionListener(this);
        btnErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
        btnErase.addActionListener(this);
        btnCopy = pnlToolBar.addButton(imgCopy,  TopFrame.stringManager.getString("Media_Copy"));
        btnCopy.addActionListener(this);
        btnRetension = pnlToolBar.addButton(imgRetension, TopFrame.stringManager.getString("Retension"));
        btnRetension.addActionListener(this);
        btnCompression = pnlToolBar.addButton(imgCompression, TopFrame.stringManager.getString("Compression"));
        btnCompression.addActionListener(this);
        btnEject = pnlToolBar.addButton(imgEject, TopFrame.stringManager.getString("Eject"));
        btnEject.addActionListener(this);
        pnlToolBar.addSeparator();
        // two-state enable/disable device button
        btnEnableDisable = pnlToolBar.addButton(imgKillRevive,
                        TopFrame.stringManager.getString("Disable_Device"));
        btnEnableDisable.setStatusLine(TopFrame.stringManager.getString("Enable_Device"),true);
        btnEnableDisable.setStyle(1);
        btnEnableDisable.setSecondaryImage(MediaServer.server.quickImage("dmtpdev.gif|0"));
        btnEnableDisable.addActionListener(this);
        btnEnableDisable.setEnabled(false);
        // Changer
        pnlToolBar.addPanel(TopFrame.stringManager.getString("Changer"));
        btnChangerConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
        btnChangerOptions = pnlToolBar.addButton(imgOptions, TopFrame.stringManager.getString("Options"));
        btnChangerOptions.addActionListener(this);
        pnlToolBar.addSeparator();
        btnChangerConfiguration.addActionListener(this);
        btnChangerFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
        btnChangerFormat.addActionListener(this);
        btnChangerErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
        btnChangerErase.addActionListener(this);
        btnChangerCopy = pnlToolBar.addButton(imgCopy, TopFrame.stringManager.getString("Media_Copy"));
        btnChangerCopy.addActionListener(this);
        btnMountDismount = pnlToolBar.addButton(imgMountDismount, TopFrame.stringManager.getString("Mount_Dismount"));
        btnMountDismount.addActionListener(this);
        btnLoadUnload = pnlToolBar.addButton(imgLoadUnload, TopFrame.stringManager.getString("Load_Unload"));
        btnLoadUnload.addActionListener(this);
        btnImportExport = pnlToolBar.addButton(imgImportExport, TopFrame.stringManager.getString("Import_Export"));
        btnImportExport.addActionListener(this);
        btnCleanTape = pnlToolBar.addButton(imgCleanTape, TopFrame.stringManager.getString("Clean"));
        btnCleanTape.addActionListener(this);
        pnlToolBar.addSeparator();
        // two-state offline/online library button
        btnKillRevive = pnlToolBar.addButton(imgKillRevive,
                        TopFrame.stringManager.getString("Offline_Library"));
        btnKillRevive.setStatusLine(TopFrame.stringManager.getString("Online_Library"),true);
        btnKillRevive.setStyle(1);
        btnKillRevive.setSecondaryImage(MediaServer.server.quickImage("dmchg.gif|0"));
        btnKillRevive.addActionListener(this);
        pnlToolBar.show(TopFrame.stringManager.getString("NonChanger"));
        setLayout(new BorderLayout());
        add("Center", pnlToolBar);

        // all buttons start disabled
        btnCopy.setEnabled(false);
        btnConfiguration.setEnabled(false);
        btnDiskStagingConfig.setEnabled(false);
        btnFormat.setEnabled(false);
        btnErase.setEnabled(false);
        btnRetension.setEnabled(false);
        btnRefresh.setEnabled(false);
        btnEject.setEnabled(false);
        btnCompression.setEnabled(false);
        btnChangerOptions.setEnabled(false);// changer options
        btnOptions.setEnabled(false);// non-changer options

        TopFrame t = ((DmPanel)context).topFrame;
        t.miCopy.setEnabled(      false);
        t.miConfiguration.setEnabled(   false);
        t.miRefresh.setEnabled(   false);
        t.miFormat.setEnabled(    false);
        t.miErase.setEnabled(     false);
        t.miRetension.setEnabled( false);
        t.miEject.setEnabled(     false);
        t.miCompression.setEnabled( false);
        t.miMountDismount.setEnabled( false);
        t.miLoadUnload.setEnabled(  false);
        t.miImportExport.setEnabled(false);
        t.miClean.setEnabled(       false);
        t.miKillRevive.setEnabled(  false);
        t.miEnableDisable.setEnabled(false);

    }

    /**
     * Switches only when the non-changer panel isn't already recorded as shown, so repeated calls
     * don't call show again.
     */
    public void setNonChangerButtons()
    {
        if(showChangerButton != Boolean.FALSE)
        {
            Debug.out(2097152, "show device buttons");
            showChangerButton = Boolean.FALSE;
            pnlToolBar.show(TopFrame.stringManager.getString("NonChanger"));
        }
    }
    /**
     * Returns false only when the owning panel has a CBDeviceDaemon whose dbDown flag is set; with
     * no daemon at all it returns true. enableButtons uses the result to gate format and erase.
     */
    public boolean isSaveToWriteMedia()
    {
        boolean flag = true;
        CBDeviceDaemon daemon_ = ((DmPanel)context).cbDaemon;
        if(daemon_ != null && daemon_.dbDown)
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Mirror of setNonChangerButtons: it shows the changer panel only when that panel isn't
     * already recorded as shown.
     */
    public void setChangerButtons()
    {
        if(showChangerButton != Boolean.TRUE)
        {
            Debug.out(2097152, "show changer buttons");
            showChangerButton = Boolean.TRUE;
            pnlToolBar.show(TopFrame.stringManager.getString("Changer"));
        }
    }

    /**
     * Turning shared mode on shows Refresh and its separator and forces compression off; turning
     * it off hides both again but leaves compression as it was. invalidate before the changes and
     * validate after them let the tool bar lay itself out again once visibility changes.
     */
    public void enableSharedMode(boolean enableShare)
    {
        inSharedMode = enableShare;
        invalidate();
        separator.setVisible(enableShare);
        btnRefresh.setVisible(enableShare);
        if(enableShare)
        {
            // inSharedMode is already true here, so any later enableCompression(true) call also
            // leaves the button disabled while sharing.
            enableCompression(false);
        }
        validate();
    }

    /**
     * Acts only while the button is showing, meaning the non-changer panel is current and on
     * screen; otherwise the call is ignored and the button keeps its state.
     */
    public void enableRetension(boolean onOff)
    {
        if(btnRetension.isShowing())
        {
            if(onOff)
            {
                btnRetension.setEnabled(true);
            }
            else
            {
                btnRetension.setEnabled(false);
            }
        }
    }

    /**
     * Same isShowing rule as enableRetension. enableButtons also disables eject for the busy,
     * empty, disconnected and part-of-changer statuses, so a later enableButtons call can override
     * what this sets.
     */
    public void enableEject(boolean onOff)
    {
        if(btnEject.isShowing())
        {
            if(onOff)
            {
                btnEject.setEnabled(true);
            }
            else
            {
                btnEject.setEnabled(false);
            }
        }
    }

    /**
     * Shared mode takes priority over the argument: with inSharedMode true, even
     * enableCompression(true) disables the button.
     */
    public void enableCompression(boolean onOff)
    {
        if(inSharedMode)
        {
            onOff = false;
        }
        if(btnCompression.isShowing())
        {
            if(onOff)
            {
                btnCompression.setEnabled(true);
            }
            else
            {
                btnCompression.setEnabled(false);
            }
        }
    }

    /**
     * Import/export lives on the changer panel, so this does nothing while the non-changer panel
     * is current; enableButtons itself sets it only for DEVICE_DISCONNECT.
     */
    public void enableImportExport(boolean onOff)
    {
        if(btnImportExport.isShowing())
        {
            if(onOff)
            {
                btnImportExport.setEnabled(true);
            }
            else
            {
                btnImportExport.setEnabled(false);
            }
        }
    }

    /**
     * Status-only form: with no device, format and erase eligibility depends only on msg and
     * isSaveToWriteMedia.
     */
    public void enableButtons(int status)
    {
        enableButtons(status, null);
    }

    /**
     * Sets the buttons of whichever panel is showing from a status code. isNotMemberOfGrp starts
     * true and is cleared when the device is a changer device; when, on an R11_5-compatible
     * server, its format code matches formatCodeStrings[4] and its group is a disk staging group;
     * or when msg reports deviceType 1. If neither panel is showing, no button changes.
     */
    public void enableButtons(int status, Device device)
    {
        boolean isNotMemberOfGrp= true;

        if(device != null)// for non-changer
        {
        	if(getArcToolBar().getDataServer().isR11_5Compatible())
        	{
        		boolean isDiskStagingGroup = false;
        		// device.formatCode must be non-null for equalsIgnoreCase, and the group is looked
        		// up by device.groupID only when this format code matches.
        		if(device.formatCode.equalsIgnoreCase(DmPhysicalQuery.formatCodeStrings[4]))
        		{
        			if(DmLogicalView.server(context).dmLogicalQuery.getGroup(device.groupID).isDiskStagingGroup())
        			{
        				isDiskStagingGroup = true;
        			}
        		}
        		// Clears the flag for a disk staging group; because this is &=, a later step can
        		// never set it back to true.
        		isNotMemberOfGrp &= (isDiskStagingGroup ? false : true);
        	}
            isNotMemberOfGrp &= (device.isChangerDevice() ? false:true);
        }
        // a selected changer device never allows format/erase from here
        if((isNotMemberOfGrp == true) && (msg != null && msg.deviceType == 1))
        {
            isNotMemberOfGrp = false;
        }

        // btnCopy showing means the non-changer panel is current; the else branch checks the
        // changer panel the same way.
        if(btnCopy.isShowing())// if currently in non-changer panel
        {
            boolean isKill = false;
            boolean isIconEnabled = true;

            // Copy, configuration and options are enabled for every status first;
            // DEVICE_DISCONNECT then switches copy, configuration and disk staging off again.
            btnCopy.setEnabled(true);       // doing a copy

            btnConfiguration.setEnabled(true);
            if(!getArcToolBar().getDataServer().isR11_5Compatible())
            {
            	btnDiskStagingConfig.setEnabled(false);
            }else{
            	btnDiskStagingConfig.setEnabled(true);
            }
            btnOptions.setEnabled(true);
            // A disabled device is handled like a busy one, and isKill puts the two-state button
            // into its other state. Example: status 8 becomes 2, so format, erase, eject and
            // refresh go off, and btnEnableDisable is enabled with state true.
            if(status == DEVICE_DISABLED)
            {
                isKill = true;
                status = DEVICE_BUSY;
            }
            // based on status specific buttons
            switch(status) {
                case DEVICE_READY:
                case DEVICE_NOT_RESERVED:
                    // Example: a ready device on a compatible server whose group is a disk staging
                    // group gives isNotMemberOfGrp false, so format and erase stay off while
                    // refresh turns on. Eject, retension and compression aren't set here and keep
                    // what enableEject, enableRetension and enableCompression last gave them.
                    btnFormat.setEnabled(isNotMemberOfGrp&&isSaveToWriteMedia());

                    btnErase.setEnabled( isNotMemberOfGrp&&isSaveToWriteMedia());

                    btnRefresh.setEnabled(true);

                    break;

                // A disconnected device also marks the enable/disable button as disabled, then
                // continues into the busy case to switch off the remaining buttons.
                case DEVICE_DISCONNECT:
                    {
                        btnCopy.setEnabled( false);
                        btnConfiguration.setEnabled(  false);
                        btnDiskStagingConfig.setEnabled(  false);
                        btnRetension.setEnabled( false);
                        btnCompression.setEnabled(false);
                        isIconEnabled = false;
                    }
                    // falls through
                case DEVICE_BUSY:
                    btnFormat.setEnabled(   false);
                    btnErase.setEnabled(    false);
                    btnEject.setEnabled(    false);
                    btnRefresh.setEnabled(  false);
                    break;

                // With no media, refresh stays available, but format, erase and eject don't.
                case DEVICE_EMPTY:
                    btnFormat.setEnabled(   false);
                    btnErase.setEnabled(    false);
                    btnEject.setEnabled(    false);
                    btnRefresh.setEnabled(  true);
                    break;

                // Format and erase follow the same group and write check as the ready case, while
                // eject and refresh stay off.
                case DEVICE_IS_PART_OF_CHANGER:
                    btnFormat.setEnabled( isNotMemberOfGrp&&isSaveToWriteMedia());
                    btnErase.setEnabled( isNotMemberOfGrp&&isSaveToWriteMedia());
                    btnEject.setEnabled(false);
                    btnRefresh.setEnabled(  false);
                    break;
            }
            // isIconEnabled is false only after DEVICE_DISCONNECT, and isKill is true only for
            // DEVICE_DISABLED.
            btnEnableDisable.setEnabled(isIconEnabled);
            btnEnableDisable.setState(isKill);
        }
        else if(btnChangerCopy.isShowing())// if currently in library panel
        {
            // Changer panel: here format and erase depend only on isSaveToWriteMedia, not on
            // isNotMemberOfGrp.
            boolean isKill = false;
            boolean isNotMountState = true;

            btnChangerCopy.setEnabled(true);// doing a copy
            btnChangerConfiguration.setEnabled(true);
            btnChangerOptions.setEnabled(true);

            // CHANGER_KILLED maps to busy, which disables format, erase, mount, load and clean,
            // while isKill puts btnKillRevive into its other state.
            if(status == CHANGER_KILLED)
            {
                isKill = true;
                status = DEVICE_BUSY;
            }
            switch(status) {
                // Import/export isn't set for a ready changer; enableImportExport controls it.
                case DEVICE_READY:
                    btnChangerFormat.setEnabled( isSaveToWriteMedia());
                    btnChangerErase.setEnabled(  isSaveToWriteMedia());
                    btnMountDismount.setEnabled( true);
                    btnLoadUnload.setEnabled(    true);
                    btnCleanTape.setEnabled(     true);
                    break;

                // A disconnected changer disables copy, configuration and import/export, and
                // through isNotMountState also btnKillRevive, then falls into the busy case.
                case DEVICE_DISCONNECT:
                    btnChangerCopy.setEnabled( false);
                    btnChangerConfiguration.setEnabled(  false);
                    btnImportExport.setEnabled( false);
                    isNotMountState = false;
                    // falls through
                case DEVICE_BUSY:
                    btnChangerFormat.setEnabled( false);
                    btnChangerErase.setEnabled( false);
                    btnMountDismount.setEnabled( false);
                    btnLoadUnload.setEnabled( false);
                    btnCleanTape.setEnabled( false);
                    break;
            }
            // For a status the switch doesn't list, such as DEVICE_EMPTY, only copy,
            // configuration, options and this button are updated.
            btnKillRevive.setEnabled(isNotMountState);
            btnKillRevive.setState(isKill);
        }
    }

    /**
     * Dispatches by comparing the event source with each button field by identity, so a changer
     * button and its non-changer twin share one branch. Branches that open a dialog fetch the
     * owning Frame at click time and pass the shared context along.
     */
    public void actionPerformed(ActionEvent anEvent)
    {
        Object o = anEvent.getSource();
        if(o == btnCopy || o == btnChangerCopy)
        {
            parentFrame = getParentFrame();
            // The title carries the host currently chosen in hostChoice.
            DlgCopy dlgCopy = new DlgCopy(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Media_Copy")+" ["+hostChoice.getSelectedItem()+"]",
                                  false);
            dlgCopy.setVisible(true);

        }
        else if(o == btnRefresh)
        {
            // The refresh goes to whichever view DmPanel reports as current, physical or logical.
            if(((DmPanel)context).isPhysicalView())
            {
                DmPhysicalView.server(context).refreshDeviceMedia();
            }
            else
            {
                DmLogicalView.server(context).refreshDeviceMedia();
            }
        }
        else if(o == btnConfiguration || o == btnChangerConfiguration)
        {
            parentFrame = getParentFrame();
            // The dialog is stored on DmPanel.dc before it is shown and packed.
            DlgConfiguration cfg = new DlgConfiguration(this.context,
                                             parentFrame,
                                             TopFrame.stringManager.getString("Device_Group_Configuration"),
                                             false);
            ((DmPanel)context).dc = cfg;
            cfg.setVisible(true);
            cfg.pack();
            // For each configuration tree, row 0 is selected first, and then the row selected
            // earlier is selected and focused again; when nothing was selected (-1), the tree is
            // left on row 0.
            MlTree treeDevConfig = DmLogicalView.server(context).treeDevConfig;
            int pos = treeDevConfig.getSelectedRow();
            treeDevConfig.selectRow(0, true);
            if( pos != -1 )
            {
                treeDevConfig.selectRow(pos, true);
                treeDevConfig.setFocus(pos, 0);
            }

            MlTree treeChgConfig = DmLogicalView.server(context).treeChgConfig;
            int pos1 = treeChgConfig.getSelectedRow();
            treeChgConfig.selectRow(0, true);
            if( pos1 != -1 )
            {
                treeChgConfig.selectRow(pos1, true);
                treeChgConfig.setFocus(pos1, 0);
            }
        }
        else if(o == btnDiskStagingConfig)
        {
			// StringSet is initialized with the shared applet before the dialog is built.
			StringSet.init(((DmPanel)context).theSharedApplet);
			ASMS_Manager_Job j;
			j = ((DmPanel)context).job_;
			// Reuses the panel's job object when it has one; otherwise it obtains one from the
			// physical query's init.
			if(j == null)
			{
				j = ((DmPanel)context).dmPhysicalView.dmPhysicalQuery.init();
			}
			IService service = getArcToolBar().getDataServer().iservice;
			// This dialog takes the job, the panel's db, the shared applet and the data server's
			// service, and it is centered explicitly before being shown.
			DlgDiskStagingConfig dlg = new DlgDiskStagingConfig(getParentFrame(),TopFrame.stringManager.getString("DiskStagingConfig"),
					false,j,((DmPanel)context).db,
					((DmPanel)context).theSharedApplet,
					service);
			CheyUtil.centerDialog(dlg);
			dlg.setVisible(true);
        }
        else if(o == btnFormat)
        {
            parentFrame = getParentFrame();
            DlgFormat dlgFormat = new DlgFormat(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Format"),
                                  false);
            // The dialog is always built, but it is made visible only when isGood returns true;
            // the erase, retension, eject and compression branches follow the same rule.
            if(dlgFormat.isGood()){
                dlgFormat.setVisible(true);
            }
        }
        else if(o == btnChangerFormat)
        {
            Debug.out(2097152, "Format");
            parentFrame = getParentFrame();
            DlgFormatChanger dlg_ = new DlgFormatChanger(this.context,
                                              parentFrame,
                                              TopFrame.stringManager.getString("Format"),
                                              false);
            // When oneGroupBusy is set, the dialog is closed with dialogExit and unregistered from
            // the panel instead of being shown; import/export, mount, load and clean use the same
            // pattern.
            if(dlg_.oneGroupBusy)
            {
                dlg_.dialogExit();
                ((DmPanel)context).unregisterDialog(dlg_);
            }
            else
            {
                dlg_.setVisible(true);
            }
        }
        else if(o == btnErase)
        {
            parentFrame = getParentFrame();
            DlgErase dlgErase = new DlgErase(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Erase"),
                                  false);
            if(dlgErase.isGood()){
                dlgErase.setVisible(true);
            }
        }
        else if(o == btnChangerErase)
        {
            parentFrame = getParentFrame();
            // the changer erase dialog is built on its own thread
            Runnable r = new Runnable() {
                public void run(){
                    DlgEraseChanger dlg_ = new DlgEraseChanger(context,
                                                     parentFrame,
                                                     TopFrame.stringManager.getString("Erase"),
                                                     false);
                    if(dlg_.oneGroupBusy)
                    {
                        dlg_.dialogExit();
                        ((DmPanel)context).unregisterDialog(dlg_);
                    }
                    else
                    {
                        dlg_.setVisible(true);
                    }
                }
            };
            new Thread(r).start();
        }
        else if(o == btnRetension)
        {
            parentFrame = getParentFrame();
            DlgRetension dlgRetension = new DlgRetension(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Retension"),
                                  false);
            if(dlgRetension.isGood()){
                dlgRetension.setVisible(true);
            }
        }
        else if(o == btnEject)
        {
            parentFrame = getParentFrame();
            DlgEject dlgEject = new DlgEject(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Eject"),
                                  false);
            if(dlgEject.isGood()){
                dlgEject.setVisible(true);
            }
        }
        else if(o == btnCompression)
        {
            parentFrame = getParentFrame();
            DlgCompression dlgCompression = new DlgCompression(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Compression"),
                                  false);
            if(dlgCompression.isGood()){
                dlgCompression.setVisible(true);
            }
        }
        else if(o == btnImportExport)
        {
            parentFrame = getParentFrame();
            DlgImportExport dlgImportExport = new DlgImportExport(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Import_Export"),
                                  false);
            if(dlgImportExport.oneGroupBusy)
            {
                dlgImportExport.dialogExit();
                ((DmPanel)context).unregisterDialog(dlgImportExport);
            }
            else
            {
                dlgImportExport.setVisible(true);
            }
        }
        else if(o == btnMountDismount)
        {
            parentFrame = getParentFrame();
            DlgMountDismount dlgMountDismount = new DlgMountDismount(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Mount_Dismount"),
                                  false);
            if(dlgMountDismount.oneGroupBusy)
            {
                dlgMountDismount.dialogExit();
                ((DmPanel)context).unregisterDialog(dlgMountDismount);
            }
            else
            {
                dlgMountDismount.setVisible(true);
            }
        }
        else if(o == btnLoadUnload)
        {
            parentFrame = getParentFrame();
            DlgLoadUnload dlgLoadUnload = new DlgLoadUnload(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Load_Unload"),
                                  false);
            if(dlgLoadUnload.oneGroupBusy)
            {
                dlgLoadUnload.dialogExit();
                ((DmPanel)context).unregisterDialog(dlgLoadUnload);
            }
            else
            {
                dlgLoadUnload.setVisible(true);
            }
        }
        else if(o == btnCleanTape)
        {
            parentFrame = getParentFrame();
            DlgCleanTape dlgCleanTape = new DlgCleanTape(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Clean"),
                                  false);
            if(dlgCleanTape.oneGroupBusy)
            {
                dlgCleanTape.dialogExit();
                ((DmPanel)context).unregisterDialog(dlgCleanTape);
            }
            else
            {
                dlgCleanTape.setVisible(true);
            }
        }
        else if(o == btnKillRevive)
        {
            // The button's current state is passed to the dialog; enableButtons sets it to true
            // for CHANGER_KILLED and to false for any other changer status.
            parentFrame = getParentFrame();
            new DlgKillRevive(this.context,
                                  parentFrame,
                                  btnKillRevive.getState(),
                                  false).setVisible(true);
        }
        else if(o == btnEnableDisable)
        {
            // Passes btnEnableDisable's state, which enableButtons sets to true only for
            // DEVICE_DISABLED.
            parentFrame = getParentFrame();
            new DlgEnableDisable(this.context,
                                  parentFrame,
                                  btnEnableDisable.getState(),
                                  false).setVisible(true);
        }
        else if(o == btnOptions || o == btnChangerOptions)
        {
            // Both options buttons open the same DlgOptions with the same title.
            parentFrame = getParentFrame();
            new DlgOptions(this.context,
                                  parentFrame,
                                  TopFrame.stringManager.getString("Options"),
                                  false).setVisible(true);
        }
    }

    /**
     * Clears context, then for each button calls its destroy, removes this listener and nulls the
     * field, then destroys the tool bar and removes all children. Every other method dereferences
     * these fields, so none may be called afterwards; the null checks let destroy itself run a
     * second time without failing.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        context = null;

        if (hostChoice != null)
        {
            hostChoice = null;
        }
        if (btnConfiguration != null)
        {
            btnConfiguration.destroy();
            btnConfiguration.removeActionListener(this);
            btnConfiguration = null;
        }
        if (btnDiskStagingConfig != null)
        {
            btnDiskStagingConfig.destroy();
            btnDiskStagingConfig.removeActionListener(this);
            btnDiskStagingConfig = null;
        }
        if (btnChangerConfiguration != null)
        {
            btnChangerConfiguration.destroy();
            btnChangerConfiguration.removeActionListener(this);
            btnChangerConfiguration = null;
        }
        if (btnCopy != null)
        {
            btnCopy.destroy();
            btnCopy.removeActionListener(this);
            btnCopy = null;
        }
        if (btnChangerCopy != null)
        {
            btnChangerCopy.destroy();
            btnChangerCopy.removeActionListener(this);
            btnChangerCopy = null;
        }
        if (btnFormat != null)
        {
            btnFormat.destroy();
            btnFormat.removeActionListener(this);
            btnFormat = null;
        }
        if (btnChangerFormat != null)
        {
            btnChangerFormat.destroy();
            btnChangerFormat.removeActionListener(this);
            btnChangerFormat = null;
        }
        if (btnErase != null)
        {
            btnErase.destroy();
            btnErase.removeActionListener(this);
            btnErase = null;
        }
        if (btnChangerErase != null)
        {
            btnChangerErase.destroy();
            btnChangerErase.removeActionListener(this);
            btnChangerErase = null;
        }
        if (btnRetension != null)
        {
            btnRetension.destroy();
            btnRetension.removeActionListener(this);
            btnRetension = null;
        }
        if (btnRefresh != null)
        {
            btnRefresh.destroy();
            btnRefresh.removeActionListener(this);
            btnRefresh = null;
        }
        if (btnKillRevive != null)
        {
            btnKillRevive.destroy();
            btnKillRevive.removeActionListener(this);
            btnKillRevive = null;
        }
        if (btnEnableDisable != null)
        {
            btnEnableDisable.destroy();
            btnEnableDisable.removeActionListener(this);
            btnEnableDisable = null;
        }
        if (btnEject != null)
        {
            btnEject.destroy();
            btnEject.removeActionListener(this);
            btnEject = null;
        }
        if (btnCompression != null)
        {
            btnCompression.destroy();
            btnCompression.removeActionListener(this);
            btnCompression = null;
        }
        if (btnImportExport != null)
        {
            btnImportExport.destroy();
            btnImportExport.removeActionListener(this);
            btnImportExport = null;
        }
        if (btnMountDismount != null)
        {
            btnMountDismount.destroy();
            btnMountDismount.removeActionListener(this);
            btnMountDismount = null;
        }
        if (btnLoadUnload != null)
        {
            btnLoadUnload.destroy();
            btnLoadUnload.removeActionListener(this);
            btnLoadUnload = null;
        }
        if (btnCleanTape != null)
        {
            btnCleanTape.destroy();
            btnCleanTape.removeActionListener(this);
            btnCleanTape = null;
        }
        if (btnOptions != null)
        {
            btnOptions.destroy();
            btnOptions.removeActionListener(this);
            btnOptions = null;
        }
        if (btnChangerOptions != null)
        {
            btnChangerOptions.destroy();
            btnChangerOptions.removeActionListener(this);
            btnChangerOptions = null;
        }
        if (pnlToolBar != null)
        {
            // The tool bar is destroyed only after each of its buttons has been released and
            // detached from this listener.
            pnlToolBar.destroy();
            pnlToolBar = null;
        }
        if (pnlToolBarNonChanger != null)
        {
            pnlToolBarNonChanger.removeAll();
            pnlToolBarNonChanger = null;
        }
        if (pnlToolBarChanger != null)
        {
            pnlToolBarChanger.removeAll();
            pnlToolBarChanger = null;
        }
        parentFrame = null;
        // The separator is emptied and dropped, like the panels above it.
        if (separator != null)
        {
            separator.removeAll();
            separator = null;
        }
        // Finally detaches the tool bar and anything else from this panel's own children.
        removeAll();
    }
}
