/*
 * Shows a dialog that wraps ExchangeDocBrowsingFilterPanel and, on OK, copies the panel's string
 * and range filter settings into the ExchangeDocBrowsingFilterData it was given. The same data
 * object is handed to the panel, which reads the stored range into its fields when it is built.
 * The dialog therefore edits the caller's object in place rather than returning a result. OK
 * validates both range fields before anything is written, Cancel just hides the dialog, and the
 * third button opens help through the backup data's help directory. A window listener removes
 * itself once the dialog is closed.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExchangeDocBrowsingFilterDialog
    extends ButtonDialog
    implements ActionListener
{
    BackupData theBackupData;
    ExchangeDocBrowsingFilterPanel theFilterPanel;
    /**
     * Same instance the caller passed in and the panel was built from; OK writes into it directly.
     */
    ExchangeDocBrowsingFilterData theFilterData;

    public ExchangeDocBrowsingFilterDialog( java.awt.Frame parentFrame, String dialogTitle,
            boolean modal, BackupData theBackupData,
            ExchangeDocBrowsingFilterData theFilterData )
    {
        super( parentFrame, dialogTitle, modal );
        init( theBackupData, theFilterData );
    }

    private void init( BackupData theBackupData,
            ExchangeDocBrowsingFilterData theFilterData )
    {
        this.theBackupData = theBackupData;
        this.theFilterData = theFilterData;

        theFilterPanel = new ExchangeDocBrowsingFilterPanel( theBackupData,
                theFilterData );
        this.setBackground( java.awt.Color.lightGray);
        this.add( BorderLayout.CENTER, theFilterPanel );
        // pack lays out the panel first, so getPreferredSize below reflects the filter panel's
        // real size.
        this.pack();
        this.setSize( this.getPreferredSize() );
        // The handler keeps a reference to this dialog so it can unregister itself on
        // windowClosed.
        this.addWindowListener( new WindowEventHandler(this) );

        Debug.out( 999,"ExchangeDocBrowsingFilterDialog::init() finished" );
    }

    /**
     * Resizes to the preferred size every time the dialog is shown, not only after init; hiding
     * leaves the size alone.
     */
    public void setVisible( boolean b )
    {
        Debug.out( 888, "FilterDialog::setVisible() called" );

        if ( b ) {
            this.setSize( this.getPreferredSize() );
        }

        super.setVisible( b );
    }

    public void actionPerformed(ActionEvent e)
    {
        // getButtonNo maps the event to a button number; 1 is the one logged as OK, 2 as Cancel
        // and 3 as Help.
        if ( this.getButtonNo( e ) == 1 ) {
            Debug.out( 888,"ExchangeDocBrowsingFilterDialog::action() -> Clicked on OK Button" );

            if ( "".equals( theFilterPanel.getStringFilterTextField()
                        .getText()
                        .trim() ) ) {}

            // The range fields are checked whether or not the range checkbox is ticked, so OK
            // always needs two numbers. An empty From is reported first and focus returns to it.
            if ( "".equals( theFilterPanel.getFromTextField().getText().trim() ) ) {
                new MsgBox( 0, this, CommonStrConst.ARCserveName,
                    0,
                    StringSet.getString("Please.enter.a.positive.integer.") )
                        .setVisible(true);
                theFilterPanel.getFromTextField().requestFocus();

                return;
            }

            if ( "".equals( theFilterPanel.getToTextField().getText().trim() ) ) {
                new MsgBox( 0, this, CommonStrConst.ARCserveName,
                    0,
                    StringSet.getString("Please.enter.a.positive.integer.") )
                        .setVisible(true);
                theFilterPanel.getToTextField().requestFocus();

                return;
            }

            // fromNumber starts as null so the catch block can tell which of the two parses threw.
            Integer fromNumber = null;
            Integer toNumber;
            try {
                fromNumber = new Integer( theFilterPanel
                        .getFromTextField()
                        .getText()
                        .trim() );
                toNumber = new Integer( theFilterPanel
                        .getToTextField()
                        .getText()
                        .trim() );
            } catch ( NumberFormatException nfe ) {
                new MsgBox( 0, this, CommonStrConst.ARCserveName,
                    0,
                    StringSet.getString("Please.enter.a.positive.integer.") )
                        .setVisible(true);
                // The field that failed to parse gets the focus.
                ( fromNumber == null ? theFilterPanel.getFromTextField()
                                     : theFilterPanel.getToTextField() ).requestFocus();

                return;
            }

            // To must not be below From; equal values pass. For From 10 and To 5 the message
            // quotes 10 and Integer.MAX_VALUE as the bounds, and focus moves to To.
            if ( toNumber.intValue() < fromNumber.intValue() ) {
                new MsgBox( 0, this, CommonStrConst.ARCserveName,
                    0,
                    StringSet.getString("Please.enter.a.integer.between.xxx.and.xxx.",
                        new Object[] {
                            fromNumber, new Integer( Integer.MAX_VALUE )
                        } ) ).setVisible(true);
                theFilterPanel.getToTextField().requestFocus();

                return;
            }

            if ( theFilterPanel != null) {
                // A filter's values are written only while its checkbox is checked. An unchecked
                // filter leaves the stored value as it was and clears its enable flag.
                if ( theFilterPanel.getStringFilterCheckbox().getState() ) {
                    theFilterData.filterString.value = theFilterPanel
                        .getStringFilterTextField()
                        .getText()
                        .trim();
                }
                theFilterData.enableStringFilter =
                  theFilterPanel.getStringFilterCheckbox().getState();

                if ( theFilterPanel.getRangeFilterCheckbox().getState() ) {
                    theFilterData.fromNumber.value = fromNumber;
                    theFilterData.toNumber.value = toNumber;
                }
                theFilterData.enableRangeFilter = theFilterPanel
                    .getRangeFilterCheckbox()
                    .getState();
            }

            // Reached only after every check passed; each failed check returned earlier and left
            // the dialog open with the data untouched.
            this.setVisible( false );
        }
        else {
            if (this.getButtonNo( e ) == 2 ) {
                Debug.out( 888,"ExchangeDocBrowsingFilterDialog::action() -> Clicked on Cancel Button" );
                this.setVisible( false );
            }
            else {
                if ( this.getButtonNo( e ) == 3 ) {
                    Debug.out( 888,"ExchangeDocBrowsingFilterDialog::action() -> Clicked on Help Button" );
                    // Help is shown only when the backup data holds a help directory; the page key
                    // is this class's full name.
                    if (theBackupData.theHelpDir != null) {
                        theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
                    }
                }
            }
        }
    }

    /**
     * Opens the dialog on its own with a fresh filter data object and no backup data.
     */
    public static void main( String[] args )
    {
        ExchangeDocBrowsingFilterDialog theDialog = new ExchangeDocBrowsingFilterDialog(
                new Frame(), "test", true, null,
                new ExchangeDocBrowsingFilterData() );
        theDialog.setVisible(true);
    }

    static class WindowEventHandler extends WindowAdapter {
         WindowEventHandler(ExchangeDocBrowsingFilterDialog parent) {
             this.parent = parent;
         }

         public void windowClosing(WindowEvent e) {
             Debug.out(888,"ExchangeDocBrowsingFilterDialog::windowClosing() called");
             
        }

         /**
          * Removing itself here keeps the listener from staying registered on the closed dialog.
          */
         public void windowClosed(WindowEvent e) {
             parent.removeWindowListener( this );
             Debug.out(888,"ExchangeDocBrowsingFilterDialog::windowClosed() called");
            
        }

         private final ExchangeDocBrowsingFilterDialog parent;
    }
}
