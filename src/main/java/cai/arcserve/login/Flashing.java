/*
 * Thread, started as soon as it is built, that sends one index's status to the DataServer through
 * GuiInfo and ArcInfo objects. For a load or unload request it alternates ArcInfo values every 500
 * ms for 30 cycles, stopping early on kill; a run that completes starts a Polling. Running and
 * unloaded codes send one steady status; any other code sends ArcInfo 2.
 */
package cai.arcserve.login;

import cai.arcserve.common.MsgBox;

class Flashing extends Thread {
    private static final int UNLOADED=0;
    private static final int UNLOAD_REQUESTED=9;
    private static final int LOAD_REQUESTED=1;
    private static final int RUNNING =7;

    int operation;
    int index;
    DataServer isd;
    boolean stopRequested=false;

    /**
     * The fields are assigned before start, so run sees them.
     */
    public Flashing(int index, int operation, DataServer isd) {
        this.index=index;
        this.operation=operation;
        this.isd=isd;

        this.start();
    }

    /**
     * run checks this only after each full cycle, so a stop takes effect up to about one second
     * later.
     */
    public synchronized void kill() {
        stopRequested=true;
    }

    public void run() {
    	int timeslice =500;/* sleep this many milliseconds */
        int quantity=30;/* sleep this many timeslices */
        int i;

        switch(operation) {
        case LOAD_REQUESTED:
            isd.notify(new GuiInfo(index, false));
            // Each cycle has two timeslices, so a full run lasts 30 × 2 × 500 ms = 30 seconds.
            for(i=0; i<quantity; i++) {
                try {
                    isd.notify( new ArcInfo(index, 2));
                    sleep(timeslice);
                    isd.notify(new ArcInfo(index, 1));
                    sleep(timeslice);
                } catch (Exception e) {
                    new MsgBox( "Flashing Thread", 0, "Can't get a thread runing.");
                    break;
                }
                if (stopRequested)
                    break;
            }
            // poll only when the flashing ran to the end without being stopped
            if (i==quantity)
                new Polling( isd, 0, "");
            break;
        case RUNNING:
            isd.notify(new GuiInfo(index, true));
            isd.notify(new ArcInfo(index, 1));
            break;

        case UNLOAD_REQUESTED:
            isd.notify(new GuiInfo(index, false));
            for(i=0; i<quantity; i++) {
                try {
                    isd.notify( new ArcInfo(index, 2));
                    sleep(timeslice);
                    isd.notify(new ArcInfo(index, 0));
                    sleep(timeslice);
                } catch (Exception e) {
                    new MsgBox( "Flashing Thread", 0, "Can't get a thread runing.");
                    break;
                }
                if (stopRequested)
                    break;
            }
            if (i==quantity)
                new Polling( isd, 0, "");
            break;
        case UNLOADED:
            isd.notify(new GuiInfo(index, false));
            isd.notify(new ArcInfo(index, 0));
            break;
        // Any operation code other than the four constants.
        default:
            isd.notify(new ArcInfo(index, 2));
            break;

        } // end of switch statement
    }

}
