/*
 * Filter that matches items against one cut-off date, the "after" time. The date is set at
 * construction (current moment by default) or by setTime, printed by toString as month/day/year,
 * copied by clone and compared to the millisecond in equalsContent.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

// This class defines a filter for a time after the backup time.
//
public class ASQAfterTimeFilter extends ASQTimeFilter implements Cloneable {
	Date _afterTime;

	public ASQAfterTimeFilter() {
		this(0, 1);
	}

	public ASQAfterTimeFilter(int filterAction, int trAttribute) {
		// Without a date the cut-off is the moment of construction, so two filters built this way
		// usually differ in equalsContent.
		this(filterAction, trAttribute, new Date());
	}

	public ASQAfterTimeFilter(int filterAction, int trAttribute, Date date) {
		super(filterAction, 1, trAttribute);
		_afterTime = date;
	}

	public final int getTRtype() {
		return 1;
	}

	public final Date getTime() {
		return _afterTime;
	}

	public final void setTime(Date date) {
		_afterTime = date;
	}

	public final String toString() {
		StringBuffer buf = new StringBuffer(60);
		Calendar c = Calendar.getInstance();
		c.setTime(_afterTime);

		buf.append(filterActionString());
		buf.append("|");
		buf.append(attrTypeString());
		buf.append(" After");
		buf.append("|");
		// Calendar.MONTH counts from zero, so March is passed as 3; fields come from the
		// default-zone Calendar.
		buf.append(CheyUtil.toDecimal((c.get(Calendar.MONTH) + 1),2));
		buf.append("/");
		buf.append(CheyUtil.toDecimal(c.get(Calendar.DAY_OF_MONTH),2));
		buf.append("/");
		buf.append(CheyUtil.toDecimal(c.get(Calendar.YEAR),4));

		return (buf.toString());
	}

	public synchronized Object clone() {
		ASQAfterTimeFilter newObj = (ASQAfterTimeFilter) super.clone();
		// A new Date keeps the clone apart from later changes to this filter's Date object; a null
		// time throws here.
		newObj._afterTime = new Date(_afterTime.getTime());
		return (newObj);
	}

	public boolean equalsContent(ASQFilter aCompareObj) {

		// Any class, action, type, millisecond or attribute mismatch returns false; both times
		// must be non-null.
		if (!(aCompareObj instanceof ASQAfterTimeFilter)
				|| !aCompareObj.filterActionString().equals(
						filterActionString())
				|| aCompareObj.filterType() != filterType()
				|| !(((ASQAfterTimeFilter) aCompareObj).getTime().getTime() == getTime()
						.getTime())
				|| !(((ASQTimeFilter) aCompareObj).getTRattribute() == getTRattribute())) {
			return (false);
		}
		return (true);
	}
}
