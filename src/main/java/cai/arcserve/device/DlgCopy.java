/*
 * Lets the user choose a source and a destination device from two copies of the current view's
 * device tree, then starts a media copy between them. A row selection in either tree runs
 * deviceTreeSelected. It resolves both ends and checks that they are different devices with the
 * same vendor and product, then asks isSourceDestValidMedia to check the media. The result is kept
 * in OKToProceed and the message in status. When button 1 is pressed, actionPerformed reads both
 * selections again, shows the stored message if the pair was rejected, and otherwise reserves the
 * devices and calls copy_t on the view server.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTree;

/**
 * The Copy Dialog.
 */
public class DlgCopy extends DlgNButton {

    // buttons for device actions
    Button btnAssign;
    Button btnRemove;
    Button btnNew;
    Button btnRename;
    Button btnDelete;

    /**
     * The DmPanel passed in, cast on each use to choose the physical or logical view server.
     */
    Object
        context;

    /**
     * Last device objects resolved for each tree; while either is still null, a selection reports
     * msgCopyBetweenDevices instead of running the other checks.
     */
    Object
        src = null,
        dest = null;

    /**
     * Row keys read from each tree's rowUserObject rather than visible row indices;
     * isSourceDestValidMedia passes them to the server.
     */
    int
        src_row,
        dest_row;

    /**
     * Two separate clones so each side can keep its own selection.
     */
    MlTree
        sourceTree,
        destTree;

    // number of buttons to display...
    public static final int NBUTTON = 3;
	Frame parent;
	String title;
	/**
	 * Last message passed through setStatus, shown again in a box when a copy is refused.
	 */
	String status;
	/**
	 * Result of the most recent check from either tree; actionPerformed refuses to copy while it
	 * is false and a message is stored.
	 */
	boolean OKToProceed = false;

    /**
     * Constructor
     * @param context the context
     * @param parent the parent frame
     * @param title the title
     * @param modal the modal flag
     */
    public DlgCopy(Object context,
        Frame parent,
        String title,
        boolean modal) {
        super(
        context,
        parent,
        title,
        modal,
        NBUTTON,
        null
        );
        // Fields are set before init, which reads context.
        this.context = context;
			this.parent = parent;
			this.title = title;
        init();
    }

    /**
     * Init
     */
    public void init() {

        // clones are used to indicate that we have different tree selection
        if (((DmPanel)context).isPhysicalView()) {
            // Both trees are cloned from the same server, so their row user objects lead to the
            // same devices.
            sourceTree = DmPhysicalView.server(context).cloneTree(true);
            destTree = DmPhysicalView.server(context).cloneTree(true);
        }
        else {
            sourceTree = DmLogicalView.server(context).cloneTree(true);
            destTree = DmLogicalView.server(context).cloneTree(true);
        }

        // listen for row selection in both trees
        sourceTree.addMlGridListener(gridListener);
        destTree.addMlGridListener(gridListener);

        // Set up labels
        Panel mainPanel = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        mainPanel.setLayout(gbl);
        gbc.insets = new Insets(2,2,2,2);
        // The instruction line sits in the dialog's North area; labels and trees share mainPanel's
        // grid.
        add("North", new Label(TopFrame.stringManager.getString("msgCopyMedia"), Label.LEFT));

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        Label sourceLabel   = new Label(TopFrame.stringManager.getString("Source"), Label.LEFT);
        gbl.setConstraints(sourceLabel, gbc);
        mainPanel.add(sourceLabel);
        sourceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        Label destinationLabel   = new Label(TopFrame.stringManager.getString("Destination"), Label.LEFT);
        destinationLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        gbl.setConstraints(destinationLabel, gbc);
        mainPanel.add(destinationLabel);

        // Each tree gets weightx 0.5 and weighty 1, so they split spare width evenly and take all
        // spare height.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.weightx = 0.5;
        gbc.weighty = 1;
        gbl.setConstraints(sourceTree, gbc);
        mainPanel.add(sourceTree);

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.5;
        gbc.weighty = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(destTree, gbc);
        mainPanel.add(destTree);

        add("Center", mainPanel);
        addButtonTabSeq();
        addTabSeq(sourceTree);
        addTabSeq(destTree);
        setTabSeq();
        pack();
        setSize(getPreferredSize());
        sourceTree.requestFocus();

	// set focus to first row in source tree
	Integer firstrow =
		(Integer) sourceTree.getCellValue(0, 0, "cellUserObject");
	if (firstrow != null) {
		sourceTree.selectRow(firstrow, true);
		sourceTree.setFocus(firstrow, 0);
		destTree.selectRow(0, true);
		destTree.setFocus(0, 0);
	}
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        // Pads the packed size by 150 wide and 100 high, so 300x200 becomes 450x300; init sizes
        // the dialog from this value.
        Dimension dim = super.getPreferredSize();
        return new Dimension(dim.width + 150,
            dim.height + 100);
    }

