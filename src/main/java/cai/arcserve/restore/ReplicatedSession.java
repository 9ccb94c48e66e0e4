/*
 * Gathers the session and media details for one backed-up file version: tape name and ID, sequence
 * number, session number, method and type, media location, serial number and media type, plus the
 * file's size and times. One constructor starts from a lightweight session and loads most details
 * from the database through init. The other copies them from the version record and queries the
 * database only for the media type. Database errors are printed, and any field not yet filled
 * stays null.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWVersionHistory;
import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.lang.PInteger;
import cai.lang.PString;

public class ReplicatedSession
{
	/**
	 * Set only by the lightweight-session constructor, and required by init.
	 */
	ASDB_LWSession theLWSession = null;
	RestoreData theRestoreData= null;
	ASDB_LWVersionHistory theVersion;
	public String _tapeName;       //session's tape name
	public Integer _tapeID;        //tape ID
	public Integer _seqNo;		   //sequence number of tape
	public Long _fileSize;	       //file size
	public Integer _backupTime;    //backup time
	public Integer _sessNo;        //the backup session number
	public String _sessMethod;    //the session backup method
	public String _sessType;      //the session backup type
	public Integer  _lastModified; //last modified time for this file;
	public Integer _locationStatus;//media location status
	public String _serialNo;  	   //media  serial number
	public String _mediaType;      //media type
	
	
	/**
	 * File size and times come from version; everything else comes from init, whose exceptions are
	 * printed while the object is still built with the fields set so far.
	 */
	public ReplicatedSession(ASDB_LWVersionHistoryNT version, ASDB_LWSession inSession,RestoreData inRestoreData)
	{
		theLWSession = inSession;
		theRestoreData =inRestoreData;
		theVersion = version;
		_fileSize = version._fileSize;  
		_backupTime = version._backupTime;
		_lastModified = version._lastModified;
		try{
			this.init();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	 /**
	  * Copies session and tape identity straight from the version record, so the only database
	  * lookup is for the media type.
	  */
	 public ReplicatedSession(ASDB_LWVersionHistoryNT version,RestoreData inRestoreData)
	 {
		
		 theRestoreData = inRestoreData;
		 
		 _tapeName = version._tapeName;
		 _tapeID = version._tapeID;
		_seqNo	= version._seqNo;
		_fileSize = version._fileSize;
		_backupTime = version._backupTime;
		_sessNo = version._sessNo;
		_sessType  = version._sessType;
		_sessMethod = version._sessMethod;
		_lastModified = version._lastModified;
		_locationStatus = version.mediaLocStatus;
		_serialNo = version.serialNum;
		try{
			// look up the media type of the session's tape
			ASDB_Session theSession = new ASDB_Session( theRestoreData.theDatabaseSC );
			// The session is looked up by tape ID and session number, and the tape is then built
			// from that session.
			theSession.constructor( theRestoreData.theDatabase.objectHandler,
						  _tapeID, 
						  _sessNo);
			
			ASDB_Tape theTape = new ASDB_Tape(theRestoreData.theDatabaseSC );
			theTape.constructor(theSession);
			PString _tapeName = new PString();
			PString _tapeSerial = new PString() ;
			PInteger _tapeId = new PInteger();
			PInteger _seqNo = new PInteger();
			PString _mediaType = new PString();
			PString _mediaDate = new PString();
			PInteger _mediaLocation = new PInteger();
			PInteger _mediaDesc = new PInteger();
			theTape.getProperty(_tapeName,
			 					_tapeSerial,
			 					_tapeId,
			 					_seqNo,
			 					_mediaType,
			 					_mediaDate,
			 					_mediaLocation,
			 					_mediaDesc);
			
			// Of the eight tape properties, only the media type is kept; the rest were already
			// copied from version.
			this._mediaType = _mediaType.value;
			// Tape then session are destroyed, the reverse of their creation; an exception before
			// this point skips both.
			theTape.destructor();
			theSession.destructor();
		} catch( Exception e )
		{
			e.printStackTrace();
		}
	 }

	/**
	 * Loads the session and tape details from the database.
	 */
	protected void init() throws Exception 	{

			// Relies on theLWSession and theRestoreData being set first, as the first constructor
			// does.
			ASDB_Session theSession = theLWSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
			PString _sessionTapeName = new PString();
			PString _sessionTapeSerial = new PString();
			PString _tapeName = new PString();
			PString _tapeSerial = new PString() ;
			PInteger _tapeId = new PInteger();
			PInteger _seqNo = new PInteger();
			PString _mediaType = new PString();
			PString _mediaDate = new PString();
			PInteger _mediaLocation = new PInteger();
			PInteger _mediaDesc = new PInteger();
		
			PInteger _sessionNo = new PInteger();
			PInteger _sessionDate = new PInteger();
			PInteger _propFlags = new PInteger();
			PString _userName  = new PString();

			PString _sessionType = new PString();
			PString _sessionMethod = new PString();

			PString _desc = new PString();

	 		// Of the nine outputs, only the session number, type and method are stored.
	 		theSession.get(_sessionTapeName,
		   				 _sessionTapeSerial,
		   				 _sessionNo,
		  				 _sessionDate,
		   				 _propFlags,
		   				 _userName,
		   				 _sessionType,
		   				 _sessionMethod,
		   				 _desc);
			this._sessNo = _sessionNo.value;
			_sessMethod = _sessionMethod.value;
			_sessType	= _sessionType.value;
			
			ASDB_Tape theTape = new ASDB_Tape(theRestoreData.theDatabaseSC );
			// The tape comes from the session, so the session must be fetched first.
			theTape.constructor(theSession);
			theTape.getProperty(_tapeName,
		 					_tapeSerial,
		 					_tapeId,
		 					_seqNo,
		 					_mediaType,
		 					_mediaDate,
		 					_mediaLocation,
		 					_mediaDesc);
			this._tapeID = _tapeId.value; //tape ID
			this._tapeName = _tapeName.value; //tape name 
			this._seqNo  = _seqNo.value;   //tape Sequence
			this._locationStatus = _mediaLocation.value; //media Location
			this._serialNo = _tapeSerial.value;			//media serial number
			this._mediaType = _mediaType.value;
				
			// Tape then session are destroyed, the reverse of their creation; an earlier exception
			// skips both.
			theTape.destructor();
			theSession.destructor();
	}

}
