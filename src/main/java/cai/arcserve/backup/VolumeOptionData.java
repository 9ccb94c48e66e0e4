/*
 * Groups per-volume verification, priority and database settings, each created fresh per instance,
 * with the session password data left null.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.VerificationData;

public class VolumeOptionData
{
  VerificationData theVerificationData = new VerificationData();
  PriorityData thePriorityData = new PriorityData();
  DatabaseData theDatabaseData = new DatabaseData();
  SessionPasswordData theSessionPasswordData = null;
}
