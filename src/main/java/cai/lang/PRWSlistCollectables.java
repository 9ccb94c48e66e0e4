/*
 * Mutable holder for a Vector; ExdrOutputStream writes Vectors tagged Slist.
 */
package cai.lang;

import java.util.Vector;

public class PRWSlistCollectables {

   public Vector value;

   public PRWSlistCollectables() {
   }
}
