/*
 * Dialog that lists the seven services of a DataServer in a seven-column grid: identity, run
 * state, program number, version, host, protocol and registration state. The context object passed
 * in must be a DataServer. init builds the grid and fills one row per service, and the Help button
 * opens the main help index when one is available.
 */
package cai.arcserve.admin;

import cai.arcserve.backend.service.ServiceDataLW;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.login.DataServer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class ShowDetail extends AdmDlgNButton
{
  MlGrid	 grid;
  Object         context;
  Button         closebtn;
  DataServer     isd;
  private static final int NBUTTON = 3;
  /**
   * Indexed by runState; entry 7 is RUNNING, the value the toolbar treats as running. Each entry
   * is a message key looked up through StringMan, not display text.
   */
  private static final String runstate[] = {"UNLOADED", "LOAD_REQUESTED",
  	      "WAITING_FOR_DISCOVERY", "WAITING_FOR_IMMORTALS_TO_LOAD",
  	      "PRE_EXEC_RUNNING", "PRE_EXEC_DONE", "EXECED",  "RUNNING",
              "WAITING_FOR_IMMORTALS_TO_UNLOAD", "UNLOAD_REQUESTED",
	      "POST_EXEC_RUNNING", "UNREACHABLE", "UNKNOWN_STATE" };
  /**
   * Indexed by regState; these entries are message keys as well.
   */
  private static final String registration[] = {"NOT_REGISTERED", "REGISTERED_WITH_DISCOVER",
	      "DISC_UNREGISTER_REQUESTED", "UNREGISTERED_WITH_DISC"  };

  /**
   * Uses three buttons, and focus goes to the first once the dialog is packed.
   */
  public ShowDetail(Object ctxt, Frame parent, String title, boolean bmodal)
  {
    super(parent, title, bmodal, NBUTTON, null, null);
    context = ctxt;
    isd = (DataServer)context;
    init();
    addButtonTabSeq();
    setTabSeq();
    pack();
    arrayButton[0].requestFocus();
  }

  final void init()
  {
    Panel pnext=new Panel();
    pnext.setLayout(new BorderLayout(5, 5));
    setFont(GlobalSetting.getFont());
    grid = new MlGrid();
    MlResources mlres = new MlResources();
    mlres.add("autoSelect", false);
    mlres.add("allowColumnResize", true);
    mlres.add("selectionPolicy", 0);
    mlres.add("highlightThickness", 0);
    mlres.add("cellAlignment", "ALIGNMENT_LEFT");
    mlres.add("headingRows", 1);
    mlres.add("columns", 7);
    mlres.add("cellFont", GlobalSetting.getFont());
    // Seven widths in characters, one per column, matching the seven "|"-separated fields written
    // by addservice.
    mlres.add("simpleWidths", "16c 18c 18c 8c 10c 10c 32c");
    mlres.add("simpleHeadings", StringMan.getString("simpleHeadings2"));
    grid.setValues(mlres);
    mlres.clear();
    mlres.add("cellDefaults", true);
    mlres.add("cellFont", GlobalSetting.getFont());
    mlres.add("cellAlignment", "ALIGNMENT_LEFT");
    grid.setValues(mlres);
    grid.setValue("layoutFrozen", false);
    addservice();
    pnext.add("Center", grid);
    add("Center", pnext);
  }

  /**
   * Fixed size of 722 by 306 regardless of content.
   */
  public Dimension getPreferredSize()
  {
    return new Dimension(722, 306);
  }
  // add service table
  private void addservice()
  {
    ServiceDataLW sdlw;
    // Adds one row per pass, so row i holds service i; runState must be 0 to 12 and regState 0 to
    // 3 to index the key tables.
    for (int i = 0; i < 7; i++)
    {
      sdlw = isd.data[i];
      grid.addRows(1, -1,  1);
      // A "|" inside the protocol is replaced by "," so it cannot split that field into extra
      // columns.
      grid.setStrings(i, sdlw.serviceIdent + "|" + StringMan.getString(runstate[sdlw.runState.intValue()])
        + "|" + sdlw.progNum + "|" + sdlw.progVer + "|"
 	+ sdlw.hostName + "|" + sdlw.protocol.replace('|', ',') + "|" +
	StringMan.getString(registration[sdlw.regState.intValue()]));
    }
  }

  public void actionPerformed(ActionEvent ev)
  {
    // Button 3 is Help; if no help directory is found, the event falls through to the base class
    // like any other button.
    if (getButtonNo(ev) == 3) // Help
    {
       HelpDir hd = isd.sap.getHelpDir("main help index");

       if (hd != null)
       {
	  hd.showDocument(getClass().getName(), "0");
	  return;
       }
    }
    super.actionPerformed(ev);
  }

}
