/*
 * Client-side proxy for a tape record held by a remote service reached through SessionComm. The
 * object keeps only an integer handle. Every operation packs that handle and any inputs into a
 * Vector, sends it under an operation name via requestXDR, and unpacks the reply. Query methods
 * copy reply elements in order into the caller's PString/PInteger holders and return the last
 * element as an Integer status. One of the constructor methods, or the handle-taking Java
 * constructor, must supply the handle before any other call.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Tape  {
	/**
	 * Remote handle for this tape. It stays null until a constructor method or the two-argument
	 * Java constructor sets it, and it is sent as the first argument of every non-constructor
	 * request.
	 */
	public Integer objectHandler;
	
	/**
	 * Channel used for every request; if it is null when a method runs, the call fails with
	 * NullPointerException.
	 */
	SessionComm _sc;

	public ASDB_Tape(SessionComm sc) {
		_sc = sc;
	}
	/**
	 * Wraps a handle the remote side has already issued, so no constructor method needs to be
	 * called afterwards.
	 */
	public ASDB_Tape(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}
	
	/**
	 * Leaves both fields null, so setSessionComm and a constructor method must follow before any
	 * other call.
	 */
	public ASDB_Tape() {
	}
	public void setSessionComm(SessionComm sc) { _sc = sc; }

	/**
	 * Creates the remote tape and stores the returned handle, overwriting any earlier one. Unlike
	 * the other operations, the reply is the handle itself, cast straight to Integer rather than
	 * taken from a reply Vector.
	 */
	public void constructor(Integer tapeType , Integer tapeID) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(tapeType);
		args.addElement(tapeID);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor", args);
	}
	/**
	 * The overloads differ only in their argument lists and in the __n suffix of the operation
	 * name, which keeps their requests apart.
	 */
	public void constructor(Integer tapeID) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(tapeID);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor__1", args);
	}
	public void constructor(Integer tapeType , String driverType) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(tapeType);
		args.addElement(driverType);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor__2", args);
	}
	public void constructor(Integer scratchSet , Integer tapeType , Integer tapeID) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(scratchSet);
		args.addElement(tapeType);
		args.addElement(tapeID);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor__3", args);
	}
	/**
	 * Only the handle of media is sent, so media must already hold one; a null media throws
	 * NullPointerException before any request is made.
	 */
	public void constructor(ASDB_Media media ) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(media.objectHandler);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor__4", args);
	}
	/**
	 * Same pattern, seeded from the session's handle, so the session must already be constructed
	 * remotely.
	 */
	public void constructor(ASDB_Session session ) throws java.lang.Exception {
		Vector args = new Vector();
		args.addElement(session.objectHandler);
	
		objectHandler = (Integer) _sc.requestXDR("ASDB_Tape_constructor__5", args);
	}
	/**
	 * The reply is ignored and objectHandler keeps its value, so any later call still sends the
	 * same handle.
	 */
	public void destructor() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		_sc.requestXDR("ASDB_Tape_destructor", args);
	}
	/**
	 * The reply is a Vector, and its element 0 is returned as the status.
	 */
	public Integer clearAndDestroy() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_clearAndDestroy", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Sends the handle, readFlag and option, and reads back the entry Vector at index 0, a new
	 * startID at 1 and the status at 2. For example, a reply of [entries, 40, 0] leaves
	 * tapeNextLevelColl.value as entries and startID.value as 40, and returns 0.
	 */
	public Integer enumerate(PASDB_LWNextLevelColl tapeNextLevelColl , Integer readFlag , PInteger startID , Integer option) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(readFlag);
		args.addElement(option);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_enumerate", args);
		Enumeration iter = ((Vector) rep.elementAt(0)).elements();
		while (iter.hasMoreElements()) {
			Object rtnelt = iter.nextElement();
			// Entries arrive without a channel. Giving each LWObject this proxy's SessionComm and
			// copying its _handle into objectHandler lets it make its own requests. Elements that
			// are not LWObject are left untouched.
			if (rtnelt instanceof LWObject) {
				((LWObject) rtnelt)._sc = _sc;
				((LWObject) rtnelt).objectHandler = ((LWObject) rtnelt)._handle;
			}
		}
	
		// The caller receives the same Vector whose elements were just wired, not a copy.
		tapeNextLevelColl.value = (Vector) rep.elementAt(0);
		startID.value = (Integer) rep.elementAt(1);
		Integer retVal = (Integer) rep.elementAt(2);
		return retVal;
	}
	public Integer rewind() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_rewind", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	public Integer exists() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_exists", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Reply layout is tapeID at 0, groupID at 1 and status at 2. A shorter reply throws
	 * ArrayIndexOutOfBoundsException and a wrongly typed element throws ClassCastException; in
	 * either case, holders assigned before the failure keep their new values.
	 */
	public Integer get(PString tapeID , PInteger groupID) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_get", args);
	
		tapeID.value = (String) rep.elementAt(0);
		groupID.value = (Integer) rep.elementAt(1);
		Integer retVal = (Integer) rep.elementAt(2);
		return retVal;
	}
	/**
	 * Same pattern, with eight outputs at indices 0 to 7 and the status at 8.
	 */
	public Integer get(PString tapeID , PString tapeSerialNum , PInteger tapeType , PInteger tapeFlag , PInteger curStatFlag , PInteger currDataDirtyFlag , PInteger totalReadCount , PInteger totalWriteCount) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_get__1", args);
	
		tapeID.value = (String) rep.elementAt(0);
		tapeSerialNum.value = (String) rep.elementAt(1);
		tapeType.value = (Integer) rep.elementAt(2);
		tapeFlag.value = (Integer) rep.elementAt(3);
		curStatFlag.value = (Integer) rep.elementAt(4);
		currDataDirtyFlag.value = (Integer) rep.elementAt(5);
		totalReadCount.value = (Integer) rep.elementAt(6);
		totalWriteCount.value = (Integer) rep.elementAt(7);
		Integer retVal = (Integer) rep.elementAt(8);
		return retVal;
	}
	/**
	 * Host ID strings and their positions arrive at indices 4 to 7, after the four basic tape
	 * fields; the status is element 8.
	 */
	public Integer getProperty(PString tapeID , PString tapeSerialNum , PInteger tapeType , PInteger tapeFlag , PString firstTapingHostID , PString startTapingHostID , PInteger firstTapingHostIDPos , PInteger startTapingHostIDPos) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getProperty", args);
	
		tapeID.value = (String) rep.elementAt(0);
		tapeSerialNum.value = (String) rep.elementAt(1);
		tapeType.value = (Integer) rep.elementAt(2);
		tapeFlag.value = (Integer) rep.elementAt(3);
		firstTapingHostID.value = (String) rep.elementAt(4);
		startTapingHostID.value = (String) rep.elementAt(5);
		firstTapingHostIDPos.value = (Integer) rep.elementAt(6);
		startTapingHostIDPos.value = (Integer) rep.elementAt(7);
		Integer retVal = (Integer) rep.elementAt(8);
		return retVal;
	}
	/**
	 * Extends the previous overload with tapeTypeName at 8 and tapeTypeFamily at 9, which moves
	 * the status to index 10. For example, an eleven-element reply ending in 0 returns 0.
	 */
	public Integer getProperty(PString tapeID , PString tapeSerialNum , PInteger tapeType , PInteger tapeFlag , PString firstTapingHostID , PString startTapingHostID , PInteger firstTapingHostIDPos , PInteger startTapingHostIDPos , PString tapeTypeName , PInteger tapeTypeFamily) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getProperty__1", args);
	
		tapeID.value = (String) rep.elementAt(0);
		tapeSerialNum.value = (String) rep.elementAt(1);
		tapeType.value = (Integer) rep.elementAt(2);
		tapeFlag.value = (Integer) rep.elementAt(3);
		firstTapingHostID.value = (String) rep.elementAt(4);
		startTapingHostID.value = (String) rep.elementAt(5);
		firstTapingHostIDPos.value = (Integer) rep.elementAt(6);
		startTapingHostIDPos.value = (Integer) rep.elementAt(7);
		tapeTypeName.value = (String) rep.elementAt(8);
		tapeTypeFamily.value = (Integer) rep.elementAt(9);
		Integer retVal = (Integer) rep.elementAt(10);
		return retVal;
	}
	/**
	 * Shares indices 0 to 7 with the eight-output get, adds the two WORM stamps at 8 and 9, and
	 * reads the status at 10.
	 */
	public Integer getProperty(PString tapeID , PString tapeSerialNum , PInteger tapeType , PInteger tapeFlag , PInteger curStatFlag , PInteger currDataDirtyFlag , PInteger totalReadCount , PInteger totalWriteCount , PInteger wormProtectedStamp1 , PInteger wormProtectedStamp2) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getProperty__2", args);
	
		tapeID.value = (String) rep.elementAt(0);
		tapeSerialNum.value = (String) rep.elementAt(1);
		tapeType.value = (Integer) rep.elementAt(2);
		tapeFlag.value = (Integer) rep.elementAt(3);
		curStatFlag.value = (Integer) rep.elementAt(4);
		currDataDirtyFlag.value = (Integer) rep.elementAt(5);
		totalReadCount.value = (Integer) rep.elementAt(6);
		totalWriteCount.value = (Integer) rep.elementAt(7);
		wormProtectedStamp1.value = (Integer) rep.elementAt(8);
		wormProtectedStamp2.value = (Integer) rep.elementAt(9);
		Integer retVal = (Integer) rep.elementAt(10);
		return retVal;
	}
	/**
	 * Block size comes back as a String at index 3, between the integer fields and the status at
	 * 4.
	 */
	public Integer getMediaProperty(PInteger mediaType , PInteger mediaOffset , PInteger mediaRemain , PString mediaBlockSize) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getMediaProperty", args);
	
		mediaType.value = (Integer) rep.elementAt(0);
		mediaOffset.value = (Integer) rep.elementAt(1);
		mediaRemain.value = (Integer) rep.elementAt(2);
		mediaBlockSize.value = (String) rep.elementAt(3);
		Integer retVal = (Integer) rep.elementAt(4);
		return retVal;
	}
	/**
	 * Six date values arrive in parameter order at indices 0 to 5, and the status at 6.
	 */
	public Integer getDates(PInteger createDate , PInteger updateDate , PInteger lastUpdateDate , PInteger expireDate , PInteger lastMountGMT , PInteger lastMountLOCAL) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getDates", args);
	
		createDate.value = (Integer) rep.elementAt(0);
		updateDate.value = (Integer) rep.elementAt(1);
		lastUpdateDate.value = (Integer) rep.elementAt(2);
		expireDate.value = (Integer) rep.elementAt(3);
		lastMountGMT.value = (Integer) rep.elementAt(4);
		lastMountLOCAL.value = (Integer) rep.elementAt(5);
		Integer retVal = (Integer) rep.elementAt(6);
		return retVal;
	}
	/**
	 * Adds the two dismount times at 6 and 7, which pushes the status to index 8.
	 */
	public Integer getDates(PInteger createDate , PInteger updateDate , PInteger lastUpdateDate , PInteger expireDate , PInteger lastMountGMT , PInteger lastMountLOCAL , PInteger lastDismountGMT , PInteger lastDismountLOCAL) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getDates__1", args);
	
		createDate.value = (Integer) rep.elementAt(0);
		updateDate.value = (Integer) rep.elementAt(1);
		lastUpdateDate.value = (Integer) rep.elementAt(2);
		expireDate.value = (Integer) rep.elementAt(3);
		lastMountGMT.value = (Integer) rep.elementAt(4);
		lastMountLOCAL.value = (Integer) rep.elementAt(5);
		lastDismountGMT.value = (Integer) rep.elementAt(6);
		lastDismountLOCAL.value = (Integer) rep.elementAt(7);
		Integer retVal = (Integer) rep.elementAt(8);
		return retVal;
	}
	/**
	 * Seven counters arrive at indices 0 to 6, and the status at 7.
	 */
	public Integer getCurrStat(PInteger readCount , PInteger writeCount , PInteger writeFailed , PInteger writeLowest , PInteger writeHighest , PInteger lastFile , PInteger lastSession) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getCurrStat", args);
	
		readCount.value = (Integer) rep.elementAt(0);
		writeCount.value = (Integer) rep.elementAt(1);
		writeFailed.value = (Integer) rep.elementAt(2);
		writeLowest.value = (Integer) rep.elementAt(3);
		writeHighest.value = (Integer) rep.elementAt(4);
		lastFile.value = (Integer) rep.elementAt(5);
		lastSession.value = (Integer) rep.elementAt(6);
		Integer retVal = (Integer) rep.elementAt(7);
		return retVal;
	}
	/**
	 * Same layout as getCurrStat, read from the total-stat operation instead.
	 */
	public Integer getTotalStat(PInteger readCount , PInteger writeCount , PInteger writeFailed , PInteger writeLowest , PInteger writeHighest , PInteger lastFile , PInteger lastSession) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getTotalStat", args);
	
		readCount.value = (Integer) rep.elementAt(0);
		writeCount.value = (Integer) rep.elementAt(1);
		writeFailed.value = (Integer) rep.elementAt(2);
		writeLowest.value = (Integer) rep.elementAt(3);
		writeHighest.value = (Integer) rep.elementAt(4);
		lastFile.value = (Integer) rep.elementAt(5);
		lastSession.value = (Integer) rep.elementAt(6);
		Integer retVal = (Integer) rep.elementAt(7);
		return retVal;
	}
	/**
	 * Arguments go out in declaration order after the handle and are matched by position.
	 * Reordering these addElement calls would change which field each value lands in. Reply
	 * element 0 is the status.
	 */
	public Integer setProperty(String tapeID , String tapeSerialNum , Integer tapeType , Integer tapeFlag , Character firstTapingHostID , Character startTapingHostID , Integer firstTapingHostIDPos) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tapeID);
		args.addElement(tapeSerialNum);
		args.addElement(tapeType);
		args.addElement(tapeFlag);
		args.addElement(firstTapingHostID);
		args.addElement(startTapingHostID);
		args.addElement(firstTapingHostIDPos);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setProperty", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Replaces firstTapingHostIDPos with a block-size Character and an expire date, sent under the
	 * __1 operation.
	 */
	public Integer setProperty(String tapeID , String tapeSerialNum , Integer tapeType , Integer tapeFlag , Character firstTapingHostID , Character startTapingHostID , Character mediaBlockSizeStr , Integer expireDate) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tapeID);
		args.addElement(tapeSerialNum);
		args.addElement(tapeType);
		args.addElement(tapeFlag);
		args.addElement(firstTapingHostID);
		args.addElement(startTapingHostID);
		args.addElement(mediaBlockSizeStr);
		args.addElement(expireDate);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setProperty__1", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Sends eleven elements including the handle. The __2 operation takes the dirty flag, media
	 * type and WORM fields where the other overloads take host IDs.
	 */
	public Integer setProperty(String tapeID , String tapeSerialNum , Integer tapeType , Integer tapeFlag , Character currDataDirtyFlag , Character mediaType , Character wormProtectedStamp1 , Character wormProtectedStamp2 , Integer wormFullAtSession , Integer wormSetTapeStampTime) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tapeID);
		args.addElement(tapeSerialNum);
		args.addElement(tapeType);
		args.addElement(tapeFlag);
		args.addElement(currDataDirtyFlag);
		args.addElement(mediaType);
		args.addElement(wormProtectedStamp1);
		args.addElement(wormProtectedStamp2);
		args.addElement(wormFullAtSession);
		args.addElement(wormSetTapeStampTime);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setProperty__2", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Sends three date values after the handle; creation date is not among them.
	 */
	public Integer setDates(Integer updateDate , Integer lastUpdateDate , Integer expireDate) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(updateDate);
		args.addElement(lastUpdateDate);
		args.addElement(expireDate);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setDates", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Argument order mirrors the getCurrStat reply order, so values read there can be passed back
	 * in the same sequence.
	 */
	public Integer setCurrStat(Integer readCount , Integer writeCount , Integer writeFailed , Integer writeLowest , Integer writeHighest , Integer lastFile , Integer lastSession) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(readCount);
		args.addElement(writeCount);
		args.addElement(writeFailed);
		args.addElement(writeLowest);
		args.addElement(writeHighest);
		args.addElement(lastFile);
		args.addElement(lastSession);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setCurrStat", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Same argument layout as setCurrStat, sent to the total-stat operation.
	 */
	public Integer setTotalStat(Integer readCount , Integer writeCount , Integer writeFailed , Integer writeLowest , Integer writeHighest , Integer lastFile , Integer lastSession) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(readCount);
		args.addElement(writeCount);
		args.addElement(writeFailed);
		args.addElement(writeLowest);
		args.addElement(writeHighest);
		args.addElement(lastFile);
		args.addElement(lastSession);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setTotalStat", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Sends this handle, then the handle of tape, so tape must already hold one; a null tape
	 * throws NullPointerException.
	 */
	public Integer add(ASDB_Tape tape) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tape.objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_add", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Sends only the handle and returns reply element 0.
	 */
	public Integer update() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_update", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * The tape ID to remove is sent alongside this proxy's own handle.
	 */
	public Integer remove(Integer tapeID) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tapeID);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_remove", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Single-element reply; element 0 is returned as is.
	 */
	public Integer getTapeFlag() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getTapeFlag", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * The serial number is sent after the handle, and reply element 0 is returned as is.
	 */
	public Integer isDuplicateSerialNum(String serialNum) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(serialNum);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_isDuplicateSerialNum", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Writes the extended flag, which getTapeFlagEx reads back through its own operation.
	 */
	public Integer setTapeFlagEx(Integer tapeFlagEx) throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
		args.addElement(tapeFlagEx);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_setTapeFlagEx", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	public Integer getTapeFlagEx() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getTapeFlagEx", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
	/**
	 * Single-element reply; element 0 is returned as is.
	 */
	public Integer getSessionCountNotMigratedWithTape() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		Vector rep = (Vector) _sc.requestXDR("ASDB_Tape_getSessionCountNotMigratedWithTape", args);
		Integer retVal = (Integer) rep.elementAt(0);
		return retVal;
	}
}
