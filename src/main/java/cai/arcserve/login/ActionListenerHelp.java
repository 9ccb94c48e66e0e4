/*
 * Shared listener for help menu items: a support item opens the URL from the "OnlineSupport" link
 * string in the browser through the applet context, and a contact item opens page "1" of the main
 * help index. One instance serves all callers, and its help directory is set up only once, from
 * the first applet passed.
 */
package cai.arcserve.login;

import cai.arcserve.common.HelpDir;
import cai.arcserve.common.LinkString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class ActionListenerHelp implements ActionListener {
private HelpDir helpDir = null;
private static ActionListenerHelp actionListenerHelp = null; // singleton
private static SharedApplet applet = null;

   /**
    * Each call replaces the static applet used for the support link, even when the existing
    * instance is returned.
    */
   public static ActionListenerHelp getHelpActionListener(SharedApplet applet) {
      ActionListenerHelp.applet = applet;
      if (actionListenerHelp == null) {
         actionListenerHelp = new ActionListenerHelp(applet);
      }
      return actionListenerHelp;
   }


   private ActionListenerHelp(SharedApplet s) {
      s.initHelpDir("main help index");
      helpDir = s.getHelpDir("main help index");
   }

   public void actionPerformed(ActionEvent e) {
      Object obj = e.getSource();
      if (obj instanceof MenuItemSupport) {
         if (applet == null) return;

         try {
            String curHelp2 = LinkString.getString("OnlineSupport");
            // Any failure, such as a malformed URL, is only printed, so the menu action does
            // nothing visible.
            applet.getAppletContext().showDocument(
                               new URL(curHelp2), HelpDir.getDefaultTarget());
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
      else if (obj instanceof MenuItemContact) {
         helpDir.showDocument(getClass().getName(), "1");
      }
   }

}
