package cai.arcserve.restore;

/**
 * PointInTimeData class maintains data specific to Point In Time.
 * Attributes:
 *      theFormat - Integer attribute which denotes the format.
 *      @see PointInTimePanel
 */

public class PointInTimeData {

    /**
     * Not range-checked here; readers decide which values are valid.
     */
    public int theFormat;
}
