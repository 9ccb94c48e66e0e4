/*
 * Out-parameter holder; enumLWScripts stores the returned script Vector in value.
 */
package cai.arcserve.backend.queue;

import java.util.Vector;

public class PASQLWScriptCol {
  public Vector value = null;
}
