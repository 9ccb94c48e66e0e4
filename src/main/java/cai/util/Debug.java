package cai.util;

/**
 * Provides a debug flag which will enable/disable debug strings
 * in the program.
 *
 */
public final class Debug {

    private Debug() {
    }

    public static final int NORMAL = 0xFFFF;
    public static final int MODULE = 0xFFFF0000;
    public static final int EXDR = 0x10000;
    public static final int CLIENTCOMM = 0x20000;
    public static final int JOBSCRIPT = 0x40000;
    public static final int IMAGE = 0x80000;
    public static final int QUEUE = 0x100000;
    public static final int DEVICE = 0x200000;
    public static final int CALLBACK = 0x400000;
    public static final int STRING = 0x800000;
    public static final int CONTROLFLOW = 0xf0000000;
    public static final int DATABASE = 0x1000000;
    public static final int MEDIAPOOL = 0x2000000;
    public static final int REPORT = 0x4000000;
    public static final int LOG = 0x10000000;
    public static final int PREFERENCE = 0x20000000;
    public static final int CLEANUP = 0x40000000;
    /**
     * debugOn should be false when you are shipping the app out
     * True if you want to turn debugging on
     */
    public static final boolean debugOn = false;

    /**
     * flag is a mask that you turn on to enable debugging messages
     * of the types above. You can mix and match.
     */
    public static final int debugLevel = 0;

    public static boolean isDebugOn(int flag) {
        return ((debugLevel & flag) != 0);
    }

    /**
     * Debug output is disabled; messages are discarded.
     *
     * @param flag use the above flag
     */
    public static void out(int flag, final String msg) {
    }


    /**
     * Converts the object to a string and passes it to out(int flag,String msg).
     *
     * @param flag
     */
    public static void out(int flag, final Object obj) {
        if (obj instanceof String)
            out(flag, (String) obj);
        else if (obj instanceof StringBuffer)
            out(flag, ((obj).toString()));
        // The catch-all case.
        else
            out(flag, String.valueOf(obj));
    }

    /**
     * see out(int flag,String msg)
     *
     * @param flag
     * @param a
     */
    public static void out(int flag, final char[] a) {
        out(flag, String.valueOf(a));
    }

    public static void out(int flag, final char a) {
        out(flag, String.valueOf(a));
    }

    public static void out(int flag, final int a) {
        out(flag, String.valueOf(a));
    }

    public static void out(int flag, final long a) {
        out(flag, String.valueOf(a));
    }


    public static void out(int flag, final float a) {
        out(flag, String.valueOf(a));
    }

    public static void out(int flag, final double a) {
        out(flag, String.valueOf(a));
    }

    public static void out(int flag, final boolean a) {
        out(flag, (a ? "true" : "false"));
    }


    public static void out(final String msg) {
        out(0, msg);
    }

    public static void out(final Object obj) {
        out(0, obj);
    }

    public static void out(final int a) {
        out(0, a);
    }

    public static void out(final long a) {
        out(0, a);
    }

    public static void out(final char a) {
        out(0, a);
    }

    public static void out(final char[] a) {
        out(0, a);
    }

    public static void out(final float a) {
        out(0, a);
    }

    public static void out(final double a) {
        out(0, a);
    }

    public static void out(final boolean a) {
        out(0, a);
    }

}
