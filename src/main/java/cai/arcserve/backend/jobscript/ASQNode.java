/*
 * Abstract base that holds the settings every job-script node shares: name, address, domain, OS
 * code and version string, user name and password, priority, device type, before/after node names,
 * a wait value and a QJNO_ option bitmask. Subclasses such as ASQOracleNode only have to supply
 * getNodeType, and they return a fixed QJNT_ constant. Filters are kept in an ordered Vector with
 * a cursor. addFilter appends to it, enumFilters copies filters out from the cursor onward and
 * advances the cursor, and resetFilters moves the cursor back so the same filters can be
 * enumerated again.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * Base class for all nodes.<br>
 *
 */
public abstract class ASQNode {

	/**
	 * Device type codes; the constructor defaults to QJDT_DISK, and setDeviceType stores any int
	 * without checking it against these.
	 */
	public final static int QJDT_DISK		= 0;
	public final static int QJDT_TAPE		= 1;
	public final static int QJDT_WSDISK		= 2;
	public final static int QJDT_WSTAPE		= 3;
	public final static int QJDT_DSA		= 4;

	/**
	 * Node type codes answered by getNodeType; the values are not contiguous, and QJNT_WSUNIX and
	 * QJNT_UAGENT both equal 3, so a comparison against either one matches the other.
	 */
	public final static int QJNT_SERVER    	= 0;
	public final static int QJNT_WSPC	= 1;
	public final static int QJNT_WSMAC	= 2;
	public final static int QJNT_WSUNIX	= 3;
	public final static int QJNT_UAGENT	= 3;
	public final static int QJNT_MSNET	= 4;
	public final static int QJNT_WSRPC	= 5;
	public final static int QJNT_WSNT		= 6;
	public final static int QJNT_DOMAIN	= 7;
	public final static int QJNT_NWAGENT	= 8;
	public final static int QJNT_NTAGENT	= 9;
	public final static int QJNT_OS2AGENT	= 10;

	public final static int QJNT_WIN95AGENT	= 11;
	public final static int QJNT_WINAGENT	= 12;
	public final static int QJNT_NDS		= 13;
	public final static int QJNT_DOSAGENT	= 14;
	public final static int QJNT_VMSAGENT	= 15;
	public final static int QJNT_AS400AGENT	= 16;
	public final static int QJNT_MACOSXAGENT	= 17;

	public final static int QJNT_FTP       = 20;
	public final static int QJNT_SYBASE    = 21;
	public final static int QJNT_ORACLE    = 22;
	public final static int QJNT_INFORMIX  = 23;
	public final static int QJNT_TAPE     = 24;
	public final static int QJNT_RESTORE  = 25;
	public final static int QJNT_SNAPSHOT = 26;
	public final static int QJNT_DBRESTORE= 27;
	public final static int QJNT_OPENINGRES= 28;
    public final static int QJNT_NASAGENT  = 29;
	public final static int QJNT_DB2      = 30;
	public final static int QJNT_NOTES    = 31;
	public final static int QJNT_ORACLERMAN = 46;			
   	public final static int QJNT_SAMBA		= 32;
	public final static int QJNT_APACHE		= 33;
	public final static int QJNT_MYSQL		= 34;
	public final static int QJNT_XCHGSIS		= 36;
	public final static int QJNT_HARVEST	= 47;
	public final static int QJNT_MSSQL      = 44;
	public final static int QJNT_XCHGDB		= 37;

    /**
     * OS codes stored by setNodeOS; QJNOST_UNKNOWN is the constructor default until a subclass or
     * caller overrides it.
     */
    public final static int QJNOST_UNKNOWN = 0;
	public final static int QJNOST_DOS     = 1;
	public final static int QJNOST_OS2     = 2;
	public final static int QJNOST_NETWARE_BIND  = 3;
	public final static int QJNOST_NETWARE_DS    = 4;
	public final static int QJNOST_WINDOWS = 5;
	public final static int QJNOST_UNIX    = 6;
	public final static int QJNOST_MAC     = 7;
	public final static int QJNOST_NT      = 8;
	public final static int QJNOST_MYCOMPUTER      = 9;
	public final static int QJNOST_PREFERSHARE      = 10;
	public final static int QJNOST_PREFERMACH      = 11;
	public final static int QJNOST_VMS      = 12;
	public final static int QJNOST_OS400    = 13;
	public final static int QJNOST_NAS		 = 14;

