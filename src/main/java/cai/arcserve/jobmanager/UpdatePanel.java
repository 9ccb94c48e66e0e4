/*
 * Contract for panels that can be refreshed with data and given focus.
 */
package cai.arcserve.jobmanager;

public interface UpdatePanel {
   void refresh(Object data);

   void setFocus();
}
