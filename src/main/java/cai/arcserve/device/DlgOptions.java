/*
 * Shows a dialog with the default OK, Cancel and Help buttons that lets the user choose whether
 * library slots include empty ones. The checkbox starts from the context's showEmptySlots. OK
 * writes the value back and refreshes both views, and the extra save button stores it as a
 * per-user preference. Every event then goes on to DlgNButton.actionPerformed, which closes the
 * dialog for OK and Cancel, shows help for Help and matches no button for save.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.event.ActionEvent;

////////////////////////////////////////
/**
  *  This is used to ask user on Options
  */
public class DlgOptions extends DlgNButton {
    //Variables

    Object context;
    Device selection = null;
    Media m;
    Checkbox theShowEmptySlotsCB;
    Button saveButton;
    ActionEvent theActionEvent;

    public static final int NBUTTON = 3;

    IAuthPrefList prefList;
    DmPanel dmPanel;

    //
    //Constructors
    //
    public DlgOptions(Object context, Frame frame, String title, boolean modal) {

        super(context, frame, title, modal, NBUTTON, null );
        // The frame must be a TopFrame; its childPanel supplies the preference list that the save
        // button writes to.
        dmPanel = ((TopFrame)frame).childPanel;

        prefList = dmPanel.getPrefList();


        init(context, title);
    } // eo Constructor

    //
    public void init(Object context, String title) {

        this.context = context;

        // Put Controls on the dialog:

        //
        LabelPanel p = new LabelPanel(TopFrame.stringManager.getString("Library_Slot_Criteria" ));
        theShowEmptySlotsCB = new Checkbox(TopFrame.stringManager.getString("Show_Empty_Slots" ));
        saveButton = new Button(TopFrame.stringManager.getString("Save.as.default" ));

        saveButton.addActionListener( this );

        p.add(theShowEmptySlotsCB);
        p.add(saveButton);

        theShowEmptySlotsCB.setState(((DmPanel)context).showEmptySlots);

        // Lands in the center of the base panel through DlgNButton.add.
        add("Center", p);

        // set tab sequence:
        addTabSeq(theShowEmptySlotsCB);
        // Tab order is the checkbox, the save button, then OK, Cancel and Help.
        addTabSeq(saveButton);
        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(getPreferredSize());

    } // eo method init()
    //
    //Event handling

    public void actionPerformed(ActionEvent evt) {
        theActionEvent = evt;
        Object source = evt.getSource();

        // Cancel (button 2) does nothing here; the superclass call at the end closes the dialog.
        if (getButtonNo(source) == 2) {
        }
        else if (getButtonNo(source) == 1) {
            ((DmPanel)context).showEmptySlots = theShowEmptySlotsCB.getState();

            // Refresh trees:
            ((DmPanel)context).dmPhysicalView.refresh();
            ((DmPanel)context).refreshLogicalView();


            setVisible(false);

        }
        else if (source == saveButton) {

           try {
                // Stored as the string "true" or "false" under the user's name; only OK changes
                // the current views, and a failure to save is ignored.
                prefList.put(
                        dmPanel.theSharedApplet.getUsername(),
                        "Device Preference", "ShowEmptySlots", (theShowEmptySlotsCB.getState() ? "true" : "false"));
            }
            catch(Exception ex) {
            }


        }

        super.actionPerformed(evt);
    } // end of actionPerformed()

    public void destroy() {
        Debug.out( 1073741824, this.getClass().getName()+" destory(): Called");

        context = null;
        selection = null;
        m = null;
        theShowEmptySlotsCB = null;
        saveButton = null;
        theActionEvent = null;

        // Removes the dialog's own children before the superclass clears its panels and
        // references.
        removeAll();
        super.destroy();
        dispose();
    } // eo destroy()

} // end of class DlgOptions
