/*
 * Translates backup job-type and write-mode keywords between fixed English strings and their
 * StrConst display strings. Any unmatched input returns an empty string, and a null argument
 * throws NullPointerException from equals.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StrConst;

public class LocaleConversions {

    public static String getLocaleJobTypeString(String s) {
        if (s.equals("Full")) {
            return StrConst.Full;
        }
        if (s.equals("Incremental")) {
            return StrConst.Incremental;
        }
        if (s.equals("Differential")) {
            return StrConst.Differential;
        }
        if (s.equals("Off")) {
            return StrConst.Off;
        }
        else {
            return "";
        }
    }


    /**
     * The inverse of getLocaleJobTypeString; for example, passing StrConst.Incremental returns
     * "Incremental".
     */
    public static String getStandardJobTypeString(String s) {
        if (s.equals(StrConst.Full)) {
            return "Full";
        }
        if (s.equals(StrConst.Incremental)) {
            return "Incremental";
        }
        if (s.equals(StrConst.Differential)) {
            return "Differential";
        }
        if (s.equals(StrConst.Off)) {
            return "Off";
        }
        else {
            return "";
        }
    }

    /**
     * Covers only Overwrite and Append, and this class has no reverse mapping for it.
     */
    public final static String getLocaleOptionString(String s) {
        if (s.equals("Overwrite")) {
            return StrConst.Overwrite;
        }
        if (s.equals("Append")) {
            return StrConst.Append;
        }
        else {
            return "";
        }
    }
}
