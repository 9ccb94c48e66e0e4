/*
 * Shows the shared applet's domain name and collects a username and password, with a Language
 * button whose popup lists locales read from a classpath resource. Pressing OK disables the frame,
 * rejects a blank username, gets the applet's ClientComm and, unless the applet is in debug mode,
 * checks the credentials through an IAuthUser on the applet's auth session. On success it hides
 * itself and passes a vector of Integer 1, username, password and the chosen locale to the
 * applet's processObjectEvent. Cancel and closing the window both re-enable the applet and its
 * login button.
 */
package cai.arcserve.login;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class DomainLoginDialog extends Frame
    implements ActionListener, MsgBoxReturnListener, TextListener
{

    public static final int USERNAME_FIELD = 1;

    boolean isPopupedUp;
    SharedApplet theSharedApplet;
    FormPanel theBasePanel;
    /**
     * Focus order handed to FormPanel.setTabSequence, in the order elements are added: username,
     * password, OK, Cancel, Language, Help.
     */
    Vector theTabSeq;
    MaxSizeTextField theUsernameTF;
    MaxSizeTextField thePasswordTF;
    Button theOKButton;
    Button theCancelButton;
    Button theHelpButton;
    ClientComm theClientComm;
    Button theLanguageButton;
    /**
     * Locale sent along with the credentials; it starts as the JVM default and changes only
     * through setLocale, which the popup listener calls.
     */
    Locale currentLocale;
    Locale defaultLocale;
    /**
     * The one popup item currently shown checked; LocaleListener moves the check mark from it to
     * whichever item is picked.
     */
    CheckboxMenuItem theCurrentLocaleMI;
    Locale localeList[];
    PopupMenu popup;
    /**
     * Maps each popup item label to its Locale: "Default" to the JVM default, and every supported
     * locale under its toString form.
     */
    Hashtable localeTable;
    /**
     * Set by validateUser when validation throws; actionPerformed reads it to pick the
     * refresh-browser message and resets it.
     */
    boolean theDomainExceptionBool;
    /**
     * Re-entry guard: while an OK press is being handled, a second OK press is ignored.
     */
    boolean flag;

    /**
     * theTabSeq must exist before init runs, because init appends every focusable component to it.
     */
    public DomainLoginDialog(SharedApplet sharedapplet, String s, boolean flag1)
    {
        super(s);
        isPopupedUp = false;
        theTabSeq = new Vector();
        theCurrentLocaleMI = null;
        theDomainExceptionBool = false;
        flag = false;
        init(sharedapplet);
    }

    /**
     * Builds a two-column grid of rows for domain, user name and password, with labels at weightx
     * 0 and values at weightx 1. Below it sits a single row of four buttons.
     */
    private void init(SharedApplet sharedapplet)
    {
        Font font = GlobalSetting.getFont();
        Label label = null;
        theSharedApplet = sharedapplet;
        theBasePanel = new FormPanel();
        theBasePanel.setLayout(new BorderLayout());
        Debug.out(999, "DomainLoginDialog::init() called");
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        Panel panel = new Panel();
        panel.setLayout(gridbaglayout);
        // fill 1 is GridBagConstraints.BOTH and anchor 17 is WEST; one constraints object is
        // reused, because setConstraints stores a copy of it.
        gridbagconstraints.fill = 1;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(15, 15, 0, 5);
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.gridwidth = 1;
        // Alignment 0 is Label.LEFT; the text is the resource string with a colon appended.
        label = new Label((new StringBuffer()).append(CommonString.getString("DOMAIN_NAME")).append(":").toString(), 0);
        label.setFont(font);
        gridbaglayout.setConstraints(label, gridbagconstraints);
        panel.add(label);
        gridbagconstraints.weightx = 1.0D;
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the value component ends the current
        // row.
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.insets = new Insets(15, 5, 0, 15);
        // The domain name is shown read-only after CheyUtil.toDefaultEnc, so it cannot be edited
        // here.
        ThreeDLabel threedlabel = new ThreeDLabel(CheyUtil.toDefaultEnc(theSharedApplet.getDomainName()));
        threedlabel.setFont(font);
        gridbaglayout.setConstraints(threedlabel, gridbagconstraints);
        panel.add(threedlabel);
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.insets = new Insets(0, 15, 0, 5);
        label = new Label((new StringBuffer()).append(CommonString.getString("USER_NAME")).append(":").toString(), 0);
        label.setFont(font);
        gridbaglayout.setConstraints(label, gridbagconstraints);
        panel.add(label);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.insets = new Insets(0, 5, 0, 15);
        gridbagconstraints.gridwidth = 0;
        theUsernameTF = new MaxSizeTextField("");
        theUsernameTF.setFont(font);
        // Input is limited to 20 characters and the field's locale is fixed to English.
        theUsernameTF.setMaxLength(20);
        theUsernameTF.setLocale(Locale.ENGLISH);
        gridbaglayout.setConstraints(theUsernameTF, gridbagconstraints);
        panel.add(theUsernameTF);
        theTabSeq.addElement(theUsernameTF);
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.insets = new Insets(0, 15, 0, 5);
        label = new Label((new StringBuffer()).append(CommonString.getString("PASSWORD")).append(":").toString(), 0);
        label.setFont(font);
        gridbaglayout.setConstraints(label, gridbagconstraints);
        panel.add(label);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.insets = new Insets(0, 5, 5, 15);
        gridbagconstraints.gridwidth = 0;
        thePasswordTF = new MaxSizeTextField("");
        // Input is limited to 16 characters, and each typed character is shown as '*'.
        thePasswordTF.setMaxLength(16);
        thePasswordTF.setFont(font);
        thePasswordTF.setEchoChar('*');
        gridbaglayout.setConstraints(thePasswordTF, gridbagconstraints);
        panel.add(thePasswordTF);
        theTabSeq.addElement(thePasswordTF);
        // Preferred size is at least one button high and wide enough for three buttons plus gaps
        // plus 10 px; for example, button width 80 and gap 5 give 3*(80+5)+10 = 265.
        Panel panel2 = new Panel() {
             public Dimension getPreferredSize()
             {
                 Dimension dimension = super.getPreferredSize();
                 if (dimension.height < GlobalSetting.getButtonSize().height)
                     dimension.height = GlobalSetting.getButtonSize().height;
                 if (dimension.width < 3 * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap()) + 10)
                     dimension.width = 3 * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap()) + 10;
                 return dimension;
             }
        };
        // Because the row count is nonzero, GridLayout ignores the column count of 3 and puts all
        // four buttons in one row, with a horizontal gap of twice the button gap.
        panel2.setLayout(new GridLayout(1, 3, GlobalSetting.getButtonGap() * 2, GlobalSetting.getButtonGap()));
        theOKButton = new Button(CommonString.getString("OK"));
        theOKButton.setFont(font);
        theOKButton.addActionListener(this);
        theCancelButton = new Button(CommonString.getString("CANCEL"));
        theCancelButton.setFont(font);
        theCancelButton.addActionListener(this);
        // This label is a fixed English word, unlike the other button captions, which come from
        // CommonString.
        theLanguageButton = new Button("Language");
        theLanguageButton.setFont(font);
        theLanguageButton.addActionListener(this);
        defaultLocale = Locale.getDefault();
        currentLocale = defaultLocale;
        localeTable = new Hashtable(10);
        popup = new PopupMenu();
        // "Default" starts out checked, so currentLocale and the check mark agree before the user
        // picks anything.
        theCurrentLocaleMI = new CheckboxMenuItem("Default", true);
        CheckboxMenuItem checkboxmenuitem1 = theCurrentLocaleMI;
        popup.add(checkboxmenuitem1);
        // A single listener serves every locale item; it tells them apart by the source item's
        // label.
        LocaleListener localelistener = new LocaleListener();
        checkboxmenuitem1.addItemListener(localelistener);
        localeTable.put("Default", defaultLocale);
        // A null result, when the resource is missing, leaves "Default" as the only choice.
        localeList = getSupportedLocale();
        if(localeList != null)
        {
            int i = localeList.length;
            int j = 0;
            do
            {
                if(j >= i)
                    break;
                // The label, such as "fr_FR", is also the key in localeTable, which lets the
                // listener map a clicked item back to its Locale.
                String s1 = localeList[j].toString();
                CheckboxMenuItem checkboxmenuitem = new CheckboxMenuItem(s1);
                popup.add(checkboxmenuitem);
                localeTable.put(s1, localeList[j]);
                checkboxmenuitem.addItemListener(localelistener);
                j++;
            } while(true);
        }
        // The popup opens at the click point, relative to the Language button.
        theLanguageButton.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent mouseevent)
            {
                showPopup(mouseevent);
            }
        }
);
        theHelpButton = new Button(CommonString.getString("HELP"));
        theHelpButton.setFont(font);
        theHelpButton.addActionListener(this);
        panel2.add(theOKButton);
        panel2.add(theCancelButton);
        // The popup hangs on the Language button, which sits between Cancel and Help.
        panel2.add(theLanguageButton);
        // PopupMenu.show needs the popup attached to the component it is shown on, so it is added
        // to the button that showPopup uses.
        theLanguageButton.add(popup);
        panel2.add(theHelpButton);
        theTabSeq.addElement(theOKButton);
        theTabSeq.addElement(theCancelButton);
        theTabSeq.addElement(theLanguageButton);
        theTabSeq.addElement(theHelpButton);
        Panel panel3 = new Panel();
        panel3.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        panel3.add(panel2);
        // The field grid fills the centre and the padded button strip sits at the bottom.
        theBasePanel.add("Center", panel);
        theBasePanel.add("South", panel3);
        theBasePanel.setTabSequence(theTabSeq);
        theUsernameTF.requestFocus();
        setLayout(new BorderLayout());
        add("Center", theBasePanel);
        setBackground(Color.lightGray);
        // Activating the window always puts focus in the username field. Closing the window hides
        // it and restores the applet, the same as Cancel.
        addWindowListener(new WindowAdapter() {

            public void windowActivated(WindowEvent windowevent)
            {
                theUsernameTF.requestFocus();
            }

            public void windowClosing(WindowEvent windowevent)
            {
                setVisible(false);
                if(theSharedApplet != null)
                    theSharedApplet.setEnabled(true);
                theSharedApplet.enableLoginButton();
            }
        }
);
        // This initial size holds only until setVisible(true), which forces 350x180.
        pack();
        setSize(getPreferredSize());
        Debug.out(999, "DomainLoginDialog init() finished");
    }

    /**
     * This calls the inherited setVisible directly, skipping the override, so typed text is kept
     * and the current size stays.
     */
    public void popupWindow()
    {
        super.setVisible(true);
    }

    /**
     * Showing the frame clears both fields and sets 350x180, so each show through this method
     * starts with empty credentials. Hiding shrinks the frame to 0x0 and keeps the text.
     */
    public void setVisible(boolean flag1)
    {
        if(flag1)
        {
            theUsernameTF.setText("");
            thePasswordTF.setText("");
            setSize(new Dimension(350, 180));
        } else
        {
            setSize(0, 0);
        }
        super.setVisible(flag1);
    }

    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }

    /**
     * Focus requests on the frame are sent to the username field, whose text is selected so it can
     * be retyped.
     */
    public void requestFocus()
    {
        Debug.out(999, "DomainLoginDialog::requestFocus() called");
        theUsernameTF.requestFocus();
        theUsernameTF.selectAll();
    }

    /**
     * After a message box returns with event ID 1, the user is put back in the username field.
     */
    public void msgBoxReturned(MsgBoxReturnEvent msgboxreturnevent)
    {
        if((msgboxreturnevent instanceof MsgBoxReturnEvent) && msgboxreturnevent.getEventID() == 1)
        {
            theUsernameTF.requestFocus();
            theUsernameTF.selectAll();
        }
    }

    /**
     * Handles OK, Cancel and Help. Every OK failure path re-enables the frame and clears flag
     * before it returns, so the dialog stays usable.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        Object obj = actionevent.getSource();
        Vector vector = new Vector(5);
        // The flag check applies only to OK; Cancel and Help are handled even while OK processing
        // is under way.
        if(!flag && obj == theOKButton)
        {
            flag = true;
            // The frame stays disabled while the connection check and validation run.
            setEnabled(false);
            if(theUsernameTF.getText().equals(""))
            {
                (new MsgBox(this, CommonString.getString("DOMAIN_LOGIN"), 0, CommonString.getString("msgUserNameCantBeBlank"), 1)).setVisible(true);
                setEnabled(true);
                flag = false;
                return;
            }
            // In debug mode a missing ClientComm is tolerated, and the validation step below is
            // also skipped.
            theClientComm = theSharedApplet.getClientComm();
            if(theClientComm == null)
            {
                Debug.out(888, "DomainLoginDialog::action() -> Failed to connect to ascommd");
                if(!theSharedApplet.isDebug())
                {
                    (new MsgBox(this, CommonString.getString("DOMAIN_LOGIN"), 0, CommonString.getString("ASCOMMD_NOT_RUNNING"))).setVisible(true);
                    setEnabled(true);
                    flag = false;
                    return;
                }
            } else
            {
                Debug.out(888, "DomainLoginDialog::validateUser() -> ClientComm connection is established.");
            }
            if(!theSharedApplet.isDebug())
            {
                theUsernameTF.getText();
                thePasswordTF.getText();
                if(!validateUser())
                {
                    MsgBox msgbox;
                    // A failure caused by an exception gets a different message from a plain
                    // rejection.
                    if(theDomainExceptionBool)
                    {
                        theDomainExceptionBool = false;
                        msgbox = new MsgBox(this, CommonString.getString("DOMAIN_LOGIN"), 0, CommonString.getString("FAILED_TO_LOGIN_PLEASE_REFRESH_BROWSER"), 1);
                    } else
                    {
                        msgbox = new MsgBox(this, CommonString.getString("DOMAIN_LOGIN"), 0, CommonString.getString("FAILED_TO_LOGIN"), 1);
                    }
                    msgbox.setVisible(true);
                    setEnabled(true);
                    flag = false;
                    return;
                }
            }
            // Hiding does not clear the fields, so the text read below is still what the user
            // typed.
            setVisible(false);
            setEnabled(true);
            if(theSharedApplet != null)
                theSharedApplet.setEnabled(true);
            // Payload layout read by the applet: Integer 1, username, password, currentLocale,
            // sent as an ObjectEvent with ID 0.
            vector.addElement(new Integer(1));
            vector.addElement(theUsernameTF.getText());
            vector.addElement(thePasswordTF.getText());
            vector.addElement(currentLocale);
            theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, vector));
            flag = false;
        } else
        if(obj == theCancelButton)
        {
            flag = true;
            Debug.out(888, "DomainLoginDialog::action() -> Cancel selected");
            theSharedApplet.enableLoginButton();
            setVisible(false);
            if(theSharedApplet != null)
                theSharedApplet.setEnabled(true);
            flag = false;
        } else
        if(obj == theHelpButton)
        {
            Debug.out(888, "DomainLoginDialog::action() -> Clicked on Help Button");
            // The help page is looked up by this class's fully qualified name.
            theSharedApplet.theMainHelpDir.showDocument(getClass().getName(), "0");
        } else
        {
            // Any other source, including the Language button, only clears the guard.
            flag = false;
        }
    }

    /**
     * Converts the username and password with CheyUtil.to8859Enc, builds an IAuthUser on the
     * applet's auth session and passes the same name/password pair twice to constructor. Only a
     * Validate result of 0 counts as success. Any exception marks theDomainExceptionBool and
     * returns false.
     */
    private boolean validateUser()
    {
        Debug.out(888, "DomainLoginDialog::validateUser() -> called");
        theSharedApplet.getCommHost();
        SessionComm sessioncomm = theSharedApplet.getAuthSessComm();
        String s2 = CheyUtil.to8859Enc(theUsernameTF.getText());
        String s = thePasswordTF.getText(); 
		s=CheyUtil.to8859Enc(s);
		SString sstring = new SString(s);
		
        IAuthUser iauthuser = new IAuthUser(sessioncomm);
        try
        {
            iauthuser.constructor(s2, sstring, s2, sstring);
            Integer integer = iauthuser.Validate();
            iauthuser.destructor();
            if(integer.intValue() == 0)
                return true;
        }
        catch(Exception exception)
        {
            theDomainExceptionBool = true;
            exception.printStackTrace();
            Debug.out(888, "DomainLoginDialog::validateUser() -> Caught Exception");
            return false;
        }
        return false;
    }

    /**
     * Reads /supportedLocale.txt from the classpath, one locale per line, split on '_' into
     * language, country and variant; a missing part becomes "". For example, "de_DE" gives
     * Locale("de","DE",""), and an empty line gives a locale with all three parts empty. The
     * method returns null when the resource is missing or an exception occurs before the array is
     * built.
     */
    Locale[] getSupportedLocale()
    {
        Locale alocale[] = null;
        Vector vector = new Vector();
        try
        {
            InputStream inputstream = getClass().getResourceAsStream("/supportedLocale.txt");
            if(inputstream == null)
            {
                System.err.println("supportedLocale.txt not found.");
                return null;
            }
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            do
            {
                String s = null;
                if((s = bufferedreader.readLine()) == null)
                    break;
                Locale locale = null;
                StringTokenizer stringtokenizer = new StringTokenizer(s, "_");
                String s1 = stringtokenizer.hasMoreTokens() ? stringtokenizer.nextToken().trim() : "";
                String s2 = stringtokenizer.hasMoreTokens() ? stringtokenizer.nextToken().trim() : "";
                String s3 = stringtokenizer.hasMoreTokens() ? stringtokenizer.nextToken().trim() : "";
                locale = new Locale(s1, s2, s3);
                vector.addElement(locale);
            } while(true);
            int i = vector.size();
            alocale = new Locale[i];
            for(int j = 0; j < i; j++)
                alocale[j] = (Locale)vector.elementAt(j);

            bufferedreader.close();
        }
        catch(MalformedURLException _ex)
        {
            Debug.out(888, "DomainLoginDialog -- URL is wrong when retrieving supported Locale");
        }
        catch(IOException _ex)
        {
            Debug.out(888, "DomainLoginDialog -- failed to retrieve URL -- IOException");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            Debug.out(888, "DomainLoginDialog -- failed to retrieve URL -- Exception");
        }
        return alocale;
    }

    void showPopup(MouseEvent mouseevent)
    {
        popup.show(theLanguageButton, mouseevent.getX(), mouseevent.getY());
    }

    /**
     * This only records the choice for the login payload; it does not pass it to the inherited
     * setLocale, so the frame's own locale stays as it is.
     */
    public void setLocale(Locale locale)
    {
        currentLocale = locale;
    }

    public void textValueChanged(TextEvent _pcls0)
    {
    }
    /**
     * Makes the locale items behave like radio buttons. It unchecks the previous item, then always
     * re-checks the picked one, so clicking the already-checked item cannot leave nothing checked.
     */
    class LocaleListener
        implements ItemListener
    {

        public void itemStateChanged(ItemEvent itemevent)
        {
            if(theCurrentLocaleMI != null && theCurrentLocaleMI != itemevent.getSource())
            {
                theCurrentLocaleMI.setState(false);
                theCurrentLocaleMI = (CheckboxMenuItem)itemevent.getSource();
            }
            theCurrentLocaleMI.setState(true);
            // The label lookup works because init stored each item under its own label.
            setLocale((Locale)localeTable.get(((MenuItem)itemevent.getSource()).getLabel()));
        }

        LocaleListener()
        {
        }
    }

}
