/*
 * Menu action that opens the about dialog over the applet's parent frame, but only once the tree
 * panel exists and its dialog flag allows dialogs.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AboutAction extends AbstractAction
{
   private final MMOAdmin admin;

   AboutAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }
   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null && admin.treePanel.m_bCanbeShowDialog)
         (new AboutDlg(admin.ParentFrame)).setVisible(true);
   }
}
