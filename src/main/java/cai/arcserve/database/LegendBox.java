/*
 * Canvas that draws one legend entry: an 18-pixel square at (3,3) filled with the given colour,
 * and the label in that colour at x 24 on baseline 18. Preferred size is the fixed minimum of 50
 * by 20 pixels.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class LegendBox extends Canvas {

final static boolean Debug = false;

String label;
Color color;

public LegendBox(String l, Color c) {
  label = l;
  color = c;
}

public void paint(Graphics g) {
  Dimension d = getSize();

  g.setColor(color);
  g.setFont(GlobalSetting.theDialogFont);
  g.fillRect(3, 3, 18, 18);
  g.drawString(label, 24, 18);
}

public Dimension getPreferredSize() {
  return getMinimumSize();
}

public Dimension getMinimumSize() {
  return new Dimension(50, 20);
}

public void destroy() {
  label = null;
  color = null;
}

} // end of class
