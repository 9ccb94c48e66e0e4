/*
 * Shows a window listing past runs of one job in an eight-column grid, with a job log panel below
 * that follows the selected row. The constructor builds the title from the job's host and ID. init
 * then sets up the grid, asks the server for up to maxHistoryRec records through getJobHistory,
 * and fills one row per record with fillStatusRow and the icon helpers. The history vector holds
 * those records in grid row order, and jobSelected uses that order to find the record for a
 * selected row. Closing the window runs close, which detaches the frame from its QmPanel; destroy
 * then releases the grid, the log panel and the records.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class FrmHistory extends Frame
{
/**
 * Column indexes match the segment positions written by fillStatusRow. Columns 0 and 5 hold icons
 * and get no text.
 */
static final int colHostID     = 1;
static final int colJobID      = 2;
static final int colImgHost    = 0;
static final int colImgLastResult = 5;

/**
 * Cast to QmPanel wherever it is used, so the constructor argument must be a QmPanel.
 */
Object            context;          // QmPanel
MlGrid            grid;
MsgBox            mbox;

PnlJobLog           pnlJobLog;
JobRecord         jr;
/**
 * Job records returned by the history query. Element i is shown in grid row i, and the vector is
 * emptied and nulled by destroy.
 */
Vector            history;
PanedPanel        panedPanel;

/**
 * Returned by getPreferredSize, so the setSize after pack always gives this fixed 640 by 400 size.
 */
public static final Dimension _defaultSize = new Dimension(640, 400);

public FrmHistory(Object ctx, JobRecord jr, long maxHistoryRec){
   super(QmTopFrame.stringManager.getString("Job_History")
           + QmTopFrame.stringManager.getString("msgOpenParen")
           + QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon")
           + jr.hostID + "  "
           + QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon")
           + jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));
   init(ctx, jr, maxHistoryRec);
}


void init(Object ctx, JobRecord jr, long maxHistoryRec){
   this.context = ctx;
   this.jr = jr;
   ((QmPanel) ctx).registerWindow(this);
   setBackground(Color.lightGray);

   panedPanel = new PanedPanel(1);
   grid = new MlGrid();
   // Layout stays frozen while the resource groups below are applied, and is thawed once all
   // column setup is done.
   grid.setValue("layoutFrozen", true);   //freeze

   MlResources res = new MlResources();

   res.add("cellAlignment", "ALIGNMENT_LEFT");
   res.add("headingRows", 1);
   // 8 columns - 0 by 7 only
   res.add("columns", 8);
   // Widths run in column order. The two "18p" entries size the icon columns 0 and 5 in pixels;
   // the others are in characters.
   res.add("simpleWidths", "18p 12c 7c 24c 25c 18p 12c 40c");
   res.add("hsbDisplayPolicy", "DISPLAY_ALWAYS");
   res.add("allowColumnResize", true);


   res.add("simpleHeadings", QmTopFrame.stringManager.getString("headingHistory"));
   grid.setValues(res);

   //column 0 heading
   res.add("rowType", "HEADING");
   res.add("column", colImgHost);
   res.add("cellColumnSpan", 1);
   grid.setValues(res);
   // Clearing after each setValues keeps the rowType and column keys from leaking into the next
   // group of settings.
   res.clear();

   //column 5 heading
   res.add("rowType", "HEADING");
   res.add("column", colImgLastResult);
   res.add("cellColumnSpan", 1);
   grid.setValues(res);
   res.clear();



   //set cell default as white and txt alignment left
   res.add("cellDefaults", true);
   res.add("cellBackground", "#FFFFFF");
   res.add("cellAlignment", "ALIGNMENT_LEFT");

   //no borders
   res.add("cellLeftBorderType", "BORDER_NONE");
   res.add("cellRightBorderType", "BORDER_NONE");
   res.add("cellTopBorderType", "BORDER_NONE");
   res.add("cellBottomBorderType", "BORDER_NONE");


   grid.setValues(res);
   res.clear();


   //default for column 0
   res.add("cellDefaults", true);
   res.add("column", colImgHost);
   // Marks the icon column. columnFixedSize sets this column to "IMAGE_CELL" with a fixed 18 pixel
   // width whenever it is resized.
   res.add("cellType", 1);
   res.add("cellRightBorderType", "BORDER_NONE");
   grid.setValues(res);
   res.clear();

   //default for column 5
   res.add("cellDefaults", true);
   res.add("column", colImgLastResult);
   res.add("cellType", 1);
   res.add("cellRightBorderType", "BORDER_NONE");
   grid.setValues(res);

   grid.setValue("layoutFrozen", false);     //thaw


   panedPanel.add("RELATIVE 180", grid);


   //display the history data in grid
   if (getJobHistory(this.jr, maxHistoryRec)){
      pack();
      setSize(getPreferredSize());
      setVisible(true);
   }else{
      dispose();
      mbox = new MsgBox(QmTopFrame.stringManager.getString("Job_History") +
                        QmTopFrame.stringManager.getString("msgOpenParen") +
                        QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") +
                        jr.hostID + "  " + QmTopFrame.stringManager.getString("Job_ID") +
                        QmTopFrame.stringManager.getString("msgColon") + jr.jobID +
                        QmTopFrame.stringManager.getString("msgCloseParen"),
                        1,
                        QmTopFrame.stringManager.getString("msgJobNotInDatabase"));

      mbox.setVisible(true);
   }

   if (history != null && history.size() > 0){
      JobRecord temp = (JobRecord) history.elementAt(0);
      // The log panel starts on the first history record, which is the record shown in grid row 0.
      pnlJobLog = new PnlJobLog(ctx, temp.hostID, temp.jobID, temp.stripeID);
   }
   else
      pnlJobLog = new PnlJobLog(ctx);


   panedPanel.add(pnlJobLog);
   add("Center", panedPanel);
   validate();

   addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent evt){
         close();
         // Removing the listener after close keeps a second closing event from reaching close on a
         // destroyed frame.
         removeWindowListener(this);
      }
   }
   );
}


