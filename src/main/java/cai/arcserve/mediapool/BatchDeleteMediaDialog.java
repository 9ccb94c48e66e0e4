/*
 * Lists the media of the controller's active pool set and removes the selected ones when OK is
 * pressed. The constructor reads the pool set before init(), and load() fills the list from
 * poolSet.enumerate(0). When the dialog closes, whether through a successful OK or a cancel that
 * cancel() allows, a "DeleteMPoolMedia" event with an empty payload is fired, then closing()
 * re-enables the main-frame controls.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.database.QueryDialogBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class BatchDeleteMediaDialog
extends QueryDialogBase
implements ActionListener {

  Controller controller;

  List mediaList;
  /**
   * Element i is the media shown at row i of mediaList; process() maps selected rows through this.
   */
  Vector medias;
  MPoolSetData poolSet = null;

  public BatchDeleteMediaDialog(Frame deeperParent, String title, boolean modal,Controller _controller){
    super(deeperParent, title, modal);
    controller=_controller;
		// Throws ClassCastException if activeData is not an MPoolSetData; a null activeData leaves
		// the list empty.
		poolSet = (MPoolSetData)controller.activeData;
    init();
  }

  private void init(){
    opening();
    setBackground(Color.lightGray);
    setFont(GlobalSetting.theDialogFont);
    Panel panel = new Panel();
    panel.setLayout(new BorderLayout());
    panel.add("North", new Label(MPStringSet.getString("Medias")));
    mediaList = new List(7, true);
    panel.add("Center",mediaList);
    setCenterPanel(panel);
    // Load errors are printed, and the dialog still opens with whatever rows were added.
    try{
      load();
    }catch(Throwable t){
      t.printStackTrace();
    }
    pack();
    setSize(getPreferredSize());
    CheyUtil.centerWindow(this, controller.frame);
  }

  void load() throws Exception{
    if(poolSet != null){
      medias = poolSet.enumerate(0);
			int size = medias.size();
			MPoolMediaData mpmd = null;
			for(int i=0; i<size; i++){
				mpmd = (MPoolMediaData)medias.elementAt(i);
        if(mpmd.lwMedia._serialNo != null && !mpmd.lwMedia._serialNo.trim().equals("")){
          mediaList.add(mpmd.getName()+"["+mpmd.lwMedia._serialNo+"]");
        }else{
          mediaList.add(mpmd.getName());
        }
			}
    }
  }

  /**
   * Removes the selected media in row order. An exception stops the loop, leaves earlier removals
   * done and returns false, which keeps the dialog open.
   */
  protected boolean process(){
    try{
      int[] selectedIndexes = mediaList.getSelectedIndexes();
      MPoolMediaData[] pmds = new MPoolMediaData[selectedIndexes.length];
      for(int i=0;i<selectedIndexes.length;i++){
        pmds[i] = (MPoolMediaData)medias.get(selectedIndexes[i]);
        pmds[i].remove();
      }
      return true;
    }catch(Exception e){
      e.printStackTrace();
      return false;
    }
  }


  /**
   * Returns false so the dialog stays open after showing help.
   */
  protected boolean help() {
    controller.helpDir.showDocument(this.getClass().getName(),"0");
    return false;
  }

  protected void opening() {
    controller.changeCursor(1);
    controller.frame.topPanel.setEnabled(false);
    controller.frame.refreshMI.setEnabled(false);
  }

  protected void closing() {
    controller.frame.topPanel.setEnabled(true);
    controller.frame.refreshMI.setEnabled(true);
    controller.changeCursor(0);
    setVisible(false);
    dispose();
  }

  public void actionPerformed(ActionEvent event) {
    String action = event.getActionCommand();
    boolean closeIt = false;

    if (action.equals("OK")) {
			closeIt = process();
		}else if (action.equals("Cancel")) {
      closeIt =cancel();
    }else if (action.equals("Help")) {
      help();
    }
    // The delete event fires on every close, including Cancel, before the frame controls are
    // restored.
    if (closeIt) {
      Vector _nodes=new Vector();
			controller.triggerEvent("DeleteMPoolMedia", _nodes);
      closing();
    }

  }
}
