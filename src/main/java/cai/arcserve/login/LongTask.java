package cai.arcserve.login;

/**
 * Simulated long task whose progress callers poll through getCurrent and isDone.
 */
public class LongTask {
    int current = 0;
    private int lengthOfTask;
    boolean done = false;
    boolean canceled = false;

    //constructor
    public LongTask() {
        //compute length of task...
        //in a real program, this would figure out
        //the number of bytes to read or whatever.
        lengthOfTask = 10000;
    }

    //called to start the task
    public void go() {
        final SwingWorker worker = new SwingWorker() {
            // Runs on the worker thread and resets the state so go can be called again. The
            // ActualTask constructor holds the whole loop, so this returns only once the task is
            // done or stopped.
            public Object construct() {
                current = 0;
                done = false;
                canceled = false;
                return new ActualTask();
            }
        };
        worker.start();
    }

    //length of the whole task
    public int getLengthOfTask() {
        return lengthOfTask;
    }

    //called to find out
    //how much work is done
    public int getCurrent() {
        return current;
    }

    //called to cancel the task
    public void stop() {
        // The flag is read once per loop pass, so a stop takes effect within about a second.
        canceled = true;
    }

    public boolean isDone() {
        return done;
    }

    //The actual long running task.  This runs in a SwingWorker thread.
    class ActualTask {
        ActualTask() {
            //Fake a long task,
            //just make a new thread sleep a little while (seconds)
            //in real program, each time this loop is run,
            //see how many bytes have been read
            //and update the progress bar
            while ((!canceled) && (!done)) {
                try {
                    Thread.sleep(1000); //sleep for a second
                    // Adding 3 per second, 10000 is passed after 3334 passes (10002), and current
                    // is then clamped to 10000.
                    current += 3; //make some progress
					
					// when current is larger or equal to lengthoftask
					// then our task is done
					if (current >= lengthOfTask)
					{
						done = true;
						current = lengthOfTask;
					}
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
