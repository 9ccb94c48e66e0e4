/*
 * Holds the details of one tape or slot: identity, format, expiration, usage and error counters,
 * plus the backend record lw. Blank, empty, dismounted, cleaning and unknown states are judged by
 * comparing name against shared localized marker strings. Offline, loaded, multiplexed,
 * write-protected and snap-lock states test bits of lw.flags_, so lw must be set first. destroy
 * drops lw and the observers registered through Reobservable.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.util.Debug;

import java.util.Calendar;
import java.util.Date;

public class Media extends Reobservable
{
	/**
	 * Stays -1 unless set; LNode labels media as 'Slot n' only for other values.
	 */
	public int slot = -1;
	public String idMedia;
	public String name;
	public String seqNo;
	public String id;
	public String serialNo;
	public String mediaType;
	public String densityCode;
	public String formatCode;
	public int 		blockSize;
	public Date expiration;

	public Date firstFormat;
	public Date lastFormat;
	/**
	 * Usage and error counters start at -1 until filled.
	 */
	public int timesFormatted = -1;
	public double MBWritten = -1;
	public int writePasses = -1;
	public String usageTime;
	public int readPasses = -1;
	public int softRead = -1, softWrite = -1, mediaError = -1, unrecoverable = -1;

	public ASMS_JLW_Media_Info lw;

	//
	// Special media names; the is...() checks below compare name against these by reference.
	//
	public static String SC_UNKNOWN_SLOT = CheyUtil.to8859Enc(TopFrame.stringManager.getString("Unknown_Slot"));
	public static String SC_BLANK_TAPE = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_BLANK_TAPE"));
	public static String SC_NO_MEDIA_IN_DRIVE = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_NO_MEDIA_IN_DRIVE"));
	public static String SC_EMPTY_SLOT = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_EMPTY_SLOT"));
	public static String SC_CLEANING_TAPE = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_CLEANING_TAPE"));
	public static String SC_UNREADABLE_MEDIA = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_UNREADABLE_MEDIA"));
	public static String SC_DISMOUNTED_SLOT = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_DISMOUNTED_SLOT"));
	public static String SC_DEVICE_IS_CLEANING = CheyUtil.to8859Enc(TopFrame.backendStringManager.getString("SC_DEVICE_IS_CLEANING"));

	/**
	 * Copies every field except idMedia; the Date and lw references are shared with that rather
	 * than cloned, and observers are not copied.
	 */
	public final void copy(Media that)
	{
		slot 			=	that.slot;
		name			=	that.name;
		seqNo 			=	that.seqNo;
		id 				=	that.id;
		serialNo 		=	that.serialNo;
		mediaType		=	that.mediaType;
		densityCode		=	that.densityCode;
		formatCode		=	that.formatCode;
		blockSize 		=	that.blockSize;
		expiration 		=	that.expiration;

		firstFormat 	=	that.firstFormat;
		lastFormat 		=	that.lastFormat;
		timesFormatted 	=	that.timesFormatted;
		MBWritten 		=	that.MBWritten;
		writePasses 	=	that.writePasses;
		usageTime 		=	that.usageTime;
		readPasses 		=	that.readPasses;
		softRead 		=	that.softRead;
		softWrite 		=	that.softWrite;
		mediaError 		=	that.mediaError;
		unrecoverable 	=	that.unrecoverable;

		lw					= 	that.lw;

	}



		public final boolean isBlank()
		{
			return (name == SC_BLANK_TAPE);
		}

		public final boolean isEmpty()
		{
			// Both an empty slot and an empty drive count as empty, which also stops isExpired
			// reporting them.
			return (name == SC_EMPTY_SLOT || name == SC_NO_MEDIA_IN_DRIVE);
		}

		public final boolean isDismounted()
		{
			return (name == SC_DISMOUNTED_SLOT);
		}

		public final boolean isCleaning()
		{
			return (name == SC_CLEANING_TAPE);
		}

		public final boolean isUnknown()
		{
			return (name == SC_UNKNOWN_SLOT);
		}

		/**
		 * This and the flag checks below need lw and its flags_ to be non-null.
		 */
		public final boolean isOffline()
		{
			return (lw.flags_.intValue() & 4) != 0;
		}

		public final boolean isLoaded()
		{
			// Needs one flag bit set and another clear at the same time.
			return (lw.flags_.intValue() & 0x10000000) != 0 && (lw.flags_.intValue() & 0x80) == 0;
		}

		public final boolean isMultiplexed()
		{
			return (lw.flags_.intValue() & 0x2000000) != 0;
		}

		public final boolean isWriteProtected()
		{
			return (lw.flags_.intValue() & 0x100) != 0;
		}

		public final boolean isSnapLock()
		{
			// Only media whose formatCode matches entry 4 of DmPhysicalQuery.formatCodeStrings,
			// ignoring case, can report the flag; formatCode must be non-null.
			if ( !formatCode.equalsIgnoreCase(DmPhysicalQuery.formatCodeStrings[4]) )
				return false;
			return (lw.flags_.intValue() & 0x4000000) != 0;
		}



	public boolean isExpired()
	{
		// The local clock minus TopPanel's server time delta, so expiry is judged against the
		// server's clock.
		Date now = new Date(System.currentTimeMillis() - TopPanel.getServerTimeDelta());

		if ( expiration == null )
			return false;
		// never expire if media is an empty slot
		if ( isEmpty() )
			return false;
		// an expiration at or before the epoch counts as unset
		if ( !expiration.after(new Date(0)) )
			return false;

		return expiration.before(now);
	}

	/**
	 * Non-empty media keep their own expiration, possibly null; empty media get today's date three
	 * years ahead at midnight local time.
	 */
	public Date defaultExpDate()
	{
		if ( !isEmpty() )
			return expiration;
		else
		{
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			int month = now.get(Calendar.MONTH);
			int day = now.get(Calendar.DATE);
			// expiration is today + 3 years; Feb 29 becomes Mar 1
			if ( month == Calendar.FEBRUARY && day == 29 )
			{
				month = Calendar.MARCH;
				day = 1;
			}
			now.set(year+3, month, day, 0, 0, 0); //ensure the day starts at 12:00 am
			return now.getTime();
		}
	}


		public boolean isAlex()
		{
			return isAlex(mediaType);
		}

		/**
		 * type must be non-null; the two names match exactly and case-sensitively.
		 */
		public static boolean isAlex(String type)
		{
			if ( type.equals("Alex DB Tape") || type.equals("Alexandria Tape") )
				return true;
			else
				return false;
		}


	/**
	 * After this the flag checks cannot run, since lw is cleared.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
		lw = null;
		deleteObservers();
	}

}	// end of class Media
