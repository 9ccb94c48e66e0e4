/*
 * Modal AWT dialog for finding media either by tape name, random ID and sequence number, or by
 * serial number. The two checkboxes in Group1 pick the mode; itemStateChanged enables the matching
 * fields and records the choice in bFindBySerialNum. Find sets id to true before hiding the
 * dialog, and Cancel hides it without touching id. The caller reads id and bFindBySerialNum after
 * the dialog closes.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.NumSpinner;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class FindMediaDlg extends Dialog implements ActionListener,ItemListener  {

    boolean id=false;
    boolean bFindBySerialNum = false;

    Frame m_ParentFrame = null;

    public NumSpinner nsSeqNo;
    public MaxSizeTextField mxtfRandomID;
    public MaxSizeTextField itfSerialNum;
    public StringManager m_stringManager;


    HelpDir m_theMainHelpDir = null;

    JPanel borderPanel1 = new JPanel();
    Label label1 = new Label();
    TextField tfTapeName = new TextField();
    Label label2 = new Label();
    Label label3 = new Label();
    JPanel borderPanel2 = new JPanel();
    Label label4 = new Label();
    Button btnFind = new Button();
    Button btnCancel = new Button();
    Button btnHelp = new Button();
    Checkbox rbFindGroup1 = new Checkbox();
    CheckboxGroup Group1 = new CheckboxGroup();
    Checkbox rbFindGroup2 = new Checkbox();
    BevelBorder bb = new BevelBorder(1);

    /**
     * Because the dialog is modal, setVisible(true) blocks until it is hidden, so the constructor
     * returns only after the dialog is closed.
     */
    FindMediaDlg(Frame parent, String title )
    {
        super( parent, title, true );
        setLayout(null);
        setBackground(Color.lightGray);
        setSize(353, 345);

        setVisible(false);
        setVisible(true);
    }

    /**
     * Validation hook for Find; it accepts every input, so Find always closes the dialog.
     */
    public boolean InputCheck()
    {
      return true;
    }
    
    /**
     * Only the Find path sets id; Cancel leaves id as it was, which is false on a fresh dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource() == btnFind )
        {
            if( InputCheck() )
                {
                        id = true;
                        setVisible(false);
                }
        }
        else if( e.getSource() == btnCancel )
        {
            setVisible(false);
        }
        else if( e.getSource() == btnHelp )
        {   
            m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.FindMediaDlg", "0");  
        }
    }
    
    /**
     * Acts only when a checkbox becomes selected; the deselect event from the other checkbox is
     * ignored, because the select event already set every field. Mode 1 enables tape name, random
     * ID and sequence number and disables the serial number field; mode 2 does the reverse.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if( e.getSource() == rbFindGroup1 )
        {
            if( rbFindGroup1.getState() )
            {
                tfTapeName.setEditable( true );
                tfTapeName.setEnabled( true );
                mxtfRandomID.setEditable( true );
                mxtfRandomID.setEnabled( true );                
                nsSeqNo.setEnabled( true );
                itfSerialNum.setEditable( false );
                itfSerialNum.setEnabled( false ); 
                bFindBySerialNum = false; 
            }                        
        }
        else if( e.getSource() == rbFindGroup2 )
        {
            if( rbFindGroup2.getState() )
            {
                tfTapeName.setEditable( false );
                tfTapeName.setEnabled( false );
                mxtfRandomID.setEditable( false );
                mxtfRandomID.setEnabled( false );                
                nsSeqNo.setEnabled( false );
                itfSerialNum.setEditable( true );
                itfSerialNum.setEnabled( true ); 
                bFindBySerialNum = true; 
            }            
        } 
    }
}
