/*
 * Orders TapeData items by destroyed code, descending: execute returns true when x's code is
 * greater than y's.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendDestroy implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		Integer xDest = ((TapeData) x).lwTape._destroyed;
		Integer yDest = ((TapeData) y).lwTape._destroyed;

		return xDest.intValue() > yDest.intValue();

	}
	public void destroy () {}

}
