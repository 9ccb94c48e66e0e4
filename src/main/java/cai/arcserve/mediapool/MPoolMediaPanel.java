/*
 * Builds a scrollable, read-only panel that shows seven media properties as caption and value
 * pairs in a titled two-column grid, then fills the values from a property vector. The constructor
 * runs init once to lay out the controls. updateProperty reads the vector by position and adjusts
 * the formatting of the ID and the encoding of the text fields. destroy nulls the value labels and
 * removes all children, after which updateProperty can no longer be used.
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

/**
 *
 * <p>Description: media panel,show media property</p>
 */
public class MPoolMediaPanel extends ScrollablePanel
{
	private ThreeDLabel		nameTF;
	private ThreeDLabel		medIDTF;
	private ThreeDLabel		tseqTF;
	private ThreeDLabel		mediaTypeTF;
	private ThreeDLabel		mediaStatusTF;
	private ThreeDLabel		locationStatusTF;
	private ThreeDLabel		serialNumberTF;

	/**
	 * Kept mainly for its enc value, used when re-encoding the description text in updateProperty.
	 */
	Controller controller;

	/**
	 * Constructor
	 */
	public MPoolMediaPanel(Controller controller)
	{
		init(controller);
	}

	/**
	 * override the spacing
	 * @return new Insets
	 */
	public Insets getInsets()
	{
		// Top and left padding are the global values reduced by 10 and 5; bottom and right are
		// fixed at 5.
		return new Insets(GlobalSetting.getTopPadding()-10,
											GlobalSetting.getLeftPadding()-5,
											5,5);
	}

