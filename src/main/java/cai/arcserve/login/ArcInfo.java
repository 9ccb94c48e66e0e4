/*
 * Holds an index and a colour code; LIGHTGRAY and BLUE share the value 2, so the two cannot be
 * told apart.
 */
package cai.arcserve.login;

public final class ArcInfo {
public static final int YELLOW = -1;
public static final int RED = 0;
public static final int GREEN = 1;
public static final int LIGHTGRAY = 2;
public static final int BLUE = 2;
public int index,
      color;

   public ArcInfo(int id, int col) {
      index = id;
      color = col;
   }
}
