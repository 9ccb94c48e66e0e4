// Stand-in replacement for the collection library's Pair, written from its callers: two public values.
package com.objectspace.jgl;

public class Pair {
    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
