package cai.arcserve.backend.jobscript;

/**
 * Data Migration Job
 */
public class ASQDataMigrationJob extends ASQJob
{
	/** source backup set */
	ASQTapeNode _source;

	/** destination backup set */
	ASQTapeNode _dest = new ASQTapeNode("*");


	/** Construct data migration job with "Data Migration" as default name
	 */
	public ASQDataMigrationJob()
	{
		this("Data Migration");
	}

	/** Construct job with name */
	public ASQDataMigrationJob(String name)
	{
		// Source stays null until setSource; the destination already holds a node named "*" from
		// its field initializer.
		super(name);
	}

	/** Get job type */
	public final int jobType()				{ return 54; }

	/** Get backup source object
	 */
	public final ASQTapeNode getSource()		{ return _source; }

	/**
	 * Set source object
	 */
	public final void setSource(ASQTapeNode source)	 	{ _source = source; }

	/** Set destination object
	 */
	public final void setDestination(ASQTapeNode dest)	{ _dest = dest; }

	/** Get destination node
	 */
	public final ASQTapeNode getDestination()			{ return _dest; }

}
