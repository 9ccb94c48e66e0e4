/*
 * Hosts the merge manager window: it decides how the shared MergeData is created, builds a
 * MergePanel over it, and lays the panel out in the centre. MergeData can be created fresh, seeded
 * with a script name and buffer, or marked as a change to an existing job. Callers that seed data
 * through setScriptName or the three-argument init must do so before the one-argument init runs,
 * because that init creates MergeData only when none exists. Script construction is passed to
 * ConstructScript, and destroy tears down the panel, the data and then the window.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;

public class MergeManagerTopFrame extends ManagerTopFrame {
		public MergeData theMergeData;
		
		MergePanel theMergePanel;
		
		public MergeManagerTopFrame() { }

        public MergeManagerTopFrame(String theTitle, SharedApplet theSharedApplet) {
			super(theTitle, theSharedApplet);
        }

        public MergeManagerTopFrame(String theTitle, SharedApplet theSharedApplet, int theJobID, String theJobBuffer) {
			super(theTitle, theSharedApplet, theJobID, theJobBuffer);
        }
		
		/**
		 * Replaces any existing MergeData with a new one built without a shared applet; the later
		 * init keeps it because the field is no longer null.
		 */
		public void setScriptName(String theScriptName, String theJobBuffer) {
			theMergeData = new MergeData();

			theMergeData.theScriptName = theScriptName;
			theMergeData.theJobBuffer = theJobBuffer;
			theMergeData.isTimeSet = true;
		}

		public void setSharedApplet(SharedApplet theSharedApplet) {
			init(theSharedApplet);
		}

		/**
		 * Modify path: the job ID and buffer identify the queued job that MergeSubmitDialog later
		 * modifies instead of adding a new one.
		 */
		public void init(SharedApplet theSharedApplet, int theJobID, String theJobBuffer) {
			theMergeData = new MergeData(theSharedApplet);
			theMergeData.isModifyJob = true;
			theMergeData.theJobID = theJobID;
			theMergeData.theJobBuffer = theJobBuffer;
			init(theSharedApplet);
		}
		
        public void init(SharedApplet theSharedApplet) {
			Debug.out(999, "MergeManagerTopFrame::init() called");

			if (theMergeData == null)
				theMergeData = new MergeData(theSharedApplet);

			super.init(theSharedApplet, theMergeData);
			// Set before the panel is built; MergePanel and MergeSubmitDialog reach this frame
			// through MergeData.
			theMergeData.theTopFrame = this;

			theMergePanel = new MergePanel(theMergeData);
			setLayout(new BorderLayout());
			add("Center", theMergePanel);

			theMergePanel.setStatus(StringSet.getString("Ready"));
			theMergeData.setMenuState();

			Debug.out(999, "MergeManagerTopFrame::init() finished");
        }

		/**
		 * theManagerData must be a MergeData, since any other ManagerData fails the cast with
		 * ClassCastException.
		 */
		public int constructScript(ManagerData theManagerData, PASQJob theJob) {
			return ConstructScript.getASQJob((MergeData) theManagerData, theJob);
		}

		public void destroyManager() {
			super.destroyManager();
		}
		
        public void destroy() {
			Debug.out(1073741824, getClass().getName() +" destory(): Called");
			// destroy must run before destroy2, because destroy2 clears the panel's MergeData
			// reference and destroy still uses it.
			if (theMergePanel != null) {
				theMergePanel.destroy();
				theMergePanel.destroy2();
				theMergePanel = null;
			}
			if (theMergeData != null) {
				theMergeData.destroy();
				theMergeData = null;
			}
			
			removeAll();
			super.destroy();
			dispose();
		}
}
