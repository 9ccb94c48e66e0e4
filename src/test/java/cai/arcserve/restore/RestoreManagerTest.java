/*
 * Drives the Restore Manager through its panels and dialogs: before each case an applet logs on to
 * a BackendServer over a fresh temporary file area, and a RestoreManagerTopFrame is opened whose
 * RestoreData rd all cases share. The tree helpers find rows by object name and expand paths row
 * by row; view switches the source view by firing the Choice's listeners; construct turns whatever
 * is ticked into a restore job with fixed group and destination settings, and tapes reduces that
 * job to "tape:session" strings for comparison. Cases then check the built jobs, the queue, the
 * finder, version history and the database option panels.
 */
package cai.arcserve.restore;

import static cai.arcserve.login.Portal.waitFor;
import cai.arcserve.login.Portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.login.SharedApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fennelix.mct.MlGrid;
import fennelix.mct.MlTree;
import standin.BackendServer;

/** The Restore Manager's jobs, run through its own classes against the backend stand-in. */
public class RestoreManagerTest {
	RestoreManagerTopFrame frame;
	RestoreData rd;

	@Before
	public void open() throws Exception {
		System.setProperty("standin.http", "0");
		// Each case gets an empty temporary directory holding only a docs folder, so files written
		// by one case never reach another.
		File files = Files.createTempDirectory("restore").toFile();
		new File(files, "docs").mkdir();
		BackendServer server = new BackendServer(new File("stubs/data"), files).install();
		int port = Portal.serve(server);
		// No browser output is checked here, so every context method returns null.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(null, new Class[] {AppletContext.class}, (p, m, a) -> null);
		SharedApplet sa = new SharedApplet();
		// Host, port and the help index name are answered and other parameters get null; every
		// stub method other than getParameter, getAppletContext and isActive returns the local
		// stubs/pages URL.
		sa.setStub((AppletStub) Proxy.newProxyInstance(null, new Class[] {AppletStub.class}, (p, m, a) ->
				m.getName().equals("getParameter") ? (a[0].equals("host") ? "localhost" : a[0].equals("port") ? "" + port
						: ((String) a[0]).endsWith("help index") ? "help-index.txt" : null)
				: m.getName().equals("getAppletContext") ? context : m.getName().equals("isActive") ? true
				: new URL("file:stubs/pages/")));
		Thread.sleep(300);
		sa.init();
		// Login info is sent only after init has produced a domain name, then the default host,
		// and only then is the frame given the applet.
		waitFor(() -> sa.getDomainName() != null);
		Thread.sleep(300);
		sa.objectReceived(new ObjectEvent(sa, 1, new Vector<Object>(Arrays.asList(SharedApplet.SET_LOGIN_INFO, "caroot", "rootpw",
				Locale.getDefault()))));
		sa.objectReceived(new ObjectEvent(sa, 1, new Vector<Object>(Arrays.asList(SharedApplet.SET_DEFAULT_HOST, "localhost"))));
		frame = new RestoreManagerTopFrame();
		frame.setSharedApplet(sa);
		frame.pack();
		frame.setVisible(true);
		rd = frame.theRestoreData;
	}

	@After
	public void close() {
		frame.destroy();
	}


	/** The first row below from whose object is named name. */
	static int row(MlTree tree, String name, int from) {
		// Rows are counted from 0, and the object sits in column 1; rows without a BrowserObject
		// are skipped.
		for (int i = from; i < ((Integer) tree.getValue("rows")).intValue(); i++) {
			BrowserObject o = (BrowserObject) tree.getRowValue(1, i, "rowUserObject");
			if (o != null && name.equals(o.getName()))
				return i;
		}
		// Fails the case at once rather than letting a later call run with row -1.
		throw new AssertionError("no row " + name);
	}

	/** Expands the rows named by path in the restore tree and returns the last row. */
	int expand(String... path) {
		SourceFileSystemPanel fs = rd.theSourceFileSystemPanel;
		// Each name is searched from the row of the one before it, so the walk descends through
		// the just-expanded children.
		int r = 0;
		for (String name : path) {
			r = row(fs.theTree, name, r);
			fs.expandRow(r);
		}
		return r;
	}

