package cai.arcserve.login;

import cai.util.Debug;

/*
 * class for the global options
 */

public class GlobalOptions extends OptionBase {
    // fill in the default option values
    public void init( ){
    Debug.out( 536870912, "GlobalOptions init() called");
        // AutoRecoverState is the only global default, and it starts enabled.
        put( "AutoRecoverState", true );

    Debug.out( 536870912, "GlobalOptions init() done");
    }

}
