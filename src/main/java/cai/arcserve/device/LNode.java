/*
 * Represents one node of the device manager's logical tree, keyed by four id strings for group,
 * changer, device and media. Some constructors take the ids and derive the node type from which of
 * them are non-empty. Others build a config-changer or device node from a backend configuration
 * object, keeping it in vDevice and wrapping it in pNode. Label, icon, tree depth and selection
 * message type are chosen by switching on the node type, and several paths look this node up in
 * the panel's logicalViewCatalog. equals, hashCode and compareTo use only the four ids, so
 * separately built nodes with the same ids act as the same catalog key.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

public final class LNode
{
	/**
	 * Physical-view node, set by the constructors that take a config object or a PNode and
	 * released by destroy.
	 */
	PNode 			pNode;

	/**
	 * Node type codes; nodeLevel, nodeImage, nodeString, expandable and getMsgType each switch on
	 * these.
	 */
	static final int GROUP = 1;
	static final int DEVICE	= 2;
	static final int MEDIA 	= 3;

	static final int CHANGER = 4;
	static final int CHANGER_DEVICE = 5;
	static final int CHANGER_MEDIA = 6;
	static final int CHANGER_SLOT = 6;
	static final int CHANGER_DEVICE_MEDIA = 7;
	static final int CONFIG_CHANGER = 8;
	static final int GROUP_MEDIA = 9;
	static final int SLOT_FOLDER = 10;

	/**
	 * Nodes made through the id-taking constructors never hold null ids, since nulls become empty
	 * strings; an empty id means that level of the tree is absent.
	 */
	String idGroup;
	int groupCount = 0;
	String previousGroupName;
	String idDevice;
	String idMedia;
	String idChanger;
	/**
	 * A value of -1 means no slot range; slot folders, and groups with a positive bound, show the
	 * range in their label.
	 */
	int startSlot = -1;
	int endSlot = -1;
	int nodeType_;
	boolean slotLoaded = false;
	Object context;

	/**
	 * Shared by every node: maps a group name to its count, so all nodes of one group read the
	 * same value once it has been set.
	 */
	static Hashtable groupCountTable = new Hashtable();
	/**
	 * Backend changer or device configuration for nodes built from one; when non-null, nodeString
	 * takes text from the ids or pNode instead of the catalog.
	 */
	Object vDevice = null;

	/**
	 * Cached hashCode, where -1 means not yet computed.
	 */
	private int hash = -1;

	/**
	 * Passes type 0, so the type is derived from which ids are non-empty.
	 */
	public LNode(Object context
		, String previousGroupName
		, String changerId
		, String deviceId
		, String mediaId)
	{
		this(context, 0, previousGroupName, changerId, deviceId, mediaId);
	}

	public LNode(Object context
		, int ntype
		, String previousGroupName
		, String changerId
		, String deviceId
		, String mediaId)
	{
		this.context = context;
		// Nulls become empty strings so getNodeType, equals and compareTo can call methods on the
		// ids; all four must be assigned before nodeType_, because getNodeType reads them.
		idGroup = previousGroupName == null ? "" : previousGroupName;
		this.previousGroupName = previousGroupName;
		idDevice = deviceId == null ? "" : deviceId;
		idChanger = changerId == null ? "" : changerId;
		idMedia = mediaId == null ? "" : mediaId;
		// type 0 means: derive the type from which ids are set
		nodeType_ = ntype == 0 ? getNodeType() : ntype;
	}

	/**
	 * Slot folder with empty changer, device and media ids; the range only affects the label, so
	 * two folders of one group with different ranges are equal and hash alike.
	 */
	public LNode(Object context, String previousGroupName, int startSlotNo, int endSlotNo)
	{
		this(context, SLOT_FOLDER, previousGroupName, "", "", "");
		startSlot = startSlotNo;
		endSlot = endSlotNo;
	}

	public LNode(Object context, String gName, Object rDevice)
	{
		// The changer id is the name followed by the SCSI address, e.g. name Lib at adapter 0, id
		// 4, lun 0 gives 'Lib <0, 4, 0>'.
		if (rDevice instanceof ASMS_Config_Changer)
		{
			this.context = context;
			idGroup = gName == null ? "" : gName;
			idChanger =
				 ((ASMS_Config_Changer)rDevice).name
				+" <"+((ASMS_Config_Changer)rDevice).adapter
				+", "+((ASMS_Config_Changer)rDevice).scsiid
				+", "+((ASMS_Config_Changer)rDevice).lun
				+">";
			idDevice = "";
			idMedia = "";
			vDevice = rDevice;
			nodeType_ = CONFIG_CHANGER;
		}
		else if (rDevice instanceof ASMS_Config_Device)
		{
			this.context = context;
			// A node already at the same adapter, scsiid and lun supplies its ids, so this node
			// equals it; vDevice stays null then, and nodeString falls back to the catalog lookup.
			LNode tempNode = DmLogicalView.server(context).getMatchNode(((ASMS_Config_Device)rDevice).adapter, ((ASMS_Config_Device)rDevice).scsiid, ((ASMS_Config_Device)rDevice).lun);
			if (tempNode != null)
			{
				idGroup = tempNode.idGroup;
				idChanger = tempNode.idChanger;
				idDevice = tempNode.idDevice;
				idMedia = tempNode.idMedia;
				nodeType_ = DEVICE;
			}
			else
			{
				idGroup = gName;
				idChanger = "";
				idDevice
					= "New Unknown Device <"
					+((ASMS_Config_Device)rDevice).adapter
					+", "+((ASMS_Config_Device)rDevice).scsiid
					+", "+((ASMS_Config_Device)rDevice).lun
					+">";
				idMedia = "";
				vDevice = rDevice;
				nodeType_ = DEVICE;
			}
		}
		else
		{
			// Any other object yields a CONFIG_CHANGER node with '<Unknown>' ids; rDevice must be
			// non-null here because getClass is called on it.
			this.context = context;
			idGroup = "<Unknown>";
			idChanger
				= "<Unknown Object "
				+this
				+": "+rDevice.getClass().getName()
				+">";
			idDevice = "<Unknown>";
			idMedia = "<Unknown>";
			nodeType_ = CONFIG_CHANGER;
		}

		// Every branch wraps rDevice in pNode, which supplies the label of CONFIG_CHANGER nodes.
		pNode = new PNode(context, rDevice);
	}

	/**
	 * Builds a config-changer node from a physical node with only the changer id set; with a null
	 * rDevice it tries to synthesize the configuration from the physical changer.
	 */
	public LNode(PNode node, Object rDevice)
	{
		this(node.context, "", node.idChanger, "", "");
		// Overrides the type derived by the delegated constructor, which would be CHANGER, or
		// GROUP when the changer id is empty.
		nodeType_ = CONFIG_CHANGER;
		pNode = node;
		vDevice = rDevice;
		if (rDevice == null)
		{
			// build a config changer from the physical changer
			Object obj = DmPhysicalView.server(context).get(node);
			// When the physical view holds no Changer for node, vDevice stays null and nodeString
			// uses pNode through its CONFIG_CHANGER branch.
			if (obj != null && obj instanceof Changer)
			{
				Changer changer = (Changer)obj;
				ASMS_Config_Changer newChanger = new ASMS_Config_Changer();
				newChanger.devlist = new Vector();
				newChanger.grouplist = new Vector();
				newChanger.name = changer.lw.name_;
				newChanger.flags = changer.lw.flags_;
				newChanger.adapter = changer.lw.adapterNo_;
				newChanger.scsiid = changer.lw.scsiID_;
				newChanger.lun = changer.lw.lun_;
				newChanger.slots = new Integer(changer.slots);
				vDevice = newChanger;
			}
		}
	}

					/**
					 * Stores the count modulo 33 both on this node and in the shared table under
					 * idGroup, e.g. 40 gives 7; a negative input stays negative because Java's %
					 * keeps the sign. idGroup must be non-null, since Hashtable rejects null keys.
					 */
					public void setGroupCount(int newGroupCount)
					{
						int tmpCount = newGroupCount % 33;
						groupCount = tmpCount;
						// Create a new entry, replacing the old one with the new values
						groupCountTable.remove(idGroup);
						groupCountTable.put(idGroup, new Integer(tmpCount));
					}
					/**
					 * The first value recorded for a group wins: later suggestions only read it
					 * back, so all nodes of that group end up with the same count.
					 */
					public void suggestGroupCount(int suggestedGroupCount)
					{
						// If value has already been determined, use it
						// otherwise, put it in the table by setting it.
						Object tmpObj = groupCountTable.get(idGroup);
						if (tmpObj != null)
							groupCount = ((Integer)tmpObj).intValue() % 33;
						else
							setGroupCount(suggestedGroupCount);
					}

					/**
					 * Tries in order: slot folder range, nodes with a config object (device id or
					 * pNode text), config changers without one, and otherwise the catalog entry
					 * found with this node as key, which needs context to be a DmPanel.
					 */
					public String nodeString()
					{
						if ( nodeType() == SLOT_FOLDER )
						{
							StringBuffer sbuff = new StringBuffer("<Slots: ");
							sbuff.append(startSlot);
							sbuff.append(" - ");
							sbuff.append(endSlot);
							sbuff.append(">");
							return sbuff.toString();
						}

						if ( vDevice != null )
						{
							switch ( nodeType() )
							{
							case DEVICE:
								return idDevice;
							case CONFIG_CHANGER:
								return pNode != null ? CheyUtil.to8859Enc(pNode.nodeString())
											: "<Unknown Changer: "+idChanger+">";
							default:
								return "<Unknown Virtual Node>";
							}
						}
						else if ( nodeType() == CONFIG_CHANGER )
							return  pNode != null ? CheyUtil.to8859Enc(pNode.nodeString())
									: "<Unknown Changer>";
						else
							return nodeString( ((DmPanel)context).logicalViewCatalog.get(this));
					}



					/**
					 * Formats obj, normally this node's catalog entry. Groups are handled first
					 * and accept a null obj; for any other type a null obj gives an empty string.
					 */
					public String nodeString(Object obj)
					{
						if ( nodeType() == LNode.GROUP )
						{
							Group group = (Group)obj;
							// A slot range takes precedence over changer details, e.g. group G
							// with slots 1 to 5 gives 'G <Slots: 1 - 5>'.
							if (startSlot > 0 || endSlot > 0)
							{
								StringBuffer sbuff = new StringBuffer(idGroup);
								sbuff.append(" <Slots: ");
								sbuff.append(startSlot);
								sbuff.append(" - ");
								sbuff.append(endSlot);
								sbuff.append(">");
								return sbuff.toString();
							}
							StringBuffer sbuff = new StringBuffer(idGroup);
							if (group == null || !group.isChangerGroup())
							{
								return sbuff.toString();
							}
							// A changer group whose changer is not known only gets a marker; a
							// known changer adds name, vendor, product and SCSI address.
							if (group == null || group.groupChanger == null)
							{
								sbuff.append(" <Changer group>");
								return sbuff.toString();
							}

							sbuff.append(" (");
							sbuff.append(group.groupChanger.name);
							sbuff.append(" ");
							sbuff.append(group.groupChanger.vendorID);
							sbuff.append(" ");
							sbuff.append(group.groupChanger.productID);
							sbuff.append(" <");
							sbuff.append(group.groupChanger.lw.adapterNo_);
							sbuff.append(", ");
							sbuff.append(group.groupChanger.lw.scsiID_);
							sbuff.append(", ");
							sbuff.append(group.groupChanger.lw.lun_);
							sbuff.append(">)");

							return sbuff.toString();
						}
						if ( obj == null )
						{
							Debug.out(2097152, "LNode nodeString: No such thing in the hash table");
							return "";
						}

							// Devices and changers read vendor, product and address, e.g. 'V P <0,
							// 3, 0>'.
							if ( obj instanceof Device )
							{
								return
									((Device)obj).vendorID
									+" "+((Device)obj).productID
									+" <"+((Device)obj).lw.adapterNo_+", "+((Device)obj).lw.scsiID_+", "+((Device)obj).lw.lun_
									+">";
							}
							else if ( obj instanceof Changer )
							{
								return
									((Changer)obj).vendorID
									+" "+((Changer)obj).productID
									+" <"+((Changer)obj).lw.adapterNo_+", "+((Changer)obj).lw.scsiID_+", "+((Changer)obj).lw.lun_
									+">";
							}
							else if ( obj instanceof Media )
							{
								Media tape = (Media)obj;
								// Media with a slot number get 'Slot n', the localized loaded text
								// when isLoaded, a colon and the name, e.g. unloaded slot 4 named
								// T1 gives 'Slot 4:T1'; with slot -1 the name shows, or the
								// localized offline text when isOffline.
								if ( tape.slot != -1 )
								{
									StringBuffer sbuff = new StringBuffer("Slot ");
									sbuff.append(tape.slot);
									if (tape.isLoaded())
										sbuff.append(CheyUtil.to8859Enc(TopFrame.stringManager.getString("msgLoaded"))).append(":");
									else
										sbuff.append(":");
									sbuff.append(tape.name);
									return sbuff.toString();
								}
								else
								{
									if ( tape.isOffline() )
										return CheyUtil.to8859Enc(TopFrame.stringManager.getString("msgDeviceOffline"));
									else
										return tape.name;
								}
							}
							else
							{
								Debug.out(2097152, "LNode nodeString can't handle "+obj);
								// Unhandled types fall back to toString, which lists the four ids.
								return toString();
							}
					}



	/**
	 * Only the media leaf types lack children; every other type, including unlisted codes, counts
	 * as expandable.
	 */
	public boolean expandable()
	{
		if (nodeType() == MEDIA || nodeType() == CHANGER_MEDIA
				|| nodeType() == CHANGER_DEVICE_MEDIA
				|| nodeType() == GROUP_MEDIA)
			return false;
		else
			return true;
	}	// end of expandable




	public final int nodeLevel()
	{
		return nodeLevel(1);
	}




	/**
	 * In any view other than 1, groups, devices and drive media sit one level deeper, e.g. a
	 * DEVICE is level 2 in view 1 and 3 otherwise; GROUP_MEDIA is always 3, config changers 1,
	 * slot folders 2 and unlisted types 1.
	 */
	public int nodeLevel(int view)
	{
		switch ( nodeType() )
		{
		case GROUP:
		{
			return view == 1 ? 1 : 2;
		}
		case GROUP_MEDIA:
		{
			return 3;
		}
		case DEVICE:
		case CHANGER_DEVICE:
		{
			return view == 1 ? 2 : 3;
		}
		case CONFIG_CHANGER:
			return 1;
		case SLOT_FOLDER:
			return 2;
		case MEDIA:
		case CHANGER_DEVICE_MEDIA:
		{
			return view == 1 ? 3 : 4;
		}
		default:
			return 1;
		}
	}	// end of nodeLevel



	

	public final int nodeType()
	{
		return nodeType_;
	}

	/**
	 * A media id picks a media type by which of changer and device are set, e.g. media alone gives
	 * GROUP_MEDIA and device plus media gives MEDIA; without media, a device id gives DEVICE or
	 * CHANGER_DEVICE, a changer alone CHANGER, and no ids GROUP. The group id is never consulted.
	 */
	private int getNodeType()
	{
		if (idMedia.length() != 0)
		{
			if (idChanger.length() == 0)
			{
				if (idDevice.length() == 0)
					return GROUP_MEDIA;
				else
					return MEDIA;
			}
			else
			{
				if (idDevice.length() == 0)
					return CHANGER_MEDIA;
				else
					return CHANGER_DEVICE_MEDIA;
			}
		}
		else
		{
			if (idDevice.length() != 0)
			{
				if (idChanger.length() == 0)
					return DEVICE;
				else
					return CHANGER_DEVICE;
			}
			else
			{
				if (idChanger.length() != 0)
					return CHANGER;
				else
					return GROUP;
			}
		}
	}	// end of getNodeType








					/**
					 * Picks an icon through MediaServer.server.quickImage; groups and media
					 * consult their catalog entry, and slot folders return null.
					 */
					public Image nodeImage()
					{
						Image anImage = null;
						switch ( nodeType() )
						{
						case GROUP:
						{
							Group group = (Group)((DmPanel)context).logicalViewCatalog.get(this);
							// Disk staging takes precedence; a known changer or a positive start
							// slot gives the changer-group icon.
							if (group != null && group.isDiskStagingGroup())
								anImage = MediaServer.server.quickImage("dmgrp3.gif|0");
							else if (group != null && group.groupChanger != null || startSlot > 0)
								anImage = MediaServer.server.quickImage("dmgrp2.gif|0");
							else
								anImage = MediaServer.server.quickImage("dmgrp.gif|0");
							break;
						}
						case DEVICE:
						case CHANGER_DEVICE:
						{
							anImage = MediaServer.server.quickImage("dmtpdev.gif|0");
							break;
						}
						case CONFIG_CHANGER:
						{
							anImage = MediaServer.server.quickImage("dmchg.gif|0");
							break;
						}
						case MEDIA:
						case CHANGER_DEVICE_MEDIA:
						{
							Object obj = ((DmPanel)context).logicalViewCatalog.get(this);
							// Multiplexed media check expiry within their own icon set; an entry
							// that is not a Media gets the plain media icon.
							if (obj instanceof Media && ((Media)obj).isMultiplexed())
							{
								if ( ((Media)obj).isExpired() )
									anImage = MediaServer.server.quickImage("dmmedia_mup_expired.gif|0");
								else
									anImage = MediaServer.server.quickImage("dmmedia_mup.gif|0");
							}
							else if (obj instanceof Media && (((Media)obj).isExpired()))
							{
								anImage = MediaServer.server.quickImage("dmmedia_expired.gif|0");
							}
							else
								anImage = MediaServer.server.quickImage("dmmedia.gif|0");
							break;
						}
						case GROUP_MEDIA:
						{
							Object obj = ((DmPanel)context).logicalViewCatalog.get(this);
							// For slot media, empty takes precedence over expired; a missing or
							// non-Media entry shows as an empty slot.
							if (obj instanceof Media && ((Media)obj).isMultiplexed())
							{
								if ( ((Media)obj).isEmpty() )
									// media is empty
									anImage = MediaServer.server.quickImage("dmslot_mup.gif|0");
								else if ( ((Media)obj).isExpired() )
									anImage = MediaServer.server.quickImage("dmcs_f1_mup_expired.gif|0");
								else
									anImage = MediaServer.server.quickImage("dmcs_f1_mup1.gif|0");
							}
							else if (obj instanceof Media && !((Media)obj).isMultiplexed())
							{
								if ( ((Media)obj).isEmpty() )
									// media is empty
									anImage = MediaServer.server.quickImage("dmslot.gif|0");
								else if ( ((Media)obj).isExpired() )
									anImage = MediaServer.server.quickImage("dmcs_f1_expired.gif|0");
								else
									anImage = MediaServer.server.quickImage("dmcs_f1.gif|0");
							}
							else
								anImage = MediaServer.server.quickImage("dmslot.gif|0");
							break;
						}
						case SLOT_FOLDER:
						{
							// no images for folders
							break;
						}
						default:
							anImage = MediaServer.server.quickImage("dm_nodrv.gif");
							break;
						}
						return anImage;
					}



				/**
				 * Hashes the ids joined by '|' in group, device, changer, media order and caches
				 * the result, so ids changed after the first call are not reflected.
				 */
				public int hashCode()
				{
					if (hash == -1)
					{
						StringBuffer sbuff = new StringBuffer(idGroup == null ? "" : idGroup);
						sbuff.append("|");
						if (idDevice != null)
							sbuff.append(idDevice);
						sbuff.append("|");
						if (idChanger != null)
							sbuff.append(idChanger);
						sbuff.append("|");
						if (idMedia != null)
							sbuff.append(idMedia);
						hash = sbuff.toString().hashCode();
					}
					return hash;
				}



			public boolean equals(Object obj)
			{
				if (obj == null || !(obj instanceof LNode))
					return false;
				else
					return equals((LNode)obj);
			}


			/**
			 * obj and the ids of both nodes must be non-null; node type and slot range are
			 * ignored.
			 */
			public boolean equals(LNode obj)
			{
				return
					obj.idGroup.equals(idGroup)
					&& obj.idDevice.equals(idDevice)
					&& obj.idChanger.equals(idChanger)
					&& obj.idMedia.equals(idMedia);
			}


				/**
				 * Orders by group, then device, changer and media, each by String.compareTo,
				 * matching the ids equals compares.
				 */
				public int compareTo(LNode obj)
				{
					int tmpInt;
					tmpInt = idGroup.compareTo(obj.idGroup);
					if (tmpInt != 0)
						return tmpInt;
					tmpInt = idDevice.compareTo(obj.idDevice);
					if (tmpInt != 0)
						return tmpInt;
					tmpInt = idChanger.compareTo(obj.idChanger);
					if (tmpInt != 0)
						return tmpInt;
					return idMedia.compareTo(obj.idMedia);
				}


			public String toString()
			{
				return "LNode: ("+idGroup+","+idChanger+","+idDevice+","+idMedia+")";
			}

			/**
			 * Slot folders count as groups; changer, changer-media and config-changer nodes fall
			 * to typeUnknown.
			 */
			public int getMsgType()
			{
				switch ( nodeType() )
				{
				case LNode.GROUP:
				case LNode.SLOT_FOLDER:
					return MsgDeviceSelected.typeGroup;
				case LNode.DEVICE:
				case LNode.CHANGER_DEVICE:
					return MsgDeviceSelected.typeDevice;
				case LNode.MEDIA:
				case LNode.CHANGER_DEVICE_MEDIA:
					return MsgDeviceSelected.typeMedia;
				case LNode.GROUP_MEDIA:
					return MsgDeviceSelected.typeSlot;
				default:
					return MsgDeviceSelected.typeUnknown;
				}
			}

	/**
	 * Releases pNode and drops the context and config object; the catalog-based paths of
	 * nodeString and nodeImage need context, so they cannot run afterwards.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
		if (pNode != null)
		{
			pNode.destroy();
			pNode = null;
		}
		context = null; // DmPanel
		vDevice = null;
	}
}	// end of class LNode
