package cai.comm;

/**
 * A simple class use to reschedule a call back after a predetermined
 * amount of time has passed.
 */
public final class CallBackRescheduler extends Thread {

	ClientComm cc;
	long delay;
	CallBackTask task;
	boolean enabled;

	long retries = -1;

	/**
	 * Constructor
	 *
	 * @param clientComm ClientComm corresponding to server instance
	 * @param delay Time to delay before running rescheduled task
	 *
	 */
	public CallBackRescheduler(ClientComm clientComm, long delay) {
		// Build this inside a call back running on the worker. It captures the worker's current
		// task, which is null between tasks.
		this.cc = clientComm;
		this.delay = delay;

		// get current task
		task = cc.getCallBackThread().getCurrentTask();
		enabled = true;
	}

	/**
	 * Disables this agent.  I.e., it will not reschedule its task
	 */
	public void disable() {
		enabled = false;
	}

	/**
	 * Waits for the delay, then re-enqueues the task if still connected and enabled
	 */
	public void run() {
		try {
			Thread.sleep(delay);
		} catch (Exception ex) { }
		// An interrupted sleep ends early and still reaches this check. Nothing is re-enqueued
		// after a disconnect or disable().
		if (cc.isConnected() && enabled)
			cc.getCallBackThread().enqueue(task);
	}
}
