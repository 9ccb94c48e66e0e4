/*
 * Action with a label and no icon that asks the tree panel to export all tapes, once the panel
 * exists and its dialog flag is set.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAllAction extends AbstractAction
{
   private final MMOAdmin admin;

   ExportAllAction( MMOAdmin admin, String str )
   {
      super( str );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null && admin.treePanel.m_bCanbeShowDialog)
         admin.treePanel.ExportAllTapes();
   }
}
