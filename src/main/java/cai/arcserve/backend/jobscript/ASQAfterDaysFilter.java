package cai.arcserve.backend.jobscript;

//
// This class defines a filter for a number of days after the backup time.
//
public class ASQAfterDaysFilter extends ASQTimeFilter implements Cloneable {
	int nPriorDays;

	public ASQAfterDaysFilter() {
		this(0, 1);
	}

	/**
	 * This constructor is private, so every instance has action 0 and attribute 1. The type 5
	 * passed up must match getTRtype.
	 */
	private ASQAfterDaysFilter(int filterAction, int trAttribute) {
		super(filterAction, 5, trAttribute);
		nPriorDays = 0;
	}

	public ASQAfterDaysFilter(int nPriorDays) {
		this(0, 1);
		this.nPriorDays = nPriorDays;
	}

	public int getTRtype() {
		return 5;
	}

	public synchronized Object clone() {
		return ((ASQAfterDaysFilter) super.clone());
	}

	public boolean equalsContent(ASQFilter aCompareObj) {
		return false;
	}

}
