/*
 * Models one node of the physical device tree: an adapter, device, changer, media, changer slot or
 * slot folder. The node is identified only by four id strings (adapter, changer, device, media),
 * and these ids alone drive hashCode, equals and compareTo, so nodes can serve as keys into the
 * panel catalogs. When no type is given, the type comes from which ids are non-empty. Labels and
 * icons are looked up through the DmPanel held in context, or taken from the node's own ids when
 * it was built from a device config object.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

/**
 *
 * Data structure a physical node on a physical tree.
 *
 */


public final class PNode {

    static final int ADAPTER = 1;
    static final int DEVICE = 2;
    static final int MEDIA = 3;
    static final int CHANGER = 4;
    static final int CHANGER_DEVICE = 5;
    static final int CHANGER_MEDIA = 6;
    /**
     * CHANGER_SLOT has the same value as CHANGER_MEDIA, so every switch on nodeType handles the
     * two as one type.
     */
    static final int CHANGER_SLOT = 6;
    static final int CHANGER_DEVICE_MEDIA = 7;
    static final int SLOT_FOLDER = 8;

    boolean slotLoaded = false;
    /**
     * Slot range shown by a slot folder; both stay -1 unless the slot-folder constructor sets
     * them.
     */
    int startSlot = -1;
    int endSlot = -1;

    // Belongings
    // All string must be "" instead of null
    String idAdapter;
    /**
     * These ids are normalised to "" by the string constructors, which getNodeType needs because
     * it calls length() on each.
     */
    String idChanger;
    String idDevice;
    String idMedia;

    /**
     * Cast to DmPanel for catalog and view lookups, and passed to DmPhysicalView.server when
     * matching config objects.
     */
    Object context;
    /**
     * Set only when a config object had no matching node in the tree; nodeString then labels the
     * node from its own ids instead of the catalog.
     */
    Object vDevice = null;

	// Performance
	int nodeType_;    // type of the node

	/**
	 * Hash value of the belongings
	 */
	private int hash = -1;

	public PNode(Object ctx, String adapt, String chger, String dev, String med) {
		this(ctx, 0, adapt, chger, dev, med);
	}

	/**
	 * The ids must be assigned before the type is resolved, because getNodeType reads them; a
	 * nodeType of 0 means "derive it".
	 */
	public PNode(Object ctx, int nodeType, String adapt, String chger, String dev, String med) {
		context = ctx;
		idAdapter = (adapt == null) ? "" : adapt;
		idDevice = (dev == null) ? "" : dev;
		idChanger = (chger == null) ? "" : chger;
		idMedia  = (med == null) ? "" : med;
		nodeType_ = nodeType == 0 ? getNodeType() : nodeType;
	}

    public PNode(Object ctx, String adapt, String chger, int sslot, int eslot) {
        // Device and media ids are empty and the type is forced to SLOT_FOLDER, so getNodeType is
        // not consulted.
        this(ctx, SLOT_FOLDER, adapt, chger, "", "");
        startSlot = sslot;
        endSlot = eslot;
    }

