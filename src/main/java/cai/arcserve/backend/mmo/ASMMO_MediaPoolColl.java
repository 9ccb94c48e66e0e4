package cai.arcserve.backend.mmo;

import java.util.Vector;

/**
 * Collection of ASMMO_MediaPool
 */
public class ASMMO_MediaPoolColl extends Vector
  {
  }
