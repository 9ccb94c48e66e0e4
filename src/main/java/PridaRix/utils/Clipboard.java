package PridaRix.utils;

import java.util.Vector;

/**
 * 
 * A Holding Place for a vector of objects copied from a user Document.
 */
public class Clipboard {
    private static Vector objects;
    
    static {
	objects = new Vector();
    }

    /**
     * Stores a vector in the clipboard
     */
    public static void set(Vector in) {
	// The old contents are cleared first, so a null argument leaves the clipboard empty.
	objects.removeAllElements();
	try {
	    objects = (Vector) in.clone();
	} catch (NullPointerException e) {
	}
    }
    
    /**
     * Retrieves the vector of objects currently in the
     * clipboard.
     */
    public static Vector get() {
	if(objects.size() == 0) {
	    // An empty clipboard reads as null, not as an empty vector.
	    return null;
	}
	return (Vector) objects.clone();
    }

    /**
     * Retrieves the vector of objects currently in the
     * clipboard, and clears the contents if <b>clear</b> 
     * is true.
     */
    public static Vector get(boolean clear) {
	Vector v;
	// Read before clearing, so the caller still gets the contents.
	v = get();
	if(clear) {
	    clear();
	}
	return v;
    }
    
    /**
     * Clears the clipboard.
     */
    public static void clear() {
	objects.removeAllElements();
    }
    
    /**
     * Returns true if the clipboard is empty.
     */
    public static boolean isEmpty() {
	return (objects.size() == 0 ? true : false);    
    }
}
