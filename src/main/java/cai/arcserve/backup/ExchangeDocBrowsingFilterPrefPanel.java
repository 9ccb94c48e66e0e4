/*
 * Provides the preferences page for the browsing filter threshold: a checkbox that turns the
 * filter on and a number field holding the item count above which it applies. The threshold lives
 * in BackupData and is read and written only through
 * ExchangeDocBrowsingFilterData.getThresholdCount and setThresholdCount. A stored value of
 * Integer.MAX_VALUE stands for the disabled state. The checkbox and field are kept in step with
 * that value both on load and on every change.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.IntegerTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ExchangeDocBrowsingFilterPrefPanel extends Panel
    implements UpdatePanel, ItemListener, TextListener
{
    BackupData theBackupData;
    private IntegerTextField thresholdTextField;
    private Checkbox descCheckbox;

    public ExchangeDocBrowsingFilterPrefPanel( BackupData theBackupData )
    {
        this.init( theBackupData );
    }

    private void init( BackupData theBackupData )
    {
        this.theBackupData = theBackupData;

        LabelPanel theExchangeDocFilterPanel = new LabelPanel(StringSet.getString("Browsing.Filter"));
        GridBagLayout theExchangeDocFilterPanelLayout =
                new GridBagLayout();
        theExchangeDocFilterPanel.setLayout( theExchangeDocFilterPanelLayout );
        theExchangeDocFilterPanel.setOuterMargin( new Insets( 0, 10, 10, 10 ) );
        descCheckbox = new Checkbox( "Enable the browsing filter only if there are more than items than:" );
        // Starts checked; init unchecks it only when the stored threshold is Integer.MAX_VALUE.
        descCheckbox.setState( true ); //Default is checked state
        descCheckbox.addItemListener( this );
        thresholdTextField = new IntegerTextField( 20 );
        thresholdTextField.setMin( 1 );
        // The text listener and the checkbox listener are the only places this panel saves the
        // threshold; there is no separate apply step here.
        thresholdTextField.addTextListener( this );
        GridBagConstraints theExchangeDocFilterPanelConstraints = new GridBagConstraints();
        theExchangeDocFilterPanelConstraints.anchor   = GridBagConstraints.NORTHWEST;
        theExchangeDocFilterPanelConstraints.weightx  = 1.0;
        theExchangeDocFilterPanelConstraints.fill     = GridBagConstraints.HORIZONTAL;
        theExchangeDocFilterPanelConstraints.insets   = new Insets (0,0,0,0);
        theExchangeDocFilterPanelConstraints.gridwidth  = GridBagConstraints.REMAINDER ;
        theExchangeDocFilterPanel.add( descCheckbox, theExchangeDocFilterPanelConstraints );
        theExchangeDocFilterPanelConstraints.insets   = new Insets (10,15,0,0);
        theExchangeDocFilterPanelConstraints.fill = GridBagConstraints.NONE;
        theExchangeDocFilterPanel.add( thresholdTextField, theExchangeDocFilterPanelConstraints );

        //Now lay out components
        this.setLayout( theExchangeDocFilterPanelLayout );

        GridBagConstraints theDialogConstraints = new GridBagConstraints();
        theDialogConstraints.anchor   = GridBagConstraints.NORTHWEST;
        theDialogConstraints.weightx  = 1.0;
        theDialogConstraints.weighty  = 1.0;
        theDialogConstraints.insets   = new Insets( 5, 10, 0, 0 );
        theDialogConstraints.gridwidth = GridBagConstraints.REMAINDER;
        theDialogConstraints.insets = new Insets( 0, 10, 0, 0 );
        theDialogConstraints.insets = new Insets( 0, 0, 0, 0 );
        this.add( theExchangeDocFilterPanel, theDialogConstraints );
        // Loaded after the components are built so the field and checkbox can be set from it.
        int nThresholdCount = ExchangeDocBrowsingFilterData.getThresholdCount( theBackupData );
        thresholdTextField.setText( nThresholdCount +"" );

        //Check to see if threshold is max int value, then set enabled flag to false
        if ( Integer.MAX_VALUE == nThresholdCount ) {
            // A MAX_VALUE threshold means the filter is off: the box is unchecked and the field
            // shows 500, disabled, instead of the huge number. MAX_VALUE stays stored until the
            // user ticks the box, which then saves whatever number the field holds, such as that
            // 500.
            descCheckbox.setState( false );
            thresholdTextField.setText( ""+ 500 );
            thresholdTextField.setEnabled( false );
        }

        return;
    }

    /**
     * Nothing to refresh; every change is already written to BackupData as it happens.
     */
    public void refresh( Object theTargetData ) {}

    public void setFocus() {}

    /**
     * Title for this page, the same string used for the group box label.
     */
    public static String name()
    {
        return StringSet.getString("Browsing.Filter");
    }

    public void itemStateChanged( ItemEvent ie )
    {
        if ( ie.getSource() == descCheckbox ) {
            // The field follows the checkbox, so a disabled threshold cannot be edited.
            this.thresholdTextField.setEnabled( descCheckbox.getState() );

            // Unchecking stores MAX_VALUE. Checking stores the field's current number; if the field
            // is empty or non-numeric at that moment, nothing is stored until a number is typed.
            if ( false == this.descCheckbox.getState() ) {
                ExchangeDocBrowsingFilterData.setThresholdCount( theBackupData,
                    Integer.MAX_VALUE );
            }
            else {
                try {
                    ExchangeDocBrowsingFilterData.setThresholdCount(
                        theBackupData,
                        Integer.parseInt( thresholdTextField.getText().trim() ) );
                }
                catch ( NumberFormatException nfe ) {
                    // Stored by textValueChanged once a number is typed.
                }
            }
        }
    }

    /**
     * Every edit is stored at once while the filter is enabled. Values below 1 are ignored, and
     * empty or non-numeric text is ignored as well.
     */
    public void textValueChanged( TextEvent te )
    {
        String newValue = thresholdTextField.getText().trim();
        System.out.println( "newValue=" + newValue );

        // While the filter is off, the stored value stays at Integer.MAX_VALUE, so edits are not
        // saved.
        if ( false == descCheckbox.getState() ) {
            return;
        }

        int newData;
        try {
            newData = Integer.parseInt( newValue );
        }
        catch ( NumberFormatException nfe ) {
            return;
        }

        // Zero and negative numbers are dropped silently. Typing 250 stores 2, then 25, then 250,
        // as each keystroke passes these checks.
        if ( newData < 1 ) {
            return;
        }

        ExchangeDocBrowsingFilterData.setThresholdCount( theBackupData, newData );
    }
}
