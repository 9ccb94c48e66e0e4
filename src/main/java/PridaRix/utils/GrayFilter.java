/*
 * Converts each pixel to gray by averaging red, green and blue, then lightening halfway toward
 * white, keeping alpha.
 */
package PridaRix.utils;

import java.awt.image.RGBImageFilter;

/**
 *
 * Creates a gray-scale of an image.
 *
 */
public class GrayFilter extends RGBImageFilter {
    public GrayFilter() {
	canFilterIndexColorModel=true;
    }

    public int filterRGB(int x, int y, int rgb) {
	int a=rgb&0xff000000;
	int nrgb=(((rgb&0xff0000)>>16)+((rgb&0xff00)>>8)+(rgb&0xff))/3;
	// Example: average 100 gives (100+255)/2 = 177, so results stay within 127..255.
	nrgb=(nrgb+255)/2;
	return a|nrgb<<16|nrgb<<8|nrgb;
    }
}
