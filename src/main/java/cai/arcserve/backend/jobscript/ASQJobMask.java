package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.Vector;

public class ASQJobMask {

    // Auto-Naming
    public static final int USE_MWD = 0x01; // use month, week, day
    public static final int USE_GFS = 0x02; // use grandparent, parent, son

    // Job Mask References
    public Vector _jobUnitList; // list of jobscripts

    // Auto-Naming
    private int _tnp; // see above

    /* Time Stamp Specification */
    private ASQTime _repeatInterval;
    private ASQTime _repeatCycle;
    private int _nRepeats;
    private Date _lowerTimeWindow = new Date(0);
    private Date _upperTimeWindow = new Date(0);

    // Addendum
    private int _jobUnitIndex;


    /*********************************************************
     * Constructors
     *********************************************************
     */
    /**
     * constructor
     */
    public ASQJobMask() {
        _nRepeats = 0;
        _jobUnitIndex = 0;
        // 1 is the value of USE_MWD.
        _tnp = 1;
        _jobUnitList = new Vector();
    }


    /**
     * constructor
     */
    public ASQJobMask(int tapeNamePrefix) {
        _nRepeats = 0;
        _jobUnitIndex = 0;
        _tnp = tapeNamePrefix;
        _jobUnitList = new Vector();
    }


    /*********************************************************
     * Mutator/Accessor functions
     *********************************************************
     */
    /**
     * getTapeNamePrefix - get the tape name prefix field.
     */
    public final int getTapeNamePrefix() {
        return _tnp;
    }

    /**
     * setTapeNamePrefix - set the tape name prefix field.
     */
    public final void setTapeNamePrefix(int tnp) {
        _tnp = tnp;
    }

    /* Time Period Specification */
    public final ASQTime getRepeatCycle() {
        return _repeatCycle;
    }

    public final void setRepeatCycle(ASQTime repeatCycle) {
        _repeatCycle = repeatCycle;
    }

    public final ASQTime getRepeatInterval() {
        return _repeatInterval;
    }

    public final void setRepeatInterval(ASQTime repeatInterval) {
        // Keeps a new ASQTime built from the argument, whereas setRepeatCycle keeps the caller's
        // own object.
        _repeatInterval = new ASQTime(repeatInterval);
    }

    public final void setLowerTimeWindow(Date dateObj) {
        // Copies the date, so later changes to the caller's Date do not move the window; a null
        // argument throws NullPointerException. Both windows start at the epoch, and the getters
        // return the stored object itself.
        _lowerTimeWindow = new Date(dateObj.getTime());
    }

    public final Date getLowerTimeWindow() {
        return _lowerTimeWindow;
    }

    public final void setUpperTimeWindow(Date dateObj) {
        _upperTimeWindow = new Date(dateObj.getTime());
    }

    public final Date getUpperTimeWindow() {
        return _upperTimeWindow;
    }

    // addendum
    /**
     * getJobUnitList - get the backup/tool job list
     */
    public final Vector getJobUnitList() {
        // Returns the live Vector, which is also reachable through the public _jobUnitList field.
        // Changes made through it are seen by enumJobUnits.
        return _jobUnitList;
    }

    /**
     * addJobUnit - add a job to the end of the list
     *
     * @param ju job to be added
     */
    public final void addJobUnit(ASQJobUnit ju) {
        _jobUnitList.addElement(ju);
    }

    /**
     * jobUnitEntries - return the # of job units loaded
     */
    public final int jobUnitEntries() {
        return _jobUnitList.size();
    }

    /**
     * resetJobUnits - start pointing to the begining of the list
     */
    public final void resetJobUnits() {
        _jobUnitIndex = 0;
    }

    /**
     * enumJobUnits - enumerate the script list of unit scripts in
     * the ASQJobMask
     *
     * @param vUS Vector receiving the unit scripts
     */
    final public int enumJobUnits(Vector vUS) {
        return enumJobUnits(vUS, 0);
    }

    /**
     * enumJobUnits - enumerate the script list of unit scripts in
     * the ASQJobMask
     *
     * @param vUS  Vector receiving the unit scripts
     * @param nMax maximum count, 0 for all
     */
    final public int enumJobUnits(Vector vUS, int nMax) {
        // Continues from the cursor left by earlier calls and appends to vUS without clearing it.
        // nMax 0 means all remaining units, and a negative nMax adds nothing. With 5 units, three
        // calls with nMax 2 return 2, 2 and 1, then 0 until resetJobUnits.
        int nLim = nMax;
        if (nMax == 0)
            nLim = _jobUnitList.size(); // default to # of unit scripts

        int nCnt = 0;
        while ((nCnt < nLim) && (_jobUnitIndex < _jobUnitList.size())) {
            // Elements put into the public list directly must be ASQJobUnit, or this cast throws
            // ClassCastException.
            vUS.addElement((ASQJobUnit) _jobUnitList.elementAt(_jobUnitIndex++));
            nCnt++;
        }
        return nCnt;
    }
}
