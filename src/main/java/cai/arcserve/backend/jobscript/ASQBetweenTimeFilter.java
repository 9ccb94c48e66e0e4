package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Time filter that matches times between a start and an end date
 *
 */
public class ASQBetweenTimeFilter extends ASQTimeFilter implements Cloneable
{
		/** Start time and End Time
	 	*/
	Date _startTime, _endTime;
	
	/** Construct without any parameters
	 */
	public ASQBetweenTimeFilter()
	{
		this(0, 1);
	}
		
	/** Construct the filter object with filter action and attribute type
	 */
	public ASQBetweenTimeFilter(int nAction, int nAttrType)
	{
		// Both ends default to the moment of construction, as two separate Date objects made one
		// after the other.
		this(nAction, nAttrType, new Date(), new Date());
	}
		/** Construct the filter object with filter action, attribute type, start and end time
	 */
	public ASQBetweenTimeFilter(int nAction, int nAttrType, Date st, Date et)
	{
		// The constructor keeps st and et as given, while the setters store copies.
		super(nAction, 2, nAttrType);
		_startTime = st;
		_endTime = et;
	}
	
	/** Get time relational type of the filter
	 */
	public final int getTRtype() 											
	{
		return 2;
  	}

  		/** Get start time
  		*/
  	public final Date getStartTime()
  	{
  		return _startTime;
  	}
  	    /** Get end time
  		*/
  	public final Date getEndTime()
    {
  	     return _endTime;
    }
  
  	/** Set the start time
  	*/
  	public final void setStartTime(Date t)
  	{
  		// Stores a copy, so later changes to t do not reach this filter; t must not be null.
  		_startTime = new Date(t.getTime());
  	}
  	/** Set the end time
  	*/
  	public final void setEndTime(Date t)
  	{
  		_endTime = new Date(t.getTime());
  	}
  	/** Convert the filter to an information string
  	 */
  	public final String toString()
  	{
  		StringBuffer sb = new StringBuffer(60);
  		Calendar cal = Calendar.getInstance();
  		// One calendar serves both ends: start here, end further down.
  		cal.setTime(_startTime);
  		
		sb.append(filterActionString());
		sb.append("|");
		sb.append(attrTypeString());
  		sb.append(" Between");
		sb.append("|");
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
		sb.append("/");
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.DAY_OF_MONTH), 2));
		sb.append("/");
		sb.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
		
		// Output reads action|attribute Between|start date and end date, with month before day.
		sb.append(" and ");
		
		// setTime replaces the whole calendar value, so nothing from the start date carries over.
		cal.setTime(_endTime);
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
		ASQBetweenTimeFilter obj = (ASQBetweenTimeFilter)super.clone();
		// Each end gets its own Date copy; a null end fails here.
		obj._startTime = new Date(_startTime.getTime());
		obj._endTime = new Date(_endTime.getTime());
		return obj;
	}
	
	/** Compare with a object and return true if their content is the same
	 */
	public boolean equalsContent(ASQFilter obj)
	{
		// Both ends must match to the millisecond. Nothing here checks that the start comes before
		// the end.
		if (obj instanceof ASQBetweenTimeFilter && 
		obj.filterActionString().equals(this.filterActionString()) &&
		obj.filterType() == this.filterType() &&
		((ASQBetweenTimeFilter)obj).getStartTime().getTime() == this.getStartTime().getTime() && 
		((ASQBetweenTimeFilter)obj).getEndTime().getTime() == this.getEndTime().getTime() &&
		((ASQTimeFilter)obj).getTRattribute() == this.getTRattribute())
			return true;
		return false;
	}

}
