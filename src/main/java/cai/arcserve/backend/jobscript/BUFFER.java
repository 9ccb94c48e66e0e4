/*
 * Plain record of a string buffer with position, size and allocation counters.
 */
package cai.arcserve.backend.jobscript;

public class BUFFER {

  public StringBuffer p;
  public int curpos;
  public int size;
  public int allocated;
}
