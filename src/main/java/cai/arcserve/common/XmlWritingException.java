/*
 * A checked exception that can wrap an IOException as its cause, carry a message, or carry
 * neither; its main method does nothing.
 */
package cai.arcserve.common;

import java.io.IOException;

public class XmlWritingException extends java.lang.Exception {
    public XmlWritingException (IOException ie) {
        super (ie);
    }
    
    public XmlWritingException () {
        super ();
    }
    
    public XmlWritingException (String str) {
        super (str);
    }
    public static void main (String[] args) {
       
    }
}
