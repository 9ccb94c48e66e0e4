package cai.arcserve.database;

import PridaRix.vcomp.widget.ImageButton;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A Number Spin Control.
 * There are two arrow buttons and a textfield which allows
 * the user to cycle through the range of numbers of the set
 * intervals.
 */
public class DBNumSpinner extends Panel implements ActionListener
{
	/**
	 * Current value; 0 is shown in the field as the NO_LIMIT label rather than "0".
	 */
	protected int num;
	/**
	 * The bounds apply only once setMax or setMin sets the matching flag.
	 */
	protected int max = Integer.MAX_VALUE;
	protected int min = Integer.MIN_VALUE;
	protected boolean num_set = false;
	protected boolean max_set = false;
	protected boolean min_set = false;
	protected boolean isDisabled = false;
	
	protected ImageButton highButton;
	protected ImageButton lowButton;
	protected int spinUnit = 1;
		
	/**
	 * Loaded when the class is initialised, so MediaServer.server must already exist by then.
	 */
	static final Image theUpImage = MediaServer.server.quickImage("uparrow.gif");
	static final Image theDownImage = MediaServer.server.quickImage("downarrow.gif");
	
	String NO_LIMIT;
	DBNumTextField text;

	/**
	 * take care of firing off events
	 */
	Vector actionListenerList = new Vector();

/**
 * Construct a NumSpinner with initial value of number
 */
	public DBNumSpinner(int number)
	{
		this(number,0);
	}
	/**
	 * Construct a NumSpinner with an initial string in it
	 */
	public DBNumSpinner(String S)
	{
		this(S,0);
	}
/**
 * start up number & size of text box
 */
	public DBNumSpinner(int number, int length)
	{
		// A length of 0 means the text field keeps its default width.
		this("" + number, length);
	}
	
/**
 * Create a new spinner using a string to hold the number.  This has the 
 * virtue of creating a spinner with a blank number.
 */
	public DBNumSpinner(String whatIWant, int length){
		// Throughout this class, the NO_LIMIT label and the text "0" are treated as the same
		// value.
		NO_LIMIT = DBStringSet.getString("NoLimitLabel");
		whatIWant = whatIWant.trim();
		// Blank text leaves num_set false and num at 0. Non-numeric text sets num to 0 but still
		// shows the raw input.
		if(!whatIWant.equals("")){ //not blank then translate
			try{
				num = Integer.parseInt(whatIWant);
			}
			catch (NumberFormatException nfe)
			{
				num = 0;
			}
			num_set = true;	
		}
		if(length ==0)
			text = new DBNumTextField(whatIWant);
		else
			text = new DBNumTextField(whatIWant,length);
		
		GridBagLayout myGrid = new GridBagLayout();
		GridBagConstraints myConst = new GridBagConstraints();
		
		setLayout(myGrid);
		
		Panel subPanel = new Panel();

		highButton = new ImageButton( theUpImage, 2 );
		highButton.setStyle(2);
		lowButton = new ImageButton( theDownImage, 2 );
		lowButton.setStyle(2);

		subPanel.setLayout(new GridLayout(2,1));
		subPanel.add(highButton);
		subPanel.add(lowButton);
		
		highButton.addActionListener(this);
		lowButton.addActionListener(this);

		// The text field takes RELATIVE width so that the arrow panel, added next with REMAINDER,
		// ends the row to its right.
		myConst.gridwidth = GridBagConstraints.RELATIVE;
		myConst.gridheight = 1;
		myConst.fill = GridBagConstraints.BOTH;
		myConst.anchor = GridBagConstraints.CENTER;
		myGrid.setConstraints(text,myConst);
		add(text);
		text.addActionListener(this);
		/*
			This causes us to be handled by an action event when
			the user hits return in the text area
		 */

		myConst.gridwidth = GridBagConstraints.REMAINDER;
		myConst.gridheight = 1;
		myConst.fill = GridBagConstraints.VERTICAL;
		myGrid.setConstraints(subPanel, myConst);
		add(subPanel);
		
		// Mouse events must be enabled, or processMouseEvent never runs and clicks do not move
		// focus to the text.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | 
						AWTEvent.ACTION_EVENT_MASK);

	}

	//specialty method that returns the text field
	public TextField getTextField(){return text;}
	
	/**
	 * Clamps the current value down to the new maximum and disables the up arrow at the limit. The
	 * minimum is not checked against it.
	 */
	public void setMax(int value){
		max_set = true;
		max = value;
		if(num > value){
			num = value;
			setText(""+num);
		}
		if(num == max)
			highButton.setEnabled(false);
	}

	public void setMin(int value){
		min_set = true;
		min = value;
		if(num < value){
			num = value;
			setText(""+num);
		}
		if(num == min)
			lowButton.setEnabled(false);
	}
	
	public final int getMax(){return max;}
	
	public final int getMin(){return min;}
	
	public String getText(){
		// Calling getNum first corrects the field before it is read. For example, with max 10 the
		// text "25" becomes "10".
		getNum();
		return text.getText();
	}

	public int getNum(){
		int ret_val;
		String fieldText = text.getText();
		// NO_LIMIT reads as 0 and skips the bounds checks, so 0 can be returned even when min is
		// above 0.
		if(fieldText.equals(NO_LIMIT))
			ret_val = 0;
		else{  //convert to int
			try{
				ret_val = Integer.parseInt(fieldText);
			}
			catch(NumberFormatException e){
				// Unparsable text is replaced by NO_LIMIT and then clamped as 0.
				setText(NO_LIMIT);
				ret_val = 0;
			}
				// check boundaries of value
			if(max_set && ret_val>max){
				ret_val = max;
				setText(""+ret_val);
			}
			if(min_set && ret_val < min){
				ret_val = min;
				setText(""+ret_val);
			}
		}
		return ret_val;
	}

	public void setText(String what){
		what = what.trim();
		// Blank text clears num_set, so the spinner is again shown empty.
		if(what.equals("")){
			num_set = false;
			num = 0;
			text.setText(what);
			adjustButtonState();
		}
		else{
			try {
				// Both "0" and the label are displayed as NO_LIMIT.
				if(what.equals("0")||what.equals(NO_LIMIT)){
					num = 0;
					text.setText(NO_LIMIT);
				}
				else{
					num = Integer.parseInt(what);
                    text.setText("" + num);
				}
				num_set = true;
			}
			catch(NumberFormatException e)
			{
				// On a parse failure the field text, num and num_set all keep their previous
				// values.
				Debug.out(16777216, "DBNumSpinner setText() caught NumberFormatException");
			}
			adjustButtonState();
		}
	}

