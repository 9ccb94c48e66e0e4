package cai.arcserve.backend.mmo;

import java.util.Vector;

/**
 * Collection of ASMMO_Schedule
 */
public class ASMMO_ScheduleColl extends Vector
  {
  }
