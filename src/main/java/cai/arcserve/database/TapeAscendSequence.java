/*
 * Orders TapeData items by tape sequence number, ascending: execute returns true when x's number
 * is smaller than y's.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendSequence implements BinaryPredicate {
	
	public boolean execute (Object x, Object y) {
		Integer seqX = ((TapeData) x).lwTape._seqNo;
		Integer seqY = ((TapeData) y).lwTape._seqNo;

		return seqX.intValue() < seqY.intValue();

	}
	public void destroy () {}

}
