/*
 * A scrollable panel that reports the width and height given at construction as its preferred
 * size, falling back to the superclass size only if psize is null.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.ScrollablePanel;

import cai.util.Debug;

import java.awt.Dimension;

public class PreferredSizePanel extends ScrollablePanel
{
	Dimension psize;

	public PreferredSizePanel( int width, int height )
	{
		super();
		psize = new Dimension( width, height );
	}

	public Dimension getPreferredSize()
	{
		return psize == null ? super.getPreferredSize() : psize;
	}

  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    
  }
}