	public final static String QJNOSV_MSDOS33     = "MSDOS 3.3";
	public final static String QJNOSV_MSDOS50     = "MSDOS 5.0";
	public final static String QJNOSV_OS213       = "IBM OS/2 1.3";
	public final static String QJNOSV_OS220       = "IBM OS/2 2.0";
	public final static String QJNOSV_NW215       = "NETWARE 2.15";
	public final static String QJNOSV_NW311       = "NETWARE 3.11";
	public final static String QJNOSV_NW400       = "NETWARE 4.00";
	public final static String QJNOSV_WIN31       = "WINDOWS 3.10";
	public final static String QJNOSV_WINNT100    = "WINDOWS NT 3.10";

	/*
	 * AS QJNO_...
	 */
	public final static int QJNO_MOVESYSOBJECTS     = 0x00000001;
	public final static int QJNO_CLEARALLCONN       = 0x00000002;
	public final static int QJNO_TRAVSYMLINK        = 0x00000004;
	public final static int QJNO_INCSHARABLEVOLS    = 0x00000008;
	public final static int QJNO_AUTOEXPAND         = 0x00000010;
	/**
	 * QJNO_TRAVSNFS reuses bit 0x10 of QJNO_AUTOEXPAND, so optionOn with either sets both meanings
	 * and isOption cannot tell them apart.
	 */
	public final static int QJNO_TRAVSNFS           = 0x00000010;
	public final static int QJNO_RESETACCESSTIME    = 0x00000020;
	public final static int QJNO_NOESTIMATE         = 0x00000040;
	public final static int QJNO_NOTSETUID          = 0x00000080;
	public final static int QJNO_NOTACROSSFS        = 0x00000100;
	public final static int QJNO_ISLOCAL            = 0x00000200;
	public final static int QJNO_POINT_TIME_UNIX	= 0x00000400;
	public final static int QJNO_CHECK_POINT_UNIX	= 0x00000800;
	public final static int QJNO_SKIP_JOB			= 0x00002000;
	public final static int QJNO_SKIP_POST			= 0x00004000;

	/**
	 * 0x80000000 is the int sign bit, so a mask holding QJNO_INTERNAL1 is negative; the option
	 * helpers still work because they only test (mask & bit) != 0.
	 */
	public final static int QJNO_INTERNAL1  	= 0x80000000;
	public final static int QJNO_INTERNAL2  	= 0x40000000;

	public final static int QJNO_IMAGE				= 0x00010000;
	public final static int QJNO_INCSTCHECK         = 0x00020000;
	public final static int QJNO_INCSTSTOP          = 0x00040000;
	public final static int QJNO_PROMPT				= 0x00080000;
	public final static int QJNO_SKIPFILE			= 0x00100000;
	public final static int QJNO_RECORDDB			= 0x00200000;

	public final static int QJNO_CURRENTHOST				= 0x01000000;
	public final static int QJNO_MAKEUP				= 0x02000000;
	



	private String 		_beforeNode;
	private String 		_afterNode;

	private ASQGroom	_APGgroom;

	private int			_nodeOS;
	private String		_nodeOSver;
	private String		_nodeName;
	private String		_nodeAddress;
	private String		_nodeDomain;
	private String		_userName;
	private String		_password;

	// Priority
	private int			_priority;

	// Node type
	private int			_nodeType;

	// Options
	private int			_options;

	// Device type:
	private int			_deviceType;

	// Before node wait
	private int			_beforeNodeWait;

	// Filter index
	private int			_filterIndex;
	/**
	 * Ordered filter store; _filterIndex is the read cursor into it that only enumFilters
	 * advances.
	 */
	private Vector		_filterList;