/**
 * Close job history window
 */
public void close(){
   ((QmPanel) context).resetHistoryFrame();
   ((QmPanel) context).unregisterWindow(this);
   pnlJobLog.exit();
   destroy();
}


/**
 * Set preferred dimension for window
 */
public Dimension getPreferredSize(){
   return _defaultSize;
}


/**
 * Centers the window over the top frame when shown while registered
 */
public void setVisible(boolean visible){
   if (visible == true && ((QmPanel) context).isRegistered(this)){
      CheyUtil.centerWindow(this, ((QmPanel) context).topFrame);
   }
   super.setVisible(visible);
}

/**
 * Query database and display job history in graphic grid
 *
 * @param jr      JobRecord object instance
 */
public boolean getJobHistory(JobRecord jr, long maxHistoryRec){
   // The query gets the job record and the limit. A null or empty result returns false before any
   // rows or grid listener are added.
   history = QmJobView.server(context).getQmJobQuery().getJobHistory(jr, maxHistoryRec);

   int i;
   if (history != null && history.size() != 0){
      for (i = 0; i < history.size(); i ++){
         JobRecord records = (JobRecord) history.elementAt(i);
         // Adds the row at index i before fillStatusRow writes it, so grid row numbers match
         // positions in history.
         grid.addRows(1, i, 1);
         fillStatusRow(records, i);
      }
   }else{
      return false;
   }

   // The listener is added only when rows exist. A resize re-fixes the icon columns, and a row
   // selection loads that record's log.
   grid.addMlGridListener(new MlGridAdapter(){
      public void columnResized(MlGridEvent evt){
         columnFixedSize(evt);
      }

      public void rowSelected(MlGridEvent evt){
         jobSelected(evt.row);
      }
   }
   );
   return true;
}


public void cellImageHost(int row, MlResources res){
   res.add("column", colImgHost);
   res.add("row", row);
   res.add("cellImage", QmJobView.imgHost);
   grid.setValues(res);
}


public void cellImageLastResult(int row, String executionTime, MlResources res){
   Image img = null;
   String executionTimeLocale = null;

   // A null or empty value leaves column 5 without an icon.
   if (executionTime == null || executionTime.length() == 0){
      return;
   }
   else{
      // The converted value is compared with the localized finished and failed strings. Any other
      // text gets the incomplete icon.
      executionTimeLocale = CheyUtil.toDefaultEnc(executionTime);

      if (executionTimeLocale.equals(QmTopFrame.stringManager.getString("SS_FINISHED")))
         img = QmJobView.imgCompleted;
      else if (executionTimeLocale.equals(QmTopFrame.stringManager.getString("SS_FAILED")))
         img = QmJobView.imgFailed;
      else
         img = QmJobView.imgIncompleted;
   }

   if (img != null){
      // res still holds the host-icon keys set by cellImageHost, so it is cleared before the
      // column 5 keys are added.
      res.clear();
      res.add("column", colImgLastResult);
      res.add("row", row);
      res.add("cellImage", img);
      grid.setValues(res);
   }
}


public void drawCellImages(int row, String executionTime){
   // Both helpers share one resource object, and cellImageLastResult clears it before reuse.
   MlResources res = new MlResources();
   cellImageHost(row, res);
   cellImageLastResult(row, executionTime, res);
}


