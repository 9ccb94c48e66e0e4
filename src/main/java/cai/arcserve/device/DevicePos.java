/*
 * Holds a SCSI address (adapter, ID, LUN), an optional slot range, and two position values that
 * are chosen by index.
 */
package cai.arcserve.device;

public final class DevicePos {
    public int pos;
    public int pos2;
    public int adapterNo,scsiID,lun;
    public int startSlot,endSlot;
    public DevicePos(int adapterNo,int scsiID,int lun) {
	// A slot range of -1 to -1 stands for no range.
	this(adapterNo,scsiID,lun,-1,-1);
	
    }
    public DevicePos(int adapterNo,int scsiID,int lun,int startSlot,int endSlot) {
	this.adapterNo = adapterNo;
	this.scsiID = scsiID;
	this.lun = lun;
	this.startSlot = startSlot;
	this.endSlot = endSlot;
    }
    public final void setPos(int aPos) {
	pos = aPos;
    }
    public final void setPos(int aPos,int index) {
	// Index 0 writes pos. Any other index, including a negative one, writes pos2.
	if(index == 0) {
	    pos = aPos;
	} else {
	    pos2 = aPos;
	}
    }
    public final int getPos() {
	return pos;
    }
    public final int getPos(int index) {
	return (index == 0)?pos:pos2;
    }
}
