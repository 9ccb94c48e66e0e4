/*
 * Shows one random tip in a read-only text area with a vertical scroll bar. init builds the font
 * and colours from the page's parameters, each with a default, sets up a one-cell grid holding the
 * text area, and then calls loadTip. loadTip waits, then calls getTip up to 90 times, one second
 * apart, until it gets text. getTip finds the applet named "UI", loads the message bundle for that
 * applet's locale, counts the keys Tip0, Tip1 and so on up to the first gap, and returns one of
 * them chosen at random. Because loadTip runs inside init, init takes at least three seconds to
 * return and can take about ninety-three.
 */
package cai.arcserve.login;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;

public class Tip extends Applet
{
    FileReader _fr_tip;
    BufferedReader _tip_file;
    
    Font _font;        //Default font
    Color _color_fg;   //Foreground color
    Color _color_bg;   //Background color
    
    String _str;      //string will be shown
    TextArea _text; //Text shown
    GridLayout _lyt;
    
    public static final String propertyName = "cai.arcserve.login.MessageBundle";        
    ResourceBundle _resource;
    
    public void init()
    {
        int style;
        int intsize;
        int intcolor;
        String strcolor;
        String strsize;
        String strstyle;
        
        //Initiate the font parameter from the html's parameter
        String name = getParameter("font-name");
        if(name == null)
        {
            name = "Verdana";
        }
        
        //Convert the style string to integer
        strstyle = getParameter("font-style");
        // A missing or unknown style falls back to plain.
        style = getFontStyle(strstyle);
        
        //Convert the font size string to integer
        strsize = getParameter("font-size");
        
        // A missing or non-numeric size gives 12 points.
        if(strsize == null)
        {
            intsize = 12;
        }
        else
        {
            try
            {
                intsize = Integer.valueOf(strsize).intValue(); 
            }
            catch(NumberFormatException nfe)
            {
                intsize = 12;
            }
        }
        
        _font = new Font(name, style, intsize);
        
        //Convert the foreground color string to integer
        strcolor = getParameter("color");
        // With no "color" parameter the text is black. Color(int) reads the value as 0xRRGGBB and
        // is always opaque.
        intcolor = (strcolor == null) ? 0 : strToInt(strcolor);
        _color_fg = new Color(intcolor);
        
        //Convert the background color string to integer
        strcolor = getParameter("bgcolor");
        // With no "bgcolor" parameter the background is white, 0xFFFFFF.
        intcolor = (strcolor == null) ? 0x00FFFFFF : strToInt(strcolor);
        _color_bg = new Color(intcolor);
        
        // _str has not been filled yet, so the text area starts empty until loadTip sets the tip.
        _text = new TextArea(_str, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
        _text.setEditable(false);
        _lyt = new GridLayout(1, 1);
        
        //Basic setting
        setFont(_font);
        setBackground(_color_bg);
        setForeground(_color_fg);
        setLayout(_lyt);
        add(_text);
        loadTip();
    }
    
    /**
     * compareTo must equal 0, so the match is exact: only the all-upper and all-lower spellings
     * are recognised, and "Bold" gives plain.
     */
    int getFontStyle(String strstyle)
    {
        if(strstyle == null)
        {
            return Font.PLAIN;
        }
        else if((strstyle.compareTo("BOLD") == 0) ||
                (strstyle.compareTo("bold") == 0))
        {
            return Font.BOLD;
        }
        else if((strstyle.compareTo("ITALIC") == 0) ||
                (strstyle.compareTo("italic") == 0))
        {
            return Font.ITALIC;
        }
        else if((strstyle.compareTo("BOLD-ITALIC") == 0) ||
                (strstyle.compareTo("bold-italic") == 0) ||
                (strstyle.compareTo("BOLD_ITALIC") == 0) ||
                (strstyle.compareTo("bold_italic") == 0) ||
                (strstyle.compareTo("BOLDITALIC") == 0) ||
                (strstyle.compareTo("bolditalic") == 0))
        {
            return Font.BOLD | Font.ITALIC;
        }
        else
        {
            return Font.PLAIN;
        }
    }
    
    int strToInt(String str)
    {
        //Exclude the space, if have
        str = str.trim();
        
        // A leading '#' means the rest of the string is read as hexadecimal, so "#00FF00" becomes
        // "00FF00", which is 65280 (pure green).
        if(str.charAt(0) == '#') //Hexadecimal
        {
            
            char chars[] = new char[str.length()-1];           
            str.getChars(1, str.length(), chars, 0);
            return Integer.valueOf(new String(chars), 16).intValue();
        }
        else
        {
            // Anything else is read as decimal, so "255" is 0x0000FF, which is blue.
            return Integer.valueOf(str, 10).intValue(); 
        }   
    }
    
    public void loadTip()
    {
        try
        {
            // The first attempt waits three seconds before it runs.
            Thread.sleep(3000);
        }
        catch (InterruptedException ie)
        {
        }
    
        // Up to 90 attempts, one second apart, give the UI applet and the bundle time to become
        // available. The loop stops at the first usable tip; if none comes, the text area stays
        // empty.
        for(int i = 0; i < 90; i++)
        {            
            _str = getTip();
            if(_str != null && _str != "")
            {
                _text.setText(_str);
                return;
            }
            
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ie)
            {
            }
        }
    }
    
    String getTip()
    {
        int i = 0;
        String tip = new String();
        
        // Returning null when there is no UI applet makes loadTip try again a second later.
        SharedApplet _sharedApplet  = (SharedApplet)getAppletContext().getApplet("UI");
        
        if(_sharedApplet == null)
            return null;

        // The tip language follows the UI applet's locale, or the default locale if that is null.
        Locale locale = _sharedApplet.getLocale();
        
        //If no locale is set, use the default one.
        if(locale == null)   
            locale = Locale.getDefault();
            
        //Get the message resource.          
        try
        {
            _resource = ResourceBundle.getBundle(propertyName, locale);
        }
        catch(MissingResourceException e)
        {
            // A missing bundle also returns null, so loadTip tries again.
            return null;
        }
        
        // Counts consecutive keys starting at Tip0. For example, if Tip0 to Tip4 exist and Tip5
        // does not, i ends at 5 and nextInt(5) picks a number from 0 to 4. Any keys after the
        // first gap are never chosen.
        while(true)
        {
            //Add the propery key, like "Tip0",then get the corresponding property
            //if found, increase i.
            String tipString = "Tip" + String.valueOf(i);   
            try
            {
                _resource.getString(tipString);
                i++;
            }
            //if not found,means have found all the tips
            catch(MissingResourceException e)
            {
                // If there is no Tip0, the bundle has no tips and null is returned.
                if(i == 0)
                    return null;
                else
                { 
                    //Random a value, and the value would be less than i
                    Random rd = new Random();
                    i = rd.nextInt(i);
                    
                    
                    //Create a random String like "Tip7"
                    tipString = "Tip" + String.valueOf(i);
                            
                    try
                    {
                        //get the tip according the key(tipString)
                        tip = _resource.getString(tipString);
                    }
                    catch(MissingResourceException ee)
                    {
                        // If the second lookup fails, an empty string is returned rather than
                        // null.
                        tip = "";
                    }
                    return tip;
                }
            }
        }
    }
}
