/*
 * Mutable holder for one ASQFilter, letting a callee hand back a filter.
 */
package cai.arcserve.backend.jobscript;

public class PASQFilter {

  public ASQFilter value;
}
