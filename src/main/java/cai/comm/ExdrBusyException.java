package cai.comm;

/**
 * The exception sent when remote calls are made in parallel.
 */
public class ExdrBusyException extends Exception {

	/**
	 * Thrown by requestXDR when setBusy() does not grant the request.
	 */
	public ExdrBusyException() {
		super("Busy Request XDR");
	}
}
