// Stand-in replacement for the collection library's Sorting, written from its callers: a stable sort
// in place, execute(a, b) true when a comes before b.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;

public final class Sorting {
    private Sorting() {}

    public static void sort(VectorArray array, BinaryPredicate before) {
        array.get().sort((a, b) -> before.execute(a, b) ? -1 : before.execute(b, a) ? 1 : 0);
    }
}
