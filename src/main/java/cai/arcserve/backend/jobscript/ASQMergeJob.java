/*
 * Merge job (type 8) that reads a tape node into a disk node, limited by a session range, a filter
 * string and a merge type. A range of 0 to 0 means merge everything, and the constructor starts
 * there; the filter stays null until set.
 */
package cai.arcserve.backend.jobscript;

public class ASQMergeJob extends ASQJob {

	private ASQTapeNode _source;
	private ASQDiskNode _dest;
	private int _lower;
	private int _upper;
	private int _mtype;
	String _filter;
	boolean _detail;
	
	public int jobType(){
		return 8;
	}	
	
	public ASQMergeJob(){
		_lower = 0;
		_upper = 0;
		_source = null;
		_dest = null;
		_detail = false;
		_mtype = 0;
	}
	
	public final ASQTapeNode getSource(){
		return _source;
	}
	
	public final void setSource(ASQTapeNode sourceMedia){
		_source = sourceMedia;
	}

	public final ASQDiskNode getDestination(){
		return _dest;
	}

	public final void setDestination(ASQDiskNode destinationMedia){
		_dest = destinationMedia;
	}

	/**
	 * Writes both bounds into the caller's PINT holders instead of returning them.
	 */
	public final void getMergeRange(PINT lower, PINT upper){
		lower.set(_lower);
		upper.set(_upper);
	}
	
	public final void setMergeRange(int lower, int upper){
		_lower = lower;
		_upper = upper;
	}

	/**
	 * True only when both bounds are 0; e.g. after setMergeRange(0, 5) it is false. No check keeps
	 * lower at or below upper.
	 */
	public final boolean mergeAll(){
		if ((_lower == 0) && (_upper == 0))
			return true;
		else
			return false;
	}

	public final String getMergeFilter(){
		return _filter;
	}

	public final void setMergeFilter(String filter){
		_filter = filter;
	}

	public final void setMergeType(int mType){
		_mtype = mType;
	}

	public final int getMergeType(){
		return _mtype;
	}

	public final boolean sourceExists(){
		if (_source != null)
			return true;
		return false;
	}

	public final void setDetailedMerge(boolean det){
		_detail = det;
	}

	public final boolean getDetailedMerge(){
		return _detail;
	}
	
}
