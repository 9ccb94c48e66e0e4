/*
 * Holds a tape restore job's data: an ordered list of tape source nodes, a list of destination
 * nodes, a list of filters, and single values for conflict handling, view, session password and
 * restore optimisation. Each list has its own read cursor. The enum methods copy the next elements
 * into a caller's Vector and advance that cursor, and the reset methods rewind it. Adding never
 * moves a cursor, so nodes added after a partial enumeration are returned by later enum calls.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * Restore job: tape source nodes, destination nodes, filters and the restore settings.
 */
public class ASQRestoreJob extends ASQJob
{
	/** Database instance the restore is meant for */
	public String dbInstanceName;

	private Vector	_sourceList = new Vector();	// ASQTapeNode
	/**
	 * Read position of enumSourceNodes. Only resetSourceNodes sets it back to 0, so once the list
	 * is used up every call returns 0 until a reset.
	 */
	private int		_sourceIndex = 0;
	private Vector	_destList = new Vector();	// ASQRestoreNode
	private int		_destIndex = 0;
	private Vector	_filterList = new Vector();	// ASQFilter
	private int		_filterIndex = 0;

	private int		_onConflict;
	private int		_restoreView;
	/**
	 * Starts as an empty string, not null, so a read before any set gives "".
	 */
	private String	_sessionPassword = "";
	private boolean	_optimizeRestore = false;

	public int jobType()	{ return QJT_TAPERESTORE; }

	public ASQRestoreJob(String name)
	{
		super(name);
	}

	public final void addSourceNode(ASQTapeNode node)	{ _sourceList.addElement(node); }
	public final int sourceNodeEntries()				{ return _sourceList.size(); }
	public final void resetSourceNodes()				{ _sourceIndex = 0; }

	/**
	 * Returns the live list.
	 */
	public final Vector getSourceNodeList()				{ return _sourceList; }

	/**
	 * Appends up to count nodes from the cursor onward and returns how many it appended; count 0
	 * means all that remain. Example: with 5 nodes, calls with count 2 return 2, 2, 1 and then 0.
	 * A negative count returns 0 and leaves the cursor where it is.
	 */
	public final int enumSourceNodes(Vector nodes, int count)
	{
		int n, max = (count == 0) ? _sourceList.size() : count;
		for (n = 0; n < max && _sourceIndex < _sourceList.size(); n++)
			nodes.addElement(_sourceList.elementAt(_sourceIndex++));
		return n;
	}

	public final void addDestNode(ASQRestoreNode node)	{ _destList.addElement(node); }
	public final int destNodeEntries()					{ return _destList.size(); }
	public final void resetDestNodes()					{ _destIndex = 0; }

	/**
	 * Same paging as enumSourceNodes, over the destination list with its own cursor.
	 */
	public final int enumDestNodes(Vector nodes, int count)
	{
		int n, max = (count == 0) ? _destList.size() : count;
		for (n = 0; n < max && _destIndex < _destList.size(); n++)
			nodes.addElement(_destList.elementAt(_destIndex++));
		return n;
	}

	public final void addFilter(ASQFilter filter)		{ _filterList.addElement(filter); }
	public final int filterEntries()					{ return _filterList.size(); }
	public final void resetFilters()					{ _filterIndex = 0; }

	/**
	 * Returns the live list.
	 */
	public final Vector getFilterList()					{ return _filterList; }

	/**
	 * Same paging as enumSourceNodes, over the filter list with its own cursor.
	 */
	public final int enumFilters(Vector filters, int count)
	{
		int n, max = (count == 0) ? _filterList.size() : count;
		for (n = 0; n < max && _filterIndex < _filterList.size(); n++)
			filters.addElement(_filterList.elementAt(_filterIndex++));
		return n;
	}

	public final int getOnConflict()					{ return _onConflict; }
	public final void setOnConflict(int method)			{ _onConflict = method; }

	public final int getRestoreView()					{ return _restoreView; }
	public final void setRestoreView(int view)			{ _restoreView = view; }

	public final String getSessionPassword()			{ return _sessionPassword; }
	public final void setSessionPassword(String pw)		{ _sessionPassword = pw; }

	public final boolean isOptimizeRestoreOn()			{ return _optimizeRestore; }
	public final void setOptimizeRestoreOn()			{ _optimizeRestore = true; }
	public final void setOptimizeRestoreOff()			{ _optimizeRestore = false; }
}
