package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;

import com.objectspace.jgl.BinaryPredicate;

import java.util.StringTokenizer;

/**
 *	Comparator that sorts DB2 items, using the following criteria:
 *
 *  Compare first component
 *	Compare second component, if present
 */
public final class DB2ItemSort implements BinaryPredicate
{
	int theRet;

	/**
	 *	Constructor
	 */
    public DB2ItemSort() { }


	/** 
	 *	Compares two database lightweight details
	 *	@param Object d1 : Object containing first database element
	 *	@param Object d2 : Object containing second database element
	 *	@return boolean : true if first is to be ordered before second; false otherwise
	 */
    public boolean execute(Object o1, Object o2)
    {
        ASDB_LWDetail d1 = (ASDB_LWDetail)o1;
        ASDB_LWDetail d2 = (ASDB_LWDetail)o2;

		// Get the filename components
		String[] fileComp1 = getProperties(d1._fileName);
		String[] fileComp2 = getProperties(d2._fileName);

		// Compare first component
		int ret = fileComp1[0].compareTo(fileComp2[0]);
		// Only d1's second component is checked here. When d1 has none, the first components sort
		// in ascending order.
		if(fileComp1[1] == null)
		{
			if(ret != 0)
				return (ret<0) ? true:false;

			// First components match and there is no second component
			return false;
		}

		// When d1 has a second component, the first components also sort in ascending order.
		if(ret != 0)
			return (ret<0) ? true:false;

		// First components match -- sort by the second component
		if(fileComp2[1] == null)
			return true;
        ret = fileComp1[1].compareTo(fileComp2[1]);
		// Second components sort in descending order. Equal items are never ordered before each
		// other.
		if(ret != 0)
			return (ret>0) ? true:false;
		return false;
	}


	/**
	 *	Returns the second and third period-separated
	 *	components of a string; the third is null if absent.
	 */
	public String[] getProperties(String param)
	{
		// For example, "DB.0001.002" gives {"0001","002"} and "DB.0001" gives {"0001",null}. An
		// empty or delimiter-only name throws NoSuchElementException on the skip below.
		StringTokenizer str = new StringTokenizer(param,".",false);

		// Skip the first component
		str.nextElement();
		// If the name has only one component, ret[0] stays null.
		String[] ret = new String[2];

		if(str.hasMoreTokens())
			ret[0] = str.nextToken();

		if(str.hasMoreTokens())
			ret[1] = str.nextToken();
		else
			ret[1] = null;
		return ret;
	}
}
