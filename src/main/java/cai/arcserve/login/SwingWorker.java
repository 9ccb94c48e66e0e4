/*
 * Creates its thread when the object is built and starts it on start(). The value that construct
 * returns is discarded. A Thread can be started only once, so a second start() throws
 * IllegalThreadStateException.
 */
package cai.arcserve.login;

/**
 * Runs construct() on a thread of its own once start() is called.
 */
public abstract class SwingWorker
{
    private Thread thread = new Thread(new Runnable() {
        public void run() {
            construct();
        }
    });

    public abstract Object construct();

    public void start()
    {
        thread.start();
    }
}
