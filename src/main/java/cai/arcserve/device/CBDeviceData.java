/*
 * Plain holder of per-medium device fields, all package-private and null until assigned, with no
 * methods or behavior of its own.
 */
package cai.arcserve.device;

import java.util.Date;

public class CBDeviceData
{
  Integer randomID;
  Integer sequence;
  Integer flags;
  Integer chFlags;
  String serialNo;
  Integer statusOp;
  String mediaName;
  String operation;
  String mediumType;
  String densityCode;
  Integer formatCode;
  String cartridgeType;
  Integer blockSize;
  Integer MBWritten;
  Integer usageTime;
  Integer writePasses;
  Integer readPasses;
  Integer softRead;
  Integer softWrite;
  Integer mediaError;
  Integer unrecoverable;
  Integer op;
  Integer ret;
  String  group;
  Date expiration;
}
