/*
 * Holds a Unix backup's chosen access method code, its snapshot level, and a bit set of allowed
 * file system types; it starts as regular file system, file level and no bits. optionOn, optionOff
 * and isOption set, clear and test theFSFlag bits with OR, AND-NOT and AND, so theFSFlag 9
 * (NFS|UFS) gives isOption(8) true and optionOff(1) leaves 8.
 */
package cai.arcserve.backup;

public class UnixDiskAccessData
{
  public static final int FS_NFS = 1;
  public static final int FS_STACKFS = 2;
  public static final int FS_UNIXIMAGE = 4;
  public static final int FS_UFS = 8;
  public static final int FS_UNIXRAW = 16;

  public static final int REGULAR_FS = 0;
  public static final int IMAGE = 17;
  public static final int RAW_PARTITION = 18;
  public static final int STACK_FS = 15;
  public static final int NFS = 23;

  /**
   * SNAP_MASK is FS_LEVEL|DIR_LEVEL (1024+2048), so FILE_LEVEL equals the whole mask.
   */
  public static final int SNAP_MASK = 3072;
  public static final int FS_LEVEL = 1024;
  public static final int DIR_LEVEL = 2048;
  public static final int FILE_LEVEL = 3072;

  public int theDiskAccess;
  public int theSnapShotLevel;
  public int theFSFlag = 0;

  public UnixDiskAccessData() { theDiskAccess = 0;
    theSnapShotLevel = 3072;
    theFSFlag = 0; }

  public final void optionOn(int flag)
  {
    theFSFlag |= flag;
  }

  public final void optionOff(int flag) {
    theFSFlag &= ~flag;
  }

  public final boolean isOption(int flag) {
    return (theFSFlag & flag) != 0;
  }
}
