/*
 * Carries one device's status, identity and usage counters as an LWObject: ten Integers, six
 * Strings, then sixteen Integer counters and dates. exdrSave and exdrLoad move all thirty-two
 * fields in that exact order. The two methods must stay in step field for field, since only
 * position ties a stored value to a field.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_HW_SCSI_Device_Info extends LWObject
{
    public Integer status;
    public Integer blockSize;
    public Integer capacity;
    public Integer remainingSpace;
    public Integer type;
    public Integer scsiID;
    public Integer lun;
    public Integer adapterNo;
    public Integer compliance;
    public Integer formatCode;

    public String vendorID;
    public String productID;
    public String revision;
    public String mediumType;
    public String cartridgeType;
    public String densityCode;

    /**
     * Counters and dates are plain Integers; their units and encoding are not interpreted anywhere
     * in this class.
     */
    public Integer KBwritten;
    public Integer startTime;
    public Integer usageTime;
    public Integer totalBlocksWritten;
    public Integer blocksWritten;
    public Integer blocksRead;
    public Integer softReadErrors;
    public Integer softWriteErrors;
    public Integer mediumErrors;
    public Integer firstFormatDate;
    public Integer lastFormatDate;
    public Integer lastAccessDate;
    public Integer expirationDate;
    public Integer timesFormatted;
    public Integer readPasses;
    public Integer writePasses;

    public ASMS_HW_SCSI_Device_Info(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_HW_SCSI_Device_Info(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_HW_SCSI_Device_Info()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * Writes in three runs, Integers, then Strings, then Integers. Inserting a field anywhere
     * means changing exdrLoad at the same position.
     */
    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(status);
	    exdros.writeObject(blockSize);
	    exdros.writeObject(capacity);
	    exdros.writeObject(remainingSpace);
	    exdros.writeObject(type);
	    exdros.writeObject(scsiID);
	    exdros.writeObject(lun);
	    exdros.writeObject(adapterNo);
	    exdros.writeObject(compliance);
	    exdros.writeObject(formatCode);

	    exdros.writeObject(vendorID);
	    exdros.writeObject(productID);
	    exdros.writeObject(revision);
	    exdros.writeObject(mediumType);
	    exdros.writeObject(cartridgeType);
	    exdros.writeObject(densityCode);

	    exdros.writeObject(KBwritten);
	    exdros.writeObject(startTime);
	    exdros.writeObject(usageTime);
	    exdros.writeObject(totalBlocksWritten);
	    exdros.writeObject(blocksWritten);
	    exdros.writeObject(blocksRead);
	    exdros.writeObject(softReadErrors);
	    exdros.writeObject(softWriteErrors);
	    exdros.writeObject(mediumErrors);
	    exdros.writeObject(firstFormatDate);
	    exdros.writeObject(lastFormatDate);
	    exdros.writeObject(lastAccessDate);
	    exdros.writeObject(expirationDate);
	    exdros.writeObject(timesFormatted);
	    exdros.writeObject(readPasses);
	    exdros.writeObject(writePasses);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Reads back the thirty-two values in the order exdrSave wrote them, casting each to its field
     * type.
     */
    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    status = (Integer)exdris.readObject();
	    blockSize = (Integer)exdris.readObject();
	    capacity = (Integer)exdris.readObject();
	    remainingSpace = (Integer)exdris.readObject();
	    type = (Integer)exdris.readObject();
	    scsiID = (Integer)exdris.readObject();
	    lun = (Integer)exdris.readObject();
	    adapterNo = (Integer)exdris.readObject();
	    compliance = (Integer)exdris.readObject();
	    formatCode = (Integer)exdris.readObject();

	    vendorID = (String)exdris.readObject();
	    productID = (String)exdris.readObject();
	    revision = (String)exdris.readObject();
	    mediumType = (String)exdris.readObject();
	    cartridgeType = (String)exdris.readObject();
	    densityCode = (String)exdris.readObject();

	    KBwritten = (Integer)exdris.readObject();
	    startTime = (Integer)exdris.readObject();
	    usageTime = (Integer)exdris.readObject();
	    totalBlocksWritten = (Integer)exdris.readObject();
	    blocksWritten = (Integer)exdris.readObject();
	    blocksRead = (Integer)exdris.readObject();
	    softReadErrors = (Integer)exdris.readObject();
	    softWriteErrors = (Integer)exdris.readObject();
	    mediumErrors = (Integer)exdris.readObject();
	    firstFormatDate = (Integer)exdris.readObject();
	    lastFormatDate = (Integer)exdris.readObject();
	    lastAccessDate = (Integer)exdris.readObject();
	    expirationDate = (Integer)exdris.readObject();
	    timesFormatted = (Integer)exdris.readObject();
	    readPasses = (Integer)exdris.readObject();
	    writePasses = (Integer)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
