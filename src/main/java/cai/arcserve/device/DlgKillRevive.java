/*
 * Shows a dialog that takes the media changer on the selected row offline or back online, and the
 * kill mode picks the title and the question text. init() finds the changer through the physical
 * or logical view server and shows either the question with the changer's tuple or a no-selection
 * message. On OK the change is sent through the physical view's server, and both OK and cancel
 * then set the header's kill/revive toggle back from the changer's offline state. destroy()
 * removes the components and disposes the window.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DlgKillRevive
   extends DlgNButton
   implements ActionListener
{
   Object    context;
   /**
    * True asks to take the changer offline, and false asks to bring it online.
    */
   boolean   killMode;// flag
   /**
    * Null when no changer is found for the selected row. Then the message says nothing is selected
    * and the buttons change nothing.
    */
   Changer   changer;

   /**
    * Button count given to DlgNButton, and the handler below reads action commands "1" and "2".
    */
   public static int NBUTTON  = 3;

  /*
   ************** ************** **************
   ** Constructors
   ************** ************** **************
   */

   public DlgKillRevive(Object context, Frame frame, boolean killMode, boolean modal)
   { super(context, frame, (killMode ? TopFrame.stringManager.getString("Offline_Library") : TopFrame.stringManager.getString("Online_Library")), modal,
            NBUTTON, null);
      init(context, killMode);
   }

  /*
   ************** ************** **************
   ** Init
   ** Container Related
   ************** ************** **************
   */

   public void init(Object context, boolean killMode)
   {
      this.context = context;
      this.killMode = killMode;

      if(((DmPanel)context).isPhysicalView())
      {//physical view
         changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
      }
      else
      {// logical view
         changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());
      }

      Panel pnl = new Panel();
      pnl.setLayout(new PillarLayout());

      WMLabel m;
      if(changer != null)
      m = new WMLabel((killMode ? TopFrame.stringManager.getString("msgKillChanger") : TopFrame.stringManager.getString("msgReviveChanger")) + changer.getTuple() + TopFrame.stringManager.getString("QuestionMark"));
      else
      m = new WMLabel(TopFrame.stringManager.getString("msgNoChangerSelected"));
      pnl.add(m);
      add("Center", pnl);
      addButtonTabSeq();

      pack();
      setSize(getPreferredSize());

      // Puts focus on button 1, so pressing Enter confirms.
      setButtonFocus(1);
   }

  /*
   ************** ************** **************
   ** actionPerformed(), destroy()
   ************** ************** **************
   */

   public void actionPerformed(ActionEvent e)
   {
      e.getSource();
      // The base class handles the button before the command is read here.
      super.actionPerformed(e);
      if(e.getActionCommand().equals("1"))
      {
         if(changer != null)
         {
            // A non-zero result from killRevive resets the toggle from the changer's offline
            // state, and the top frame's buttons are synced with the header in both cases.
            if(DmPhysicalView.server(context).killRevive(changer, killMode) != 0)
            ((DmPanel)context).dmHeaderPanel.btnKillRevive.setState(changer.isOffline());
            ((DmPanel)context).topFrame.syncButtonState(((DmPanel)context).dmHeaderPanel);
         }
      }
      else if(e.getActionCommand().equals("2"))
      {
         // revert
         if(changer != null)
            ((DmPanel)context).dmHeaderPanel.btnKillRevive.setState(changer.isOffline());

         ((DmPanel)context).topFrame.syncButtonState(((DmPanel)context).dmHeaderPanel);
      }
   }

   /**
    * Only removes the components and disposes the window, and the fields are kept.
    */
   public void destroy()
   { Debug.out(1073741824,getClass().getName()+" destory(): Called");
     removeAll();
     super.destroy();
     dispose();
   }

}
