/*
 * A Swing panel where the user sets the media rules for a tape copy: how destination media is
 * chosen (append or one of three overwrite modes), an optional new format name, whether to erase
 * the source, and an optional merge/export/offline action on the destination. jbInit builds the
 * controls, sets their starting state and wires listeners that keep the dependent controls enabled
 * or disabled. The listeners record the chosen overwrite mode in overwriteOption. Callers read the
 * choices through the getter methods, which report them as Integer 0/1 flags or a string.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class MediaRulesPanel extends JPanel {

    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    TapecopyData theTapecopyData = null;

    JPanel panelCopySetting = new JPanel();

    JRadioButton radioAppend      = new JRadioButton();
    JRadioButton radioOverwrite1  = new JRadioButton();
    JRadioButton radioOverwrite2  = new JRadioButton();
    JRadioButton radioOverwrite3  = new JRadioButton();
    /**
     * The custom document upper-cases every insertion and caps its length at 22, so the name
     * cannot exceed the limit whether it is typed, pasted or set with setText.
     */
    JTextField   textfieldFormatName  =  new JTextField(){
                                              protected Document createDefaultModel() {
                                                 return new UpperCaseDocument(22);
                                              }
                                         };;

    JPanel panelMediaSetting = new JPanel();
    JCheckBox  checkboxEraseSource = new JCheckBox();
    JRadioButton rbMergeDes = new JRadioButton();
    JRadioButton rbExportDes = new JRadioButton();
    JRadioButton rbOfflineDes = new JRadioButton();

    /**
     * Holds 0 for append and 1, 2 or 3 for the three overwrite radio buttons, in their
     * top-to-bottom order; the radio item listeners keep it current and getOverWriteOption returns
     * it.
     */
    Integer            overwriteOption = new Integer(0);
    Integer            desOption   = new Integer(0);
    JCheckBox          cbFormatName = new JCheckBox();

    Font theDialogFont;
    JPanel PanelMergeExportOfflineStting = new JPanel();
    JCheckBox cbEnableMerge = new JCheckBox();
    GridBagLayout gridBagLayout4 = new GridBagLayout();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();

    public MediaRulesPanel()
    {
        try{
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Registers this panel on the given TapecopyData so code holding that object can reach this
     * panel; the argument must be non-null because it is dereferenced before jbInit runs.
     */
    public MediaRulesPanel(TapecopyData theTapecopyData)
    {
        this.theTapecopyData = theTapecopyData;
        theTapecopyData.theMediaRulesPanel = this;
        try{
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getTitle(){
        return TapecopyTool.getString("IDS_MEDIARULES");
    }

    /**
     * Builds both titled sections, the copy-setting radios with the format-name row and the
     * media-setting section with its nested merge/export/offline group, then sets the starting
     * state and attaches the listeners.
     */
    private void jbInit() throws Exception
    {

        theDialogFont = GlobalSetting.getFont();
        this.setLayout(gridBagLayout1);
        this.setMinimumSize(new Dimension(654, 433));
        panelCopySetting.setLayout(gridBagLayout2);
        panelCopySetting.setFont(theDialogFont);
        panelCopySetting.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),TapecopyTool.getString("IDS_COPY_SETTING"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,theDialogFont),BorderFactory.createEmptyBorder(5,5,5,5)));
        panelCopySetting.setAlignmentY((float) 0);
        panelCopySetting.setAlignmentX((float) 0);
        radioAppend.setFont(theDialogFont);
        radioAppend.setText(TapecopyTool.getString("IDS_APPEND_MEDIA"));
        radioOverwrite1.setFont(theDialogFont);
        radioOverwrite1.setText(TapecopyTool.getString("IDS_OVERWRITE_MEDIA"));
        radioOverwrite2.setFont(theDialogFont);
        radioOverwrite2.setText(TapecopyTool.getString("IDS_OVERWRIRE_MEDIA_BLANK_FIRST"));
        radioOverwrite3.setFont(theDialogFont);
        radioOverwrite3.setText(TapecopyTool.getString("IDS_OVERWRITE_MEDIA_ANY_MEDIA_FIRST"));
        textfieldFormatName.setFont(theDialogFont);
        textfieldFormatName.setText("");
        panelMediaSetting.setLayout(gridBagLayout3);
        checkboxEraseSource.setFont(theDialogFont);
        checkboxEraseSource.setText(TapecopyTool.getString("IDS_ERASE_SOURCE"));
        rbMergeDes.setFont(theDialogFont);
        rbMergeDes.setText(TapecopyTool.getString("IDS_MERGE_DESTINATION"));
        // Each destination radio is disabled on its own because disabling a Swing container does
        // not disable its children; cbEnableMerge_actionPerformed later turns them on together.
        rbMergeDes.setEnabled(false);
        rbExportDes.setFont(theDialogFont);
        rbExportDes.setText(TapecopyTool.getString("IDS_EXPORT_DESTINATION"));
        rbExportDes.setEnabled(false);
        rbOfflineDes.setFont(theDialogFont);
        rbOfflineDes.setText(TapecopyTool.getString("IDS_OFFLINE_MESTINATION"));
        rbOfflineDes.setEnabled(false);
        cbFormatName.setFont(theDialogFont);
        cbFormatName.setText(TapecopyTool.getString("IDS_FORMAT_MEDIA_WITH_NEW_NAME"));
        PanelMergeExportOfflineStting.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),TapecopyTool.getString("IDS_MERGE_EXPORT_OFFLINE_SETTING"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,theDialogFont),BorderFactory.createEmptyBorder(5,5,5,5)));
        PanelMergeExportOfflineStting.setLayout(gridBagLayout5);
        PanelMergeExportOfflineStting.setFont(theDialogFont);
        PanelMergeExportOfflineStting.setAlignmentY((float) 0);
        PanelMergeExportOfflineStting.setAlignmentX((float) 0);
        PanelMergeExportOfflineStting.disable();
        cbEnableMerge.setFont(theDialogFont);
        cbEnableMerge.setText(TapecopyTool.getString("IDS_ENABLE_MERGE_MEDIA"));
        cbEnableMerge.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cbEnableMerge_actionPerformed(e);
            }
        });
        panelMediaSetting.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),TapecopyTool.getString("IDS_MEDIA_SETTING"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,theDialogFont),BorderFactory.createEmptyBorder(5,5,5,5)));
        this.add(panelCopySetting,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 2, 0, 2), 1, 13));
        panelCopySetting.add(radioAppend,new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 3, 0, 1), 450, 0));
        panelCopySetting.add(radioOverwrite1,new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 1), 450, 0));
        panelCopySetting.add(radioOverwrite2,new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 1), 450, 0));
        panelCopySetting.add(radioOverwrite3,new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 1), 450, 0));

        panelCopySetting.add(cbFormatName, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 3, 13, 0), 1, 0));
        panelCopySetting.add(textfieldFormatName, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 13, 3), 358, 4));


        this.add(panelMediaSetting,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 2, 6, 2), 13, 1));

        // radioAppend is selected before any item listener is attached, so no listener fires for
        // this first selection. The format controls and overwriteOption are therefore set here by
        // hand to match the append state.
        ButtonGroup group = new ButtonGroup();
        group.add(radioAppend);
        radioAppend.setSelected(true);
        group.add(radioOverwrite1);
        group.add(radioOverwrite2);
        group.add(radioOverwrite3);
        cbFormatName.setEnabled(false);
        textfieldFormatName.setEnabled(false);
        overwriteOption = new Integer(0);

        panelMediaSetting.add(checkboxEraseSource, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 13, 0, 13), 350, 0));

        panelMediaSetting.add(cbEnableMerge,new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 13, 0, 28), 350, 0));

        panelMediaSetting.add(PanelMergeExportOfflineStting,new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 12, 0, 13), 4, 5));
        PanelMergeExportOfflineStting.add(rbMergeDes, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 260, 0));
        PanelMergeExportOfflineStting.add(rbExportDes, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 260, 0));
        PanelMergeExportOfflineStting.add(rbOfflineDes, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 260, 0));
        // Only one of merge, export and offline can be selected, so at most one of isMerge,
        // isExport and isOffline returns 1. Merge starts selected.
        ButtonGroup group1 = new ButtonGroup();
        group1.add(rbMergeDes);
        rbMergeDes.setSelected(true);
        group1.add(rbExportDes);
        group1.add(rbOfflineDes);

        // Each radio listener acts only on its own selection, so the deselect event of the
        // previously chosen button changes nothing. Choosing append disables the format-name
        // controls and records option 0.
        radioAppend.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                if(radioAppend.isSelected())
                {
                    cbFormatName.setEnabled(false);
                    textfieldFormatName.setEnabled(false);
                    overwriteOption = new Integer(0);
                }
            }});
        // Any overwrite choice enables the format checkbox and enables the text field only if that
        // checkbox is already ticked. This keeps the field's state in line with the checkbox after
        // returning from append.
        radioOverwrite1.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                if(radioOverwrite1.isSelected())
                {
                    cbFormatName.setEnabled(true);
                    if(cbFormatName.isSelected())
                        textfieldFormatName.setEnabled(true);
                    else
                        textfieldFormatName.setEnabled(false);
                    overwriteOption = new Integer(1);
                }
            }});
        radioOverwrite2.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                if(radioOverwrite2.isSelected())
                {
                    cbFormatName.setEnabled(true);
                    if(cbFormatName.isSelected())
                        textfieldFormatName.setEnabled(true);
                    else
                        textfieldFormatName.setEnabled(false);
                    overwriteOption = new Integer(2);
                }
            }});
        radioOverwrite3.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                if(radioOverwrite3.isSelected())
                {
                    cbFormatName.setEnabled(true);
                    if(cbFormatName.isSelected())
                        textfieldFormatName.setEnabled(true);
                    else
                        textfieldFormatName.setEnabled(false);
                    overwriteOption = new Integer(3);
                }
            }});
        // Toggles the name field with the checkbox; the checkbox itself can be changed only while
        // an overwrite mode is active.
        cbFormatName.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                if(cbFormatName.isSelected())
                {
                    textfieldFormatName.setEnabled(true);
                }
                else
                    textfieldFormatName.setEnabled(false);
            }});
    }

    /**
     * Enables or disables the three destination radios and their panel together. Their selection
     * is kept, but the isMerge, isExport and isOffline getters ignore it while the checkbox is
     * clear.
     */
    void cbEnableMerge_actionPerformed(ActionEvent e) {
        rbMergeDes.setEnabled(cbEnableMerge.isSelected());
        rbExportDes.setEnabled(cbEnableMerge.isSelected());
        rbOfflineDes.setEnabled(cbEnableMerge.isSelected());
        PanelMergeExportOfflineStting.setEnabled(cbEnableMerge.isSelected());
    }

    /**
     * Returns the new name only when an overwrite mode is active and the format checkbox is
     * ticked, for example option 2 with the box ticked and the text "DAILY". In append mode, or
     * with the box clear, it returns an empty string, even if the field still holds text.
     */
    public String getNewTapeName(){
        if(overwriteOption.intValue() == 0){
            return "";
        }
        if(cbFormatName.isSelected())
            return textfieldFormatName.getText();
        return "";
    }
    public Integer getOverWriteOption(){
        return overwriteOption;
    }
    /**
     * Maps the erase checkbox to 1 when ticked and 0 otherwise.
     */
    public Integer isErase(){
        if(checkboxEraseSource.isSelected())
            return new Integer(1);
        else
            return new Integer(0);
    }
    /**
     * Returns 1 only when merging is enabled and the merge radio is chosen; isExport and isOffline
     * below follow the same pattern for their own buttons.
     */
    public Integer isMerge(){
        if(cbEnableMerge.isSelected()){
            if(rbMergeDes.isSelected())
                return new Integer(1);
            else
                return new Integer(0);
        }
        else
            return new Integer(0);
    }
    public Integer isExport(){
        if(cbEnableMerge.isSelected()){
            if(rbExportDes.isSelected())
                return new Integer(1);
            else
                return new Integer(0);
        }
        else
            return new Integer(0);
    }
    public Integer isOffline(){
        if(cbEnableMerge.isSelected()){
            if(rbOfflineDes.isSelected())
                return new Integer(1);
            else
                return new Integer(0);
        }
        else
            return new Integer(0);
    }
    /**
     * The checkbox is cleared before its enabled state changes, so after any call isErase reports
     * 0 until the user ticks it again.
     */
    public void EnableEraseMedia(boolean enable){
        checkboxEraseSource.setSelected(false);
        checkboxEraseSource.setEnabled(enable);
    }
    /**
     * A plain-text model that upper-cases inserted text and keeps the total length within
     * maxLength, measuring length by the length of the CheyUtil.to8859Enc result.
     */
    static class UpperCaseDocument extends PlainDocument {
        private int maxLength;
        public UpperCaseDocument(int maxLength) {
            super();
            this.maxLength = maxLength;
        }

      /**
       * A null insertion is ignored. Otherwise the incoming string is cut down and upper-cased
       * before it reaches the base document.
       */
      public void insertString(int offset, String s, AttributeSet a)throws BadLocationException {
        if(s == null)
            return;
        // Reads the whole current content so the existing length can be measured in the same units
        // as the new text.
        String text1 = getText(0,getLength());
        if(text1 == null)
            return;
        int len = CheyUtil.to8859Enc(text1).length();
        int more = CheyUtil.to8859Enc(s).length();
        // Drops characters from the end of s until the measured lengths fit. For example, with a
        // limit of 22, an existing measured length of 20 and an incoming measured length of 5,
        // characters are removed until the incoming measured length is at most 2.
        while(len + more > maxLength){
            s = s.substring(0,s.length()-1);
            more = CheyUtil.to8859Enc(s).length();
        }
        // Each character is upper-cased on its own with Character.toUpperCase, so the result keeps
        // the same number of chars.
        char[] uc = s.toCharArray();
        for(int i=0; i<uc.length; ++i)
            uc[i] = Character.toUpperCase(uc[i]);
        super.insertString(offset,new String(uc),a);
      }
    }
 }
