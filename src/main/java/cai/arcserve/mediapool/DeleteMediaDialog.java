/*
 * Confirmation dialog for deleting one media record from a pool, built like the pool deletion
 * dialog. The constructor stores the controller, the media data and the message, then init()
 * disables the controller's top panel and refresh item, builds a warning panel and centers it.
 * Before showing the message, init() looks the media up through ASDB_Media to check its location,
 * and for certain locations it prefixes a vault notice. process() removes the media and fires
 * "DeleteMPoolMedia"; closing() re-enables the controls and disposes the dialog.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.QueryDialogBase;
import cai.lang.PInteger;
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

  public class DeleteMediaDialog extends QueryDialogBase
  {			
   Controller controller;
   MPoolMediaData mediaData;
   String msg;
	
    public DeleteMediaDialog(Frame parent, String title, boolean modal, DBBaseData data, 
	                          Controller ctoller, String msg)
    {
     super(parent, title, modal, false, false);
     this.controller = ctoller;
     this.mediaData = (MPoolMediaData)data;
     this.msg = msg;
     init(); 
    }
    	
    public Dimension getPreferredSize()
    {
     // Same 450 width as the pool dialog, but 160 high instead of 130, plus the frame insets.
     return new Dimension(450 + getInsets().left + getInsets().right , 
                          160 + getInsets().top + getInsets().bottom);
    }			

   
   public void init()
   {
     Debug.out(33554432,"DeleteMediaDialog init() -- called");
     opening();
     setBackground(Color.lightGray);
     this.setFont(GlobalSetting.theDialogFont);	 
     
     MediaServer server = MediaServer.server;
     Gallery gallery = MediaServer.gallery;
     Image warningImg = server.quickImage("warning.gif");      
     ImageCanvas warningCanvas = new ImageCanvas(warningImg);   
     
     String msgStr = "";
     // check whether the media is in vault
     try
     {
      // mediaData.get(1) is read as three strings: the name, the pool id in hexadecimal and the
      // sequence number in decimal. For example, "1A" and "3" give poolId 26 and seq 3.
      Vector mediaInfoVec = mediaData.get(1);
      String mediaName = (String)mediaInfoVec.elementAt(0);
      int poolId = Integer.parseInt( (String)mediaInfoVec.elementAt(1), 16); // hex string
      int seq = Integer.parseInt( (String)mediaInfoVec.elementAt(2) ); // serial
      
      ASDB_Media mediaDb = new ASDB_Media(controller.sessComm);         
      mediaDb.constructor(controller.dbHandler, mediaName,new Integer(poolId), new Integer(seq));
      PInteger location = new PInteger();      
      PInteger stk = new PInteger();
      // The location comes back through the PInteger out-parameter. Values 1 and 2 both select the
      // vault notice; any other value leaves msgStr empty.
      mediaDb.getLocationStatus(location,stk);
      int locationInt = location.value;
      if(locationInt==1 || locationInt==2)
         msgStr = MPStringSet.getString("media.in.vault");
       mediaDb.destructor();
      }  catch(Exception e) {
         e.printStackTrace();
      }

       // A space is always inserted, so without the vault notice the label text starts with a
       // leading space.
       msgStr += " " + msg;       

     WMLabel msgLbl = new WMLabel(msgStr); 
     msgLbl.setFont(GlobalSetting.theDialogFont);
     
     Panel p = new Panel();     
     p.setLayout(new GridBagLayout());     
     p.add(warningCanvas,  new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0),0,0));
     p.add(msgLbl,  new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,10,0,10),0,0));         
     
     setCenterPanel(p);     
     pack();
     this.setSize(getPreferredSize() );
     CheyUtil.centerWindow(this, controller.frame);   
     Debug.out(33554432,"DeleteMediaDialog init() -- done");           
   }

  
   protected boolean process()
   {
     Debug.out(33554432,"DeleteMediaDialog process() -- called");     
      try
      {          
       // The return value of remove() is not checked, so the event fires and true is returned
       // whenever no exception is thrown.
       mediaData.remove();
       Vector v = new Vector();
       controller.triggerEvent("DeleteMPoolMedia", v); // Don't care the status
      }catch(Exception e)
      {
        e.printStackTrace();
        // Only an exception yields false; in that case the paned panel is refreshed and no event
        // is fired.
        controller.frame.panedPanel.refresh();
        Debug.out(33554432,"DeleteMediaDialog process() -- caught exception " + e);
        return false;
      }
     Debug.out(33554432,"DeleteMediaDialog process() -- done");
     return true;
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
      controller = null;
      mediaData = null;
      removeAll();
      super.destroy();
      dispose();
   }
   
}
