package cai.arcserve.backend.jobscript;

import java.util.Vector;

/** Implement the compare job object
 */
public class ASQCompareJob extends ASQJob
{
	/** Index of the _sourceNodeList
	 */
	private int _sourceNodeIndex = 0;

	/** Source node list
	 */
	private Vector _sourceNodeList = new Vector();

	/** Destination node
	 */
	private ASQDiskNode _destination;

	/** Get job type
	 */
	public final int jobType() { return 11; }

	/** Construct with the name specified
	 */
	public ASQCompareJob(String name)
	{
		super(name);
	}

	/** Add a source node to the linked list
	 */
	public final void addSourceNode(ASQTapeNode node)
	{
		_sourceNodeList.addElement(node);
	}

	/** Set the destination object
	 */
	public final void setDestination(ASQDiskNode destination)
	{
		_destination = destination;
	}

	/** Get the destination object
	 */
	public final ASQDiskNode getDestination()
	{
		return _destination;
	}

	/** Number of source entries in the list
	 */
	public final int sourceNodeEntries()
	{
		return _sourceNodeList.size();
	}

	/** Reset the enumeration pointer of get source nodes
	 */
	public final void resetSourceNodes()
	{
		// Only the cursor moves back; the list keeps its nodes.
		_sourceNodeIndex = 0;
	}

	/** Enumerate the source nodes
	 */
	public final int enumSourceNodes(Vector vector, int nCount)
	{
		int n = nCount;
		// An nCount of 0 means all remaining nodes.
		if (n == 0) n = _sourceNodeList.size();
		int m;
		// Stops at nCount or at the end of the list. The cursor stays where it stopped, so the
		// next call resumes there. Returns 0 once all nodes are used, until reset.
		for (m=0; m<n && _sourceNodeIndex<_sourceNodeList.size(); m++)
			vector.addElement(_sourceNodeList.elementAt(_sourceNodeIndex++));
		return m;
	}
}
