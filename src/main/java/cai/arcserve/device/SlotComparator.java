/*
 * Orders two-element int arrays by the first value, then the second, using subtraction. Null or
 * non-array arguments compare as equal.
 */
package cai.arcserve.device;

import java.util.Comparator;

class SlotComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		int array1[] = null;
		int array2[] = null;
		if ((o1 == null)||(o2 == null)||
			(!(o1 instanceof int[]))||
			(!(o2 instanceof int[])))
		{
			return 0;
		}
		array1 = (int[]) o1;
		array2 = (int[]) o2;
		if ((array1[0] - array2[0])!=0)
		{
			return (array1[0] - array2[0]);
		}
		else
		{
			return (array1[1] - array2[1]);
		}
	}
	public boolean	equals()
	{
		return false;
	}
}
