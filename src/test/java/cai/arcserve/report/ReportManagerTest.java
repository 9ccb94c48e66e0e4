/*
 * Drives the Report Manager end to end: before each case an applet logs on to a BackendServer that
 * serves the seed logs under stubs/data, and an RPFrame is opened whose BackEndManager the cases
 * then call. Setup builds proxy AppletStub and AppletContext objects, so the applet gets its host,
 * port and base URL, and any document the frame asks the browser to show is recorded in shown. The
 * helpers view and report start a load and poll until it finishes. count re-reads the seed files,
 * so assertions can compare what the panels show with what the files hold.
 */
package cai.arcserve.report;

import static cai.arcserve.login.Portal.waitFor;
import cai.arcserve.login.Portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.login.SharedApplet;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.SString;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.BackendServer;
import standin.ReportArea;

/** The Report Manager's jobs, run through its own classes against the backend stand-in. */
public class ReportManagerTest {
	/**
	 * Directory of seed log files; the server is given it as its log area, and count reads the
	 * same files.
	 */
	static final File LOGS = new File("stubs/data/logs");
	/**
	 * URLs passed to AppletContext.showDocument, in call order; the send cases expect exactly one.
	 */
	final List<URL> shown = new ArrayList<>();
	int port;
	RPFrame frame;
	BackEndManager bem;

