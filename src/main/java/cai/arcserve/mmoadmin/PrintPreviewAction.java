/*
 * Action that opens the applet's print preview when the tree panel's dialog flag is set; it reads
 * the flag directly, so it must fire only after the tree panel is built.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintPreviewAction extends AbstractAction
{
   private final MMOAdmin admin;

   PrintPreviewAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel.m_bCanbeShowDialog)
         admin.onPrintPreview();
   }
}
