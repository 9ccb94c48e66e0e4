package cai.arcserve.backend.device;

import cai.arcserve.common.CheyUtil;

/**
 * ASMS Utility class.
 */
public class ASMSUtil
{

    /**
     * True only for a slot in a changer group (0x20) that is both in use and flagged as cleaning
     * media. A group without 0x20 never qualifies, whatever the media flags say.
     */
    public static boolean isCleaningMedia(ASMS_JLW_Group_Info GroupInfo, ASMS_JLW_Media_Info MediaInfo)
    {
        int iMediaFlags = MediaInfo.flags_;
        if ((GroupInfo.flags_ & 0x20) != 0 &&          // changer group
                (iMediaFlags & 0x10000000) != 0 &&     // slot in use
                (iMediaFlags & 0x20000000) != 0)       // cleaning media
        {
            return true;
        }

        return false;
    }
    
    /**
     * Groups without the changer bit 0x20 are resolved first and never reach the slot checks
     * below. Within them, 0x80 wins over everything. A drive with neither 0x200 nor 0x10 set
     * reports loading rather than a name.
     */
    public static String getMediaName(ASMS_JLW_Group_Info GroupInfo, ASMS_JLW_Media_Info MediaInfo)
    {
        int iMediaFlags = MediaInfo.flags_;
        
        if ((GroupInfo.flags_ & 0x20) == 0)
        {
            if ((iMediaFlags & 0x80) != 0)
            {
                return ASMSConst.SC_NO_MEDIA_IN_DRIVE;
            }
            else if ((iMediaFlags & 0x210) == 0)
            {
                // neither blank nor formatted yet
                return ASMSConst.SC_LOADING_MEDIA;
            }
            else if ((iMediaFlags & 0x200) != 0)
            {
                return ASMSConst.SC_BLANK_TAPE;
            }
            else
            {
                return MediaInfo.name_;
            }
        }
        
        // For changer slots the checks run in priority order. Dismounted beats every other flag,
        // so a dismounted cleaning slot still shows as dismounted.
        if ((iMediaFlags & 0x1000000) != 0)
        {
            return ASMSConst.SC_DISMOUNTED_SLOT;
        }
        // The slot is not in use, so the cleaning bit only chooses which empty-slot text is shown.
        if ((iMediaFlags & 0x10000000) == 0)
        {
            if ((iMediaFlags & 0x20000000) == 0)
            {
                return ASMSConst.SC_EMPTY_SLOT;
            }
            return ASMSConst.SC_EMPTY_CLEANING_SLOT;
        }
        
        // Cleaning is tested before unreadable and blank. An occupied cleaning slot is named a
        // cleaning tape even if those bits are also set.
        if ((iMediaFlags & 0x20000000) != 0)
        {
            return ASMSConst.SC_CLEANING_TAPE;
        }
        
        if ((iMediaFlags & 0x40000000) != 0)
        {
            return ASMSConst.SC_UNREADABLE_MEDIA;
        }
        
        if ((iMediaFlags & 0x200) != 0)
        {
            return ASMSConst.SC_BLANK_TAPE;
        }
            
        return MediaInfo.name_;
    }

    /**
     * Builds the text in the shared static buffer, which is cleared first, and returns a new
     * String. The result is "", the loaded text, the write-protected text, or loaded + ", " +
     * write-protected.
     */
    public static String getMediaStatus(ASMS_JLW_Group_Info GroupInfo, ASMS_JLW_Media_Info MediaInfo)
    {
        int iMediaFlags = MediaInfo.flags_;
        int iGroupFlags = GroupInfo.flags_;
        
        theStringBuffer.setLength(0);
        boolean bAppend = false;
        if ((iGroupFlags & 0x20) != 0 && 
                (iMediaFlags & 0x10000000) != 0 &&
                (iMediaFlags & 0x80) == 0)
        {
            theStringBuffer.append(ASMSConst.SC_LOADED);
            bAppend = true;
        }
        if ((iMediaFlags & 0x100) != 0)
        {
            // The separator is written only when the loaded text went in first.
            if (bAppend)
                theStringBuffer.append(", ");
            theStringBuffer.append(ASMSConst.SC_WRITE_PROTECTED);
        }

        return theStringBuffer.toString();
    }

    /**
     * Test if this group is a "Changer" group
     * @param GroupInfo Group Info Structure
     * @return Flag indicate whether the group is a "Changer" group
     */
    public static final boolean isChangerGroup(ASMS_JLW_Group_Info GroupInfo)
    {
        return (GroupInfo.flags_ & 0x20) != 0;
    }
    
    /**
     * Test if the specified group name is valid.
     * The specified group name cannot be an empty string, start with a space, or end with a space.
     * @param szGroupName 
     * @return 0 means the specified group name is valid, otherwise
     *            5000   means The group name is an empty string
     *            5001   means The leading or trailing character of the group name is a space
     */
    public static final int checkIfValidGroupName(String szGroupName)
    {
        // A null name throws NullPointerException instead of returning a code.
        if (szGroupName.length() == 0)
            return 5000;
        
        int iLen = szGroupName.length();
        // Only the space character is tested, so a one-character name " " gives 5001.
        if (szGroupName.charAt(0) == ' ' || szGroupName.charAt(iLen-1) == ' ')
            return 5001;

        return 0;
    }
    
