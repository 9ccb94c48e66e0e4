/*
 * Describes a restore target: a named node with a disk name, a destination directory and the node
 * type of the real machine. That type is kept apart from getNodeType, which always returns
 * QJNT_RESTORE. The one-argument constructor leaves the disk and directory null.
 */
package cai.arcserve.backend.jobscript;

/** Implements the restore destination node: the machine, disk and directory to restore to.
 */
public class ASQRestoreNode extends ASQNode
{
	/**
	 * Stays 0 until setActualNodeType is called.
	 */
	private int _actualNodeType;
	private String _diskName;
	private String _destinationDir;

	/** Get node type */
	public int getNodeType()							{ return QJNT_RESTORE; }

	/** Construct the object with the name specified
	 */
	public ASQRestoreNode(String name)
	{
		super(name);
	}

	/** Construct the object with the disk (volume or database instance) and destination path
	 */
	public ASQRestoreNode(String name, String diskName, String destinationDir)
	{
		super(name);
		_diskName = diskName;
		_destinationDir = destinationDir;
	}

	/** Node type of the destination machine */
	public final int getActualNodeType()				{ return _actualNodeType; }
	public final void setActualNodeType(int t)			{ _actualNodeType = t; }

	public final String getDiskName()					{ return _diskName; }
	public final void setDiskName(String name)			{ _diskName = name; }

	public final String getDestinationDir()				{ return _destinationDir; }
	public final void setDestinationDir(String dir)		{ _destinationDir = dir; }
}
