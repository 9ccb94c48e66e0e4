package cai.arcserve.database;

import java.util.Vector;

	/**
	 * DBBaseData is the base class for the data objects behind the database tree nodes.
	 * It holds the node type, the data object the node represents, and its properties,
	 * summary and components vectors.
	 **/

abstract public class DBBaseData {

	public String type;				// the node type
	public Object data;				// the actual data object represented by this node
	public BackEndManager backEndManager;
	public Vector properties;
	public Vector summary;
	public Vector components;
	public boolean gotHWData;		// indicates whether or not we've retrieved high weight data
	public boolean gotLWData;		// indicates whether or not we've retrieved low weight data


	/**
	 * Only properties is created here. Summary and components stay null unless a subclass fills
	 * them, so their getters can return null.
	 */
	public DBBaseData(String type, Object data, BackEndManager backEndManager) {

		this.type = type;
		this.data = data;
		this.backEndManager = backEndManager;
		gotHWData = false;
		gotLWData = false;
		properties = new Vector();
	}


	// return the node type

	public String getType() {
		return type;
	}


	// return name of object
	public abstract String getName();


	// get the actual object that this holds
	public Object getObject() {
		return data;
	}


	// get the properties Vector for this node Object
	public abstract Vector get() throws Exception;


	// set the properties Vector for this node Object
	public abstract void set(Vector properties) throws Exception;


	// enumerate this node and its child nodes
	public abstract Vector enumerate(int level) throws Exception;


	// get the properties vector; subclasses may override this to provide the data.
	public Vector getProperties() {
		// Returns the node's own vector, not a copy, so changes made by the caller affect this
		// node.
		return properties;
	}


	// get the node Object summary info; subclasses may override this to provide the data.
	public Vector getSummary() {
		return summary;
	}



	// get the components vector
	public Vector getComponents() {
		return components;
	}


	// fill in the node Object properties; implemented by the specific data class.
	abstract protected void setProperties();


	// defuse object

	public void destroy() {
		// The vectors are cleared, not just dropped, so any caller still holding one from a getter
		// sees it empty.
		type = null;
		data = null;
		backEndManager = null;
		if(properties != null) {
			properties.clear();
			properties = null;
		}
		if(summary != null) {
			summary.clear();
			summary = null;
		}
		if(components != null) {
			components.clear();
			components = null;
		}
	}

}