	void view(String view) {
		Choice c = rd.theSourcePanel.theViewChoice;
		// Choice.select does not fire item events in AWT, so each listener is called by hand to
		// make the panel switch views.
		c.select(view);
		for (ItemListener l : c.getItemListeners())
			l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, view, ItemEvent.SELECTED));
	}

	/** The job the ticked sources build from group PGRP0 (shared media servers take no "*"), to their original location. */
	ASQRestoreJob construct() {
		rd.theSourcePanel.theFileSystemGroupChoice.select("PGRP0");
		rd.theSourcePanel.theSessionGroupChoice.select("PGRP0");
		DestinationData d = rd.theDestinationData;
		d.restoreToOriginalLoc = true;
		d.theHostName = "localhost";
		d.theHostUserName = "root";
		d.theHostUserPassword = "rootpw";
		// getASQJob returns 0 on success and leaves the job in rd.theConstructedJob.
		assertEquals(0, ConstructScript.getASQJob(rd, new PASQJob()));
		return rd.theConstructedJob;
	}

	/** "tape:session" of each tape of the job. */
	static TreeSet<String> tapes(ASQRestoreJob job) {
		// A sorted set gives an order-free, duplicate-free comparison of tapes and sessions.
		TreeSet<String> v = new TreeSet<>();
		for (Object n : job.getSourceNodeList())
			for (Object t : ((ASQTapeNode) n).getTapeList())
				v.add(((ASQTape) t).getTapeName() + ":" + ((ASQTape) t).getSessionNumber());
		return v;
	}

	@Test
	public void nothingSelectedIsRefused() {
		assertEquals(-2, rd.theSourceViewPanel.checkError());
	}

	@Test
	public void treeSelectionIsRestoredFromTheLatestSessionsAndQueued() throws Exception {
		MlTree tree = rd.theSourceFileSystemPanel.theTree;
		int alice = expand("Unix Agents", "localhost", "/", "home", "alice");
		// GraphicsHit on a row ticks it, as a click on its box would.
		rd.theSourceFileSystemPanel.GraphicsHit(row(tree, "notes.txt", alice));
		rd.theSourceFileSystemPanel.expandRow(row(tree, "/", 0));
		rd.theSourceFileSystemPanel.GraphicsHit(row(tree, "etc", 0));
		assertEquals(0, rd.theSourceViewPanel.checkError());
		// The ticked file and folder must come from the latest sessions on two different tapes.
		assertEquals(new TreeSet<>(Arrays.asList("DAILY-MON:2", "WEEKLY-01:2")), tapes(construct()));

		// The job count is taken before submitting so the wait can look for exactly one new entry.
		int queued = rd.theQueue.jobEntries().intValue();
		// The submit dialog runs on its own thread; the queue is polled until it grows by one, and
		// exceptions from the queue count as not yet.
		new Thread(new RestoreSubmitDialog(frame, "Submit", false, rd)).start();
		waitFor(() -> {
			try {
				return rd.theQueue.jobEntries().intValue() == queued + 1;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void sessionViewRestoresTheTickedSessionAndAsksForItsPassword() throws Exception {
		view(StrConst.RestoreByTape);
		SourceTapePanel tp = rd.theSourceTapePanel;
		int media = row(tp.theTree, "WEEKLY-01", 0);
		tp.expandRow(media);
		// The row just under the expanded media is its first session.
		tp.GraphicsHit(media + 1);
		assertEquals(new TreeSet<>(Arrays.asList("WEEKLY-01:1")), tapes(construct()));

		PostSessionPasswordDialog pw = new PostSessionPasswordDialog(frame, "Session", false, rd);
		assertEquals(1, pw.sessionCount);
		// The encryption image in the first cell marks the session as needing a password.
		assertEquals(PostSessionPasswordDialog.imgEncryption, pw.theGrid.getCellValue(0, 0, "cellImage"));
		File list = File.createTempFile("tapes", ".txt");
		// The list of sessions and tapes is written to a temporary file and read back as text.
		new SessionTapesDialog(pw, "Tapes", pw.getAllSessions(), rd).saveToFile(list.getPath());
		assertTrue(new String(Files.readAllBytes(list.toPath())).contains("WEEKLY-01[3A1F][Serial No:00000101]"));
	}

	/** The first tape of the job built with DAILY-MON of group PGRP1 picked in the device view. */
	ASQTape deviceViewTape() {
		view(StrConst.RestoreByDevice);
		SourceDevicePanel dp = rd.theSourceDevicePanel;
		// The DAILY-MON row is searched from the group row so the media of group PGRP1 is picked.
		int group = row(dp.getTree(), "PGRP1", 0);
		dp.expandRow(group);
		dp.selectRow(null, row(dp.getTree(), "DAILY-MON", group));
		// The job's first source node and its first tape are the ones built from the selected
		// media.
		return (ASQTape) ((ASQTapeNode) construct().getSourceNodeList().elementAt(0)).getTapeList().elementAt(0);
	}

	@Test
	public void deviceViewRestoresTheSelectedMediaOfAGroup() {
		ASQTape t = deviceViewTape();
		// One string keeps group, name, tape id in hex and session number in a single comparison.
		assertEquals("PGRP1 DAILY-MON 5b10 1", t.getDeviceGroup() + " " + t.getTapeName() + " " + Integer.toHexString(t.getTapeID())
				+ " " + t.getSessionNumber());
	}

	@Test
	public void findListsMatchesIgnoringCaseAndSelectTicksThemInTheTree() {
		FindFileFrame f = new FindFileFrame(frame, "Find", false, rd);
		f.setVisible(true);
		f.theFileTF.setText("*.TXT");
		f.run();
		// Without ignore-case the upper-case pattern matches nothing; with it, 7 files are found.
		assertEquals(0, ((Integer) f.theGrid.getValue("rows")).intValue());
		f.theIgnoreCaseCB.setState(true);
		f.run();
		assertEquals(7, ((Integer) f.theGrid.getValue("rows")).intValue());
		f.theGrid.selectRow(0, false);
		// Select ticks the chosen grid row's file in the restore tree.
		f.actionPerformed(new java.awt.event.ActionEvent(f.theSelectButton, 0, ""));
		MlTree tree = rd.theSourceFileSystemPanel.theTree;
		// The notes.txt below Desktop is searched from the Desktop row, so the copy the find
		// picked is checked.
		assertEquals(2, tree.getImageType(row(tree, "notes.txt", row(tree, "Desktop", 0))));
	}

	@Test
	public void findWithAnEmptyMaxRecordsLeavesTheDialogClosable() throws Exception {
		FindFileFrame f = new FindFileFrame(frame, "Find", false, rd);
		f.setVisible(true);
		f.theMaxRecordsNS.setText("");
		// An empty maximum-records field must not leave the find thread hanging; it is joined for
		// up to 5 seconds before Close is pressed.
		f.actionPerformed(new ActionEvent(f.theFindNowButton, ActionEvent.ACTION_PERFORMED, ""));
		f.theThread.join(5000);
		f.actionPerformed(new ActionEvent(f.theCloseButton, ActionEvent.ACTION_PERFORMED, ""));
		assertFalse(f.isVisible());
	}

	@Test
	public void versionHistoryListsEachBackupAndItsReplicatedCopies() {
		MlTree tree = rd.theSourceFileSystemPanel.theTree;
		int r = row(tree, "report.odt", expand("Unix Agents", "localhost", "/", "home", "alice"));
		// The version frame reads its object from the clipboard, so it is cleared and given only
		// the chosen file.
		rd.theClipboard.removeAllElements();
		rd.theClipboard.addElement(tree.getRowValue(1, r, "rowUserObject"));
		VersionFrame v = new VersionFrame(frame, "", false, rd);
		v.loadVersionHistory();
		assertEquals(3, ((Integer) v.theGrid.getValue("rows")).intValue());
		ASDB_LWVersionHistoryNT first = (ASDB_LWVersionHistoryNT) v.theGrid.getRowValue(1, 0, "rowUserObject");
		assertEquals("WEEKLY-01", first._tapeName);
		// Copies are listed for the first version, the one on WEEKLY-01.
		MlGrid copies = new DuplicateSessionsFrame(v, "", false, rd, first).theGrid;
		assertEquals(2, ((Integer) copies.getValue("rows")).intValue());
	}

	@Test
	public void aQueuedJobLoadsWithItsMediaTimeouts() throws Exception {
		expand("Unix Agents", "localhost", "/");
		rd.theSourceFileSystemPanel.GraphicsHit(row(rd.theSourceFileSystemPanel.theTree, "etc", 0));
		rd.theMediaRuleData.isTimeoutForAdditionalMedia = true;
		rd.theMediaRuleData.theAdditionalMediaTimeout = "45";
		// A constructed job is turned into a script buffer, as the queue would hold it.
		String buf = new cai.arcserve.backend.jobscript.ASQScript(construct()).getJobBuffer();

		RestoreManagerTopFrame modify = new RestoreManagerTopFrame();
		// A second frame is opened from that buffer as if the queued job were being changed;
		// loadScript fills its RestoreData from the script.
		modify.init(rd.theSharedApplet, 7, buf);
		modify.pack();
		RestoreData md = modify.theRestoreData;
		md.theRestorePanel.loadScript();
		// Only the additional-media timeout was set here, but the loaded job is expected to have
		// the first-media timeout on as well.
		assertEquals(true, md.theMediaRuleData.isTimeoutForFirstMedia);
		assertEquals(true, md.theMediaRuleData.isTimeoutForAdditionalMedia);
		assertEquals("45", md.theMediaRuleData.theAdditionalMediaTimeout);
		modify.destroy();
	}

	@Test
	public void anOldOracleInstanceTakesATypedPath() {
		expand("Unix Agents", "localhost", "/");
		rd.theSourceFileSystemPanel.GraphicsHit(row(rd.theSourceFileSystemPanel.theTree, "etc", 0));
		rd.theSourcePanel.theFileSystemGroupChoice.select("PGRP0");
		rd.theSourcePanel.theSessionGroupChoice.select("PGRP0");
		DestinationData d = rd.theDestinationData;
		d.theHostName = "localhost";
		d.theHostUserName = "root";
		d.theHostUserPassword = "rootpw";
		// A typed destination path with object type 22 and empty Oracle data, instead of the
		// original location.
		d.isRestorePath = true;
		d.thePathName = "ORCL:/u01";
		d.theObjType = 22;
		d.theOracleData = new OracleData();
		assertEquals(0, ConstructScript.getASQJob(rd, new PASQJob()));
		Vector<Object> nodes = new Vector<>();
		// resetDestNodes is called before enumDestNodes, which fills nodes from the job.
		rd.theConstructedJob.resetDestNodes();
		rd.theConstructedJob.enumDestNodes(nodes, 1);
		assertEquals(22, ((cai.arcserve.backend.jobscript.ASQDBRestoreNode) nodes.elementAt(0)).getFStype());
	}

	@Test
	public void db2ItemsWithAndWithoutASequenceSortTogether() {
		Vector<Object> v = new Vector<>();
		// Two names share a stamp, one with and one without a sequence suffix, and one name has an
		// earlier stamp and a suffix.
		for (String n : new String[] {"DB_BACKUP.20240102000000", "DB_BACKUP.20240101000000.2", "DB_BACKUP.20240102000000.1"}) {
			cai.arcserve.backend.database.ASDB_LWDetail d = new cai.arcserve.backend.database.ASDB_LWDetail();
			d._fileName = n;
			v.add(d);
		}
		com.objectspace.jgl.adapters.VectorArray a = new com.objectspace.jgl.adapters.VectorArray(v);
		com.objectspace.jgl.algorithms.Sorting.sort(a, new DB2ItemSort());
		StringBuilder order = new StringBuilder();
		// substring(10) drops the "DB_BACKUP." prefix, leaving stamp and suffix.
		for (Object d : (Vector<?>) a.get())
			order.append(((cai.arcserve.backend.database.ASDB_LWDetail) d)._fileName.substring(10)).append(' ');
		// Earliest stamp first; for equal stamps the suffixed name sorts before the bare one.
		assertEquals("20240101000000.2 20240102000000.1 20240102000000 ", order.toString());
	}

	@Test
	public void db2OptionsKeepTheirSavedValuesOnOk() {
		BrowserDB2Object db2 = new BrowserDB2Object("SAMPLE");
		DB2Data data = db2.theDB2Data;
		data.isIncremental = true;
		data.isRollFwrdPointInTime = true;
		// The deprecated Date constructor counts years from 1900 and months from 0.
		data.thePointInTime = new java.util.Date(124, 0, 15, 10, 30);
		data.Multiplexing = 3;
		DB2OptionPanel dlg = new DB2OptionPanel(rd, db2, frame, "DB2", false);
		// OK is pressed with action command "1"; the values set before the dialog opened must come
		// back unchanged.
		dlg.actionPerformed(new java.awt.event.ActionEvent(dlg, 0, "1"));
		assertTrue(data.isIncremental && data.isRollFwrdPointInTime);
		assertEquals(3, data.Multiplexing);
		assertEquals(new java.util.Date(124, 0, 15, 10, 30), data.thePointInTime);
	}

	@Test
	public void db2PanelKeepsTheTimeWhenTheDateChanges() {
		DB2Panel p = new DB2Panel(rd);
		DB2Data data = new DB2Data();
		data.isRollFwrdPointInTime = true;
		p.refresh(data);
		p.theTimeTS.setTime(10, 30);
		// A date change is fired after the time is set; the point in time must keep the hour and
		// minute.
		p.theDateDS.processEvent(new java.awt.event.ActionEvent(p.theDateDS, 0, ""));
		assertEquals(10, data.thePointInTime.getHours());
		assertEquals(30, data.thePointInTime.getMinutes());
	}

	@Test
	public void databasePanelsShowTheStoredPointInTime() {
		java.util.Date stored = new java.util.Date(124, 0, 15, 10, 30);
		DB2Panel p = new DB2Panel(rd);
		DB2Data data = new DB2Data();
		data.isRollFwrdPointInTime = true;
		data.thePointInTime = stored;
		p.refresh(data);
		// The date field shows the stored day at midnight, and the time field the stored 10:30,
		// compared as 630 minutes.
		assertEquals(new java.util.Date(124, 0, 15), p.theDateDS.getDate());
		assertEquals(10 * 60 + 30, p.theTimeTS.getHours() * 60 + p.theTimeTS.getMinutes());
		NotesPanel n = new NotesPanel(rd);
		NotesData notes = new NotesData();
		notes.thePointInTime = stored;
		n.refresh(notes);
		assertEquals(new java.util.Date(124, 0, 15), n.theDateDS.getDate());
		assertEquals(10 * 60 + 30, n.theTimeTS.getHours() * 60 + n.theTimeTS.getMinutes());
	}

	@Test
	public void closingTheFindWarningCancels() {
		FindWarningDialog w = new FindWarningDialog(frame, "Warning", false);
		// Closing the window must count as Cancel, not as a choice.
		w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
		assertEquals(FindWarningDialog.CANCEL_BUTTON, w.getRC());
		w.dispose();
	}

	@Test
	public void aFileGroupFullRestoreKeepsTheChosenCompletionState() {
		BrowserDBMSSQLDBObject db = new BrowserDBMSSQLDBObject("sales");
		db.theDBData.nSessionMethod = 43;
		db.theDBData.isDirty = true;
		MSSQLRestoreOptionsPanel p = new MSSQLRestoreOptionsPanel(rd);
		p.refresh(db);
		p.theLeaveDBReadOnlyCB.setState(true);
		// The listener is called directly because setState does not fire item events; the chosen
		// option then reads 2 for this session method.
		p.itemStateChanged(new ItemEvent(p.theLeaveDBReadOnlyCB, ItemEvent.ITEM_STATE_CHANGED, p.theLeaveDBReadOnlyCB, ItemEvent.SELECTED));
		assertEquals(2, db.theDBData.completionStateOption);
	}

	@Test
	public void anOfflineTornPageRepairIsShownAgainAfterAnotherDatabase() {
		BrowserDBMSSQLDBObject db = new BrowserDBMSSQLDBObject("sales");
		MSSQLRestoreOptionsPanel p = new MSSQLRestoreOptionsPanel(rd);
		p.refresh(db);
		for (java.awt.Checkbox cb : new java.awt.Checkbox[] {p.theTornPageRepairOfflineCB, p.theLeaveDBLoadingCB}) {
			cb.setState(true);
			p.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
		}
		// Switching to another database and back must restore both ticks and keep the dependent
		// box enabled.
		p.refresh(new BrowserDBMSSQLDBObject("hr"));
		p.refresh(db);
		assertTrue(p.theTornPageRepairOfflineCB.getState());
		assertTrue(p.theLeaveDBLoadingCB.isEnabled());
	}

	@Test
	public void theNotesLoginPasswordSurvivesShowingItsOptions() throws Exception {
		NotesPanel p = new NotesPanel(rd);
		Frame f = new Frame();
		f.add(p);
		f.pack();
		f.setVisible(true);
		p.refresh(new NotesData());
		p.theUserPasswordTF.setText("typed");
		// An empty task queued and waited for lets events already queued for the panel run first.
		EventQueue.invokeAndWait(() -> {});
		NotesData next = new NotesData();
		next.theDBPassword = "secret";
		p.refresh(next);
		EventQueue.invokeAndWait(() -> {});
		f.dispose();
		// Refreshing with new data must not write the typed login password over the new data's own
		// value.
		assertEquals("secret", next.theDBPassword);
	}

	@Test
	public void anInformixPointInTimeKeepsItsTimeWhenTheDateChanges() {
		InformixPanel p = new InformixPanel(rd);
		InformixData d = new InformixData();
		p.refresh(d);
		p.theTimeTS.setTime(14, 30);
		p.theDateDS.processEvent(new ActionEvent(p.theDateDS, ActionEvent.ACTION_PERFORMED, null));
		// 14:30 is 870 minutes; the execution time must keep it after the date event.
		assertEquals(14 * 60 + 30, d.theExecutionTime.getHours() * 60 + d.theExecutionTime.getMinutes());
	}

	@Test
	public void deviceViewKeepsTheChosenDestinationOptions() {
		rd.theOptionDestinationData.notReTrInfo = true;
		// With this destination option set, the tape built in the device view is expected to carry
		// option value 256.
		assertEquals(256, deviceViewTape().getTapeXtension().getOptions());
	}
}
