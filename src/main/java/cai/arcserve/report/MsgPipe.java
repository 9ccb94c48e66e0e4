/*
 * Hands message vectors from one thread to another through a single slot guarded by this object's
 * monitor. put blocks while the slot is full, then stores the header and vector and notifies. get
 * blocks while it is empty, then frees the slot, notifies and returns the vector. The header is
 * only logged.
 */
package cai.arcserve.report;

import cai.util.Debug;

import java.util.Vector;

public class MsgPipe
{
    boolean valueSet = false;
    String  cbHeader = null;
    Vector  msgs     = null;


    synchronized void put(String header, Object vec)
    {
        // Waits until the slot is empty. On an interrupt, put goes back to waiting.
        while(valueSet)
        {
            try
            {
                Debug.out(268435456, "MsgPipe put() -- in waiting loop");
                this.wait();
            }
            catch(InterruptedException e)
            {
                Debug.out(268435456, "MsgPipe put() -- caught interrupt exception");
            }
        }

        cbHeader = header;
        // The cast throws ClassCastException if vec is not a Vector.
        msgs = (Vector) vec;
        valueSet = true;

        Debug.out(268435456, "MsgPipe put() -- got :");
        Debug.out(268435456, "     header - " + cbHeader);
        Debug.out(268435456, "     data   - " + msgs);

        notify();
    }


    synchronized Vector get()
    {
        while(!valueSet)
        {
            try
            {
                Debug.out(268435456, "MsgPipe get() -- in waiting loop");
                this.wait();
            }
            catch(InterruptedException e)
            {
                Debug.out(268435456, "MsgPipe get() -- caught interrupt exception");
                // Unlike put, get restores the interrupt flag and returns null, so callers must
                // handle a null result.
                Thread.currentThread().interrupt();
                return null;
            }
        }

        // msgs itself is kept until the next put overwrites it.
        valueSet = false;

        Debug.out(268435456, "MsgPipe  get() -- got :");
        Debug.out(268435456, "     header - " + cbHeader);
        Debug.out(268435456, "     data   - " + msgs);

        notify();
        return msgs;
    }
    
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");

        cbHeader = null;
        if (msgs != null)
        {
            // This empties, in place, the last vector passed through put, which get may already
            // have returned to a caller.
            msgs.clear();
        }
        
        msgs = null;
    }
}
