// Stand-in replacement for the collection library's HashMap, written from its callers: add() keeps
// an existing key's value (or adds a duplicate entry when duplicates are allowed), put() replaces it.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class HashMap {
    private final boolean allowDups;
    private final List<Pair> entries = new ArrayList<>();

    public HashMap() {
        this(false);
    }

    public HashMap(boolean allowDups) {
        this.allowDups = allowDups;
    }

    private Pair find(Object key) {
        for (Pair p : entries)
            if (p.first.equals(key))
                return p;
        return null;
    }

    public Object add(Object key, Object value) {
        Pair p = find(key);
        if (p != null && !allowDups)
            return p.second;
        entries.add(new Pair(key, value));
        return null;
    }

    public Object put(Object key, Object value) {
        Pair p = find(key);
        if (p == null) {
            entries.add(new Pair(key, value));
            return null;
        }
        Object old = p.second;
        p.second = value;
        return old;
    }

    public Object get(Object key) {
        Pair p = find(key);
        return p == null ? null : p.second;
    }

    public int count(Object key) {
        int n = 0;
        for (Pair p : entries)
            if (p.first.equals(key))
                n++;
        return n;
    }

    public Object remove(Object key) {
        Object value = get(key);
        entries.removeIf(p -> p.first.equals(key));
        return value;
    }

    /**
     * Keys come out in insertion order in this stub, a duplicate key once per entry, unlike JGL's
     * HashMap, whose order follows its hash buckets.
     */
    public Enumeration keys() {
        List<Object> keys = new ArrayList<>();
        for (Pair p : entries)
            keys.add(p.first);
        return Collections.enumeration(keys);
    }

    public void clear() {
        entries.clear();
    }

    public void copy(HashMap other) {
        entries.clear();
        for (Pair p : other.entries)
            entries.add(new Pair(p.first, p.second));
    }
}
