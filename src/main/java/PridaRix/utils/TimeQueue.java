package PridaRix.utils;

import java.util.Date;
import java.util.Vector;

/**
 *
 * TimeQueue - holds a queue of Objects that need to be serviced at a
 * user specified date and time.  Allows user to delete an object and
 * unregister it.  Allows user to retrieve a timed Object at the expiration
 * of its time.
 *
 */

public class TimeQueue extends Vector {

    /**
     *
     * This method insterts a timed data Object into the TimeQueue.  Call
     * may be synchronized.
     *
     */
    public synchronized void insert(Object o, Date expire) {
	// Keeps the vector sorted by ascending date, and expire must not be null. Elements must come
	// through insert(), since the other methods cast them to TimeQueueElement.
	TimeQueueElement te = new TimeQueueElement(o,expire);
	int i, pos = 0;
	boolean found = false;

	// Scanning from the end, the new element goes after the last one with an earlier date. It
	// therefore lands before any with the same date; with none earlier it goes to the front. For
	// example, dates 1,2,3 plus another 2 give 1, new 2, 2, 3.
	for(i = size()-1; i >= 0 && !found; i--) {
	    if(expire.after(((TimeQueueElement)elementAt(i)).getDate())) {
		pos = i+1;
		found = true;
	    }
	}
	insertElementAt(te, pos);
    }

    /**
     *
     * This method returns the next timed Object that should be pulled.  NULL
     * is returned if there is no Object to be serviced.  Call may be synchronized
     *
     */
    public synchronized Object remove() {
	// Object to be returned for processing
	Object ret = null;
	if(isEmpty()) {
	    return null;
	}
	TimeQueueElement te = (TimeQueueElement)elementAt(0);
	if(te != null) {
	    // The head is removed whether or not its date has passed. Callers compare nextTime() with
	    // the clock first.
	    removeElementAt(0);
	    ret = te.getObject();
	}
	return(ret);
    }

    /**
     *
     * This method returns the next time that we are waiting for.  NULL
     * is returned if there no time to be serviced.  Call may be synchronized
     *
     */
    public synchronized Date nextTime() {
	Date ret = null;
	if(isEmpty()) {
	    return null;
	}
	TimeQueueElement te = (TimeQueueElement)elementAt(0);
	if(te != null) {
	    ret = te.getDate();
	}
	return(ret);
    }

    /**
     *
     * This method returns the object that would be pulled from the heap next
     * without actually doing so.  NULL is returned if there is no Object to
     * be serviced.  Call may be synchronized.
     *
     */
    public synchronized Object peek() {
	Object ret = null ;
	if(isEmpty()) {
	    return null;
	}
	TimeQueueElement te = (TimeQueueElement)elementAt(0);
	if(te != null) {
	    ret = te.getObject();
	}
	return(ret);
    }
}
