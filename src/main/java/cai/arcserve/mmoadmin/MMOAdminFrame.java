/*
 * Builds and runs a Swing admin window: a tool bar on top and, below it, a split pane with a tree
 * panel on the left and a sortable table on the right. The constructor first loads the string
 * bundles and points the image servers at an icons folder. Only then does it build the tool bar
 * and menu, because their actions read both the strings and ResourceServer.server. Menu items and
 * tool bar buttons both get their Action objects from InvokeActions, keyed by an integer id. Print
 * and print preview run on their own threads and read the shared pageFormat field, which
 * onPageSetup replaces.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.print.TablePrinter;
import cai.arcserve.mmoadmin.res.ResourceServer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class MMOAdminFrame extends JFrame {

    
    JScrollPane TablePanel;
    /**
     * The right-hand table; print and preview pass it to TablePrinter as the content to lay out.
     */
    SortableTable tblPanel;    
    /**
     * Left component of the split pane; the actions that use it check it against null first.
     */
    TreePanel treePanel=null;
    /**
     * Set to this in the constructor, then used as the owner of confirmation and print-error
     * dialogs raised from inner classes.
     */
    Frame ParentFrame;
    /**
     * Static, so every frame shares it and each new frame replaces it; InvokeActions reads it for
     * every label.
     */
    public static StringManager stringManager;
    String m_HostName="";
    
    /**
     * Scratch slot that initHelpDir writes before storing it in helpTable.
     */
    HelpDir helpDir;
    HelpDir theMainHelpDir;
    /**
     * Cache of help directories keyed by the base or class name passed to initHelpDir and
     * getHelpDir.
     */
    Hashtable helpTable = new Hashtable();
    
    public MMOAdminFrame()
    {
        // Common strings are set up for the default locale before any label is read.
        CommonString.initCommonString(Locale.getDefault());
        stringManager = new StringManager(Locale.
                                          getDefault(),
                                          "cai.arcserve.mmoadmin.MessageBundle");
        
        
        // With no layout manager, the tool bar and split pane are placed by their own setBounds
        // calls.
        getContentPane().setLayout(null);
        // Design size; addNotify later grows it by the window insets.
        setSize(807,465);
        setTitle(stringManager.getString("IDS_MAIN_TITLE"));
        
        ParentFrame=this;
        loadURLInfo();
        
        //////////////////////////////////////////////////////////////
        // use the Metal look and feel while the tool bar is built.
        try {
            // Tool bar buttons take the Metal look and feel, and any failure to switch is ignored.
            // The Windows look and feel is then tried; if it fails, the previous look and feel
            // stays in force.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception e) {}
        CreateToolBar();
        //set back sytem l-f.        
        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}        
        
        // Menus are built after the second switch, so they are created under whichever look and
        // feel is then current.
        CreateMenu();
        CreateFrameSplit();        
        // Closing this window ends the process.
        addWindowListener(new SymWindow(this));
    }
    
    public MMOAdminFrame(String sTitle) {
        // Builds the full window first, then replaces the title read from the bundle.
        this();
        setTitle(sTitle);
    }

    public void setVisible(boolean bVisible) {
    // The window is moved to (50, 50) each time it is shown; hiding it leaves the position
    // unchanged.
    if ( bVisible ) {
      setLocation(50, 50);
    }
        
    super.setVisible(bVisible);
    }

    static public void main(String args[])
    {
        // Any Throwable raised while building or showing the window is printed, and the process
        // exits with status 1.
        try
        {
            Frame frame = new MMOAdminFrame();
            frame.setVisible(true);
        }
        catch (Throwable t)
        {
            System.err.println(t);
            t.printStackTrace();
            //Ensure the application exits with an error condition.
            System.exit(1);
        }
    }

    public void addNotify()
    {
        // The size is read before super.addNotify, because the insets are only known once the
        // native peer exists.
        Dimension size = getSize();
        super.addNotify();

        // The flag makes the adjustment run once, even if addNotify is called again.
        if (fComponentsAdjusted)
            return;
        // Grows the frame so the area inside the borders keeps the design size. For example,
        // insets of 4, 23, 4 and 4 (left, top, right, bottom) turn 807x465 into 815x492.
        setSize
            (getInsets().left 
                + getInsets().right 
                    + size.width, getInsets().top 
                        + getInsets().bottom 
                            + size.height);
        Component components[] = getComponents();
        // Each direct child is moved right by the left inset and down by the top inset.
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }
    
    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    public Frame getTopLevelFrame(){

        Component component = this;

        // Walks up the parent chain to its root; a frame with no parent returns itself.
        while (component.getParent() != null){
            component = component.getParent();
        }
        if (component instanceof Frame){
            return (Frame)component;
        }else{
            return null;
        }
    }
  
    public void loadURLInfo() {
         
    URL dir = null;
    
    try {
        StringBuffer sbPath = new StringBuffer( System.getProperty("user.dir"));
        dir = new URL( "file:///" + sbPath + "/icons/");
        ResourceServer.init(dir, this);
        MediaServer.init(dir, this);
    } catch( MalformedURLException err) {
        //catch exception 
        
    }
  }        

  public void CreateFrameSplit() {
      tblPanel = new SortableTable();
      // Column headers are set up for the table with index 0.
      new InitColumnHeader(tblPanel).SetColumnHeader(0); 

      JSplitPane splitFrame = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, tblPanel);
      
      // The divider starts 150 pixels from the left edge.
      splitFrame.setDividerLocation(150);
      getContentPane().add(splitFrame);
      splitFrame.setBounds(12, 30, 781, 400);              
  }
  
  /**
   * Maps an id to a new labelled Action, so a menu item and a button for the same id hold separate
   * Action objects. Ids 0, 1, 2, 9, 10, 20, 30 and 31 are handled; any other id falls through to
   * return null.
   */
  public Action InvokeActions(int idPressed) {
      
      switch (idPressed) {
        case 0: {
                Image img = ResourceServer.server.quickImage("mmotoolbar.gif|4");            
                
                return new AbstractAction(stringManager.
                                          
                                          getString("IDS_TOOLBAR_MSG1"),
                                          new ImageIcon(img)) {
                    public void actionPerformed(ActionEvent ae) {
                        
                        
                        if (MMOUtil.QuestionMessageType0(ParentFrame, 
                                                            stringManager.
                                                            getString("IDS_WARNING_MSG20"),
                                                            stringManager)) {
                            
                            
                            
                        }
                    }
                };
                }        
      case 1: {       
                Image img = ResourceServer.server.quickImage("mmotoolbar.gif|6");            
                return new AbstractAction(stringManager.
                                          getString("IDS_TOPMENU_MSG1_SUB2"),
                                          new ImageIcon(img)) {
                    public void actionPerformed(ActionEvent ae) {    
                        // The vault cycle starts only when a tree panel is present.
                        if (treePanel != null) treePanel.StartVaultCycle();
                    }
                };
            }
        case 2:
            {
            Image img = ResourceServer.server.quickImage("mmotoolbar.gif|7");            
            return new AbstractAction(stringManager.
                                      getString("IDS_TOPMENU_MSG1_SUB3"),
                                      new ImageIcon(img)) {
                public void actionPerformed(ActionEvent ae) {
                    //mmo admin does not support this operation.
                }
            };
        }    
        case 9: {                   
                Image img = ResourceServer.server.quickImage("mmotoolbar.gif|11");            
                return new AbstractAction(stringManager.
                                          getString("IDS_TOPMENU_MSG1_SUB5"),
                                          new ImageIcon(img)) {
                    public void actionPerformed(ActionEvent ae) {
                        onPrint();
                        }
                    };
                }
        case 10: {
                Image img = ResourceServer.server.quickImage("mmotoolbar.gif|12");            
                return new AbstractAction(stringManager.
                                          getString("IDS_TOPMENU_MSG1_SUB6"),
                                          new ImageIcon(img)) {
                    public void actionPerformed(ActionEvent ae) {
                        onPrintPreview();
                    }
                };
            }
        case 20:
            // Close the session and exit the application.
            return new AbstractAction(stringManager.
                                      getString("IDS_BUTTON_CLOSE"),
                                      null) {
                public void actionPerformed(ActionEvent ae) {                        
                        // The session is closed only if a tree panel exists, and the process then
                        // exits with status 0.
                        if (treePanel != null) treePanel.CloseMMOSession();
                        System.exit(0);
                    }
                };
            
        case 30:

            return new AbstractAction(stringManager.
                                      getString("IDS_TOPMENU_MSG2_SUB1"),
                                      null) {
                public void actionPerformed(ActionEvent ae) {
                    // Opens the main help document at index "0".
                    theMainHelpDir.showDocument("cai.arcserve.mmoadmin.MMOAdmin","0");
                }
            };

        case 31: 
            return new AbstractAction(stringManager.
                                      getString("IDS_TOPMENU_MSG2_SUB2"),
                                      null) {
                public void actionPerformed(ActionEvent ae) {
                }
            };
    }
      return null;
  }
  
  //register a help entry for the given base
  public final void initHelpDir(String strBase) {
      // Uses the default target from HelpDir.
      initHelpDir(strBase, HelpDir.DEFAULT_TARGET);
  }

  public final void initHelpDir(String strBase, String strIndex) {
      // A key that is already cached is left untouched.
      if (helpTable.get(strBase)!=null)
          return;

      helpDir = null;
      helpTable.put(strBase, helpDir);
  }
  
  public final HelpDir getHelpDir(String strClass) {
      HelpDir dir = (HelpDir) helpTable.get(strClass);
      // On a cache miss, the entry is registered through initHelpDir and then read back from the
      // table.
      if (dir == null) {
          initHelpDir(strClass);
          dir = (HelpDir) helpTable.get(strClass);
      }
      return dir;
  }
      
  public void CreateToolBar() {    
       
    JToolBar ToolBar = new JToolBar();

    // Tool bar order: vault cycle, job list, a separator, then print, preview and the buttons for
    // ids 5 and 6.
    ToolBarButton vaultCycleBtn = new ToolBarButton(InvokeActions(1));
    ToolBarButton JobListBtn = new ToolBarButton(InvokeActions(2));
    
    ToolBar.add(vaultCycleBtn);
    ToolBar.add(JobListBtn);
    ToolBar.addSeparator();
    
    ToolBarButton printBtn = new ToolBarButton(InvokeActions(9));
    ToolBarButton printPreviewBtn = new ToolBarButton(InvokeActions(10));        
    ToolBarButton refreshBtn = new ToolBarButton(InvokeActions(5));
    ToolBarButton propertiesBtn = new ToolBarButton(InvokeActions(6));

    ToolBar.add(printBtn);
    ToolBar.add(printPreviewBtn);    
    ToolBar.add(refreshBtn);
    ToolBar.add(propertiesBtn);
    getContentPane().add(ToolBar);
    // A strip 24 pixels high across the top; the split pane starts just below it at y = 30.
    ToolBar.setBounds(12, 0, 781, 24);
    
  }
 
  public void CreateMenu(){

    JMenuBar menuBar = new JMenuBar();    
    setJMenuBar(menuBar);    
      
    JMenu fileMenu = new JMenu(stringManager.
                               getString("IDS_TOPMENU_MSG1"));
      
    menuBar.add(fileMenu);    
    
    // Uses the same ids as the tool bar, so the menu entries show the same labels and icons.
    JMenuItem vaultCycleMnu = fileMenu.add(InvokeActions(1));
    JMenuItem jobListMnu = fileMenu.add(InvokeActions(2));       
    
    fileMenu.addSeparator();
    
    JMenuItem printMnu = fileMenu.add(InvokeActions(9));
    JMenuItem printPrvMnu = fileMenu.add(InvokeActions(10));
    
    fileMenu.addSeparator();
    
    // The exit item closes the session before ending the process.
    JMenuItem exitMnu = fileMenu.add(InvokeActions(20));
    
    JMenu helpMenu = new JMenu(stringManager.
                               getString("IDS_TOPMENU_MSG2"));
    
    menuBar.add(helpMenu);
    
    JMenuItem contents = helpMenu.add(InvokeActions(30));
    
    helpMenu.addSeparator();
    
    JMenuItem onVersion = helpMenu.add(InvokeActions(31));
  }  

  //////////////////////////////////////////////////////////
  // Print Functions
    
  protected PageFormat pageFormat = new PageFormat();
    
  /**
   * Shows the page dialog on a new thread and stores its result in pageFormat. If the user
   * cancels, pageDialog returns the format it was given, so the field keeps its current value.
   */
  protected void onPageSetup(){
      
      Thread runner = new Thread(new Runnable() {
              public void run(){
                  PrinterJob pj = PrinterJob.getPrinterJob();
                  pageFormat = pj.pageDialog(pageFormat);                
              }
          });
      
      runner.start();
      
  }

  protected void onPrintPreview(){
      Thread runner = new Thread(new Runnable() {
              public void run(){
                  // Building a TablePrinter from the table and the current page format is the
                  // whole preview step.
                  TablePrinter Tprinter = 
                      new TablePrinter(tblPanel,pageFormat);
              }
          });
      
      runner.start();    
  }
  
  /**
   * Printing runs on its own thread because pj.print() blocks until the job is spooled.
   */
  protected void onPrint(){
      
      Thread runner = new Thread(new Runnable() {
              public void run(){
                  PrinterJob pj = PrinterJob.getPrinterJob();
                  
                  // The same page format goes both to the TablePrinter and to the job, so both lay
                  // out against the same page.
                  pj.setPrintable(new TablePrinter(tblPanel, pageFormat),pageFormat);
                  
                  try{
                      pj.print();
                  }catch(PrinterException e){

                      // The printer's message is shown after a fixed prefix, in a dialog owned by
                      // the main frame.
                      JOptionPane.showMessageDialog(
                             ParentFrame,"Printing error:" + e.getMessage());
                  }
              }
          });
      
      runner.start();
      
  }

  /**
   * Exits the process only when the closing event comes from the frame this listener was built
   * for.
   */
  static class SymWindow extends WindowAdapter
  {
      private final MMOAdminFrame frame;
      SymWindow(MMOAdminFrame frame)
      {
          this.frame = frame;
      }
      public void windowClosing(WindowEvent event)
      {
          Object object = event.getSource();
          if (object == frame)
              System.exit(0);
      }
  }

}