	/**
	 * For a device given by its config object; reuses a matching node if one exists
	 */
	public PNode(Object ctx, Object vdev) {


		context = ctx;
		if (vdev instanceof ASMS_Config_Changer) {
			context = ctx;
			// Looks for a node already in the tree at the same adapter, SCSI id and LUN; if one
			// exists, its ids are copied so this node equals and hashes like it.
			PNode existNode = (DmPhysicalView.server(context)).getMatchNode(((ASMS_Config_Changer)vdev).adapter, ((ASMS_Config_Changer)vdev).scsiid, ((ASMS_Config_Changer)vdev).lun);
			if (existNode != null) {
				// this thing already in tree
				idAdapter = existNode.idAdapter;
				idChanger = existNode.idChanger;
				idDevice  = existNode.idDevice;
				idMedia   = existNode.idMedia;
				nodeType_ = CHANGER;
			} else {
				// The adapter id is the text of this node's own toString; the changer id carries
				// the name and the coordinates, e.g. "name <0, 4, 0>".
				idAdapter = "" + this;
				idChanger = ((ASMS_Config_Changer)vdev).name +
                    " <" + ((ASMS_Config_Changer)vdev).adapter + ", " +
                    ((ASMS_Config_Changer)vdev).scsiid + ", " +
                    ((ASMS_Config_Changer)vdev).lun +
                    ">";
				idDevice  = "";
				idMedia   = "";
				vDevice = vdev;
				nodeType_ = CHANGER;
            }
		} else if (vdev instanceof ASMS_Config_Device){
			context = ctx;
			PNode existNode = (DmPhysicalView.server(context)).getMatchNode(((ASMS_Config_Device)vdev).adapter, ((ASMS_Config_Device)vdev).scsiid, ((ASMS_Config_Device)vdev).lun);

			if (existNode != null) {
				// this device already in tree
				idAdapter = existNode.idAdapter;
				idChanger = existNode.idChanger;
				idDevice  = existNode.idDevice;
				idMedia   = existNode.idMedia;
				nodeType_ = DEVICE;
			} else {
				// A new device gets an empty changer id and a label built from its coordinates,
				// e.g. "New Unknown Device <1, 2, 0>".
				idAdapter = "" + this;
				idChanger ="";
				idDevice  =  "New Unknown Device <" + ((ASMS_Config_Device)vdev).adapter + ", " +
                    ((ASMS_Config_Device)vdev).scsiid + ", " +
                    ((ASMS_Config_Device)vdev).lun +
                    ">";
				idMedia   = "";
                vDevice = vdev;
				nodeType_ = DEVICE;
			}
        } else {
			context = ctx;
			// Any other object becomes a placeholder labelled with its class name and typed as
			// CHANGER.
			idAdapter = "<Unknown>";
			idChanger =  "<Unknown Object " + this + ": " + vdev.getClass().getName() + ">";
			idDevice  =  "<Unknown>";
			idMedia   = "<Unknown>";
			nodeType_ = CHANGER;
        }
	}

	/**
	 * To show node label
	 */
	public String nodeString() {
        StringBuffer sb = null;
        // A slot folder is labelled from its range, e.g. startSlot 1 and endSlot 10 give "<Slots:
        // 1 - 10>".
        if (nodeType() == SLOT_FOLDER) {
            sb = new StringBuffer("<Slots: ");
            sb.append(startSlot);
            sb.append(" - ");
            sb.append(endSlot);
            sb.append(">");
            return sb.toString();
        }

        if (vDevice != null) {
			switch ( nodeType() ) {
            case CHANGER:
                return idChanger;
			case DEVICE:
                return idDevice;
            default:
				return "<Unknown Virtual Node>";
			}
		} else {
			// Ordinary nodes take their label from the object stored for them in the panel's
			// physical view catalog, which relies on the id-based hashCode and equals.
			Object obj = ((DmPanel)context).physicalViewCatalog.get(this);
			return nodeString(obj);
        }
    }

	/**
	 * Generate the label string from the user object of a tree node.
	 */
	public static String nodeString(Object obj) {
		if (obj == null) {
			// A node missing from the catalog gets an empty label rather than failing.
			Debug.out(2097152, "No such thing in the hash table");
			return "";
		} else if (obj instanceof Adapter) {
			return "<" + TopFrame.stringManager.getString("Adapter") + " " +
                ((Adapter)obj).boardNo + "> " + (
                    ((Adapter)obj).name
                );
        } else if (obj instanceof Device) {
			// Devices and changers end with their coordinates in angle brackets, e.g. "vendor
			// product <0, 3, 0>".
			return CheyUtil.toDefaultEnc(((Device)obj).vendorID) +
                " " +
                CheyUtil.toDefaultEnc(((Device)obj).productID)+
                " <" +
                ((Device)obj).lw.adapterNo_ + ", "+
                ((Device)obj).lw.scsiID_ + ", " +
                ((Device)obj).lw.lun_ +
                ">";
        } else if (obj instanceof Changer) {
            return
                CheyUtil.toDefaultEnc(((Changer)obj).name) + " " +
                CheyUtil.toDefaultEnc(((Changer)obj).vendorID) +
                " " + CheyUtil.toDefaultEnc(((Changer)obj).productID) + " <" +
                ((Changer)obj).lw.adapterNo_ + ", " +
                ((Changer)obj).lw.scsiID_ + ", " +
                ((Changer)obj).lw.lun_ + ">";
		} else if (obj instanceof Media) {
			Media med = (Media)obj;
            // A slot of -1 marks media held in a standalone device; any other value is a changer
            // slot number, e.g. slot 5, loaded, gives "Slot 5", the loaded text, ":" and the media
            // name.
            if (med.slot != -1) {
                // changer media
                StringBuffer sb = new StringBuffer("Slot ");
                sb.append(med.slot);
                sb.append(med.isLoaded() ? TopFrame.stringManager.getString("msgLoaded") + ":" : ":");
                sb.append(CheyUtil.toDefaultEnc(med.name));
                return sb.toString();
            } else {
                // device media
                return med.isOffline() ?
                    TopFrame.stringManager.getString("msgDeviceOffline") : 	// offline device
                    ( CheyUtil.toDefaultEnc(med.name) );						// all other media state
            }
		}
		return "";
    }