public void fillStatusRow(JobRecord jr, int row){
   if (row < 0)
      return;

   // Builds one '|'-separated string for all eight columns, leaving segments 0 and 5 empty for the
   // icons. Ignoring encoding, host "srv1", ID 7, no execution time, type "Backup", result
   // "Finished" and no comments give "|srv1|7||Backup||Finished|".
   StringBuffer sb = new StringBuffer();
   sb.append("|");
   sb.append(jr.hostID == null ? "" : jr.hostID);
   sb.append("|");
   sb.append(jr.jobID);
   sb.append("|");
   sb.append(jr.status.executionTime == null
      ? ""
      : (DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)).format(
            jr.status.executionTime));
   sb.append("|");

   sb.append(jr.jobType == null ? "" : CheyUtil.toDefaultEnc(jr.jobType, (((QmPanel) context).topFrame).enc));
   sb.append("||");


   // An active last result is shown as the unknown status text. Any other result is converted with
   // the top frame's encoding.
   sb.append(jr.status.lastResult == null
      ? ""
      : (jr.status.lastResult.equals(JobStatus.jsActive))
      ? JobStatus.jsUnknown
      : CheyUtil.toDefaultEnc(jr.status.lastResult, (((QmPanel) context).topFrame).enc)
               );

   sb.append("|");
   sb.append(jr.comments == null ? "" : CheyUtil.toDefaultEnc(jr.comments, (((QmPanel) context).topFrame).enc));

   grid.setStrings(row, sb.toString());
   // The icon is chosen from the raw last result, not from the text written to column 6.
   drawCellImages(row, jr.status.lastResult);
}


/**
 * Retrieve log information for selected job and update view
 */
public void jobSelected(int row){
   try{
      // The row index equals the history index because getJobHistory filled row i from element i.
      // Any exception while looking up the record or loading its log is discarded.
      JobRecord jr = (JobRecord) history.elementAt(row);
      pnlJobLog.viewJob(jr.hostID, jr.jobID, jr.stripeID);
   }
   catch (Exception e){;}
}


/**
 * Fix the size of image column
 */
public void columnFixedSize(MlGridEvent evt){
   int x;
   // Only the two icon columns are handled; any other resized column keeps the width the user
   // dragged it to.
   if (evt.column == colImgHost || evt.column == colImgLastResult){
      // Rectangle of the resized column's cell. Its left edge r.x is the base for measuring the
      // drag.
      Rectangle r = grid.rowColumnToXY(1, 0, 1, evt.column, false);
      if (r != null){
         MlResources res = new MlResources();
         res.clear();
         res.add("column", evt.column);
         res.add("cellType", "IMAGE_CELL");
         res.add("columnSizePolicy", "SIZE_FIXED");
         res.add("columnWidth", 18);
         res.add("cellRightBorderType", "BORDER_NONE");
         grid.setValues(res);
         try{
            x = ((MouseEvent) evt.event).getX();
            // Mouse travel past the 18 pixel icon becomes the width of the next column when it
            // exceeds 16 pixels. For example, r.x 100 and mouse x 150 give 150 - 100 - 18 = 32, so
            // column+1 becomes 32 pixels wide; mouse x 120 gives 2, and nothing changes.
            if ((x - r.x - 18) > 16){
               res.clear();
               res.add("column", evt.column + 1);
               res.add("columnSizePolicy", "SIZE_FIXED");
               res.add("columnWidth", (x - r.x - 18));
               grid.setValues(res);
            }
         }catch (Exception w){
            // A failed cast to MouseEvent is printed, and the next column keeps its width.
            w.printStackTrace();
         }
      }
   }
}

/**
 * Called from close; it releases every held object and disposes the frame. context and grid are
 * null afterwards, so the other methods that use them cannot run.
 */
public void destroy(){
   Debug.out(1073741824, getClass().getName() + "destory(): Called");
   if (context != null)
      context = null;
   if (grid != null){
      grid.removeAllMlGridListeners();
      grid.removeAll();
      grid = null;
   }

   if (mbox != null){
      mbox.dispose();
      mbox = null;
   }
   if (pnlJobLog != null){
      pnlJobLog.destroy();
      pnlJobLog = null;
   }
   if (jr != null){
      jr = null;
   }   //JobRecord
   if (history != null){
      history.removeAllElements();
      history = null;
   }   //Vector of JobRecord
   if (panedPanel != null){
      panedPanel.removeAll();
      panedPanel = null;
   }   //panedPanel
   removeAll();
   dispose();
}
}
