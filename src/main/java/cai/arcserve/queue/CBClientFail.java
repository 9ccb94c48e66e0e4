/*
 * Runnable that, when run while enabled, either empties the background and log tables of the
 * context's job query and drops its background callback, or, in foreground mode, has the context,
 * as a QmPanel, recover.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public class CBClientFail implements Runnable {
	Object context;
	boolean enabled;
	boolean background,retried;

	/**
	 * Picks foreground mode, so run calls recover on the context.
	 */
	public CBClientFail(Object context) {
		this(context, false);
	}

	public CBClientFail(Object context, boolean background) {
		this.context = context;
		this.enabled = true;
		this.background = background;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void run() {
		// After setEnabled(false), run does nothing.
		if (enabled)
			if (background) {
				QmJobView.server(context).getQmJobQuery().scTableBg.clear();
				QmJobView.server(context).getQmJobQuery().logTable.clear();
				QmJobView.server(context).getQmJobQuery().ccBackground = null;
			} else
				((QmPanel) context).recover();
	}
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		context = null;
	}
}
