/*
 * Orders RestoreItem objects for a JGL sort. Items are compared by tape level, tape ID, sequence,
 * session, chunk and offset, in that order. The first nonzero difference decides, and true means
 * o1 comes before o2. Items equal on all six keys return false.
 */
package cai.arcserve.restore;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

public final class RestoreItemSort implements BinaryPredicate {

	/**
	 * Instance field, so concurrent calls on one instance overwrite each other's value.
	 */
	int theRet;

	public boolean execute( Object o1, Object o2 ) {
		RestoreItem ri1, ri2;

		ri1 = (RestoreItem)o1;
		ri2 = (RestoreItem)o2;

		Debug.out( 888, "RestoreItemSort::execute() -> (" + ri1
			+ ", " + ri2 + ")" );

		// Example: levels 0 and 2 give -2, so the full-level item sorts first and the call returns
		// true.
		theRet = ri1.theTapeLevel.intValue()
			- ri2.theTapeLevel.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		theRet = ri1.theTapeID.intValue() - ri2.theTapeID.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		theRet = ri1.theSeqNo.intValue() - ri2.theSeqNo.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		theRet = ri1.theSessNo.intValue() -  ri2.theSessNo.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		theRet = ri1.theChunkNo.intValue() - ri2.theChunkNo.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		theRet = ri1.theOffsetNo.intValue() - ri2.theOffsetNo.intValue();
		if ( theRet != 0 )
			return theRet < 0;
		return false;
	}
}
