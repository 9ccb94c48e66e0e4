/*
 * Shows one left-aligned prompt label for choosing a tape format, stacked in a pillar layout
 * inside an anchored outer layout; init builds it once using the shared RestoreData font, and
 * refresh later keeps whatever data object the caller passes as PointInTimeData.
 */
package cai.arcserve.restore;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.CheckboxGroup;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

  /**
   * PointInTimePanel Class
   * Panel showing the Point In Time data.
   *
   ***/

public class PointInTimePanel extends Panel implements UpdatePanel {
  RestoreData theRestoreData;
  PointInTimeData thePointInTimeData;
  CheckboxGroup theGroup;

  public PointInTimePanel(RestoreData globalData) {
    init(globalData);
  }

  private void init(RestoreData globalData) {
    Debug.out(999, "PointInTimePanel::init() called");    

    theRestoreData = globalData;
    setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

    Panel topPanel = new Panel();
    topPanel.setLayout(new PillarLayout());
    Label topLabel = new Label(StringSet.getString("Please.select.the.tape.format.to.use"), Label.LEFT); 
    // The font is read from the RestoreData assigned above, so that assignment must come first.
    topLabel.setFont(theRestoreData.theDialogFont);
    topPanel.add(topLabel);

    theGroup = new CheckboxGroup();
    add(topPanel);

    Debug.out(999, "PointInTimePanel::init() finished");
  }

  public final Insets getInsets() {
    // Fixed margins of 15 above and below and 10 at each side.
    return new Insets(15, 10, 15, 10);
  }

  public final static String name() {
    return StringSet.getString("Point-In-Time");
  }

  public final void refresh(Object globalData) {
    // The cast is unchecked, so passing a non-null object of another type throws
    // ClassCastException, while null is stored as is.
    thePointInTimeData = (PointInTimeData)globalData;
  }

  public final void setFocus() {}

}
