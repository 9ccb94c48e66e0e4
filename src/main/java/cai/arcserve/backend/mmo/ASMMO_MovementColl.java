package cai.arcserve.backend.mmo;

import java.util.Vector;

/**
 * Collection of ASMMO_Movement
 */
public class ASMMO_MovementColl extends Vector
  {
  }
