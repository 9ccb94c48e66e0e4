/*
 * Builds an AWT form for a job's before-job and after-job commands and keeps a PrePostData record
 * in step with what the user edits. init lays out three titled sections (before-job command with
 * exit-code rules and delay, after-job command, run-as credentials), disables the exit-code
 * controls and wires the listeners. refresh loads a PrePostData into the controls. Then
 * textValueChanged and the inner item and action handlers write each edit straight back into that
 * same object and set isDirty, so refresh has to supply a record before edits arrive. A non-empty
 * before-job command enables the exit-code checkbox and delay spinner, and that checkbox in turn
 * enables the condition choice, code fields and skip options. destroy drops references and
 * listeners.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TopPanel;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventListener;
import java.util.Vector;

public class PrePostPanel extends Panel implements UpdatePanel, TextListener {
    /**
     * Field codes accepted by gotoField; any other value leaves focus where it is.
     */
    public static final int USER_NAME = 1;
    public static final int INVALID_EXITCODE = 2;

    /**
     * Column width and length cap for the two command text fields.
     */
    private static final int MAX_TEXT_FIELD_SIZE = 60;

    ManagerData       theManagerData;
    TopPanel          theTopPanel;
    Frame             theTopFrame;
    /**
     * Held from ManagerData only so destroy can release it; nothing else in this panel reads it.
     */
    Vector            theClipboard;
    PrePostData       thePrePostData;
    MaxSizeTextField  theBeforeJobTF;
    MaxSizeTextField  theAfterJobTF;
    Checkbox          theOnExitCodeCB;
    Choice            theExitChoice;
    /**
     * Holds the two exit-code cards; theCardLayout decides which one is visible.
     */
    Panel             textPanel;
    CardLayout        theCardLayout;
    NumSpinner        theOnExitCodeNS;
    /**
     * Text field inside theOnExitCodeNS, kept separately so text listeners and reads can reach the
     * spinner's value.
     */
    TextField         theOnExitCodeTF;
    TextField         theOnExitMultiCodeTF;
    Checkbox	  theSkipDelayCB;
    Checkbox	  theSkipJobCB;
    Checkbox	  theSkipPostApplicationCB;
    NumSpinner        theBeforeWaitNS;
    TextField         theBeforeWaitTF;
    MaxSizeTextField  theUsernameTF;
    MaxSizeTextField  thePasswordTF;
    FormPanel         theFormPanel;
    /**
     * Controls in the order keyboard focus should visit them; handed to theFormPanel at the end of
     * init.
     */
    Vector            theTabSeq = new Vector();
    Label             theNoteLB;
    /**
     * Lazily filled by destroy through classForName and then reused, so the lookup happens at most
     * once per class.
     */
    static Class      itemListenerClass;
    static Class      actionListenerClass;

    public PrePostPanel(ManagerData theManagerData) {
	init(theManagerData);
    }

    /**
     * Each section gets its own MyGridBagLayout because constraints are registered per layout
     * instance; gbc is reused and its fields are reset before each component, so the order of
     * assignments decides each control's placement.
     */
    protected void init(ManagerData theManagerData) {
	Font theFont = GlobalSetting.getFont();
	Debug.out(999, "PrePostPanel::init() called");

	this.theManagerData = theManagerData;
	theTopPanel = theManagerData.getTopPanel();
	theTopFrame = theManagerData.getTopFrame();
	theClipboard = theManagerData.getClipboard();

	theFormPanel = new FormPanel();
	// The three section panels are added to theFormPanel in order: before-job, after-job, run-as.
	theFormPanel.setLayout(new PillarLayout());
	MyGridBagLayout theGBLayout = new MyGridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	LabelPanel labelPanel = null;

	//Run Command Before Job
	labelPanel = new LabelPanel(StringSet.getString("Run.Command.Before.Job"));
	labelPanel.setFont(theFont);
	labelPanel.setLayout(theGBLayout);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor    = GridBagConstraints.WEST;
	// REMAINDER ends the row, so the prompt label and the command field each take a full row.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	Label lb = new Label(StringSet.getString("Enter.the.name.of.the.application.to.execute.before.the.job.starts_"));
	lb.setFont(theFont);
	theGBLayout.setConstraints(lb, gbc);
	labelPanel.add(lb);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theBeforeJobTF = new MaxSizeTextField("", MAX_TEXT_FIELD_SIZE);
	theBeforeJobTF.setFont(theFont);
	theGBLayout.setConstraints(theBeforeJobTF, gbc);
	labelPanel.add(theBeforeJobTF);
	theTabSeq.addElement(theBeforeJobTF);

	// One flow row holds the exit-code checkbox, the condition choice and the card panel side by
	// side.
	Panel panel = new FormPanel();
	panel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 0.0;
	theGBLayout.setConstraints(panel, gbc);
	theOnExitCodeCB = new Checkbox(StringSet.getString("On.Exit.Code"));
        theOnExitCodeCB.setFont(theFont);
	theOnExitCodeCB.setState(false);
	panel.add(theOnExitCodeCB);
	theTabSeq.addElement(theOnExitCodeCB);

	theExitChoice = new Choice();
	theExitChoice.setFont(theFont);
	theExitChoice.addItem(StringSet.getString("Equal.To"));
	theExitChoice.addItem(StringSet.getString("Greater.Than"));
	theExitChoice.addItem(StringSet.getString("Less.Than"));
	theExitChoice.addItem(StringSet.getString("Not.Equal.To"));
	// Index 0 is "Equal To"; refresh later replaces this with the stored condition.
	theExitChoice.select(0);
	theTabSeq.addElement(theExitChoice);
	panel.add(theExitChoice);
	// "MultiValue" card takes a comma separated list, "SingleValue" a spinner
	textPanel = new Panel();
	theCardLayout = new CardLayout();
	theCardLayout.setHgap(5);
	textPanel.setLayout(theCardLayout);

	panel.add(textPanel);

	// Exit codes from the spinner are bounded to 0..999 with a three-column field.
	theOnExitCodeNS = new NumSpinner("0",3);
	theOnExitCodeNS.setMin(0);
	theOnExitCodeNS.setMax(999);
	theOnExitCodeTF = theOnExitCodeNS.getTextField();

	theOnExitCodeTF.setFont(theFont);
	theOnExitMultiCodeTF = new TextField("0",10);
	theOnExitMultiCodeTF.setFont(theFont);
	// CardLayout shows the first component added, so the multi-value field is visible until
	// refresh or a condition change switches cards.
	textPanel.add(theOnExitMultiCodeTF, "MultiValue");
	textPanel.add(theOnExitCodeNS, "SingleValue");	
	// Only the multi-value field joins the tab order; the spinner's field is not added here.
	theTabSeq.addElement(theOnExitMultiCodeTF);

	labelPanel.add(panel);
	gbc.weightx = 0.0;
	// The 18-pixel left inset indents the comma hint under the exit-code row.
	gbc.insets = new Insets(0,18,0,0);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theNoteLB = new Label(StringSet.getString("Note.separate.with.commas"));
	theNoteLB.setFont(theFont);
	theGBLayout.setConstraints(theNoteLB, gbc);
	labelPanel.add(theNoteLB);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	Separator s = new Separator(4, 10);
	theGBLayout.setConstraints(s, gbc);
	labelPanel.add(s);

	theSkipDelayCB = new Checkbox(StringSet.getString("Run.Job.Immediately"));
	theSkipDelayCB.setFont(theFont);
	theGBLayout.setConstraints(theSkipDelayCB, gbc);
	labelPanel.add(theSkipDelayCB);
	theTabSeq.addElement(theSkipDelayCB);

	theSkipJobCB = new Checkbox(StringSet.getString("Skip.Job"));
	theSkipJobCB.setFont(theFont);
	theGBLayout.setConstraints(theSkipJobCB, gbc);
	labelPanel.add(theSkipJobCB);
	theTabSeq.addElement(theSkipJobCB);

	theSkipPostApplicationCB = new Checkbox(StringSet.getString("Skip.Post.Application"));
	theSkipPostApplicationCB.setFont(theFont);
	theGBLayout.setConstraints(theSkipPostApplicationCB, gbc);
	labelPanel.add(theSkipPostApplicationCB);
	theTabSeq.addElement(theSkipPostApplicationCB);
	
	// The skip options start disabled; they are enabled only while the exit-code checkbox is
	// ticked and a before-job command is present.
	theSkipDelayCB.setEnabled(false);
	theSkipJobCB.setEnabled(false);
	theSkipPostApplicationCB.setEnabled(false);

	gbc.insets = new Insets(2,0,2,0);
	gbc.fill   = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	WMLabel l = new WMLabel(StringSet.getString("Enter.the.time.to.wait.before.the.job.starts_"));
	l.setFont(theFont);
	l.setWidth(350);
	theGBLayout.setConstraints(l, gbc);
	labelPanel.add(l);

	// gridwidth 1 with NONE fill keeps the delay row at its preferred width instead of stretching.
	gbc.insets = new Insets(0,0,0,0);
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;

	Panel panel1 = new Panel();
	panel1.setLayout(new FlowLayout(FlowLayout.LEFT,1,0));
	theGBLayout.setConstraints(panel1, gbc);
	Label delayLb = new Label(StringSet.getString("Delay"));
	delayLb.setFont(theFont);
	panel1.add(delayLb);
	// Delay in minutes, bounded to 0..999 like the exit-code spinner.
	theBeforeWaitNS = new NumSpinner("0", 3);
	theBeforeWaitNS.setMin(0);
	theBeforeWaitNS.setMax(999);
	theBeforeWaitNS.setFont(theFont);
	theBeforeWaitTF = theBeforeWaitNS.getTextField();
	panel1.add(theBeforeWaitNS);
	theTabSeq.addElement(theBeforeWaitTF);

        Label minuteLb = new Label(StringSet.getString("Minute(s)"));
	minuteLb.setFont(theFont);
	panel1.add(minuteLb);
	labelPanel.add(panel1);
					
	// Run Command After Job
	LabelPanel afterPanel = new LabelPanel(StringSet.getString("Run.Command.After.Job"));
	afterPanel.setFont(theFont);
	theGBLayout = new MyGridBagLayout();
	gbc = new GridBagConstraints();
	afterPanel.setLayout(theGBLayout);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;

	Label lb3 = new Label(StringSet.getString("Enter.the.name.of.the.application.to.execute.after.the.job.finishes_"));
	lb3.setFont(theFont);
	theGBLayout.setConstraints(lb3, gbc);
	afterPanel.add(lb3);
	theAfterJobTF = new MaxSizeTextField("", MAX_TEXT_FIELD_SIZE);
	theAfterJobTF.setFont(theFont);
	theGBLayout.setConstraints(theAfterJobTF, gbc);
	afterPanel.add(theAfterJobTF);
	theTabSeq.addElement(theAfterJobTF);
	
	// Run Before/After Command As
	LabelPanel runAsPanel = new LabelPanel(StringSet.getString("Run.Before/After.Command.As"));
	runAsPanel.setFont(theFont);
	theGBLayout = new MyGridBagLayout();
	gbc = new GridBagConstraints();
	runAsPanel.setLayout(theGBLayout);

	// o and i1 are separate Insets objects with the same zero values, used for the label and field
	// columns respectively.
	Insets o = new Insets(0,0,0,0);
	Insets i1 = new Insets(0,0,0,0);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.insets = o;
	Label l4 = new Label(StringSet.getString("User.Name_"));
	l4.setFont( theFont);
	theGBLayout.setConstraints(l4, gbc);
	runAsPanel.add(l4);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	gbc.insets = i1;
	theUsernameTF = new MaxSizeTextField("", 20);
	theUsernameTF.setFont( theFont);
	theGBLayout.setConstraints(theUsernameTF, gbc);
	runAsPanel.add(theUsernameTF);
	theTabSeq.addElement(theUsernameTF);
		
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 0.0;
	gbc.insets = o;
	Label l5 = new Label(StringSet.getString("Password_"));
	l5.setFont(theFont);
	theGBLayout.setConstraints(l5, gbc);
	runAsPanel.add(l5);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gbc.weightx = 1.0;
	gbc.insets = i1;
	thePasswordTF = new MaxSizeTextField("", 20);
	thePasswordTF.setFont( theFont);
	// Echoes '*' so the password is not shown on screen.
	thePasswordTF.setEchoChar('*');
	thePasswordTF.setMaxLength(21+2);	
	theGBLayout.setConstraints(thePasswordTF, gbc);
	runAsPanel.add(thePasswordTF);
	theTabSeq.addElement(thePasswordTF);

	theFormPanel.add(labelPanel);
	theFormPanel.add(afterPanel);
	theFormPanel.add(runAsPanel);
	// Focus order follows the order the controls were appended to theTabSeq above.
	theFormPanel.setTabSequence(theTabSeq);
	
	setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
	
	add(theFormPanel);

	// Everything that depends on a before-job command starts disabled; textValueChanged re-enables
	// it once that field holds non-blank text.
	theOnExitCodeCB.setEnabled(false);
	theExitChoice.setEnabled(false);
	theOnExitMultiCodeTF.setEnabled(false);
	theOnExitCodeNS.setEnabled(false);
	theSkipPostApplicationCB.setEnabled(false);
	theSkipJobCB.setEnabled(false);
	theSkipDelayCB.setEnabled(false);
	theBeforeWaitNS.setEnabled(false);

	// All edit tracking goes through textValueChanged on this panel, which tells fields apart by
	// event source.
	theBeforeJobTF.addTextListener(this);
	theAfterJobTF.addTextListener(this);
	theOnExitCodeTF.addTextListener(this);
	theOnExitMultiCodeTF.addTextListener(this);
	theUsernameTF.addTextListener(this);	
	thePasswordTF.addTextListener(this);	
	theBeforeWaitTF.addTextListener(this);

	// Only the delay spinner gets an action handler.
	ActionEventHandler actionHandler = new ActionEventHandler();
	theBeforeWaitNS.addActionListener(actionHandler);
	
	ItemEventHandler itemHandler = new ItemEventHandler();
	theOnExitCodeCB.addItemListener(itemHandler);
	theExitChoice.addItemListener(itemHandler);
	theSkipDelayCB.addItemListener(itemHandler);
	theSkipJobCB.addItemListener(itemHandler);
	theSkipPostApplicationCB.addItemListener(itemHandler);

	Debug.out(999, "PrePostPanel::init() finished");
    }

    /**
     * Tab title for this panel, looked up from the string table.
     */
    public static final String name() {
        return StringSet.getString("Pre/Post");
    }

    /**
     * Command strings go through toDefaultEnc here and back through to8859Enc in textValueChanged,
     * so they are converted for display on load and converted back when edited.
     */
    public final void refresh(Object data) {
	thePrePostData = (PrePostData)data;
	theBeforeJobTF.setText(CheyUtil.toDefaultEnc(thePrePostData.thePreExecCmdStr));
	theAfterJobTF.setText(CheyUtil.toDefaultEnc(thePrePostData.thePostExecCmdStr));

	// theCondition is 1-based while choice indexes are 0-based; e.g. a stored condition of 4
	// selects index 3, "Not Equal To".
	theExitChoice.select(thePrePostData.theCondition - 1);
	theBeforeWaitNS.setText(thePrePostData.theBeforeWaitStr);
	
	theOnExitCodeCB.setState(thePrePostData.isOnExitCode);
	// Enabling follows only the stored isOnExitCode flag; the condition choice and the code text
	// field keep whatever state they had.
	theOnExitCodeNS.setEnabled(thePrePostData.isOnExitCode);
	theSkipDelayCB.setEnabled(thePrePostData.isOnExitCode);
	theSkipJobCB.setEnabled(thePrePostData.isOnExitCode);
	theSkipPostApplicationCB.setEnabled(thePrePostData.isOnExitCode);
 
	// conditions 2 and 3 (greater/less than) take a single value
	if (thePrePostData.theCondition != 2
		&& thePrePostData.theCondition != 3) {
	    theCardLayout.show(textPanel, "MultiValue");
	    // Both branches load the same theExitCodeStr, each into the field of the card being shown.
	    theOnExitMultiCodeTF.setText(thePrePostData.theExitCodeStr);
	} else {
	    theCardLayout.show(textPanel, "SingleValue");
	    theOnExitCodeTF.setText(thePrePostData.theExitCodeStr);
	}
	
	theSkipDelayCB.setState(thePrePostData.isSkipDelay);
	theSkipJobCB.setState(thePrePostData.isSkipJob);
	theSkipPostApplicationCB.setState(thePrePostData.isSkipPostExec);
	theUsernameTF.setText(thePrePostData.theCommandUsername);
	thePasswordTF.setText(thePrePostData.theCommandPassword);
	// The dirty flag is cleared last; only edits made after loading should mark the data as
	// changed.
	thePrePostData.isDirty = false;
    }

    /**
     * Sets initial focus on the before-job command, the first control in the tab order.
     */
    public final void setFocus() {
	theBeforeJobTF.requestFocus();
    }

    /**
     * The caller passes USER_NAME or INVALID_EXITCODE to move the user to a field that needs
     * correcting, with its text selected for retyping.
     */
    public final void gotoField(int fn) {
	switch (fn) {
	case USER_NAME:
	    theUsernameTF.requestFocus();
	    theUsernameTF.selectAll();
	    break;
	case INVALID_EXITCODE:
	    // Always targets the multi-value field, whichever card is currently shown.
	    theOnExitMultiCodeTF.requestFocus();
	    theOnExitMultiCodeTF.selectAll();
	    break;
	default:
	    break;
	}
    }

