/*
 * Vector wrapper that inserts tokens in descending keyword order, ignoring case, and finds them by
 * a linear search using token equality.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class RWGSortedVector {

  public final RWColToken elementAt(int i) {
    RWColToken itemToRet = (RWColToken) v.elementAt(i);
    return itemToRet;
  }

  public final int entries() {
    return v.size();
  }

  public final int index(Object value) {
    int ret = -1;
    if (value instanceof RWColToken) {
      ret = index((RWColToken) value);
    } else {
      ret = v.indexOf(value);
    }
    return ret;
  }

  public final int index(RWColToken key) {
    return v.indexOf(key);
  }

  public final boolean insert(Object key) {
    if (key instanceof RWColToken) {
      RWColToken tempCol = (RWColToken) key;
      int i;
      // skip the entries that sort after the new token
      for (i = 0; i < v.size(); i++) {
        RWColToken tmpVect = (RWColToken) v.elementAt(i);
        // Stops at the first entry that the new token sorts at or after, so a new token goes
        // before existing equal entries. For example, inserting b into [c, a] passes c, stops at a
        // and gives [c, b, a].
        if (tempCol.compareTo(tmpVect) >= 0) {
          break;
        }
      }
      v.insertElementAt(key, i);
      return true;
    }
    return false;
  }

  public final void resize(int i) {
    v.setSize(i);
  }
  // Data Members

  Vector v = new Vector<>();
}
