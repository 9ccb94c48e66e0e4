/*
 * Orders version-history records for a JGL sort. The column given at construction picks one field
 * of each ASDB_LWVersionHistoryNT, and execute reports whether the first record comes before the
 * second, ascending or descending.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;

import com.objectspace.jgl.BinaryPredicate;

public class VersionHistoryOrder implements BinaryPredicate
{
	boolean ascend = true;
	int column = 0;
	
	
	public VersionHistoryOrder (boolean ascend, int column)
	{
		this.ascend = ascend;
		this.column = column;
	}
	
	/**
	 * Uses a strict less-than test (greater-than when descending), so equal keys give false both
	 * ways and count as ties. Both arguments must be ASDB_LWVersionHistoryNT or the cast throws
	 * ClassCastException. Example: with column 1 and sizes 10 and 20, the result is true ascending
	 * and false descending.
	 */
	public boolean execute (Object x, Object y)
	{
		switch (column)
		{
		case 0:
			{
				Integer xx = ((ASDB_LWVersionHistoryNT)x)._lastModified;
				Integer yy = ((ASDB_LWVersionHistoryNT)y)._lastModified;
				if (ascend)
					return xx.intValue() < yy.intValue();
				else 
					return xx.intValue() > yy.intValue();
			}
		case 1:
			{
				Long xx = ((ASDB_LWVersionHistoryNT)x)._fileSize;
				Long yy = ((ASDB_LWVersionHistoryNT)y)._fileSize;
				if (ascend)
					return xx.longValue() < yy.longValue();
				else 
					return xx.longValue() > yy.longValue();				
			}
		case 2:
			{
				String xx = ((ASDB_LWVersionHistoryNT)x)._tapeName;
				String yy = ((ASDB_LWVersionHistoryNT)y)._tapeName;
				// String columns use natural compareTo order, which is case-sensitive and goes by
				// UTF-16 code unit, so "Zeta" sorts before "alpha".
				if (ascend)
					return xx.compareTo(yy) < 0;
				else 
					return xx.compareTo(yy) > 0;				
			}
		case 3:
			{
				Integer xx = ((ASDB_LWVersionHistoryNT)x)._backupTime;
				Integer yy = ((ASDB_LWVersionHistoryNT)y)._backupTime;
				if (ascend)
					return xx.intValue() < yy.intValue();
				else 
					return xx.intValue() > yy.intValue();				
			}
		case 4:
			{
				Integer xx = ((ASDB_LWVersionHistoryNT)x)._sessNo;
				Integer yy = ((ASDB_LWVersionHistoryNT)y)._sessNo;
				if (ascend)
					return xx.intValue() < yy.intValue();
				else 
					return xx.intValue() > yy.intValue();				
			}

		case 5:
			{
				String xx = ((ASDB_LWVersionHistoryNT)x)._sessType;
				String yy = ((ASDB_LWVersionHistoryNT)y)._sessType;
				if (ascend)
					return xx.compareTo(yy) < 0;
				else
					return xx.compareTo(yy) > 0;
			}
		case 6:
			{
				String xx = ((ASDB_LWVersionHistoryNT)x)._sessMethod;
				String yy = ((ASDB_LWVersionHistoryNT)y)._sessMethod;
				if (ascend)
					return xx.compareTo(yy) < 0;
				else
					return xx.compareTo(yy) > 0;
			}
		// Any column outside 0 to 6 prints a message and returns false for every pair, so all
		// records compare as equal.
		default:
			System.out.println ("Invalid column number.");
			return false;
		}
	}
	
	
	public void destroy ()
	{
		
	}
}
