// Stand-in replacement for the collection library's VectorArray, written from its callers: a view over
// a Vector (not a copy), so sorting it reorders the Vector.
package com.objectspace.jgl.adapters;

import java.util.Enumeration;
import java.util.Vector;

public class VectorArray {
    private final Vector vector;

    public VectorArray() {
        this(new Vector());
    }

    public VectorArray(Vector vector) {
        this.vector = vector;
    }

    public Vector get() {
        return vector;
    }

    public Object at(int index) {
        return vector.elementAt(index);
    }

    public void add(Object value) {
        vector.addElement(value);
    }

    public int size() {
        return vector.size();
    }

    public Enumeration elements() {
        return vector.elements();
    }
}
