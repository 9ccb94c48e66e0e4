// Stand-in replacement for the collection library's Container, as Algos.java uses it.
package com.objectspace.jgl;

import java.util.Enumeration;

public interface Container {
    int size();
    Enumeration start();
}
