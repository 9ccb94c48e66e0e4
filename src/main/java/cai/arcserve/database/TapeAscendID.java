/*
 * execute is a strict less-than on lwTape._tapeID, so equal IDs give false. An argument that is
 * not a TapeData makes the cast throw ClassCastException.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Compares two tape data by tape ID
 */
public class TapeAscendID implements BinaryPredicate
{
    public boolean execute(Object first, Object second)
	{
		Integer t1 = ( (TapeData)first ).lwTape._tapeID;
		Integer t2 = ( (TapeData)second ).lwTape._tapeID;
	
    	return( t1.intValue() < t2.intValue() );
	}

	public void destroy()
	{
	}
}
