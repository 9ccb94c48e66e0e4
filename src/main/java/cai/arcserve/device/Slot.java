/*
 * Holds the settings for one changer slot and turns them into backend requests to import or
 * export, erase or format its media. getFormatMedia checks the name, serial number and expiry
 * date. On a failure it stores a localized reason in errorMessage, which getErrorMessage prefixes
 * with the slot number. When no expiry date is set, it defaults to three years ahead. compareTo
 * orders slots by group name, then by slot number.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_IE_Media;
import cai.util.Debug;

import java.util.Calendar;
import java.util.Date;

public class Slot implements Comparable
{
	private int			_slotNo;
	
  		 String		serialNo;
		 String		mediaPoolName;
		 String		group;
	
	Date			expDate = null;
	String			name = null;
	
	/**
	 * Passed unchanged as the erase request's mode_.
	 */
	int			eraseMode = 0;
	int			formatMode;

	Media		media;
	ASDB_LWMediaPool	pool;
	boolean		useRotation = false;
	String		errorMessage, mediaName;
	public Slot( int slotNo ) 
	{ 
		_slotNo = slotNo;	 
	}

	public final int slotNo() { return _slotNo; }

	public Date getExpDate() 
	{ 
		// An explicitly set expiry date wins over the three-year default.
		if( expDate != null )
			return expDate;
		
		Calendar	cal;		
		cal = Calendar.getInstance();
		
		// Feb 29 has no counterpart three years later
		if(
			cal.get(Calendar.MONTH) == Calendar.FEBRUARY && 
			cal.get(Calendar.DAY_OF_MONTH) == 29
		)
		{
			// A Feb 29 start becomes Mar 1 before three years are added, so the result is always a
			// real date.
			cal.set( Calendar.MONTH, Calendar.MARCH );
			cal.set( Calendar.DAY_OF_MONTH, 1 );
		}
		
		cal.set( Calendar.YEAR, cal.get(Calendar.YEAR) + 3 );
		
		return cal.getTime();
	}	

	public ASMS_IE_Media getIEMedia( boolean importing )
	{
		ASMS_IE_Media im = null;
		
		// Importing needs a mounted, empty slot; exporting needs media present, and a dismounted
		// slot is allowed.
		if( media != null && (!importing || !media.isDismounted()))
		{
			if(
				( importing && media.isEmpty() ) ||
				( !importing && !media.isEmpty() )
			)
			{
				im = new ASMS_IE_Media();
				im.slot_ = new Integer( _slotNo );
				im.IEslot_ = new Integer( 0 );
			}
		}

		return im;
	}

	public ASMS_Erase_Media getEraseMedia()
	{
		ASMS_Erase_Media e = null;

		if( media != null && !media.isDismounted())
		{

			e = new ASMS_Erase_Media();
			e.slot_ = new Integer( _slotNo );
			e.mode_ = new Integer( eraseMode );
		}

		return e;
	}	

	public String getErrorMessage()
	{
		// Produces "Slot", the slot number, the localized colon and the reason, or null when no
		// error is stored.
		return errorMessage != null ?
			TopFrame.stringManager.getString("Slot") + " " + _slotNo + TopFrame.stringManager.getString("msgColon") + errorMessage : null;
	}

	public ASMS_Format_Media getFormatMedia( boolean checkSerialNo )
	{
		ASMS_Format_Media format = null;
		// Cleared on each call so a reason from an earlier attempt does not linger.
		errorMessage = null;

		if( media != null )
		{
			format = new ASMS_Format_Media();
			format.slot_ = new Integer( _slotNo );
			
			if( mediaName == null )
			{
				// With no override name, the media's own name must be non-blank and contain no
				// "*", and the media must not be blank, empty, cleaning or dismounted.
				if(
					media.name.trim().length() == 0 || 
					media.name.indexOf("*") != -1 ||
					media.isBlank() || 
					media.isEmpty() || 
					media.isCleaning() || 
					media.isDismounted() 
				)
				{
					errorMessage = TopFrame.stringManager.getString("msgIllegalMediaName");
					return null;
				}
				format.name_ = media.name;
			}
			else
			{
				// An override name is also rejected when it equals any of the Media placeholder
				// strings.
				if(
					mediaName.trim().length() == 0 || 
					mediaName.indexOf("*") != -1 ||
					mediaName.equals( Media.SC_BLANK_TAPE ) || 
					mediaName.equals( Media.SC_EMPTY_SLOT ) ||
					mediaName.equals( Media.SC_DISMOUNTED_SLOT ) ||				
					mediaName.equals( Media.SC_NO_MEDIA_IN_DRIVE ) ||
					mediaName.equals( Media.SC_CLEANING_TAPE ) ||
					mediaName.equals( Media.SC_UNREADABLE_MEDIA ) ||
					mediaName.equals( Media.SC_UNKNOWN_SLOT ) 
				)				
				{
					errorMessage = TopFrame.stringManager.getString("msgIllegalMediaName");
					return null;
				}
				format.name_ = mediaName;
			}
		
			// flag_ is 0 when the media's own serial is kept and 1 when an override serial is
			// supplied.
			if( serialNo == null ) 
			{
				format.serialNo_ = media.serialNo;
				format.flag_ = new Integer(0);
			}
			else
			{
				format.serialNo_ = serialNo;
				format.flag_ = new Integer(1);
			}
		
			// When checking is requested, the serial must be exactly six characters after
			// trimming.
			if( checkSerialNo && (format.serialNo_ == null || format.serialNo_.trim().length() != 6) )
			{
				errorMessage = TopFrame.stringManager.getString("msgNotValidSerialNo");
				return null;
				
			}
			
			Date		now = new Date();
			if( expDate != null )
			{
				// Milliseconds are divided down to whole seconds since the epoch and cast to int.
				format.expDate_ = new Integer( (int) ( expDate.getTime() / 1000 ));	//transform to seconds
				// The date must be strictly after now; otherwise null is returned and the reason
				// is stored.
				if( !expDate.after( now ))
				{
					errorMessage = TopFrame.stringManager.getString("msgExpiredMedia");
					return null;
				}
			}
			else
			{
				Calendar	cal = Calendar.getInstance();
				cal.setTime( now );
				
				int yy = cal.get(Calendar.YEAR) + 3;
				int mm = cal.get(Calendar.MONTH);
				int dd = cal.get(Calendar.DAY_OF_MONTH);
				
				// Feb 29 has no counterpart three years later
				if(
					mm == Calendar.FEBRUARY && 
					dd == 29
				)
				{
					mm = Calendar.MARCH;
					dd = 1;
				}
				
				// Unlike getExpDate, this default is set to midnight of the target day.
				cal.set(yy, mm, dd, 0, 0, 0 );
				
				format.expDate_	= new Integer( (int) ( cal.getTime().getTime() / 1000));
				
			}
		}
		else
		{
			// With no media the result is null and msgNullMedia is stored.
			errorMessage = TopFrame.stringManager.getString("msgNullMedia");
		}
		return format;
	}

	public int compareTo( Object o )
	{
		// A non-Slot argument always compares as smaller than this slot.
		if( !(o instanceof Slot) ) return 1;
		
		Slot 	s = (Slot) o;
		
		// Both group fields must be non-null; within a group the sign of the slot difference
		// decides, so slot 2 sorts before slot 5.
		if( !s.group.equals(group))
			return group.compareTo( s.group );
		else
			return _slotNo - s._slotNo;
	}


  public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		expDate = null;      
		media = null;
		pool = null;
	}
	
}
