/*
 * Client-side proxy for a lightweight detail entry. Each query packs objectHandler, plus any
 * argument, into a Vector, sends it through the shared SessionComm's requestXDR under a named
 * request, and reads an Integer from element 0 of the reply. The exchange tests choose between the
 * ASDB_LWDetail and ASDB_LWMSG request names. The same tests choose which of two field layouts is
 * written and read after the superclass's fields. The static ApacheAdjustPathFormat converts a
 * slash path into an '@'-separated form.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWDetail extends ASDB_LWNextLevel
{
	/**
	 * _filePath, _fileName and _ext_attr appear only in the file layout; getName and getPath fall
	 * back to the object fields when these are null.
	 */
	public String _filePath;
	public String _fileName;
	public Integer _lastModified;
	public Long _fileSize;
	public Integer _flags;
        public Integer _ext_attr;

	/**
	 * The _obj* fields appear only in the message layout.
	 */
	public String _objpath;
	public String _objname;
	public String _objinfo;
	public Integer _objtype;
	public Long _objselfid;
	public Long _objparentid;

	public ASDB_LWDetail()
	{
		super();
	}

	/**
	 * Sets only the session; objectHandler keeps whatever the implicit superclass constructor
	 * leaves in it.
	 */
	public ASDB_LWDetail(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWDetail(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	/**
	 * Both tests check the inherited _objType, not the _objtype field declared here, and as
	 * written both return false either way; every request name and stream layout in this class
	 * branches on them.
	 */
	public boolean isExchangeDoc()
	{
		if (_objType == null)
			return false;
		return false;
	}
        public boolean isExchangeDB()
	{
	    	if (_objType == null)
                	return false;
		return false;
	}

	/**
	 * The reply is assigned but never read, so only the remote effect or a thrown exception
	 * matters.
	 */
	public void initialize()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		if ((isExchangeDoc() == true) || (isExchangeDB() == true)) {
			recv = (Vector)_sc.requestXDR("ASDB_LWMSG_initialize", send);
		} else {
			recv = (Vector)_sc.requestXDR("ASDB_LWDetail_initialize", send);
		}
	}

	/**
	 * An empty reply makes elementAt throw ArrayIndexOutOfBoundsException, and a non-Integer first
	 * element throws ClassCastException.
	 */
	public Integer getHandle()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		if ((isExchangeDoc() == true) || (isExchangeDB() == true)) {
			recv = (Vector)_sc.requestXDR("ASDB_LWMSG_getHandle", send);
		} else {
			recv = (Vector)_sc.requestXDR("ASDB_LWDetail_getHandle", send);
		}
		return (Integer)recv.elementAt(0);
	}

	/**
	 * The handler goes first and left second, so the remote side receives the pair in that order.
	 */
	public Integer compareTo(Integer left)
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		send.addElement(left);
		if ((isExchangeDoc() == true) || (isExchangeDB() == true)) {
			recv = (Vector)_sc.requestXDR("ASDB_LWMSG_compareTo", send);
		} else {
			recv = (Vector)_sc.requestXDR("ASDB_LWDetail_compareTo", send);
		}
		return (Integer)recv.elementAt(0);
	}

	/**
	 * Builds the full detail on the same session and _handle and copies both exchange flags onto
	 * it before calling its constructor method with left and _handle.
	 */
	public ASDB_Detail get_ASDB_Detail(Integer left)
		throws Exception
	{
		ASDB_Detail newDetail = new ASDB_Detail(_sc, _handle);
		newDetail.setExchangeDoc(isExchangeDoc());
		newDetail.setExchangeDB(isExchangeDB());
		newDetail.constructor(left, _handle);
		return newDetail;
	}

	/**
	 * Follows the same pattern as get_ASDB_Detail, but no exchange flags are copied.
	 */
	public ASDB_NextLevel get_ASDB_NextLevel(Integer left)
		throws Exception
	{
		ASDB_NextLevel newNextLevel = new ASDB_NextLevel(_sc, _handle);
		newNextLevel.constructor(left, _handle);
		return newNextLevel;
	}

	/**
	 * Always sends the ASDB_LWDetail request; there is no exchange branch.
	 */
	public Integer isDetail() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWDetail_isDetail", send);
		return (Integer)recv.elementAt(0);
	}

	/**
	 * Always sends the ASDB_LWMSG request, whatever the exchange tests say.
	 */
	public Integer isMSG() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_isMSG", send);
		return (Integer)recv.elementAt(0);
	}

	public Integer canBeSelected()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		if ((isExchangeDoc() == true) || (isExchangeDB() == true)) {
        		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_canBeSelected", send);
                } else {
                        recv = (Vector)_sc.requestXDR("ASDB_LWDetail_canBeSelected", send);
                }
		return (Integer)recv.elementAt(0);
	}

	/**
	 * Paths starting with /Apache convert at most five slashes, and the rest is copied with its
	 * slashes intact; other paths have every '/' replaced. After that, '|' becomes '/', at most
	 * one leading and one trailing '@' and then '/' are stripped, and a lone '@' or '/' becomes
	 * empty. A null argument throws NullPointerException at startsWith.
	 */
	public static String ApacheAdjustPathFormat(String sourceStr) {
                String targetStr = "";
                int slash_index = 0;
                if (sourceStr.startsWith("/Apache")) {
                    String v_deststr= "";
                    int sl_num = 0;
                    int k = 0;
                    for (; k < sourceStr.length(); k++) {
                        if (sourceStr.charAt(k) == '/') {
                            //Fill everything between k and slash_index
                            if (k > slash_index)
                            {
                                // Consecutive slashes add no text here but still add an '@'.
                                v_deststr += sourceStr.substring(slash_index, k);
                            }

                            slash_index = k + 1;
                            //Get ahead with the separator
                            v_deststr += "@";

                            sl_num++;
                            if (sl_num == 4)
                            {
                                //Stop if the path ends with this slash.
                                if (slash_index >= sourceStr.length())
                                    break;
                                // Example: /Apache/a/b/Configuration Files/x/y goes past the
                                // fourth slash and gives Apache@a@b@Configuration Files@x/y, while
                                // /Apache/a/b/c/d stops here and gives Apache@a@b@c/d.
                                if (!(sourceStr.substring(slash_index).startsWith(
                                                "Configuration Files")
                                    || sourceStr.substring(slash_index).startsWith(
                                                "Log Files"))
                                    )
                                {
                                    //Jump to copy the rest of the part
                                    break;
                                }
                            }
                            // The fifth converted slash ends the scan, so deeper levels keep their
                            // '/'.
                            if (sl_num >= 5)
                                break;
                        }
                    }
                    //Fill the rest of the part.
                    if (slash_index < sourceStr.length()) {
                            v_deststr += sourceStr.substring(slash_index);
                    }
                    targetStr = v_deststr;
                }
                else
                        targetStr = sourceStr.replace('/', '@');

                // adjust character '|' to '/'
                targetStr = targetStr.replace('|', '/');

                // Example: /usr/x/ became @usr@x@ above and leaves as usr@x. The length checks
                // keep a single '@' or '/' so that it is blanked below instead.
                if (targetStr.length() > 1 && targetStr.startsWith("@")) {
                        targetStr = targetStr.substring(1);
                }
                if (targetStr.length() > 1 && targetStr.endsWith("@")) {
                         targetStr = targetStr.substring(0, targetStr.length()-1);
                }
                if (targetStr.length() > 1 && targetStr.startsWith("/")) {
                        targetStr = targetStr.substring(1);
                }
                if (targetStr.length() > 1 && targetStr.endsWith("/")) {
                         targetStr = targetStr.substring(0, targetStr.length()-1);
                }
                if (targetStr.equals("@")) {
                        targetStr = "";
                }
                if (targetStr.equals("/")) {
                     targetStr = "";
                }
                return (targetStr);
        }
	/**
	 * The superclass fields come first, then one of two layouts; exdrLoad must read the same
	 * order. Exceptions are printed and swallowed, so a failure can leave a partial record in the
	 * stream.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			if ((isExchangeDoc() == true) || (isExchangeDB() == true)) {
			eos.writeObject(_objpath);
			eos.writeObject(_objname);
			eos.writeObject(_objinfo);
			eos.writeObject(_objtype);
			eos.writeObject(_objselfid);
			eos.writeObject(_objparentid);
			eos.writeObject(_lastModified);
			eos.writeObject(_fileSize);
			eos.writeObject(_flags);
			}
			else {
			eos.writeObject(_filePath);
			eos.writeObject(_fileName);
			eos.writeObject(_lastModified);
			eos.writeObject(_fileSize);
			eos.writeObject(_flags);
			eos.writeObject(_ext_attr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message layout is read when the exchange test passes or the stream reports isFindMSG. A
	 * failed read or cast is printed and swallowed, leaving the remaining fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			if ( ((isExchangeDoc() == true) || (isExchangeDB() == true)) || eis.isFindMSG() ) {
			_objpath = (String)eis.readObject();
			_objname = (String)eis.readObject();
			_objinfo = (String)eis.readObject();
			_objtype = (Integer)eis.readObject();
			_objselfid = (Long)eis.readObject();
			_objparentid = (Long)eis.readObject();
			_lastModified = (Integer)eis.readObject();
			_fileSize = (Long)eis.readObject();
			_flags = (Integer)eis.readObject();
			}
			else {
			_filePath = (String)eis.readObject();
			_fileName = (String)eis.readObject();
			_lastModified = (Integer)eis.readObject();
			_fileSize = (Long)eis.readObject();
			_flags = (Integer)eis.readObject();
			_ext_attr = (Integer)eis.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes only the superclass part, skipping this class's own fields, so that ASDB_LWMSG can
	 * place its own layout after it.
	 */
	public void exdrSaveForMSG(ExdrOutputStream eos)
	{
		super.exdrSave(eos);
	}

	public void exdrLoadForMSG(ExdrInputStream eis)
	{
		super.exdrLoad(eis);
	}

	/**
	 * Returns null only when both the file name and the object name are null.
	 */
	public String getName()
	{
		if (_fileName == null) {
			return _objname;
		}
		return _fileName;
	}

	public String getPath()
	{
		if (_filePath == null) {
			return _objpath;
		}
		return _filePath;
	}
}