/**
 * Set the amount that each click consists of
 */
	public void setSpinUnit(int new_unit){
		// The unit is not checked; a negative unit reverses the arrows.
		spinUnit = new_unit;
	}

	
/**
 * Return the spin unit
 */
	public int getSpinMode(){
		return spinUnit;
	}

/**
 * Select everything in the textfield within the spinner
 */
    public void selectAll()
    {
        text.selectAll();
    }

	//Action Listener stuff
	public synchronized void addActionListener(ActionListener newActionListener){
		actionListenerList.addElement(newActionListener);
	}

	public synchronized void removeActionListener(ActionListener toRemove){
		try{
			actionListenerList.removeElement(toRemove);
		}
		catch (Exception e){
		}
	}


	/**
	 * ActionEvents go only to the listeners in actionListenerList; other events take the normal
	 * AWT path.
	 */
	public void processEvent(AWTEvent e){
		if(e instanceof ActionEvent)
			processActionEvent((ActionEvent)e);
		else
			super.processEvent(e);
	}
	
	/**
	 * bring focus to the textfield when the mouse is pressed anywhere.
	 */
	protected void processMouseEvent(MouseEvent e){
		if(e.getID() == MouseEvent.MOUSE_PRESSED){
			text.requestFocus();
		}
		super.processMouseEvent(e);
	}

