/*
 * Holds a tape scan job's settings: the tape node to read, a lower and upper session bound, a scan
 * type, a filter string and a detail flag. Each value is returned exactly as set. setScanRange
 * stores the bounds as given, in either order.
 */
package cai.arcserve.backend.jobscript;

/**
 * Scan job that reads a tape node, limited by a session range and a filter.
 */
public class ASQScanJob extends ASQJob {

	private ASQTapeNode _source;
	private int _lower;
	private int _upper;
	private int _stype;
	/**
	 * Package access, unlike the private fields above, so classes in this package can set the
	 * filter and the detail flag directly.
	 */
	String _filter;
	boolean _detail;

	public int jobType(){
		return QJT_SCANTAPE;
	}

	public final ASQTapeNode getSource(){
		return _source;
	}

	public final void setSource(ASQTapeNode sourceMedia){
		_source = sourceMedia;
	}

	/**
	 * Returns both bounds through the two PINT holders, so neither may be null.
	 */
	public final void getScanRange(PINT lower, PINT upper){
		lower.set(_lower);
		upper.set(_upper);
	}

	public final void setScanRange(int lower, int upper){
		_lower = lower;
		_upper = upper;
	}

	public final String getScanFilter(){
		return _filter;
	}

	public final void setScanFilter(String filter){
		_filter = filter;
	}

	public final void setScanType(int sType){
		_stype = sType;
	}

	public final int getScanType(){
		return _stype;
	}

	public final void setDetailedScan(boolean det){
		_detail = det;
	}

	public final boolean getDetailedScan(){
		return _detail;
	}
}
