package cai.arcserve.restore;

import java.util.Hashtable;

/**
 * Boxes int keys; look them up with Integer keys.
 */
class IntHashtable extends Hashtable {
    public void put(int key, Integer value) {
        super.put(new Integer(key), value);
    }
}
