package cai.comm;

import java.util.Vector;

/**
 * Maintains a queue of CallBackTask objects.
 */
public final class CallBackThread extends Thread {

	Vector queue;
	CallBackTask currentTask;

	public CallBackThread() {
		queue = new Vector();
	}

	public CallBackTask getCurrentTask() {
		return currentTask;
	}

	/**
	 *
	 *  enqueues the task for later execution
	 */
	public synchronized void enqueue(CallBackTask task) {
		queue.addElement(task);

		notifyAll();
	}

	/**
	 * Removes and returns the next enqueued task, waiting until one is available
	 */
	public synchronized CallBackTask dequeue() {
		// Cleared before waiting, so getCurrentTask() names only the task now running.
		// CallBackRescheduler relies on this.
		currentTask = null;

		while (queue.size() == 0) {

			try {
				wait();

			} catch (InterruptedException e) {
				interrupt();
				return null;
			}
		}
		if (queue.size() > 0) {
			currentTask = (CallBackTask) queue.elementAt(0);

			// now deque it (it will be processed)
			queue.removeElementAt(0);
		}
		return currentTask;
	}

	public void run() {
		CallBackTask prevTask = null;
		CallBackTask task;
		while (!isInterrupted()) {
			task = dequeue();
			if (task != null) {

				// Catching here keeps one failing handler from ending the worker and stalling all
				// later call backs.
				try {
					task.run();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				prevTask = null;
				Thread.yield();
			}
		}
	}
}
