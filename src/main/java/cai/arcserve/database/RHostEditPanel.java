/*
 * Builds an eight-row, two-column form for entering a remote host: a label in column 0 and an
 * input or fixed-text field in column 1 on each row. It also supplies two input checks, checkName
 * and checkIP, which callers run on the entered text. Each row goes through setGBC, which loads
 * one shared GridBagConstraints with that row's placement before the component is added. The
 * editable components are collected in compList in the order they appear on screen, and destroy
 * releases them.
 */
package cai.arcserve.database;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class RHostEditPanel extends Panel {
    MaxSizeTextField nameTF;
    MaxSizeTextField addressTF;
    MaxSizeTextField hwTypeTF;
    MaxSizeTextField osDescTF;
    MaxSizeTextField osVerTF;
	
    Choice osTypeCH;
    ThreeDLabel machTypeCH;
    ThreeDLabel netTypeCH;
	
    /**
     * Holds only the editable inputs (five text fields and the OS choice). The labels and the two
     * ThreeDLabel fields are left out.
     */
    Vector compList;
   
    int[] osARRAY = {0, 2, 3, 4, 7, 9};   
    
    public RHostEditPanel() {
        compList = new Vector();
        init();
    }
	
    private void init() {
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);
        Insets defaultPadding = new Insets(GlobalSetting.getTopPadding(), 
                GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(),
                GlobalSetting.getLeftPadding());		
        
        PaddedPanel manageP = new PaddedPanel(false, defaultPadding);		
        MyGridBagLayout gblManageP = new MyGridBagLayout();
        GridBagConstraints gbcManageP = new GridBagConstraints();
        manageP.setLayout(gblManageP);
        
        // row 1
        // row 1-1 : label
        Label nameL = new Label(DBStringSet.getString("MachineName"));
        // The argument order is fill, weightx, weighty, gridx, gridy, gridwidth, gridheight. Here
        // that gives no fill, no weight, and one cell at column 0, row 0.
        setGBC(nameL, gblManageP, gbcManageP, 0, 0, 0, 0, 0, 1, 1);
        manageP.add(nameL);

        // row 1-2 : TextField
        nameTF = new MaxSizeTextField(16);
        nameTF.setMaxLength(63);
        // A fill of 2 is HORIZONTAL and a gridwidth of 0 is REMAINDER, so the field stretches
        // across the rest of row 0 and takes all of the horizontal weight.
        setGBC(nameTF, gblManageP, gbcManageP, 2, 1, 0, 1, 0, 0, 1);
        manageP.add(nameTF);
        compList.addElement(nameTF);
        
        // row 2
        // row 2-1
        Label addressL = new Label(DBStringSet.getString("IPAddress"));
        setGBC(addressL, gblManageP, gbcManageP, 0, 0, 0, 0, 1, 1, 1);
        manageP.add(addressL);
        
        // row 2-2
	addressTF = new MaxSizeTextField(16);
	addressTF.setMaxLength(16);
        setGBC(addressTF, gblManageP, gbcManageP, 2, 1, 0, 1, 1, 0, 1);
        manageP.add(addressTF);
	compList.addElement(addressTF);
        
	// row 3
        // row 3-1
		Label OSTypeL = new Label(DBStringSet.getString("OSType"));
		setGBC(OSTypeL, gblManageP, gbcManageP, 0, 0, 0, 0, 2, 1, 1);
		manageP.add(OSTypeL);
	        
	// row 3-2
		osTypeCH = new Choice();
		// The six entries appear in the order of the labels in RHostData's OS table, with AS400
		// always listed here.
		osTypeCH.add("NetWare");
		osTypeCH.add("UNIX/Linux");
		osTypeCH.add("Windows NT/2000/2003/XP");
		osTypeCH.add("Windows 98/Me");
        osTypeCH.add("NAS");
        osTypeCH.add("AS400");
  		    
        String iniProduct = CommonString.getString("ARCserve");  
  		if(iniProduct.indexOf("Advanced")!=-1){
	  		osARRAY[1] = 2;
			osARRAY[2] = 3;
			osARRAY[3] = 4;
			osARRAY[4] = 7;
        }
		// Unlike the text-field rows, the choice has a width of one cell and no weight, so it
		// keeps its preferred width inside column 1.
		setGBC(osTypeCH, gblManageP, gbcManageP, 2, 0, 0, 1, 2, 1, 1);
        manageP.add(osTypeCH);
        // set default OS Type = UNIX
        osTypeCH.select("UNIX/Linux");
        compList.addElement(osTypeCH);
		
        // row 4
        // row 4-1
        Label machTypeL = new Label(DBStringSet.getString("MachineType"));
        setGBC(machTypeL, gblManageP, gbcManageP, 0, 0, 0, 0, 3, 1, 1);
        manageP.add(machTypeL);
        
        // row 4-2
        machTypeCH = new ThreeDLabel(DBStringSet.getString("Workstation"),
                30);
        setGBC(machTypeCH, gblManageP, gbcManageP, 2, 1, 0, 1, 3, 0, 1);
        manageP.add(machTypeCH);
        
        // row 5
        // row 5-1
        Label netTypeL = new Label(DBStringSet.getString("NetworkingType"));
        setGBC(netTypeL, gblManageP, gbcManageP, 0, 0, 0, 0, 4, 1, 1);
        manageP.add(netTypeL);
        
        // row 5-2
        netTypeCH = new ThreeDLabel(DBStringSet.getString("TCP/IP"),
                30);
        setGBC(netTypeCH, gblManageP, gbcManageP, 2, 1, 0, 1, 4, 0, 1);
        manageP.add(netTypeCH);
        
        // row 6
        // row 6-1
        Label hwTypeL = new Label(DBStringSet.getString("HardwareType"));
        setGBC(hwTypeL, gblManageP, gbcManageP, 0, 0, 0, 0, 5, 1, 1);
        manageP.add(hwTypeL);
        hwTypeTF = new MaxSizeTextField(15);
        hwTypeTF.setMaxLength(15);
        
        // row 6-2
        setGBC(hwTypeTF, gblManageP, gbcManageP, 2, 1, 0, 1, 5, 0, 1);
        manageP.add(hwTypeTF);
        compList.addElement(hwTypeTF);
        
        // row 7
        // row 7-1
        Label osDescL = new Label(DBStringSet.getString("OSDescription"));
        setGBC(osDescL, gblManageP, gbcManageP, 0, 0, 0, 0, 6, 1, 1);
        manageP.add(osDescL);
        osDescTF = new MaxSizeTextField(15);
        osDescTF.setMaxLength(15);
        
        // row 7-2
        setGBC(osDescTF, gblManageP, gbcManageP, 2, 0, 0, 1, 6, 1, 1);
        manageP.add(osDescTF);
        compList.addElement(osDescTF);
        
        // row 8
        // row 8-1
        Label osVerL = new Label(DBStringSet.getString("OSVersion"));
        setGBC(osVerL, gblManageP, gbcManageP, 0, 0, 0, 0, 7, 1, 1);
        manageP.add(osVerL);
        osVerTF = new MaxSizeTextField(12);
        osVerTF.setMaxLength(11);
        
        // row 8-2
        setGBC(osVerTF, gblManageP, gbcManageP, 2, 0, 0, 1, 7, 1, 1);
        manageP.add(osVerTF);
        compList.addElement(osVerTF);
		
        setLayout(new BorderLayout());
        add("Center", manageP);		
    }
    
    /**
     * Rejects any name that contains '/', '\\' or ':'. An empty name passes, and a null name
     * throws NullPointerException.
     */
    public boolean checkName(String name) {
    	if (name.indexOf('/') != -1)
    		return false;
    	if (name.indexOf('\\') != -1)
    		return false;
    	if (name.indexOf(':') != -1)
    		return false;
    	return true; 
    }
    
	/**
	 * Check the validation of the IP address.
	 * 
	 * @param s
	 *            the IP address
	 */
	public boolean checkIP(String s) {
		// A null or empty address is accepted; the check applies only to text that was entered.
		if (s != null && !s.equals("")) {
			int i = s.indexOf(".");
			int index = 0;

			int field = 0;

			int count1 = 0;
			int count255 = 0;
			int value;
			// Each pass parses the text up to the next dot; the fourth field takes the rest of the
			// string. A missing dot before field 3, a non-number, or a value outside 0..255 stops
			// the loop early. For example, "1.2.3" stops at field 2, and in "1.2.3.4.5" the last
			// field "4.5" fails to parse.
			while (field < 4) {
				if (i < 0 && field != 3)
					break;
				try {
					if (field != 3) {
						value = Integer.parseInt(s.substring(index, i));
					} else {
						value = Integer.parseInt(s.substring(index));
					}
				} catch (Exception e) {
					break;
				}

				if (value > 255 || value < 0)
					break;
				if (value == 255)
					count255++;
				if (value == 0)
					count1++;

				index = i + 1;
				i = s.indexOf(".", index);
				field++;
			}
			return (((count1 != 4) && (count255 != 4)) && (field == 4));
		}
		return true;
	}
    
    
    /**
     * Every constraint field used here is overwritten on each call, so no value carries over from
     * the component placed before. Anchor WEST and a 5-pixel horizontal inset apply to every cell.
     */
    private void setGBC(Component compo, GridBagLayout gbl, GridBagConstraints gbc, 
            int fill, double gweightx, double gweighty, int gx, int gy, 
            int gwidth, int gheight) 
    {
        gbc.anchor = GridBagConstraints.WEST;		
        gbc.fill = fill;
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gwidth;
        gbc.gridheight = gheight;
        gbc.weightx = gweightx;
        gbc.weighty = gweighty;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(compo, gbc);
    }
	
    public void destroy() {
        nameTF = null;
        addressTF = null;
        hwTypeTF = null;
        osDescTF = null;
        osVerTF = null;		
        osTypeCH = null;
			
        machTypeCH = null;
        netTypeCH = null;
		
        if (compList != null) {
            compList.clear();
            compList = null;
        }
    }
}
