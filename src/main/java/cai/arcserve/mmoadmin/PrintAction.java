/*
 * Action that starts printing the table through the applet's onPrint, firing only when the tree
 * panel exists and its dialog flag allows dialogs.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintAction extends AbstractAction
{
   private final MMOAdmin admin;

   PrintAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null && admin.treePanel.m_bCanbeShowDialog)
         admin.onPrint();
   }
}
