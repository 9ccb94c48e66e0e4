/*
 * Shows a media pool's scratch set (pool name, set name, owner and create date) as a titled
 * caption/value grid in a scrollable panel. The constructor's init call builds the four rows and
 * stores the controller. updateProperty fills them from a vector and can repeat. destroy drops the
 * labels and controller, so no update may follow it.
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

public class MPoolScratchSetPanel extends ScrollablePanel 
{
/**
 * Source of the enc used to convert the pool and owner names; null after destroy.
 */
Controller controller;

    private ThreeDLabel mediaPoolNameTF;
    private ThreeDLabel setNameTF;
    private ThreeDLabel ownerNameTF ;	
    private ThreeDLabel createDateTF ;


    public MPoolScratchSetPanel(Controller ctrl)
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
        Debug.out(33554432, "MPoolScratchSet init() -- called");

	controller = ctrl;

	setFont(GlobalSetting.theDialogFont);

	MyGridBagLayout g = new MyGridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();

	// Rows 0 to 3 each pair a caption in column 0 with a value label in column 1.
	Panel pp = (Panel)(new LabelPanel(MPStringSet.getString("MediaPoolScratchSetInformation"))); 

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

	MyGridBagLayout g1 = new MyGridBagLayout();
        GridBagConstraints gc1 = new GridBagConstraints();

        Panel p = new Panel();
        p.setLayout(g1);

        // The grid sits at cell 0,0. The empty filler label at row 4, the first free row, takes
        // all spare width and height with weight 1.0, keeping the grid at its natural size in the
        // top-left.
        setGBC(pp, g1, gc1, GridBagConstraints.NONE, 0.0, 0.0,
                0,0, 1, 1);
        p.add(pp);

        lab = new Label("");
        setGBC(lab, g1, gc1, GridBagConstraints.BOTH, 1.0, 1.0,
                0,4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        p.add(lab);

        setLayout(new BorderLayout());
        add("Center", p);
        Debug.out(33554432, "MPoolScratchSet init() -- done");
    }

    /**
    /*  Update panel with the values from the list of properties
    /*        @param    values is property list of the scratch set
    /**/
    public void updateProperty(Vector values)
    {
        // values needs at least four String elements: 0 pool name, 1 set name, 2 owner, 3 create
        // date. Extra elements are ignored, so a six-element vector laid out as MPoolSetData.get
        // builds it also works, since its first four positions match these.
        Debug.out(33554432, "MPoolScratchSet updateProperty() -- "+values);

	// Only the pool and owner names pass through toDefaultEnc with controller.enc; the set name
	// and date are shown as given.
	mediaPoolNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(0)),controller.enc));
        setNameTF.setText((String)(values.elementAt(1)));
        ownerNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(2)),controller.enc));
	createDateTF.setText((String)(values.elementAt(3)));

        Debug.out(33554432, "MPoolScratchSet updateProperty() -- done");
    }

    /**
     * Each call resets the anchor to NORTHWEST and rewrites fill, cell, span, weights and 2-pixel
     * side insets before registering comp with g.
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
        ownerNameTF          = null;
        createDateTF = null;

	controller = null;

	this.removeAll();
    }
}
