/*
 * Shows nine captioned values about one medium as a two-column grid inside a titled LabelPanel,
 * pinned to the top-left of the panel. The constructor runs init once to build the captions and
 * value labels. updateProperty copies strings from a Vector into those labels by position, and
 * destroy nulls the label references and removes all children, so updateProperty may only be
 * called between construction and destroy. setGBC sets each component's GridBag constraints just
 * before it is added.
 */
package cai.arcserve.database;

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

public class MediaPropertyPanel  extends ScrollablePanel {
    private ThreeDLabel nameTF;
    private ThreeDLabel serialTF;
    private ThreeDLabel idTF;
    private ThreeDLabel sequenceTF;
    private ThreeDLabel mediaTypeTF;
    private ThreeDLabel formatCodeTF;
    private ThreeDLabel locationStatusTF;
    private ThreeDLabel timesFormattedTF;
    private ThreeDLabel lwDestroyedTF;

    public MediaPropertyPanel() {
        init();
    }

    /**
     * Top and left padding are read from GlobalSetting on every call, so changes there apply at
     * the next layout; right and bottom stay fixed at 5 pixels.
     */
    public Insets getInsets() {
       return new Insets( GlobalSetting.getTopPadding(),GlobalSetting.getLeftPadding(),5,5);
    }


    public void init() {
        setFont(GlobalSetting.theDialogFont);
        // Every caption, including this title, is fetched from DBStringSet by key rather than
        // written inline.
        LabelPanel tp = new LabelPanel(DBStringSet.getString("MediaInformationLabel"));
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        tp.setLayout(gbl);

        Label nameL = new Label(DBStringSet.getString("Name"));
        // Each row puts its caption at gridx 0 and its value label at gridx 1 with the same gridy,
        // rows 0 through 8; NONE fill and zero weights keep both at their preferred size.
        setGBC( nameL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1 );
        tp.add(nameL);
        nameTF = new ThreeDLabel(34);
        setGBC( nameTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1 );
        tp.add(nameTF);


        Label serialL = new Label(DBStringSet.getString("SerialNumber"));
        setGBC( serialL, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 0, 1,1,1);
        tp.add(serialL);
        serialTF = new ThreeDLabel(34);
        setGBC( serialTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 1,1,1);
        tp.add(serialTF);

        Label idL = new Label(DBStringSet.getString("ID"));
        setGBC( idL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1 );
        tp.add(idL);
        idTF = new ThreeDLabel(34);
        setGBC( idTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1 );
        tp.add(idTF);

        Label sequenceL = new Label(DBStringSet.getString("SequenceNumber"));
        setGBC( sequenceL, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 0, 3,1,1);
        tp.add(sequenceL);
        sequenceTF = new ThreeDLabel(34);
        setGBC( sequenceTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 3,1,1);
        tp.add(sequenceTF);

        Label mediaTypeL = new Label(DBStringSet.getString("MediaType"));
        setGBC( mediaTypeL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 1, 1 );
        tp.add(mediaTypeL);
        mediaTypeTF = new ThreeDLabel(34);
        setGBC( mediaTypeTF, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 1, 4, 1, 1 );
        tp.add(mediaTypeTF);

        Label formatCodeL = new Label(DBStringSet.getString("FormatCode"));
        setGBC( formatCodeL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 1, 1 );
        tp.add(formatCodeL);
        formatCodeTF = new ThreeDLabel(34);
        setGBC( formatCodeTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 5, 1, 1);
        tp.add(formatCodeTF);

        Label locationStatusL = new Label(DBStringSet.getString("LocationStatus"));
        setGBC( locationStatusL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 1, 1 );
        tp.add(locationStatusL);
        locationStatusTF = new ThreeDLabel(34);
        setGBC( locationStatusTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 6,1,1);
        tp.add(locationStatusTF);

        Label timesFormattedL = new Label(DBStringSet.getString("TimesFormatted"));
        setGBC( timesFormattedL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 7, 1, 1 );
        tp.add(timesFormattedL);
        timesFormattedTF = new ThreeDLabel(34);
        setGBC( timesFormattedTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 7,1,1);
        tp.add(timesFormattedTF);

        Label destroyedL = new Label(DBStringSet.getString("Destroyed"));
        setGBC( destroyedL, gbl, gbc,  GridBagConstraints.NONE, 0.0, 0.0, 0, 8, 1, 1 );
        tp.add(destroyedL);
        lwDestroyedTF = new ThreeDLabel(34);
        setGBC( lwDestroyedTF, gbl, gbc, GridBagConstraints.NONE , 0.0, 0.0, 1, 8,1,1);
        tp.add(lwDestroyedTF);


        // The outer panel gets its own layout and constraints object; tp takes column 0 with a
        // height of 9 rows, matching its nine inner rows, and zero weight so it never stretches.
        gbl = new MyGridBagLayout();
        gbc = new GridBagConstraints();
        Panel combinePanel=new Panel();
        combinePanel.setLayout(gbl);
        setGBC( tp, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 9 );
        combinePanel.add(tp);

        // This empty filler sits below tp at row 9 with weights of 1.0 and BOTH fill, so it soaks
        // up all spare space and keeps tp in the top-left corner; width and height 0 equal
        // GridBagConstraints.REMAINDER.
        Label label = new Label( "" );
        setGBC( label, gbl, gbc,           GridBagConstraints.BOTH, 1.0, 1.0, 0, 9, 0, 0);
        combinePanel.add(label);


	setLayout(new BorderLayout() );
        add("Center", combinePanel);
    }