	/**
	 * The order matters: the applet must be initialised and have a domain name before the login
	 * info arrives, and the default host must be set before RPFrame is built from the applet.
	 */
	@Before
	public void logOn() throws Exception {
		// Set before BackendServer is built; the HTTP port in use is read back afterwards from its
		// ReportArea rather than taken from this value.
		System.setProperty("standin.http", "0");
		BackendServer server = new BackendServer(new File("stubs/data"), LOGS).install();
		port = Portal.serve(server);
		URL base = new URL("http://localhost:" + server.area(ReportArea.class).httpPort + "/");
		// Every AppletContext method returns null except that showDocument also records its URL,
		// so browser output can be checked without a browser.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(null, new Class[] {AppletContext.class}, (p, m, a) -> {
			if (m.getName().equals("showDocument"))
				shown.add((URL) a[0]);
			return null;
		});
		SharedApplet sa = new SharedApplet();
		// getParameter answers host, port and any name ending in "help index", and returns null
		// for all other names; getAppletContext and isActive are answered, and every other stub
		// method, such as the document or code base, gets the server's base URL.
		sa.setStub((AppletStub) Proxy.newProxyInstance(null, new Class[] {AppletStub.class}, (p, m, a) ->
				m.getName().equals("getParameter") ? (a[0].equals("host") ? "localhost" : a[0].equals("port") ? "" + port
						: ((String) a[0]).endsWith("help index") ? "help-index.txt" : null)
				: m.getName().equals("getAppletContext") ? context : m.getName().equals("isActive") ? true : base));
		Thread.sleep(300);
		sa.init();
		// Login info is sent only once init has produced a domain name; waitFor polls until then.
		waitFor(() -> sa.getDomainName() != null);
		Thread.sleep(300);
		sa.objectReceived(new ObjectEvent(sa, 1, new Vector<Object>(Arrays.asList(SharedApplet.SET_LOGIN_INFO, "caroot", "rootpw",
				Locale.getDefault()))));
		sa.objectReceived(new ObjectEvent(sa, 1, new Vector<Object>(Arrays.asList(SharedApplet.SET_DEFAULT_HOST, "localhost"))));
		frame = new RPFrame(sa);
		frame.pack();
		frame.setVisible(true);
		bem = frame.backEndManager;
	}

	@After
	public void close() {
		frame.exitRPFrame();
	}


	/** The seed lines of a log that pass the filter (fields: time, job, session, severity, type, text). */
	static long count(String log, java.util.function.Predicate<String[]> filter) throws Exception {
		return Files.readAllLines(new File(LOGS, log).toPath()).stream().filter(l -> !l.startsWith("#"))
				.map(l -> l.split(" \\| ")).filter(filter).count();
	}

	/**
	 * activeDataChange must come before view so the manager loads this LogData; the wait ends only
	 * when the data is no longer on its first load and the log tree is enabled again, i.e. when
	 * loading is finished.
	 */
	LogData view(int type, String file) throws Exception {
		LogData d = new LogData(type, file, true, bem);
		bem.activeDataChange(d);
		bem.view(d);
		waitFor(() -> !d.firstTime && bem.panedPanel.treeP.isEnabled());
		return d;
	}

	String path(String log) throws Exception {
		return new File(LOGS, log).getCanonicalPath();
	}

	@Test
	public void logTreeListsTheUserAndRotationLogs() throws Exception {
		// Browsing returns canonical paths, so expected values go through path() to match symlinks
		// and relative parts.
		assertEquals(Arrays.asList(path("cas_user_logs/caroot.log"), path("cas_user_logs/operator.log")),
				bem.browseLog(new LogData(6, "user", false, bem)));
		assertEquals(Arrays.asList(path("JOB0001.dly"), path("JOB0002.dly"), path("JOB0003.ful")),
				bem.browseLog(new LogData(11, "dly", false, bem)));
	}

	@Test
	public void viewTheActivityLogPageByPage() throws Exception {
		view(4, CommonStrConst.PRODUCT_LOG);
		// The page label is "current/total" with 200 messages a page; for 450 messages it reads
		// "1/3".
		waitFor(() -> bem.logPanel.thePageTF.getText().equals("1/" + (bem.logPanel.totalMsgs / 200 + 1)));
		int all = bem.logPanel.totalMsgs;
		// At least as many as the seed file holds, since the server may add entries of its own.
		assertTrue(all >= count("activity.log", f -> true));
		assertEquals(200, bem.logPanel.theLogCanvas.msgList.size());
		bem.logPanel.actionPerformed(new ActionEvent(bem.logPanel.theLastButton, 0, ""));
		// After Last the canvas holds the remainder: 450 messages leave 450 % 200 = 50 on the last
		// page.
		assertEquals(all % 200, bem.logPanel.theLogCanvas.msgList.size());
	}

	@Test
	public void filterByJobAndByTime() throws Exception {
		// Options go in before view, because the filter is applied when the log is loaded.
		bem.options.put("choice", 4);
		bem.options.put("startJobID", 3);
		view(4, CommonStrConst.PRODUCT_LOG);
		assertEquals(count("activity.log", f -> f[1].equals("3")), bem.logPanel.totalMsgs);
		for (Object m : bem.logPanel.theLogCanvas.msgList)
			assertEquals(3, ((LogMessageCB_BUF) m)._job_id.intValue());
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		bem.options.put("choice", 3);
		// Times are seconds since the epoch, cast to int, in the default time zone of the
		// SimpleDateFormat.
		bem.options.put("startTime", (int) (f.parse("2024-06-03 00:00:00").getTime() / 1000));
		bem.options.put("endTime", (int) (f.parse("2024-06-05 00:00:00").getTime() / 1000));
		view(4, CommonStrConst.PRODUCT_LOG);
		// The seed times compare as text, so a string comparison on the first field matches the
		// same window as the query.
		assertEquals(count("activity.log", x -> x[0].compareTo("2024-06-03") > 0 && x[0].compareTo("2024-06-05") < 0),
				bem.logPanel.totalMsgs);
	}

	@Test
	public void deleteALog() throws Exception {
		LogData d = new LogData(11, path("JOB0001.dly"), true, bem);
		// A zero result means deleted; the rotation listing must then lack the file.
		assertEquals(0, bem.deleteLog(d).intValue());
		assertEquals(Arrays.asList(path("JOB0002.dly"), path("JOB0003.ful")), bem.browseLog(new LogData(11, "dly", false, bem)));
	}

	@Test
	public void clearALogInUseNeedsForce() throws Exception {
		// the Job Status Manager's job log keeps the activity log open through another connection
		ASLOG other = new ASLOG(bem.logSessComm);
		other.constructor("localhost", "admin", new SString("adminpw"));
		CBQuery q = new CBQuery(bem.logSessComm);
		q.constructor(other.getLogConn());
		assertTrue(q.Command(2, new Vector<Object>(Arrays.asList(new PairIntChar(0, CommonStrConst.PRODUCT_LOG),
				new PairIntInt(1, 3), new PairIntInt(7, 1)))) > 0);
		LogData d = new LogData(4, CommonStrConst.PRODUCT_LOG, true, bem);
		// Without force the clear returns 6 while the other query is open; with force it returns 0
		// and the reloaded log is empty.
		assertEquals(6, bem.clearLog(d, 0));
		assertEquals(0, bem.clearLog(d, 1));
		view(4, CommonStrConst.PRODUCT_LOG);
		assertEquals(0, bem.logPanel.totalMsgs);
	}

	@Test
	public void purgeEntriesOlderThanADate() throws Exception {
		view(4, CommonStrConst.PRODUCT_LOG);
		PurgeDialog d = new PurgeDialog(frame, "", false, bem);
		// Whole days between now and the cutoff date (86,400,000 ms a day, truncated), so a purge
		// of entries older than that many days removes everything before the cutoff.
		long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-01").getTime()) / 86400000;
		d.theOlderNS.setText("" + days);
		d.purgePartial();
		// The time window starts at 0 and ends after every seed entry, so the count is all entries
		// left after the purge.
		bem.options.put("choice", 3);
		bem.options.put("startTime", 0);
		bem.options.put("endTime", (int) (new SimpleDateFormat("yyyy-MM-dd").parse("2025-01-01").getTime() / 1000));
		view(4, CommonStrConst.PRODUCT_LOG);
		assertEquals(count("activity.log", f -> f[0].compareTo("2024-01-01") > 0), bem.logPanel.totalMsgs);
	}

	@Test
	public void autoPruneOptionsAreKept() throws Exception {
		AutoPruneDialog d = new AutoPruneDialog(frame, "", false, bem);
		d.autoPruneCBPanel.getCheckbox().setState(true);
		d.pruneOlderCB.setState(true);
		d.pruneDaysNS.setText("2");
		d.pruneOlderType.select(1);
		// setAutoPruneSetting returns 0 on success; a new dialog then reads the settings back from
		// the server.
		assertEquals(0, d.setAutoPruneSetting());
		d = new AutoPruneDialog(frame, "", false, bem);
		assertTrue(d.pruneOlderCB.getState());
		assertEquals("2", d.pruneDaysNS.getText());
		// Item index 1 of the unit choice is expected to read back as the localized "weeks".
		assertEquals(RPStringSet.getString("weeks"), d.pruneOlderType.getSelectedItem());
	}

	@Test
	public void autoPruneOptionsOpenWhenTheLoggerIsLost() throws Exception {
		// Closing the logger client session makes the dialog's load fail and show a message box.
		bem.logClientComm.closeSessionXDR("logclnt");
		List<Window> told = new ArrayList<>();
		// The dialog constructor blocks while its message box is up, so a helper thread polls
		// every 100 ms, up to 300 times (about 30 s), collects any showing MsgBox and disposes it
		// to let the constructor return.
		Thread ok = new Thread(() -> {
			for (int i = 0; i < 300 && told.isEmpty(); i++) {
				Arrays.stream(Window.getWindows()).filter(w -> w instanceof MsgBox && w.isShowing()).forEach(told::add);
				try { Thread.sleep(100); } catch (InterruptedException e) { }
			}
			told.forEach(Window::dispose);
		});
		ok.start();
		AutoPruneDialog d = new AutoPruneDialog(frame, "", false, bem);
		// join makes the thread's additions to told visible here.
		ok.join();
		assertEquals(1, told.size());
		assertFalse(d.autoPruneCBPanel.getState());
	}

	/**
	 * Same start sequence as view, but a report is finished when its done flag is set.
	 */
	RPData report(RPData r) throws Exception {
		bem.activeDataChange(r);
		bem.view(r);
		waitFor(() -> r.done);
		return r;
	}

	@Test
	public void jobReportIsMadeAndPaged() throws Exception {
		report(new RPData(7, "report.job", true, "", bem));
		assertTrue(bem.rptPanel.totalMsgs > 8);
		assertTrue(((String) bem.rptPanel.canvas.msgList.get(0)).startsWith("Job Records Report"));
	}

	@Test
	public void cancelAReportWhileItIsMade() throws Exception {
		RPData r = new RPData(7, "report.job", true, "", bem);
		bem.activeDataChange(r);
		bem.view(r);
		// Gives the report time to start being built before the cancel request.
		Thread.sleep(200);
		r.requestCancelReport();
		waitFor(() -> r.done);
		assertTrue(bem.rptPanel.canvas.cancel);
		assertEquals(0, bem.rptPanel.totalMsgs);
	}

	@Test
	public void sessionDetailReportListsTheFiles() throws Exception {
		Vector tapes = bem.browseRPT(new RPData(8, "report.sessdet", false, "", bem));
		assertEquals(6, tapes.size());
		report((RPData) bem.browseRPT((RPData) tapes.get(0)).get(0));
		assertTrue(bem.rptPanel.canvas.msgList.stream().anyMatch(l -> ((String) l).contains("budget.xls")));
	}

	@Test
	public void printTheLogPageByPage() throws Exception {
		view(4, CommonStrConst.PRODUCT_LOG);
		ReportPrinter p = new ReportPrinter(bem.logPanel, frame.pageFormat);
		BufferedImage page = new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, p.print(page.getGraphics(), frame.pageFormat, 0));
		// A page index far past the log's length must report that no page exists.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(page.getGraphics(), frame.pageFormat, 1000));
	}

	@Test
	public void sendAReportToTheBrowser() throws Exception {
		report(new RPData(7, "report.job", true, "", bem));
		// Send writes the view as HTML under /tmp/ on the server's HTTP area and asks the browser
		// to show it; the proxy context records the URL.
		frame.actionPerformed(new ActionEvent(frame.sendItem, 0, ""));
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).getPath().endsWith("/tmp/" + bem.rptHtml));
		String page = new String(shown.get(0).openStream().readAllBytes(), "ISO-8859-1");
		assertTrue(page.contains("Job Records Report"));
	}

	@Test
	public void sendALogToTheBrowser() throws Exception {
		view(2, CommonStrConst.TAPE_COPY_LOG);
		frame.actionPerformed(new ActionEvent(frame.sendItem, 0, ""));
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).getPath().endsWith("/tmp/" + bem.logHtml));
		String page = new String(shown.get(0).openStream().readAllBytes(), "ISO-8859-1");
		// Splitting on "<tr>" gives one piece more than there are rows, e.g. 3 rows give 4 pieces,
		// so this compares row count with seed line count.
		assertEquals(count("tapecopy.log", f -> true), page.split("<tr>").length - 1);
		assertTrue(page.contains("Tape copy done: 1 session copied."));
	}

	@Test
	public void doubleClickOnAnErrorRowFindsItsOwnHelp() throws Exception {
		view(4, CommonStrConst.PRODUCT_LOG);
		LogCanvas c = bem.logPanel.theLogCanvas;
		int row = 0;
		while (!((LogMessageCB_BUF) c.msgList.get(row))._message.startsWith("E6300"))
			row++;
		// the key that a double-click in the middle of that row looks up
		assertEquals("6300", c.errorTable.get((row * c.charHeight + c.charHeight / 2 - c.originY) / c.charHeight + "-1"));
	}

	@Test
	public void nextPageAfterTheLoggerSessionIsLostKeepsThePage() throws Exception {
		view(4, CommonStrConst.PRODUCT_LOG);
		// The session is closed after the first page is shown, so Next must get its page over a
		// new session without losing the view.
		bem.logClientComm.closeSessionXDR("logclnt");
		bem.logPanel.actionPerformed(new ActionEvent(bem.logPanel.theNextButton, 0, ""));
		assertEquals(200, bem.logPanel.theLogCanvas.msgList.size());
	}
}
