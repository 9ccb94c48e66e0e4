/*
 * Asks the user to confirm recovery with a message and OK, Cancel and Help buttons; OK calls
 * recover_sharedApplet on the ArcToolBar context, and every button then closes the dialog through
 * the base class.
 */
package cai.arcserve.admin;

import PridaRix.vcomp.widget.WMLabel;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

public class AdmDlgRecover extends AdmDlgNButton {
    String title;
    Object context;
    Frame parent;

    private static final int NBUTTON = 3;

    public AdmDlgRecover(Object context, Frame parent, String title, boolean modal) {
        super(parent, title, modal, NBUTTON, null, null);

        this.parent = parent;
        this.title = title;
        setFont(new Font("Dialog", Font.PLAIN, 12));

        init(context);
    }

    final void init(Object context) {
        this.context = context;

        add("Center", new WMLabel(StringMan.getString("Msg_recover")));

        addButtonTabSeq();
        setTabSeq();

        setButtonFocus(BUTTON_OK);
    }
    public void actionPerformed(ActionEvent evt) {
        if (getButtonNo(evt) == BUTTON_OK)
            ((ArcToolBar) context).recover_sharedApplet();
        super.actionPerformed(evt);
    }
    /**
     * Fixed margins of 40 at the top, 30 at the sides and 20 at the bottom around the content.
     */
    public Insets getInsets( ) {
        return new Insets(40, 30, 20, 30);
    }
}
