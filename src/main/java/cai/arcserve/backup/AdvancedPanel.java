/*
 * Builds the Advanced settings panel in AWT with two sections. The multiplexing section has a
 * vertical chunk-size slider and a stream-count spinner; the multi-streaming section has node or
 * volume level plus an optional maximum stream count. refresh binds the panel to an AdvancedData
 * and copies its values into the widgets. From then on the inner listener classes write each user
 * change straight back into that same object. The listeners have no object to write to until
 * refresh supplies one, so refresh must run before any edit.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AdvancedPanel extends Panel
    implements UpdatePanel {

    /**
     * Set only by refresh, and the target of every listener's writes; the listeners change the
     * caller's object, not a copy.
     */
    AdvancedData theAdvancedData;
    BackupData theBackupData;
    FormPanel theFormPanel;
    JSlider slider;
    Label chunkSizeLabel;
    NumSpinner theNumStreamNS;
    TextField theNumStreamTF;
    Label theLevelLB;
    Checkbox theNodeLevelCB;
    Checkbox theVolumeLevelCB;
    Checkbox theMaxStreamsCB;
    NumSpinner theMaxStreamsNS;
    TextField theMaxStreamsTF;
    /**
     * Upper bound for the max-streams spinner. It is 1 unless init can enumerate device groups, in
     * which case it is their count. It is also the value preserveMediaNum takes when max streams
     * is switched off.
     */
    int maxStreamsAllowed;
    /**
     * Components handed to the form panel as its focus order. Only the slider and the stream-count
     * text field are added.
     */
    Vector theTabSeq = new Vector();
    static final Insets thePanelInsets = new Insets(10, 10, 10, 10);

    /**
     * init reads theBackupData for the platform check and the device enumeration, so the field is
     * assigned before init runs.
     */
    public AdvancedPanel(BackupData data) {
        theBackupData = data;
        init();
    }

    /**
     * theBackupData stays null here, so init skips both the S390 check and the device enumeration.
     */
    public AdvancedPanel() {
        init();
    }

    protected void init() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        theBackupData = theBackupData;
        int fontSize = 12;
        // Style 0 is Font.PLAIN. This 12-point font is used in the multiplexing section, while the
        // streaming widgets use BackupData.theDialogFont.
        Font defaultFont = new Font("Dialog", 0, fontSize);
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());
        LabelPanel theMultiplexPanel = new LabelPanel(StringSet.getString("Multiplexing"));
        theMultiplexPanel.setFont(defaultFont);
        theMultiplexPanel.setOuterMargin(new Insets(0, 0, 0, 0));
        BorderLayout borderlayout = new BorderLayout();
        borderlayout.setHgap(5);
        theMultiplexPanel.setLayout(borderlayout);
        // These UIManager entries change the default font and background for every Swing panel
        // created afterwards in the application, not only this one.
        UIManager.put("Panel.font", defaultFont);
        UIManager.put("Panel.background", Color.lightGray);
        Panel p1 = new Panel();
        // Vertical slider (orientation 1) with range 1 to 16 and start value 1. chunkSize is taken
        // directly from its value.
        slider = new JSlider(1, 1, 16, 1);
        slider.setMajorTickSpacing(4);
        slider.setMinorTickSpacing(1);
        slider.setPaintTicks(true);
        slider.setPreferredSize(new Dimension(40, 150));
        slider.setBackground(Color.lightGray);
        p1.add(slider);
        theTabSeq.addElement(slider);
        Panel chunkPanel = new Panel();
        BorderLayout chunkLayout = new BorderLayout();
        chunkLayout.setVgap(12);
        chunkPanel.setLayout(chunkLayout);
        WMLabel theNoteLabel = new WMLabel(StringSet.getString("This.value.determines.the.amount.of.contiguous.data"));
        theNoteLabel.setAlignment(10);
        theNoteLabel.setFont(defaultFont);
        theNoteLabel.setWidth(300);
        // The label starts as the Chunk.Size string followed by 1, matching the slider's start
        // value. The change listener and refresh rebuild the same text.
        chunkSizeLabel = new Label((new StringBuffer()).append(StringSet.getString("Chunk.Size")).append(" ").append(1).toString());
        chunkSizeLabel.setFont(defaultFont);
        chunkPanel.add(theNoteLabel, "North");
        chunkPanel.add(chunkSizeLabel, "Center");
        theMultiplexPanel.add(p1, "West");
        theMultiplexPanel.add(chunkPanel, "Center");
        Label Num1 = new Label(StringSet.getString("Max.num.of.Streams"));
        // The spinner starts at "4", matching AdvancedData's default numStream, with a minimum of
        // 2 and a maximum of 32.
        theNumStreamNS = new NumSpinner("4", 5);
        theNumStreamNS.setMin(2);
        theNumStreamNS.setMax(32);
        theNumStreamNS.setFont(defaultFont);
        theNumStreamTF = theNumStreamNS.getTextField();
        theTabSeq.addElement(theNumStreamTF);
        JPanel s = new JPanel();
        // Etched border type 1 is EtchedBorder.LOWERED.
        Border paneledgeBorder = BorderFactory.createEtchedBorder(1);
        s.add(Num1);
        s.add(theNumStreamNS);
        s.setBorder(paneledgeBorder);
        theMultiplexPanel.add(s, "South");
        // On the S390 platform the multiplexing controls are disabled. A panel built without
        // BackupData never reaches this check.
        if(theBackupData != null && theBackupData.theSharedApplet.platform.equals("S390")) {
            theMultiplexPanel.setEnabled(false);
            theNoteLabel.setEnabled(false);
            chunkSizeLabel.setEnabled(false);
            slider.setEnabled(false);
            p1.setEnabled(false);
            chunkSizeLabel.setEnabled(false);
            theNumStreamNS.setEnabled(false);
            Num1.setEnabled(false);
        }
        LabelPanel theStreamPanel = new LabelPanel(StringSet.getString("Multi-Streaming"));
        theStreamPanel.setFont(defaultFont);
        theStreamPanel.setOuterMargin(new Insets(0, 0, 0, 0));
        PackingLayout packinglayout = new PackingLayout(1, 0, 0);
        theStreamPanel.setLayout(packinglayout);
        Panel streamLevelPanel = new Panel();
        PackingLayout pl = new PackingLayout(0, 3, 0);
        streamLevelPanel.setLayout(pl);
        theLevelLB = new Label(StringSet.getString("Stream.Level"));
        streamLevelPanel.add(theLevelLB);
        CheckboxGroup cg = new CheckboxGroup();
        theNodeLevelCB = new Checkbox(StringSet.getString("Node"), cg, true);
        theNodeLevelCB.setFont(BackupData.theDialogFont);
        theVolumeLevelCB = new Checkbox(StringSet.getString("Volume"), cg, false);
        theVolumeLevelCB.setFont(BackupData.theDialogFont);
        streamLevelPanel.add(theNodeLevelCB);
        streamLevelPanel.add(theVolumeLevelCB);
        Panel theMaxStreamPanel = new Panel();
        PackingLayout packinglayout1 = new PackingLayout(0, 2, 0);
        theMaxStreamPanel.setLayout(packinglayout1);
        // This default stays when there is no data, the client is not connected, there is no
        // device job, or enumeration throws.
        maxStreamsAllowed = 1;
        theMaxStreamsCB = new Checkbox(StringSet.getString("MaxStreams"));
        if(theBackupData != null && theBackupData.theClientComm.isConnected()) {
            PASMS_LW_Group_List pl1 = new PASMS_LW_Group_List();
            try {
                ASMS_Manager_Job dev = theBackupData.theDeviceJob;
                if(dev != null && pl1 != null) {
                    dev.enumerate(pl1);
                    // The group count becomes the spinner's upper bound; for example, three groups
                    // let the spinner go from 1 to 3.
                    maxStreamsAllowed = pl1.value.size();
                }
            }
            catch(Exception e) {
                System.out.println((new StringBuffer()).append("AdvancedPanel::init() -> Exception = ").append(e).toString());
                e.printStackTrace();
            }
        }
        theMaxStreamsCB.setFont(BackupData.theDialogFont);
        // Starts at 1 and stays disabled until the checkbox is ticked, or until refresh finds
        // maxStreamsEnabled true.
        theMaxStreamsNS = new NumSpinner("1", 4);
        theMaxStreamsNS.setFont(BackupData.theDialogFont);
        theMaxStreamsNS.setMin(1);
        theMaxStreamsNS.setMax(maxStreamsAllowed);
        theMaxStreamsTF = theMaxStreamsNS.getTextField();
        theMaxStreamsNS.setEnabled(false);
        theMaxStreamPanel.add(theMaxStreamsCB);
        theMaxStreamPanel.add(theMaxStreamsNS);
        theStreamPanel.add(streamLevelPanel);
        theStreamPanel.add(theMaxStreamPanel);
        theFormPanel.add("North", theMultiplexPanel);
        theFormPanel.add("Center", theStreamPanel);
        setLayout(new BorderLayout());
        add("North", theFormPanel);
        theFormPanel.setTabSequence(theTabSeq);
        // Listeners are attached only after every widget and its initial value is in place. Each
        // handler writes into theAdvancedData, which is still unset at this point.
        MyChangeListener SliderListener = new MyChangeListener();
        slider.addChangeListener(SliderListener);
        TextEventHandler textevent = new TextEventHandler();
        theNumStreamTF.addTextListener(textevent);
        theMaxStreamsTF.addTextListener(textevent);
        ActionEventHandler actionevent = new ActionEventHandler();
        theNumStreamNS.addActionListener(actionevent);
        theMaxStreamsNS.addActionListener(actionevent);
        ItemEventHandler itemevent = new ItemEventHandler();
        theMaxStreamsCB.addItemListener(itemevent);
        theNodeLevelCB.addItemListener(itemevent);
        theVolumeLevelCB.addItemListener(itemevent);
    }

    /**
     * Returns the same static Insets instance to every caller, giving a 10-pixel margin on each
     * side.
     */
    public final Insets getInsets() {
        return thePanelInsets;
    }

    /**
     * Static, so the localized title is available without an instance.
     */
    public static final String name() {
        return StringSet.getString("Advanced");
    }

    public final void setFocus() {
    }

    /**
     * Objects that are not AdvancedData are ignored, and the panel stays bound to its previous
     * data. theAdvancedData is assigned before any widget is set, so any change or text event
     * these setters fire writes the value just shown into the new object.
     */
    public void refresh(Object obj) {
        if(obj instanceof AdvancedData) {
            theAdvancedData = (AdvancedData)obj;
            int value = theAdvancedData.chunkSize;
            slider.setValue(value);
            chunkSizeLabel.setText((new StringBuffer()).append(StringSet.getString("Chunk.Size")).append(" ").append(value).toString());
            theNumStreamTF.setText(String.valueOf(theAdvancedData.numStream));
            // 0 ticks Node and 1 ticks Volume, matching AdvancedData.NODELEVEL and VOLUMELEVEL.
            theNodeLevelCB.setState(theAdvancedData.multistreamLevel == 0);
            theVolumeLevelCB.setState(theAdvancedData.multistreamLevel == 1);
            theMaxStreamsCB.setState(theAdvancedData.maxStreamsEnabled);
            // The spinner is enabled exactly when the flag is set.
            theMaxStreamsNS.setEnabled(theAdvancedData.maxStreamsEnabled);
            theMaxStreamsTF.setText(String.valueOf(theAdvancedData.maxStreams));
        }
    }

    class TextEventHandler
        implements TextListener {

        /**
         * Copies the typed text into the data on every change. The text must parse as a whole
         * number, or Integer.parseInt throws NumberFormatException; an emptied field is one
         * example.
         */
        public void textValueChanged(TextEvent event) {
            if(event.getSource() == theNumStreamTF)
                theAdvancedData.numStream = Integer.parseInt(theNumStreamTF.getText());
            else
            if(event.getSource() == theMaxStreamsTF)
                theAdvancedData.maxStreams = Integer.parseInt(theMaxStreamsTF.getText());
        }

        TextEventHandler() {
        }
    }

    class ItemEventHandler
        implements ItemListener {

        /**
         * Besides the max-streams checkbox, the Node and Volume checkboxes set multistreamLevel to
         * NODELEVEL or VOLUMELEVEL.
         */
        public void itemStateChanged(ItemEvent event) {
            Object source = event.getSource();
            if(source == theMaxStreamsCB) {
                // Ticking resets the text to "1", so maxStreams and preserveMediaNum both become
                // 1.
                if(theMaxStreamsCB.getState()) {
                    theMaxStreamsNS.setEnabled(true);
                    theMaxStreamsTF.setEnabled(true);
                    theMaxStreamsTF.setText("1");
                    theAdvancedData.maxStreamsEnabled = true;
                    theAdvancedData.maxStreams = Integer.parseInt(theMaxStreamsTF.getText());
                    theAdvancedData.preserveMediaNum = theAdvancedData.maxStreams;
                } else {
                    // Unticking leaves maxStreams as it was and sets preserveMediaNum to
                    // maxStreamsAllowed, for example 3 when three device groups were found.
                    theMaxStreamsTF.setEnabled(false);
                    theMaxStreamsNS.setEnabled(false);
                    theMaxStreamsTF.setText("1");
                    theAdvancedData.maxStreamsEnabled = false;
                    theAdvancedData.preserveMediaNum = maxStreamsAllowed;
                }
            } else
            if(source == theNodeLevelCB)
                theAdvancedData.multistreamLevel = AdvancedData.NODELEVEL;
            else
            if(source == theVolumeLevelCB)
                theAdvancedData.multistreamLevel = AdvancedData.VOLUMELEVEL;
        }

        ItemEventHandler() {
        }
    }

    class ActionEventHandler
        implements ActionListener {

        /**
         * Reads the spinner's text field rather than the event, so the data takes whatever number
         * the field shows, with the same parse rule as the text handler.
         */
        public void actionPerformed(ActionEvent event) {
            if(event.getSource() == theNumStreamNS)
                theAdvancedData.numStream = Integer.parseInt(theNumStreamTF.getText());
            else
            if(event.getSource() == theMaxStreamsNS)
                theAdvancedData.maxStreams = Integer.parseInt(theMaxStreamsTF.getText());
        }

        ActionEventHandler() {
        }
    }

    class MyChangeListener
        implements ChangeListener {

        /**
         * Keeps chunkSize and the label in step with the slider. Dragging to 8 stores 8 and shows
         * the Chunk.Size text followed by 8, and an event fires for each intermediate value during
         * the drag.
         */
        public void stateChanged(ChangeEvent event) {
            if(event.getSource() == slider) {
                theAdvancedData.chunkSize = slider.getValue();
                chunkSizeLabel.setText((new StringBuffer()).append(StringSet.getString("Chunk.Size")).append(" ").append(theAdvancedData.chunkSize).toString());
            }
        }

        MyChangeListener() {
        }
    }

}
