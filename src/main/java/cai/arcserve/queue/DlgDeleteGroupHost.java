/*
 * Asks the user to confirm deleting the group-view selection, which is either a whole group or one
 * host within a group. The label text and the OK action branch on the same test: an empty hostID
 * in the selected group key targets the group itself, otherwise the host member. The selected key
 * is fetched again on each use rather than stored, so the deletion acts on whatever is selected
 * when OK is pressed.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteGroupHost
    extends DlgNButton
{
    public DlgDeleteGroupHost(Object context, Frame parentFrame, String title,
                              boolean modal)
    {
        super(context, parentFrame, title, modal, NBUTTON, buildButtonLabels());
        init(context);
    }

    public static String[]
    buildButtonLabels()
    {
        String buttonLabel[] = new String[3];

        buttonLabel[0] = QmTopFrame.stringManager.getString("OK");
        buttonLabel[1] = QmTopFrame.stringManager.getString("Cancel");
        buttonLabel[2] = QmTopFrame.stringManager.getString("Help");
        return buttonLabel;
    }

    public void
    init(Object context)
    {
        this.context = context;

        Panel pnl    = new Panel();
        GridBagLayout gbl    = new GridBagLayout();
        GridBagConstraints gbc    = new GridBagConstraints();

        pnl.setLayout(gbl);

        Label lbl = null;
        // An empty hostID picks the group wording, so group "Daily" with no host gives
        // msgDeleteGroup + "Daily" + msgQuestion; a non-empty host ID is placed into the
        // msgDeleteServer wording instead.
        if (QmGroupView.server(context).getSelectedGroupKey().hostID.length() == 0)
    	{
            lbl = new Label(QmTopFrame.stringManager.getString("msgDeleteGroup") +
                            QmGroupView.server(context).getSelectedGroupKey().groupID +
                            QmTopFrame.stringManager.getString("msgQuestion"));
        }
        else
    	{
            lbl = new Label(QmTopFrame.stringManager.getString("msgDeleteServer") +
                            QmGroupView.server(context).getSelectedGroupKey().hostID +
                            QmTopFrame.stringManager.getString("msgQuestion"));
        }  	

        // The label gets a single grid cell anchored to the top with a 5-pixel top margin, and
        // REMAINDER ends the row so the label takes the whole line.
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(5, 2, 2, 2);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lbl, gbc);
        pnl.add(lbl);
        add("Center", pnl);

        addButtonTabSeq();
        setTabSeq();

        pack();

        setSize(this.getPreferredSize());

        setButtonFocus(1);
    }

    public void
    actionPerformed(ActionEvent e)
    {
        // The superclass handles the press first; the deletion runs afterwards, and only for
        // action command "1".
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            // Same emptiness test as in init: an empty hostID deletes the whole group by its
            // groupID, otherwise only that host is removed from its group, with a status message
            // shown around each call.
            if (QmGroupView.server(context).getSelectedGroupKey().hostID.length() == 0)
    	    {
                ((QmPanel)context).setTempStatus(
                                                QmTopFrame.stringManager.getString("msgDeleteHostGroup"));
    	    	QmGroupView.server(context).deleteGroup(QmGroupView.server(context).
                                      getSelectedGroupKey().groupID,
                                      true);
                ((QmPanel)context).clearTempStatus();
            }
            else
    	    {
                ((QmPanel)context).setTempStatus(
                                                QmTopFrame.stringManager.getString("msgDeleteHostMember"));
                QmGroupView.server(context).deleteHost(QmGroupView.server(context).
                                     getSelectedGroupKey().groupID,
                                     QmGroupView.server(context).
                                     getSelectedGroupKey().hostID, true);
                ((QmPanel)context).clearTempStatus();
            }
        }
    }

    public void
    destroy()
    {
        Debug.out(1073741824, this.getClass().getName() +
                  "destory(): Called");
        if (context != null) {
            context = null;
        }

        this.removeAll();
        super.destroy();
        this.dispose();
    }

    Object context;
    public static int NBUTTON = 2;
}