	/**
	 * init method
	 *
	 */
	public void init(Controller controller)
	{
		Debug.out(33554432, "MPoolMediaPanel init() -- called");
		this.controller	=	controller;
		setFont(GlobalSetting.theDialogFont );

		MyGridBagLayout gridbag = new MyGridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		LabelPanel propPanel = new LabelPanel(MPStringSet.getString("MediaInformation"));
		propPanel.setLayout(gridbag);

		Label label = new Label(MPStringSet.getString("MediaName"));
		// In each row y the caption goes in column 0 and its value label in column 1; rows 0 to 6
		// match the element order updateProperty writes.
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 0, 1, 1);
		propPanel.add(label);
		nameTF = new ThreeDLabel(35);
		setGBC(nameTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 0, 1, 1);
		propPanel.add(nameTF);
		label = new Label(MPStringSet.getString("MediaID"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 1, 1, 1);
		propPanel.add(label);
		medIDTF = new ThreeDLabel(35);
		setGBC(medIDTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 1, 1, 1);
		propPanel.add(medIDTF);
		label = new Label(MPStringSet.getString("SequenceNumber"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 2, 1, 1);
		propPanel.add(label);
		tseqTF = new ThreeDLabel(35);
		setGBC(tseqTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 2, 1, 1);
		propPanel.add(tseqTF);
		label = new Label(MPStringSet.getString("MediaType"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 3, 1, 1);
		propPanel.add(label);
		mediaTypeTF = new ThreeDLabel(35);
		setGBC(mediaTypeTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 3, 1, 1);
		propPanel.add(mediaTypeTF);
		label = new Label(MPStringSet.getString("MediaStatus"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 4, 1, 1);
		propPanel.add(label);
		mediaStatusTF = new ThreeDLabel(35);
		setGBC(mediaStatusTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 4, 1, 1);
		propPanel.add(mediaStatusTF);
		label = new Label(MPStringSet.getString("LocationStatus"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 5, 1, 1);
		propPanel.add(label);
		locationStatusTF = new ThreeDLabel(35);
		setGBC(locationStatusTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 5, 1, 1);
		propPanel.add(locationStatusTF);
		label = new Label(MPStringSet.getString("SerialNumber"));
		setGBC(label, gridbag, c, GridBagConstraints.NONE, 0, 0, 0, 6, 1, 1);
		propPanel.add(label);
		serialNumberTF = new ThreeDLabel(35);
		setGBC(serialNumberTF, gridbag, c, GridBagConstraints.NONE, 0, 0, 1, 6, 1, 1);
		propPanel.add(serialNumberTF);

		MyGridBagLayout gb = new MyGridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Panel leftTopPanel = new Panel();
		leftTopPanel.setLayout(gb);
		// The property box sits at 0,0 with no weight, while an empty label at row 7 with weight 1
		// in both directions takes the extra space, keeping the box pinned to the top-left.
		setGBC(propPanel, gb, constraints, GridBagConstraints.NONE, 0, 0, 0, 0, 1, 1);
		leftTopPanel.add(propPanel);
		label = new Label("");
		setGBC(label, gb, constraints, GridBagConstraints.BOTH, 1, 1, 0, 7, 0, 0);
		leftTopPanel.add(label);

		setLayout(new BorderLayout() );
		add("Center", leftTopPanel);
		Debug.out(33554432, "MPoolMediaPanel init() -- done");
	}


	/**
	 *
	 * @param str Vector
	 */
	public void updateProperty(Vector str)
	{
		int		len;

		String	str2;
		Debug.out(33554432, "MPoolMedia updateProperty() -- "+str);
		// Expects at least seven String elements; they are cast directly, so a shorter vector or a
		// non-String element throws.
		nameTF.setText(CheyUtil.toDefaultEnc((String)str.elementAt(0)));
		str2	=	(String)str.elementAt(1);
		// For example "1a" has length 2 and is shown as "001A"; IDs of four or more digits, or
		// blank ones, are only upper-cased.
		len		=	str2.trim().length();
		// pad the media ID to four hex digits
		switch (len)
		{
			case 1:
					medIDTF.setText("000"+str2.toUpperCase());
					break;
			case 2:
					medIDTF.setText("00"+str2.toUpperCase());
					break;
			case 3:
					medIDTF.setText("0"+str2.toUpperCase());
					break;
			default:
					medIDTF.setText(str2.toUpperCase());
					break;

		}
		tseqTF.setText((String)str.elementAt(2));
		String mediaType = (String)str.elementAt(3);
		// The NA placeholder is shown as it is; any other description is converted using the
		// controller's encoding.
		if (mediaType.equals(MPStringSet.getString("NA")))
			mediaTypeTF.setText(mediaType);
		else
			mediaTypeTF.setText(CheyUtil.toDefaultEnc(mediaType, controller.enc));
		mediaStatusTF.setText((String)str.elementAt(4));
		locationStatusTF.setText((String)str.elementAt(5));
		str2	=	(String)str.elementAt(6);
		// The serial number is converted with the default encoding only.
		serialNumberTF.setText(CheyUtil.toDefaultEnc(str2));
		Debug.out(33554432, "MPoolMedia updateProperty() -- done");
	}

	/**
	 *
	 * @param comp Component
	 * @param gridbag GridBagLayout
	 * @param c GridBagConstraints
	 * @param fill int
	 * @param xWeight double
	 * @param yWeight double
	 * @param gridx int
	 * @param gridy int
	 * @param gridw int
	 * @param gridh int
	 */
	private void setGBC(Component comp,  GridBagLayout gridbag, GridBagConstraints c,
							int fill, double xWeight, double yWeight, int gridx, int gridy,int gridw, int gridh)
	{
		// Every component is anchored top-left with 2-pixel side insets; because one constraints
		// object is reused across calls, each call sets every field it relies on.
		c.anchor	=	GridBagConstraints.NORTHWEST;
		c.fill			=	fill;
		c.gridx			=	gridx;
		c.gridy			=	gridy;
		c.gridwidth		=	gridw;
		c.gridheight	=	gridh;
		c.weightx		=	xWeight;
		c.weighty		=	yWeight;
		c.insets		=new Insets(0,2,0,2);
		gridbag.setConstraints(comp, c);
	}

	public void destroy()
	{
		Debug.out(1073741824	, getClass().getName() +"destory(): Called");
		nameTF					=	null;
		medIDTF					=	null;
		tseqTF					=	null;
		mediaTypeTF				=	null;
		mediaStatusTF			=	null;
		locationStatusTF		=	null;
		serialNumberTF			=	null;

		controller =null;
		// removeAll detaches the child components after the field references are dropped.
		removeAll();
	}
}