	/**
     * Query whether this node can be expanded
     */
    public boolean expandable() {
		int t = nodeType();
		// Media nodes of all three kinds are leaves; slots count as CHANGER_MEDIA here because
		// they share its value.
		return !(t == MEDIA || t == CHANGER_MEDIA ||
                t == CHANGER_DEVICE_MEDIA);
    }


	// wrapper call
    public final int nodeLevel() {
        return nodeLevel(0);
    }

    /**
     * Query the level of this node
     *
     * @param ref 0: absolute level, 1: relative level
     */
    public int nodeLevel(int ref) {
        switch ( nodeType() ) {
        case ADAPTER:
            // With ref 0 the level counts from the adapter at 1; otherwise adapters and top-level
            // devices or changers are both 1 and deeper nodes are one less, e.g. CHANGER_MEDIA
            // gives 4 or 3.
            return ref == 0 ? 1 : 1;
        case DEVICE:
        case CHANGER:
            return ref == 0 ? 2 : 1;
        case MEDIA:
        case CHANGER_DEVICE:
        case SLOT_FOLDER:
            return ref == 0 ? 3 : 2;
        case CHANGER_MEDIA:
            return ref == 0 ? 4 : 3;
        case CHANGER_DEVICE_MEDIA:
        	return ref == 0 ? 4 : 3;
        default:
            return 1;
        }
    }


	/**
     * Query the type of this node
     */
    public final int nodeType() {
        return nodeType_;
    }
	/**
	 * Initialize a nodeType of a PNode.
	 */
	private int getNodeType() {
		// The type follows from which ids are non-empty, checked from media inward: media with a
		// changer but no device gives CHANGER_MEDIA, a device with no changer gives DEVICE, and
		// only an adapter id gives ADAPTER.
		if (idMedia.length() != 0) {
			return (idChanger.length() == 0) ? MEDIA :
				((idDevice.length() == 0) ? CHANGER_MEDIA :
					CHANGER_DEVICE_MEDIA);
		} else if (idDevice.length() != 0) {
			return (idChanger.length() == 0) ? DEVICE:
				CHANGER_DEVICE;
        } else if (idChanger.length() != 0) {
			return CHANGER;
        } else {
			return ADAPTER;
		}
    }

	// ---------------------------------------------------------------------------
	//
	//									Images
	/**
	 * Query the image of a node by its type.
	 *
	 * @param level
	 */
	public Image nodeImage(int level) {
		Object vnode = null;
		Image img;

		switch ( nodeType() ) {
        case ADAPTER:
            Adapter adapt;
            // The adapter object is looked up in the catalog so the query can choose between the
            // NAS icon and the plain adapter icon.
            adapt = (Adapter) ((DmPanel)context).physicalViewCatalog.get(this);
            if (((DmPanel)context).dmPhysicalView.dmPhysicalQuery.isNASAdapter(adapt)) {
                img = MediaServer.server.quickImage("nasdev.gif|0");
            } else {
                img = MediaServer.server.quickImage("dmadapt.gif|0");

            }
            break;

		case DEVICE:
            vnode = ((DmPanel)context).dmPhysicalView.catalog.get(this);
            // A device whose product id ends in "FSDevice" gets a distinct icon; anything else,
            // including a missing catalog entry, gets the tape device icon.
            if ((vnode instanceof Device) && (((Device) vnode).productID.endsWith("FSDevice"))) {
                img = MediaServer.server.quickImage("dmrmdev.gif");
            }
            else {
                img = MediaServer.server.quickImage("dmtpdev.gif|0");
            }
            break;
		case MEDIA:
        case CHANGER_DEVICE_MEDIA:
            vnode = ((DmPanel)context).dmPhysicalView.catalog.get(this);
            if (vnode instanceof Media && ((Media)vnode).isMultiplexed()) {

                if (((Media) vnode).isExpired()) {
                    img = MediaServer.server.quickImage("dmmedia_mup_expired.gif|0");
                } else {
                    img = MediaServer.server.quickImage("dmmedia_mup.gif|0");
                }
            } else {
                if ((vnode instanceof Media) && ((Media)vnode).isExpired()) {
                    img = MediaServer.server.quickImage("dmmedia_expired.gif|0");
                } else {
                    img = MediaServer.server.quickImage("dmmedia.gif|0");
                }
            }
			break;
        case CHANGER:
			img = MediaServer.server.quickImage("dmchg.gif|0");

			break;
        case CHANGER_DEVICE:
			img = MediaServer.server.quickImage("dmtpdev.gif|0");

			break;
        case CHANGER_MEDIA:
			// For slots, empty is checked before expired, and multiplexed media get their own set
			// of icons; a catalog entry that is not Media falls back to the empty slot icon.
			vnode = ((DmPanel)context).dmPhysicalView.catalog.get(this);
            if ((vnode instanceof Media) && ((Media)vnode).isMultiplexed())
			{
                if (((Media)vnode).isEmpty()) {
                    img = MediaServer.server.quickImage("dmslot_mup.gif|0");
                } else {
                    if (((Media)vnode).isExpired()) {
                        img = MediaServer.server.quickImage("dmcs_f1_mup_expired.gif|0");
                    } else {
                        img = MediaServer.server.quickImage("dmcs_f1_mup1.gif|0");
                    }
                }
            } else if ((vnode instanceof Media) && !((Media)vnode).isMultiplexed()) {
                if ((((Media)vnode).isEmpty())) {
                    img = MediaServer.server.quickImage("dmslot.gif|0");
                } else {
                    if (((Media)vnode).isExpired()) {
                        img = MediaServer.server.quickImage("dmcs_f1_expired.gif|0");
                    } else {
                        img = MediaServer.server.quickImage("dmcs_f1.gif|0");
                    }
                }
            } else {
                img = MediaServer.server.quickImage("dmslot.gif|0");
            }
			break;

        case PNode.SLOT_FOLDER:
            // Slot folders have no icon of their own.
            img = null;
            break;
		default:
            img = MediaServer.server.quickImage("dm_nodrv.gif");
        }
		return img;
    }

