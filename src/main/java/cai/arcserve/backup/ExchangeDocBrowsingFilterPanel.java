/*
 * Builds the content of the browsing filter dialog: a text block stating the item count and two
 * checkbox-controlled filters, one for a match string and one for a From/To number range. On
 * construction it lays out the components, copies any stored From and To numbers from
 * ExchangeDocBrowsingFilterData into the range fields, and puts focus on From. The checkboxes
 * drive the enabled state of their fields through itemStateChanged. Reading the values and writing
 * them back to the data is left to the owning dialog, which uses the getters. The filter data
 * object is read here but never modified.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.IntegerTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ExchangeDocBrowsingFilterPanel extends Panel
    implements UpdatePanel, ItemListener
{
    BackupData theBackupData;
    ExchangeDocBrowsingFilterData theFilterData;
    private Label containLabel;
    private Label reduceLabel;
    private Checkbox stringFilterCheckbox;
    private TextField stringFilterTextField;
    private Checkbox rangeFilterCheckbox;
    private IntegerTextField fromTextField;
    private IntegerTextField toTextField;

    public ExchangeDocBrowsingFilterPanel( BackupData theBackupData,
            ExchangeDocBrowsingFilterData theFilterData )
    {
        // Order matters: updateNumber and setFocus use the fields that init creates.
        this.init( theBackupData, theFilterData );
        this.updateNumber();
        this.setFocus();
    }

    private void init( BackupData theBackupData,
            ExchangeDocBrowsingFilterData theFilterData )
    {
        this.theBackupData   = theBackupData;
        this.theFilterData   = theFilterData;

        Panel       theContainPanel          = new Panel();
        GridBagLayout    theContainPanelLayout    = new GridBagLayout();
        GridBagConstraints theContainPanelConstraints = new GridBagConstraints();
        theContainPanelConstraints.anchor   = GridBagConstraints.NORTHWEST;
        theContainPanelConstraints.weightx  = 1.0;
        theContainPanelConstraints.gridwidth = GridBagConstraints.REMAINDER ;
        theContainPanel.setLayout( theContainPanelLayout );
        // The item count in this label comes from the stored toNumber value, so theFilterData must
        // not be null when the panel is built.
        containLabel = new Label( StringSet.getString("The.object.you.selected.contains.xxx.items.", new Object[] {
                                   theFilterData.toNumber.value} ) );
        reduceLabel =
                new Label( StringSet.getString("If.you.want.to.reduce.the.number.of.items.that.will.be") );
        Label displayLabel = new Label( StringSet.getString("displayed.select.a.browsing.filter.") );
        theContainPanel .add(containLabel, theContainPanelConstraints );
        theContainPanel .add( reduceLabel, theContainPanelConstraints );
        theContainPanelConstraints.insets = new Insets( -5, -20, 5, 0 );
        theContainPanel .add( displayLabel, theContainPanelConstraints );
        theContainPanelConstraints.insets = new Insets( 0, 0, 0, 0 );  //Reset

        //Create Filter criteria panel
        LabelPanel theFilterCritiriaPanel = new LabelPanel(StringSet.getString("Browsing.Filter"));

        //Create Filter criteria panel components:
        theFilterCritiriaPanel.setLayout( new GridBagLayout() );

        GridBagLayout theFilterCritiriaPanelLayout       = new GridBagLayout();
        GridBagConstraints theFilterCritiriaPanelConstraints    = new GridBagConstraints();

        theFilterCritiriaPanelConstraints.anchor   = GridBagConstraints.NORTHWEST;
        theFilterCritiriaPanelConstraints.weightx  = 1.0;
        theFilterCritiriaPanelConstraints.weighty  = 0.2;
        stringFilterCheckbox             = new Checkbox( StringSet.getString("Display.the.only.items.that.match.the.following.criteria") );
        stringFilterCheckbox.addItemListener(this);
        stringFilterTextField            = new TextField( 30 );
        rangeFilterCheckbox              = new Checkbox( StringSet.getString("Display.only.the.items.in.the.following.range") );
        rangeFilterCheckbox.addItemListener(this);
        Label fromLabel = new Label( StringSet.getString("FromColon") );
        Label toLabel = new Label( StringSet.getString("ToColon") );
        fromTextField = new IntegerTextField( 10 );
        fromTextField.setMin( 1 );
        toTextField = new IntegerTextField( 10 );
        toTextField.setMin( 1 );
        theFilterCritiriaPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theFilterCritiriaPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        theFilterCritiriaPanel   .add(stringFilterCheckbox,theFilterCritiriaPanelConstraints );
        theFilterCritiriaPanelConstraints.fill = GridBagConstraints.NONE;
        theFilterCritiriaPanelConstraints.insets = new Insets( 0, 15, 0, 0 );
        theFilterCritiriaPanel   .add( stringFilterTextField, theFilterCritiriaPanelConstraints );
        theFilterCritiriaPanelConstraints.insets = new Insets( 0, 0, 0, 0 );  //Reset
        theFilterCritiriaPanel   .add(rangeFilterCheckbox, theFilterCritiriaPanelConstraints );
        // The From and To labels share one row and the two fields share the next. gridwidth 1 with
        // weightx 0 keeps the first cell tight, while REMAINDER with weightx 1 ends the row and
        // takes the spare width.
        theFilterCritiriaPanelConstraints.gridwidth = 1;
        theFilterCritiriaPanelConstraints.insets = new Insets( 0, 15, 0, 0 );
        theFilterCritiriaPanelConstraints.weightx = 0.0;
        theFilterCritiriaPanel   .add( fromLabel,theFilterCritiriaPanelConstraints );
        theFilterCritiriaPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theFilterCritiriaPanelConstraints.weightx = 1.0;
        theFilterCritiriaPanel   .add( toLabel, theFilterCritiriaPanelConstraints );
        theFilterCritiriaPanelConstraints.gridwidth = 1;
        theFilterCritiriaPanelConstraints.insets = new Insets( 0, 15, 0, 0 );
        theFilterCritiriaPanelConstraints.weightx = 0.0;
        theFilterCritiriaPanel   .add( fromTextField, theFilterCritiriaPanelConstraints );
        theFilterCritiriaPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theFilterCritiriaPanelConstraints.weightx = 1.0;
        theFilterCritiriaPanel   .add( toTextField, theFilterCritiriaPanelConstraints );

        //Lay out components
        this.setLayout( theContainPanelLayout );

        //Now lay out components
        GridBagConstraints theDialogConstraints = new GridBagConstraints();
        theDialogConstraints.anchor   = GridBagConstraints.NORTHWEST;
        theDialogConstraints.weightx  = 1.0;
        theDialogConstraints.insets   = new Insets( 5, 10, 0, 0 );
        theDialogConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theDialogConstraints.insets = new Insets( 0, 10, 0, 0 );
        theDialogConstraints.insets = new Insets( 0, 0, 0, 0 );
        theDialogConstraints.fill   = GridBagConstraints.HORIZONTAL;  //Need to fill 'contains' label on the top
        this.add( theContainPanel, theDialogConstraints );
        // Only the filter group gets vertical weight, so extra height goes to it and the text
        // block stays at the top.
        theDialogConstraints.weighty = 1.0;
        this.add( theFilterCritiriaPanel, theDialogConstraints );

        //Disable f/t fields:
        stringFilterTextField.setEnabled( false );
        // Like the string field just above, these start disabled because the checkboxes are
        // created unchecked; itemStateChanged enables them when a box is ticked.
        fromTextField.setEnabled( false );
        toTextField.setEnabled( false );
        Debug.out( 999,"ExchangeDocBrowsingFilterDialog::init() finished" );
    }

    /**
     * Nothing to reload; the dialog reads the current field values directly when OK is pressed.
     */
    public final void refresh( Object theTargetData )
    {
    }

    /**
     * Focus goes to From, the first field the dialog validates on OK.
     */
    public final void setFocus()
    {
        fromTextField.requestFocus();
    }

    /**
     * Each stored bound is copied into its field only when it is non-null, so a missing bound
     * leaves its field empty, which the dialog then rejects on OK. With fromNumber 1 and toNumber
     * 200, the fields read 1 and 200.
     */
    private void updateNumber()
    {
        if ( theFilterData != null) {
            if ( theFilterData.fromNumber.value != null) {
                this.fromTextField.setText( theFilterData.fromNumber.value.toString() );
            }

            if (theFilterData.toNumber.value != null) {
                this.toTextField.setText( theFilterData.toNumber.value.toString() );
            }
        }
    }

    //Override Panel::getInsets()
    public final Insets getInsets()
    {
        // Fixed 10-pixel margin on every side, whatever the layout asks for.
        return new Insets( 10, 10, 10, 10 );
    }

    //-----Get methods-----
    public TextField getFromTextField()
    {
        return fromTextField;
    }

    //-----Get/Set methods-----
    public void setFromTextField( IntegerTextField theTextField )
    {
        // Swaps only the stored reference; the field already shown in the panel stays in place,
        // and getFromTextField then returns the new one.
        this.fromTextField = theTextField;
    }

    public Checkbox getRangeFilterCheckbox()
    {
        return rangeFilterCheckbox;
    }

    /**
     * Replaces only the reference: the new checkbox is neither added to the panel nor registered
     * with this item listener.
     */
    public void setRangeFilterCheckbox( Checkbox theCheckbox )
    {
        this.rangeFilterCheckbox = theCheckbox;
    }

    public Checkbox getStringFilterCheckbox()
    {
        return stringFilterCheckbox;
    }

    public void setStringFilterCheckbox( Checkbox theCheckbox )
    {
        this.stringFilterCheckbox = theCheckbox;
    }

    public TextField getStringFilterTextField()
    {
        return stringFilterTextField;
    }

    public void setStringFilterTextField( TextField theTextField )
    {
        this.stringFilterTextField = theTextField;
    }

    public TextField getToTextField()
    {
        return toTextField;
    }

    public void setToTextField( IntegerTextField theTextField )
    {
        this.toTextField = theTextField;
    }

    /**
     * Compares the event source by identity with the stored checkboxes, so each box enables or
     * disables only its own fields; ticking the range box enables From and To together.
     */
    public void itemStateChanged( ItemEvent event )
    {
        if (  event.getSource() == stringFilterCheckbox ) {
            this.stringFilterTextField.setEnabled( stringFilterCheckbox.getState() );
        }

        if ( event.getSource() == rangeFilterCheckbox ) {
            this.fromTextField.setEnabled( rangeFilterCheckbox.getState() );
            this.toTextField.setEnabled( rangeFilterCheckbox.getState() );
        }
    }
}
