/*
 * Compile-time switches, both true, for NAS and parallel stream backup.
 */
package cai.arcserve.common;

public class EnableFeature {
  public static final boolean NAS = true;
  public static final boolean PARALLELSTREAM = true; // parallel stream backup
}
