package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class UADir extends LWObject {
	public Integer mode;
	public Integer nlink;
	public Integer uid;
	public Integer gid;
	public Integer rdev;
	public Integer atime;
	public Integer mtime;
	public Integer ctime;
	public Integer size;
	public Integer nw_attr;
	public Integer as_flag;
	public Integer obj_type;
	public Integer h_size;
	public Integer dev;
	public String name;
	public Integer link_mode;
	public Integer link_nlink;
	public Integer link_uid;
	public Integer link_gid;
	public Integer link_rdev;
	public Integer link_atime;
	public Integer link_mtime;
	public Integer link_ctime;
	public Integer link_size;
	public Integer link_nw_attr;
	public Integer link_as_flag;
	public Integer link_obj_type;
	public Integer link_h_size;
	public Integer link_dev;
	public String link_name;
	public Vector theUADBpropVec;
	public MSSQLProp mssqlProp;

	public UADir(SessionComm sc) {
		_sc = sc;
	}

	public UADir(SessionComm sc, Integer handle) {
		_sc = sc;
		objectHandler = handle;
	}

	public UADir() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	public void constructor(Integer handle) throws Exception {
		Vector p = new Vector();
		p.addElement(handle);

		objectHandler = (Integer) _sc.requestXDR("UADir_constructor", p);

	}

	public void destructor() throws Exception {
		Vector p = new Vector();

		p.addElement(objectHandler);

		_sc.requestXDR("UADir_destructor", p);

	}

	public Integer readLinkDir(PUALink linkDir) throws Exception {
		Vector p = new Vector();
		Vector v = null;

		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UADir_readLinkDir", p);
		if (v.elementAt(0) instanceof UALink) {
			UALink tmp = (UALink) v.elementAt(0);
			tmp.setSessionComm(_sc);
			tmp.objectHandler = tmp._handle;
		}
		linkDir.value = (UALink) v.elementAt(0);
		return (Integer) v.elementAt(1);
	}

	public UADir get_UADir() throws Exception {
		UADir dir = new UADir(_sc, _handle);
		dir.constructor(_handle);
		return dir;
	}

	public void exdrSave(ExdrOutputStream exdros) {
		try {
			exdros.writeObject(mode);
			exdros.writeObject(nlink);
			exdros.writeObject(uid);
			exdros.writeObject(gid);
			exdros.writeObject(rdev);
			exdros.writeObject(atime);
			exdros.writeObject(mtime);
			exdros.writeObject(ctime);
			exdros.writeObject(size);
			exdros.writeObject(nw_attr);
			exdros.writeObject(as_flag);
			exdros.writeObject(obj_type);
			exdros.writeObject(h_size);
			exdros.writeObject(dev);
			exdros.writeObject(name);

			if ((obj_type.intValue() == 45 || obj_type.intValue() == 44) && as_flag.intValue() == 3) {
				exdros.writeObject(theUADBpropVec);
			}

			if ((mode.intValue() & 0xA000) == 0xA000
					|| obj_type.intValue() == 17 || obj_type.intValue() == 18) {
				exdros.writeObject(link_mode);
				exdros.writeObject(link_nlink);
				exdros.writeObject(link_uid);
				exdros.writeObject(link_gid);
				exdros.writeObject(link_rdev);
				exdros.writeObject(link_atime);
				exdros.writeObject(link_mtime);
				exdros.writeObject(link_ctime);
				exdros.writeObject(link_size);
				exdros.writeObject(link_nw_attr);
				exdros.writeObject(link_as_flag);
				exdros.writeObject(link_obj_type);
				exdros.writeObject(link_h_size);
				exdros.writeObject(link_dev);
				exdros.writeObject(link_name);
			}
			
			exdros.writeObject(_handle);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream exdris) {
		try {
			mode = (Integer) exdris.readObject();
			nlink = (Integer) exdris.readObject();
			uid = (Integer) exdris.readObject();
			gid = (Integer) exdris.readObject();
			rdev = (Integer) exdris.readObject();
			atime = (Integer) exdris.readObject();
			mtime = (Integer) exdris.readObject();
			ctime = (Integer) exdris.readObject();
			size = (Integer) exdris.readObject();
			nw_attr = (Integer) exdris.readObject();
			as_flag = (Integer) exdris.readObject();
			obj_type = (Integer) exdris.readObject();
			h_size = (Integer) exdris.readObject();
			dev = (Integer) exdris.readObject();
			name = (String) exdris.readObject();

			if (obj_type.intValue() == 45 && as_flag.intValue() == 3) {
				theUADBpropVec = (Vector) exdris.readObject();

			}
			if (obj_type.intValue() == 44 && as_flag.intValue() == 3) {
				theUADBpropVec = (Vector) exdris.readObject();

			}

			if ((mode.intValue() & 0xA000) == 0xA000
					|| obj_type.intValue() == 17 || obj_type.intValue() == 18) {
				link_mode = (Integer) exdris.readObject();
				link_nlink = (Integer) exdris.readObject();
				link_uid = (Integer) exdris.readObject();
				link_gid = (Integer) exdris.readObject();
				link_rdev = (Integer) exdris.readObject();
				link_atime = (Integer) exdris.readObject();
				link_mtime = (Integer) exdris.readObject();
				link_ctime = (Integer) exdris.readObject();
				link_size = (Integer) exdris.readObject();
				link_nw_attr = (Integer) exdris.readObject();
				link_as_flag = (Integer) exdris.readObject();
				link_obj_type = (Integer) exdris.readObject();
				link_h_size = (Integer) exdris.readObject();
				link_dev = (Integer) exdris.readObject();
				link_name = (String) exdris.readObject();
			}
			_handle = (Integer) exdris.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public MSSQLProp getMSSQLProp() {
		if(mssqlProp == null)
			mssqlProp = new MSSQLProp(name);
		return mssqlProp;
	}
	
	public class MSSQLProp {
		private String name;
		private boolean isFileGroup = false;
		private String displayName;
		private String displayPath = "";
		private int size = 0;
		private int state = 0;
		
		public MSSQLProp(String name) {
			this.name = name;
			init(); 
		}
		
		// name is "<display name>\u0007...\t<path>"
		private void init() {			
			String[] items = name.split(Character.toString((char) 7));
			
			if (!isFileGroup) {
				if (items.length > 1 && items[1].indexOf("\t") >= 0){
					displayPath = items[1].trim().split("\t")[1];
				}
			}
			size = UADir.this.size.intValue() / 1024;
			displayName = items[0].trim();
		}
		
		public boolean isFileGroup() {
			return isFileGroup;
		}

		public void setFileGroup(boolean isFileGroup) {
			this.isFileGroup = isFileGroup;
		}

		public String getDisplayName() {
			return displayName;
		}
		
		public int getSizeByKB() {
			return size;
		}

		public String getDisplayPath() {
			return displayPath;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

	}
}
