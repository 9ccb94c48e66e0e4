/*
 * Base for filters that carry one match string, with the filter type left to subclasses; cloning
 * gives each copy its own string instance.
 */
package cai.arcserve.backend.jobscript;

public abstract class ASQStringFilter extends ASQFilter implements Cloneable
{
	String _filterString;

	public ASQStringFilter()
	{
	}

	public ASQStringFilter(int filterAction)
	{
		// The filter string starts as null with this constructor.
		this(filterAction,null);
	}

	public ASQStringFilter(int filterAction,
			String filterString)
	{
		super(filterAction);
		_filterString = filterString;
	}

@Override
	public abstract int filterType();

	public String getFilterString()
	{
		return _filterString;
	}

	public void setFilterString(String filterString)
	{
		_filterString = filterString;
	}

@Override	
	public synchronized Object clone()
	{
	  // The string is copied into a new instance so the clone does not share the object; a null
	  // string stays null.
	  ASQStringFilter obj = (ASQStringFilter)super.clone();
	  obj._filterString = this._filterString == null ? null : new String( this._filterString);
	  return obj;
	}
	
}
