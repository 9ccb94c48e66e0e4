/*
 * Holds Unix-style file mode bits as int constants, with tests for the file type and the setuid,
 * setgid and sticky bits. It also turns a mode into the ten-character listing string, such as
 * drwxr-xr-x.
 */
package cai.arcserve.common;

public class FileMode {
  public static final int S_IRUSR =  0x100;
  public static final int S_IWUSR =  0x080;
  public static final int S_IXUSR =  0x040;

  public static final int S_IRGRP =  0x020;
  public static final int S_IWGRP =  0x010;
  public static final int S_IXGRP =  0x008;

  public static final int S_IROTH =  0x004;
  public static final int S_IWOTH =  0x002;
  public static final int S_IXOTH =  0x001;

  public static final int S_IFIFO =  0x1000;
  public static final int S_IFCHR =  0x2000;
  public static final int S_IFDIR =  0x4000;
  public static final int S_IFBLK =  0x6000;
  public static final int S_IFLNK =  0xA000;
  public static final int S_IFSOCK = 0xC000;

  /**
   * These are the setuid, setgid and sticky bits, written in hex (0x800 is octal 04000).
   */
  public static final int S_ISUID =  0x800;
  public static final int S_ISGID =  0x400;
  public static final int S_ISVTX =  0x200;

  public static final boolean IS_SUID(int mode) {
    return (mode & S_ISUID) != 0;
  }
  public static final boolean IS_SGID(int mode) {
    return (mode & S_ISGID) != 0;
  }
  public static final boolean IS_VTX(int mode) {
    return (mode & S_ISVTX) != 0;
  }

  // The file type is held in the bits of mask 0xF000.
  public static final boolean S_ISSOCK(int mode) {
    return (mode & 0xF000) == S_IFSOCK;
  }
  public static final boolean S_ISFIFO(int mode) {
    return (mode & 0xF000) == S_IFIFO;
  }
  public static final boolean S_ISCHR(int mode) {
    return (mode & 0xF000) == S_IFCHR;
  }
  public static final boolean S_ISDIR(int mode) {
    return (mode & 0xF000) == S_IFDIR;
  }
  public static final boolean S_ISBLK(int mode) {
    return (mode & 0xF000) == S_IFBLK;
  }
  public static final boolean S_ISLNK(int mode) {
    return (mode & 0xF000) == S_IFLNK;
  }
  
  /**
   * These tables are indexed by a three-bit permission group (read 4, write 2, execute 1). rws and
   * rwt replace the execute letter with s or t when execute is set, and with S or T when it is
   * not.
   */
  private static final String[] rwx = {"---", "--x", "-w-", "-wx", "r--", "r-x", "rw-", "rwx"};
  private static final String d = "d";
  private static final String l = "l";
  private static final String[] rws = {"--S", "--s", "-wS", "-ws", "r-S", "r-s", "rwS", "rws"};
  private static final String[] rwt = {"--T", "--t", "-wT", "-wt", "r-T", "r-t", "rwT", "rwt"};

  public static final String toString(int mode) {
    // The type letter is p, l, s, c, b or d, or a dash when the type bits match none of these. The
    // tests compare exact values, so their order does not change the result.
    String res = S_ISFIFO(mode) ? "p" : S_ISLNK(mode) ? "l" : S_ISSOCK(mode) ? "s" : S_ISCHR(mode) ? "c" :
      S_ISBLK(mode) ? "b" : S_ISDIR(mode) ? "d" : "-";
    // Worked example: mode 0x41ED is a directory with bits 0x1ED, which is octal 755. The groups
    // are 7, 5 and 5, giving d + rwx + r-x + r-x, so drwxr-xr-x.
    res += IS_SUID(mode) ? rws[(mode >> 6) & 7] : rwx[(mode >> 6) & 7];
    res += IS_SGID(mode) ? rws[(mode >> 3) & 7] : rwx[(mode >> 3) & 7];
    res += IS_VTX(mode) ? rwt[(mode) & 7] : rwx[(mode) & 7];
    return res;
  }
  
  public static final String toString(Integer mode) {
    // Unboxing a null Integer throws NullPointerException.
    return toString(mode.intValue());
  }
}
