package cai.arcserve.database;

import cai.arcserve.common.IntegerTextField;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/*
 * From KeyEvent
 * KEY_PRESSED actual code until released
 * KEY_RELEASED actual code
 * KEY_TYPED typed valid character
 *
 * A TextField which only allows numbers.
 * In addition you can specify a maximum length at which point no more
 * digits will be accepted.
 * A control which is "interactive" will fire off ActionEvents every
 * time a key is released.  (Hitting ENTER -> ActionEvent.)
 */
public class DBNumTextField extends IntegerTextField{
	
	/**
	 * The length limit defaults to unlimited and is enforced only on KEY_PRESSED.
	 */
	int length = Integer.MAX_VALUE;	
	boolean interactive = false;
	
	
	public DBNumTextField(){
		super();
	}
	
	public DBNumTextField(int columns){
		super(columns);
	}
	
	public DBNumTextField(String initialText){
		super(initialText);
	}
	
	public DBNumTextField(String initialText, int columns){
		super(initialText,columns);
	}
	
	/*
	 * set how many characters allowed as input
	 */
	public void setMaxLength(int char_length){
		length = char_length;
	}
	
	/*
	 * if true will fire off an ActionEvent every time a key is released
	 */
	public void setInteractive(boolean yesNo){
		interactive = yesNo;
	}
	
	public void processKeyEvent(KeyEvent e){
		int len;
		int key = e.getKeyCode();
		
		switch(e.getID()){
			
			case KeyEvent.KEY_TYPED:
				char ch = e.getKeyChar();
				// discard some values
				switch(ch){
					// Returning here skips super.processKeyEvent, so these typed characters never
					// reach the superclass handler.
					case 8:  //backspace
					case 9:  //tab
					case 10: //enter
						return;
					default: break;
				}
				
				//only digits allowed here other than those above
				if(Character.isDigit(ch)== false){
					// Any non-digit resets the whole field to "0" and fires an ActionEvent, so the
					// owning spinner shows NO_LIMIT.
					setCaretPosition(0);
					setText("0");
					dispatchEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null));
					e.consume();
					return;
				}
				else
					break;
		
			case KeyEvent.KEY_PRESSED:
				//look for control keys to pass through
				switch(key){
					// Editing and navigation keys pass through without the length check.
					case 8: //backspace
					case 9: //tab
					case 10: //enter
					case 127: //delete
					case 37:  //left arrow
					case 39: //right arrow
					case 36: //home
					case 35: //end
						break;
					default:
						// A non-digit character key press is handled the same way as a non-digit typed key.
						if( e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && Character.isDigit( e.getKeyChar() ) == false ){
							setCaretPosition(0);
							setText("0");
							dispatchEvent( new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null) );
							e.consume();
							return;
						}
						// Selected characters will be replaced, so they do not count toward the
						// limit. For example, with limit 3 and text "123", a press with "2"
						// selected gives 3-1+1=3 and is allowed; with nothing selected it gives 4
						// and is consumed.
						len = getSelectedText().length();
						if(    (getText().length() - len) + 1 > this.length   ){
							e.consume(); //perform no action; char goes by the wayside
							return;
						}
				} //end of switch(key)
				break; 
				
			case KeyEvent.KEY_RELEASED:
				// In interactive mode an event fires after every key release, including arrow and
				// tab keys.
				if(interactive)
					dispatchEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null));
				break;
		}
		super.processKeyEvent(e);
	}
	
	public void destroy(){
		
	}
}