	/**
	 *	Returns TRUE if both src/dest are valid Media.
	 *	If the dest is not valid media, it also puts the error msg to the label.
	 */
	public boolean isSourceDestValidMedia() {
		// Any exception thrown during these checks is swallowed, and the method then returns false.
		try {
			// Checks run in order: device type, then source media present and not blank, then
			// destination present, blank and writable, then the database; the first failure sets
			// its message.
			Media tmpmed;
			Device device = null;
			// Source media and device come from src_row, so callers must set src_row first.
			if (((DmPanel)context).isPhysicalView()) {
				tmpmed = DmPhysicalView.server(context).getDeviceMedia(src_row);
				Object obj = DmPhysicalView.server(context).getMediaDevice(src_row);
				if (obj instanceof Device) {
					device = (Device) obj;
				}
			}
			else {
				tmpmed = DmLogicalView.server(context).getDeviceMedia(src_row);
				Object obj = DmLogicalView.server(context).getMediaDevice(src_row);
				if( obj instanceof Device ){
					device = (Device) obj;
				}
			}

			// Copying is not supported on NAS devices (type 14).
			if (device != null && device.lw.type_.intValue() == 14){
				setStatus(TopFrame.stringManager.getString("msgCopyNotSupportedOnNAS"));
				return false;
			}

			// The source must hold written media, so an empty device or blank media is rejected.
			if( tmpmed.isEmpty() ) {
				setStatus(TopFrame.stringManager.getString("msgSourceDeviceEmpty"));
				return false;
			}
			else if( tmpmed.isBlank() ) {
				setStatus(TopFrame.stringManager.getString("msgSourceMediaBlank"));
				return false;
			}
		
			if (((DmPanel)context).isPhysicalView()) 
				tmpmed = DmPhysicalView.server(context).getDeviceMedia(dest_row);
			else
				tmpmed = DmLogicalView.server(context).getDeviceMedia(dest_row);

			// The destination follows the opposite rule: it must be present, blank and not write
			// protected.
			if( tmpmed.isEmpty() ) {
				setStatus(TopFrame.stringManager.getString("msgDestDeviceEmpty"));
				return false;
			}
			else if( !tmpmed.isBlank() ) {
				setStatus(TopFrame.stringManager.getString("msgDestMediaBlank"));
				return false;
			}
			else if( tmpmed.isWriteProtected() ) {
				setStatus(TopFrame.stringManager.getString("msgDestMediaWriteProtected"));
				return false;
			}

			/* If the dest media is blank but still in database,then fail.
			 */
			ASDB_Media dbMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(tmpmed);
			if( dbMedia == null ){
				//Dest Media is not in database,good to go.
				return true;
			}
			else{
				// destructor is called on both paths before returning, and any exception it throws
				// is ignored.
				if( dbMedia.inSaveSet().intValue() != 0 ){
					setStatus(TopFrame.stringManager.getString("msgDestMediaInSaveSet"));
					try{
						dbMedia.destructor();
					}catch(Exception e){}
					return false;
				}
				try{
					dbMedia.destructor();
				}catch(Exception e){}
				return true;			
			}
		}catch(Exception e){}
		return false;
	}

