/*
 * Shows a job summary as read-only monospaced text. viewJob stores the host and job id and queues
 * this Runnable on the panel's own RequestScheduler. run fetches the summary through the shared
 * job query and displays it, re-decoding it as UTF-8 first when the language encoding is CJK or
 * UTF-8.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.UnsupportedEncodingException;

public class PnlJobView extends Panel implements Runnable {
	public static final int VIEW = 2;

	public static final int LOG = 1;

	Object context;

	TextArea ta;

	Thread t;

	String hostID;

	int jobID;

	RequestScheduler scheduler;

	public PnlJobView(Object c) {
		this(c, "", 0);
	}

	public PnlJobView(Object c, String h, int jid) {
		init(c, h, jid);
	}

	protected void init(Object c, String h, int jid) {
		context = c;

		setBackground(Color.lightGray);

		ta = new TextArea(100, 40);
		ta.setFont(new java.awt.Font("Monospaced", 0, 12)); // Courier easy to
															// align
		ta.setEditable(false);
		ta.setBackground(Color.white);
		setLayout(new BorderLayout());
		add("Center", ta);

		scheduler = new RequestScheduler();
		scheduler.start();

		// A job id of 0 leaves the text area empty.
		if (jid != 0)
			viewJob(h, jid);
	}

	public void viewJob(String h, int jid) {
		hostID = h;
		jobID = jid;

		t = new Thread(this);
		scheduler.addRequest(t);
	}

	public void clear() {
		ta.setText(QmTopFrame.stringManager.getString("Job_Summary_Not_Available"));
	}

	public void exit() {
		scheduler.exit();
	}

	public void run() {
		String msg = QmJobView.server(
				context).getQmJobQuery().getJobSummary(hostID, jobID);

		try {
			// The ISO-8859-1 round trip turns each char back into one byte, so a summary whose
			// chars carry raw UTF-8 bytes decodes correctly; if decoding throws, the
			// default-encoding conversion is used instead.
			byte[] b = msg.getBytes("8859_1");
			if (CheyUtil.isCJKEncoding() || "UTF-8".equalsIgnoreCase(CheyUtil.getLangEncoding())) 
            {
			    try
			    {
			        msg = CheyUtil.doDecode( b, "UTF-8" );
			    }
			    catch (Exception e)
			    {
			        msg = CheyUtil.toDefaultEncNoTrim(msg);
			    }
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		ta.setText(msg);
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName()
				+ "destory(): Called");

		if (context != null)
			context = null;
		if (ta != null)
			ta = null;
		if (t != null)
			t = null;
		if (hostID != null)
			hostID = null;
		// Shuts down the scheduler; ta is already null here, so no queued run may execute after
		// destroy.
		if (scheduler != null) {
			scheduler.destroy();
			scheduler = null;
		}
		removeAll();
	}

}
