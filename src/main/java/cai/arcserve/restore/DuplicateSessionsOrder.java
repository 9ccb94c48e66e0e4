/*
 * Orders ReplicatedSession rows for the duplicate-sessions grid as a JGL BinaryPredicate: execute
 * returns true when the first object should sort before the second. The column given at
 * construction picks the field compared, cases 0 to 6, and the direction flag turns less-than into
 * greater-than. Equal values return false either way, and any other column makes every pair
 * compare as equal.
 */
package cai.arcserve.restore;

import com.objectspace.jgl.BinaryPredicate;

/**
 * This class is used to define the sort order for duplicate sessions frame
 */


public class DuplicateSessionsOrder implements BinaryPredicate {

    /**
     * Fixed for one sort; DuplicateSessionsFrame builds a new predicate on each heading click.
     */
    boolean ascend = true;
    int column = 0;

    public DuplicateSessionsOrder(boolean ascend, int column) {
        this.ascend = ascend;
        this.column = column;
    }

    /**
     * Both arguments must be ReplicatedSession objects with a non-null value in the compared
     * field, or the cast or unboxing throws.
     */
    public boolean execute(Object object1, Object object2) {

        switch (this.column) {

        case 0: //version date

            Integer lastModified1 = ((ReplicatedSession) object1)._lastModified;
            Integer lastModified2 = ((ReplicatedSession) object2)._lastModified;

            // With times 100 and 200, ascending returns true so the earlier time sorts first;
            // descending returns false for the same pair.
            if (this.ascend)
                return (lastModified1.intValue() < lastModified2.intValue());
            else
                return (lastModified1.intValue() > lastModified2.intValue());

        case 1: //size

            Long fileSize1 = ((ReplicatedSession) object1)._fileSize;
            Long fileSize2 = ((ReplicatedSession) object2)._fileSize;

            // The Long fields are unboxed here, so the values compare numerically rather than by
            // reference.
            if (this.ascend)
                return fileSize1 < fileSize2;
            else
                return fileSize1 > fileSize2;

        case 2: //media name

            String mediaName1 = ((ReplicatedSession) object1)._tapeName;
            String mediaName2 = ((ReplicatedSession) object2)._tapeName;

            // String compareTo is case-sensitive and goes by UTF-16 code units, so "Zeta" sorts
            // before "alpha".
            if (this.ascend)
                return mediaName1.compareTo(mediaName2) < 0;
            else
                return mediaName1.compareTo(mediaName2) > 0;

        case 3: //backup time

            Integer backupTime1 = ((ReplicatedSession) object1)._backupTime;
            Integer backupTime2 = ((ReplicatedSession) object2)._backupTime;

            if (this.ascend)
                return backupTime1.intValue() < backupTime2.intValue();
            else
                return backupTime1.intValue() > backupTime2.intValue();

        case 4: //session#

            Integer sessNo1 = ((ReplicatedSession) object1)._sessNo;
            Integer sessNo2 = ((ReplicatedSession) object2)._sessNo;

            if (this.ascend)
                return sessNo1.intValue() < sessNo2.intValue();
            else
                return sessNo1.intValue() > sessNo2.intValue();

        case 5: //session type

            String sessType1 = ((ReplicatedSession) object1)._sessType;
            String sessType2 = ((ReplicatedSession) object2)._sessType;

            if (this.ascend)
                return sessType1.compareTo(sessType2) < 0;
            else
                return sessType1.compareTo(sessType2) > 0;


        case 6: //session method

            String sessMethod1 = ((ReplicatedSession) object1)._sessMethod;
            String sessMethod2 = ((ReplicatedSession) object2)._sessMethod;

            if (this.ascend)
                return sessMethod1.compareTo(sessMethod2) < 0;
            else
                return sessMethod1.compareTo(sessMethod2) > 0;


        // Any column outside 0 to 6, such as the media status column 7, falls through to false.
        default:
            break;
        } //switch(column)

        return false;

    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    public void destroy() {
    }

}
