/*
 * Shows a warning that the active log file is in use and lets the user confirm or cancel clearing
 * it. The constructor stores the BackEndManager and the owning ClearDialog, then init builds the
 * layout, reading backEndManager.activeData.fileName for the message and centering the window over
 * clearDialog. OK, Cancel and closing the window each end by calling clearDialog.closeDialog; only
 * OK clears the log. destroy tears down this dialog and the ClearDialog together.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LogInUseDialog extends Dialog implements ActionListener
{
    /**
     * actionPerformed tells the buttons apart by identity, and destroy sets both to null.
     */
    Button          OKButton,
                    CancelButton;
    /**
     * Owning dialog: used for centering, closed by every exit path, and destroyed and disposed by
     * destroy.
     */
    ClearDialog     clearDialog;
    BackEndManager  backEndManager;

    public LogInUseDialog(Frame frame,
                       String title,
                       boolean modal,
                       BackEndManager backEndManager,
                       ClearDialog clearDialog)
    {
        // always created non-modal, whatever the caller asks for
        super(frame, title, false);

        // save references to allow dialog to initiate operations
        this.backEndManager = backEndManager;
        this.clearDialog    = clearDialog;
        // init must run after both references are stored, because it dereferences
        // backEndManager.activeData and clearDialog.
        init();
    }
    
    /**
     * The size is fixed at 340 by 200. init uses the width to wrap the message and calls setSize
     * with this value after pack.
     */
    public Dimension getPreferredSize( )
    {
        return new Dimension( 340, 200);
    }

    public void init()
    {
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

        // set up OK and Cancel buttons
        OKButton    = new Button(RPStringSet.getString("OK"));
        CancelButton= new Button(RPStringSet.getString("Cancel"));
        OKButton.addActionListener(this);
        CancelButton.addActionListener(this);

        Panel buttonPanel = new Panel();
        // Both buttons get the button size and gap taken from GlobalSetting.
        buttonPanel.setLayout( new FixedSizeLayout(0,
            GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height,
            GlobalSetting.theButtonGap, GlobalSetting.theButtonGap));
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);

        Panel buttonPane = new Panel();
        buttonPane.setLayout( new PillarLayout(new Insets(10,
            5, 10, 5)));
        buttonPane.add(buttonPanel);

        // The file name, converted by CheyUtil.toDefaultEnc, is the single substitution argument
        // for the localized "LogInUsed" text.
        Object args[] = new Object[1];
        args[0] = CheyUtil.toDefaultEnc(backEndManager.activeData.fileName );
        WMLabel message = new WMLabel(RPStringSet.getString("LogInUsed", args));
        message.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The wrap width is the dialog width less 55, so 340 - 55 = 285 pixels, leaving space in
        // the row for the warning icon.
        message.setWidth(getPreferredSize().width - 55);

        // put the pane together
        Panel middlePanel = new Panel();
        GridBagLayout       gb = new GridBagLayout();
        GridBagConstraints  gc = new GridBagConstraints();
        middlePanel.setLayout(gb);

        gc.insets       = new Insets(10, 5, 5, 5);
        gc.anchor       = GridBagConstraints.WEST;
        gc.gridwidth    = 1;
        gc.fill         = GridBagConstraints.NONE;
        // The icon takes one grid cell. The message then takes REMAINDER, so both sit on one
        // left-anchored row.
        Image   warningImage  = MediaServer.server.quickImage("warning.gif");
        ImageCanvas label = new ImageCanvas(  warningImage);
        gb.setConstraints(label, gc);
        middlePanel.add(label);

        gc.gridwidth    = GridBagConstraints.REMAINDER;
        gb.setConstraints(message, gc);
        middlePanel.add(message);

        setLayout( new BorderLayout());
        add("Center", middlePanel);
        add("South", buttonPane);
        pack();
        // The fixed preferred size replaces whatever size pack computed.
        setSize(getPreferredSize());

        CheyUtil.centerWindow(this, clearDialog);

        // Closing the window closes the clear flow without clearing the log. The listener then
        // removes itself so it runs at most once.
        addWindowListener( new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                clearDialog.closeDialog();
                LogInUseDialog.this.removeWindowListener(this);
            }
        });
    }


    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == OKButton)
        {
            // The clear goes through clearDialog's own backEndManager. The cast requires
            // activeData to be a LogData.
            clearDialog.backEndManager.clearLog((LogData)
                backEndManager.activeData, 1);
            // The clear dialog is closed before the success message is shown.
            clearDialog.closeDialog();
            backEndManager.showInfo(RPStringSet.getString("Log.Cleared.Successfully"));
        }
        else if (e.getSource() == CancelButton)
        {
            // Cancel leaves the log untouched and posts a "Ready" status through a "Message"
            // event.
            backEndManager.triggerEvent("Message",
                RPStringSet.getString("Ready"));
            clearDialog.closeDialog();
        }
    }
    
    /**
     * The null checks let a second call skip the parts already released. Destroying also ends the
     * ClearDialog, so neither dialog can be used afterwards.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");
        if (OKButton != null)
        {
            OKButton.removeActionListener(this);
            OKButton = null;
        }
        
        if (CancelButton != null)
        {
            CancelButton.removeActionListener(this);
            CancelButton = null;
        }
        
        if (clearDialog != null)
        {
            // The clear dialog is released with its own destroy first, then disposed to free its
            // window resources.
            clearDialog.destroy();
            clearDialog.dispose();
            clearDialog = null;
        }
        
        backEndManager = null;
        this.removeAll();
        this.dispose();
    }
}
