/*
 * Orders TapeData items by sequence number, descending: execute returns true when x's number is
 * greater than y's.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendSequence implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		Integer seqX = ((TapeData) x).lwTape._seqNo;
		Integer seqY = ((TapeData) y).lwTape._seqNo;

		return seqX.intValue() > seqY.intValue();

	}
	public void destroy () {}

}
