package PridaRix.utils;

import java.util.Hashtable;

/**
 *
 * A Hashtable that has an entry for a keyword of a collection of keyword matches.
 *
 */
public class TwoDHashtable extends Hashtable {

    public void putValue(Object keyword, Object link) {
        put(keyword, link);
    }

    /**
     * Every value is added to the key's Bucket, so one key holds many values. The Bucket is
     * returned, not the previous value.
     */
    public Object put(Object key, Object value) {
        Bucket b;

        if((b = (Bucket)get(key)) != null) {
            b.insert(value);
        } else {
            b = new Bucket();
            b.insert(value);
            try {
                super.put(key, b);
            } catch (NullPointerException e) {
                return null;
            }
        }
        return b;
    }

    public Bucket getBucket(Object key) {
        // Returns null for an unknown key.
        return (Bucket)get(key);
    }
}
