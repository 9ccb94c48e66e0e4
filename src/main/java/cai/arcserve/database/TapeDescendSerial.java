/*
 * Orders TapeData items by serial number descending, using String compareTo, so ordering is
 * lexicographic.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendSerial implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		return ((TapeData) x).lwTape._serialNo.compareTo(((TapeData) y).lwTape._serialNo) > 0;
	}

	public void destroy () {}

}