    public int hashCode() {
		// The hash is computed once and cached with -1 meaning "not yet computed", so it stays
		// valid only while the four ids are not changed after first use.
		if (hash != -1) return hash;
		// The ids are joined with "|" in adapter, device, changer, media order, matching the
		// fields compared by equals.
		StringBuffer sb = new StringBuffer(idAdapter == null ? "" : idAdapter);
		sb.append("|");
		if (idDevice != null)
			sb.append(idDevice);
		sb.append("|");
		if (idChanger != null)
			sb.append(idChanger);
		sb.append("|");
		if (idMedia != null)
			sb.append(idMedia);
		hash = sb.toString().hashCode();
		return hash;
	}

	public boolean equals(Object t) {
		// Non-PNode arguments are simply unequal; PNode arguments compare all four ids.
		return (t != null && t instanceof PNode) ? equals((PNode)t) : false;
	}
	public boolean equals(PNode t) {
		return
			t.idAdapter.equals(idAdapter) &&
			t.idDevice.equals(idDevice) &&
			t.idChanger.equals(idChanger) &&
			t.idMedia.equals(idMedia);
	}

	/**
	 * Orders by adapter, then device, then changer, then media id, each by plain string
	 * comparison.
	 */
	public int compareTo(PNode t) {
		int aCompare = idAdapter.compareTo(t.idAdapter);
		if (aCompare != 0) return aCompare;
		int dCompare = idDevice.compareTo(t.idDevice);
		if (dCompare != 0) return dCompare;
		int cCompare = idChanger.compareTo(t.idChanger);
		if (cCompare != 0) return cCompare;
		return idMedia.compareTo(t.idMedia);
	}

	// For debugging
	public String toString() {
		return "PNode: ("+ idAdapter + "," + idChanger + "," + idDevice + "," + idMedia + ")";
	}


	/**
	 * Node kind mapping for menu control
	 */
	public int getMsgType() {
		// Menu codes merge some types: changer devices use the device code 2, changer device media
		// use the media code 3, slot folders use the changer code 4, and unknown types get 100.
		switch ( nodeType() ) {
		case ADAPTER:
			return 1;
		case DEVICE:
			return 2;
		case MEDIA:
			return 3;
        case CHANGER_DEVICE:
            return 2;
        case CHANGER_MEDIA:
            return 6;
        case CHANGER_DEVICE_MEDIA:
            return 3;
        case CHANGER:
			return 4;
        case SLOT_FOLDER:
            return 4;
		default:
            return 100;
        }
	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName()+" destory(): Called");
		// clear the references
		context = null;
		vDevice = null;
	}
}
