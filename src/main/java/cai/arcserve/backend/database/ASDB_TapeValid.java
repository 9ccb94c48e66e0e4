/*
 * Subclass of ASDB_Tape with no extra members; its constructors just store the channel and, if
 * given, an existing handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_TapeValid extends ASDB_Tape {
	public ASDB_TapeValid(SessionComm sc) {
		super(sc);
	}
	public ASDB_TapeValid(SessionComm sc, Integer handler) {
		super(sc);
		objectHandler = handler;
	}
	
	public ASDB_TapeValid() {
	}
	public void setSessionComm(SessionComm sc) { _sc = sc; }
}