/* Method defined in TextListener */
    public void textValueChanged(TextEvent e) {
	if (e.getSource() == theBeforeJobTF) {
	    // The command is trimmed first, so a field holding only spaces counts as empty in the
	    // check below.
	    thePrePostData.thePreExecCmdStr = CheyUtil.to8859Enc(theBeforeJobTF.getText().trim());
	    thePrePostData.isDirty = true;
	    // With no before-job command, every dependent control is disabled, the skip flags in the
	    // data are cleared, and all four checkboxes are unticked.
	    if (thePrePostData.thePreExecCmdStr.equals("")) {
		theExitChoice.setEnabled(false);
		theOnExitMultiCodeTF.setEnabled(false);
		theOnExitCodeCB.setEnabled(false);
		theOnExitCodeNS.setEnabled(false);
		theSkipPostApplicationCB.setEnabled(false);
		theSkipJobCB.setEnabled(false);
		theSkipDelayCB.setEnabled(false);
		theBeforeWaitNS.setEnabled(false);
		
		thePrePostData.isSkipDelay = false;
		thePrePostData.isSkipJob = false;
		thePrePostData.isSkipPostExec = false;

		theOnExitCodeCB.setState(false);
		theSkipDelayCB.setState(false);
		theSkipJobCB.setState(false);
		theSkipPostApplicationCB.setState(false);

	    }
	    else {
		// With a command present, the checkbox and delay are usable. The remaining controls follow
		// the checkbox state, and the data is re-synced from whatever the controls currently show.
		theOnExitCodeCB.setEnabled(true);
		theBeforeWaitNS.setEnabled(true);
		if (theOnExitCodeCB.getState()) {
		    theExitChoice.setEnabled(true);
		    theOnExitMultiCodeTF.setEnabled(true);
		    theOnExitCodeNS.setEnabled(true);
		    theSkipDelayCB.setEnabled(true);
		    theSkipJobCB.setEnabled(true);
		    theSkipPostApplicationCB.setEnabled(true);

		    // Indexes 0 and 3 ("Equal To", "Not Equal To") read the comma list; 1 and 2 read the
		    // spinner. E.g. with "Greater Than" and the spinner at 5, theExitCodeStr becomes "5".
		    thePrePostData.theExitCodeStr = (theExitChoice.getSelectedIndex() == 0 || theExitChoice.getSelectedIndex() == 3) ? theOnExitMultiCodeTF.getText() : theOnExitCodeTF.getText();
		    thePrePostData.isSkipDelay = theSkipDelayCB.getState();
		    thePrePostData.isSkipJob = theSkipJobCB.getState();
		    thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
		}
		else {
		    // The condition choice and multi-value field keep their enabled state in this branch.
		    theOnExitCodeNS.setEnabled(false);
		    theSkipDelayCB.setEnabled(false);
		    theSkipJobCB.setEnabled(false);
		    theSkipPostApplicationCB.setEnabled(false);

		    thePrePostData.isSkipDelay = false;
		    thePrePostData.isSkipJob = false;
		    thePrePostData.isSkipPostExec = false;
		}
	    }
	}
	else if (e.getSource() == theAfterJobTF) {
	    thePrePostData.thePostExecCmdStr = CheyUtil.to8859Enc(theAfterJobTF.getText().trim());
	    thePrePostData.isDirty = true;
	}
	else if (e.getSource() == theOnExitCodeTF) {
	    // Both exit-code fields write the same data field, so the last one edited wins.
	    thePrePostData.theExitCodeStr = theOnExitCodeTF.getText().trim();
	    thePrePostData.isDirty = true;
	}
	else if (e.getSource() == theOnExitMultiCodeTF) {
	    thePrePostData.theExitCodeStr = theOnExitMultiCodeTF.getText().trim();
	    thePrePostData.isDirty = true;
	}
	else if (e.getSource() == theUsernameTF) {
	    // Username and password are copied together on either field's change, so the stored pair
	    // always matches both fields.
	    thePrePostData.theCommandUsername = theUsernameTF.getText();
	    thePrePostData.theCommandPassword = thePasswordTF.getText();
	    thePrePostData.isDirty = true;
	}
	else if (e.getSource() == thePasswordTF) {
	    thePrePostData.theCommandUsername = theUsernameTF.getText();
	    thePrePostData.theCommandPassword = thePasswordTF.getText();
	    thePrePostData.isDirty = true;
	}
	else if (e.getSource() == theBeforeWaitTF){
	    // Stored untrimmed, unlike the command and exit-code fields.
	    thePrePostData.theBeforeWaitStr = theBeforeWaitTF.getText();
	    thePrePostData.isDirty = true;
	}
    }
