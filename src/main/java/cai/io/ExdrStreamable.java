package cai.io;

/**
 *  ExdrStreamable class provides serialization method 
 *  for all user defines classes.
 */

public interface ExdrStreamable {

  /**
   *  writes the object stream.
   *
   *@param  stream  stream to which data is written to,
   *                as a serialized data.
   */
  public void exdrSave(ExdrOutputStream stream);

  /**
   *  reconstruct the objects when given the stream.
   *
   *@param  stream  stream from which data is read to restore the object.
   */
  public void exdrLoad(ExdrInputStream stream);

}
