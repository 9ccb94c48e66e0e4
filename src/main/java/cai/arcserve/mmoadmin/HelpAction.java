/*
 * Action built with a label and an icon and holding the applet reference; firing it performs
 * nothing, because its actionPerformed body is empty.
 */
package cai.arcserve.mmoadmin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HelpAction extends AbstractAction
{
   private final MMOAdmin admin;

   HelpAction( MMOAdmin admin, String str, Icon icon )
   {
      super( str, icon );
      this.admin = admin;
   }

   public void actionPerformed( ActionEvent e )
   {
   }
}
