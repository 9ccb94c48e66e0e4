package cai.arcserve.backend.jobscript;

//
// This class defines a filter for a number of days prior to the backup time.
//
public class ASQBeforeDaysFilter extends ASQTimeFilter implements Cloneable {
	int nPriorDays;

	public ASQBeforeDaysFilter() {
		this(0, 1);
	}

	/**
	 * This constructor is private, so every instance has action 0 and attribute 1. The type 4
	 * passed up must match getTRtype.
	 */
	private ASQBeforeDaysFilter(int filterAction, int trAttribute) {
		super(filterAction, 4, trAttribute);
		nPriorDays = 0;
	}

	public ASQBeforeDaysFilter(int nPriorDays) {
		this(0, 1);
		this.nPriorDays = nPriorDays;
	}

	public int getTRtype() {
		return 4;
	}

	public synchronized Object clone() {
		return ((ASQBeforeDaysFilter) super.clone());
	}

	public boolean equalsContent(ASQFilter aCompareObj) {
		return false;
	}

}
