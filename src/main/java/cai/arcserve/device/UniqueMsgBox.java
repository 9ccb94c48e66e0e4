package cai.arcserve.device;

import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Container;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A message box that keeps at most one box per message text, tracked in a table shared by all
 * instances.
 */
public class UniqueMsgBox extends MsgBox
{
    static Hashtable msgTable = new Hashtable();

    String message;

    /**
    * Constructor of UniqueMsgBox.
    * The title and message are for the dialog title and message
    *
    * @param title The title of the message box.
    * @param optionType The option type of the message box.
    * @param message The string message to be displayed in the message box.
    */
    public UniqueMsgBox(String title, int optionType, String message)
    {
        super(title, optionType, message);
        this.message = message;
    }

    /**
    * Constructor of UniqueMsgBox.
    * The title and message are for the dialog title and message
    *
    * @param title The title of the message box.
    * @param optionType The option type of the message box.
    * @param message The string message to be displayed in the message box.
    */
    public UniqueMsgBox(Container parent, String title, int optionType, String message)
    {
        super(parent, title, optionType, message);
        this.message = message;
    }

    /**
    * Clean up the table of disappeared message boxes.
    */
    public void purgeMsgBoxes()
    {
        Object key;
        MsgBox msgBox;

        for (Enumeration enumeration = msgTable.keys(); enumeration.hasMoreElements() ;)
        {
            key = enumeration.nextElement();
            // Only UniqueMsgBox instances are ever put in the table, so this cast holds.
            msgBox = (UniqueMsgBox)msgTable.get(key);

            if (!msgBox.isVisible())
            {
                msgTable.remove(key);
            }
        }
    }

    /**
    * Overrode the display() to make sure the message box is unique.
    * Any already existing message box will be remove from the display.
    */
    synchronized public void display()
    {
        try
        {
            // A null message makes the table lookup throw. The empty catch then lets this box show
            // without being registered.
            MsgBox msgBox = (MsgBox)msgTable.get(message);

            // An earlier box with the same text is closed and replaced by this one.
            if ((msgBox != null) && (msgBox != this))
            {
                if (msgBox.isVisible())
                {
                    msgTable.remove(message);
                }

                msgBox.setVisible(false);
                msgBox.dispose();
            }

            msgTable.put(message, this);
        }
        catch (Exception e)
        {
        }

        setVisible(true);

        purgeMsgBoxes();
    }

    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        if ((msgTable != null) && (message != null) && (msgTable.get(message) == this))
        {
            // The table is shared by all boxes, so only this box's own entry is removed.
            msgTable.remove(message);
        }

        message = null;

        super.destroy();
    }
}
