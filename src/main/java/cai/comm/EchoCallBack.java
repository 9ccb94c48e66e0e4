/*
 * Logs each callback's header and data, then wakes threads blocked in sleep, so a caller can await
 * callbacks.
 */
package cai.comm;

import cai.util.Debug;

public class EchoCallBack implements CallBack {
	public synchronized void run(String s, Object o) {
		Debug.out(131072, "EchoCallBack::run() -> *** Header = " + s + "  data = " + o);
		notifyAll();
	}

	public synchronized void sleep() {
		try {
			wait();
		} catch(Exception e) { }
	}
}
