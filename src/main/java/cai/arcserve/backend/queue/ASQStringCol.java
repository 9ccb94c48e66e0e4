/*
 * Vector subtype with no members of its own, serving as a named collection type.
 */
package cai.arcserve.backend.queue;

import java.util.Vector;

public class ASQStringCol extends Vector{
}
