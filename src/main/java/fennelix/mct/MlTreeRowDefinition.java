package fennelix.mct;

import java.awt.Image;

public class MlTreeRowDefinition {
	public boolean 		expands;		// row has a plus or minus icon
	public boolean 		isExpanded;		// if it expands, indicates this row is currently expanded;
	public Image 		image;
	public int 			level;
	public String 		string;
	/**
	 * -1 means no plus/minus image and no extra indent when drawn.
	 */
	public int			imgType 	= -1;
	public Object		rowUserObject  = null;
	public boolean		isGreySelectable;
}
