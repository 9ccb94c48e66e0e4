// Stand-in replacement for the collection library's BinaryPredicate, written from its callers.
package com.objectspace.jgl;

public interface BinaryPredicate {
    boolean execute(Object first, Object second);
}
