/*
 * Builds the media rules page: two checkbox-titled sections, each with a numeric spinner for a
 * timeout in minutes, plus an optimize-restore checkbox and label for restore jobs that are not
 * NAS. refresh binds a MediaRuleData, copies its values into the widgets, and adds or removes the
 * optimize-restore option to match the NAS state of the ManagerData. After that, edits flow back
 * into the same data object. Text and action events copy spinner text into the timeout strings,
 * and item events copy checkbox states and enable or disable the matching controls. Every listener
 * dereferences theMediaRuleData, so refresh must run before user input.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.restore.RestoreData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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
import java.util.Arrays;
import java.util.Vector;

import javax.swing.UIManager;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public
class MediaRulePanel extends Panel implements UpdatePanel, TextListener
{
    ManagerData theManagerData;
    /**
     * Set only by refresh; it is null before then, and any listener event at that point would
     * fail.
     */
    MediaRuleData theMediaRuleData;
	CheckboxPanel theFirstMediaPanel;
	Checkbox theFirstMediaTimeoutCB;
	NumSpinner theFirstMediaTimeoutNS;
	TextField theFirstMediaTimeoutTF;
	Label theFirstMediaTimeoutLabel;

	CheckboxPanel theAdditionalMediaPanel;
	Checkbox theAdditionalMediaTimeoutCB;
	NumSpinner theAdditionalMediaTimeoutNS; 
	TextField theAdditionalMediaTimeoutTF;
	Label theAdditionalMediaTimeoutLabel;
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();
	Checkbox theOptimizeRestoreCB;
	WMLabel theOptimizeRestorelabel;
	
	/**
	 * Created with the object, so init and addOptimizeRestoreOption register the same handler
	 * instance.
	 */
	ItemEventHandler theItemHandler = new ItemEventHandler();
	
	//common panels
	Font theDialogFont;
	Panel thePanel;
	
	LabelPanel theEncryptionPwdPanel;

	MlGrid			theGrid;
	MaxSizeTextField thePwdTF;
	Button			theAddBtn;
	Button			theDeleteBtn;
	MlResources		res = new MlResources();

	/**
	 * Column indexes of the number and password columns; together they give the range for the
	 * content column defaults set in init.
	 */
	private static final int colNo           = 0;
	private static final int colPassword     = 1;
	
	public MediaRulePanel(ManagerData mData)
	{
			init(mData);
	}
	
	private void init(ManagerData mData)
	{
        Debug.out(999, "MediaRulePanel::init() called");
        
        theManagerData = mData;

        theFormPanel = new FormPanel();
   		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
   		
   		thePanel = new Panel();
   		thePanel.setLayout(new PillarLayout(5));
   		theDialogFont = new Font("Dialog", Font.PLAIN, 12);
   		
   		MyGridBagLayout theGridbag = new MyGridBagLayout();
   		GridBagConstraints theConstraints = new GridBagConstraints();

	    theFirstMediaPanel = new CheckboxPanel(StringSet.getString("Timeout.for.the.First.Media"));
	    theFirstMediaTimeoutCB = theFirstMediaPanel.getCheckbox();
	    // Starts checked to match the default isTimeoutForFirstMedia of true; the additional-media
	    // section is left unchecked and its spinner is disabled further down, matching its default
	    // of false.
	    theFirstMediaTimeoutCB.setState(true);
	    theFirstMediaPanel.setFont(theDialogFont);
	    theFirstMediaPanel.setLayout(theGridbag);
	    theTabSeq.addElement(theFirstMediaTimeoutCB);
	    
	    // Specify the common constraints.
	    theConstraints.fill = GridBagConstraints.NONE;
		theConstraints.anchor = GridBagConstraints.WEST;
	    theConstraints.gridheight = 1;
	    // Weight 1 on the full-width description row lets it take the spare horizontal space.
	    theConstraints.weightx = 1.0;
	    theConstraints.weighty = 0.0;
	    theConstraints.gridwidth = GridBagConstraints.REMAINDER;
		theConstraints.insets = new Insets(0, 5, 5, 5);
		WMLabel theTextArea =  new WMLabel(300);
		String theMsg = StringSet.getString("Indicate.how.long.") + CommonString.getString("ARCserveName") + StringSet.getString(".should.wait.for.the.correct.first.media.");
	    theTextArea.setText(theMsg); 
	    theTextArea.setFont(theDialogFont);
	    theGridbag.setConstraints(theTextArea, theConstraints);
	    theFirstMediaPanel.add(theTextArea);
	    
	    theConstraints.weightx = 0.0;
	    // The spinner takes one cell with no extra weight, so it keeps its preferred width while
	    // the REMAINDER label after it fills the rest of the row.
	    theConstraints.gridwidth = 1;
	    theFirstMediaTimeoutNS = new NumSpinner(5, 2);
	    theFirstMediaTimeoutNS.setFont(theDialogFont);
	    theFirstMediaTimeoutNS.setEnabled(true);
        
        theFirstMediaTimeoutNS.setMin(1);
	    // The inner text field is kept so that typing and Enter in it reach the listeners, and it
	    // goes into the tab sequence in place of the spinner.
	    theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
	    theGridbag.setConstraints(theFirstMediaTimeoutNS, theConstraints);
	    theFirstMediaPanel.add(theFirstMediaTimeoutNS);
	    theTabSeq.addElement(theFirstMediaTimeoutTF);

        theConstraints.weightx = 1.0;
        theConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theFirstMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
        theFirstMediaTimeoutLabel.setFont(theDialogFont);
        theConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theConstraints.weightx = 1.0;
        theGridbag.setConstraints(theFirstMediaTimeoutLabel, theConstraints);
        theFirstMediaPanel.add(theFirstMediaTimeoutLabel);
        
        //Additional media.
        MyGridBagLayout theGridbag2 = new MyGridBagLayout();
   		// A separate layout and constraints object keep the second section's settings apart from
   		// the first.
   		GridBagConstraints theConstraints2 = new GridBagConstraints();
   		
	    theAdditionalMediaPanel = new CheckboxPanel(StringSet.getString("Timeout.for.Additional.Media"));
	    theAdditionalMediaTimeoutCB = theAdditionalMediaPanel.getCheckbox();
	    theAdditionalMediaPanel.setFont(theDialogFont);
	    theAdditionalMediaPanel.setLayout(theGridbag2);
	    theTabSeq.addElement(theAdditionalMediaTimeoutCB);
	    
	    // Specify the common constraints.
	    theConstraints2.fill = GridBagConstraints.NONE;
		theConstraints2.anchor = GridBagConstraints.WEST;
	    theConstraints2.gridheight = 1;
	    theConstraints2.weightx = 1.0;
	    theConstraints2.weighty = 0.0;
	    theConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		theConstraints2.insets = new Insets(0, 5, 5, 5);
		WMLabel theTextArea2 =  new WMLabel(300);
		String theMsg2 = StringSet.getString("Indicate.how.long.") + CommonString.getString("ARCserveName") + StringSet.getString(".should.wait.for.the.correct.additional.media.");
	    theTextArea2.setText(theMsg2);
	    theTextArea2.setFont(theDialogFont);
	    theGridbag2.setConstraints(theTextArea2, theConstraints2);
	    theAdditionalMediaPanel.add(theTextArea2);

        theConstraints2.weightx = 0.0;
        theConstraints2.gridwidth = 1;
	    theAdditionalMediaTimeoutNS = new NumSpinner(60, 2);
	    theAdditionalMediaTimeoutNS.setFont(theDialogFont);
	    theAdditionalMediaTimeoutNS.setMin(1);
	    theAdditionalMediaTimeoutNS.setEnabled(true);
	    theAdditionalMediaTimeoutTF = theAdditionalMediaTimeoutNS.getTextField();
	    theGridbag2.setConstraints(theAdditionalMediaTimeoutNS, theConstraints2);
	    theAdditionalMediaPanel.add(theAdditionalMediaTimeoutNS);
	    theTabSeq.addElement(theAdditionalMediaTimeoutTF);

        theConstraints2.weightx = 1.0;
        theConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        theAdditionalMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
        theAdditionalMediaTimeoutLabel.setFont(theDialogFont);
        theConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        theConstraints2.weightx = 1.0;
        theGridbag2.setConstraints(theAdditionalMediaTimeoutLabel, theConstraints2);
        theAdditionalMediaPanel.add(theAdditionalMediaTimeoutLabel);
        
        // Disabled to match the unchecked additional-media checkbox; ItemEventHandler enables both
        // again when that box is checked.
        theAdditionalMediaTimeoutNS.setEnabled(false);
        theAdditionalMediaTimeoutLabel.setEnabled(false);
 
        //Encryption password
		theEncryptionPwdPanel = new LabelPanel(StringSet.getString("Encryption.Password"));
		theEncryptionPwdPanel.setFont(theDialogFont);
		theEncryptionPwdPanel.setOuterMargin(new Insets(0, 0, 0, 0));
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(5);
		theEncryptionPwdPanel.setLayout(borderLayout);
        
		// UIManager.put changes Swing defaults for the whole application, not only this panel, so
		// Swing panels created later also get this font and background.
		UIManager.put("Panel.font", theDialogFont);
		UIManager.put("Panel.background", Color.lightGray);
		
		Panel cleanUpPanel = new Panel();

		BorderLayout bd = new BorderLayout();
		bd.setVgap(12);
		cleanUpPanel.setLayout(bd);

		thePwdTF = new MaxSizeTextField("", 28);
		thePwdTF.setFont(theDialogFont);
		// Echoes asterisks so the typed password is not shown.
		thePwdTF.setEchoChar('*');
		theTabSeq.addElement(thePwdTF);
		
		//List Based grid
		theGrid = new MlGrid();

		// Cleared before reuse because res is a field shared by every grid setup call.
		res.clear();
		res.add("row", -1);
		res.add("cellFont", ManagerData.theDialogFont);
		res.add("highlightThickness", 0);
		res.add("cellDefaults", true);
		theGrid.setValues(res);

		// res is not cleared here, so the second setValues applies the first four settings again
		// together with these table-wide ones.
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("headingRows", 1);
		res.add("columns", 2);
		res.add("simpleWidths", "5c 20c");
		res.add("simpleHeadings", StringSet.getString("No|Password"));
		theGrid.setValues(res);

		// Cleared so that the column defaults below are applied without the earlier keys.
		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		// The content defaults cover columns colNo through colPassword, 0 to 1, which is every
		// column of the two-column grid.
		res.add("columnRangeStart", colNo);
		res.add("columnRangeEnd", colPassword);
		res.add("cellAlignment", "ALIGNMENT_LEFT");

		theGrid.setValues(res);

        theTabSeq.addElement(theGrid);

		cleanUpPanel.add( thePwdTF, BorderLayout.NORTH );
		cleanUpPanel.add( theGrid, BorderLayout.CENTER );
	    
	    
	    Panel AddPanel = new Panel();
		AddPanel.setLayout(new PackingLayout(1, 0, 13));

		theAddBtn = new Button(StringSet.getString("Add"));
		theAddBtn.setFont(theDialogFont);
		theTabSeq.addElement(theAddBtn);

		theDeleteBtn = new Button(StringSet.getString("Delete"));
		theDeleteBtn.setFont(theDialogFont);
		theTabSeq.addElement(theDeleteBtn);

		AddPanel.add(theAddBtn);
		AddPanel.add(theDeleteBtn);

		theEncryptionPwdPanel.add( cleanUpPanel, BorderLayout.WEST );
		theEncryptionPwdPanel.add( AddPanel, BorderLayout.EAST );
		
		thePanel.add(theFirstMediaPanel);
		thePanel.add(theAdditionalMediaPanel);
		
	    // if it is not nas
	    if (mData != null &&  (mData instanceof RestoreData))
	    {
	        if (!((RestoreData)mData).isNAS())
	            addOptimizeRestoreOption(thePanel);
	    }
		
		theFormPanel.add(thePanel);
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, theFormPanel); 
		
		// Add listener
		theFirstMediaTimeoutTF.addTextListener(this);
		theAdditionalMediaTimeoutTF.addTextListener(this);
		ActionEventHandler ah = new ActionEventHandler();
		theFirstMediaTimeoutTF.addActionListener(ah);
		theAdditionalMediaTimeoutTF.addActionListener(ah);
		theFirstMediaTimeoutNS.addActionListener(ah);
		theAdditionalMediaTimeoutNS.addActionListener(ah);
		theAddBtn.addActionListener(ah);
		theDeleteBtn.addActionListener(ah);
		
		theFirstMediaTimeoutCB.addItemListener(theItemHandler);
		theAdditionalMediaTimeoutCB.addItemListener(theItemHandler);
		
		Debug.out(999, "MediaRulePanel init() finished");
	}
	
	private void addOptimizeRestoreOption(Panel panel)
	{
	    if (theItemHandler == null)
	    {
	        theItemHandler = new ItemEventHandler();
	    }
	    if (theDialogFont == null)
	    {
	        theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	    }
	    // Each call builds a new checkbox and label, replaces the fields and appends another entry
	    // to theTabSeq; the checkbox starts checked to match the default isOptimizeRestore of
	    // true.
	    theOptimizeRestoreCB = new Checkbox(StringSet.getString("Optimize.Restore"));
		theOptimizeRestoreCB.setFont(theDialogFont);
		theOptimizeRestoreCB.setState(true);
		theTabSeq.addElement(theOptimizeRestoreCB);
		// Removing the handler before adding it ensures it is registered only once on this
		// checkbox.
		theOptimizeRestoreCB.removeItemListener(theItemHandler);
		theOptimizeRestoreCB.addItemListener(theItemHandler);
	
		theOptimizeRestorelabel = new WMLabel(StringSet.getString("First.Disk.Restore"));
		theOptimizeRestorelabel.setFont(theDialogFont);
		
		panel.add(theOptimizeRestoreCB);
		panel.add(theOptimizeRestorelabel);
	}
	
	/**
	 * Copies the spinner's text into the matching timeout string as typed; this method neither
	 * parses nor checks it, so empty or non-numeric text also reaches the data.
	 */
	public void textValueChanged(TextEvent e)
	{
		if(e.getSource() == theFirstMediaTimeoutTF)
		{
			theMediaRuleData.theFirstMediaTimeout = theFirstMediaTimeoutNS.getText();
		}
		else if (e.getSource() == theAdditionalMediaTimeoutTF)
		{
			theMediaRuleData.theAdditionalMediaTimeout = theAdditionalMediaTimeoutNS.getText();
		}
	}
	
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getSource() == theFirstMediaTimeoutCB)
			{
				// The model flag follows the checkbox, and the spinner and its Minute(s) label are
				// enabled only while the box is checked.
				theMediaRuleData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
				
				if (theFirstMediaTimeoutCB.getState() == true)
				{
					theFirstMediaTimeoutNS.setEnabled(true);
					theFirstMediaTimeoutLabel.setEnabled(true);
				}
				else
				{
					theFirstMediaTimeoutNS.setEnabled(false);
					theFirstMediaTimeoutLabel.setEnabled(false);
				}
			}
			else if(e.getSource() == theAdditionalMediaTimeoutCB)
			{
				theMediaRuleData.isTimeoutForAdditionalMedia = theAdditionalMediaTimeoutCB.getState();
			
				if (theAdditionalMediaTimeoutCB.getState() == true)
				{
					theAdditionalMediaTimeoutNS.setEnabled(true);
					theAdditionalMediaTimeoutLabel.setEnabled(true);
				}
				else
				{
					theAdditionalMediaTimeoutNS.setEnabled(false);
					theAdditionalMediaTimeoutLabel.setEnabled(false);
				}
			}
			else if (e.getSource() == theOptimizeRestoreCB)
			{
			    // Only the label follows this checkbox; the checkbox itself stays enabled so the
			    // user can turn it back on.
			    theMediaRuleData.isOptimizeRestore = theOptimizeRestoreCB.getState();
			    
				if (theOptimizeRestoreCB.getState() == true)
				{
					theOptimizeRestorelabel.setEnabled(true);
				}
				else
				{
					theOptimizeRestorelabel.setEnabled(false);
				}
			}
		}
	}
	
	class ActionEventHandler implements ActionListener
	{	
		public void actionPerformed(ActionEvent ae)
		{
			// Either the spinner or its own text field can be the source, and both copy from the
			// spinner's text.
			if(ae.getSource() == theFirstMediaTimeoutNS || ae.getSource() == theFirstMediaTimeoutTF)
			{
				theMediaRuleData.theFirstMediaTimeout = theFirstMediaTimeoutNS.getText();
			}
			else if(ae.getSource() == theAdditionalMediaTimeoutNS || ae.getSource() == theAdditionalMediaTimeoutTF)
			{
				theMediaRuleData.theAdditionalMediaTimeout = theAdditionalMediaTimeoutNS.getText();
			}	
		}
	}

	public
    static final
    String name()
    {
        return StringSet.getString("Media.Rules");
    }
    
    public
    final
    void refresh(final Object obj)
    {
        // Throws ClassCastException if the object passed in is not a MediaRuleData.
        this.theMediaRuleData = (MediaRuleData)obj;

        this.theFirstMediaTimeoutCB.setState(this.theMediaRuleData.isTimeoutForFirstMedia);
        // The enabled state of each spinner comes from the data; the Minute(s) labels keep
        // whatever state they already had.
        this.theFirstMediaTimeoutNS.setEnabled( this.theMediaRuleData.isTimeoutForFirstMedia );
        // Setting the text may fire textValueChanged, which writes the same value back into the
        // data object just bound.
        this.theFirstMediaTimeoutNS.setText(this.theMediaRuleData.theFirstMediaTimeout);

        this.theAdditionalMediaTimeoutCB.setState(this.theMediaRuleData.isTimeoutForAdditionalMedia);
        this.theAdditionalMediaTimeoutNS.setEnabled( this.theMediaRuleData.isTimeoutForAdditionalMedia );
        this.theAdditionalMediaTimeoutNS.setText(this.theMediaRuleData.theAdditionalMediaTimeout);
        
        //not nas
    	try
        {
	        // Requires theOptimizeRestoreCB to be non-null, so a page that never created it in
	        // init never gains it here. Example: if the data changes from NAS to non-NAS between
	        // refresh calls, the checkbox removed in the other branch is rebuilt, shown again and
	        // set from isOptimizeRestore.
	        if (theOptimizeRestoreCB != null  && (theManagerData instanceof RestoreData) && ((RestoreData)theManagerData).isNAS() == false)
	        {
	            if (!(Arrays.asList(thePanel.getComponents()).contains(theOptimizeRestoreCB)))
		        {
		            addOptimizeRestoreOption(thePanel);
		        }
	            theOptimizeRestoreCB.setState(theMediaRuleData.isOptimizeRestore);
	        }
	        else
	        {
	            // For a NAS restore the checkbox and its label are removed from thePanel if
	            // present. The fields keep their references, so a later non-NAS refresh can see
	            // they are missing and rebuild them.
	            if (theOptimizeRestoreCB != null && (theManagerData instanceof RestoreData) && ((RestoreData)theManagerData).isNAS())	
		        {
			        Component[] cp = thePanel.getComponents();

			        if (theOptimizeRestoreCB != null && Arrays.asList(cp).contains(theOptimizeRestoreCB))
			        {
			            thePanel.remove(theOptimizeRestoreCB);
			            thePanel.remove(theOptimizeRestorelabel);
			        }
		        }
	        }
        }
        catch (Exception e)
        {
            // Any exception in this block adds the option again and prints the stack trace.
            addOptimizeRestoreOption(thePanel);
            e.printStackTrace();
        }
    }
     
    /**
     * Does nothing, so focus stays wherever it already is.
     */
    public
    final
    void setFocus()
    {
    }
    
    public
    void destroy()
    {
    }
}
