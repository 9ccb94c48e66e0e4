/*
 * Wraps one lightweight media record for the media-pool view. The constructor casts the supplied
 * object to ASDB_LWMedia and fills the inherited properties list from its cached fields. get,
 * getImage, remove and setLocation each fetch a full ASDB_Media through controller.dbHandler,
 * either to read current data or to move the media between sets. get(level) returns one of three
 * vectors: a seven-field display vector, the raw status, or the raw location pair. isStagingMedia
 * opens its own session to the media's server and searches that server's staging groups for a
 * medium matching this record's name, sequence number and ID.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Image;
import java.util.Vector;

/**
 *
 * <p>Description: content data for media data</p>
 */
public class MPoolMediaData extends MPBaseData
{
	/**
	 * Level codes accepted by get(int); any other level makes it return null.
	 */
	static final int MEDIAPROPERTY		=	1;
	static final int MEDIASTATUS			=	2;
	static final int LOCATIONSTATUS	=	3;
	/**
	 * Cached fields of this record feed getName and setProperties, and every full ASDB_Media
	 * lookup starts from it; destroy nulls it, after which those methods cannot be called.
	 */
	ASDB_LWMedia	lwMedia;
	String	poolName;
	boolean	isInSaveSet;
	
	/**
	 * Target codes for setLocation; any other value makes it return -1 without moving the media.
	 */
	static final int TOSAVESET			=	1;
	static final int TOSCRATCHSET	=	2;
	
	/**
	 * Results of isStagingMedia; the two NA codes mean the media manager job could not be opened,
	 * on the local host or on another named server respectively.
	 */
	public static final int MEDIA_IS_NOT_STAGING	= 0;
	public static final int MEDIA_IS_STAGING		= 1;
	public static final int MEDIA_ON_MMOMEMBER_NA = 2;
	public static final int MEDIA_ON_LOCAL_NA = 3;

	/**
	 * Indexed directly by the database location value 0 to 2, with index 3 as the fallback for
	 * anything outside that range.
	 */
	String[] locationNames =
	{
		MPStringSet.getString("ON_LINE"),
		MPStringSet.getString("ON_SITE"),
		MPStringSet.getString("OFF_SITE"),
		MPStringSet.getString("UNKNOWN")
	};

	/**
	 * Indexed by position in getMediaProperty's mapping, not by the raw status value, which is a
	 * single bit such as 4 or 32.
	 */
	String[] mediaStatusNames =
	{
		MPStringSet.getString("NORMAL"),
		MPStringSet.getString("READ_ONLY"),
		MPStringSet.getString("BAD"),
		MPStringSet.getString("MARGINAL"),
		MPStringSet.getString("APPEND_ONLY"),
		MPStringSet.getString("PERMANENT"),
		MPStringSet.getString("RETIRED")

	};

	/**
	 *
	 * @param imageName String
	 * @param obj Object
	 * @param controller Controller
	 */
	public MPoolMediaData(String imageName, Object obj, Controller controller)
	{
		super(imageName, obj, controller);
		// lwMedia must be assigned before setProperties runs, because that method reads it.
		lwMedia = (ASDB_LWMedia)obj;

		setProperties();
	}

	public void setInSaveSet(boolean isInSaveSet)
	{
		this.isInSaveSet	=	isInSaveSet;
	}

	public String getName()
	{
		return CheyUtil.toDefaultEnc(lwMedia._mediaName);
	}

	/**
	 *
	 * @return Image
	 */

	public Image getImage() throws Exception
	{
		ASDB_Media	media;
		// The tape flag comes from a freshly fetched full record, so the icon follows the current
		// database state rather than the cached lightweight fields.
		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);

