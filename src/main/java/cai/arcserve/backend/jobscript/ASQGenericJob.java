/*
 * Describes a generic job, job type 46, named "Custom Generic" by default; its tape-node source
 * stays null until setSource is called.
 */
package cai.arcserve.backend.jobscript;

public class ASQGenericJob extends ASQJob
{
  ASQTapeNode _source;

  public ASQGenericJob()
  {
    this("Custom Generic");
  }

  public ASQGenericJob(String name)
  {
    super(name);
  }

  public final int jobType()
  {
    return 46;
  }

  public final ASQTapeNode getSource()
  {
    return this._source;
  }

  public final void setSource(ASQTapeNode source)
  {
    this._source = source;
  }
}
