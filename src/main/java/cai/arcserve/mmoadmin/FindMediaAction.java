/*
 * Action that starts the tree panel's find-media operation, firing only when the tree panel has
 * been built and its dialog flag currently allows dialogs.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FindMediaAction extends AbstractAction
{
   private final MMOAdmin admin;

   FindMediaAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null && admin.treePanel.m_bCanbeShowDialog)
         admin.treePanel.FindMedia();
   }
}
