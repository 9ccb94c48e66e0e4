// Stand-in replacement for the collection library's OrderedMap, written from its callers: a map whose
// keys come out in the order the predicate gives.
package com.objectspace.jgl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

public class OrderedMap {
    private final TreeMap<Object, Object> map;

    public OrderedMap(BinaryPredicate less) {
        map = new TreeMap<>((a, b) -> less.execute(a, b) ? -1 : less.execute(b, a) ? 1 : 0);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public int count(Object key) {
        return map.containsKey(key) ? 1 : 0;
    }

    public Object remove(Object key) {
        return map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Enumeration keys() {
        return Collections.enumeration(map.keySet());
    }

    public void clear() {
        map.clear();
    }
}
