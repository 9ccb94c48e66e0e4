package PridaRix.vcomp.dialog;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
This class is a custom dialog for about boxes that provides
separate areas for the top product information and
an end user interface.  Methods are provided to show
and setData for the product information, but a separate
setUserPanel() method must be called to set the user
interface portion.
*/
public class AboutBox extends Dialog {

	/**
	 * constructs objects for default information areas
	 */
	public AboutBox(Frame owner, String prod) {
		// Field initializers have run once super() returns, so product already exists here and can
		// take the name.
		super(owner, "About " + prod, true);
		product.setText(prod);
		initViews();
		setResizable(false);
		// Starts hidden; show() packs before displaying.
		hide();
	}
	/**
	 * resizes the window to fit the component views
	 * and shows it
	 */
	public synchronized void show() {
		// Pack first so the window fits whatever text setData or setUserPanel last put in.
		pack();
		super.show();
	}
	private void initViews() {
		Panel p = new Panel();
		p.setLayout(new GridLayout(3, 2));
		Label l = new Label("Product: ");
		l.setAlignment(Label.RIGHT);
		p.add(l);
		p.add(product);
		l = new Label("Version: ");
		l.setAlignment(Label.RIGHT);
		p.add(l);
		p.add(version);
		l = new Label("Build: ");
		l.setAlignment(Label.RIGHT);
		p.add(l);
		p.add(buildDate);
		add("North", p);
		p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER));
		p.add(new Button("OK"));
		add("South", p);
		// create a panel for user component
		centerPanel = new Panel();
		centerPanel.setLayout(new BorderLayout());
		add("Center", centerPanel);
	}
	/**
	 * sets the product information
	 */
	public void setData(String p, String v, String b) {
		product.setText(p);
		version.setText(v);
		buildDate.setText(b);
		setTitle("About " + p);
		// Re-layout and pack so longer texts are not clipped by the previous size.
		layout();
		pack();
	}
	/**
	 * set the end user interface, which must be provided
	 */
	public void setUserPanel(Panel p) {
		// clear the center panel and show the new component
		centerPanel.removeAll();
		centerPanel.add("Center", p);
		layout();
		pack();
	}
	public boolean action(Event evt, Object arg) {
		// The argument for the OK button is its label; any other action goes on to Dialog.
		if (arg.equals("OK")) {
			hide();
			return true;
		}
		return super.action(evt, arg);
	}

	public Label product = new Label();
	public Label version = new Label();
	public Label buildDate = new Label();
	private Panel centerPanel = null;
}
