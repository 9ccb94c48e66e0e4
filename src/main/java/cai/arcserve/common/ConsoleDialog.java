/*
 * Keeps one shared, non-modal message console created when the class loads, owned by an invisible
 * screen-sized frame. addMsg stores each message and word-wraps it into grid rows by pixel width,
 * stamping the first row with the time. display shows the window and enables Clear when messages
 * exist. Clear empties both the message list and the grid. Close and the close box only hide the
 * window, so messages persist between showings.
 */
package cai.arcserve.common;

import PridaRix.vcomp.form.FormPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public final class ConsoleDialog
  extends Dialog
  implements ActionListener
{
  public static String getDefaultName()
    {
      return CommonString.getString("ARCserveName");
    }

  /**
   * The frame is never shown; it only acts as the dialog owner and the area the dialog is centered
   * in.
   */
  private static Frame getFullFrame()
    {
      Frame dummyF = new Frame();
      Dimension ds = dummyF.getToolkit().getScreenSize();
      dummyF.pack();
      dummyF.setBounds(0, 0, ds.width, ds.height);
      return dummyF;
    }

  // for console's printing
  MlGrid grid;
  Button btnClear;
  Button btnClose;
  FontMetrics fm;
  /**
   * Grid index for the next inserted row; it rises by one per wrapped row and returns to 0 in
   * removeAllMsg.
   */
  int row = 0;
  /**
   * The width is capped at 580 and the height fixed at 300, so a global preferred width of 800
   * gives 580 by 300. This must be declared before console, because the constructor calls
   * getPreferredSize during class initialization and would otherwise get null.
   */
  public static Dimension _preferredSize = new Dimension(Math.min(
      GlobalSetting.getPreferredSize().width, 580), 300);
  static ConsoleDialog console =
  new ConsoleDialog(getFullFrame(), getDefaultName() + " " +
		    CommonString.getString("Manager_Console"),
		    false);

  /**
   * Holds each raw message once, however many rows it wraps into; display uses its size to decide
   * whether Clear is enabled.
   */
  public Vector msgVector = new Vector();

  private ConsoleDialog(Frame owner, String title, boolean modal)
    {
      super(owner, title, modal);
      msgVector = new Vector();
      Color backgroundColor = Color.lightGray;
      setBackground(backgroundColor);

      FormPanel consolePanel = new FormPanel();
      consolePanel.setLayout(new BorderLayout(5, 5));
      Font dialogFont = GlobalSetting.getFont();
      setFont(dialogFont);

      grid = new MlGrid();

      MlResources gridcfg = new MlResources();
      grid = new MlGrid();
      grid.setValue("layoutFrozen", true);

      gridcfg.add("cellAlignment","ALIGNMENT_LEFT");
      gridcfg.add("headingRows",1);
      gridcfg.add("columns",2);
      gridcfg.add("simpleHeadings",CommonString.getString("simpleHeadings"));

      gridcfg.add("simpleWidths","23c 200c");
      gridcfg.add("allowColumnResize",true);
      grid.setValues(gridcfg);

      gridcfg.clear();

      gridcfg.add("cellDefaults",true);
      gridcfg.add("cellBackground","#FFFFFF");
      gridcfg.add("cellAlignment","ALIGNMENT_LEFT");
      gridcfg.add("cellLeftBorderType", "BORDER_NONE");
      gridcfg.add("cellRightBorderType", "BORDER_NONE");
      gridcfg.add("cellTopBorderType", "BORDER_NONE");
      gridcfg.add("cellBottomBorderType", "BORDER_NONE");
      grid.setValues(gridcfg);
      grid.setValue("layoutFrozen", false);
      gridcfg.clear();
      gridcfg.add("selectionPolicy","SELECT_NONE");
      gridcfg.add("highlightThickness",0);
      grid.setValues(gridcfg);
      consolePanel.add(BorderLayout.CENTER, grid);

      Panel bPanel = new Panel();
      bPanel.setLayout(
		       new PillarLayout(new Insets(10, 5, 10, 5))
		       );
      btnClear = new Button(CommonString.getString("Clear"));
      btnClose = new Button(CommonString.getString("Close"));
      Button[] bb = new Button[2];
      bb[0] = btnClear;
      bb[1] = btnClose;
      Panel btnPanel = CheyUtil.createButtonPanel(bb);
      btnClear.addActionListener(this);
      btnClear.setEnabled(false); // enable only if there are messages in queue.
      btnClose.addActionListener(this);
      bPanel.add(btnPanel);
      consolePanel.add(BorderLayout.SOUTH, bPanel);

      add(BorderLayout.CENTER, consolePanel);
      Vector cPanelV = new Vector();
      cPanelV.addElement(btnClear);
      cPanelV.addElement(btnClose);
      consolePanel.setTabSequence(cPanelV);
      pack();
      setSize(getPreferredSize()); // set to fixed size
      CheyUtil.centerWindow(this, owner);
      btnClear.requestFocus();

      // prepare for font metrics computing.
      fm = getFontMetrics(dialogFont);

      addWindowListener(
			new WindowAdapter()
			{
			  public void windowClosing(WindowEvent e)
			    {
			      // hide only, the shared console is reused
			      console.setVisible(false);
			    }
			}
			);
    }

  public Dimension getPreferredSize()
    {
      return _preferredSize;
    }

  public static void addMsg(String s)
    {
      // Every message goes to the single shared instance. Both add and removeAllMsg are
      // synchronized on it, so clearing and appending do not interleave.
      console.add(s);
    }

  private synchronized void add(String str)
    {
      // Exceptions raised in here are discarded, so addMsg never reports a failure to its caller.
      try
	{
	  msgVector.addElement(str);

	  grid.setValue("layoutFrozen", true);
	  // wrap the message into grid rows of limited pixel width
	      StringTokenizer st = new StringTokenizer(str);
	      int count = 0;
	      StringBuffer sb = new StringBuffer();
	      boolean first = true; //true: new line, print 'Time' on first line
	      while (st.hasMoreTokens())
		{
		  String next = st.nextToken();
		  sb.append(next).append(" ");
		  count = fm.stringWidth(sb.toString());
		  // A row is written once the chunk, trailing space included, reaches 420 pixels, so the
		  // word crossing the limit stays on that row. For example, a message measuring 300 pixels
		  // never triggers this and goes out whole in the trailing step.
		  if (count < 420)
		    continue;
                  grid.addRows(1, row, 1);
	         grid.setStrings(row++,
                                  (first ? DateFormat.getDateTimeInstance(
				    DateFormat.SHORT, DateFormat.MEDIUM).format(
				    Calendar.getInstance().getTime()) : "")
				  + "|" + sb.toString());

		  sb = new StringBuffer();
		  first = false;
		}

	      // Leftover words below the limit form the last row. It carries the time only when no
	      // earlier row was written, meaning the whole message fit on one row.
	      if (sb.length() > 0)
		{
                  btnClear.setEnabled(true);
                  grid.addRows(1, row, 1);
                  DateFormat.getDateTimeInstance(
				    DateFormat.SHORT, DateFormat.MEDIUM).format(
				    Calendar.getInstance().getTime());
		  grid.setStrings(row++,
                                  (first ? CheyUtil.formatTime(Calendar.getInstance()) : "")
				  + "|" + sb.toString());
		}

	  grid.setValue("layoutFrozen", false);
	}
      catch (Exception ex)
	{
	}
    }

  public static void display()
    {
      // show runs only when the window is not already on screen. The Clear check below runs either
      // way, re-enabling Clear when earlier messages remain.
      if(console.isShowing() == false)
      {
        console.validate();
        console.show();
      }

      int v = console.msgVector.size();

      if (v > 0)
	{
	  console.btnClear.setEnabled(true);
	}

    }

  public synchronized void removeAllMsg()
    {
    try
   	{
   	  this.msgVector.removeAllElements();
   	  this.grid.deleteAllRows();
   	  // Resetting row makes the next message insert at the top of the emptied grid.
   	  row = 0;
   	}
    catch(Exception ex)
   	{
   	}
    }

  public void actionPerformed(ActionEvent ev)
    {
      Object obj = ev.getSource();
      if (obj == btnClear)
	{
	  removeAllMsg();
	  btnClear.setEnabled(false);
	}
      else if (obj == btnClose)
	{
	  setVisible(false);
	}
    }
}
