// Stand-in replacement for the toolkit class MlUtil, written from its callers.
package fennelix.mct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Drawing helpers. An alignment code is 1 + horizontal + 5 * vertical, with horizontal 0 left,
 * 1 centre, 2 right and vertical 0 top, 1 middle, 2 bottom: 1 is top left, 6 middle left.
 */
public class MlUtil {
    private static Component _tracker;

    public static void warning(String msg) {
        System.err.println("Warning: " + msg);
    }

    /** 0 when r and clip do not overlap, 1 when r lies inside clip, 2 when they overlap in part. */
    public static int rectIntersect(Rectangle r, Rectangle clip) {
        if (r.x >= clip.x + clip.width || r.x + r.width <= clip.x
                || r.y >= clip.y + clip.height || r.y + r.height <= clip.y) {
            return 0;
        }
        if (r.x >= clip.x && r.y >= clip.y && r.x + r.width <= clip.x + clip.width
                && r.y + r.height <= clip.y + clip.height) {
            return 1;
        }
        return 2;
    }

    public static void graphicsClipRect(Graphics g, Rectangle r) {
        g.clipRect(r.x, r.y, r.width, r.height);
    }

    public static void drawSegments(Graphics g, MlSegment[] segs, int n) {
        for (int i = 0; i < n; i++) {
            g.drawLine(segs[i].x1, segs[i].y1, segs[i].x2, segs[i].y2);
        }
    }

    public static void drawLines(Graphics g, Point[] pts, int n) {
        for (int i = 0; i + 1 < n; i++) {
            g.drawLine(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y);
        }
    }

    public static void fillPolygon(Graphics g, Point[] pts, int n) {
        int[] xs = new int[n];
        int[] ys = new int[n];
        for (int i = 0; i < n; i++) {
            xs[i] = pts[i].x;
            ys[i] = pts[i].y;
        }
        g.fillPolygon(xs, ys, n);
    }

    /** thickness nested frames: top and left edges in top, bottom and right edges in bottom. */
    public static void drawShadow(Graphics g, int x, int y, int w, int h, int thickness,
                                  Color top, Color bottom) {
        for (int i = 0; i < thickness && 2 * i < w && 2 * i < h; i++) {
            int x2 = x + w - 1 - i;
            int y2 = y + h - 1 - i;
            g.setColor(top);
            g.drawLine(x + i, y + i, x2, y + i);
            g.drawLine(x + i, y + i, x + i, y2);
            g.setColor(bottom);
            g.drawLine(x + i, y2, x2, y2);
            g.drawLine(x2, y + i, x2, y2);
        }
    }

    /** Draws s aligned in rect, in the current colour, clipped to rect and clip. */
    public static void drawString(Graphics g, String s, Font font, int align, Rectangle rect,
                                  Rectangle clip) {
        if (s == null) {
            return;
        }
        Graphics g2 = g.create();
        if (font != null) {
            g2.setFont(font);
        }
        FontMetrics fm = g2.getFontMetrics();
        Point p = place(align, fm.stringWidth(s), fm.getAscent() + fm.getDescent(), rect);
        g2.clipRect(rect.x, rect.y, rect.width, rect.height);
        graphicsClipRect(g2, clip);
        g2.drawString(s, p.x, p.y + fm.getAscent());
        g2.dispose();
    }

    /** Draws a w x h image aligned in rect, clipped to rect and clip. */
    public static void drawImage(Graphics g, Image img, ImageObserver observer, int w, int h,
                                 int align, Rectangle rect, Rectangle clip) {
        if (img == null) {
            return;
        }
        Graphics g2 = g.create();
        Point p = place(align, w, h, rect);
        g2.clipRect(rect.x, rect.y, rect.width, rect.height);
        graphicsClipRect(g2, clip);
        g2.drawImage(img, p.x, p.y, observer);
        g2.dispose();
    }

    private static Point place(int align, int w, int h, Rectangle rect) {
        int horiz = (align - 1) % 5;
        int vert = (align - 1) / 5;
        return new Point(rect.x + (rect.width - w) * horiz / 2, rect.y + (rect.height - h) * vert / 2);
    }

    public static Rectangle copyRect(Rectangle r) {
        return new Rectangle(r);
    }

    /** Waits for an image still loading, so its size is known. */
    public static Dimension getImageDimensions(Image img, Component comp) {
        int w = img.getWidth(comp);
        int h = img.getHeight(comp);
        if (w < 0 || h < 0) {
            synchronized (MlUtil.class) {
                if (_tracker == null) {
                    _tracker = new Canvas();
                }
            }
            MediaTracker mt = new MediaTracker(comp != null ? comp : _tracker);
            mt.addImage(img, 0);
            try {
                mt.waitForID(0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            w = img.getWidth(comp);
            h = img.getHeight(comp);
        }
        return new Dimension(Math.max(w, 0), Math.max(h, 0));
    }
}
