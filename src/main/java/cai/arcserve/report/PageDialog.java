/*
 * Asks for a page number between 1 and a given maximum. The answer is left in pageNumber, and
 * returnCode is true only when OK accepted it. The constructor keeps the BackEndManager, whose
 * rpFrame init uses for centring. Each button, and closing the window, hides and disposes the
 * dialog, after which the caller reads the two fields.
 */
package cai.arcserve.report;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PageDialog extends Dialog implements ActionListener{
    NumSpinner           numSP;
    Button               okButton;
    Button               cancelButton;
    /**
     * Stays false for Cancel and for closing the window.
     */
    boolean                 returnCode = false;

    int pageNumber;
    BackEndManager backEndManager;

    public PageDialog(Frame aFrame,String title,boolean modal, BackEndManager back, 
                        int maxPage,int currentPage) {
        super(aFrame, title, modal);

        backEndManager = back;

        init(maxPage,currentPage);
    }

    /**
     * Both fields are reset, so a reused dialog starts out false. For example, maxPage 10 and
     * currentPage 3 start the spinner at 3 and limit it to 1 through 10.
     */
    public void init(int maxPage,int currentPage) {
        returnCode = false;
        pageNumber = currentPage;

        Panel           centerPanel = new Panel();
        LabelPanel      numPanel = new LabelPanel("");
        
        Label label = new Label(RPStringSet.getString("Skip.to.page"));
        
        numSP = new NumSpinner(pageNumber,8);
        numSP.setMin(1);
        numSP.setMax(maxPage);

        numPanel.add(label);
        numPanel.add(numSP);
        centerPanel.add(numPanel);

        okButton = new Button(RPStringSet.getString("OK"));
        cancelButton = new Button(RPStringSet.getString("Cancel"));

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        
        FormPanel buttonPanel = new FormPanel();
        Vector tabSequence = new Vector();
        buttonPanel.setLayout(new FixedSizeLayout(0, 
                                                      GlobalSetting.theButtonSize.width, 
                                                      GlobalSetting.theButtonSize.height, 
                                                      GlobalSetting.theButtonGap,
                                                      GlobalSetting.theButtonGap));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        tabSequence.add(okButton);
        tabSequence.add(cancelButton);
        
        buttonPanel.setTabSequence(tabSequence);
                                                      
        Panel southPanel = new Panel();
        southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        southPanel.add(buttonPanel);

        // Dialog's default layout is BorderLayout, so the position strings place the panels.
        add(centerPanel , "Center");
        add(southPanel  , "South");

        setSize(getPreferredSize());

        // pack resizes the dialog to its preferred size again.
        pack();
        // Closing through the window frame leaves returnCode at the false set by init.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                setVisible(false);
                dispose();
                removeWindowListener(this);
            }
        });
        
        CheyUtil.centerWindow(this, backEndManager.rpFrame);

    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    public void actionPerformed(ActionEvent e){
        if (e.getSource() == okButton){
            // parseInt throws NumberFormatException on text that is not a decimal integer. In that
            // case returnCode is not set and the dialog stays open.
            pageNumber = Integer.parseInt(numSP.getText());

            returnCode = true;
            setVisible(false);
            dispose();
        }else if (e.getSource() == cancelButton){
            returnCode = false;

            setVisible(false);
            dispose();
        }
    }

    /**
     * Only references are cleared, so pageNumber and returnCode stay readable afterwards.
     */
    public void destroy(){
        Debug.out(1073741824,getClass().getName()+ "destory(): Called");

        numSP = null;
        if (okButton != null) {
            okButton.removeActionListener(this);
            okButton = null;
        }        
        if (cancelButton != null) {
            cancelButton.removeActionListener(this);
            cancelButton = null;
        }

        backEndManager = null;
    }

}
