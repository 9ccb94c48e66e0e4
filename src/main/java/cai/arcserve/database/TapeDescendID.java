/*
 * Orders TapeData items by tape ID, descending: execute returns true when x's ID is greater than
 * y's.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendID implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		Integer idX = ((TapeData) x).lwTape._tapeID;
		Integer idY = ((TapeData) y).lwTape._tapeID;

		return idX.intValue() > idY.intValue();

	}
	public void destroy () {}

}
