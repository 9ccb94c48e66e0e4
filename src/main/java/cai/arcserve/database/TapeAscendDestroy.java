/*
 * Orders TapeData objects by lwTape._destroyed: execute returns true only when the first value is
 * strictly smaller, so equal values give false, and a null value throws NullPointerException.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendDestroy implements BinaryPredicate
{
    public boolean execute(Object first, Object second)
	{
		Integer t1 = ( (TapeData)first ).lwTape._destroyed;
		Integer t2 = ( (TapeData)second ).lwTape._destroyed;
	
    	return( t1.intValue() < t2.intValue() );
	}

	public void destroy()
	{
	}
}
