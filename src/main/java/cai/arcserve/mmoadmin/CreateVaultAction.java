/*
 * Action that moves the tree selection to the vault node and opens the create-vault dialog through
 * the tree panel, passing its data info, node array, the localized title and null as the last
 * argument. It checks only that the tree panel exists, not its dialog flag.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CreateVaultAction extends AbstractAction
{
   private final MMOAdmin admin;

   CreateVaultAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null)
      {
          // node 2 is the vault node
          admin.treePanel.selectTree(admin.treePanel.getMmoNodes()[2]);
          admin.treePanel.vaultDlg(admin.treePanel.mmoDataInfo, 
                                            admin.treePanel.getMmoNodes(), 
                                            admin.stringManager.getString("TLT_CreateVAULT"), null);
      }
   }
}
