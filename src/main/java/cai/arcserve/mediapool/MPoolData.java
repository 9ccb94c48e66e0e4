/*
 * Wraps one media pool record for the media pool view. Construction keeps the lightweight pool
 * record, reads its set name, pool name and, on R11.5-compatible servers, its host name, and adds
 * two set children numbered 1 for the save set and 2 for the scratch set. get reads the full
 * record into two 11-element vectors; the enumerate methods list the media of each set as
 * MPoolMediaData; remove and modify write back. Each of these obtains a heavyweight ASDB_MediaPool
 * through controller.dbHandler and calls its destructor once done. The first media of the latest
 * listing of each set is kept so the next listing and destroy can rewind and clear that
 * collection.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaSaveColl;
import cai.arcserve.backend.database.PASDB_LWMediaScratchColl;
import cai.arcserve.common.CheyUtil;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class MPoolData extends MPBaseData {

    ASDB_LWMediaPool lwMPool;
    ASDB_LWMedia lwmSave;
    ASDB_LWMedia lwmScratch;
    int enc;

    String poolName = null;
    Vector saveSetV = null;
    Vector scratchSetV = null;
    String hostName = null;
    final static int OK = 0;
    final static int FAIL = -1;

    /**
     * Holds the same eleven values as summary, but unformatted: the name goes through
     * toDefaultEnc, and the creation time and counts stay Integer objects instead of strings.
     */
    Vector summary2;

    /**
     * Reused as out-parameters; each enumerate call replaces their value vector.
     */
    PASDB_LWMediaSaveColl pLWSaveColl = new PASDB_LWMediaSaveColl();
    PASDB_LWMediaScratchColl pLWScratchColl = new PASDB_LWMediaScratchColl();

    public MPoolData(String typeName, Object lwData, Controller controller)
    {
        super ( typeName, lwData, controller);
        // lwData must be an ASDB_LWMediaPool, otherwise the cast throws ClassCastException.
        lwMPool = (ASDB_LWMediaPool)lwData;
        components = new Vector(2);
        // 1 = save set, 2 = scratch set
        components.addElement(new MPoolSetData(this, 1));
        components.addElement(new MPoolSetData(this, 2));
        gotLWData = true;
        setProperties();
    }

	/**
	 * StringBuffer appends a null poolName as the text "null".
	 */
	public String getName() {
    	StringBuffer buffer = new StringBuffer();
        buffer.append(poolName);
        return CheyUtil.toDefaultEnc(buffer.toString());
    }

    /**
     * For example poolName "P1" with hostName "srv" gives "P1 [srv]"; a null or blank host name
     * gives just "P1".
     */
    public String getFullName() {
		    
		StringBuffer buffer = new StringBuffer();
        buffer.append(poolName);
        if (hostName!=null && hostName.trim().length()>0) {
            buffer.append(" [");
            buffer.append(hostName);
            buffer.append("]");
        }

        return CheyUtil.toDefaultEnc(buffer.toString());
    }

    public Vector get() throws Exception
    {
        Debug.out(33554432, "MPoolData get() -- called");

        PString _mediaPoolName = new PString();
        PString _mediaPoolDesc = new PString();
        PString _mediaPoolOwner = new PString();
        PInteger _creationTime = new PInteger();
        PInteger _maxNumOfMedias = new PInteger();
        PString _baseSerialNum = new PString();
        PString _nextSerialNum = new PString();
        PString _reserved02 = new PString();
        PString _reserved03 = new PString();
        PInteger _recycleDays = new PInteger();
        PInteger _recycleCount = new PInteger();

        ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);
        // Both calls receive _maxNumOfMedias and _recycleDays, so whatever get writes into them
        // replaces what getRecycleInfoEx wrote; _recycleCount is filled only by this first call.
        hl.getRecycleInfoEx(_maxNumOfMedias, _recycleDays, _recycleCount);
        hl.get(_mediaPoolName, _mediaPoolDesc, _mediaPoolOwner, _creationTime,
        _maxNumOfMedias, _baseSerialNum, _nextSerialNum, _reserved02, _reserved03, _recycleDays);

        // Index order: 0 name, 1 description, 2 owner, 3 formatted creation time, 4 maximum media,
        // 5 base serial, 6 next serial, 7 and 8 reserved, 9 recycle days, 10 recycle count.
        summary = new Vector(11);
        summary.addElement(_mediaPoolName.value);
        summary.addElement(_mediaPoolDesc.value);
        summary.addElement(_mediaPoolOwner.value);
        Integer i = _creationTime.value;
        // creation time is stored in seconds
        Date d = new Date(i.longValue() * (long)1000);
        // Long date style with a short time, in the default locale.
        DateFormat dfmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        summary.addElement(dfmt.format(d));
     	summary.addElement(_maxNumOfMedias.value.toString());
        summary.addElement(_baseSerialNum.value);
        summary.addElement(_nextSerialNum.value);
        summary.addElement(_reserved02.value);
        summary.addElement(_reserved03.value);
		summary.addElement(_recycleDays.value.toString());
        summary.addElement(_recycleCount.value.toString());

        summary2 = new Vector(11);
        summary2.addElement(CheyUtil.toDefaultEnc(_mediaPoolName.value));
        summary2.addElement(_mediaPoolDesc.value);
        summary2.addElement(_mediaPoolOwner.value);
        summary2.addElement(_creationTime.value);
     	summary2.addElement(_maxNumOfMedias.value);
        summary2.addElement(_baseSerialNum.value);
        summary2.addElement(_nextSerialNum.value);
        summary2.addElement(_reserved02.value);
        summary2.addElement(_reserved03.value);
		summary2.addElement(_recycleDays.value);
        summary2.addElement(_recycleCount.value);

        gotHWData = true;
        hl.destructor();
        Debug.out(33554432, "MPoolData get() -- done");

        return summary;
    }

    public void set(Vector propV) throws Exception {
    }

    /**
     * The type argument is ignored; the same two set children built in the constructor are always
     * returned.
     */
    public Vector enumerate(int type) throws Exception {
        return components;
    }

    /**
     * Releases the previous save-set listing, asks the pool handle to fill pLWSaveColl using
     * magicV, wraps each lightweight media as MPoolMediaData tagged with this pool's name and
     * marked as in the save set, and remembers the first media for the next release.
     */
    public Vector enumerateSaveSet(int magicV) throws Exception {
        Debug.out(33554432, "MPoolData enumerateSaveSet() -- called");

        // The collection from the previous call is rewound and cleared through its first media
        // before the shared collection object is filled again.
        if (lwmSave != null) {
            Debug.out(16777216, "MPoolData enumerateSaveSet() -- going to rewind");
            ASDB_Media hl = lwmSave.get_ASDB_Media(controller.dbHandler);
            hl.rewind();
            hl.clearAndDestroy();
        }

        Debug.out(33554432, "MPoolData enumerateSave() -- going to get HW");
        ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);

        Debug.out(33554432, "MPoolData enumerateSave() -- going to enumerate");

        hl.enumerate(pLWSaveColl, new Integer(magicV));

        Vector v = pLWSaveColl.value;
        saveSetV = new Vector(v.size());

        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            ASDB_LWMedia lwm = (ASDB_LWMedia)e.nextElement();
            MPoolMediaData md = new MPoolMediaData("MPOOLMEDIA", lwm, controller);
            Debug.out(33554432, "MPoolData enumerateSave() --  got " + lwm);
            md.setPoolName(poolName);
            md.setInSaveSet(true);
            saveSetV.addElement(md);
        }

        // An empty listing leaves lwmSave null, so the next call and destroy skip the release
        // step.
        if (v != null && v.size() != 0)
            lwmSave = (ASDB_LWMedia)v.elementAt(0);
        else
            lwmSave = null;


        Debug.out(33554432, "MPoolData enumerateSave() -- going to destruct");
        hl.destructor();
        Debug.out(33554432, "MPoolData enumerateSaveSet() -- done");
        return saveSetV;
    }

    /**
     * Same steps as enumerateSaveSet, but on the scratch collection and with each media marked as
     * not in the save set.
     */
    public Vector enumerateScratchSet(int magic)
        throws Exception
    {
        Debug.out(33554432, "MPoolData enumerateScratch() -- called");

        if (lwmScratch != null) {
            Debug.out(16777216, "MPoolData enumerateScratch() -- going to rewind");
            ASDB_Media hl = lwmScratch.get_ASDB_Media(controller.dbHandler);
            hl.rewind();
            hl.clearAndDestroy();
        }

        ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);

        hl.enumerate(pLWScratchColl, new Integer(magic));

        Vector v = pLWScratchColl.value;
        scratchSetV = new Vector(v.size());

        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            ASDB_LWMedia lwm = (ASDB_LWMedia)e.nextElement();
            MPoolMediaData md = new MPoolMediaData("MPOOLMEDIA", lwm, controller);
            md.setPoolName(poolName);
            md.setInSaveSet(false);
            scratchSetV.addElement(md);
        }

        if (v != null && v.size() != 0)
            lwmScratch = (ASDB_LWMedia)v.elementAt(0);
        else
            lwmScratch = null;

        hl.destructor();

        Debug.out(33554432, "MPoolData enumerateScratch() -- done");
        return scratchSetV;
    }

    public int remove() throws Exception
    {
        Debug.out(33554432, "MPoolData remove() -- called");
        ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);
        // The backend status is returned unchanged to the caller.
        Integer i = hl.remove(new Integer(1));
        hl.destructor();
        Debug.out(33554432, "MPoolData remove() -- done");
        return i.intValue();
    }

    /**
     * Writes all eleven values through set and commits them with update; a zero status maps to 0
     * and any other status to -1, the values of OK and FAIL, so an update status of 5 returns -1.
     */
    public int modify(String mediaPoolName, String mediaPoolDesc, String mediaPoolOwner, 
    	Integer creationTime, Integer noOfMedias, String baseSerialNum, String nextSerialNum, 
       String reserved02, String reserved03, Integer recycleDays, Integer recycleCount) throws Exception
    {
        int ret;
        Integer i;
        Debug.out(33554432, "MPoolData modify() called");
        ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);
        hl.set(mediaPoolName, mediaPoolDesc, mediaPoolOwner, creationTime, noOfMedias, 
        	baseSerialNum, nextSerialNum, reserved02, reserved03, recycleDays, recycleCount);
        i = hl.update();
        Debug.out(33554432, "MPoolData modify() -- update status is " + i);
        hl.destructor();
        Debug.out(33554432, "MPoolData modify() done");
        if (i.intValue() != 0)
            ret = -1;
        else
            ret = 0;
        return ret;
    }


    /**
     * Index 0 holds the set name and index 1 the pool name, which MPoolHostPanel reads for its
     * grid rows.
     */
    protected void setProperties() {
        this.properties.addElement(this.lwMPool._setName);
        this.properties.addElement(this.lwMPool._mediaPoolName);
        this.poolName = this.lwMPool._mediaPoolName;
        
        // The host name is read only on R11.5-compatible servers; if that lookup throws, the trace
        // is printed and hostName stays null, so getFullName shows only the pool name.
        if (controller.dataServer.isR11_5Compatible()) {
        	try {
	        	ASDB_MediaPool hl = lwMPool.get_ASDB_MediaPool(controller.dbHandler);
	        	PString hostname = new PString();
	        	hl.getHostName(hostname);
	        	this.hostName = hostname.value;
	        	hl.destructor();
        	}
        	catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }


	public void destroy()
	{
	    Debug.out(1073741824, this.getClass().getName() + "destory(): Called");

		// Both remembered collections are released before the references are cleared, because
		// releaseSet needs the media record and the controller's dbHandler.
		releaseSet(lwmSave);
		releaseSet(lwmScratch);
		lwMPool = null;
		lwmSave = null;
		lwmScratch = null;

		poolName = null;
		
		if (saveSetV != null) saveSetV.clear();
		saveSetV = null;
		
		if (scratchSetV != null) scratchSetV.clear();
		scratchSetV = null;
	}

	/**
	 * Exceptions are printed and swallowed so that destroy can still clear the remaining fields.
	 */
	private void releaseSet(ASDB_LWMedia lwm) {
		if (lwm == null) return;
		try {
			ASDB_Media hl = lwm.get_ASDB_Media(controller.dbHandler);
			hl.rewind();
			hl.clearAndDestroy();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
