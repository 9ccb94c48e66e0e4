package cai.arcserve.restore;

import java.util.Hashtable;

/**
 * Boxes int keys and values; look them up with Integer keys.
 */
class IntHashtable extends Hashtable {
    public void put(int key, int value) {
        super.put(new Integer(key), new Integer(value));
    }
}
