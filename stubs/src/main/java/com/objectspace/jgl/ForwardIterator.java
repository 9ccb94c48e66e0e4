// Stand-in replacement for the collection library's ForwardIterator, as Algos.java uses it.
package com.objectspace.jgl;

public interface ForwardIterator extends InputIterator {
    void advance(int n);
    void put(Object value);
}
