/*
 * Answers whether a session type may be restored to a destination disk type, using a static table
 * filled once when the class loads. isCompatible runs a fixed chain of special cases, session and
 * disk pairs always refused or always allowed, before the general check against the table's
 * encoded value; session types missing from the table count as compatible. isFileSystem supplies
 * the set of disk types that the file-system wildcard accepts.
 */
package cai.arcserve.restore;

import cai.util.Debug;

/**
 * Decides whether a backup session type can be restored to a destination disk type.
 * The map gives, per session type, the compatible disk type(s), packed one per byte;
 * ANY_FSAGENT allows any file system destination and -1 allows any destination.
 */

public class AgentCompatible
{
    /**
     * Shared, mutable and package-visible; keys are session types, values are boxed encodings,
     * read in this class only by isCompatible.
     */
    static IntHashtable compatibleMap = new IntHashtable();
    private final static int ANY_FSAGENT = -2;
 
    static
    {
        compatibleMap.put(10, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(11, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(12, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(20, Integer.valueOf(12));
        compatibleMap.put(21, Integer.valueOf(10));
        compatibleMap.put(22, Integer.valueOf(10));
        compatibleMap.put(23, Integer.valueOf(17));
        compatibleMap.put(58, Integer.valueOf(16));
        compatibleMap.put(24, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(25, Integer.valueOf(-1));
        compatibleMap.put(26, Integer.valueOf(8));
        compatibleMap.put(27, Integer.valueOf(-1));
        compatibleMap.put(28, Integer.valueOf(-1));
        compatibleMap.put(29, Integer.valueOf(9));
        // Packed pair: 2847 is 0x0B1F, so the byte check accepts disk type 31 (low byte) or 11
        // (next byte); 2590 and 3104 unpack the same way to 30/10 and 32/12.
        compatibleMap.put(30, Integer.valueOf(2847));
        compatibleMap.put(31, Integer.valueOf(-1));
        compatibleMap.put(32, Integer.valueOf(2590));
        compatibleMap.put(32, Integer.valueOf(2590));
        compatibleMap.put(33, Integer.valueOf(-1));
        compatibleMap.put(77, Integer.valueOf(14));
        compatibleMap.put(35, Integer.valueOf(3104));
        // A later put for key 36 replaces this 0 with 3; the repeated put for key 32 stores the
        // same value again.
        compatibleMap.put(36, Integer.valueOf(0));
        compatibleMap.put(38, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(40, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(41, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(42, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(43, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(44, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(45, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(46, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(47, Integer.valueOf(ANY_FSAGENT));
        compatibleMap.put(50, Integer.valueOf(2847));
        compatibleMap.put(51, Integer.valueOf(20));
        compatibleMap.put(52, Integer.valueOf(-1));
        compatibleMap.put(54, Integer.valueOf(11));
        compatibleMap.put(62, Integer.valueOf(19));
        compatibleMap.put(63, Integer.valueOf(20));
        compatibleMap.put(64, Integer.valueOf(21));
        compatibleMap.put(65, Integer.valueOf(-1));
        compatibleMap.put(66, Integer.valueOf(22));
        compatibleMap.put(82, Integer.valueOf(37));
        compatibleMap.put(81, Integer.valueOf(40));
        compatibleMap.put(67, Integer.valueOf(-1));
        compatibleMap.put(36, Integer.valueOf(3));
        compatibleMap.put(37, Integer.valueOf(3));
        compatibleMap.put(60, Integer.valueOf(9));
        compatibleMap.put(80, Integer.valueOf(41));
        compatibleMap.put(71, Integer.valueOf(34));
        compatibleMap.put(96, Integer.valueOf(52));
        compatibleMap.put(97, Integer.valueOf(53));
        compatibleMap.put(89, Integer.valueOf(46));
        compatibleMap.put(90, Integer.valueOf(46));

       Debug.out(888, "AgentCompatible::static -> compatibleMap = " + compatibleMap );
    }

    /**
     * theDiskSubType is consulted only when theDiskType is 0 and the session reaches the byte
     * check. The checks run in a set order and moving one changes results: the refusals for disk
     * 18 must come before the final guard, which would otherwise let disk 18 through.
     */
    static public boolean isCompatible( int theSessType, int theDiskType, int theDiskSubType )
    {

        Debug.out(888, "AgentCompatible::isCompatible() -> theSessType = "
                                        + theSessType + " theDiskType = "
                                        + theDiskType);

        // Unknown session types skip every check and reach the final return true.
        if (compatibleMap.containsKey(new Integer(theSessType)))
        {
            int encodedType = ((Integer)compatibleMap.get(new Integer(theSessType))).intValue();
            
            if ((theSessType == 64 || theSessType == 32) 
                        && theDiskType == 18)  
                  return false;
            if (theSessType == 62 && theDiskType == 18)
                 return false;
            // A wildcard session with a non-file-system disk falls through to the byte check,
            // where -2 unpacks to 254 and 255 and so fails unless the disk is 18, 23 or -1.
            if (encodedType == ANY_FSAGENT && (isFileSystem( theDiskType )))
            {
                return true;
            }
            // Session 80 accepts any file-system disk on top of its table value 41.
            if (theSessType == 80 && isFileSystem(theDiskType))
            	return true;
            if (theDiskType == 46 && (theSessType == 50 || theSessType == 66))
            	return true;
            // Sessions 89 and 90 accept only disk 46, and 97 only disk 53; the matching pairs then
            // pass the byte check, since their table values equal those disk types.
            if ((theSessType == 89 || theSessType == 90) && theDiskType != 46)
            	return false;
            if (theSessType == 97 && theDiskType != 53)
            	return false;
            // Disk types 18, 23 and -1, and a table value of -1, skip the byte match and end at
            // return true.
            if (theDiskType != 18
                      && theDiskType != 23
                      && theDiskType != -1
                      && encodedType != -1 /* -1: compatible with every destination */)
            {
                if (theDiskType == 0)
                {
                    // For disk type 0 the whole table value is compared with the subtype: session
                    // 37 (value 3) with subtype 3 passes, while a packed value such as 2847
                    // matches only a subtype of 2847.
                    if (theDiskSubType ==  encodedType)
                        return true;
                    else        
                        return false;
                }
                else
                {
                    // match either of the two disk types packed into the low bytes
                    if (theDiskType == (encodedType & 0xff) || theDiskType == ((encodedType >> 8) & 0xff))
                        return true;
                    else
                        return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Seven disk types count as file systems here: 0, 3, 6, 8, 9, 11 and 12; the wildcard and the
     * session 80 rule both depend on this list.
     */
    static public boolean isFileSystem(int type)
    {
        switch( type )
            {
                case 0  :
                case 3  :
                case 6  :
                case 8  :
                case 9  :
                case 11 :
                case 12 : return true;
                    
            default: return false;
        }
    }
}
