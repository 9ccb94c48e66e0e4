/*
 * A singleton whose constructor starts a thread that never ends. Once a second the thread gives
 * every registered TopPanel the same clock value and repaints the panels that are showing. The
 * clock starts at system time minus TopPanel.getServerTimeDelta() on the first pass, unless
 * setTheCurrentTime set it earlier. After that it advances by a fixed 1000 ms per loop instead of
 * being read from the system again.
 */
package cai.arcserve.common;

public class TimeDisplayAnimatorManager implements Runnable
{

    private long theCurrentTime = -1;
    private java.util.Vector observer = new java.util.Vector();
    private static TimeDisplayAnimatorManager instance = null;

    private TimeDisplayAnimatorManager()
    {
        Thread t = new Thread(this);
        t.start();
    }

    /**
     * Synchronized so that only one instance, and therefore one timer thread, is created.
     */
    public static synchronized TimeDisplayAnimatorManager getInstance()
    {
        if (TimeDisplayAnimatorManager.instance == null)
        {
            TimeDisplayAnimatorManager.instance = new TimeDisplayAnimatorManager();
        }
        return TimeDisplayAnimatorManager.instance;
    }

    public void registerPanel(TopPanel panel)
    {
        this.observer.add(panel);
    }

    public void unregisterPanel(TopPanel panel)
    {
        this.observer.remove(panel);
    }

    public void setTheCurrentTime(long currentTime)
    {
        synchronized (this)
        {
            // Locked like the per-second increment so that a new value is not lost to a concurrent
            // add.
            this.theCurrentTime = currentTime;
        }
    }


    public void run()
    {

        java.util.Vector deleteQueue = new java.util.Vector();

        while (true)
        {
            try
            {
                for(int i = 0; i < this.observer.size() ; i++)
                {
                    TopPanel p = (TopPanel)this.observer.elementAt(i);
                    // Null entries are collected and removed after the pass so that indices do not
                    // shift during the loop.
                    if(p == null)
                    {
                        deleteQueue.add(p);
                    }
                    else
                    {
                        // Only happens while the clock is unset, normally on the first pass with a
                        // registered panel.
                        if(this.theCurrentTime == -1)
                        {
                            this.theCurrentTime = System.currentTimeMillis() - TopPanel.getServerTimeDelta();
                         }
                        p.setCurrentTime(this.theCurrentTime);

                        if(p.isShowing())
                        {
                            p.repaint();
                        }
                    }
                }
                this.observer.removeAll(deleteQueue);
                deleteQueue.clear();
                Thread.sleep(1000);
                synchronized (this)
                {
                    if (this.theCurrentTime != -1)
                    {
                        this.theCurrentTime += 1000;
                    }
                }
            }
            catch(InterruptedException e)
            {
                // An interrupt is printed and the loop continues.
                System.out.println("Error: sleep exception");
            }
        }
    }
}
