/*
 * Shows a warning dialog with a warning image, a message that the selected files lie in another
 * session and that current selections will be cleared, and OK and Cancel buttons. The constructor
 * calls init once to build the panels. The caller shows the dialog and afterwards reads getRC.
 * Pressing either button stores that button's code in theRC, then hides and disposes the dialog.
 * Closing the window frame stores CANCEL_BUTTON and only hides it. On a modal dialog, showing it
 * blocks until it is hidden, so getRC read after that returns the choice.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FindWarningDialog extends Dialog
                               implements ActionListener
{

    private Button okButton;
    private Button cancelButton;
    /**
     * Starts at 0, which equals OK_BUTTON. Closing through the window frame sets it to
     * CANCEL_BUTTON.
     */
    private int theRC = 0;
    
    /**
     * Return codes for getRC. OK_BUTTON equals the starting value of theRC, so a dialog that is
     * never answered reads as OK.
     */
    public static int OK_BUTTON = 0;
    public static int CANCEL_BUTTON = 1;    
    

    public FindWarningDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        
        init();
    }

    public void init() 
    {
        // The 15-pixel horizontal gap is set, but only the Center region is filled here.
        setLayout(new BorderLayout(15, 0));
        setBackground(Color.lightGray);
        
        MediaServer server = MediaServer.server;   
        
        FormPanel contentPanel = new FormPanel();
        
        contentPanel.setLayout(new BorderLayout());
        okButton = new Button(StringSet.getString("OK"));
        cancelButton = new Button(StringSet.getString("Cancel"));
        
        Panel fieldsPanel = new Panel();

        Gallery g = MediaServer.gallery;

        Image theImage = server.quickImage("se_warning.gif");        
       
               
        fieldsPanel.add(new ImageCanvas(theImage));        
        fieldsPanel.add(new WMLabel(StringSet.getString("Selected.files.are.in.another.session..Current.selections.will.be.cleared.")));       
        
        Panel buttonPanel = new Panel();
       
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));      

        Panel sizedButtonPanel = new Panel();
        // FixedSizeLayout gets an 80 by 25 size for the buttons, and hGap is passed as both of its
        // gap arguments.
        Dimension d = new Dimension(80, 25);
        int hGap = 15;
        FixedSizeLayout fsl = new FixedSizeLayout(FlowLayout.LEFT,
                                                  d.width, d.height,
                                                  hGap, hGap);
        sizedButtonPanel.setLayout(fsl);
            
        sizedButtonPanel.add(okButton);
        sizedButtonPanel.add(cancelButton);
        
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);        
        
        buttonPanel.add(sizedButtonPanel);        
        
              
        contentPanel.add("Center", fieldsPanel);
        contentPanel.add("South", buttonPanel);
        super.add("Center", contentPanel);

        // Closing the frame takes the Cancel code but does not call dispose, unlike the two
        // buttons.
        addWindowListener(new WindowAdapter()
                          {
                              public void windowClosing(WindowEvent e)
                              {
                                  // Close it
                                  theRC = CANCEL_BUTTON;
                                  setVisible(false);
                              }
                          });
        // pack sizes the dialog from the preferred sizes of everything added above, so it has to
        // come after all the adds.
        pack();
    } // End of init()


    public void actionPerformed(ActionEvent m)
    {
        // An event from any other source leaves theRC as it was but still hides and disposes the
        // dialog.
        if (m.getSource() == okButton) 
        {       
            theRC = OK_BUTTON;          
        } 
        else if (m.getSource() == cancelButton) 
        {
            theRC = CANCEL_BUTTON;          
        }   
        
        setVisible(false);
        dispose();      
    }
    
    public int getRC()
    {
        return theRC;
    }
    
    /**
     * This no-argument overload always shows the dialog. On a modal dialog it returns only after a
     * button or a frame close has hidden it.
     */
    public void setVisible()
    {
        super.setVisible(true);
    }


}
