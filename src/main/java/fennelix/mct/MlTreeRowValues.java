package fennelix.mct;

/**
* Holds the treegrid packaged data describing a single row of the tree.
*/
public class MlTreeRowValues extends MlGridRowValues {
	public boolean 	expands;		// row has a plus or minus icon
	public boolean 	isExpanded;		// if it expands, indicates this row is currently expanded;
	public int 	    level;
	public int 	    stringWidth;			// default width (for when only one column is displayed)
	public boolean	stringWidthValid;		// stringWidth has been calculated
	public int	    imgType;
	public boolean	isGreySelectable;		// if set, row can be selected even if in a greyed state.

	public MlTreeRowValues() {
		super();
		expands 			= false;
		// A new row starts expanded even though it does not expand.
		isExpanded 			= true;
		level 				= 0;
		stringWidth			= 0;
		stringWidthValid	= false;
		// Defaults to 0, not -1, so a default row reserves the extra indent and draws image 0.
		imgType 			= 0;
		isGreySelectable 	= false;
	}

	/**
	 * The cached string width is copied together with its valid flag.
	 */
	public MlTreeRowValues( MlTreeRowValues rv) {
		super(rv);
		expands 			= rv.expands;
		isExpanded 			= rv.isExpanded;
		level 				= rv.level;
		stringWidth			= rv.stringWidth;
		stringWidthValid 	= rv.stringWidthValid;
		imgType 			= rv.imgType;
		isGreySelectable	= rv.isGreySelectable;
	}
}
