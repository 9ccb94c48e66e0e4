package cai.arcserve.backend.jobscript;

/**
 * ASQWithinTimeFilter class stores time relative filters. (Files created,
 * modified or LastAccessed in the last 2 month or 20 days ago.)
*/

public class ASQWithinTimeFilter extends ASQTimeFilter implements Cloneable {

  /**
   * Construct ASQWithinTimeFilter object on the modification time, within 30
   * days
   */
  public ASQWithinTimeFilter() {
    // Uses filter action 0, modification time, and 30 units of type 0, which is ASTMRU_DAYS.
    this(0, ASTMOBJ_MODIFYTIME);
  }

  /**
   * Construct ASQWithinTimeFilter object. Specify Filter object type for
   * compare(creation, modification, etc); the interval is 30 days.
   *
   * @param filterAction filter action (i.e. EXCLUDE, DONT SELECT or ONLY IF)
   * @param obj object type to compare with (i.e. CREATION, MODIFICATION, etc)
   */
  public ASQWithinTimeFilter(int filterAction, int obj) {
    this(filterAction, obj, 30, 0);
  }

  /**
   * Construct ASQWithinTimeFilter object. Specify Filter object type for
   * compare(creation, modification, etc) Time units(days, months, years).
   *
   * @param filterAction filter action (i.e. EXCLUDE, DONT SELECT or ONLY IF)
   * @param obj object type to compare with (i.e. CREATION, MODIFICATION, etc)
   * @param timeInterval within x time units.
   * @param intervalType time units type
   */
  public ASQWithinTimeFilter(int filterAction, int obj, int timeInterval, int intervalType) {
    // The relation type is always ASTMRT_WITHIN. Interval and unit type are stored unchecked, so
    // zero or negative counts are accepted.
    super(filterAction, ASTMRT_WITHIN, obj);
    _withinTimeUnits = timeInterval;
    _unitType = intervalType;
  }

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the relationship type
   *
   * @return the relationship type
   */
  public final int getTRtype() {
    // Fixed, whatever relation type reached the superclass constructor.
    return ASTMRT_WITHIN;
  }

  /**
   * Get the time units
   *
   * @return time units
   */
  public final int getTimeUnits() {
    return _withinTimeUnits;
  }

  /**
   * Set the time units
   *
   * @param timeInterval time units
   */
  public final void setTimeUnits(int timeInterval) {
    _withinTimeUnits = timeInterval;
  }

  /**
   * Get the time units type
   *
   * @return time units type
   */
  public final int getTimeUnitType() {
    return _unitType;
  }

  /**
   * Set the time units type
   *
   * @param unitType time units type
   */
  public final void setTimeUnitType(int unitType) {
    _unitType = unitType;
  }

  /**
   * Get string for the time units type (i.e. ASTMRU_DAYS, ASTMRU_MONTHS, etc)
   *
   * @return the time units type string
   */
  public final String unitTypeString() {
    // An unknown unit type gives an empty string, so toString then ends in the bare count followed
    // by a space.
    switch (_unitType) {
      case ASTMRU_DAYS:
        return "Day(s)";
      case ASTMRU_MONTHS:
        return "Month(s)";
      case ASTMRU_YEARS:
        return "Year(s)";
      default:
        return "";
    }
  }

  /**
   * Convert the filter to a '|'-separated record
   *
   * @return the record string
   */
  public final String toString() {
    // For 30 days on modification time this gives "<action>|File Modified Within|30 Day(s)", where
    // <action> is filterActionString().
    StringBuffer temp = new StringBuffer(60);
    temp.append(filterActionString());
    temp.append("|");
    temp.append(attrTypeString());
    temp.append(" Within");
    temp.append("|");
    temp.append(_withinTimeUnits);
    temp.append(" ");
    temp.append(unitTypeString());
    return temp.toString();
  }

  public synchronized Object clone() {
    ASQWithinTimeFilter newWithinTimeFilter = null;
    // Fields declared here are ints, so nothing extra needs copying.
    newWithinTimeFilter = (ASQWithinTimeFilter) super.clone();
    return newWithinTimeFilter;
  }

  public boolean equalsContent(ASQFilter filter) {
    // The relation type is not compared because it is always ASTMRT_WITHIN for this class.
    if (!(filter instanceof ASQWithinTimeFilter)) {
      return false;
    }
    if (!filter.filterActionString().equals(this.filterActionString())) {
      return false;
    }
    if (filter.filterType() != this.filterType()) {
      return false;
    }
    // Count and unit type are compared separately, so 30 days and 1 month never match, even though
    // the spans are close.
    if (((ASQWithinTimeFilter) filter).getTimeUnits() != this.getTimeUnits()) {
      return false;
    }
    if (((ASQWithinTimeFilter) filter).getTimeUnitType() != this.getTimeUnitType()) {
      return false;
    }
    if (((ASQTimeFilter) filter).getTRattribute() != this.getTRattribute()) {
      return false;
    }

    return true;
  }    ///////////////////////////////////////////////////////////////////////////
  // data memebers
  ///////////////////////////////////////////////////////////////////////////

  int _withinTimeUnits;
  int _unitType;
}
