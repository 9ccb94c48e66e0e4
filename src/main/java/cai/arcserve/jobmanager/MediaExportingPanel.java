/*
 * Presents the post-job media export choice as mutually exclusive AWT checkboxes and keeps a
 * MediaExportingData in step with them. refresh binds the panel to a data object and selects the
 * checkbox that matches its exportOption. From then on the item listener writes user choices back
 * and sets isDirty, so refresh must run before any user event or setFocus. The codes are 0 for
 * none, 1 for export all and 2 for export duplicates.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public
class MediaExportingPanel extends Panel implements UpdatePanel
{
    ManagerData theManagerData;
    /**
     * Null until refresh supplies it; the listener and setFocus dereference it without a check.
     */
    MediaExportingData theMediaExportingData = null;

    /**
     * Putting all three checkboxes in one group makes them act as radio buttons, so selecting one
     * clears the others.
     */
    CheckboxGroup theGroup;
    Checkbox theNoneCB;
    Checkbox theExportDuplicateMediaCB;
    Checkbox theExportAllMediaCB;
    FormPanel theFormPanel;
    Vector    theTabSeq = new Vector();

    public
    MediaExportingPanel(ManagerData mData)
    {
        init(mData);
    }
    
    protected
    void init(ManagerData mData)
    {
        LabelPanel  labelPanel;
        GridBagLayout theGridbag = new GridBagLayout();
        GridBagConstraints theConstraints = new GridBagConstraints();

        Debug.out(999, "MediaExportingPanel::init() called");

        this.theManagerData = mData;
        
        Font myFont = GlobalSetting.getFont();

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new java.awt.BorderLayout());

        labelPanel = new LabelPanel(StringSet.getString("Options"));
        labelPanel.setFont(myFont);
        labelPanel.setLayout(theGridbag);

        // Specify the common constraints.
        theConstraints.fill = GridBagConstraints.NONE;
        theConstraints.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row after each component, so every checkbox gets its own line, and
        // WEST aligns it to the left.
        theConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theConstraints.gridheight = 1;
        theConstraints.weightx = 0.0;
        theConstraints.weighty = 0.0;
        
        theGroup = new CheckboxGroup();
        theNoneCB = new Checkbox(StringSet.getString("None"), theGroup, true);
        theNoneCB.setFont(myFont);
        theGridbag.setConstraints(theNoneCB, theConstraints);
        labelPanel.add(theNoneCB);
        theTabSeq.addElement(theNoneCB);

        // Created in the group but not shown on the panel
        theExportDuplicateMediaCB = new Checkbox(StringSet.getString("Export.Duplicate.Media.After.Job"), theGroup, false);
        theExportDuplicateMediaCB.setFont(myFont);

        theExportAllMediaCB = new Checkbox(StringSet.getString("Export.All.Media.After.Job"), theGroup, false);
        theExportAllMediaCB.setFont(myFont);
        theGridbag.setConstraints(theExportAllMediaCB, theConstraints);
        labelPanel.add(theExportAllMediaCB);
        theTabSeq.addElement(theExportAllMediaCB);
        
        theFormPanel.add("Center", labelPanel);
        // The tab sequence holds only the two visible checkboxes, in screen order.
        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
        add(theFormPanel);

        // add listener to checkboxes
        MyItemListener ml = new MyItemListener();
        theNoneCB.addItemListener(ml);
        theExportAllMediaCB.addItemListener(ml);
        Debug.out(999, "MediaExportingPanel::init() finished");
    }

    public
    static final
    String name()
    {
        return StringSet.getString("Media.Exporting");
    }

    public
    final
    void refresh(final Object obj)
    {
        this.theMediaExportingData = (MediaExportingData)obj;

        // Cleared before the selection changes; AWT fires no item events for programmatic
        // selection, so loading the data does not mark it dirty.
        this.theMediaExportingData.isDirty = false;

        // Example: exportOption 1 selects the export-all box, while any value other than 1 or 2,
        // such as 0 or 5, falls through to None.
        if(this.theMediaExportingData.exportOption == 2)
        {
            this.theGroup.setSelectedCheckbox(this.theExportDuplicateMediaCB);
        }
        else if(this.theMediaExportingData.exportOption == 1)
        {
            this.theGroup.setSelectedCheckbox(this.theExportAllMediaCB);
        }
        else
        {
            this.theGroup.setSelectedCheckbox(this.theNoneCB);
        }
        
        // When isACSLS is true, export-all is disabled and None is forced on screen, while
        // exportOption itself stays as loaded.
        theExportAllMediaCB.setEnabled( !theMediaExportingData.isACSLS );
        if( theMediaExportingData.isACSLS == true )
        {
            theNoneCB.setState( true );
        }
        
    }
     
    public
    final
    void setFocus()
    {
        // Chooses the focus target with the same code mapping as refresh.
        if(this.theMediaExportingData.exportOption == 2)
        {
            this.theExportDuplicateMediaCB.requestFocus();
        }
        else if(this.theMediaExportingData.exportOption == 1)
        {
            this.theExportAllMediaCB.requestFocus();
        }
        else
        {
            this.theNoneCB.requestFocus();
        }
    }  
    
    class MyItemListener implements ItemListener 
    {
        public
        void itemStateChanged(ItemEvent e)
        {
            // Each branch stores the code for the box that raised the event and marks the data
            // dirty; the codes match the ones read in refresh.
            if(e.getSource() == theNoneCB)
            {
                theMediaExportingData.exportOption = 0;
                theMediaExportingData.isDirty = true;
            }
            else if(e.getSource() == theExportDuplicateMediaCB)
            {
                theMediaExportingData.exportOption = 2;
                theMediaExportingData.isDirty = true;
            }
            else if(e.getSource() == theExportAllMediaCB)
            {
                theMediaExportingData.exportOption = 1;
                theMediaExportingData.isDirty = true;
            }
        }
    }
}