/* end Method defined in TextListener */
/* Set class variables to null and remove listeners so that
   the garbage collector can reclaim this object */

    public void destroy() {
	ItemListener itemListener;
	ActionListener actionListener;

	theManagerData = null;
	theTopPanel = null;
	theTopFrame = null;
	if (theClipboard != null)
	    theClipboard = null;

	try {
	    theBeforeJobTF.removeTextListener(this);
	    theAfterJobTF.removeTextListener(this);
	    theOnExitCodeTF.removeTextListener(this);
	    theUsernameTF.removeTextListener(this);	
	    thePasswordTF.removeTextListener(this);
	    theBeforeWaitTF.removeTextListener(this);
	} catch(Exception x) {
	    x.printStackTrace();
	}

	thePrePostData = null;
	theBeforeJobTF = null;
	theAfterJobTF = null;
	if (theOnExitCodeCB != null) {
	    // getListeners needs a Class object. The shared static field is filled once through
	    // classForName and then reused by the later blocks.
	    EventListener[] listeners = theOnExitCodeCB.getListeners(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
	    for (int i = 0; i < listeners.length; i++) {
		itemListener = (ItemListener)listeners[i];
		theOnExitCodeCB.removeItemListener(itemListener);
		// Clears the array slot after each removal so the copied array no longer points at the
		// handler.
		listeners[i] = null;
	    }
	    theOnExitCodeCB = null;
	}
	if (theSkipDelayCB != null) {
	    EventListener[] listeners = theSkipDelayCB.getListeners(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
	    for (int i = 0; i < listeners.length; i++) {
		itemListener = (ItemListener)listeners[i];
		theSkipDelayCB.removeItemListener(itemListener);
		listeners[i] = null;
	    }
	    theSkipDelayCB = null;
	}
	if (theSkipJobCB != null) {
	    EventListener[] listeners = theSkipJobCB.getListeners(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
	    for (int i = 0; i < listeners.length; i++) {
		itemListener = (ItemListener)listeners[i];
		theSkipJobCB.removeItemListener(itemListener);
		listeners[i] = null;
	    }
	    theSkipJobCB = null;
	}
	if (theSkipPostApplicationCB != null) {
	    EventListener[] listeners = theSkipPostApplicationCB.getListeners(itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
	    for (int i = 0; i < listeners.length; i++) {
		itemListener = (ItemListener)listeners[i];
		theSkipPostApplicationCB.removeItemListener(itemListener);
		listeners[i] = null;
	    }
	    theSkipPostApplicationCB = null;
	}
	theOnExitCodeTF = null;
	if (theBeforeWaitNS != null) {
	    // Same pattern as the checkboxes, but for ActionListener on the delay spinner.
	    EventListener[] listeners = theBeforeWaitNS.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
	    for (int i = 0; i < listeners.length; i++) {
		actionListener = (ActionListener)listeners[i];
		theBeforeWaitNS.removeActionListener(actionListener);
		listeners[i] = null;
	    }
	    theBeforeWaitNS = null;
	}
	theBeforeWaitTF = null;
	theUsernameTF = null;	
	thePasswordTF = null;
	if (theFormPanel != null) {
	    theFormPanel.removeAll();
	    theFormPanel = null;
	}
	if (theTabSeq != null) {
	    // Clears the tab vector before dropping it, so the controls it held are no longer
	    // referenced from it.
	    theTabSeq.clear();
	    theTabSeq = null;
	}
	// Detaches theFormPanel from this panel; the panel itself stays usable as an empty container.
	removeAll();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers inside
     * expressions need no try block.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	}catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /* ItemEventHandler class */

    class ItemEventHandler implements ItemListener {
	/**
	 * Handles the condition choice, the exit-code checkbox and the three skip checkboxes. Each
	 * branch updates thePrePostData directly and, except for condition changes, starts by setting
	 * isDirty.
	 */
	public void itemStateChanged(ItemEvent e) {
	    if (e.getSource() == theExitChoice) {
		int i = theExitChoice.getSelectedIndex();
		// "Equal To" and "Not Equal To" accept several codes
		if (i == 0 || i == 3) {
		    theNoteLB.setText(StringSet.getString("Note.separate.with.commas"));
		    theCardLayout.show(textPanel, "MultiValue");
		    // After switching cards, the stored code is re-read from the field now shown, so it
		    // matches the visible card.
		    thePrePostData.theExitCodeStr = theOnExitMultiCodeTF.getText();
		}
		else {
		    theNoteLB.setText("");
		    theCardLayout.show(textPanel, "SingleValue");
		    thePrePostData.theExitCodeStr = theOnExitCodeTF.getText();
		}
		// Stored 1-based; e.g. choosing "Less Than" (index 2) stores 3, which refresh turns back
		// into index 2.
		thePrePostData.theCondition = i + 1;
		thePrePostData.isDirty = true;
		
		// Re-lays out the panel because the note label's text and the visible card may have
		// changed size.
		validate();
	    }
	    else if (e.getSource() == theOnExitCodeCB) {
		thePrePostData.isDirty = true;
		// The flag is copied before either branch, so it matches the checkbox even if a branch
		// below throws.
		thePrePostData.isOnExitCode = theOnExitCodeCB.getState();
		if (theOnExitCodeCB.getState()) {
		    theExitChoice.setEnabled(true);
		    theOnExitMultiCodeTF.setEnabled(true);
		    theOnExitCodeNS.setEnabled(true);
		    theSkipDelayCB.setEnabled(true);
		    theSkipJobCB.setEnabled(true);
		    theSkipPostApplicationCB.setEnabled(true);

		    thePrePostData.theExitCodeStr = (theExitChoice.getSelectedIndex() == 0 || theExitChoice.getSelectedIndex() == 3) ? theOnExitMultiCodeTF.getText() : theOnExitCodeTF.getText();
		    thePrePostData.isSkipDelay = theSkipDelayCB.getState();
		    thePrePostData.isSkipJob = theSkipJobCB.getState();
		    thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
		    theOnExitCodeNS.setEnabled(true);
		    // Turning the option on stores a before-wait value of "0" in the data without changing
		    // the spinner. Turning it off copies the spinner's text back into the data.
		    thePrePostData.theBeforeWaitStr = "0";
		}
		else {
		    thePrePostData.isSkipDelay = false;
		    thePrePostData.isSkipJob = false;
		    thePrePostData.isSkipPostExec = false;

		    theExitChoice.setEnabled(false);
		    theOnExitMultiCodeTF.setEnabled(false);
		    theOnExitCodeNS.setEnabled(false);

		    theSkipDelayCB.setEnabled(false);
		    theSkipJobCB.setEnabled(false);
		    theSkipPostApplicationCB.setEnabled(false);

		    theOnExitCodeNS.setEnabled(false);
		    
		    // Unticking all skip boxes keeps the checkboxes in line with the data flags cleared
		    // above.
		    theSkipDelayCB.setState(false);
		    theSkipJobCB.setState(false);
		    theSkipPostApplicationCB.setState(false);

		    thePrePostData.theBeforeWaitStr = theBeforeWaitTF.getText();
		}
	    }
	    else if (e.getSource() == theSkipDelayCB){
		thePrePostData.isDirty = true;
		thePrePostData.isSkipDelay = theSkipDelayCB.getState();
		// Run Job Immediately and Skip Job exclude each other. Ticking one unticks the other and
		// clears its flag; e.g. ticking Skip Job while Run Job Immediately is on leaves only
		// isSkipJob true.
		if (thePrePostData.isSkipDelay){
		    theSkipJobCB.setState(false);
		    thePrePostData.isSkipJob = false;
		}
	    }
	    else if (e.getSource() == theSkipJobCB){
		thePrePostData.isDirty = true;
		thePrePostData.isSkipJob = theSkipJobCB.getState();
		if (thePrePostData.isSkipJob){
		    theSkipDelayCB.setState(false);
		    thePrePostData.isSkipDelay = false;
		}
	    }
	    else if (e.getSource() == theSkipPostApplicationCB){
		thePrePostData.isDirty =true;
		// Skip Post Application is independent of the other two skip options.
		thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
	    }

	}// end of itemStateChanged
    }// end of ItemEvent class

   /* ActionEventHandler */

    class ActionEventHandler implements ActionListener {
	/**
	 * Copies the current text of whichever spinner fired into its matching data field. These
	 * branches leave isDirty as it is.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == theOnExitCodeNS) {
		thePrePostData.theExitCodeStr = theOnExitCodeTF.getText();
	    } else if (e.getSource() == theBeforeWaitNS) {
		thePrePostData.theBeforeWaitStr = theBeforeWaitTF.getText();
	    }
	}
    }
}
