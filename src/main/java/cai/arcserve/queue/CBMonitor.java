package cai.arcserve.queue;

import cai.lang.Time;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

// Applies incoming job monitor values to the status of the monitored job record
public final class CBMonitor extends QueueCallBack {
	JobRecord jr;
	long serverTimeDelta;
	long sourceSize = 0;
	String sourceFilePath = null;
	String sourceFileName = null;
	String destination = null;
	int percentDone = 0;
	long estFiles = 0;
	long totalFiles = 0;
	int xferSize = 0;
	double MBToTarget = 0.0;
	double MBFromTarget = 0.0;
	double MBToTape = 0.0;
	double MBFromTape = 0.0;
	double MBProcessed = 0.0;
	double MBEstimated = 0.0;
	long elapsedTime = -1;

	public CBMonitor(JobRecord jr, long serverTimeDelta) {
		super(jr.hostID);
		this.jr = jr;
		this.serverTimeDelta = serverTimeDelta;
	}
	/**
	 * This resets only this callback's own counters; run writes into jr.status and never touches
	 * these fields.
	 */
	public void clearMonitorStat() {
		sourceSize = 0;
		sourceFilePath = null;
		sourceFileName = null;
		destination = null;
		percentDone = 0;
		estFiles = 0;
		totalFiles = 0;
		xferSize = 0;
		MBToTarget = 0.0;
		MBFromTarget = 0.0;
		MBToTape = 0.0;
		MBFromTape = 0.0;
		MBProcessed = 0.0;
		MBEstimated = 0.0;
		elapsedTime = -1;
	}

	/**
	 * Each Vector element is a Pair of an Integer key and its value, and keys not listed are
	 * ignored. Observers are notified once after the whole batch, even an empty one. Input that is
	 * not a Vector changes nothing and notifies no one.
	 */
	public void run(String key, Object obj) {
		if (obj instanceof Vector) {
			Enumeration elements = ((Vector) obj).elements();
			while (elements.hasMoreElements()) {
				Pair p = (Pair) elements.nextElement();
				int v = ((Integer) p.first).intValue();
				// Keys 67 to 69 are also echoed to standard output.
				if (v == 67 || v == 68 || v == 69) {
					System.out.println(getClass() + " key/value = " + v + "/"
							+ p.second);
				}
				switch (v) {
				case 1: // source file name, String
					jr.status.sourceFileName = (String) p.second;
					// A new source file resets the transfer size so it does not carry over from
					// the previous file.
					jr.status.xferSize = 0;
					break;
				case 2: // source size
					// A key 2 value that is not an Integer is ignored, and the previous size
					// stays.
					try {
						jr.status.sourceSize = ((Integer) p.second).intValue();
					} catch (ClassCastException cce) {
					}
					break;
				case 4:
				case 43: // phase
					int LastPhase = ((Integer) p.second).intValue();
					if (jr.status.phaseID != -1 && LastPhase != jr.status.phaseID) {
						// a phase change needs no extra handling here
					}
					jr.status.phaseID = LastPhase;
					break;
				case 5: // node, String
					jr.status.node = (String) p.second;
					break;
				case 6: // session, int
					jr.status.session = ((Integer) p.second).intValue();
					break;
				case 11: // source file path, String
					jr.status.sourceFilePath = (String) p.second;
					break;
				case 13: // destination, String
					jr.status.destination = (String) p.second;
					break;
				case 16: // percent done, int
					jr.status.percentDone = ((Integer) p.second).intValue();
					// keep the value within 0..100
					if (jr.status.percentDone < 0)
						jr.status.percentDone = 0;
					if (jr.status.percentDone > 100)
						jr.status.percentDone = 100;
					break;
				case 17: // total objects, int
					jr.status.totalFiles = ((Integer) p.second).intValue();
					break;
				case 18: // KB from media, Integer
					// KB values are divided by 1024 and stored as MB, for example 2048 KB becomes
					// 2.0 MB.
					jr.status.MBFromTape = ((Integer) p.second).doubleValue()
							/ 1024.;
					break;
				case 19: // estimated KB, Integer
					jr.status.MBEstimated = ((Integer) p.second).doubleValue()
							/ 1024.;
					break;
				case 20: // elapsed time, int (seconds)
					// Seconds become milliseconds, for example 90 becomes 90000.
					jr.status.activeTime = ((Integer) p.second).longValue() * 1000;
					if (jr.status.activeTime == 0) {
						// a restarted timer means the transfer counters are stale
						jr.status.MBToTarget = 0;
						jr.status.MBFromTarget = 0;
						jr.status.MBToTape = 0;
						jr.status.MBFromTape = 0;
					}
					break;
				case 23: // start time
					// The server start time is shifted by serverTimeDelta onto the local clock.
					// Active time stays -1 until the next elapsed-time value arrives.
					jr.status.startTime = new Date(
							((Time) p.second).getTime() + serverTimeDelta);
					jr.status.activeTime = -1;
					break;
				case 26: // tape name, String
					jr.status.tapeName = (String) p.second;
					break;
				case 27: // tape id, Integer
					jr.status.tapeID = (Integer) p.second;
					break;
				case 28: // tape session
					jr.status.tapeSession = (Integer) p.second;
					break;
				case 31: // tape sequence
					jr.status.tapeSeq = (Integer) p.second;
					break;
				case 36: // estimated objects, Integer
					jr.status.estFiles = ((Integer) p.second).intValue();
					break;
				case 37: // KB to target, Integer
					jr.status.MBToTarget = ((Integer) p.second).doubleValue()
							/ 1024.;
					break;
				case 38: // KB to media, Integer
					jr.status.MBToTape = ((Integer) p.second).doubleValue()
							/ 1024.;
					break;
				case 39: // node address, String
					jr.status.nodeAddress = (String) p.second;
					break;
				case 41: // KB from target, Integer
					jr.status.MBFromTarget = ((Integer) p.second).doubleValue()
							/ 1024.;
					break;
				case 42: // transfer size
					jr.status.xferSize = ((Integer) p.second).intValue();
					break;
				case 46: // source size, Long
					// Key 46 carries a Long, while key 2 carries an Integer for the same field.
					jr.status.sourceSize = (Long) p.second;
					break;
				case 52: // last result
					jr.status.resultID = ((Integer) p.second).intValue();
					break;
				case 60: // source tape name, String
					jr.status.sourceTapeName = (String) p.second;
					break;
				case 61: // source tape id, Integer
					jr.status.sourceTapeID = (Integer) p.second;
					break;
				case 62: // source tape session, Integer
					jr.status.sourceTapeSession = (Integer) p.second;
					break;
				case 64: // source tape sequence, Integer
					jr.status.sourceTapeSeq = (Integer) p.second;
					break;
				case 65: // source group name, String
					jr.status.sourceGrpName = (String) p.second;
					break;
				case 66: // target group name, String
					jr.status.targetGrpName = (String) p.second;
					break;
				case 67:
					jr.status.nodeFinished = (Integer) p.second;
					break;
				case 68:
					jr.status.volumesFinished = (Integer) p.second;
					break;
				case 69:
					jr.status.currentThroughput = (Integer) p.second;
					break;
				default:
				}
			}
			jr.setChanged();
			jr.notifyObservers();
		}
	}
	/**
	 * This also destroys the job record passed to the constructor, so that record must not be used
	 * after this call.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		if (jr != null) {
			jr.destroy();
			jr = null;
		}
		if (sourceFilePath != null)
			sourceFilePath = null;
		if (sourceFileName != null)
			sourceFileName = null;
		if (destination != null)
			destination = null;
		super.destroy();
	}
}
