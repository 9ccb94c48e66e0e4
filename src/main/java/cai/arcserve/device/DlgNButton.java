/*
 * Builds a dialog with a row of numbered push buttons along the bottom, a hidden status line
 * beneath it and a content panel that subclasses fill through the overridden add. Construction
 * registers the dialog with its context, which is cast to DmPanel. Every path that closes it,
 * whether a non-Help button or the window's close box, first runs dialogExit on the child dialogs
 * it has registered and then unregisters it from the context. Buttons are addressed by 1-based
 * numbers that match their action commands. Subclasses add their components, list them with
 * addTabSeq and then call setTabSeq.
 */
package cai.arcserve.device;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class DlgNButton extends Dialog implements ActionListener {

    /**
     * Buttons in display order; button number n is element n-1.
     */
    Button[]  arrayButton;
    int       numButton;
    /**
     * Expected to be a DmPanel; every cast below relies on that.
     */
    Object    context;
    /**
     * Help topic key and state passed to HelpDir.showDocument when Help is pressed; the
     * constructor sets the key to the runtime class name and the state to "0".
     */
    String        dialogID = "unavailable";
    String        dialogState = "unavailable";
    /**
     * Flag that subclasses set and callers read through setGood and isGood; nothing in this class
     * changes it.
     */
    boolean       good = true;
    ThreeDLabel   tlStatus;
    FormPanel     basePanel;
    /**
     * Components in the order given to addTabSeq, handed to the base panel by setTabSeq.
     */
    Vector        tabSeq;
    /**
     * Child dialogs opened from this one, newest first, closed together by dialogExit.
     */
    Vector        dialogVector;

    public DlgNButton(Object context, Frame frame, String title, boolean modal, int numButton, String[] labels) {
        super(frame, title, modal);
        // Runs before init so the subclass's class name becomes the help key; a subclass can call
        // setHelpKey again to pick another topic.
        setHelpKey(getClass().getName(), "0");
        init(context, numButton, labels);
    }

    /**
     * The status line is built hidden, so text from setStatus shows only after this is called.
     */
    public void enableStatus() {
        tlStatus.setVisible(true);
        validate();
    }

    private void init(Object context, int numButton, String[] labels) {
        try {
            // Registering with the context is what lets setVisible center the dialog; any failure
            // here or later in the method is printed and leaves the dialog partly built.
            this.context = context;
            ((DmPanel)context).registerDialog(this);

            setBackground(Color.lightGray);
            // Despite the names, vgap holds the left padding and serves as the horizontal gap and
            // side insets, while hgap holds the top padding and serves as the vertical gap and top
            // and bottom insets.
            int vgap = GlobalSetting.getLeftPadding();
            int hgap = GlobalSetting.getTopPadding();
            setLayout(new BorderLayout(vgap, hgap));
            basePanel = new FormPanel();
            basePanel.setInsets(new Insets(hgap, vgap, hgap, vgap));
            tabSeq = new Vector();
            dialogVector = new Vector();

            Panel baseP = new Panel();
            baseP.setLayout(new PillarLayout(new Insets(hgap, vgap, 0, vgap)));
            basePanel.setLayout(new BorderLayout(5,5));

            //Create the buttons and add them to the dialog
            if(labels == null) {
                // With no labels the defaults are localized OK, Cancel and Help, and numButton is
                // capped at 3 so the loop never reads past them; numButton 5 gives three buttons.
                // Caller labels must hold at least numButton entries.
                labels = new String[3];
                labels[0] = TopFrame.stringManager.getString("OK");
                labels[1] = TopFrame.stringManager.getString("Cancel");
                labels[2] = TopFrame.stringManager.getString("Help");

                if(numButton > 3)
                    numButton = 3;
            }

            this.numButton = numButton;
            arrayButton = new Button[numButton];

            for(int i = 0; i < numButton; i++) {
                arrayButton[i] = new Button(labels[i]);
                // The action command is the 1-based button number, the same numbering getButtonNo
                // returns.
                arrayButton[i].setActionCommand(String.valueOf(i+1));
                arrayButton[i].addActionListener(this);
            }

            baseP.add(CheyUtil.createButtonPanel(arrayButton));
            basePanel.add("South", baseP);
            // super.add is needed here because this class's add sends components into basePanel,
            // which would place the panel inside itself.
            super.add("Center",basePanel);

            //Configure the status bar
            super.add("South", tlStatus = new ThreeDLabel(30));
            // The status label sits directly in the dialog's South, below the content panel, and
            // stays hidden until enableStatus.
            tlStatus.setForeground(Color.blue);
            tlStatus.setVisible(false);

            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window closes the child dialogs first, then unregisters this
                    // dialog from the context.
                    dialogExit();
                    ((DmPanel)DlgNButton.this.context).unregisterDialog(DlgNButton.this);
                }
                public void windowClosed(WindowEvent e) {
                    // Once the window is closed the adapter removes itself so it receives no
                    // further window events.
                    removeWindowListener(this);
                }
            });
            pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setHelpKey(String key, String state) {
        dialogID = key;
        dialogState = state;
    }

    public void setVisible(boolean show) {
        if(show) {
            // Only a dialog still registered with the context is centered before showing.
            if(((DmPanel)context).isRegistered(this))
              CheyUtil.centerDialog(this);
        }

        super.setVisible(show);
    }

    // Components added by subclasses go into the base panel, not the dialog itself
    public Component add(String constraints, Component comp) {
         // A subclass's add("Center", p) therefore lands in the center of basePanel, above the
         // button row that init put in its South.
         return basePanel.add(constraints,comp);
    }

    public void addTabSeq(Component component) {
        tabSeq.addElement(component);
    }

    public void addButtonTabSeq() {
        for(int i = 0; i < numButton; i++)
            addTabSeq(arrayButton[i]);
    }

    public void setTabSeq() {
        basePanel.setTabSequence(tabSeq);
    }

    public Button getButton(int index) {
        // index is 1-based: 0 or a negative value gives null, and it must not exceed the button
        // count.
        if((index > 0) && (arrayButton[index-1] != null))
          return arrayButton[index-1];

        return null;
    }

    public void enableButton(int index) {
        if((index > 0) && (arrayButton[index-1] != null))
          arrayButton[index-1].setEnabled(true);
    }

    public void disableButton(int index) {
        if((index > 0) && (arrayButton[index-1] != null))
          arrayButton[index-1].setEnabled(false);
    }

    public void setButtonFocus(int index) {
        if((index > 0) && (arrayButton[index-1] != null))
          arrayButton[index-1].requestFocus();
    }

    /**
     * Returns the 1-based number of the matching button, or -1 for any other component, such as a
     * subclass's own button.
     */
    public int getButtonNo(Object source) {
        for(int i = 0; i < numButton; i++)
          if(source == arrayButton[i])
            return (i+1);

        return -1;
    }

    public final void setGood(boolean good) {
        this.good = good;
    }

    public final boolean isGood() {
        return good;
    }

    public void setStatus(String message) {
        tlStatus.setText(message);
    }

    public void registerDialog(Dialog dialog) {
        try {
            // Inserted at the front, so dialogExit visits the newest child first; errors are
            // ignored.
            dialogVector.insertElementAt(dialog, 0);
        }
        catch (Exception ex) {}
    }

    public void unregisterDialog(Dialog dialog) {
        try {
            dialogVector.removeElement(dialog);
            validate();
        }
        catch (Exception ex) {}
    }

    public void dialogExit() {
        try {
            for (Enumeration e = dialogVector.elements(); e.hasMoreElements();) {
                Dialog dialog = (Dialog)e.nextElement();

                // Only visible children are closed: a DlgNButton child closes its own children and
                // is unregistered from the context, while any other dialog is hidden and disposed;
                // hidden children are simply dropped when the list is cleared.
                if (dialog.isVisible()) {
                    if (dialog instanceof DlgNButton) {
                        ((DlgNButton)dialog).dialogExit();
                        ((DmPanel)context).unregisterDialog(dialog);
                    }
                    else {
                        dialog.setVisible(false);
                        dialog.dispose();
                    }
                }
            }

            dialogVector.removeAllElements();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();

        for(int i = 0; i < numButton; i++)
          if(source == arrayButton[i]) {
            // Help button
            if(arrayButton[i].getLabel().trim().equals(TopFrame.stringManager.getString("Help").trim())) {
                HelpDir helpDir = ((DmPanel)context).getHelpDir();

                if(helpDir != null)
                  helpDir.showDocument(dialogID, dialogState);

                return;
            }

            // Every other button closes the child dialogs and unregisters this dialog from the
            // context; subclasses do their own work before calling this.
            dialogExit();
            ((DmPanel)context).unregisterDialog(this);
            break;
          }
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");

        // After this runs arrayButton is null, so the button methods cannot be used and destroy
        // must not run twice.
        for(int i = 0; i < arrayButton.length; i++) {
            arrayButton[i].removeActionListener(this);
            arrayButton[i] = null;
        }

        arrayButton = null;
        context = null;
        tlStatus = null;

        if(basePanel!=null){
          basePanel.removeAll();
          basePanel = null;
        }

        if(tabSeq != null) {
            tabSeq.clear();
            tabSeq = null;
        }

        if(dialogVector  != null) {
            dialogVector.clear();
            dialogVector = null;
        }

        removeAll();
        dispose();
    }
}