    /**
     * Called when a device is selected.
     * @param ev the Grid event.
     */
    public void deviceTreeSelected(MlGridEvent ev) {
        Object obj = ev.getSource();
        if (obj == sourceTree) {
            // Turns the visible row into the row user object the server uses to find the device.
            src_row = sourceTree.getSelectedRow();
            src_row = ((Integer)sourceTree.getRowValue(src_row,
                "rowUserObject")).intValue();
            if (((DmPanel)context).isPhysicalView())
                src = DmPhysicalView.server(context).getMediaDevice(src_row);
            else
                src = DmLogicalView.server(context).getMediaDevice(src_row);

            // Checks run in order: both ends are Devices, they are different objects, vendor IDs
            // match, product IDs match, then the media; the first failure sets its message, clears
            // OKToProceed and returns.
            if (src == null || dest == null ||
                !(src instanceof Device) || !(dest instanceof Device)) {
                    setStatus(TopFrame.stringManager.getString("msgCopyBetweenDevices"));
                    OKToProceed = false;
                    return;
            }
            else {
                // Reference comparison, which catches the same device picked in both trees.
                if (src == dest) {
                    setStatus(TopFrame.stringManager.getString("msgCantCopyItself"));
                    OKToProceed = false;
                    return;
                }
                else if (!((Device)src).vendorID.equals(((Device)dest).vendorID)) {
                    // Vendor IDs pass through CheyUtil.toDefaultEnc for display; this branch shows
                    // product IDs as stored.
                    setStatus(TopFrame.stringManager.getString("msgDiffDevice") +
                        CheyUtil.toDefaultEnc(((Device)src).vendorID) + TopFrame.stringManager.getString("msgArrow") +
                        CheyUtil.toDefaultEnc(((Device)dest).vendorID));
                    OKToProceed = false;
                    return;
                }
                else if (!((Device)src).productID.equals(((Device)dest).productID)) {
                    setStatus(TopFrame.stringManager.getString("msgDiffModel") +
                        ((Device)src).productID + TopFrame.stringManager.getString("msgArrow") +
                        ((Device)dest).productID);
                    OKToProceed = false;
                    return;
                }
				/* Check if the selected media is OK or not.
				 */

				else if( isSourceDestValidMedia() ){
					setStatus(TopFrame.stringManager.getString("msgHitOK"));
					OKToProceed = true;
				}
				else
					OKToProceed = false;
            }
        }
        else if (obj == destTree) {
            // The destination branch runs the same checks with its own message keys and a literal
            // " -> " separator.
            dest_row = destTree.getSelectedRow();
            dest_row =((Integer)destTree.getRowValue(dest_row,
                "rowUserObject")).intValue();

            if (((DmPanel)context).isPhysicalView())
                dest = DmPhysicalView.server(context).getMediaDevice(dest_row);
            else
                dest = DmLogicalView.server(context).getMediaDevice(dest_row);

            if (src == null || dest == null ||
                !(src instanceof Device) || !(dest instanceof Device))  {
                    setStatus(TopFrame.stringManager.getString("msgCopyBetweenDevices"));
                    OKToProceed = false;
                    return;
            }
            else {
                if (src == dest) {
                    setStatus(TopFrame.stringManager.getString("msgCantCopyItself"));
                    OKToProceed = false;
                    return;
                }
                else if (!((Device)src).vendorID.equals(((Device)dest).vendorID)) {
                    setStatus(TopFrame.stringManager.getString("msgCantCopyDiffDeviceVendor")+
                        CheyUtil.toDefaultEnc(((Device)src).vendorID) +
                        " -> " + CheyUtil.toDefaultEnc(((Device)dest).vendorID));
                    OKToProceed = false;
                    return;
                }
                else if (!((Device)src).productID.equals(((Device)dest).productID)) {
                    setStatus(TopFrame.stringManager.getString("msgCantCopyDiffDeviceModel")+
                        CheyUtil.toDefaultEnc(((Device)src).productID) + " -> " +
                        CheyUtil.toDefaultEnc(((Device)dest).productID));
                    OKToProceed = false;
                    return;
                }
				/* Check if the selected media is OK or not.
				 */

                else if( isSourceDestValidMedia() ){
					setStatus(TopFrame.stringManager.getString("msgHitOKToProceed"));
					OKToProceed = true;
				}
				else
					OKToProceed = false;
			}
        }
    }

	/**
	 * Keeps a copy of the message so actionPerformed can show it again, then forwards it to the
	 * superclass status line.
	 */
	public void setStatus( String status ){
		this.status = status;
		super.setStatus(status);
	}

