package cai.comm;

public class CallBackTask {

	String header;
	Object data;
	CallBack callBack;

	/**
	 * Constructs this object with the header and the data for the callback
	 *
	 * @param header Header string that represents the type of callback.
	 * @param data   Object containing all the data for the callback
	 */
	public CallBackTask(String header, Object data, CallBack callBack) {
		this.header = header;
		this.data = data;
		this.callBack = callBack;
	}

	/**
	 * Runs the task by making the callback
	 */
	public void run() {
		// The handler is null when the header had no registered handler. Such tasks are dropped
		// silently.
		if (callBack != null) {
			callBack.run(header, data);
		}
	}
}
