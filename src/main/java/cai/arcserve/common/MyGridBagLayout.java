/*
 * Passes layout straight to GridBagLayout, adding nothing; MsgBox lays out its content panel with
 * it.
 */
package cai.arcserve.common;

import java.awt.Container;
import java.awt.GridBagLayout;

public class MyGridBagLayout extends GridBagLayout{

    public void layoutContainer(Container parent){
	super.layoutContainer(parent);
    }

}
