/*
 * Action that moves the tree selection to the schedule node and opens the create-schedule dialog
 * through the tree panel, passing its data info, node array and the localized title. It checks
 * only that the tree panel exists, not its dialog flag, so it stays inert until the panel is
 * built.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CreateScheduleAction extends AbstractAction
{
   private final MMOAdmin admin;

   CreateScheduleAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null)
      {
          // node 3 is the schedule node
          admin.treePanel.selectTree(admin.treePanel.getMmoNodes()[3]);
          admin.treePanel.scheduleDlg(admin.treePanel.mmoDataInfo, 
                                            admin.treePanel.getMmoNodes(), 
                                            admin.stringManager.getString("TLT_CreateSCHEDULE"));
      }
   }
}
