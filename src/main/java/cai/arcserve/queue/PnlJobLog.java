/*
 * Shows a job's log as a grid with one row per message: a time cell, a message cell spanning most
 * columns, and a status label below. viewJob stores the host, job and stripe ids and queues this
 * Runnable on the panel's own RequestScheduler. run then detaches from the previous
 * LogObservatory, empties the grid and subscribes to the observatory for the new ids. That
 * observatory's update calls append only the messages beyond those already shown. A second path,
 * the CallBack run(String, Object), pages messages through the CBQuery set by setLogQuery and
 * reschedules itself while more messages remain.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.CallBack;
import cai.comm.CallBackRescheduler;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class PnlJobLog extends Panel implements CallBack, Runnable {

	Object context;

	MlGrid grid;
	/**
	 * Next grid row to fill and count of messages shown; it tracks msgList.size() because addMsg
	 * advances both and clearMsg resets both.
	 */
	int row = 0;

	Vector msgList = new Vector();

	CBQuery logQuery;

	Integer logQueryHandle;

	ASLOG aslog;

	SessionComm sc;

	/**
	 * File reference taken from the first element of each callback argument and sent back in the
	 * query.
	 */
	Integer fref;

	ThreeDLabel statusLabel;

	boolean showTime;

	String hostID = "";

	int jobID = 0;

	int stripeID = 0;

	/**
	 * Set when a callback finds no new messages; the next callback with a nonzero total then
	 * clears the grid and reloads all total messages.
	 */
	boolean obsolete = false;

	CallBackRescheduler rescheduler;

	/**
	 * Observatory currently subscribed to; null until run completes and after cleanup, and update
	 * ignores notifications from any other instance.
	 */
	LogObservatory log;

	RequestScheduler logScheduler;

	Thread t;

	public PnlJobLog(Object context) {
		this(context, "", 0, 0);
	}

	public PnlJobLog(Object context, String hostID, int jobID, int stripeID) {
		this(context, hostID, jobID, stripeID, true);
	}

	public PnlJobLog(Object context, String hostID, int jobID, int stripeID,
			boolean withTime) {
		init(context, hostID, jobID, stripeID, withTime);
	}

	protected void init(Object c, String h, int jid, int sid, boolean b) {
		context = c;
		showTime = b;

		setBackground(Color.lightGray);
		setLayout(new BorderLayout());

		MlResources resources = new MlResources();
		grid = new MlGrid();
		// Layout stays frozen and the panel stays hidden until the grid is fully configured and
		// added below.
		grid.setValue("layoutFrozen", true);
		setVisible(false);

		resources.add("font", new java.awt.Font("Monospaced", 0, 12)); // Courier
																		// easy
																		// to
																		// align
		resources.add("cellAlignment", "ALIGNMENT_LEFT");

		resources.add("headingRows", 1); // define column headers

		// Column 0 holds the time and columns 1 to 20 the message, matched by the 21 width entries
		// below.
		resources.add("columns", 21); // number of columns

		String cWidths = "";
		String cHeading = "";
		if (showTime) {
			// display time column

			cWidths = "23c 50c 50c 50c 50c 50c 50c 50c 50c 50c "
					+ "50c 50c 50c 50c 50c 50c 50c 50c 50c 50c 50c";
			cHeading = QmTopFrame.stringManager.getString("headingLog");

			// allow log column to be resize!!!
			resources.add("allowColumnResize", true);
		} else
		// activity log doesn't need time column
		{
			// A width of 0 hides the time column while keeping the same 21-column layout as the
			// timed log.
			cWidths = "0c 50c 50c 50c 50c 50c 50c 50c 50c 50c "
					+ "50c 50c 50c 50c 50c 50c 50c 50c 50c 50c 50c";
			cHeading = QmTopFrame.stringManager.getString("headingActivityLog");
		}

		resources.add("simpleWidths", cWidths); // column widths: char/pixel
		resources.add("simpleHeadings", cHeading);

		// vertical scroll bar always have
		resources.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");

		grid.setValues(resources);

		resources.clear();
		resources.add("cellDefaults", true);
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		grid.setValues(resources);

		resources.clear();

		// make sure no row has any highlight if someone accidentally clicked on
		// it.
		resources.add("selectionPolicy", "SELECT_NONE");
		resources.add("highlightThickness", 0);

		grid.setValues(resources);

		resources.clear();
		resources.add("rowType", "HEADING");
		resources.add("column", 1);
		// The heading cell in column 1 spans the 20 remaining columns.
		resources.add("cellColumnSpan", 20);
		grid.setValues(resources);

		add("Center", grid);

		setVisible(true);
		grid.setValue("layoutFrozen", false);

		add("South", statusLabel = new ThreeDLabel(
				QmTopFrame.stringManager.getString("Ready"), Label.LEFT));

		// Each log panel runs its own scheduler, which exit and destroy shut down.
		logScheduler = new RequestScheduler();
		logScheduler.start();

		// A nonzero job id starts loading at once; 0 leaves the grid empty.
		if (jid != 0)
			viewJob(h, jid, sid);
	}

	@Override
	public Dimension getPreferredSize() {
		// Without the time column, the panel asks for a fixed 400 by 80 size.
		return showTime ? super.getPreferredSize() : new Dimension(400, 80);
	}

	/**
	 * Appends one grid row. Row N gets the formatted time in column 0 and the trimmed message,
	 * converted with the top frame's encoding, spanning 19 columns from column 1. Then msgList
	 * grows and row advances.
	 */
	private void addMsg(LogMessageCB_BUF msg) {
		setStatus(QmTopFrame.stringManager.getString("Adding_Message")
				+ QmTopFrame.stringManager.getString("msgDotDotDot"));

		// add one grid row per message
		grid.addRows(1, row, 1);

		MlResources resources = new MlResources();
		resources.add("row", row);
		resources.add("column", 0);

		resources.add("cellString", DateFormat.getDateTimeInstance(
				DateFormat.SHORT, DateFormat.MEDIUM).format(
				msg._message_time));
		resources.add("cellBackground", "#FFFFFF");
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		resources.add("cellLeftBorderType", "BORDER_NONE");
		resources.add("cellRightBorderType", "BORDER_NONE");
		resources.add("cellTopBorderType", "BORDER_NONE");
		resources.add("cellBottomBorderType", "BORDER_NONE");

		grid.setValues(resources);

		resources.clear();
		resources.add("cellColumnSpan", 19);
		resources.add("row", row);
		resources.add("column", 1);
		resources.add("cellString", CheyUtil.toDefaultEnc(msg._message.trim(),
				((QmPanel) context).topFrame.enc));
		resources.add("cellBackground", "#FFFFFF");
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		resources.add("cellLeftBorderType", "BORDER_NONE");
		resources.add("cellRightBorderType", "BORDER_NONE");
		resources.add("cellTopBorderType", "BORDER_NONE");
		resources.add("cellBottomBorderType", "BORDER_NONE");

		grid.setValues(resources);

		msgList.addElement(msg);
		row++;
	}

	/**
	 * Resets the grid, row and msgList together, so the next addMsg starts at row 0 and update's
	 * index arithmetic stays aligned.
	 */
	public void clearMsg() {
		grid.deleteAllRows();
		row = 0;
		msgList.setSize(0);
	}

	/**
	 * Returns early while subscribed to the same host, job and stripe, so reselecting a job does
	 * not reload its log; any change, such as stripe 0 to 1, queues a new run.
	 */
	public void viewJob(String hostID, int jid, int sid) {
		if (log != null && this.hostID.equals(hostID) && this.jobID == jid
				&& this.stripeID == sid)
			return;

		this.hostID = hostID;
		this.jobID = jid;
		this.stripeID = sid;

		t = new Thread(this);
		logScheduler.addRequest(t);
	}

	public final boolean isConnected() {
		if (log == null)
			return false;
		return log.isConnected();
	}

	public void setSession(SessionComm sc) {
		this.sc = sc;
	}

	public void setLogger(ASLOG l) {
		this.aslog = l;
	}

	public void setLogQuery(CBQuery q) {
		this.logQuery = q;
	}

	public void setLogQueryHandle(Integer h) {
		this.logQueryHandle = h;
	}

	/**
	 * Runs on the scheduler. It detaches the old observatory before clearing, so a late update
	 * from it cannot add rows to the new job's grid, and only then subscribes to the observatory
	 * for the current ids.
	 */
	public void run() {
		cleanup();
		clearMsg();

		log = LogObservatory.getLogObservatory(context, hostID, jobID, stripeID);
		log.addObserver(this);
	}

	public void run(String functionName, Object arg) {
		boolean endquery = false;

		if (logQuery == null) {
			Debug.out(1048576, "Logger query not set in Job Log Panel");
			return;
		}

		// arg is a Vector whose first two elements are the file reference and the total message
		// count.
		Enumeration maplist = ((Vector) arg).elements();

		fref = (Integer) maplist.nextElement();
		int total = ((Integer) maplist.nextElement()).intValue();
		int newmsg;
		Vector params = new Vector();

		// first time and query result is not ready, return...
		if (total == 0) {
			newmsg = 0;
		} else {
			if (obsolete) {
				obsolete = false;
				clearMsg();
				newmsg = total;
			} else {
				newmsg = total - row;
			}
		}

		// no new msg, return, will check at next
		if (newmsg == 0) {
			// A zero count marks the list obsolete, so the next nonzero total rebuilds the grid
			// instead of appending.
			obsolete = true;
			return;
		}

		PairIntInt postype;
		PairIntInt number;

		if (newmsg > 0) {
			postype = new PairIntInt(new Integer(10),
					new Integer(row));
			number = new PairIntInt(new Integer(8),
					new Integer(newmsg));
		} else {
			// read the whole msg list again
			postype = new PairIntInt(new Integer(10),
					new Integer(0));
			number = new PairIntInt(new Integer(8),
					new Integer(total));
		}
		PairIntInt fileref = new PairIntInt(new Integer(9),
				fref);

		params.addElement(postype);
		params.addElement(number);
		params.addElement(fileref);

		PVector result = new PVector();

		setStatus(QmTopFrame.stringManager.getString("Submit_query")
				+ QmTopFrame.stringManager.getString("msgDotDotDot"));

		try {
			try {
				logQuery.Command(new Integer(4), params,
						result);
			} catch (ExdrBusyException ebe) {
				ebe.printStackTrace();
			}

			// about to reload entire message array
			if (newmsg < 0)
				clearMsg();

			if (result.value != null) {
				// check if the last one to end the session
				Enumeration msglist = result.value.elements();
				// The result starts with a log handle and a type code; type 5 sets endquery, which
				// later clamps total to the rows shown so no reschedule follows.
				if (msglist.hasMoreElements())
					msglist.nextElement(); // a PairIntInt LOG_HANDLE

				if (msglist.hasMoreElements()) {
					int type = ((Integer) msglist.nextElement()).intValue();

					if (type == 5)
						endquery = true;
				}

				while (msglist.hasMoreElements()) {
					Object obj = msglist.nextElement();

					if (obj instanceof LogMessageCB_BUF) {
						addMsg((LogMessageCB_BUF) obj);
					}
				}

				// Scrolls to row so the newest messages come into view.
				MlResources resources = new MlResources();
				resources.add("scrollRow", row);
				grid.setValues(resources);
				grid.validate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (endquery)
			total = row;

		// While rows shown are fewer than total, a CallBackRescheduler on the job query's
		// ccBackground is started with 1000L, so polling repeats until total equals row.
		if (total > row) {
			rescheduler = new CallBackRescheduler(QmJobView.server(
					context).getQmJobQuery().ccBackground, 1000L);
			rescheduler.start();
		}

		setStatus(QmTopFrame.stringManager.getString("msgTotalMessages")
				+ total);
	}

	/**
	 * Synchronized with cleanup, so a notification cannot interleave with detaching. When the
	 * local list is longer than the observatory's, the grid is rebuilt; otherwise only the entries
	 * from msgList.size() onward are appended. For example, 12 shown and 15 in the observatory
	 * adds entries 12 to 14.
	 */
	public synchronized void update(LogObservatory log, String status) {
		if (this.log != log)
			return;

		// Both lists are empty, so there is nothing to add or clear.
		if (log.msgList.size() == 0 && log.msgList.size() == msgList.size())
			return;

		try {
			if (msgList.size() > log.msgList.size())
				clearMsg();

			for (int i = msgList.size(); i < log.msgList.size(); i++) {
				addMsg((LogMessageCB_BUF) log.msgList.elementAt(i));
			}

			MlResources resources = new MlResources();
			resources.add("scrollRow", row);
			grid.setValues(resources);
			grid.validate();

			if (status != null)
				setStatus(status);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setStatus(String status) {
		if (statusLabel != null) {
			statusLabel.setText(status);
		}
	}

	/**
	 * Detaches and shuts down the scheduler but keeps the grid, unlike destroy.
	 */
	public void exit() {
		cleanup();
		logScheduler.exit();
	}

	public synchronized void cleanup() {
		if (log != null) {
			log.removeObserver(this);
			log = null;
		}
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName()
				+ "destory(): Called");

		if (context != null)
			context = null;
		if (grid != null) {
			grid.removeAll();
			grid = null;
		}
		if (msgList != null) {
			msgList.removeAllElements();
			msgList = null;
		}
		if (logQuery != null) {
			logQuery = null;
		}
		if (logQueryHandle != null) {
			logQueryHandle = null;
		}
		if (aslog != null) {
			aslog = null;
		}
		if (sc != null) {
			sc = null;
		}
		if (fref != null) {
			fref = null;
		}
		if (statusLabel != null) {
			statusLabel = null;
		}
		if (hostID != null) {
			hostID = null;
		}
		if (rescheduler != null) {
			rescheduler = null;
		}

		// garbageCollect runs while this panel is still an observer of log, which is removed and
		// destroyed only afterwards.
		LogObservatory.garbageCollect();

		if (log != null) {
			log.removeObserver(this);
			log.destroy();
			log = null;
		}
		if (logScheduler != null) {
			logScheduler.destroy();
			logScheduler = null;
		}
		if (t != null) {
			t = null;
		}

		removeAll();
	}
}
