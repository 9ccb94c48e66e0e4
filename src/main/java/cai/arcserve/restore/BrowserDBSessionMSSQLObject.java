/*
 * Session node for SQL Server backups, with its own card key and MSSQLData holder. It inherits the
 * session info rows and adds a test on the source directory.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_Session;

public class BrowserDBSessionMSSQLObject extends BrowserDBSessionObject
{
	public static String theCardString = "DBMSSQLDB";

	public MSSQLData theDBData;

	ASDB_Session theCurrentSQLSession;
	int theCurrentContentID;

	int[] autoDependencyRows;

	boolean isEnabled = true;

	public BrowserDBSessionMSSQLObject(String n)
	{
		this(n, null);
	}

	public BrowserDBSessionMSSQLObject(String n, BrowserObject p)
	{
		super(n, p);
		init();
	}

	private void init()
	{
		theDBData = new MSSQLData();
	}

	public final boolean isExpandable()
	{
		return true;
	}

	public final String getCard()
	{
		return theCardString;
	}

	/**
	 * True when _srcDir starts with "dbasql70" and contains no "@". For example, "dbasql70" gives
	 * true and "dbasql70@x" gives false.
	 */
	public boolean isMSSQL7()
	{
		if ((theLWSession._srcDir.indexOf("@") < 0) &&
			theLWSession._srcDir.startsWith("dbasql70"))
			return true;

		return false;

	}

	public final void setObjInfo()
	{
		super.setObjInfo();
	}
}
