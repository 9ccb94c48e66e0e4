/*
 * Wraps a ViewPanelLayout built from the given context in a BorderLayout panel; destroy() empties
 * both panels and drops the references.
 */
package cai.arcserve.profile;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * Panel holding the layout of the authentication view.
 */
public class ViewPanel extends Panel {
  Object context;
  ViewPanelLayout viewPanelLayout;

  public ViewPanel(Object context) {
    init(context);
  }

  private void init(Object context) {
    this.context = context;
    Panel empty = new Panel();
    this.setLayout(new BorderLayout());
    // BorderLayout keeps one component per region, so the layout added next takes over the Center
    // slot from this empty panel.
    this.add("Center", empty);
    viewPanelLayout = new ViewPanelLayout(context);
    this.add("Center", viewPanelLayout);
  }

  public void destroy(){
    Debug.out(1073741824,this.getClass().getName()+"destory(): called");
    this.removeAll();
    context=null;
    if(viewPanelLayout!=null) viewPanelLayout.removeAll();
    viewPanelLayout=null;
  }
}
