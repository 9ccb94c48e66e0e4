/*
 * Switches between the authentication view and an inactive panel using a CardLayout. The context
 * must be a PmPanel, whose view observable gets the AuthView as an observer so notifications reach
 * it. blankout() shows the inactive card, and refresh() shows the auth card again and refreshes
 * it.
 */
package cai.arcserve.profile;

import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Panel;

/**
 * Panel which has cards to switch views.
 */
public class ViewPanelLayout extends Panel {

  AuthView pnlDetail;
  Object context;
  ViewObservable view;
  InactivePanel inactivePanel;
  CardLayout card;

  public ViewPanelLayout(Object context) {
    init(context);
  }

  private void init(Object context) {
    this.context = context;
    // A context that is not a PmPanel throws ClassCastException here.
    this.view = ((PmPanel) context).view;
    this.setBackground(Color.lightGray);
    card = new CardLayout();
    this.setLayout(card);
    pnlDetail = new AuthView(context);
    view.addObserver(pnlDetail);
    inactivePanel = new InactivePanel();
    this.add("authview", pnlDetail);
    this.add("inactive", inactivePanel);
    card.show(this, "authview");

  }

  public void blankout() {
    card.show(this, "inactive");
  }

  public void refresh() {
    card.show(this, "authview");
    pnlDetail.refresh();
  }

  public void destroy(){
    Debug.out(1073741824,this.getClass().getName()+"destory(): called");
    this.removeAll();
    if(pnlDetail!=null){
      pnlDetail.removeAll();
      pnlDetail.destroy();
      pnlDetail=null;
    }
    context=null;
    if(view!=null){
      // Removes every observer from the shared view, not only pnlDetail.
      view.deleteObservers();
      view=null;
    }
    if(inactivePanel!=null){
      inactivePanel.removeAll();
      inactivePanel=null;
    }
  }

}
