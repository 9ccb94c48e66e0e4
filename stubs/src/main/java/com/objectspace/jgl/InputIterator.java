// Stand-in replacement for the collection library's InputIterator, as Algos.java uses it.
package com.objectspace.jgl;

import java.util.Enumeration;

public interface InputIterator extends Enumeration {
    Object clone();
    Object get();
    void advance();
}
