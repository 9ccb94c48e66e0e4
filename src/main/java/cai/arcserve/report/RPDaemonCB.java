/*
 * Follows daemon up or down states through the inherited isAllUp. init records four flags, reports
 * the logger and database ones to DaemonStatus, and marks a data server. run compares the logger
 * and database states with the stored ones, flips a flag that changed, and tells backEndManager
 * with LOGGER or DBSERVER. Queue and media flags are only overwritten. Menu state is refreshed
 * after each pass.
 */
package cai.arcserve.report;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

public class RPDaemonCB extends ArcGuiUpdate{

    /**
     * These codes are passed to daemonStatusChanged to name which daemon changed.
     */
    final static int LOGGER   = 0 ;
    final static int DBSERVER = 1 ;

    BackEndManager backEndManager;
    DaemonStatus daemonStatus;
    boolean asloggerdUp;
    boolean asdbdUp;
    boolean asqdUp;
    boolean asmediadUp;

    public RPDaemonCB(BackEndManager backEndManager, DaemonStatus daemonStatus) {
        this.backEndManager = backEndManager;
        this.daemonStatus = daemonStatus;
        init();
    }

    void init(){

        // daemon ids: 8 logger, 64 db, 16 queue, 32 media
        asloggerdUp = isAllUp(8);
        asdbdUp = isAllUp(64);
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);

        // check if on data server
        if(isAllUp(1)) backEndManager.setDataServer();

        daemonStatus.setAsloggerdStatus(asloggerdUp);
        daemonStatus.setAsdbdStatus(asdbdUp);

        backEndManager.setDaemonMenuState(this);
    }

    public void run() {
        // call out the status of the daemons

        //logger status change
        if(isAllUp(8) != asloggerdUp) {
            Debug.out(268435456, "DaemonStatusCB run() -- asloggerdUp status changed to " + !asloggerdUp + " from " + asloggerdUp);
            asloggerdUp = !asloggerdUp;            
            daemonStatus.setAsloggerdStatus(asloggerdUp);
            backEndManager.daemonStatusChanged(LOGGER);
        }

        //db status change
        if(isAllUp(64) != asdbdUp) {
            Debug.out(16777216, "DaemonStatusCB run() -- asdbdUp status changed to " + !asdbdUp + " from " + asdbdUp);
            asdbdUp = !asdbdUp;
            daemonStatus.setAsdbdStatus(asdbdUp);
            backEndManager.daemonStatusChanged(DBSERVER);
        }

        // Queue and media raise no change event, and are read through this object by
        // setDaemonMenuState.
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);
        
        backEndManager.setDaemonMenuState(this);
    }

    /**
     * The owned DaemonStatus is destroyed before the superclass cleanup runs.
     */
    public void destroy(){
        Debug.out(1073741824 , getClass().getName() + "destory(): Called");

        backEndManager = null;
        if (daemonStatus != null) {
            daemonStatus.destroy();
            daemonStatus = null;
        }
        super.destroy();
    }
}