    /**
     * Updates the status when a row is selected in either tree.
     */
    MlGridAdapter gridListener = new MlGridAdapter() {
        public void rowSelected(MlGridEvent ev) {
            deviceTreeSelected(ev);
        }
    };

    /**
     * Respond to the dialog buttons; button 1 starts the copy.
     * @param e the event.
     */
    public void actionPerformed(ActionEvent e)  {

        // Only button 1 starts a copy; any other button goes straight to the superclass handler.
        if (getButtonNo(e.getSource()) == 1) {
            int row = sourceTree.getSelectedRow();
            // -1 means nothing is selected; a box asks for a selection and the handler returns.
            if (row == -1) {
                UniqueMsgBox msg = new UniqueMsgBox(
                           TopFrame.stringManager.getString("Device_Manager"),
                           0,
                           TopFrame.stringManager.getString("msgSelectSource"));
                registerDialog(msg);
                msg.display();
                return;
            }
            else
                row = ((Integer)sourceTree.getRowValue(row, "rowUserObject")).intValue();

            int dest_row = destTree.getSelectedRow();
            if (dest_row == -1) {
                UniqueMsgBox msg = new UniqueMsgBox(
                           TopFrame.stringManager.getString("Device_Manager"),
                           0,
                           TopFrame.stringManager.getString("msgSelectDestination"));
                registerDialog(msg);
                msg.display();
                return;
            }
            else
                dest_row = ((Integer)destTree.getRowValue(dest_row, "rowUserObject")).intValue();

			/* If the status is not ok to proceed,display it.
			 */
			if( !OKToProceed && status != null ){
				UniqueMsgBox msg = new UniqueMsgBox(
                           TopFrame.stringManager.getString("Device_Manager"),
                           0,
                           status);
				registerDialog(msg);
				msg.display();
                return;
			}

           // src and dest are resolved again from the current rows instead of reusing the fields
           // from the last selection event.
           if (((DmPanel)context).isPhysicalView()) {
                src = DmPhysicalView.server(context).getMediaDevice(row);
                dest = DmPhysicalView.server(context).getMediaDevice(dest_row);

                if (!(src instanceof Device) ||
                    !(dest instanceof Device)) {
                    UniqueMsgBox msg = new UniqueMsgBox(
                                TopFrame.stringManager.getString("Device_Manager"),
                                0,
                                TopFrame.stringManager.getString("msgCopyBetweenDevices"));
                    registerDialog(msg);
                    msg.display();
                    return;
                }
                // The source is passed to reserve with false and the destination with true before
                // copy_t; the logical branch uses the same order.
                DmPhysicalView.server(context).reserve((Device)src, false, false);
                DmPhysicalView.server(context).reserve((Device)dest, true, false);
                DmPhysicalView.server(context).copy_t((Device)src, (Device)dest);
           }

           else {
				src = DmLogicalView.server(context).getMediaDevice(row);
                dest = DmLogicalView.server(context).getMediaDevice(dest_row);

                if (!(src instanceof Device) ||
                    !(dest instanceof Device)) {
                    UniqueMsgBox msg = new UniqueMsgBox(
                                TopFrame.stringManager.getString("Device_Manager"),
                                0,
                                TopFrame.stringManager.getString("msgCopyCanOnlyBetweenDevice"));
                    registerDialog(msg);
                    msg.display();
                    return;
                }

				DmLogicalView.server(context).reserve((Device)src, false, false);
				DmLogicalView.server(context).reserve((Device)dest, true, false);
				DmLogicalView.server(context).copy_t((Device)src, (Device)dest);
           }
        }
        // Reached after a copy starts or for any other button; the early returns above skip it.
        super.actionPerformed(e);
    }

    /**
     * Destroy
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        // destroy objs
        btnAssign = null;
        btnRemove = null;
        btnNew = null;
        btnRename = null;
        btnDelete = null;
        context = null;
        src = dest = null;

        // The listener is detached before the reference is dropped, so the shared adapter no
        // longer calls into this dialog.
        if (sourceTree != null) {
            sourceTree.removeMlGridListener(gridListener);
            sourceTree = null;
        }
        if (destTree != null) {
            destTree.removeMlGridListener(gridListener);
            destTree = null;
        }

        parent = null;		

        // Components are removed before superclass cleanup and disposal.
        removeAll();
        super.destroy();
        dispose();
    }
}
