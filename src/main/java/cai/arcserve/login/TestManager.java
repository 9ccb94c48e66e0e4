/*
 * Builds a fixed test set of options through OptionBase.put. Each path uses "|" to place an option
 * under its parent, such as Source|Filter|Time Range. The set covers a preferred host, a source
 * filter and directories, a destination path and four kinds of notice. Debug.out logs when the
 * setup starts and when it ends, using the same level each time.
 */
package cai.arcserve.login;

import cai.util.Debug;

public class TestManager extends OptionBase
{
    public void init()
    {
        Debug.out(536870912, "TestManager init() called");

        put("Preferred Host", true, false, "host1.example");
        put("Source");
        put("Source|Filter", false);
        put("Source|Filter|Time Range", true, true, "0");
        // "File Pattern" is added four times, with the values ALL, before, after and within; only
        // ALL has true as its last argument.
        put("Source|Filter|File Pattern", true, false, "ALL", true);
        put("Source|Filter|File Pattern", true, false, "before", false);
        put("Source|Filter|File Pattern", true, false, "after", false);
        put("Source|Filter|File Pattern", true, false, "within", false);
        put("Source|Directory", true);
        put("Source|Directory|Include Dir", true, true, "");
        put("Source|Directory|Exclude Dir", true, true, "");

        put("Destination");
        put("Destination|Path", true, true, "");

        // Notice gets four values, each with true as its last argument; the lines below then add a
        // child option with the same name for each of them.
        put("Notice", true, true, "Email", true);
        put("Notice", true, true, "Beep", true);
        put("Notice", true, true, "Fax", true);
        put("Notice", true, true, "Log", true);
        put("Notice|Email", true, true, "user@host2.example");
        put("Notice|Beep", true);
        put("Notice|Fax", true, true, "555-010-0000");
        put("Notice|Log", true, false, "notice.log");
        
        Debug.out(536870912, "TestManager init() done");
    }
};
