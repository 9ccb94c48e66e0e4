/*
 * Orders TapeData by lwTape._tapeName using String.compareTo, which compares char values and is
 * case-sensitive. For example "Zeta" sorts before "alpha", since 'Z' is 90 and 'a' is 97, and
 * equal names give false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendName implements BinaryPredicate
{
    public boolean execute(Object first, Object second)
	{
		String n1 = ( (TapeData)first ).lwTape._tapeName;
		String n2 = ( (TapeData)second ).lwTape._tapeName;
		return( n1.compareTo( n2 ) < 0 );
	}

	public void destroy()
	{
	}
}
