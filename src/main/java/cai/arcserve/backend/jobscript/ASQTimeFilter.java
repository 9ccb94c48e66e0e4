package cai.arcserve.backend.jobscript;

/**
 * ASQTimeFilter class stores before, after, within or relative times used when
 * parsing BEFORE, AFTER, WITHIN, or time relative FILTER lines
*/

public abstract class ASQTimeFilter extends ASQFilter implements Cloneable {

  public int filterType() {
    // Fixed filter type code for time filters unless a subclass overrides it.
    return 4;
  }

  public static final int ASTMOBJ_CREATETIME = 0;
  public static final int ASTMOBJ_MODIFYTIME = 1;
  public static final int ASTMOBJ_LASTACCESS = 2;

  public static final int ASTMRT_BEFORE = 0;
  /**
   * Shares value 0 with ASTMRT_BEFORE, and ASTMRT_ONORAFTER shares 1 with ASTMRT_AFTER. Code
   * cannot tell the paired names apart, and both names in a pair cannot be case labels of one
   * switch.
   */
  public static final int ASTMRT_ONORBEFORE = 0;
  public static final int ASTMRT_AFTER = 1;
  public static final int ASTMRT_ONORAFTER = 1;
  public static final int ASTMRT_BETWEEN = 2;
  public static final int ASTMRT_WITHIN = 3;
  public static final int ASTMRT_BEFORE_X_DAYS_AGO = 4;
  public static final int ASTMRT_AFTER_X_DAYS_AGO = 5;

  public static final int ASTMRU_DAYS = 0;
  public static final int ASTMRU_MONTHS = 1;
  public static final int ASTMRU_YEARS = 2;

  /**
   * Construct ASQTimeFilter object.
   */
  public ASQTimeFilter() {
  }

  /**
   * Construct ASQTimeFilter object.
   *
   * @param filterAction filter action (i.e. EXCLUDE, DONT SELECT or ONLY IF)
   * @param rtype time relationship type (i.e. BEFORE, AFTER, etc)
   * @param obj associated filter object (i.e. CREATION, MODIFICATION, etc)
   */
  public ASQTimeFilter(int filterAction, int rtype, int obj) {
    super(filterAction);
    // The given relation type is stored here, but each subclass answers getTRtype itself.
    _TRtype = rtype;
    _TRattr = obj;
  }

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the time relationship attribute for the filter
   *
   */
  public int getTRattribute() {
    return _TRattr;
  }

  /**
   * Set the time relationship attribute for the filter
   *
   * @param TRattr time relationship attribute
   */
  public void setTRattribute(long TRattr) {
    // Narrows by cast, so a value beyond int range keeps only its low 32 bits; for example,
    // 0x100000002L becomes 2.
    setTRattribute((int) TRattr);
  }

  /**
   * Set the time relationship attribute for the filter
   *
   * @param TRattr time relationship attribute
   */
  public void setTRattribute(int TRattr) {
    _TRattr = TRattr;
  }

  /**
   * Get string for the attribute type (i.e. ASTMOBJ_CREATETIME,
   * ASTMOBJ_MODIFYTIME, etc)
   *
   * @return attribute type string
   */
  public String attrTypeString() {
    // An attribute outside the three ASTMOBJ_ codes gives an empty string.
    switch (_TRattr) {
      case ASTMOBJ_CREATETIME:
        return "File Created";
      case ASTMOBJ_MODIFYTIME:
        return "File Modified";
      case ASTMOBJ_LASTACCESS:
        return "File Accessed";
      default:
        return "";
    }
  }

  /**
   * Returns time retlationship type
   */
  public abstract int getTRtype();

  /**
   * Clone ASQTimeFilter
   */
  public synchronized Object clone() {
    // Fields declared here are ints, so this class adds nothing that needs a deeper copy.
    ASQTimeFilter newTimeFilter = null;
    newTimeFilter = (ASQTimeFilter) super.clone();
    return newTimeFilter;
  }    ///////////////////////////////////////////////////////////////////////////
  // data memebers
  ///////////////////////////////////////////////////////////////////////////

  private int _TRtype;
  private int _TRattr;
}
