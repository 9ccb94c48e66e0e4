/*
 * Hosts the group tree owned by QmGroupView's server for the given context and stretches it over
 * the whole panel. A row selection on the tree reactivates the top frame's menu, refreshes
 * QmJobView's server for the same context and then passes the event to the context, so the context
 * has to be a QmPanel.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;

public class PnlQTree extends Panel {

    Object context;
    public PnlQTree (Object ctx) {
        init(ctx);
    }

    protected void init(Object ctx) {
        this.context = ctx;
        setBackground(Color.lightGray);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(QmGroupView.server(ctx).tree, c);
        add ( QmGroupView.server(ctx).tree);

        QmGroupView.server(ctx).tree.addMlGridListener(new MlGridAdapter() {
            public void rowSelected(MlGridEvent e){
               ((QmPanel)context).topFrame.setActivateMenu();
               QmJobView.server(context).refresh();
               ((QmPanel)context).groupTreeEvent(e);
            }
        });

    }

    /**
     * Enforces a minimum width of 162 pixels: a preferred size of 120x300 becomes 162x300, while
     * 200x300 is returned unchanged.
     */
    public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      if (d.width < 162) d.width = 162;
      return d;
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName()+"destory(): Called");

            // Runs before context is cleared, because the tree can only be reached through
            // QmGroupView.server(context).
            QmGroupView.server(context).tree.removeAllMlGridListeners();
            if (context != null) context = null;
            removeAll();
    }

}
