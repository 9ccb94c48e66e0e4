/*
 * Carries out one deferred device or media operation, chosen by an op code, on a worker thread;
 * the parm Vector holds that operation's arguments by position, and its layout differs for each
 * op. run dispatches on the code. The device branches close tape drives or changers, and some also
 * unreserve them under a lock on the Device. The media-pool branches open a database connection
 * through the view's query object and move media into named pools. After any branch, including an
 * unknown code, job handles for hostname are unregistered when an OperationManager has been set.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.Vector;

public class DmPostOp implements Runnable {
    /**
     * Codes read by run; each one fixes which positions of parm it reads and what types it casts
     * them to.
     */
    public static final int MOVE_TO_MEDIAPOOL = 1;
    public static final int MOVE_TO_ALL_MEDIAPOOLS = 2;
    public static final int CLOSE_DEVICE = 3;
    public static final int CLOSE_UNRESERVE_DEVICE = 4;
    public static final int MOVE_TO_MEDIAPOOL_UNRESERVE = 5;
    public static final int CLOSE_UPDATE_UNRESERVE_DEVICE = 6;
    public static final int CLOSE_CHANGER = 7;

    /**
     * Selects the branch taken in run.
     */
    int op;
    Vector parm;

    /**
     * Needed only by the media-pool operations, which cast it to DmPhysicalView or else to
     * DmLogicalView to reach the query object that opens the database.
     */
    DmView view;
    OperationManager opMan;
    String hostname;

    /**
     * Leaves opMan null, so run unregisters nothing unless setOpMan is called first.
     */
    public DmPostOp(DmView view, int op, Vector parm, String hostname) {
        this.view = view;
        this.op = op;
        this.parm = parm;
        this.hostname = hostname;
        opMan = null;
    }

    // Device specific
    public DmPostOp(Vector parm, String hostname) {
        this(parm, hostname, CLOSE_DEVICE);
    }

    public DmPostOp(Vector parm, String hostname, boolean unreserve) {
        this(parm, hostname, (unreserve ? CLOSE_UNRESERVE_DEVICE : CLOSE_DEVICE));
    }

    /**
     * Device-oriented constructors leave view unset, so a media-pool op built this way needs
     * setView before run.
     */
    public DmPostOp(Vector parm, String hostname, int op) {
        this.parm = parm;
        this.op = op;
        this.hostname = hostname;
    }

    public void setView(DmView view) {
        this.view = view;
    }

    public void setOpMan(OperationManager opMan) {
        this.opMan = opMan;
    }

    /**
     * Does nothing once parm is null, for example after destroy.
     */
    public void addParam(Object obj) {
        if (parm != null) {
            parm.addElement(obj);
        }
    }

    // This method connects to the Database.
    // If it finds a valid Media it moves it to the MediaPool.
    // parm.elements:
    //   0: Exisiting Media object serialNo
    //   1: Media Pool name, null or empty: not moved
    //   2: Media object that receives the serial number
    //   3: optional: Device object
    public void moveToMediaPool(String serialNo, String mediaPoolName, Media media) {
        // Returns before touching the database when serialNo is null or the connection cannot be
        // opened; otherwise the connection is closed at the end.
        ASDB_Database db2 = null;
        if (serialNo == null) {
            return;
        }

        if (view instanceof DmPhysicalView) {
            db2 = ((DmPhysicalView) view).dmPhysicalQuery.openDB2(hostname);
        } else {
            db2 = ((DmLogicalView) view).dmLogicalQuery.openDB2(hostname);
        }
        if (db2 == null) {
            return;
        }

        // With a null or empty pool name the connection is only opened and closed, and media is
        // left unchanged.
        if (mediaPoolName != null && mediaPoolName.length() != 0) {
            ASDB_Media db2Media = null;
            if (view instanceof DmPhysicalView) {
                db2Media = ((DmPhysicalView) view).dmPhysicalQuery.getDB2Media(serialNo, hostname, db2);
            } else {
                db2Media = ((DmLogicalView) view).dmLogicalQuery.getDB2Media(serialNo, hostname, db2);
            }
            if (db2Media != null) {
                // The serial number is copied into media before the move, so it stays set even if
                // moveToScratchSet throws.
                media.serialNo = serialNo;
                try {
                    db2Media.moveToScratchSet(mediaPoolName);
                    db2Media.destructor();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
        closeDB2(db2);
    }

    // This method connects to the Database.
    // It moves the media of every slot that names a
    // media pool into that pool.
    //  data 0: slots Vector
    public void moveToAllMediaPools(Vector slots) {
        // One connection is shared by every slot and closed once after the loop.
        ASDB_Database db2 = null;

        if (view instanceof DmPhysicalView) {
            db2 = ((DmPhysicalView) view).dmPhysicalQuery.openDB2(hostname);
        } else {
            db2 = ((DmLogicalView) view).dmLogicalQuery.openDB2(hostname);
        }
        if (db2 == null) {
            return;
        }

        for (int i = 0; i < slots.size(); i++) {
            Slot slot = (Slot) slots.elementAt(i);
            Media media = slot.media;
            String mediaPoolName = slot.mediaPoolName;
            // Slots without a pool name are skipped; for the others, a database record must be
            // found by the slot's serial number before the slot's media takes that serial number
            // and is moved.
            if (mediaPoolName != null && mediaPoolName.length() != 0) {
                ASDB_Media db2Media = null;
                if (view instanceof DmPhysicalView) {
                    db2Media = ((DmPhysicalView) view).dmPhysicalQuery.getDB2Media(slot.serialNo, hostname, db2);
                } else {
                    db2Media = ((DmLogicalView) view).dmLogicalQuery.getDB2Media(slot.serialNo, hostname, db2);
                }
                if (db2Media != null) {
                    media.serialNo = slot.serialNo;
                    try {
                        db2Media.moveToScratchSet(mediaPoolName);
                        db2Media.destructor();
                        db2Media = null;
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }

        }
        closeDB2(db2);
    }

    // This method closes a Database connection.
    public void closeDB2(ASDB_Database db2) {
        try {
            if (db2 != null) {
                db2.destructor();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    // Performs the requested post operation, then releases the job handles.
    public void run() {
        switch (op) {
            case MOVE_TO_MEDIAPOOL: {
                    // parm holds 0 serial number, 1 pool name, 2 Media, and an optional Device at
                    // 3; a closing failure on that Device is printed and the move still runs.
                    String serialNo = (String) parm.elementAt(0);
                    String mediaPoolName = (String) parm.elementAt(1);
                    Media media = (Media) parm.elementAt(2);
                    if (parm.size() > 3) {
                        Device d = (Device) parm.elementAt(3);
                        try {
                            d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler).close();
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                    moveToMediaPool(serialNo, mediaPoolName, media);
                }
                break;
            case MOVE_TO_MEDIAPOOL_UNRESERVE: {
                    String serialNo = (String) parm.elementAt(0);
                    String mediaPoolName = (String) parm.elementAt(1);
                    Media media = (Media) parm.elementAt(2);
                    if (parm.size() > 3) {
                        Device d = (Device) parm.elementAt(3);
                        try {
                            ASMS_SCSI_Tape_Device asmst = d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler);
                            asmst.close();
                            // Checking the lock count and clearing the lock both happen while
                            // holding d's monitor; unreserve runs only when the count is exactly
                            // 1, for example a count of 2 closes the drive and clears this lock
                            // but keeps the reservation.
                            synchronized (d) {
                                if (d.getLockCount() == 1) {
                                    asmst.unreserve();
                                }
                                d.setLock(false);
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                    moveToMediaPool(serialNo, mediaPoolName, media);
                }
                break;
            case MOVE_TO_ALL_MEDIAPOOLS:
                try {
                    // parm holds 0 Changer, 1 a string converted with to8859Enc for the changer's
                    // close, and 2 the slots Vector; a failed close still lets the media moves
                    // run.
                    Changer c = (Changer) parm.elementAt(0);
                    String s = (String) parm.elementAt(1);
                    c.lw.get_ASMS_SCSI_Changer(c.job.objectHandler).close(CheyUtil.to8859Enc(s));
                } catch (Exception err) {
                    err.printStackTrace();
                }
                try {
                    // Any exception raised while moving media is dropped without being printed.
                    moveToAllMediaPools((Vector) parm.elementAt(2));
                } catch (Exception err) {
                    // failures while moving media are ignored
                }
                break;
            case CLOSE_DEVICE: {
                    // Every element must be a Device; each one is closed in its own try, so one
                    // failure does not skip the rest.
                    Enumeration element = parm.elements();
                    while (element.hasMoreElements()) {
                        try {
                            Device d = (Device) element.nextElement();
                            d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler).close();
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
                break;
            case CLOSE_CHANGER: {
                    try {
                        // Unlike MOVE_TO_ALL_MEDIAPOOLS, index 0 here is the changer interface
                        // object itself, not a Changer.
                        ASMS_SCSI_Changer lw = (ASMS_SCSI_Changer) parm.elementAt(0);
                        lw.close(CheyUtil.to8859Enc((String) parm.elementAt(1)));
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
                break;

            case CLOSE_UNRESERVE_DEVICE: {
                    ASMS_SCSI_Tape_Device asmst;
                    // Same loop as CLOSE_DEVICE, but each device is also unreserved when its lock
                    // count is 1, and its lock is cleared.
                    Enumeration element = parm.elements();
                    while (element.hasMoreElements()) {
                        try {
                            Device d = (Device) element.nextElement();
                            asmst = d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler);
                            asmst.close();
                            synchronized (d) {
                                if (d.getLockCount() == 1) {
                                    asmst.unreserve();
                                }
                                d.setLock(false);
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                    // This break sits inside the case block but still leaves the switch, so there
                    // is no fall-through.
                    break;
                }
            case CLOSE_UPDATE_UNRESERVE_DEVICE: {
                    // parm holds the Device at 0 and, only when the size is exactly 2, a Media at
                    // 1.
                    Device d = (Device) parm.elementAt(0);
                    Media m = (parm.size() == 2 ? (Media) parm.elementAt(1) : null);
                    try {

                        ASMS_SCSI_Tape_Device asmst = d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler);
                        asmst.close();
                        try {
                            // Waits five seconds after closing and before taking d's monitor, so
                            // other code locking d is not held up by the pause; an interrupt just
                            // ends the wait early.
                            Thread.sleep(5000);
                        } catch (Exception err) {
                        }
                        synchronized (d) {
                            if (d.getLockCount() == 1) {
                                asmst.unreserve();
                            }
                            d.setLock(false);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
                break;
            default:
        }
        // Runs after every branch, whatever its outcome.
        if (opMan != null) {
            opMan.unregisterAllJobHandles(hostname);
        }
    }

    /**
     * Empties the very Vector passed to the constructor, since only its reference was stored, so
     * the caller's list is cleared too.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
        if (parm != null) {
            parm.clear();
            parm = null;
        }

        view = null;
        opMan = null;
        hostname = null;
    }
}
