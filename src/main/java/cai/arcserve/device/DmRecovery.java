/*
 * Runs a DmPanel's recover on a worker thread, with the panel held as a plain Object and cast at
 * run time; any exception, including a failed cast, is silently dropped.
 */
package cai.arcserve.device;

import cai.util.Debug;

public class DmRecovery implements Runnable {
    Object context;

    public DmRecovery(Object context) {
        this.context = context;
    }

    public void run() {
        try {
            ((DmPanel) context).recover();
        } catch (Exception err) {
            // recovery failures are ignored
        }
    }

    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
        context = null;
    }
}
