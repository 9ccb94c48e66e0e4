/*
 * Client-side proxy for a remote detail object: each method packs objectHandler and its arguments
 * into a Vector, sends it with _sc.requestXDR under a named operation, and unpacks the reply by
 * position. One of the constructor(...) methods, or the two-argument Java constructor, supplies
 * objectHandler before other requests, and destructor or clearAndDestroy ends its remote use. Most
 * operations send an ASDB_MSG_ name instead of ASDB_Detail_ when isExchangeDoc() or isExchangeDB()
 * reports true, while the get overloads, countNextLevel and enumerateFind use fixed names.
 * LWObject elements in returned collections are rebound to this proxy's SessionComm. Three helpers
 * chain restoreItems with a temporary ASDB_Session to read fields of the session holding the first
 * restore item.
 */
package cai.arcserve.backend.database;

import cai.arcserve.restore.RestoreData;
import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PLong;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Detail extends ASDB_NextLevel
{

    private boolean isExchangeDoc;
    private boolean isExchangeDB;
    
	/**
	 * Sends nothing; one of the constructor(...) methods must run to set objectHandler before
	 * other requests.
	 */
	public ASDB_Detail(SessionComm p)
    {
        super(p);
        isExchangeDoc = false;
        isExchangeDB = false;
    }

    /**
     * Adopts an existing remote handle v as objectHandler, so requests can go out without a
     * constructor(...) call first.
     */
    public ASDB_Detail(SessionComm p, Integer v)
    {
        super(p);
        objectHandler = v;
        isExchangeDoc = false;
        isExchangeDB = false;
    }

    /**
     * Sets no SessionComm here; setSessionComm supplies the _sc that every request is sent
     * through.
     */
    public ASDB_Detail()
    {
        isExchangeDoc = false;
        isExchangeDB = false;
    }
    
    public void setSessionComm(SessionComm p)
    {
        _sc = p;
    }

    /**
     * The reply is cast straight to Integer and becomes the handle, unlike the other operations,
     * whose replies are read as Vectors; calling any constructor again replaces objectHandler.
     */
    public void constructor(Integer v, Integer s)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(v);
        _inst_argv.addElement(s);
        if(!isExchangeDoc() && !isExchangeDB())
            objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor", _inst_argv);
        else
            objectHandler = (Integer)_sc.requestXDR("ASDB_MSG_constructor", _inst_argv);
    }

    public void constructor(Integer v)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(v);
        if(!isExchangeDoc() && !isExchangeDB())
            objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__1", _inst_argv);
        else
            objectHandler = (Integer)_sc.requestXDR("ASDB_MSG_constructor__1", _inst_argv);
    }

    /**
     * Sends only the session's handle, so o must already hold one from its own remote
     * construction.
     */
    public void constructor(ASDB_Session o)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(o.objectHandler);
        if(!isExchangeDoc() && !isExchangeDB())
            objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__2", _inst_argv);
        else
            objectHandler = (Integer)_sc.requestXDR("ASDB_MSG_constructor__2", _inst_argv);
    }

    /**
     * Builds a new remote object from another detail's handle; only this object's objectHandler
     * changes, o keeps its own.
     */
    public void constructor(ASDB_Detail o)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(o.objectHandler);
        if(!isExchangeDoc() && !isExchangeDB())
            objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__3", _inst_argv);
        else
            objectHandler = (Integer)_sc.requestXDR("ASDB_MSG_constructor__3", _inst_argv);
    }

    /**
     * The reply is ignored and objectHandler keeps its value, so later calls would still send the
     * same handle.
     */
    public void destructor()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        if(!isExchangeDoc() && !isExchangeDB())
            _sc.requestXDR("ASDB_Detail_destructor", _inst_argv);
        else
            _sc.requestXDR("ASDB_MSG_destructor", _inst_argv);
    }

    public Integer clearAndDestroy()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_clearAndDestroy", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_clearAndDestroy", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Sends s and m after the handle; n is output only, filled from reply element 1, while element
     * 0 is the collection and element 2 the returned value.
     */
    public Integer enumerate(PASDB_LWNextLevelColl c, Integer s, PInteger n, Integer m)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(s);
        _inst_argv.addElement(m);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_enumerate", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_enumerate", _inst_argv);
        // Binds each LWObject in the reply to this proxy's SessionComm and copies its _handle into
        // objectHandler, the field this class sends as the request target; other element types are
        // passed through untouched.
        for(Enumeration __e = ((Vector)_result.elementAt(0)).elements(); __e.hasMoreElements();)
        {
            Object _obj = __e.nextElement();
            if( _obj instanceof LWObject)
            {  
                LWObject _v = (LWObject)_obj;
                _v._sc = _sc;
                _v.objectHandler = _v._handle;
            }
        }
        // c receives the same Vector that was just rebound, so the fixed-up elements are what the
        // caller sees.
        c.value = (Vector)_result.elementAt(0);
        n.value = (Integer)_result.elementAt(1);
        return (Integer)_result.elementAt(2);
    }

    /**
     * Reply layout: element 0 is the version history collection, element 1 the returned value.
     */
    public Integer enumerate(PASDB_LWVersionHistoryColl c, Integer n)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(n);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_enumerate__1", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_enumerate__1", _inst_argv);
        for(Enumeration __e = ((Vector)_result.elementAt(0)).elements(); __e.hasMoreElements();)
        {
            Object _obj = __e.nextElement();
            if( _obj instanceof LWObject)
            {  
                LWObject _v = (LWObject)_obj;
                _v._sc = _sc;
                _v.objectHandler = _v._handle;
            }
        }
        c.value = (Vector)_result.elementAt(0);
        return (Integer)_result.elementAt(1);
    }

    public Integer rewind()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_rewind", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_rewind", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Reply layout: element 0 is the restore item collection, element 1 the returned value; the
     * session helpers below call this with s = 0 and use only the first item.
     */
    public Integer restoreItems(PASDB_LWRestoreItemColl c, Integer s)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(s);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_restoreItems", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_restoreItems", _inst_argv);
        for(Enumeration __e = ((Vector)_result.elementAt(0)).elements(); __e.hasMoreElements();)
        {
            Object _obj = __e.nextElement();
            if( _obj instanceof LWObject)
            {  
                LWObject _v = (LWObject)_obj;
                _v._sc = _sc;
                _v.objectHandler = _v._handle;
            }
        }
        c.value = (Vector)_result.elementAt(0);
        return (Integer)_result.elementAt(1);
    }

    /**
     * Same reply layout as restoreItems, with the collection rebound before it is handed to c.
     */
    public Integer deleteItems(PASDB_LWDetailColl c, Integer s)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(s);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_deleteItems", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_deleteItems", _inst_argv);
        for(Enumeration __e = ((Vector)_result.elementAt(0)).elements(); __e.hasMoreElements();)
        {
            Object _obj = __e.nextElement();
            if( _obj instanceof LWObject)
            {  
                LWObject _v = (LWObject)_obj;
                _v._sc = _sc;
                _v.objectHandler = _v._handle;
            }
        }
        c.value = (Vector)_result.elementAt(0);
        return (Integer)_result.elementAt(1);
    }

    /**
     * Sends ASDB_MSG_get whatever the exchange flags report, and reads 18 reply elements: eight
     * integers, two strings, seven integers, then the returned value at index 17; filetotalsize is
     * computed here rather than read from the reply.
     */
    public Integer get(PInteger dt, PInteger rt, PInteger dstat, PInteger cdate, PInteger mdate, PInteger adate, PInteger bdate, PInteger ddate, PString ustr, PString rstr, PInteger shigh, PInteger slow, PInteger shigh1, PInteger slow1, PInteger shigh2, PInteger slow2, PInteger filethighsize, PLong filetotalsize)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
            _result = (Vector)_sc.requestXDR("ASDB_MSG_get", _inst_argv);
        dt.value = (Integer)_result.elementAt(0);
        rt.value = (Integer)_result.elementAt(1);
        dstat.value = (Integer)_result.elementAt(2);
        cdate.value = (Integer)_result.elementAt(3);
        mdate.value = (Integer)_result.elementAt(4);
        adate.value = (Integer)_result.elementAt(5);
        bdate.value = (Integer)_result.elementAt(6);
        ddate.value = (Integer)_result.elementAt(7);
        ustr.value = (String)_result.elementAt(8);
        rstr.value = (String)_result.elementAt(9);
        shigh.value = (Integer)_result.elementAt(10);
        slow.value = (Integer)_result.elementAt(11);
        shigh1.value = (Integer)_result.elementAt(12);
        slow1.value = (Integer)_result.elementAt(13);
        shigh2.value = (Integer)_result.elementAt(14);
        slow2.value = (Integer)_result.elementAt(15);
        // For example filethighsize 1 and slow2 -1 give (1 << 32) | 0xFFFFFFFF = 8589934591;
        // without the mask, -1 would sign-extend to all ones and the total would be -1.
        filethighsize.value = (Integer)_result.elementAt(16);
        // high word shifted up, low word taken as unsigned
        filetotalsize.value = Long.valueOf((long)filethighsize.value << 32 | (slow2.value & 0xFFFFFFFFL));
        return (Integer)_result.elementAt(17);
    }

    /**
     * Sends ASDB_Detail_get under any flags and reads s as an Integer; the PLong overload instead
     * reads its size as a Long from ASDB_Detail_get__2.
     */
    public Integer get(PString p, PInteger v, PInteger s)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
            _result = (Vector)_sc.requestXDR("ASDB_Detail_get", _inst_argv);
        p.value = (String)_result.elementAt(0);
        v.value = (Integer)_result.elementAt(1);
        s.value = (Integer)_result.elementAt(2);
        return (Integer)_result.elementAt(3);
    }

    /**
     * A reply whose element 2 is not a Long throws ClassCastException here.
     */
    public Integer get(PString p, PInteger v, PLong s)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
            _result = (Vector)_sc.requestXDR("ASDB_Detail_get__2", _inst_argv);
        p.value = (String)_result.elementAt(0);
        v.value = (Integer)_result.elementAt(1);
        s.value = (Long)_result.elementAt(2);
        return (Integer)_result.elementAt(3);
    }

    /**
     * Reads the same ASDB_Detail_get__2 reply as the PLong overload, and splits the Long size at
     * element 2 into its high word s1 and low word s2. The status is at 3.
     */
    public Integer get(PString p, PInteger v, PInteger s1, PInteger s2)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
            _result = (Vector)_sc.requestXDR("ASDB_Detail_get__2", _inst_argv);
        p.value = (String)_result.elementAt(0);
        v.value = (Integer)_result.elementAt(1);
        long size = ((Long)_result.elementAt(2)).longValue();
        // For example size 4294967301 gives s1 = 1 and s2 = 5; size 3000000000 gives s1 = 0 and s2
        // = -1294967296, because the cast keeps bit 31 of the low word as the int sign.
        s1.value = Integer.valueOf((int)(size >>> 32));
        s2.value = Integer.valueOf((int)size);
        return (Integer)_result.elementAt(3);
    }

    /**
     * Sends the values after the handle in argument order; the three set overloads differ only in
     * the middle values (Long plus two Integers, two Longs, or four Integers), and Java picks the
     * overload, and so set, set__1 or set__2, from the static argument types.
     */
    public Integer set(String p1, Integer v1, Integer v2, Long l, Integer o1, Integer o2, Integer i, String p2)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(p1);
        _inst_argv.addElement(v1);
        _inst_argv.addElement(v2);
        _inst_argv.addElement(l);
        _inst_argv.addElement(o1);
        _inst_argv.addElement(o2);
        _inst_argv.addElement(i);
        _inst_argv.addElement(p2);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_set", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_set", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    public Integer set(String p, Integer v1, Integer v2, Long l, Long d, Integer i, String p2)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(p);
        _inst_argv.addElement(v1);
        _inst_argv.addElement(v2);
        _inst_argv.addElement(l);
        _inst_argv.addElement(d);
        _inst_argv.addElement(i);
        _inst_argv.addElement(p2);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_set__1", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_set__1", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * A call passing four Integers after v2 resolves here, not to the Long overloads, and goes out
     * as set__2.
     */
    public Integer set(String p1, Integer v1, Integer v2, Integer i1, Integer i2, Integer i3, Integer i4, String p2)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(p1);
        _inst_argv.addElement(v1);
        _inst_argv.addElement(v2);
        _inst_argv.addElement(i1);
        _inst_argv.addElement(i2);
        _inst_argv.addElement(i3);
        _inst_argv.addElement(i4);
        _inst_argv.addElement(p2);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_set__2", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_set__2", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Returns reply element 0 as is; no local state changes.
     */
    public Integer fakeEntry()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_fakeEntry", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_fakeEntry", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * The remote Integer is returned unconverted, so callers test its value themselves.
     */
    public Integer isDir()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_isDir", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_isDir", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Returns reply element 0 as is; the handle itself is not changed by the call.
     */
    public Integer add()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_add", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_add", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Creates a new ASDB_ModifiedFile on the same SessionComm without sending a request; only _sc
     * is passed, not this object's handle.
     */
    public ASDB_ModifiedFile get_ASDB_ModifiedFile()
        throws Exception
    {
        return new ASDB_ModifiedFile(_sc);
       
    }

    public Integer isDetail()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result;
        if(!isExchangeDoc() && !isExchangeDB())
            _result = (Vector)_sc.requestXDR("ASDB_Detail_isDetail", _inst_argv);
        else
            _result = (Vector)_sc.requestXDR("ASDB_MSG_isDetail", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Sends ASDB_Detail_countNextLevel under any flags and returns reply element 0.
     */
    public Integer countNextLevel()
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        Vector _result = (Vector)_sc.requestXDR("ASDB_Detail_countNextLevel", _inst_argv);
        return (Integer)_result.elementAt(0);
    }

    /**
     * Sends s, p, f, m and n in that order; unlike enumerate, n is an input here, and the reply
     * holds only the collection at 0 and the returned value at 1.
     */
    public Integer enumerateFind(PASDB_LWDetailColl c, Integer s, String p, Integer f, Integer m, Integer n)
        throws Exception
    {
        Vector _inst_argv = new Vector();
        _inst_argv.addElement(objectHandler);
        _inst_argv.addElement(s);
        _inst_argv.addElement(p);
        _inst_argv.addElement(f);
        _inst_argv.addElement(m);
        _inst_argv.addElement(n);
        Vector _result = (Vector)_sc.requestXDR("ASDB_Detail_enumerateFind", _inst_argv);
        for(Enumeration __e = ((Vector)_result.elementAt(0)).elements(); __e.hasMoreElements();)
        {
            Object _obj = __e.nextElement();
            if(_obj instanceof LWObject)
            {  
                LWObject _v = (LWObject)_obj;
                _v._sc = _sc;
                _v.objectHandler = _v._handle;
            }
        }
        c.value = (Vector)_result.elementAt(0);
        return (Integer)_result.elementAt(1);
    }
    
    
    // Looks up the session of the first restore item and returns its method value.
    public Integer getSessMethod(RestoreData rd) throws Exception
    {
        Integer method;
        PInteger ptmp = new PInteger();
        PInteger pmethod = new PInteger();
        PASDB_LWRestoreItemColl tmpcoll = new PASDB_LWRestoreItemColl();
        PString puser = new PString();
        PString ptapeid = new PString();
        
        // The session proxy talks through rd.theDatabaseSC rather than this object's _sc, matching
        // the rd.theDatabase handle it is built against.
        ASDB_Session asdb_session = new ASDB_Session(rd.theDatabaseSC);
        // If no restore items come back, elementAt(0) below throws ArrayIndexOutOfBoundsException.
        restoreItems(tmpcoll, Integer.valueOf(0));
    	ASDB_LWRestoreItem item = (ASDB_LWRestoreItem)tmpcoll.value.elementAt(0);
    	// Identifies the session by the database handle plus the first item's tape ID and session
    	// number.
    	asdb_session.constructor(rd.theDatabase.objectHandler, item._tapeID, item._sessNo);
    	// ptmp takes every unwanted integer output, so its value ends as whichever was written
    	// last; only pmethod, the eighth argument, is used.
    	asdb_session.get(puser, ptapeid, ptmp, ptmp, ptmp, ptmp, ptmp, pmethod, ptmp);       
    	// Releases the temporary remote session after its values have been copied into the local
    	// holders.
    	asdb_session.destructor();
    	method = pmethod.value;
        return method;

    }

    /**
     * Same lookup as getSessMethod, but the ninth output of ASDB_Session.get is written straight
     * into the caller's stat, and nothing is returned.
     */
    public void getSessStatus(RestoreData rd, PInteger stat) throws Exception
    {
        PInteger ptmp = new PInteger();
        PASDB_LWRestoreItemColl tmpcoll = new PASDB_LWRestoreItemColl();
        PString puser = new PString();
        PString ptapeid = new PString();
        
        ASDB_Session asdb_session = new ASDB_Session(rd.theDatabaseSC);
        ASDB_LWRestoreItem item;
        restoreItems(tmpcoll, Integer.valueOf(0));
        item = (ASDB_LWRestoreItem)tmpcoll.value.elementAt(0);
        asdb_session.constructor(rd.theDatabase.objectHandler, item._tapeID, item._sessNo);
        asdb_session.get(puser, ptapeid, ptmp, ptmp, ptmp, ptmp, ptmp, ptmp, stat);
        asdb_session.destructor();
    }

    /**
     * Same first-item session lookup as the two helpers above, but reads the value through
     * ASDB_Session.getContentID instead of get.
     */
    public Integer getContentID(RestoreData rd) throws Exception
    {
        Integer method = new Integer(-1);
        Integer cnt_id;
        PASDB_LWRestoreItemColl tmpcoll = new PASDB_LWRestoreItemColl();
        ASDB_LWRestoreItem item;
        ASDB_Session asdb_session = new ASDB_Session(rd.theDatabaseSC);
        restoreItems(tmpcoll, Integer.valueOf(0));
        item = (ASDB_LWRestoreItem)tmpcoll.value.elementAt(0); 
        asdb_session.constructor(rd.theDatabase.objectHandler, item._tapeID, item._sessNo);
        // The content ID is captured before destructor runs, so it stays valid after the remote
        // session is released.
        cnt_id = asdb_session.getContentID();
        asdb_session.destructor();
        return cnt_id;
    }

	/**
	 * Every request branch in this class calls this method rather than reading the field, so an
	 * override decides which operation names are sent.
	 */
	public boolean isExchangeDoc() {
		return false;
	}

	public void setExchangeDoc(boolean isExchangeDoc) {
		this.isExchangeDoc = isExchangeDoc;
	}

	/**
	 * Consulted alongside isExchangeDoc(); either one returning true selects the ASDB_MSG_
	 * operation names.
	 */
	public boolean isExchangeDB() {
		return false;
	}

	public void setExchangeDB(boolean isExchangeDB) {
		this.isExchangeDB = isExchangeDB;
	}
}
