/*
 * Shows a media pool's save set (pool name, set name, owner, create date, minimum copies and
 * retention) as a titled caption/value grid in a scrollable panel. init, run from the constructor,
 * builds the six rows and keeps the controller. updateProperty fills the labels and may be called
 * repeatedly. destroy clears the labels and controller, after which updateProperty fails. The
 * value vector it reads has the same six-element order that MPoolSetData.get builds.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class MPoolSaveSetPanel extends ScrollablePanel
{
/**
 * Provides enc for converting the pool and owner names in updateProperty; null after destroy.
 */
Controller controller;

    private ThreeDLabel mediaPoolNameTF;
    private ThreeDLabel setNameTF;
    private ThreeDLabel ownerNameTF ;       
    private ThreeDLabel createDateTF ;
    private ThreeDLabel retentionPeriodTF;
    private ThreeDLabel minSaveSetCopiesTF;


    public MPoolSaveSetPanel(Controller ctrl)
    {
        // set association
        init(ctrl);
    }
    public Insets getInsets()
    {
        return new Insets(GlobalSetting.getTopPadding()-10, GlobalSetting.getLeftPadding()-5,5,5);
    }

    /**
    /*  Create instances of all controls and lay them out
    /**/
    public void init(Controller ctrl)
    {
        Debug.out(33554432, "MPoolSaveSet init() -- called");

        setFont(GlobalSetting.theDialogFont);

        controller = ctrl;

        MyGridBagLayout g = new MyGridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();

        // Grid rows 0 to 5 each pair a caption in column 0 with a value label in column 1.
        Panel pp = (Panel)(new LabelPanel(MPStringSet.getString("MediaPoolSaveSetInformation")));

        pp.setLayout(g);

        Label lab = new Label(MPStringSet.getString("MediaPoolName"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,0, 1, 1);
        pp.add(lab);

        mediaPoolNameTF = new ThreeDLabel(34);
        setGBC(mediaPoolNameTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,0, 1, 1);
        pp.add(mediaPoolNameTF);
	
        lab = new Label(MPStringSet.getString("SetName"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,1, 1, 1);
        pp.add(lab);

        setNameTF = new ThreeDLabel(34);
        setGBC(setNameTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,1, 1, 1);
        pp.add(setNameTF);

	lab = new Label(MPStringSet.getString("OwnerName"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,2, 1, 1);
        pp.add(lab);

        ownerNameTF = new ThreeDLabel(34);
        setGBC(ownerNameTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,2, 1, 1);
        pp.add(ownerNameTF);

        lab = new Label(MPStringSet.getString("CreateDate"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,3, 1, 1);
        pp.add(lab);

        createDateTF = new ThreeDLabel(34);
        setGBC(createDateTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,3, 1, 1);
        pp.add(createDateTF);

        // Minimum copies is row 4 and retention is row 5, the reverse of their vector indexes 5
        // and 4 in updateProperty.
        lab = new Label(MPStringSet.getString("MinimumSaveSetCopies"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,4, 1, 1);
        pp.add(lab);

        minSaveSetCopiesTF = new ThreeDLabel(34);
        setGBC(minSaveSetCopiesTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,4, 1, 1);
        pp.add(minSaveSetCopiesTF);

	lab = new Label(MPStringSet.getString("RetentionPeriod"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,5, 1, 1);
        pp.add(lab);

        retentionPeriodTF = new ThreeDLabel(34);
        setGBC(retentionPeriodTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,5, 1, 1);
        pp.add(retentionPeriodTF);

        MyGridBagLayout g1 = new MyGridBagLayout();
        GridBagConstraints gc1 = new GridBagConstraints();

        Panel p = new Panel();
        p.setLayout(g1);

        // The grid is given height 1 here, not 10 as in MPoolPanel. The filler label below starts
        // at row 6 and holds the only non-zero weights, so it absorbs the spare space and the grid
        // stays at its natural size in the top-left.
        setGBC(pp, g1, gc1, GridBagConstraints.NONE, 0.0, 0.0,
                0,0, 1, 1);
        p.add(pp);

        lab = new Label("");
        setGBC(lab, g1, gc1, GridBagConstraints.BOTH, 1.0, 1.0,
                0,6, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        p.add(lab);

        setLayout(new BorderLayout());
        add("Center", p);
        Debug.out(33554432, "MPoolSaveSet init() -- done");
    }

    /**
    /*  Update panel with the values from the list of properties
    /*        @param    values is property list of the save set
    /**/
    public void updateProperty(Vector values)
    {
        // values needs at least six String elements: 0 pool name, 1 set name, 2 owner, 3 create
        // date, 4 retention, 5 min copies, the order MPoolSetData.get returns. A shorter vector
        // throws ArrayIndexOutOfBoundsException partway through, leaving earlier labels already
        // updated.
        Debug.out(33554432, "MPoolSaveSet updateProperty() -- "+values);

        // The pool and owner names are converted with toDefaultEnc using controller.enc; the set
        // name and the remaining values are shown unchanged.
        mediaPoolNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(0)),controller.enc));
	setNameTF.setText((String)(values.elementAt(1)));
        ownerNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(2)),controller.enc));
        createDateTF.setText((String)(values.elementAt(3)));
	retentionPeriodTF.setText((String)(values.elementAt(4)));
        minSaveSetCopiesTF.setText((String)(values.elementAt(5)));

        Debug.out(33554432, "MPoolSaveSet updateProperty() -- done");
    }

    /**
     * Resets every constraint field it uses on each call, so the shared constraints object carries
     * nothing from one component to the next.
     */
    private void setGBC(Component comp, GridBagLayout g,
                                GridBagConstraints gc, int style,
                                double wx, double wy,
                                int gx, int gy, int w, int h)
    {
        gc.anchor = GridBagConstraints.NORTHWEST;

        gc.fill = style;

        gc.gridx = gx;
        gc.gridy = gy;
        gc.gridwidth = w;
        gc.gridheight = h;
        gc.weightx = wx;
        gc.weighty = wy;
        gc.insets = new Insets(0, 2, 0, 2);

        g.setConstraints(comp, gc);
    }

    /**
    /*  Override  panel destroy()
    /**/
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName()+"destory(): Called");

        mediaPoolNameTF = null;
	setNameTF = null;
        ownerNameTF = null;
        createDateTF = null;
	retentionPeriodTF = null;
	minSaveSetCopiesTF = null;

        controller = null;

        // Nulling comes before removeAll; the panel cannot be refilled afterwards because the
        // labels and controller are gone.
        this.removeAll();
    }
}
