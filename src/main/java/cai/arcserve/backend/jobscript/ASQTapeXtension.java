/*
 * Carries extended tape settings: a database user and password, a session end time, an options
 * bitmask of ASDTO_EX_ and ASDTO_OPTION_ flags, and a nested holder for per-session database
 * restore options. The nested holder keeps its own options word, two session method values, a
 * final-session flag, an index into a tape node, a dependency count, and a list with a separate
 * item count, plus a restore data object. One holder is created with each extension and can be
 * replaced through its setter.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.restore.MSSQLData;

import java.util.ArrayList;

public class ASQTapeXtension {

    private String _dbUser;
    private String _dbPassword;
    private long _endTime;
    private int _options;
    /**
     * 0x80000000 is the sign bit, so this constant is negative as an int; test it with (options &
     * ASDTO_EX_RESTORE_ONE_SEQUENCE) != 0, not > 0.
     */
    public static final int ASDTO_EX_RESTORE_ONE_SEQUENCE = 0x80000000;
    public static final int ASDTO_EX_R_OES_NOTRUSTEES = 0x00000100;
    public static final int ASDTO_EX_R_OES_NO_VOL_RESTRICTIONS = 0x00000400;
    public static final int ASDTO_EX_R_OES_NO_DISK_SPACE_RESTRICTIONS = 0x00000200;
    public static final int ASDTO_OPTION_LASTSET = 0x00010000;
    // options for MSSQL
    public static final int ASDTO_OPTION_MOUNTDB = 0x00020000;
    public static final int ASDTO_OPTION_APPLYLOGS = 0x00100000;
    public static final int ASDTO_OPTION_WAIT_COMMITMENT = 0x00200000;
    public static final int ASDTO_OPTION_DISMOUNT_DB = 0x00400000;
    public static final int ASDTO_OPTION_ALLOW_DB_OVERWRITTEN = 0x00800000;
    public static final int ASDTO_OPTION_CREATE_RSG = 0x01000000;
    private MSSQLOption mssqlOption = new MSSQLOption();
    private boolean isMSSQL = false;

    /**
     * This is an inner class, not a static one, so each instance keeps a reference to an enclosing
     * extension, and creating one outside it needs an instance, as in ext.new followed by the
     * class name.
     */
    public class MSSQLOption {

        private Integer sessionMethod_;
        private Integer selectedSessionMethod_;
        private boolean isTheFinalSession;
        private int inTapeNodeIndex;
        private int sessionCountAutoDependency;
        private int _TItems;
        private ArrayList _TList;
        private MSSQLData mssqlData;
        /**
         * This options word is separate from the outer _options, and the outer optionOn and
         * optionOff never touch it. The nested class has no bit-clearing method, so setOptions is
         * the only way to turn bits off.
         */
        private int _options;

        public MSSQLOption() {
            // Both session method values are Integer, so the getters return null until set.
            // sessionCountAutoDependency starts at -1, and the restore data object stays null
            // until its setter runs.
            sessionMethod_ = null;
            selectedSessionMethod_ = null;
            isTheFinalSession = false;
            inTapeNodeIndex = 0;
            sessionCountAutoDependency = -1;
            _TItems = 0;
            // The list starts empty and _TItems at 0. setTItems does not touch the list and
            // setTList does not update the count, so callers must keep the two in step.
            _TList = new ArrayList<Object>();
        }

        public final int getTItems() {
            return _TItems;
        }

        public final void setTItems(int noOfTItems) {
            _TItems = noOfTItems;
        }

        public ArrayList getTList() {
            // This returns the live list, so changes made through it alter this holder's state.
            return _TList;
        }

        public void setTList(ArrayList _TList) {
            this._TList = _TList;
        }

        public MSSQLData getMssqlData() {
            return mssqlData;
        }

        public void setMssqlData(MSSQLData mssqlData) {
            this.mssqlData = mssqlData;
        }

        public final int getOptions() {
            return _options;
        }

        public final void setOptions(int opt) {
            _options = opt;
        }

        public void optionOn(int opt) {
            _options |= opt;
        }

        public void setSessionMethodInteger(Integer value) {
            sessionMethod_ = value;
        }

        public Integer getSessionMethodInteger() {
            return sessionMethod_;
        }

        public void setSelectedSessionMethod(Integer value) {
            selectedSessionMethod_ = value;
        }

        public Integer getSelectedSessionMethod() {
            return selectedSessionMethod_;
        }

        public void setIsTheFinalSession(boolean value) {
            isTheFinalSession = value;
        }

        public boolean getIsTheFinalSession() {
            return isTheFinalSession;
        }

        public void setInTapeNodeIndex(int inTapeNodeIndex) {
            this.inTapeNodeIndex = inTapeNodeIndex;
        }

        public int getInTapeNodeIndex() {
            return inTapeNodeIndex;
        }

        public void setSessionCountAutoDependency(int dependency) {
            sessionCountAutoDependency = dependency;
        }

        public int getSessionCountAutoDependency() {
            return sessionCountAutoDependency;
        }
    }

    public ASQTapeXtension() {
        _dbUser = (String) null;
        _dbPassword = (String) null;
        _endTime = 0;
        _options = 0;
    }

    /**
     * Identical to the no-arg constructor except that the session end time comes from the
     * argument.
     */
    public ASQTapeXtension(long dwEnd) {
        _dbUser = (String) null;
        _dbPassword = (String) null;
        _endTime = dwEnd;
        _options = 0;
    }

    public final String getDBuser() {
        return _dbUser;
    }

    public final void setDBuser(String dbUser) {
        _dbUser = dbUser;
    }

    public final String getDBpw() {
        return _dbPassword;
    }

    public final void setDBpw(String dbPassword) {
        _dbPassword = dbPassword;
    }

    public final long getSessionEndTime() {
        return _endTime;
    }

    public final void setSessionEndTime(long t) {
        _endTime = t;
    }

    public final int getOptions() {
        return _options;
    }

    public final void setOptions(int opt) {
        _options = opt;
    }

    public void optionOn(int opt) {
        _options |= opt;
    }

    public void optionOff(int opt) {
        _options &= ~opt;
    }

    public MSSQLOption getMSSQLOption() {
        return mssqlOption;
    }

    public void setMSSQLOption(MSSQLOption option) {
        mssqlOption = option;
    }

    public boolean isMSSQL() {
        return false;
    }

    public void setMSSQL(boolean b) {
        isMSSQL = b;
    }

}
