/*
 * Applet entry point for the MMO administration UI: init reads page parameters, asks the page's
 * host whether it is the primary server, and either redirects the browser to the primary's page or
 * shows a logon dialog. After a successful logon it builds a toolbar and a File menu from Action
 * objects made by InvokeActions, then a split pane holding the tree panel and sortable table. The
 * tree panel is shared state: most actions and menu handlers proceed only when it exists and its
 * m_bCanbeShowDialog flag is set, and dialogs opened here clear that flag while showing. Page
 * setup, preview and printing run on their own threads against the shared pageFormat and table.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_DataBase;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.print.PrintPreviewer;
import cai.arcserve.mmoadmin.print.TablePrinter;
import cai.arcserve.mmoadmin.res.Resource;
import cai.arcserve.mmoadmin.res.ResourceServer;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class MMOAdmin extends JApplet implements ActionListener
{
   /**
    * Localized strings from MessageBundle for the default locale; set in init before any label,
    * menu or message is built.
    */
   public    StringManager   stringManager;
   JScrollPane  TablePanel;
   SortableTable tblPanel;
   /**
    * Null until CreateFrameSplit runs after a successful logon, so actions that test it stay inert
    * before then and after a redirect.
    */
   TreePanel    treePanel = null;
   Frame    ParentFrame;
   /**
    * Starts as the document base's host; init replaces it with the primary server's name when
    * redirecting.
    */
   String   m_HostName = "";
   String   m_DomainUserName = "";
   /**
    * Applet size in pixels; defaults of 800 by 545 can be replaced by the applet_width and
    * applet_height parameters.
    */
   int m_iAppletWidth = 0;
   int m_iAppletHeight = 0;
   HelpDir  helpDir;
   HelpDir  theMainHelpDir;
   /**
    * Maps each help file name to its HelpDir so a file is registered once.
    */
   Hashtable   helpTable = new Hashtable();
   static AppletContext appletContext;
   Dimension dim;
   protected PageFormat   pageFormat;
   MMO_Discovery discovery;
   JMenuItem   Menu_subHelp1, Menu_subHelp2;
   JCheckBoxMenuItem emailOptionMI;
   /**
    * Sentinel GetPrimaryHostName returns when the queried host is itself the primary.
    */
   final static String SuccessPrimary = "OK";


   /**
    * Order matters: loadURLInfo must fill the host name and resource servers, and the string
    * manager must exist, before the primary check and the logon dialog use them.
    */
   public void init()
   {
      String PrimaryServerName = "";      
      String TheDocumentBase = "http://";
      String HtmlName = "/MMOAdmin.html";

      m_iAppletWidth = 800;
      m_iAppletHeight = 545;
      loadURLInfo();
      CommonString.initCommonString(Locale.getDefault());
      stringManager = new StringManager(Locale.getDefault() , "cai.arcserve.mmoadmin.MessageBundle");
      ParentFrame = getTopLevelFrame();
      // The result is SuccessPrimary, a primary server name, or an empty string on failure; both
      // SuccessPrimary and the empty string fall through to the logon with the current host.
      PrimaryServerName = GetPrimaryHostName(m_HostName);
      // not the primary server: redirect the browser to the primary's admin page
      if (PrimaryServerName != SuccessPrimary && PrimaryServerName != "")
      {
         m_HostName = PrimaryServerName;
         TheDocumentBase = TheDocumentBase+PrimaryServerName+":6060"+HtmlName;
         URL url;
         try
         {
            url = new URL(TheDocumentBase);
            getAppletContext().showDocument(url);
         }
         catch(MalformedURLException e)
         {
            showStatus("URL not found");
         }
         // No UI is built on a redirect, so treePanel stays null and destroy skips closing a
         // session.
         return;
      }
	    appletContext = this.getAppletContext();
      // With no layout manager, every child is placed by setBounds: the toolbar at y 0 and 24
      // high, the split pane from y 30.
      getContentPane().setLayout(null);
      setSize(m_iAppletWidth,m_iAppletHeight);
       
      initHelpDir("main help index");
      theMainHelpDir=getHelpDir("main help index");

      // intialize page format
      pageFormat = new PageFormat();
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
      Paper paper = new Paper();
      // Paper coordinates are in points of 1/72 inch; the page format is landscape over this
      // paper.
      paper.setImageableArea(36.0, 14.3999, 540.0, 762.2639);
      pageFormat.setPaper(paper);
      LogonDlg m_loginDlg = new LogonDlg(ParentFrame,m_HostName, theMainHelpDir, stringManager);
      requestFocus();
      // id is true only when the logon was accepted; otherwise the applet stays empty and the
      // dialog is still disposed below.
      if (m_loginDlg.id == true)
      {
         // the dialog's discovery closed with its connection on OK
         discovery = new MMO_Discovery(m_HostName, new ClientComm(m_HostName, Resource.theMMOCommPort));
         m_DomainUserName = m_loginDlg.tfUserName.getText(); 
         try
         {
            // Swing components take their look and feel when created, so the toolbar and menu are
            // built under Metal and the split pane under the second look and feel; a failed switch
            // is ignored and keeps the current one.
            UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
         }
         catch (Exception exc)
         {
         }
         CreateToolBar();
         CreateMenu();
         try
         {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         }
         catch (Exception exc)
         {
         } 
         CreateFrameSplit();
         AboutDlg.SetInitApplet(appletContext);  
      }
      m_loginDlg.dispose();
   } // initial function
   
   /**
    * Climbs getParent until reaching a component whose parent is null and returns it if it is a
    * Frame, else null; assumes the applet already sits in a container.
    */
   public Frame getTopLevelFrame()
   {
      Component thisApplet = this;
      Component parent;
      for(parent = thisApplet.getParent();
            parent.getParent() != null;
            parent = parent.getParent());
      if(parent instanceof Frame)
      return (Frame)parent;
      else
      return null;
   }   // end of getTopLevelFrame
   
    /*    Reads the applet parameters and initializes the resource servers
     */
   public void loadURLInfo()
   {
      // On a malformed URL only a status message is shown: the resource servers are not
      // initialized and the host name stays empty, since both are set after the URL is built.
      URL url = null;
      try
      {
         String param;
         String imagebase;
         
         if ((param = getParameter("imagebase")) != null)
         {
            imagebase = param;
            url = new URL(getDocumentBase(), imagebase);
         }
         else
         {
            imagebase = "./icons/";
            url = new URL(getDocumentBase(), imagebase);
         }
         m_HostName = (getDocumentBase()).getHost();
         
         String applet_width;
         if ((applet_width = getParameter("applet_width")) != null)
            m_iAppletWidth = (new Integer(applet_width)).intValue();
         else
            m_iAppletWidth = 800;
         String applet_height;
         if ((applet_height = getParameter("applet_height")) != null)
            m_iAppletHeight = (new Integer(applet_height)).intValue();
         else
            m_iAppletHeight = 545;

         String language_encoding;
         // Without a language_encoding parameter, 8859_1 is the encoding passed to CheyUtil.
         if ((language_encoding = getParameter("language_encoding")) == null)
            language_encoding = new String("8859_1");
         CheyUtil.setLangEncoding(language_encoding);
            
         ResourceServer.init(url, this);
         MediaServer.init(url, this);
      }
      catch(MalformedURLException e)
      {
         showStatus("Bad URL");
      }
   }
      
        /**
         * The table is made first so the tree panel can fill it; the split pane sits below the
         * 24-pixel toolbar, and its height is the applet height minus 80, e.g. 545 gives 465.
         */
        public void CreateFrameSplit()
        {
        tblPanel = new SortableTable();
        tblPanel.setBackground(Color.white);
        InitColumnHeader tblHeaderPanel = new InitColumnHeader(tblPanel);
        tblHeaderPanel.SetColumnHeader(0);
        treePanel = new TreePanel(tblPanel,ParentFrame, theMainHelpDir, stringManager, m_HostName, m_DomainUserName, discovery, this);
        JSplitPane splitPane0 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, tblPanel);
        splitPane0.setDividerLocation(195);
        getContentPane().add(splitPane0);
        splitPane0.setBounds(0,30,m_iAppletWidth, m_iAppletHeight-80);
   } // end of CreateFrameSplit

   /**
    * Each call returns a new Action, so the toolbar and menu hold separate instances for the same
    * code; codes with no case, such as 4 to 8 or 11, return null.
    */
   public Action InvokeActions(int i)
   {
      Image image = null;
      Action action = null;
         switch (i)
         {        
         case 0: // refresh
            // The icon key is an image file name, a bar, and an index into that image.
            image = ResourceServer.server.quickImage("mmotoolbar.gif|" + 9);
            action = new RefreshAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB1"), 
                                                      new ImageIcon(image));
            break;

         case 1: // vault cycle
            image = ResourceServer.server.quickImage("mmotoolbar.gif|" + 6);
            action = new VaultCycleAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB2"), 
                                                      new ImageIcon(image));
            break;

         case 2: // simulate vault cycle
            image = ResourceServer.server.quickImage("mmotoolbar.gif|" + 7);
            action = new SimulateVaultCycleAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB3"), 
                                                      new ImageIcon(image));
            break;

         case 3: // find media
            image = ResourceServer.server.quickImage("treeicon.gif|" + 36);
            action = new FindMediaAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB4"), 
                                                      new ImageIcon(image));
            break;
                          
         case 9: // Print
            image = ResourceServer.server.quickImage("mmotoolbar.gif|" + 11);
            action = new PrintAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB5"), 
                                                      new ImageIcon(image));            
            break;
         case 10: // printpreview
            image = ResourceServer.server.quickImage("mmotoolbar.gif|" + 12);
            action = new PrintPreviewAction(this, stringManager.getString("IDS_TOPMENU_MSG1_SUB6"), 
                                                      new ImageIcon(image));
            break;
         case 12: // export all tapes
            action = new ExportAllAction(this, stringManager.getString("IDS_TOOLBAR_EXPORTALL")) ;
            break;

         case 13: // createvault
            image = ResourceServer.server.quickImage("create_vault_16.gif");
            action = new CreateVaultAction(this, stringManager.getString("TLT_CreateVAULT"), 
                                                      new ImageIcon(image));
            break;
         case 14: // createschedule
            image = ResourceServer.server.quickImage("create_schedule_16.gif");
            action = new CreateScheduleAction(this, stringManager.getString("TLT_CreateSCHEDULE"), 
                                                      new ImageIcon(image));
            break;
         case 30: // help index
            action = new HelpAction(this, stringManager.getString("IDS_TOPMENU_MSG2_SUB1"), null) ;
            break;

         case 31: // about
            action = new AboutAction(this, stringManager.getString("IDS_TOPMENU_MSG2_SUB2"), null) ;
            break;
         default:
            break;           
         }
      return action;
   }   // end of InvokeActions

   public void destroy()
   {
      // A session exists only after the full UI was built, which is when treePanel is non-null.
      if (treePanel != null)
         treePanel.CloseMMOSession();
   } // destroy
   
   /**
    * Creates and registers a HelpDir for the given help file unless one
    * is already registered.
    */
   public final void initHelpDir(String targetFile)
   {
   	  // DEFAULT_TARGET is read through the helpDir field; a static field accessed this way works
   	  // even before helpDir is assigned.
   	  initHelpDir(targetFile, helpDir.DEFAULT_TARGET);
   }   // initHelpDir

   public final void initHelpDir(String targetFile, String targetTopic)
   {
      // A file already registered is left untouched; otherwise helpDir ends up pointing at the
      // most recently created HelpDir.
      if (helpTable.get(targetFile) != null)
         return;
      helpDir = new HelpDir(this, targetFile, targetTopic);
      helpTable.put(targetFile, helpDir);
   }   // initHelpDir

   /**
    * Retrieve a previous initialized helpDir
    */
   public final HelpDir getHelpDir(String targetFile)
   {
      HelpDir currentDir;

      // On a miss the entry is created with the default topic and then read back.
      if ((currentDir=(HelpDir)helpTable.get(targetFile))==null)
      {
         initHelpDir(targetFile);
         currentDir=(HelpDir)helpTable.get(targetFile);
      }
      return currentDir;
   }   // getHelpDir
   /**
    *  Initialize the main ToolBar
    */
    public void CreateToolBar()
    {
        // Toolbar buttons follow the same code order as the File menu: refresh, create vault and
        // schedule, vault cycle, simulate, find media, print and preview.
        JToolBar toolBar = new JToolBar();
        ToolBarButton btn;
        
        btn = new ToolBarButton(InvokeActions(0));
        toolBar.add(btn);
        toolBar.addSeparator();
        btn = new ToolBarButton(InvokeActions(13));
        toolBar.add(btn);
        btn = new ToolBarButton(InvokeActions(14));
        toolBar.add(btn);
        toolBar.addSeparator();
        btn = new ToolBarButton(InvokeActions(1));
        toolBar.add(btn);
        btn = new ToolBarButton(InvokeActions(2));
        toolBar.add(btn);
        btn = new ToolBarButton(InvokeActions(3));
        toolBar.add(btn);
        toolBar.addSeparator();         
        btn = new ToolBarButton(InvokeActions(9));
        toolBar.add(btn);
        btn = new ToolBarButton(InvokeActions(10));
        toolBar.add(btn);
        getContentPane().add(toolBar);
        // Fixed 24-pixel height matches the split pane starting at y 30.
        toolBar.setBounds(0, 0, m_iAppletWidth, 24);
    }   // end of CreateToolBar()

    
    public void CreateMenu()
   {
       JMenuItem mi;
       JMenuBar mb = new JMenuBar();
       setJMenuBar(mb);
       
       // Create File Menu
       JMenu menuFile = new JMenu(stringManager.getString("IDS_TOPMENU_MSG1"));
       mb.add(menuFile);
       menuFile.add(InvokeActions(0));
       menuFile.addSeparator();
       menuFile.add(InvokeActions(13));
       menuFile.add(InvokeActions(14));
       menuFile.addSeparator();
       menuFile.add(InvokeActions(1));
       menuFile.add(InvokeActions(2));
       menuFile.add(InvokeActions(3));
       menuFile.addSeparator();         
       menuFile.add(InvokeActions(9));
       menuFile.add(InvokeActions(10));
       menuFile.addSeparator(); 
       // The checkbox item is created without a listener here; only its checked state is kept in
       // emailOptionMI.
       emailOptionMI = new JCheckBoxMenuItem(stringManager.getString("IDS_MENU_EMAILOPTION"));
       menuFile.add(emailOptionMI);
       
       // Create Help Menu
       JMenu menuHelp = new JMenu(stringManager.getString("IDS_TOPMENU_MSG2"));
       mb.add(menuHelp);
              
       // The help items are plain menu items routed to this class's actionPerformed, reached with
       // Ctrl+H and Ctrl+B; they are told apart by the references kept in Menu_subHelp1 and
       // Menu_subHelp2.
       mi = new JMenuItem(stringManager.getString("IDS_TOPMENU_MSG2_SUB1"));
       mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
       mi.addActionListener(this);
       menuHelp.add(mi);       
       Menu_subHelp1 = mi;
       
       menuHelp.addSeparator();
       mi = new JMenuItem(stringManager.getString("IDS_TOPMENU_MSG2_SUB2"));
       mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK));
       mi.addActionListener(this);
       menuHelp.add(mi);      
       Menu_subHelp2 = mi; 
   }

   public void actionPerformed(ActionEvent e)
   {
      // Menu items are matched by identity against the stored references.
      if (e.getSource() == Menu_subHelp1)
      {
         if (treePanel != null && treePanel.m_bCanbeShowDialog)
            theMainHelpDir.showDocument("cai.arcserve.mmoadmin.MMOAdmin", "0");
      }
      else if (e.getSource() == Menu_subHelp2)
      {
         if (treePanel != null && treePanel.m_bCanbeShowDialog)
         {
            // The flag is false while setVisible runs, so flag-checking actions do nothing during
            // that time; it is set back after dispose.
            treePanel.m_bCanbeShowDialog = false;
            AboutDlg dialog = new AboutDlg(ParentFrame);
            dialog.setVisible(true);
            dialog.dispose();
            treePanel.m_bCanbeShowDialog = true; 
         }
      }
   }

    protected void onPageSetup() 
    {
        // The page dialog runs on its own thread so the event thread is not blocked; its result
        // replaces the shared pageFormat, and a cancelled dialog returns the format that was
        // passed in.
        Thread runner = new Thread() 
        {
            public void run() 
            {
                PrinterJob prnJob = PrinterJob.getPrinterJob();
                pageFormat = prnJob.pageDialog(pageFormat);
            }
        };
        runner.start();
    }

    protected void onPrintPreview() 
    {
        Thread runner = new Thread() 
        {
            public void run() 
            {
                // The table printer is built before the flag check, so it is created even when
                // preview is refused.
                TablePrinter pr = new TablePrinter(tblPanel, pageFormat);
                if (treePanel != null && treePanel.m_bCanbeShowDialog)
                {
                	// The flag is cleared while the previewer is created and disposed, blocking
                	// other flag-checking actions, then restored.
                	treePanel.m_bCanbeShowDialog = false;
                	PrintPreviewer ppv = new PrintPreviewer(ParentFrame, 
									stringManager.getString("TLT_PrintPREVIEW"), 
                                    pr, 0, 
                                    pageFormat, stringManager);
                                    ppv.dispose();  
                	treePanel.m_bCanbeShowDialog = true;  	
                }
            }
        };
        runner.start();
    }

    protected void onPrint() 
    {
        Thread runner = new Thread() 
        {
            public void run() 
            {
                PrinterJob prnJob = PrinterJob.getPrinterJob();
                // The print uses the current table contents and the shared pageFormat; this method
                // does not check the dialog flag itself, PrintAction does.
                prnJob.setPrintable(new TablePrinter(tblPanel, pageFormat), pageFormat);
                try 
                {
                    prnJob.print();
                }
                catch (PrinterException e) 
                {
                    // A printer failure shows the localized error text followed by the exception's
                    // message.
                    JOptionPane.showMessageDialog(ParentFrame, new StringBuffer().append(stringManager.getString("IDS_ERROR_MSG30")).append(e.getMessage()).toString());
                }
            }
        };
        runner.start();
    }


   /**
    * Returns SuccessPrimary if the host is the MMO primary server, otherwise
    * the primary server's name, or "" on failure.
    */
   public String GetPrimaryHostName(String HostName)
   {
      // Opens its own connection on port 6072, asks whether the host is the primary through p1,
      // and if not fetches three strings through p2 to p4 and returns the value filled into p4.
      Integer PrimaryFlag = new Integer(0);
      PInteger p1 = new PInteger();
      PString p2 = new PString();
      PString p3 = new PString();
      PString p4 = new PString();
      ClientComm comm;
      SessionComm session;
      ASMMO_DataBase   asMMOPtr;   

      comm = new ClientComm(HostName, 6072);
      if (comm.isConnected())
      {
         session = comm.openSessionXDR("MMOSession",HostName);
         asMMOPtr = new ASMMO_DataBase(session);
         try
         {
            asMMOPtr.constructor(HostName, "");
            asMMOPtr.isMMOPrimary(p1);
            PrimaryFlag = p1.value;
            // A flag of 1 means the host is the primary; on both outcomes the database object is
            // destroyed and the sessions and connection closed before returning.
            if (PrimaryFlag == 1)
            {
               if (session != null)
               {
                  if (asMMOPtr != null)
                     asMMOPtr.destructor();
                  comm.closeAllSessionXDR();
                  if (comm != null && comm.isConnected())
                     comm.close();
               }
               return SuccessPrimary;
            }
            else
            {
               asMMOPtr.getMMOPrimary(p2, p3, p4);
               if (session != null)
               {
                  if (asMMOPtr != null)
                     asMMOPtr.destructor();
                  comm.closeAllSessionXDR();
                  if (comm != null && comm.isConnected())
                     comm.close();
               }
               return p4.value;
            }
         } // end of try
         catch(ExdrBusyException ee)
         {
            // Any exception, including a busy server, yields an empty string, which init treats as
            // not redirecting.
            return "";
         } // end of catch
         catch(Exception ee)
         {
            return "";
         } // end of catch
      } // end of if (comm.isConnected())
      else
      { 
         // When no connection can be made, an error message is shown and an empty string returned.
         MMOUtil.ShowMessageType1(ParentFrame, stringManager.getString("IDS_ERROR_MSG1"), stringManager);
         return "";
      }
   } // end of GetPrimaryHostName
}   // MMOAdmin