    /**
     * Element i fills row i: 0 name, 1 serial number, 2 ID, 3 sequence, 4 media type, 5 format
     * code, 6 location status, 7 times formatted, 8 destroyed. The Vector needs at least nine
     * String elements or elementAt or the cast throws; element 1 also passes through
     * CheyUtil.toDefaultEnc.
     */
    public void updateProperty(Vector msgVar)
    {
        Debug.out(16777216,"MediaProperty updateProperty() -- "+msgVar );
        nameTF.setText((String)msgVar.elementAt(0) );
        serialTF.setText(CheyUtil.toDefaultEnc((String)msgVar.elementAt(1)) );
        String idStr=(String)msgVar.elementAt(2);
        // The ID is zero-padded to four characters and upper-cased; the length is taken from the
        // trimmed string while the padding goes onto the original string. For example, "a1"
        // becomes "00A1" and "3f7" becomes "03F7", while an empty ID or one of four or more
        // characters is only upper-cased.
        switch(idStr.trim().length() )  {
        case 1:
            idTF.setText("000"+idStr.toUpperCase());
            break;
        case 2:
            idTF.setText("00"+idStr.toUpperCase());
            break;
        case 3:
            idTF.setText("0"+idStr.toUpperCase());
            break;
        default:
            idTF.setText(idStr.toUpperCase());
	}
        sequenceTF.setText((String)msgVar.elementAt(3) );
        mediaTypeTF.setText((String)msgVar.elementAt(4) );
        formatCodeTF.setText((String)msgVar.elementAt(5) );
        locationStatusTF.setText((String)msgVar.elementAt(6) );
        timesFormattedTF.setText((String)msgVar.elementAt(7) );
        lwDestroyedTF.setText((String)msgVar.elementAt(8) );
        repaint();
    }

    /**
     * Each call overwrites anchor, fill, position, span, weights and a 2-pixel left and right
     * inset on the one shared gbc, so nothing leaks from the previous component. setConstraints
     * stores its own copy, which lets init reuse a single gbc for every add.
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
     * Drops the value label references and removes every child component; afterwards the panel
     * shows nothing and updateProperty cannot be used.
     */
    public void destroy()
    {
	nameTF = null;
	serialTF = null;
	idTF = null;
	sequenceTF = null;
	mediaTypeTF = null;
	formatCodeTF = null;
	locationStatusTF = null;
	timesFormattedTF = null;
	lwDestroyedTF = null;
	removeAll();
    }
}
