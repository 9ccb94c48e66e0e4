/*
 * Describes a filter that matches files by size, either against one bound or against a range of
 * two bounds. Each constructor multiplies the given size by powers of 1024 according to its unit
 * code to get bytes. It stores that byte count split into signed 32-bit high and low halves, while
 * lSingleSize keeps the number as it was given in its unit. Content comparison in equalsContent
 * works on the first bound's halves together with the unit code, so a 1 MB filter and a 1024 KB
 * filter are unequal even though their byte halves match.
 */
package cai.arcserve.backend.jobscript;

public class ASQSizeFilter extends ASQFilter {

    public static final int ASFST_EQ = (0x0000);       /* Filter by Equal To */
    public static final int ASFST_LT = (0x0001);       /* Filter by Less Than */
    public static final int ASFST_GT = (0x0002);       /* Filter by Great Than */
    public static final int ASFST_IN = (0x0003);       /* Filter by Between */

    public static final int ASFSM_B = (0x0000);        /* Bytes */
    public static final int ASFSM_KB = (0x0001);       /* KiloBytes */
    public static final int ASFSM_MB = (0x0002);       /* MegaBytes */
    public static final int ASFSM_GB = (0x0003);       /* GigaBytes */

    /**
     * sizeType and sizeUnit are stored exactly as passed; nothing checks them against the ASFST_
     * and ASFSM_ codes.
     */
    int sizeType;

    int sizeUnit, sizeUnit2;

    String nMultipleType;

    String nMultipleType2;

    /**
     * After construction these hold the size in its own unit, not in bytes; the byte value
     * survives only in the split halves below.
     */
    long lSingleSize, lSingleSize2;  // Size in the given unit

    int iLowSize;                    // lower 4 bytes of the size in bytes

    int iHighSize;                   // higher 4 bytes of the size in bytes

    int iLowSize2;

    int iHighSize2;

    String aucReserved; //char[16]

    public ASQSizeFilter() {
    }

    /**
     * If the unit is none of the four codes, lSingleSize is still at its default 0 when wholeSize
     * is taken, so both halves become 0.
     */
    public ASQSizeFilter(int filterAction, int type, long size, int unit) {
        super(filterAction);
        sizeType = type;
        sizeUnit = unit;

        if (unit == ASQSizeFilter.ASFSM_B) {
            lSingleSize = size;
        } else if (unit == ASQSizeFilter.ASFSM_KB) {
            lSingleSize = size * 1024;
        } else if (unit == ASQSizeFilter.ASFSM_MB) {
            lSingleSize = size * 1024 * 1024;
        } else if (unit == ASQSizeFilter.ASFSM_GB) {
            lSingleSize = size * 1024 * 1024 * 1024;
        }
        // wholeSize must capture the byte count before lSingleSize is overwritten with the raw
        // size on the next line; swapping these two lines would store the unit-sized number in the
        // halves.
        long wholeSize = lSingleSize;
        lSingleSize = size;

        // split the size in bytes into high and low 32 bits
        iHighSize = (int) (wholeSize >> 32);
        // Worked example for 5 GB: wholeSize is 5368709120, so the high half is 1 and this low
        // half is 1073741824. Shifting left and then arithmetically right by 32 leaves the low 32
        // bits sign-extended, and the int cast keeps them. A low half of 2^31 or more therefore
        // reads as negative.
        iLowSize = (int) ((wholeSize << 32) >> 32);

    }

    /**
     * Each bound is converted with its own unit, so a range such as 500 KB to 2 MB mixes units
     * freely; nothing checks that the first bound is below the second.
     */
    public ASQSizeFilter(int filterAction, int type, long size1, int unit,
            long size2, int unit2) {
        super(filterAction);
        sizeType = type;
        sizeUnit = unit;
        sizeUnit2 = unit2;
        long wholeSize;
        if (unit == ASQSizeFilter.ASFSM_B) {
            lSingleSize = size1;
        } else if (unit == ASQSizeFilter.ASFSM_KB) {
            lSingleSize = size1 * 1024;
        } else if (unit == ASQSizeFilter.ASFSM_MB) {
            lSingleSize = size1 * 1024 * 1024;
        } else if (unit == ASQSizeFilter.ASFSM_GB) {
            lSingleSize = size1 * 1024 * 1024 * 1024;
        }
        wholeSize = lSingleSize;
        lSingleSize = size1;
        // split the size in bytes into high and low 32 bits
        iHighSize = (int) (wholeSize >> 32);
        iLowSize = (int) ((wholeSize << 32) >> 32);

        // second size of the range
        if (unit2 == ASQSizeFilter.ASFSM_B) {
            lSingleSize2 = size2;
        } else if (unit2 == ASQSizeFilter.ASFSM_KB) {
            lSingleSize2 = size2 * 1024;
        } else if (unit2 == ASQSizeFilter.ASFSM_MB) {
            lSingleSize2 = size2 * 1024 * 1024;
        } else if (unit2 == ASQSizeFilter.ASFSM_GB) {
            lSingleSize2 = size2 * 1024 * 1024 * 1024;
        }
        // The same order as for the first bound: take the bytes, then restore the raw size, then
        // split.
        wholeSize = lSingleSize2;
        lSingleSize2 = size2;
        // split the size in bytes into high and low 32 bits
        iHighSize2 = (int) (wholeSize >> 32);
        iLowSize2 = (int) ((wholeSize << 32) >> 32);
    }

    @Override
    public int filterType() {
        // A fixed type code for this filter class, compared by equalsContent.
        return 7;
    }

    @Override
    public boolean equalsContent(ASQFilter arg) {
        // Content is equal only for the same class, action string, filter type, size type, first
        // unit and first-bound halves. The second bound and sizeUnit2 take no part in the
        // comparison.
        if (arg instanceof ASQSizeFilter
                && arg.filterActionString().equals(filterActionString())
                && arg.filterType() == filterType()
                && ((ASQSizeFilter) arg).getSizeType() == getSizeType()
                && ((ASQSizeFilter) arg).getSizeUnit() == getSizeUnit()
                && ((ASQSizeFilter) arg).iLowSize == iLowSize
                && ((ASQSizeFilter) arg).iHighSize == iHighSize) {
            return true;
        }
        return false;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(int sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public int getSizeUnit2(){
        return sizeUnit2;
    }
    
    public void setSizeUnit2(int sizeUnit2)
    {
        this.sizeUnit2 = sizeUnit2;
    }
    /**
     * Returns the size in its own unit, for example 5 for a filter built as 5 GB, not the byte
     * count.
     */
    public long getSingleSize() {
        return lSingleSize;
    }

    public long getSingleSize2() {
        return lSingleSize2;
    }
}
