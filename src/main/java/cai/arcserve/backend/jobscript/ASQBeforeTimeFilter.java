package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Time filter that matches times before a given date
 *
 */
public class ASQBeforeTimeFilter extends ASQTimeFilter implements Cloneable
{
	/** Time value
	 */
	Date _beforeTime;
	
	/** Construct without any parameters
	 */
	public ASQBeforeTimeFilter()
	{
		// Delegates with the default action and attribute type; the time then defaults to the
		// moment of construction.
		this(0, 1);
	}
		
	/** Construct the filter object with filter action and attribute type
	 */
	public ASQBeforeTimeFilter(int nAction, int nAttrType)
	{
		this(nAction, nAttrType, new Date());
	}
	/** Construct the filter object with filter action, attribute type and time
	 */
	public ASQBeforeTimeFilter(int nAction, int nAttrType, Date t)
	{
		super(nAction, 0, nAttrType);
		_beforeTime = t;
	}
	
	/** Get time relational type of the filter
	 */
	public final int getTRtype() 											
	{
		// Fixed for this class and equal to the second argument given to the base constructor.
		return 0;
  	}
  		
  		/** Get the time of this filter
  		 */
  	public final Date getTime()
  	{
  		return _beforeTime;
  	}
  	
  		/** Set the time of this filter
  		 */
  	public final void setTime(Date t)
  	{
  		// Keeps the caller's Date itself, not a copy, so later changes to that Date change this
  		// filter too.
  		_beforeTime = t;
  	}
  	/** Convert the filter to an information string
  	 */
  	public final String toString()
  	{
  		StringBuffer sb = new StringBuffer(60);
  		Calendar cal = Calendar.getInstance();
  		// Calendar uses the default time zone, so the printed day can differ between zones; a null
  		// time fails here.
  		cal.setTime(_beforeTime);
  		
		sb.append(filterActionString());
		sb.append("|");
		sb.append(attrTypeString());
  		sb.append(" Before");
		sb.append("|");
		// Calendar months count from 0, so add 1 to get 1 to 12. Only month, day and year are
		// printed, so times on the same day look alike.
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
		sb.append("/");
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.DAY_OF_MONTH), 2));
		sb.append("/");
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
		return sb.toString();
	}
	
		//Implements Cloneable
	public synchronized Object clone() 
	{
		ASQBeforeTimeFilter obj = (ASQBeforeTimeFilter)super.clone();
		// The clone gets its own Date, so changing one filter's time never touches the other.
		obj._beforeTime = new Date(_beforeTime.getTime());
		return obj;
	}
	
	/** Compare with a object and return true if their content is the same
	 */
	public boolean equalsContent(ASQFilter obj)
	{
		// Times must match to the millisecond, not just the printed day.
		if (obj instanceof ASQBeforeTimeFilter && 
		obj.filterActionString().equals(this.filterActionString()) &&
		obj.filterType() == this.filterType() &&
		((ASQBeforeTimeFilter)obj).getTime().getTime() == this.getTime().getTime() &&
		((ASQTimeFilter)obj).getTRattribute() == this.getTRattribute())
			return true;
		return false;
	}


}
