/*
 * Out-parameter holder whose value field carries an ASQScriptBrowser back to the caller.
 */
package cai.arcserve.backend.queue;

public class PASQScriptBrowser {
  public ASQScriptBrowser value = null;
}
