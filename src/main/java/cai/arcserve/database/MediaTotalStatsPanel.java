/*
 * Shows seven lifetime statistics for a medium as a two-column grid of captions and value labels
 * inside a titled LabelPanel, pinned to the top-left of the panel. init, called once by the
 * constructor, builds the rows, and updateProperty writes a Vector of strings into the labels.
 * destroy nulls the labels and removes all children, after which updateProperty must not be
 * called. setGBC assigns each component's GridBag constraints just before it is added.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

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

public class MediaTotalStatsPanel extends ScrollablePanel
{
    private ThreeDLabel TmediumErrorTF;
    private ThreeDLabel TreadErrorTF;
    private ThreeDLabel TwriteErrorTF;
    private ThreeDLabel TbytesWrittenTF;
    private ThreeDLabel TusageTimeTF;
    private ThreeDLabel TreadPassesTF;
    private ThreeDLabel TwritePassesTF;

    public MediaTotalStatsPanel() {
        init();
    }

    public Insets getInsets()
    {
        return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(),5,5);
    }


    public void init() {
        setFont(GlobalSetting.theDialogFont);
        LabelPanel tp = new
        LabelPanel(DBStringSet.getString("TotalMediaStatisticsLabel"));
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        tp.setLayout(gbl);


    // i is the current row: each block uses it for both caption and value label, and the next
    // block increments it first. After the seventh row i is 6, so the later i+1 gives tp a height
    // of 7 and puts the filler at row 7. Adding a row needs only another i++ block placed before
    // the combine step.
    int i=0;
Label TmediumErrorL = new Label(DBStringSet.getString("MediumError"));
setGBC( TmediumErrorL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, i, 1, 1 );
tp.add(TmediumErrorL);
 TmediumErrorTF = new ThreeDLabel(25);
setGBC( TmediumErrorTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, i,1,1);
 tp.add(TmediumErrorTF);


    i++;
Label TreadErrorL = new Label(DBStringSet.getString("SoftReadError"));
setGBC( TreadErrorL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
tp.add(TreadErrorL);
 TreadErrorTF = new ThreeDLabel(25);
setGBC( TreadErrorTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
 tp.add(TreadErrorTF);


    i++;
Label TwriteErrorL = new Label(DBStringSet.getString("SoftWriteError"));
setGBC( TwriteErrorL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
tp.add(TwriteErrorL);
 TwriteErrorTF = new ThreeDLabel(25);
setGBC( TwriteErrorTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
 tp.add(TwriteErrorTF);

    i++;
Label TbytesWrittenL = new Label(DBStringSet.getString("KBytesWritten"));
setGBC( TbytesWrittenL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
tp.add(TbytesWrittenL);
 TbytesWrittenTF = new ThreeDLabel(25);
setGBC( TbytesWrittenTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
 tp.add(TbytesWrittenTF);


    i++;
Label TusageTimeL = new Label(DBStringSet.getString("UsageTime"));
setGBC( TusageTimeL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
tp.add(TusageTimeL);
 TusageTimeTF = new ThreeDLabel(25);
setGBC( TusageTimeTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
 tp.add(TusageTimeTF);

    i++;
    Label TreadPassesL = new Label(DBStringSet.getString("ReadPasses"));
    setGBC( TreadPassesL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
    tp.add(TreadPassesL);
    TreadPassesTF = new ThreeDLabel(25);
    setGBC( TreadPassesTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
    tp.add(TreadPassesTF);

    i++;
    Label TwritePassesL = new Label(DBStringSet.getString("WritePasses"));
    setGBC( TwritePassesL, gbl, gbc,GridBagConstraints.NONE , 0.0, 0.0, 0, i,1,1);
    tp.add(TwritePassesL);
    TwritePassesTF = new ThreeDLabel(25);
    setGBC( TwritePassesTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, i, 1, 1 );
    tp.add(TwritePassesTF);



        // The outer panel needs its own layout and constraints; tp spans column 0 over i+1 rows
        // with zero weight.
        gbl = new MyGridBagLayout();
        gbc = new GridBagConstraints();
        Panel combinePanel=new Panel();
        combinePanel.setLayout(gbl);
        setGBC( tp, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, i+1 );
        combinePanel.add(tp);

        // An empty filler with weights of 1.0 and BOTH fill takes all spare space below tp so it
        // stays at the top-left; width and height 0 equal GridBagConstraints.REMAINDER.
        Label label = new Label( "" );
        setGBC( label, gbl, gbc,           GridBagConstraints.BOTH, 1.0, 1.0, 0, i+1, 0, 0);
        combinePanel.add(label);


        setLayout(new BorderLayout() );
        add("Center", combinePanel);
    }


    /* msgVar: usageTime, kBytesWritten, readPasses, writePasses,
     * mediumError, readError, writeError
     */
    public void updateProperty(Vector msgVar) {
        Debug.out(16777216,"MediaTotalStat updateProperty() -- "+msgVar );
        TusageTimeTF.setText((String)msgVar.elementAt(0));
        TbytesWrittenTF.setText((String)msgVar.elementAt(1));
        TmediumErrorTF.setText((String)msgVar.elementAt(4));
        TwriteErrorTF.setText((String)msgVar.elementAt(6));
        TreadErrorTF.setText((String)msgVar.elementAt(5));
        TreadPassesTF.setText((String)msgVar.elementAt(2));
        TwritePassesTF.setText((String)msgVar.elementAt(3));
        repaint();
    }

    /**
     * Same as the helper in MediaPropertyPanel: each call overwrites anchor, fill, position, span,
     * weights and a 2-pixel left and right inset on the shared gbc. setConstraints keeps its own
     * copy, so one gbc serves every component.
     */
    private void setGBC( Component c,
                     GridBagLayout     gbl,
                     GridBagConstraints    gbc,
                     int                   fill,
                     double                wx,
                     double                wy,
                     int gx, int gy,int width, int height
                   ) {
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = fill;
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth= width;
        gbc.gridheight= height;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.insets = new Insets(0,2,0,2);
        gbl.setConstraints(c, gbc);
    }

    /**
     * Clears the seven label references and removes every child; updateProperty after this would
     * reach null fields.
     */
    public void destroy()
    {
	TmediumErrorTF = null;
	TreadErrorTF = null;
	TwriteErrorTF = null;
	TbytesWrittenTF = null;
	TusageTimeTF = null;
	TreadPassesTF = null;
	TwritePassesTF = null;
	removeAll();
    }

}
