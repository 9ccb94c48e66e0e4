/*
 * Action that asks the tree panel to run a simulated vault cycle, firing only when the panel has
 * been built and its dialog flag currently allows dialogs to be shown.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SimulateVaultCycleAction extends AbstractAction
{
   private final MMOAdmin admin;

   SimulateVaultCycleAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
      if (admin.treePanel != null && admin.treePanel.m_bCanbeShowDialog)
         admin.treePanel.SimulateVaultCycle();  
   }
}
