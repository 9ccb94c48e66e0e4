/*
 * Shows a small window holding a loading progress bar and keeps the bar in step with a LongTask.
 * Calling setVisible(true) starts a background thread that runs run(). That thread packs the
 * window, centres it on the screen, starts the task and a 100 ms Swing timer that copies the
 * task's current value into the bar, then shows the window. Calling setVisible(false) waits for
 * that thread, stops the timer and hides the window, so the shared fields bgThread and timer are
 * only ever set up by run() and torn down here.
 */
package cai.arcserve.login;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import fennelix.mct.MlProgress;
import fennelix.mct.MlProgressLoading;

public class ProgressWindow extends Window implements Runnable 
{
       
    protected MlProgress progressBar;
    protected Thread bgThread;
    protected Window parentWindow = null;
    protected int simulateValue = 0;
    Timer timer = null;
    LongTask task =null;
    
    public ProgressWindow(Window parent)
    {
        super(parent);
        parentWindow = parent;
        init();
    }

     public void init()     
     {
     	progressBar = new MlProgressLoading();
    	task = new LongTask();
        setLayout(new BorderLayout(5, 5));
        add("Center", progressBar);

    }
    
    /**
     * Values above 100 are clamped, so 130 is shown as 100; values below zero are passed through
     * unchanged, and updateDisplay redraws the bar at once.
     */
    public void setValue(int value)
    {
    	if(value > 100)
    		value = 100;
    	
        progressBar.setValue(value);
        progressBar.updateDisplay();
    }
             
    public void setVisible(boolean visible)
    {
        if(visible) 
        {            
            // A second show request while the first show thread is still running is ignored.
            if(bgThread != null && bgThread.isAlive()) 
            {
                return;
            }
            // The window is laid out and shown on this new thread, so the caller returns before it
            // appears.
            bgThread = new Thread(this);
            bgThread.start();
        } else 
        {
            // Wait for the show thread, then stop the timer it started so it no longer polls the
            // task once the window is hidden.
            if(bgThread != null && bgThread.isAlive())
                try {
                    bgThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            if(timer != null)
            {
                timer.stop();
            }
            super.setVisible(visible);
            // Clearing the thread lets the next setVisible(true) start a fresh one.
            bgThread = null;

        }
    }
    
    public void run()
    {
        pack();
        Dimension d =getToolkit().getScreenSize();
        Rectangle r =getBounds();
        setLocation((d.width - r.width)/2, (d.height - r.height)/2 );

        // Each tick runs on the event dispatch thread, reads the task's progress into the bar, and
        // resets the cursor once the task reports it is done.
        timer = new Timer(100, new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                progressBar.setValue(task.getCurrent());

                if(task.isDone()) 
                {                	
                	setCursor(null);
                }
            }
        });

    	// The task is started before the timer, so the first poll reads a task that is already
    	// running.
    	task.go();
    	timer.start();

        super.setVisible(true);        
        
    }
}
