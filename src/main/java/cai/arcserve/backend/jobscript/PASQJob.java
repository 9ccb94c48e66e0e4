/*
 * Mutable holder for one ASQJob, letting a callee hand back a job.
 */
package cai.arcserve.backend.jobscript;

public class PASQJob {

  public ASQJob job;
}