/**
 * handle an ActionEvent -> happens when the number changes or when 
 * the <Enter> is hit in the textfield.
 */
	protected void processActionEvent(ActionEvent e){
		Enumeration listenerList = actionListenerList.elements();
		while(listenerList.hasMoreElements()){
			ActionListener nextElement = (ActionListener)listenerList.nextElement();
			nextElement.actionPerformed(e);
		}
	}
	public void actionPerformed(ActionEvent e){
		Object obj = e.getSource();
		if(obj == lowButton){  //lower limit
			// getText clamps the text before parsing. For example, with text "7", spinUnit 5 and
			// min 5, the value 2 is raised to 5 and the down arrow is disabled.
			String fieldText = (getText()).trim();
			try {
				if(fieldText.equals("0")||fieldText.equals(NO_LIMIT))
					num = 0;
				else
					num = Integer.parseInt(fieldText);
				num -= spinUnit;
				Debug.out(888, "NumSpinner::action() -> " + num);
			}
			catch (NumberFormatException nfe){
				num = 0;
			}
			num_set = true;
			if(min_set && num < min){
				num = min;
			}
			if(max_set && num > max){
				num = max;
			}
			adjustButtonState();
			// A value of 0 is shown as NO_LIMIT, matching setText.
			if(num == 0)
				text.setText(NO_LIMIT);
			else
				text.setText(""+num);
			lowButton.keepSpinning();
			// Listeners are notified only after num and the field are both updated.
			processEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null)); //let others know about change
		}
		else
		if(obj == highButton){
			String fieldText = (getText()).trim();
			Debug.out(888, "NumSpinner::action() -> String:" + fieldText );
			try {
				if(fieldText.equals("0")||fieldText.equals(NO_LIMIT))
					num = 0;
				else
					num = Integer.parseInt(fieldText);
				Debug.out( 16777216, "DBNumSpinner::action() -> Num:" + num );
				num += spinUnit;
				Debug.out(888, "NumSpinner::action() -> Spin:" + spinUnit );
				Debug.out(888, "NumSpinner::action() -> Num:" + num );
			}
			catch(NumberFormatException nfe){
				num = 0;
			}
			num_set = true;
			if(max_set && num > max){
				num = max;
			}
			if(min_set && num < min){
				num = min;
			}
			
			adjustButtonState();
			if(num == 0)
				text.setText(NO_LIMIT);
			else
				text.setText(""+num);
			highButton.keepSpinning();
			processEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null)); //let others know about change
		}
		else
		if(obj == text){
			String fieldText = (getText()).trim();
			Debug.out(888, "NumSpinner::action() -> String:" + fieldText );
			try {
				if(fieldText.equals("0")||fieldText.equals(NO_LIMIT))
					num = 0;
				else
					num = Integer.parseInt(fieldText);
				Debug.out(888, "NumSpinner::action() -> Num:" + num );
				Debug.out(888, "NumSpinner::action() -> Spin:" + spinUnit );
				Debug.out(888, "NumSpinner::action() -> Num:" + num );
			}
			catch(NumberFormatException nfe){
				num = 0;
			}
			
			num_set = true;
			if(max_set && num > max){
				num = max;
			}
			if(min_set && num < min){
				num = min;
			}
			
			adjustButtonState();
			if(num == 0)
				text.setText(NO_LIMIT);
			else
				text.setText(""+num);
			processEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null)); //let others know about change
		}
	}

	/**
	 * enable or disable the spinner as a whole
	 */
	public void setEnabled(boolean state){
		if(state){
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
			text.setEnabled(true);
			isDisabled = false;
			adjustButtonState();
		}
		else{
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
			text.setEnabled(false);
			isDisabled = true;
		}
	}
	
	/**
	 * Disable an arrow button once the number reaches its limit,
	 * re-enable it otherwise unless the spinner is disabled.
	 */
	public final void adjustButtonState(){
		// Arrows are only switched when a bound is set; with no bounds they stay as setEnabled
		// left them.
		if(min_set){
			if(num == min)
				lowButton.setEnabled(false);
			else
				if(!isDisabled) lowButton.setEnabled(true);
		}
		if(max_set){
			if(num == max)
				highButton.setEnabled(false);
			else
				if(!isDisabled)
					highButton.setEnabled(true);
		}
	}
	
	/**
	 * 	release resources & references
	 */
	public void destroy(){
		// After destroy the spinner holds no buttons, text field or listeners and must not be used
		// again.
		if(highButton != null){
			highButton.removeActionListener(this);
			highButton = null;
		}

		if(lowButton != null){
			lowButton.removeActionListener(this);
			lowButton = null;
		}
		
		if(text != null){
			text.removeActionListener(this);
			text = null;
		}
		
		if(actionListenerList != null){
			actionListenerList.clear();
			actionListenerList = null;
		}
		
		removeAll();
	}
}