		// On the S390 platform the flag is not examined and the plain pool icon is returned.
		if (!controller.sharedApplet.platform.equals("S390"))
		{
			// media allotted to a DM media server gets its own icon
			if (!((media.getTapeFlag().intValue() & 0x2000000 ) == 0))
				return ( MediaServer.server.quickImage("dmmedia_mup.gif|0")	);
			else
				return ( MediaServer.server.quickImage("mp_tb.gif|1") );
		}
		else
			return ( MediaServer.server.quickImage("mp_tb.gif|1") );


	}

	/**
	 *
	 * @return Vector
	 */
	public Vector get() throws Exception
	{
		Debug.out(33554432, "MPoolMediaData get() --- called");
		// Stores the full property vector in the inherited summary and sets the inherited
		// gotHWData flag, so later reads can reuse it.
		summary	=			getMediaProperty();
		gotHWData	=	true;
		Debug.out(33554432, "MPoolMediaData get() --- done");
		return summary;
	}

	/**
	 *
	 * @param level int
	 * @return Vector
	 */
	public Vector get(int level) throws Exception
	{
		Vector	vec;

		switch (level)
		{
		case MEDIAPROPERTY:
			vec =	getMediaProperty();
			break;
		case MEDIASTATUS:
			vec =	getMediaStatus();
			break;
		case LOCATIONSTATUS:
			vec =	getLocationStatus();
			break;
		default:
			vec	=	null;
			break;
		}

		return vec;
	}

	/**
	 *
	 * @return Vector
	 */
	private Vector getMediaProperty() throws Exception
	{
		ASDB_Media	media;
		PString			mediaName =					new PString();
		PInteger		mediaID		=						new PInteger();
		PInteger		mediaSeqNo	=					new PInteger();
		PString			mediaDescription	=	new PString();
		PInteger		mediaStatus	=					new PInteger();
		PInteger		location	=						new PInteger();
		PString			serialNum	=					new PString();

		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);
		// The output holders are filled by this call; elements are then added in a fixed order
		// (name, hex ID, sequence, description, status text, location text, serial) that
		// MPoolMediaPanel.updateProperty reads by index.
		media.getProperty(mediaName, mediaID, mediaSeqNo, mediaDescription, mediaStatus, location, serialNum);

		Vector vec = new Vector(7);
		vec.addElement(mediaName.value);
		// The ID is added as unpadded lowercase hex, e.g. 26 becomes "1a"; the panel pads and
		// upper-cases it.
		vec.addElement(Integer.toHexString(mediaID.value));
		vec.addElement(mediaSeqNo.value.toString());
		// A null or empty description becomes the localized NA string, which the panel compares
		// against to skip re-encoding.
		if (mediaDescription.value == null || mediaDescription.value.equals(""))
			vec.addElement(MPStringSet.getString("NA"));
		else
			vec.addElement(mediaDescription.value);

		// Each known status is a single bit; e.g. 8 yields mediaStatusNames[4], the append-only
		// text, while a combined value such as 3 falls to the final else.
		int i = mediaStatus.value.intValue();
		if (i ==  0)
			vec.addElement(mediaStatusNames[0]);
		else if (i == 1)
			vec.addElement(mediaStatusNames[1]);
		else if (i == 2)
			vec.addElement(mediaStatusNames[2]);
		else if (i == 4)
			vec.addElement(mediaStatusNames[3]);
		else if (i == 8)
			vec.addElement(mediaStatusNames[4]);
		else if (i == 16)
			vec.addElement(mediaStatusNames[5]);
		else if (i == 32)
			vec.addElement(mediaStatusNames[6]);
		else
			vec.addElement(mediaStatusNames[3]);	// any other status shows as marginal

		// A location outside 0..2 is clamped to index 3, so -1 or 5 both show the unknown text.
		i = location.value.intValue();
		if (i < 0 || i > 2 )
			i = 3;
		vec.addElement(locationNames[i]);

		vec.addElement(serialNum.value);
		// The full record is released after each read; getMediaStatus and getLocationStatus follow
		// the same fetch, read, destructor order.
		media.destructor();
		return vec;
	}

	/**
	 *
	 * @return Vector
	 */
	private Vector getMediaStatus() throws Exception
	{
		ASDB_Media	media;
		PInteger		mediaStatus	=		new PInteger();

		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);
		media.getMediaStatus(mediaStatus);
		Vector vec = new Vector(1);
		// Unlike getMediaProperty, the numeric status is returned untranslated.
		vec.addElement(mediaStatus.value);
		media.destructor();
		return vec;
	}

	/**
	 *
	 * @return Vector
	 */
	private Vector getLocationStatus() throws Exception
	{
		ASDB_Media	media;
		PInteger	location	=	new PInteger();
		PInteger	cleanStatus	=	new PInteger();

		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);
		media.getLocationStatus(location, cleanStatus);
		Vector vec = new Vector(2);
		// Two raw values, location first and clean status second.
		vec.addElement(location.value);
		vec.addElement(cleanStatus.value);
		media.destructor();
		return vec;
	}

	/**
	 *
	 * @param vec Vector
	 */
	public void set(Vector vec) throws Exception
	{
	}

	/**
	 *
	 * @param name String
	 */
	public void setPoolName(String name)
	{
		poolName	=	name;
	}

	/**
	 *
	 * @return Vector
	 */
	public Vector enumerate(int level) throws Exception
	{
		return null;
	}

	/**
	 *
	 * @return int
	 */
	public int remove() throws Exception
	{
		ASDB_Media	media;
		int		status;

		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);
		// The status from the move into the default set is returned unchanged.
		status	=	media.moveToDefaultSet();
		return status;
	}

	/***
	 * override base
	 */
	protected void setProperties()
	{
		// Order is name, serial, hex ID, sequence, set, taken from the cached lightweight fields
		// without a database read.
		properties.addElement(lwMedia._mediaName);
		properties.addElement(lwMedia._serialNo);
		properties.addElement(Integer.toHexString(lwMedia._mediaID));

		String tmp = lwMedia._seqNo.toString();
		properties.addElement(tmp);
		tmp = lwMedia._set.toString();
		properties.addElement(tmp);
	}

	public int isStagingMedia()
	{
		int		ret	= MEDIA_IS_NOT_STAGING;
		// Any exception in the lookup is printed and swallowed, and the method returns ret as it
		// stood, which is MEDIA_IS_NOT_STAGING unless a match was already found.
		try{
			ASDB_Tape tape = new ASDB_Tape(controller.sessComm);
			
			// The tape record keyed by this media's ID and sequence supplies both the tape flag
			// and the server name used below.
			tape.constructor(controller.dbHandler, lwMedia._mediaID, lwMedia._seqNo);
			
			PString psName = new PString();
			PString psDesc = new PString();
			PInteger piMediaSpanNOPre = new PInteger();
			PInteger piMediaSpanNONext = new PInteger();
			PInteger piMediaRefCount = new PInteger();
			PInteger piMediaTapeFlag = new PInteger();
			PInteger piTapeSpanPickID= new PInteger();
			PInteger piTapeSpanMsgID = new PInteger();
			PInteger piTapeForce = new PInteger();
			PInteger piTapeRSeqNO = new PInteger();
			
			tape.getProperty(psName, psDesc, 
									piMediaSpanNOPre, piMediaSpanNONext, piMediaRefCount, piMediaTapeFlag, 
									piTapeSpanPickID, piTapeSpanMsgID, piTapeForce, piTapeRSeqNO );
			
			PInteger	piMediaID = new PInteger();
			PInteger	piSequenceNo = new PInteger();
			PInteger	piMediaState = new PInteger();
			PString		mmoName = new PString();
			
			tape.getMediaProperty(piMediaID, piSequenceNo, piMediaState, mmoName);
			tape.destructor();
			
			// Media without bit 4 of the tape flag is reported as not staging without contacting
			// any server.
			if( (piMediaTapeFlag.value.intValue() & 4) == 0 )
				return ret;
				
			// A blank server name falls back to the controller's own host name, which also decides
			// which NA code is returned on failure.
			String curStr = mmoName.value.trim();
			if( (curStr == null) || "".equals(curStr.trim()) )
				curStr = controller.hostName;
			
			SessionComm sessionComm = controller.clientComm.openSessionXDR("asms_client", curStr);
			ASMS_Manager_Job mgrJob = new ASMS_Manager_Job(sessionComm);
			mgrJob.constructor(curStr, "_BackEnd_", new SString("PLACEHOLDER_PASSWORD"));
			// A non-zero status means the manager job cannot be used; the job and the session are
			// released before returning the NA code.
			if( mgrJob.status().intValue() != 0 ) 
			{
			    mgrJob.destructor();
			    controller.clientComm.closeSessionXDR("asms_client");
			    
			    if (curStr.equals(controller.hostName))
                        return MEDIA_ON_LOCAL_NA;
                    
			    return MEDIA_ON_MMOMEMBER_NA;
			}
			
			PASMS_LW_Group_List	pGroupList = new PASMS_LW_Group_List();
			mgrJob.enumerate(pGroupList);
			
			if( pGroupList != null && pGroupList.value != null )
			{
				int groupSize = pGroupList.value.size();
			
				// The outer loop stops once ret becomes MEDIA_IS_STAGING, and the inner break
				// leaves the media loop, so the search ends at the first match.
				for(int i=0; ret==MEDIA_IS_NOT_STAGING && i<groupSize; i++)
				{
					ASMS_JLW_Group_Info aGroup = (ASMS_JLW_Group_Info)pGroupList.value.get(i);
					// only staging groups are searched
					if( (aGroup.flags_.intValue() & 0x20000) != 0 )
					{
						ASMS_Group grpJob = aGroup.get_ASMS_Group( mgrJob.objectHandler );
						
						PASMS_LW_Media_List	pMediumList = new PASMS_LW_Media_List();
						grpJob.enumerate(pMediumList, new Integer(0));
				
						if( pMediumList != null && pMediumList.value != null )
						{
							int mediaSize = pMediumList.value.size();
							for(int j=0; j<mediaSize; j++)
							{
								ASMS_JLW_Media_Info aMedia = (ASMS_JLW_Media_Info)pMediumList.value.get(j);
								
								// A match requires all three of name, sequence number and random
								// ID to equal the lightweight record's values.
								if( aMedia.name_.equals(lwMedia._mediaName) && 
									aMedia.sequence_.intValue() == lwMedia._seqNo.intValue() &&  
									aMedia.randomID_.intValue() == lwMedia._mediaID.intValue() )
								{
									ret = MEDIA_IS_STAGING;
									break;
								}
							}
						}
					}
				}//-- End of (i=0; i<groupSize; i++)
			}
			
			// On the normal path the job and session are released whether or not a match was
			// found.
			mgrJob.destructor();
			controller.clientComm.closeSessionXDR("asms_client");
		}catch(Exception exc){exc.printStackTrace();}
		
		return ret;
	} // isStagingMedia()


	/***
	 * set this media's location status
	 * @param setNo int which set you want to put to
	 * @return int operation result
	 */
	public int setLocation(String newLoc, int setNo) throws Exception
	{
		ASDB_Media	media;
	int	status;

		media	=	lwMedia.get_ASDB_Media(controller.dbHandler);
		String localName = controller.getHostName();

		// On R11.5-compatible data servers a non-blank host name from the media's pool replaces
		// the controller's host name in localName.
		if( controller.dataServer.isR11_5Compatible() )
		{
    		ASDB_MediaPool mediaPool	= media.getMediaPool();
            PString hostName = new PString();
            mediaPool.getHostName(hostName);

    		if ( hostName.value != null && hostName.value.trim().length() > 0 )
            {
                localName = hostName.value;
            }
		}

		// newLoc is passed straight to the move call; an unknown setNo gives -1, and the record is
		// still released afterwards.
		switch (setNo)
		{
			case TOSAVESET:
				status	=	media.moveToSaveSet(newLoc);
				break;
			case TOSCRATCHSET:
				status	=	media.moveToScratchSet(newLoc);
				break;
			default:
				status = -1;
				break;
		}
		media.destructor();
		return status;
	}

	/***
	 * override base
	 */
	public void destroy()
	{
		Debug.out(1073741824	, getClass().getName() +"destory(): Called");
		// References are cleared before the base class tears down its own state.
		lwMedia	=	null;
		poolName=	null;
		super.destroy();
	}
}
