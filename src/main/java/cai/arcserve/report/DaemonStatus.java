/*
 * Holds three up/down flags, for client communication, asdbd and asloggerd, with a getter and
 * setter for each; the no-argument constructor starts all three as up.
 */
package cai.arcserve.report;

import cai.util.Debug;

public class DaemonStatus {

	boolean asloggerdUp;
	boolean asdbdUp;
	boolean clientCommUp;

	public DaemonStatus() {
		this(true, true, true);
	}

	/**
	 * The arguments come in the order clientComm, asdbd, asloggerd, which is the reverse of the
	 * field declarations.
	 */
	public DaemonStatus(boolean clientCommUp, boolean asdbdUp, boolean asloggerdUp) {
		this.clientCommUp = clientCommUp;
		this.asdbdUp = asdbdUp;
		this.asloggerdUp = asloggerdUp;
	}

	void setAsloggerdStatus(boolean asloggerdUp) {
		this.asloggerdUp = asloggerdUp;
	}

	boolean isAsloggerdUp() {
		return asloggerdUp;
	}

	void setAsdbdStatus(boolean asdbdUp) {
		this.asdbdUp = asdbdUp;
	}

	boolean isAsdbdUp() {
		return asdbdUp;
	}

	void setClientCommStatus(boolean clientCommUp) {
		this.clientCommUp = clientCommUp;
	}

	boolean isClientCommUp() {
		return clientCommUp;
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
	}
}
