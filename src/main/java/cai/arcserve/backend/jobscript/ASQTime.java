/*
 * Holds a duration as a count of units plus a unit type, one of the USE_HOUR to USE_MONTH
 * constants. The no-argument constructor gives 0 units of USE_HOUR, and the copy constructor
 * copies both fields from the given instance.
 */
package cai.arcserve.backend.jobscript;

public class ASQTime {

  public static final int USE_HOUR = 1;
  public static final int USE_DAY = 2;
  public static final int USE_WEEK = 3;
  public static final int USE_MONTH = 4;

  public ASQTime() {
    this(0, 1);
  }

  public ASQTime(int numUnits, int unitType) {
    _units = numUnits;
    _unitType = unitType;
  }

  public ASQTime(ASQTime time) {
    this._units = time._units;
    this._unitType = time._unitType;
  }

  public final int getunitType() {
    return _unitType;
  }

  public final void setunitType(int mType) {
    _unitType = mType;
  }

  public final void setTimeUnits(int units) {
    _units = units;
  }

  public final int getTimeUnits() {
    return _units;
  }    /** Numeric value of times longer than one hour */
  private int _units;    /** Time units (i.e. USE_HOUR, USE_DAY, etc.) */
  private int _unitType;
}
