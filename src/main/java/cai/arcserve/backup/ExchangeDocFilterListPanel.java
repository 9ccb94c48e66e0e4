/*
 * Builds one block of the Exchange filter editor: a description, a criteria label, a text field
 * above a list of entered patterns, and Add and Remove buttons. The description decides which
 * filter type the block edits. Each Add or Remove updates both the visible list and the
 * ASQExchangeDocStringFilter entries held in the parent ExchangeDocFilterPanel's theFilterData.
 * Entries are tagged with the block's type, so removal only touches entries of that type. An
 * optional panel passed by the caller is placed below the block.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.jobscript.ASQExchangeDocStringFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

public class ExchangeDocFilterListPanel extends Panel
    implements ActionListener
{
    private WMLabel        theDescLabel;
    private Label        theCriteriaLabel;
    private Panel        lowerPanel;
    private Button        theAddButton;
    private Button        theRemoveButton;
    private List        theFilterList;
    private TextField    theFilterStringField;
    private int            nExchangeDocFilterType;    //Filter type: mail, folder or attachment
    ExchangeDocFilterPanel    filterPanel;    //Save for internal use

    public ExchangeDocFilterListPanel( String theDescription,
            String theCriteria,
            Panel southPanel,
            ExchangeDocFilterPanel parentPanel)
    {
        init(theDescription, theCriteria, southPanel,parentPanel);
    }

    /**
     * Same as the other constructor, but init replaces the layout given here with its own
     * BorderLayout.
     */
    public ExchangeDocFilterListPanel( LayoutManager layout,
            String theDescription,
            String theCriteria,
            Panel southPanel,
            ExchangeDocFilterPanel parentPanel)
    {
        super( layout );
        init( theDescription, theCriteria, southPanel, parentPanel);
    }

    private void init( String theDescription,
            String theCriteria,
            Panel southPanel,
            ExchangeDocFilterPanel parentPanel)
    {
        // The type is found by comparing the description with the localized text of each known
        // description; if none matches, nExchangeDocFilterType keeps its default of 0.
        if ( theDescription.equals( StringSet.getString("Exclude.mailboxes.that.match.the.specified.criteria") ) ) {
            nExchangeDocFilterType = ASQExchangeDocStringFilter.TYPE_MAIL;
        }
        else if ( theDescription.equals( StringSet.getString("Exclude.folders.that.match.the.specified.pattern") ) ) {
            nExchangeDocFilterType = ASQExchangeDocStringFilter.TYPE_FOLDER;
        }
        else if ( theDescription.equals( StringSet.getString("Exclude.attachments.that.match.the.specified.criteria") ) ) {
            nExchangeDocFilterType = ASQExchangeDocStringFilter.TYPE_ATTACHMENT;
        }

        this.filterPanel = parentPanel;    //Save for internal use

        Font theFont = GlobalSetting.getFont();

        this.theDescLabel = new WMLabel();
        this.theDescLabel.setFont( theFont );
        this.theDescLabel.setWidth( 350 );
        this.theDescLabel.setText( theDescription );

        this.theCriteriaLabel = new Label();
        this.theCriteriaLabel.setFont( theFont );
        this.theCriteriaLabel.setText( theCriteria );

        this.theFilterStringField    = new TextField(60);
        this.theFilterList            = new List();
        // Multiple selection lets Remove delete several patterns at once.
        this.theFilterList.setMultipleSelections(true);
        this.theAddButton            = new Button(StringSet.getString("Add"));
        this.theAddButton.setFont( theFont );
        this.theAddButton.addActionListener(this);
        this.theRemoveButton        = new Button(StringSet.getString("Remove"));
        this.theRemoveButton.setFont( theFont );
        this.theRemoveButton.addActionListener(this);

        FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout( 1,
                        GlobalSetting.getButtonSize().width,
                        GlobalSetting.getButtonSize().height,
                        GlobalSetting.getButtonGap(),
                        GlobalSetting.getButtonGap() );

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout( theFixedSizeLayout );
        buttonPanel.add (theAddButton);
        buttonPanel.add (theRemoveButton );

        Panel filterListPanel = new Panel();
        filterListPanel.setLayout( new BorderLayout( 0, 0 ) );
        filterListPanel.add( theFilterStringField ,"North");
        filterListPanel.add( theFilterList, "Center");

        Panel centerPanel = new Panel();
        centerPanel.setLayout( new BorderLayout( 10, 10 ) );
        centerPanel.add( buttonPanel, "East" );
        centerPanel.add( filterListPanel, "Center" );

        Panel rightPanel = new Panel();
        rightPanel.setLayout( new BorderLayout() );
        rightPanel.add( theCriteriaLabel, "North" );
        rightPanel.add( centerPanel, "Center" );

        this.setLayout( new BorderLayout( 0, 0 ) );
        this.add( this.theDescLabel, "North" );
        this.add( rightPanel, "Center" );

        // southPanel may be null, in which case nothing is placed at the bottom.
        if ( southPanel != null) {
            this.add( southPanel, "South" );
        }
    }

    /**
     * Points later Add and Remove actions at another parent panel's filter data; the argument must
     * be an ExchangeDocFilterPanel or the cast throws ClassCastException.
     */
    public void refresh( Object theTargetData )
    {
        this.filterPanel =( ExchangeDocFilterPanel )theTargetData;
    }

    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == this.theAddButton ) {
            // Trimmed first, so blank input is ignored and "  abc " is stored as "abc".
            String filterString = this.theFilterStringField.getText().trim();

            if ( filterString.equals( "" ) ) {
                return;
            }

            // Exact duplicates of a listed pattern are ignored, so each pattern appears once per
            // block; the check is case-sensitive.
            if ( Arrays.asList( this.theFilterList.getItems() ).contains( filterString ) ) {
                return;
            }

            this.theFilterList.add( filterString );

            //Add filter content to theFilterData
            ASQExchangeDocStringFilter stringFilter = new ASQExchangeDocStringFilter();
            // The new filter carries this block's type, so Remove in a block only matches its own
            // entries.
            stringFilter.set_filterString( filterString );
            stringFilter.setNExchangeDocFilterType( this.nExchangeDocFilterType );
            // filterPanel must have been set by the constructor or by refresh before Add is used.
            this.filterPanel.theFilterData.add( stringFilter );
        }
        else {
            if ( event.getSource() == this.theRemoveButton ) {
                // getSelectedItems gives the texts of all selected rows; each is removed from the
                // list by text and then matched against the stored filters.
                String[] strSelected = this.theFilterList.getSelectedItems();

                if ( strSelected == null || strSelected.length==0 ) {
                    return;
                }

                int nCount = strSelected.length;

                for ( int i=0; i<nCount; i++ ) {
                    this.theFilterList.remove( strSelected[i] );

                    //Remove filter content in theFilterData
                    for ( int j=0; j<filterPanel.theFilterData.size(); j++ ) {
                        ASQFilter filterTemp =(ASQFilter)filterPanel.theFilterData.get( j );

                        // A stored entry matches when it is an ASQExchangeDocStringFilter of this
                        // block's type and its filter string, with the first two characters
                        // skipped, equals the selected text.
                        if ( filterTemp instanceof ASQExchangeDocStringFilter &&
                                ((ASQExchangeDocStringFilter)
                                        filterTemp).getNExchangeDocFilterType() ==
                                                this.nExchangeDocFilterType &&
                                ((ASQExchangeDocStringFilter)
                                        filterTemp).get_filterString().
                                                substring(2).equals( strSelected[ i ] ) ) {
                            //This is the item wanted to remove
                            filterPanel.theFilterData.remove( filterTemp );
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list component, so callers that add or remove rows change what this block
     * shows without touching theFilterData.
     */
    public List getTheFilterList()
    {
        return theFilterList;
    }

    /**
     * Only the reference changes; the list already in the layout stays on screen, and Add and
     * Remove then work on the new one.
     */
    public void setTheFilterList( List theFilterList )
    {
        this.theFilterList = theFilterList;
    }
}
