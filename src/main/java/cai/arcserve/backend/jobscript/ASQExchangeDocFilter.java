/*
 * Base for Exchange document filters; they always report exclude, whatever include/exclude value
 * the parent stores.
 */
package cai.arcserve.backend.jobscript;

public abstract class ASQExchangeDocFilter extends ASQFilter
{
  public boolean isInclude()
  {
    return false;
  }

  public boolean isExclude()
  {
    return true;
  }
}
