/*
 * Confirmation dialog for removing one media pool. The constructor stores the controller, the pool
 * record and the message text, then init() builds a warning-icon-and-label panel, sizes it and
 * centers it over the controller's frame. opening(), which init() calls, changes the controller's
 * cursor and disables the top panel and the refresh menu item; closing() restores them and
 * disposes the dialog. process() deletes the pool, drops it from the controller's shared mpoolsV
 * list and fires a "DeleteMPool" event, showing server errors in a message box.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

  public class DeleteMPoolDialog extends QueryDialogBase
  {			
   Controller controller;
   MPoolData mpool;
   String msg;
	
    public DeleteMPoolDialog(Frame parent, String title, boolean modal, DBBaseData data, 
	                          Controller ctoller, String msg)
    {
     super(parent, title, modal, false, false);
     this.controller = ctoller;
     this.mpool = (MPoolData)data;
     this.msg = msg;
     // init() runs inside the constructor, so controller must be assigned first, because init()
     // dereferences controller.frame.
     init(); 
    }
    	
    public Dimension getPreferredSize()
    {
     return new Dimension(450 + getInsets().left + getInsets().right , 
                          130 + getInsets().top + getInsets().bottom);
    }			

   
   private void init()
   {	  
     Debug.out(33554432,"DeleteMPoolDialog init() -- called");
     opening();
     setBackground(Color.lightGray);
     this.setFont(GlobalSetting.theDialogFont);	 

         MediaServer server = MediaServer.server;
         Gallery gallery = MediaServer.gallery;      
     Image warningImg = server.quickImage("warning.gif");      
     ImageCanvas warningCanvas = new ImageCanvas(warningImg);          
     
     WMLabel msgLbl = new WMLabel(msg); 
     msgLbl.setFont(GlobalSetting.theDialogFont);
     
     Panel p = new Panel();     
     p.setLayout(new GridBagLayout());     
     p.add(warningCanvas,  new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,
      GridBagConstraints.NONE, new Insets(0,10,0,0),0,0));
     p.add(msgLbl,  new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.WEST, 
      GridBagConstraints.BOTH, new Insets(5,10,0,10),0,0));    
     
     
     setCenterPanel(p); 
     pack();
     // Replaces the packed size with the fixed preferred size, so a long message does not make the
     // dialog larger.
     this.setSize(getPreferredSize() );
     CheyUtil.centerWindow(this, controller.frame);   
     
     Debug.out(33554432,"DeleteMPoolDialog init() -- done");           
   }

  
   protected boolean process()
   {
     Debug.out(33554432,"DeleteMPoolDialog process() -- called");    
     boolean result = false;
       try
      {          
       // A status of 0 counts as success; any other value is reported as a failure and the list is
       // left unchanged.
       int status = mpool.remove();      
       Debug.out(33554432,"DeleteMPool process() -- status is " + status);
       if(status==0) {    
        // The pool is removed from the controller's list in place. The same Vector, possibly null,
        // is then sent as the second event element after the "DBSERVER" tag.
        Vector mpools = controller.mpoolsV;
        if(mpools!=null && mpools.size()>0)  
          mpools.removeElement(mpool); 
        Vector v = new Vector();           
        v.addElement("DBSERVER");
        v.addElement(mpools);
        controller.triggerEvent("DeleteMPool", v); 
        result = true;        
       } else {
         // The error text comes from the controller's database server data rather than from the
         // status code, and result stays false.
         String errMsg = controller.dbServerData.getErrorMsg();
         String title = MPStringSet.getString("MediaPoolManagerTitle");
         MsgBox msgBox = new MsgBox(this, title, 3, errMsg, 1);         
         msgBox.setVisible(true); 
       }
      }catch(Exception e)
      {
        e.printStackTrace();
        // On an exception the pool list is not changed and no event fires; the paned panel is
        // refreshed and false is returned.
        controller.frame.panedPanel.refresh();
        Debug.out(33554432,"DeleteMPoolDialog process() -- caught exception " + e);       
      }
     Debug.out(33554432,"DeleteMPoolDialog process() -- done");
     return result;
   }
   
   protected void opening()
   {
    controller.changeCursor(1);
    controller.frame.topPanel.setEnabled(false);
    controller.frame.refreshMI.setEnabled(false);
   }

   protected void closing()
   {
     controller.frame.topPanel.setEnabled(true);
     controller.frame.refreshMI.setEnabled(true);     
     controller.changeCursor(Frame.DEFAULT_CURSOR);
     setVisible(false);
     dispose();
    }

    public void destroy() {
      Debug.out(1073741824, getClass().getName() + "destory(): Called");
      // After this the dialog must not be used again, since opening(), closing() and process() all
      // dereference controller.
      controller = null;
      mpool = null;      
      removeAll();
      super.destroy();
      dispose();
   }
   
}
