/*
 * Shows one media pool's properties as a titled grid of captions and value labels inside a
 * scrollable panel. The constructor runs init, which builds the grid once and stores the
 * controller. updateProperty then fills the value labels from a property vector and can be called
 * again to refresh them. destroy drops the value labels and the controller, so updateProperty must
 * not run after it. The private setGBC helper fills one shared GridBagConstraints per layout for
 * each component it places.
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

public class MPoolPanel extends ScrollablePanel 
{

/**
 * Supplies the enc value that updateProperty passes to CheyUtil.toDefaultEnc for the pool and
 * owner names; set in init and cleared by destroy.
 */
Controller controller;

    /**
     * Value labels, one per grid row, created in init and filled by updateProperty; each is null
     * before init and after destroy.
     */
    private ThreeDLabel mediaPoolNameTF;
    private ThreeDLabel ownerNameTF;
    private ThreeDLabel createDateTF;
    private ThreeDLabel retentionPeriodTF;
    private ThreeDLabel pruneRetentionPeriodTF ;
    private ThreeDLabel baseSerialNumberTF ;
    private ThreeDLabel nextSerialNumberTF ;
    private ThreeDLabel maxSerialNumberTF ;
    private ThreeDLabel serialNumberIncrementsTF ;
    private ThreeDLabel minSaveSetCopiesTF ;

    public MPoolPanel(Controller ctrl)
    {
	// set association
        init(ctrl);
    }
    /**
     * Top and left padding follow the global settings, reduced by 10 and 5; bottom and right stay
     * at a fixed 5.
     */
    public Insets getInsets()
    {
	return new Insets(GlobalSetting.getTopPadding()-10, GlobalSetting.getLeftPadding()-5,5,5);
    }

    /**
    /*  Create instances of all controls and lay them out
    /**/
    public void init(Controller ctrl)
    {
        Debug.out(33554432, "MPoolPanel init() -- called");

        setFont(GlobalSetting.theDialogFont);

	controller = ctrl;

	MyGridBagLayout g = new MyGridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();

	// This titled panel holds the grid: captions go in column 0 and value labels in column 1, one
	// row per property, rows 0 through 9.
	Panel pp = (Panel)(new LabelPanel(MPStringSet.getString("MediaPoolInformation"))); 

	pp.setLayout(g);

	Label lab = new Label(MPStringSet.getString("MediaPoolName"));
	setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		0,0, 1, 1);
	pp.add(lab);

	mediaPoolNameTF = new ThreeDLabel(34);
	setGBC(mediaPoolNameTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		1,0, 1, 1);
	pp.add(mediaPoolNameTF);

	lab = new Label(MPStringSet.getString("OwnerName"));
	setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		0,1, 1, 1);
	pp.add(lab);

	ownerNameTF = new ThreeDLabel(34);
	setGBC(ownerNameTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		1,1, 1, 1);
	pp.add(ownerNameTF);

	lab = new Label(MPStringSet.getString("CreateDate"));
	setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		0,2, 1, 1);
	pp.add(lab);

	createDateTF = new ThreeDLabel(34);
	setGBC(createDateTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		1,2, 1, 1);
	pp.add(createDateTF);

	lab = new Label(MPStringSet.getString("BaseSerialNumber"));
	setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		0,3, 1, 1);
	pp.add(lab);

	baseSerialNumberTF = new ThreeDLabel(34);
	setGBC(baseSerialNumberTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
		1,3, 1, 1);
	pp.add(baseSerialNumberTF);

        lab = new Label(MPStringSet.getString("NextSerialNumber"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,4, 1, 1);
        pp.add(lab);
 
        nextSerialNumberTF = new ThreeDLabel(34);
        setGBC(nextSerialNumberTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,4, 1, 1);
        pp.add(nextSerialNumberTF);


        lab = new Label(MPStringSet.getString("MaximumSerialNumber"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,5, 1, 1);
        pp.add(lab);
 
        maxSerialNumberTF = new ThreeDLabel(34);
        setGBC(maxSerialNumberTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,5, 1, 1);
        pp.add(maxSerialNumberTF);


        lab = new Label(MPStringSet.getString("SerialNumberIncrements"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,6, 1, 1);
        pp.add(lab);
 
        serialNumberIncrementsTF = new ThreeDLabel(34);
        setGBC(serialNumberIncrementsTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,6, 1, 1);
        pp.add(serialNumberIncrementsTF);


        lab = new Label(MPStringSet.getString("MinimumSaveSetCopies"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,7, 1, 1);
        pp.add(lab);
 
        minSaveSetCopiesTF = new ThreeDLabel(34);
        setGBC(minSaveSetCopiesTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,7, 1, 1);
        pp.add(minSaveSetCopiesTF);




	// Retention and prune retention take the last two rows, 8 and 9, although updateProperty reads
	// them from indexes 4 and 10, so row order and vector order differ.
	lab = new Label(MPStringSet.getString("RetentionPeriod"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,8, 1, 1);
        pp.add(lab);

        retentionPeriodTF = new ThreeDLabel(34);
        setGBC(retentionPeriodTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,8, 1, 1);
        pp.add(retentionPeriodTF);


	lab = new Label(MPStringSet.getString("PruneRetentionPeriod"));
        setGBC(lab, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                0,9, 1, 1);
        pp.add(lab);
 
        pruneRetentionPeriodTF = new ThreeDLabel(34);
        setGBC(pruneRetentionPeriodTF, g, gc, GridBagConstraints.NONE, 0.0, 0.0,
                1,9, 1, 1);
        pp.add(pruneRetentionPeriodTF);

	MyGridBagLayout g1 = new MyGridBagLayout();
	GridBagConstraints gc1 = new GridBagConstraints();

	Panel p = new Panel();
	p.setLayout(g1);
	
	// The grid is given a height of 10 cells, one per row, so the filler label below starts at row
	// 10.
	setGBC(pp, g1, gc1, GridBagConstraints.NONE, 0.0, 0.0,
		0,0, 1, 10);
	p.add(pp);

	// With all weights zero, GridBagLayout centres the whole grid in the panel. This empty label
	// takes weight 1.0 both ways and fills BOTH, so it absorbs the spare space and pins the titled
	// grid to the top-left.
	lab = new Label("");
	setGBC(lab, g1, gc1, GridBagConstraints.BOTH, 1.0, 1.0,
		0,10, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
	p.add(lab);

	setLayout(new BorderLayout());
	add("Center", p);
	Debug.out(33554432, "MPoolPanel init() -- done");
    }

    /**
    /*  Update panel with the values from the list of properties
    /*        @param    values is property list of the media pool
    /**/
    public void updateProperty(Vector values)
    {
        // values must hold at least 11 String elements: 0 pool name, 2 owner, 3 create date, 4
        // retention, 5 base serial, 6 next serial, 7 max serial, 8 increment, 9 min copies, 10
        // prune retention; index 1 is not shown. A 10-element vector sets the name, then throws
        // ArrayIndexOutOfBoundsException at index 10. MPoolSetData.get copies indexes 0, 2, 3, 4
        // and 9 of its parent's vector, the same positions used here for name, owner, date,
        // retention and min copies.
        Debug.out(33554432, "MPoolPanel updateProperty() -- "+values);
	
	// Only the pool name and owner pass through toDefaultEnc with the controller's enc; the other
	// values are shown as given.
	mediaPoolNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(0)), controller.enc));
	pruneRetentionPeriodTF.setText((String)(values.elementAt(10)));
	ownerNameTF.setText(CheyUtil.toDefaultEnc((String)(values.elementAt(2)),controller.enc));
	createDateTF.setText((String)(values.elementAt(3)));
	retentionPeriodTF.setText((String)(values.elementAt(4)));
	baseSerialNumberTF.setText((String)(values.elementAt(5)));
	nextSerialNumberTF.setText((String)(values.elementAt(6)));
	maxSerialNumberTF.setText((String)(values.elementAt(7)));
	serialNumberIncrementsTF.setText((String)(values.elementAt(8)));
	minSaveSetCopiesTF.setText((String)(values.elementAt(9)));

        Debug.out(33554432, "MPoolPanel updateProperty() -- done");
    }

    /**
     * Each call rewrites anchor (always NORTHWEST), fill, grid cell, span, weights and 2-pixel
     * left and right insets before registering comp with g. Because of this, nothing set for an
     * earlier component carries over to the next.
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

        ownerNameTF          = null;
        createDateTF = null;
	retentionPeriodTF = null;
	pruneRetentionPeriodTF  = null ;
        baseSerialNumberTF  = null ;
        nextSerialNumberTF  = null ;
        maxSerialNumberTF  = null ;
        serialNumberIncrementsTF  = null ;
        minSaveSetCopiesTF  = null ;

	controller = null;
	
	// Fields and controller are nulled before removeAll detaches the components, so any later
	// updateProperty call hits a null label.
	this.removeAll();
    }
}
