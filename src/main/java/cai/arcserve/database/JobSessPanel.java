/*
 * Thin wrapper that puts a DBSessSummaryPanel in the center and passes updateProperty data to it
 * unchanged. destroy tears down and drops the inner panel, so updateProperty must not be called
 * after destroy.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Vector;

public class JobSessPanel extends Panel
{

DBSessSummaryPanel summaryPanel;

public JobSessPanel()
{
  init();
}

public void init()
{
  setFont(GlobalSetting.theDialogFont);

  setLayout(new BorderLayout());
  summaryPanel = new DBSessSummaryPanel();
  add("Center", summaryPanel);
}

public void updateProperty(Vector data)
{
  Debug.out(16777216,
            "JobSessPanel updateProperty() -- " + data);
  summaryPanel.updateProperty(data);
}

public void destroy()
{
  if (summaryPanel != null)
  {
    summaryPanel.destroy();
  }
  summaryPanel = null;
  removeAll();
}

} // end of JobSessPanel class
