/*
 * Subclass that adds no behaviour to ASDB_Tape; its constructors only set the channel and,
 * optionally, the handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_TapeAll extends ASDB_Tape {
	public ASDB_TapeAll(SessionComm sc) {
		super(sc);
	}
	public ASDB_TapeAll(SessionComm sc, Integer handler) {
		super(sc);
		objectHandler = handler;
	}
	
	public ASDB_TapeAll() {
	}
	public void setSessionComm(SessionComm sc) { _sc = sc; }
}
