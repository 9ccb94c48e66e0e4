/*
 * Builds an AWT panel for picking a server and one of its job scripts to add as a job. The host
 * Choice is filled from the applet's host list, and the MlGrid shows the scripts the job query
 * returns for the selected host. selectHost reloads the grid and scriptList together, one script
 * per row in the same order, so getSelectedScript can map the selected row index straight into
 * scriptList.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class PnlAddJob
    extends Panel {

    Object context;
    Choice hostChoices;
    ThreeDLabel tlJobType;
    ThreeDLabel tlDescription;

    MlGrid grid;
    /**
     * Next grid row to fill; equals the number of scripts loaded.
     */
    int row = 0;

    /**
     * Scripts in grid row order; index i holds the script shown in row i.
     */
    Vector scriptList = new Vector();

    public PnlAddJob(Object c, String host) {
	init(c, host);
    }

    protected void init(Object c, String host) {

	context = c;

	setBackground(Color.lightGray);

	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	setLayout(gbl);
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(5, 2, 2, 2);

	// host
	gbc.gridwidth = GridBagConstraints.RELATIVE;
	// The label takes all but the last cell of the first row, and the host choice added next ends
	// the row and stretches horizontally.
	Label lblServer = new Label(QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColonOnly"));
	gbl.setConstraints(lblServer, gbc);
	add(lblServer);

	Panel pnlHostChoice = new Panel();
	pnlHostChoice.setLayout(new BorderLayout());
	hostChoices = new Choice();
	Vector hosts = ((QmPanel)context).theSharedApplet.getHosts();
	for (int i = 0; i < hosts.size(); i++) {
	    hostChoices.addItem((String) hosts.elementAt(i));
	}
	// Putting the choice at West of a BorderLayout panel keeps it at its preferred width while the
	// outer panel stretches.
	pnlHostChoice.add("West", hostChoices);

	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbl.setConstraints(pnlHostChoice, gbc);
	add(pnlHostChoice);

	// job script
	gbc.fill = GridBagConstraints.NONE;
	// Constraints are reset so the script label does not take on the host row's stretch.
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;

	Label lblJobScript = new Label(QmTopFrame.stringManager.getString("Job_Script"));

	gbc.gridwidth = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbl.setConstraints(lblJobScript, gbc);
	add(lblJobScript);

	MlResources mlr = new MlResources();
	grid = new MlGrid();

	grid.setValue("layoutFrozen", true);
	mlr.add("cellAlignment", "ALIGNMENT_LEFT");
	mlr.add("headingRows", 1);
	// The four columns set here match the four |-separated fields that addScript writes for each
	// row.
	mlr.add("columns", 4);
	mlr.add("simpleWidths", "18c 20c 18c 30c");
	mlr.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
	mlr.add("allowColumnResize", true);
	mlr.add("simpleHeadings", QmTopFrame.stringManager.getString("headingAddJob"));
	grid.setValues(mlr);
	mlr.clear();
	// A second resource set applies the cell defaults apart from the grid-wide settings.
	mlr.add("cellDefaults", true);
	mlr.add("cellAlignment", "ALIGNMENT_LEFT");
	grid.setValues(mlr);
	grid.setValue("layoutFrozen", false);

	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	// The grid ends the row and takes the spare space in both directions.
	gbc.gridheight = 2;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(grid, gbc);
	add(grid);

	// get the right host.
	selectHost(host);
    }

    public String getSelectedHost() {
	return hostChoices.getSelectedItem();
      }

    public void selectHost(String host) {
	if (host == null)
	    return;

	hostChoices.select(host);
	// The selected item is read back rather than using host directly; it is null when the choice
	// holds no hosts, and nothing is loaded then.
	String s = hostChoices.getSelectedItem();

	if (s == null)
	    return;

	// remove all elements
	grid.deleteAllRows();
	// Grid rows, row and scriptList are reset together so their indices stay aligned.
	row = 0;
	scriptList.setSize(0);

	// update grid
	Vector vec = QmJobView.server(context).getQmJobQuery().getJobScripts(s);
	// A null reply leaves the grid empty; both the loop and the selection below check for it.
	grid.setValue("layoutFrozen", true);
	for (int i = 0; vec != null && i < vec.size(); i++)
	    addScript((ASQLWScript) vec.elementAt(i));
	grid.setValue("layoutFrozen", false);

	// The first script is selected by default whenever any exist.
	if (vec != null && vec.size() > 0)
	    grid.selectRow(0, true);

    }

    public int getNumScript() {
	// Returns 0 after destroy has set scriptList to null.
	return scriptList == null ? 0 : scriptList.size();
      }

    private void addScript(ASQLWScript script) {
	// Inserts one row at index row; the cells are then filled from a single |-separated string of
	// owner, script name, job type text and comments.
	grid.addRows(1, row, 1);
	StringBuffer sb = new StringBuffer();

	sb.append(CheyUtil.toDefaultEnc(script._owner));
	sb.append("|");
        sb.append(CheyUtil.toDefaultEnc(script._scriptName));
	sb.append("|");
	sb.append(JobRecord.getJobTypeString(script._jobType.intValue()));
	sb.append("|");
        sb.append(CheyUtil.toDefaultEnc(script._comments));

	grid.setStrings(row, sb.toString());
	scriptList.addElement(script);
	row++;
    }

    public ASQLWScript getSelectedScript() {
	int i = grid.getSelectedRow();
	// Returns null when no row is selected, and also when the row index falls outside scriptList.
	if (i == -1 || i >= scriptList.size())
	    return null;

	return (ASQLWScript) scriptList.elementAt(i);
    }

    public void destroy() {

        Debug.out(1073741824, getClass().getName()
            + "destory(): Called");

        if(context != null)
	    context = null;

	if(hostChoices != null)
	    hostChoices = null;

	if(tlJobType != null)
	    tlJobType = null;

        if(tlDescription != null)
	    tlDescription = null;

        // Clears the grid's children and, at the end, the panel's own components before the
        // references are dropped.
        if(grid != null) {
            grid.removeAll();
	    grid = null;
        }

	if(scriptList != null) {
	    scriptList.removeAllElements();
            scriptList = null;
        }

        removeAll();
    }
}
