/*
 * Represents the save set or scratch set of one media pool as a node whose data comes from its
 * parent pool data. The constructor picks the set kind, names it and records the name in
 * properties. get reshapes the parent's property vector into six set values, and enumerate
 * forwards to the parent's save-set or scratch-set enumeration. destroy releases the references.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.util.Debug;

import java.util.Vector;

public class MPoolSetData extends MPBaseData {

	MPoolData parentData;

	static final int UNKNOWN = 0;
	static final int MPOOLSAVESET = 1;
	static final int MPOOLSCRATCHSET = 2;

	int setType;		// Save set or scratch set
	String setName;		// Presented name of this set
	String poolName;	// Pool this set belongs to.

	Vector mediaV = null;

	public MPoolSetData(MPoolData p, int n) {

		super("MPOOLSET", (ASDB_LWMediaPool)p.getObject(), p.controller);

		parentData = p;

		// Any n other than 1 or 2 gives UNKNOWN with an empty name, leaves type unchanged, and
		// makes enumerate return null.
		if (n == MPOOLSAVESET) {
			setType = MPOOLSAVESET;
			setName = new String(MPStringSet.getString("SaveSet"));  
			type = "SAVESET";
		} else if (n == MPOOLSCRATCHSET) {
			setType = MPOOLSCRATCHSET;
			setName = new String(MPStringSet.getString("ScratchSet")); 
			type = "SCRATCHSET";
		} else {
			setType = UNKNOWN;
			setName = new String("");
		}
		poolName = ((ASDB_LWMediaPool)p.getObject())._mediaPoolName;

		// Runs after setName is chosen, so properties receives the final name.
		setProperties();
	}


	/**
   	  * Returns the presented name of this set.
   	**/
   	public String getName() {
		return setName;
    }

	public Vector get() throws Exception {
		Debug.out(33554432, "MPoolSetData get() -- called");

	// Each call re-reads the parent, so the values follow its current data. The parent's vector
	// must have at least 10 elements, and the call fails after destroy clears parentData.
	Vector mpdVal = parentData.get();

		// POOLNAME, SETNAME, OWNER, TIME, RPD, MINCOPY

	Vector v = new Vector(6);
	v.addElement(mpdVal.elementAt(0)); // pool name
	v.addElement(setName); // set
	v.addElement(mpdVal.elementAt(2)); // owner
	v.addElement(mpdVal.elementAt(3)); // create time
	v.addElement(mpdVal.elementAt(4)); // retention period
	v.addElement(mpdVal.elementAt(9)); // min copy count

		gotHWData = true;

		Debug.out(33554432, "MPoolSetData get() -- done");
		return v;
    }

	public void set(Vector v) throws Exception {
	}

	public Vector enumerate(int t) throws Exception {

		Debug.out(33554432, "MPoolSetData enumerate() -- called");
		
		// Dynamically getting SAVESET/SCRATCHSET in MPoolData
		if ( setType == MPOOLSAVESET )
			return parentData.enumerateSaveSet(t);
		else if ( setType == MPOOLSCRATCHSET )
			return parentData.enumerateScratchSet(t);
		else 
			return null;
	}

	protected void setProperties() {
		properties.addElement(setName);
	}

	/**
	/* Override destroy()
  	**/
  	public void destroy() {
  		Debug.out(1073741824, getClass().getName()+"destory(): Called");

		if (parentData != null) {
			parentData = null;
		}
		setName = null;
		poolName = null;
		if (mediaV != null) {
			mediaV.clear();
			mediaV = null;
		}
		super.destroy();
	}
}
