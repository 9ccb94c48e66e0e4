package cai.arcserve.jobmanager;

import java.util.Vector;

/******************************************************************************
 * Rows of object information shown by InfoPanel.
 *****************************************************************************/

public class InfoData extends Vector {
}
