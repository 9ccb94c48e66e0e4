/*
 * Splits the physical-device view into a device tree and a summary/detail panel, both built from
 * the same context object. selectDevice takes a selection message and reshapes the summary/detail
 * panel's tabs and contents for the selected device type. destroy tears down both child panels and
 * drops the remaining references.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.PanedPanel;

import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;

/** 
 * This panel will contain the left tree and the right summary details panel
 * and manage the interaction between these two
 */

public class PnlPhysicalView extends PanedPanel
{
	SummaryDetailPanel pnlSummaryDetail;
	PnlTreeDevice pnlTreeView;

	Object context;

	public static int deviceType;

	Button btnAdapter, btnDevice, btnMedia, btnChanger;

	public PnlPhysicalView(Object context) {
		super(0);
		init(context);
	}

	protected void init(Object context) {

		this.context = context;

		setBackground(Color.lightGray);

		pnlTreeView = new PnlTreeDevice(context);
		add("240", pnlTreeView);

		pnlSummaryDetail = new SummaryDetailPanel(context);
		add(pnlSummaryDetail);
	}

	public void selectDevice(MsgDeviceSelected deviceSelected) {

		String type = "physical";
		
		// Type 1 removes the detail tab and shows only a summary. Types 3 and 6 share the media
		// panels, and type 4 adds a report tab. Type 5 and any unlisted value leave the panel as
		// it is. Every panel is requested with the same view string.
		switch (deviceSelected.deviceType) {
			case 1: {
				pnlSummaryDetail.removeDetailTab();
				pnlSummaryDetail.setPnlSummary("Adapter Summary",type);
				break;
			}
			case 2: {
				pnlSummaryDetail.addDetailTab();
				pnlSummaryDetail.setPnlSummary("Device Summary",type);
				pnlSummaryDetail.setPnlDetail("Device Detail",type);
				break;
			}
			case 3:
			case 6: {
				pnlSummaryDetail.addDetailTab();
				pnlSummaryDetail.setPnlSummary("Media Summary",type);
				pnlSummaryDetail.setPnlDetail("Media Detail",type);
				break;
			}
			case 4: {
				pnlSummaryDetail.addReportTab();
				pnlSummaryDetail.setPnlSummary("Library Summary",type);
				pnlSummaryDetail.setPnlDetail("Library Detail",type);
				break;
			}
			case 5: {
				 break;
			}
		}
	}

	public SummaryDetailPanel getPnlSummaryDetail() {
		return pnlSummaryDetail;
	}

	/**
	 * Each child's own destroy runs before its reference is cleared. The null checks make a second
	 * call harmless.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		if (pnlSummaryDetail != null) {
			pnlSummaryDetail.destroy();
			pnlSummaryDetail = null;
		}

		if (pnlTreeView != null) {
			pnlTreeView.destroy();
			pnlTreeView = null;
		}

		context = null;

		btnAdapter   = null;
		btnDevice    = null;
		btnMedia     = null;
		btnChanger   = null;
	}

}
