package cai.arcserve.backend.mmo;

import java.util.Vector;

/**
 * Collection of ASMMO_Rotation
 */
public class ASMMO_RotationColl extends Vector
  {
  }
