/*
 * Shows the anti-virus engines' signature details as a titled Swing panel holding a three-column
 * table of engine name, signature version and last update time. The one-argument constructor links
 * the panel back onto its VirusSignatureData, so that object can reach the panel. Rows are emptied
 * with cleanEngineInfo and appended one engine per setVirusSignVersion call.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.GlobalSetting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class HeadPanel extends JPanel{

	/**
	 * Created in jbInit; stays null if jbInit throws before the table is built, and then
	 * cleanEngineInfo and setVirusSignVersion would fail.
	 */
	TablePanel tableEngineInfo = null;
	BorderLayout borderLayout1 = new BorderLayout();	
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	VirusSignatureData theVSData = null;
	Font theDialogFont;
	
	public HeadPanel() {
		super();

		// A failure during layout is printed and swallowed, so the panel can end up partly built.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}


	public HeadPanel(VirusSignatureData theVirusSignData) {
		super();
		
		theVSData = theVirusSignData;
		// Back link on the data object; a null argument throws here, before jbInit runs.
		theVSData.theHeadPanel = this;
         
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}


	private void jbInit() throws Exception {
		// Titles pair with columeWidth by index, so both arrays must keep the same order and
		// length.
		String[] columeTitle = {
			VirusSignApp.getString("IDS_ENGINE_NAME"), 
			VirusSignApp.getString("IDS_SIGNATURE_VERSION"),
			VirusSignApp.getString("IDS_SIGNATURE_LAST_UPDATE")
		};
		int[] columeWidth = {120, 140, 160};
		
		theDialogFont = GlobalSetting.getFont();
		setFont( theDialogFont );

		setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), 
				VirusSignApp.getString("IDS_HEAD_TITLE"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				theDialogFont));

		setMinimumSize(new Dimension(300, 50));
		setPreferredSize(new Dimension(330, 120));
		setLayout(borderLayout1);

		tableEngineInfo = new TablePanel( columeTitle, columeWidth, true );
		tableEngineInfo.setBackground(SystemColor.activeCaptionBorder);
		
		add(tableEngineInfo, BorderLayout.CENTER);
	}
	
	//clean the engine's information
	public void cleanEngineInfo(){
		tableEngineInfo.DeleteAllRows();
	}
	
	//add engine's information
	public void setVirusSignVersion(String engineName, String signVersion, String lastupdate){
		// Cells go in column order (name, version, date) and are added straight to the table's
		// model, so they appear in call order.
		String[] eachRow = {"","",""};

		eachRow[0] = engineName;
		eachRow[1] = signVersion;
		eachRow[2] = lastupdate;

		tableEngineInfo.m_dm.addRow(eachRow);
	}

}
