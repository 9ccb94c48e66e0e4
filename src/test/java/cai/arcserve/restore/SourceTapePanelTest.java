package cai.arcserve.restore;

import static org.junit.Assert.assertEquals;

import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTapeValid;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.MediaServer;

import java.awt.Panel;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

public class SourceTapePanelTest {

	private static ASDB_LWSession session(int sessNo) {
		ASDB_LWSession s = new ASDB_LWSession();
		s._objType = new Integer(24);
		s._sessNo = new Integer(sessNo);
		s._hostName = "HOST1";
		s._srcDir = "/home";
		return s;
	}

	@Test
	public void tickedSessionBecomesTheTapeOfTheSourceNode() {
		MediaServer.init((URL) null, new Panel());
		SourceTapePanel panel = new SourceTapePanel(new RestoreData());

		// The rows a media listing and its expansion give: media row 0, session rows 1 and 2.
		ASDB_LWTapeValid tape = new ASDB_LWTapeValid();
		tape._tapeName = "MONDAY";
		tape._tapeID = new Integer(0x1A2B);
		tape._seqNo = new Integer(3);
		Vector tapes = new Vector();
		tapes.addElement(tape);
		panel.addTapes(tapes);
		Vector sessions = new Vector();
		sessions.addElement(session(1));
		sessions.addElement(session(2));
		panel.addSessions(0, sessions);

		assertEquals(-2, panel.constructSourceNode(new ASQRestoreJob("none")));

		panel.GraphicsHit(2);
		assertEquals(1, panel.getTree().getImageType(0));

		ASQRestoreJob job = new ASQRestoreJob("restore");
		assertEquals(0, panel.constructSourceNode(job));
		assertEquals(1, job.sourceNodeEntries());
		ASQTapeNode node = (ASQTapeNode) job.getSourceNodeList().elementAt(0);
		assertEquals(1, node.tapeEntries());
		ASQTape t = (ASQTape) node.getTapeList().elementAt(0);
		assertEquals("MONDAY", t.getTapeName());
		assertEquals(0x1A2B, t.getTapeID());
		assertEquals(3, t.getTapeSeq());
		assertEquals(2, t.getSessionNumber());
	}
}
