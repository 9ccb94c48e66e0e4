package cai.arcserve.backend.jobscript;

/**
 * Filter that matches directories by a pattern string.
 */
public class ASQDirFilter extends ASQStringFilter implements Cloneable
{
	/** Construct an empty pattern filter object */
	public ASQDirFilter()
	{
		this(0);
	}

	/** Contruct the filter object with filter action type*/
	public ASQDirFilter(int nFilterAction)
	{
		// The pattern starts empty rather than null.
		this(nFilterAction, "");
	}

	/** Contruct the filter object with filter action type and pattern*/
	public ASQDirFilter(int nFilterAction, String str)
	{
		super(nFilterAction);
		_filterString = str;
    }

	/** Return filter type */
	public final int filterType()					{ return 3;  }

	/** Convert the filter to an information string */
	public final String toString()
	{
		StringBuffer sb = new StringBuffer(60);
		sb.append(filterActionString());
		sb.append("|");
		sb.append("Directory Pattern");
		sb.append("|");
		sb.append(_filterString);
		return sb.toString();
	}

	//Implements Cloneable
	public synchronized Object clone()
	{
		// Adds nothing to the base copy; the pattern is a String and cannot change, so sharing it
		// needs no copy.
		ASQDirFilter obj = (ASQDirFilter)super.clone();
		return obj;
	}

	public boolean equalsContent(ASQFilter obj)
	{
		// Patterns must match exactly, including case.
		if (obj instanceof ASQDirFilter &&
		obj.filterActionString().equals(this.filterActionString()) &&
		obj.filterType() == this.filterType() &&
		((ASQDirFilter)obj).getFilterString().equals(this.getFilterString()))
			return true;
		return false;
	}

}