    /**
     * Test if the specified media name is valid.
     * The specified media name cannot be an empty string, start with a space, or end with a space.
     * @param szMeidaName
     * @return 0 means the specified media name is valid, otherwise
     *            5002   means The media name is an empty string
     *            5003   means The leading or trailing character of the media name is a space
     */
    public static final int checkIfValidMediaName(String szMeidaName)
    {
        // A null name throws NullPointerException instead of returning a code.
        if (szMeidaName.length() == 0)
            return 5002;
        
        int iLen = szMeidaName.length();
        if (szMeidaName.charAt(0) == ' ' || szMeidaName.charAt(iLen-1) == ' ')
            return 5003;

        return 0;
    }
    
    /**
     * Uses the disk limit MAX_SESSION_NO (65535).
     */
    public static final int checkIfValidSessionRange(String szSessionRange)
    {
    	// defaults to the disk session limit
    	return checkIfValidSessionRange(szSessionRange, true);
    }
    
    /**
     * Accepts "n", "n-" and "n-m" and returns 0 when valid. Errors: 5021 empty, 5020 more than one
     * dash, 5022 leading dash, 5025 unparseable number, 5024 start greater than end, 5026 outside
     * 1..limit. The limit is 65535 for disk and 20000 for tape, so on tape "5-20000" passes and
     * "5-20001" gives 5026.
     */
    public static final int checkIfValidSessionRange(String szSessionRange, boolean isDisk)
    {
    	String szStart = "";
    	String szEnd = "";
    	int iDashLoc = -1;

    	int iStart = 0;
    	int iEnd = 0;

    	int iMax = isDisk ? MAX_SESSION_NO : MAX_SESSION_NO_FOR_TAPE;

    	if (szSessionRange.equals(""))
    		return 5021;

    	if ((iDashLoc = szSessionRange.indexOf('-')) != -1)
    	{
    		if (szSessionRange.indexOf('-', iDashLoc + 1) != -1)
    			return 5020;

    		if (iDashLoc == 0)
    			return 5022;

    		// Trailing dash means an open-ended range; only the start is checked against the
    		// limit.
    		if (iDashLoc == szSessionRange.length() - 1)
    		{
    			// means <number>-
    			szStart = szSessionRange.substring(0, iDashLoc);
    			try
    			{
    				// parseInt rejects surrounding spaces, so " 5-" gives 5025.
    				iStart = Integer.parseInt(szStart);
    			}
    			catch (Exception e)
    			{
    				return 5025;
    			}

    			if (iStart <= 0 || iStart > iMax)
    				return 5026;
    		}

    		// Exclusive with the branch above, because the dash is either last or before the end.
    		if (iDashLoc < szSessionRange.length() - 1)
    		{
    			// means <number>-<number>

    			szStart = szSessionRange.substring(0, iDashLoc);
    			szEnd = szSessionRange.substring(iDashLoc + 1, szSessionRange.length());

    			try
    			{
    				iStart = Integer.parseInt(szStart);
    				iEnd = Integer.parseInt(szEnd);
    			}
    			catch (Exception e)
    			{
    				return 5025;
    			}

    			if (iStart > iEnd)
    				return 5024;

    			// Start greater than end was rejected above, so bounding start below and end above
    			// keeps both inside 1..iMax.
    			if (iStart <= 0 || iEnd > iMax)
    				return 5026;
    		}
    	}
    	else
    	{
    		try 
    		{
    			iStart = Integer.parseInt(szSessionRange);
    		}
    		catch (Exception e)
    		{
    			return 5025;
    		}
    		
    		if (iStart <= 0 || iStart > iMax)
    			return 5026;
    	}

    	return 0;
    }
    
    
    /**
     * True when the name equals one of these status texts after toDefaultEnc conversion. A null
     * name throws NullPointerException.
     */
    public static final boolean isAnyMedia(String szMediaName)
    {
        if (szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_BLANK_TAPE)) ||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_EMPTY_SLOT)) ||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_NO_MEDIA_IN_DRIVE)) ||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_CLEANING_MEDIA)) ||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_DISMOUNTED_SLOT)) ||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_UNREADABLE_MEDIA))||
                szMediaName.equals(CheyUtil.toDefaultEnc(ASMSConst.SC_EMPTY_CLEANING_SLOT)))
        {
            return true;
        }
        return false;
    }

    /**
     * One buffer shared by every getMediaStatus call. The 60 is only the initial capacity.
     */
    public static StringBuffer theStringBuffer = new StringBuffer(60);
    public static final int MAX_SESSION_NO = 65535;
    public static final int MAX_SESSION_NO_FOR_TAPE = 20000;
}
