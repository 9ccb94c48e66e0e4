/*
 * Plain record of a block's name, numeric ID and key count.
 */
package cai.arcserve.backend.jobscript;

public class BLOCK_ATTRIBUTES {

  String blockname;
  int blockID;
  int numkeys;
}
