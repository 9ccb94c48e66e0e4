/*
 * Builds a scrollable, read-only panel that shows eight facts about a client host as caption and
 * value rows inside a titled box, then fills in the values from a Vector. init() lays out the rows
 * through the shared setGBC helper. updateProperty() pushes new text into the eight value fields
 * that init() created, so init() must run first. destroy() drops those fields and the child
 * components, after which updateProperty() can no longer be used.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class RHostPanel extends ScrollablePanel
{
  private ThreeDLabel nameTL;
  private ThreeDLabel addressTL;
  private ThreeDLabel machTypeTL;
  private ThreeDLabel netTypeTL;
  private ThreeDLabel hwTypeTL;
  private ThreeDLabel osTypeTL;
  private ThreeDLabel osDescTL;
  private ThreeDLabel osVerTL;

  public RHostPanel()
  {
    init();
  }

  public Insets getInsets()
  {
    // Takes five pixels off the global top and left padding and uses a fixed five on the bottom
    // and right; with a top padding of 15 the top inset is 10.
    return new Insets(GlobalSetting.getTopPadding()-5,
                      GlobalSetting.getLeftPadding()-5,5,5);
  }
  
  public void init()
  {
    setFont(GlobalSetting.theDialogFont);

    LabelPanel hostPanel = new LabelPanel(DBStringSet.getString("ClientInformationLabel"));
    hostPanel.setInnerMargin(new Insets (5,5,5,5));
    // Each row puts a localized caption in column 0 and its value field in column 1, with y
    // running from 0 to 7. One constraints object is reused for all rows because
    // GridBagLayout.setConstraints stores its own copy.
    MyGridBagLayout gb1=new MyGridBagLayout();
    GridBagConstraints gbc1=new GridBagConstraints();
    hostPanel.setLayout(gb1);

    Label l = new Label(DBStringSet.getString("MachineName"));
    setGBC(l,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,0, 1,1);
    hostPanel.add(l);
    nameTL=new ThreeDLabel(32);
    setGBC(nameTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,0, 1,1);
    hostPanel.add(nameTL);

    Label l2 = new Label(DBStringSet.getString("IPAddress"));
    setGBC(l2,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,1, 1,1);
    hostPanel.add(l2);
    addressTL=new ThreeDLabel(32);
    setGBC(addressTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,1, 1,1);
    hostPanel.add(addressTL);

    Label l3 = new Label(DBStringSet.getString("OSType"));
    setGBC(l3,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,2, 1,1);
    hostPanel.add(l3);
    osTypeTL=new ThreeDLabel(32);
    setGBC(osTypeTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,2, 1,1);
    hostPanel.add(osTypeTL);
    
    Label l4 = new Label(DBStringSet.getString("MachineType"));
    setGBC(l4,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,3, 1,1);
    hostPanel.add(l4);
    machTypeTL=new ThreeDLabel(32);
    setGBC(machTypeTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,3, 1,1);
    hostPanel.add(machTypeTL);

    Label l5 = new Label(DBStringSet.getString("NetworkingType"));
    setGBC(l5,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,4, 1,1);
    hostPanel.add(l5);
    netTypeTL=new ThreeDLabel(32);
    setGBC(netTypeTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,4, 1,1);
    hostPanel.add(netTypeTL);
    
    Label l6 = new Label(DBStringSet.getString("HardwareType"));
    setGBC(l6,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,5, 1,1);
    hostPanel.add(l6);
    hwTypeTL=new ThreeDLabel(32);
    setGBC(hwTypeTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,5, 1,1);
    hostPanel.add(hwTypeTL);

    Label l7 = new Label(DBStringSet.getString("OSDescription"));
    setGBC(l7,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,6, 1,1);
    hostPanel.add(l7);
    osDescTL=new ThreeDLabel(32);
    setGBC(osDescTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,6, 1,1);
    hostPanel.add(osDescTL);
    
    Label l8 = new Label(DBStringSet.getString("OSVersion"));
    setGBC(l8,gb1,gbc1,GridBagConstraints.NONE, 0,0, 0,7, 1,1);
    hostPanel.add(l8);
    osVerTL=new ThreeDLabel(32);
    setGBC(osVerTL,gb1,gbc1,GridBagConstraints.NONE, 0,0, 1,7, 1,1);
    hostPanel.add(osVerTL);
    

    MyGridBagLayout mgbl=new MyGridBagLayout();
    GridBagConstraints mgbc=new GridBagConstraints();
    Panel holderPanel=new Panel();
    holderPanel.setLayout(mgbl);
    
    // The info box sits at the top-left of the holder grid. The empty label at row 8 has width and
    // height 0, which is GridBagConstraints.REMAINDER. Its weights of 1 and fill BOTH make it take
    // all spare space, so the box stays pinned instead of being centered.
    setGBC(hostPanel,mgbl,mgbc,GridBagConstraints.NONE,0,0,0,0,1,8);
    holderPanel.add(hostPanel);
    
    Label tmp = new Label("");
    setGBC(tmp,mgbl,mgbc,GridBagConstraints.BOTH, 1,1, 0,8, 0,0);
    holderPanel.add(tmp);
    
    setLayout(new BorderLayout());
    add("Center",holderPanel);
  }

  /**
   * Expects at least eight String elements in a fixed order that differs from the on-screen row
   * order: index 4 is the OS type shown in the third row, and index 7 is the hardware type shown
   * in the sixth. A shorter Vector throws ArrayIndexOutOfBoundsException, and a non-String element
   * throws ClassCastException.
   */
  public void updateProperty(Vector properties)
  {
    nameTL.setText((String)properties.elementAt(0));
    addressTL.setText((String)properties.elementAt(1));
    machTypeTL.setText((String)properties.elementAt(2));
    netTypeTL.setText((String)properties.elementAt(3));
    osTypeTL.setText((String)properties.elementAt(4));
    osDescTL.setText((String)properties.elementAt(5));
    osVerTL.setText((String)properties.elementAt(6));
    hwTypeTL.setText((String)properties.elementAt(7));
    repaint();
  }

  private void setGBC(Component component, GridBagLayout gb, GridBagConstraints gbc,
                      int fill,double weightx,double weighty,
                      int x,int y,int w,int h)
  {
    // Every component is anchored west with five pixels of left and right padding; only the fill,
    // weights and grid cell change from call to call.
    gbc.anchor=GridBagConstraints.WEST;
    gbc.fill=fill;
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridwidth=w;
    gbc.gridheight=h;
    gbc.weightx=weightx;
    gbc.weighty=weighty;
    gbc.insets=new Insets(0,5,0,5);
    gb.setConstraints(component,gbc);
  }
  
  public void destroy()
  {
    // Once these are cleared, a later updateProperty() call fails with a NullPointerException.
    nameTL=null;
    addressTL=null;
    machTypeTL=null;
    netTypeTL=null;
    hwTypeTL=null;
    osTypeTL=null;
    osDescTL=null;
    osVerTL=null;
    this.removeAll();
  }

}
