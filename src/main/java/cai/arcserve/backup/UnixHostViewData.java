/*
 * Holds the selected Unix host view code, starting at FILE_SYSTEM_VIEW's 14226.
 */
package cai.arcserve.backup;

public class UnixHostViewData
{
  public static final int FILE_SYSTEM_VIEW = 14226;
  public static final int IMAGE_VIEW = 64;
  public static final int RAW_PARTITION_VIEW = 32;
  public int theView = 14226;
}
