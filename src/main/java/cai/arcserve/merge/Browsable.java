/*
 * Lets an object supply the image it is drawn with.
 */
package cai.arcserve.merge;

import java.awt.Image;

public interface Browsable
{  
    public java.awt.Image getImage();
}
