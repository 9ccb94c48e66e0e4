/*
 * Shows and edits the attachment part of an Exchange document filter set. That part is a list of
 * string criteria plus a single rule that excludes attachments larger than a maximum size. refresh
 * reads the shared filter list of the given ExchangeDocFilterPanel. It fills the list widget from
 * attachment-type string filters and binds one size filter object, appending a default one when
 * none exists. The checkbox, spinner and text handlers then write directly into that bound filter,
 * so refresh must run before any user edit. The list widget itself is created by an
 * ExchangeDocFilterListPanel during init.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQExchangeDocAttachmentFilter;
import cai.arcserve.backend.jobscript.ASQExchangeDocStringFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ExchangeDocAttachmentPanel extends java.awt.Panel implements UpdatePanel, ItemListener, ActionListener, TextListener {

    BackupData theBackupData;
    private Checkbox excludeAttachmentCheckbox;
    private Label maximumSizeLabel;
    private NumSpinner maximumSizeSpinner;
    private TextField maximumSizeField;
    private java.awt.List theAttachmentFilterList;
    /**
     * The size filter object that sits inside the shared filter data; setting its fields here
     * changes the entry other panels see in that list.
     */
    ASQExchangeDocAttachmentFilter attachmentFilter;
    private ExchangeDocFilterPanel filterPanel;

//----------------------------------------------------------------------//
    public ExchangeDocAttachmentPanel(BackupData i_bd, ExchangeDocFilterPanel i_filterPanel) {
        init(i_bd, i_filterPanel);
    }

    //----------------------------------------------------------------------//
    protected void init(BackupData i_bd, ExchangeDocFilterPanel i_filterPanel) {
        filterPanel = i_filterPanel;

        Font UseFont = GlobalSetting.getFont();

        LabelPanel excludeAttachmentPanel = new LabelPanel(StringSet.getString("Attachment.Exclude.Filter"));
        excludeAttachmentPanel.setOuterMargin(new Insets(0, 5, 5, 10));
        excludeAttachmentPanel.setFont(UseFont);
        excludeAttachmentPanel.setLayout(new BorderLayout(20, 20));

        excludeAttachmentCheckbox = new Checkbox(StringSet.getString("Exclude.attachments.with.size.bigger.than.maximum.size"));
        excludeAttachmentCheckbox.addItemListener(this);
        maximumSizeLabel = new Label(StringSet.getString("Maximum.Size"));
        // The spinner starts at 0. Its value reaches the filter through two paths: spinner actions
        // and every text change in its field.
        maximumSizeSpinner = new NumSpinner(0);
        maximumSizeField = maximumSizeSpinner.getTextField();
        maximumSizeSpinner.addActionListener(this);
        maximumSizeField.addTextListener(this);

        Panel panel = new Panel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gridBag);
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(excludeAttachmentCheckbox, c);
        c.weightx = 0;
        c.gridwidth = 1;
        c.insets = new Insets(0, 10, 0, 0);
        panel.add(maximumSizeLabel, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(maximumSizeSpinner, c);
        // The size controls start disabled, and afterwards they follow the checkbox through
        // setEnabledSize.
        maximumSizeLabel.setEnabled(false);
        maximumSizeSpinner.setEnabled(false);

        ExchangeDocFilterListPanel attachmentPanel = new ExchangeDocFilterListPanel(StringSet.getString("Exclude.attachments.that.match.the.specified.criteria"), StringSet.getString("Attachment.Exclude.Criteria"), panel, filterPanel);
        theAttachmentFilterList = attachmentPanel.getTheFilterList();
        excludeAttachmentPanel.add(attachmentPanel, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(excludeAttachmentPanel, BorderLayout.CENTER);
    }

    //----------------------------------------------------------------------//
    public ExchangeDocAttachmentPanel() {
    }

    /**
     * Neither this constructor nor the no-argument one calls init, so the controls and list stay
     * null; only the two-argument constructor builds the form.
     */
    public ExchangeDocAttachmentPanel(LayoutManager lm) {
        super(lm);
    }

    //----------------------------------------------------------------------//
    public void refresh(Object obj) {
        filterPanel = (ExchangeDocFilterPanel) obj;
        theAttachmentFilterList.removeAll();
        attachmentFilter = null;
        for (int index = 0; index < filterPanel.theFilterData.size(); index++) {
            ASQFilter filter = (ASQFilter) filterPanel.theFilterData.get(index);
            if (filter instanceof ASQExchangeDocStringFilter
                    && ((ASQExchangeDocStringFilter) filter).getNExchangeDocFilterType() == ASQExchangeDocStringFilter.TYPE_ATTACHMENT) {	//String attachment filter.
                // A stored string shorter than two characters would make substring(2) throw
                // StringIndexOutOfBoundsException.
                theAttachmentFilterList.add(((ASQExchangeDocStringFilter) filter).get_filterString().substring(2));	//The first 2 characters indicate the filter type.
            } else if (filter instanceof ASQExchangeDocAttachmentFilter) {
                attachmentFilter = (ASQExchangeDocAttachmentFilter) filter;
                setEnabledSize(true);
                maximumSizeSpinner.setText(String.valueOf(attachmentFilter.getNMaxSize()));
                excludeAttachmentCheckbox.setState(attachmentFilter.isExcludeAttachment());
            }
        }
        // Without a stored size filter, a default one (not excluding, size 0) is appended to the
        // shared data and the controls are reset to it.
        if (attachmentFilter == null) {
            attachmentFilter = new ASQExchangeDocAttachmentFilter();
            attachmentFilter.setExcludeAttachment(false);
            attachmentFilter.setNMaxSize(0);
            filterPanel.theFilterData.add(attachmentFilter);
            setEnabledSize(false);
            excludeAttachmentCheckbox.setState(false);
            maximumSizeSpinner.setText("0");
        }
    }

    //----------------------------------------------------------------------//
    public void setFocus() {
    }

    /*-- displayed names --*/
    //----------------------------------------------------------------------//
    public static String name() {
        return StringSet.getString("Exchange.Attachment");
    }

    //----------------------------------------------------------------------//
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == excludeAttachmentCheckbox) {
            boolean enabled = excludeAttachmentCheckbox.getState();
            setEnabledSize(enabled);
            attachmentFilter.setExcludeAttachment(enabled);
        }
    }

    //----------------------------------------------------------------------//
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == maximumSizeSpinner) {
            attachmentFilter.setNMaxSize(maximumSizeSpinner.getNum());
        }
    }

    //----------------------------------------------------------------------//
    public void textValueChanged(TextEvent e) {
        if (e.getSource() == maximumSizeField) {
            try {
                attachmentFilter.setNMaxSize(Integer.valueOf(maximumSizeField.getText()));
            } catch (Exception ex) {
                attachmentFilter.setNMaxSize(0);
            }
        }
    }

    //----------------------------------------------------------------------//
    private void setEnabledSize(boolean enabled) {
        maximumSizeLabel.setEnabled(enabled);
        maximumSizeSpinner.setEnabled(enabled);
    }

    //----------------------------------------------------------------------//
    public List getTheAttachmentFilterList() {
        return theAttachmentFilterList;
    }
    //----------------------------------------------------------------------//

    public void setTheAttachmentFilterList(List theAttachmentFilterList) {
        this.theAttachmentFilterList = theAttachmentFilterList;
    }
}
