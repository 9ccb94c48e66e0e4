/*
 * A node for a tape device that owns an ordered list of tapes. The list is read through a cursor:
 * enumTapes appends from the cursor into a caller's Vector and advances it, and resetTapes rewinds
 * it. Every constructor sets device type 1 and an OS code.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQTapeNode extends ASQNode {

    private Vector _tapeList;
    private int _tapeIndex;

    public ASQTapeNode() {
        _tapeList = new Vector<ASQTape>();
        _tapeIndex = 0;
        this.setDeviceType(1);
        this.setNodeOS(6);
    }

    public ASQTapeNode(String szName) {
        super(szName);
        _tapeList = new Vector<ASQTape>();
        _tapeIndex = 0;
        this.setDeviceType(1);
        this.setNodeOS(6);
    }

    /**
     * When isQSeries is true, the OS code becomes 14 and setNodeType receives 29; getNodeType
     * below is final and returns 24 in every case.
     */
    public ASQTapeNode(String szName, boolean isQSeries) {
        super(szName);
        _tapeList = new Vector<ASQTape>();
        _tapeIndex = 0;
        this.setDeviceType(1);
        if (isQSeries) {
            this.setNodeOS(14);
            this.setNodeType(29);
        } else {
            this.setNodeOS(6);
        }

    }

    @Override
    public final int getNodeType() {
        return 24;
    }

    public final void resetTapes() {
        _tapeIndex = 0;
    }

    public final void addTape(ASQTape t) {
        _tapeList.addElement(t);
    }

    public final int tapeEntries() {
        return _tapeList.size();
    }

    /**
     * This returns the list itself, so tapes added or removed through it are seen by tapeEntries
     * and enumTapes.
     */
    public final Vector getTapeList() {
        return (_tapeList);
    }

    public final int enumTapes(Vector vecTapes) {
        return enumTapes(vecTapes, 0);
    }

    public final int enumTapes(Vector vecTapes,
            int noOfTapes) {
        int maxTapes;

        // A limit of 0 means every remaining tape, and a negative limit returns 0. With three
        // tapes, enumTapes(v) returns 3, and a second call returns 0 until resetTapes.
        if (noOfTapes == 0) {
            maxTapes = _tapeList.size();
        } else {
            maxTapes = noOfTapes;
        }
        int totalTapes;
        for (totalTapes = 0;
                totalTapes < maxTapes && _tapeIndex < _tapeList.size();
                totalTapes++) {
            vecTapes.addElement(_tapeList.elementAt(_tapeIndex++));
        }
        return totalTapes;
    }
}