	public ASQNode()
	{
		// Delegates so that a node built without a name gets the same defaults, with the name
		// localhost.
		this("localhost");
	}
	public ASQNode(String hostname)
	{
		_nodeName		= hostname;
		_nodeOS			= QJNOST_UNKNOWN;
		// Starting priority is 255; setPriority enforces no range.
		_priority		= 255;
		_nodeType		= QJNT_SERVER;
		_options		= 0;
		_deviceType		= QJDT_DISK;
		_beforeNodeWait = 0;

		// Starts empty with the cursor at 0, so enumFilters returns 0 until addFilter has been
		// called.
		_filterList		= new Vector();
		_filterIndex	= 0;
	}
	public abstract int getNodeType();
	/**
	 * @param nodeType sets desired node type.
	 */
	public void setNodeType(int nodeType)
	{
		_nodeType = nodeType;
	}
	public final void setNodeName(String nodeName)
	{
		_nodeName = nodeName;
	}
	public final String getNodeName()
	{
		return _nodeName;
	}
	public final void setNodeAddress(String nodeAddress)
	{
		_nodeAddress = nodeAddress;
	}
	public final String getNodeAddress()
	{
		return _nodeAddress;
	}
	public final void setNodeOS(int nodeOS)
	{
		_nodeOS = nodeOS;
	}
	public final int getNodeOS()
	{
		return _nodeOS;
	}
	public final void setNodeOSver(String nodeOSver)
	{
		_nodeOSver = nodeOSver;
	}
	public final String getNodeOSver()
	{
		return _nodeOSver;
	}
	public final void setUserName(String userName)
	{
		_userName = userName;
	}
	public final String getUserName()
	{
		return _userName;
	}
	public final void setPassword(String password)
	{
		_password = password;
	}
	public final String getPassword()
	{
		return _password;
	}
	public final void setNodeDomain(String nodeDomain)
	{
		_nodeDomain = nodeDomain;
	}
	public final String getNodeDomain()
	{
		return _nodeDomain;
	}
	public final void setBeforeNode(String beforeNode)
	{
		_beforeNode = beforeNode;
	}

	public final String getBeforeNode()
	{
		return _beforeNode;
	}

	public final void setAfterNode(String afterNode)
	{
		_afterNode = afterNode;
	}

	public final String getAfterNode()
	{
		return _afterNode;
	}

	/**
	 * Replaces the whole mask, dropping any bits set earlier with optionOn.
	 */
	public final void setOptions(int Options)
	{
		_options = Options;
	}

	public final void optionOn(int option)
	{
		_options |= option;
	}

	/**
	 * Clears only the given bits: with options 0x30, optionOff(0x10) leaves 0x20.
	 */
	public final void optionOff(int option)
	{
		_options &= ~option;
	}

	/**
	 * True if any of the given bits is set, not all of them: with options 0x20, isOption(0x30) is
	 * true.
	 */
	public final boolean isOption(int option)
	{
		return ((_options & option) != 0);
	}

	public final int getBeforeNodeWait()
	{
		return _beforeNodeWait;
	}

	public final void setBeforeNodeWait(
		int beforeNodeWait)
	{
		_beforeNodeWait = beforeNodeWait;
	}

	public final int getDeviceType()
	{
		return _deviceType;
	}

	public final void setDeviceType(int deviceType)
	{
		_deviceType = deviceType;
	}

	public final int getOptions()
	{
		return _options;
	}

	public final void setPriority(int priority)
	{
		_priority = priority;
	}

	public final int getPriority()
	{
		return _priority;
	}

	/**
	 * Appends at the end and leaves the cursor alone, so duplicates stay as separate entries, and
	 * a filter added after enumeration reached the end is still returned by the next enumFilters
	 * call.
	 */
	public final void addFilter(ASQFilter filter)
	{
		_filterList.addElement(filter);
	}

	/**
	 * Rewinds the cursor only; the filters themselves stay in the list.
	 */
	public final void resetFilters()
	{
		_filterIndex = 0;
	}

	public final int filterEntries()
	{
		return _filterList.size();
	}

	/**
	 * Returns the node's own Vector, so changes made through it affect filterEntries and
	 * enumFilters; removing an entry before the cursor shifts later entries back, and one of them
	 * is then skipped.
	 */
	public final Vector getFilterList()
	{
		return _filterList;
	}

	public final int enumFilters(Vector apFilters)
	{
		return enumFilters(apFilters, 0);
	}

	/**
	 * Appends up to nFilters filters to apFilters from the cursor onward and returns how many it
	 * appended. For example, with five filters and the cursor at 0, enumFilters(v, 2) returns 2
	 * and leaves the cursor at 2; enumFilters(v) then returns the remaining 3, and further calls
	 * return 0 until resetFilters.
	 */
	public final int enumFilters(Vector apFilters, int nFilters)
	{
		int nRetVal = nFilters;
		int nRealLimit = nFilters;

		// A limit of 0 means all remaining filters
		if (nFilters == 0)
			nRealLimit = _filterList.size();

		nRetVal = 0;

		// A negative nFilters gives a negative limit, so the loop never runs and 0 is returned.
		while (nRetVal < nRealLimit)
		{
			// Stops when the list runs out, so the result can be smaller than the requested limit.
			if (_filterIndex >= _filterList.size())
				break;
			apFilters.addElement(_filterList.elementAt(_filterIndex++));
			nRetVal++;
		}
		return nRetVal;
	}
}
