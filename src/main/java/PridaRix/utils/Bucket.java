package PridaRix.utils;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * A collection of objects accessed in a FIFO pattern.  A thread gets an
 * element from the top of the Bucket, and gets put back on the bottom.
 * Also provides methods for inserting elements, testing to see if there
 * are more elements for a current thread, etc.
 *
 */
public class Bucket extends Vector implements Enumeration {
    /**
     * The cursor next is shared by every caller, so only one pass can run at a time. It returns to
     * 0 when hasMoreElements reports the end.
     */
    private int next=0;

    /**
     *
     * This method inserts an element at the bottom of the Bucket.
     *
     */
    public void insert(Object element) {
	insertElementAt(element, size());
    }

    /**
     *
     * Gets the head element.
     *
     */
    public Object get() {
	return firstElement();
    }

    /**
     *
     * Returns true if there are more element to process for this
     * object.
     *
     */
    public boolean hasMoreElements() {
	// Reaching the end rewinds the cursor, so the next loop starts again from the top.
	if(next < size()) {
	    return true;
	} else {
	    reset();
	    return false;
	}
    }

    /**
     *
     * Returns the next element in the bucket, if any.
     *
     */
    public Object nextElement() {
	Object o;
	try {
	    o=elementAt(next);
	} catch (ArrayIndexOutOfBoundsException e) {
	    // Past the end this returns null instead of throwing NoSuchElementException.
	    return null;
	}
	next++;
	return o;
    }

    /**
     *
     * Removes all entries that match the element.
     *
     */
    public boolean removeAllElements(Object element) {
	boolean ret=false;
	// Each removeElement call drops only the first match, so loop until none remain.
	while(super.removeElement(element) == true) {
	    ret=true;
	}
	return ret;
    }

    /**
     *
     * Resets the Bucket for another cycle.
     *
     */
    private void reset() {
	next=0;
    }
}
