/*
 * Orders TapeData items by tape name descending, using String compareTo, so ordering is
 * lexicographic.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendName implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		return ((TapeData) x).lwTape._tapeName.compareTo(((TapeData) y).lwTape._tapeName) > 0;
	}

	public void destroy () {}

}
