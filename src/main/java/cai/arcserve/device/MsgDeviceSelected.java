package cai.arcserve.device;

import cai.util.Debug;

/**
 * MsgDeviceSelected is just a struct to hold the type of the selected device
 */

class MsgDeviceSelected
{
	/**
	 * typeUnknown is set apart from 1..6 and is what LNode.getMsgType returns for unmapped node
	 * types.
	 */
	public static final int
		typeAdapter 	= 1,
		typeDevice 		= 2,
		typeMedia 		= 3,
		typeChanger 	= 4,
		typeGroup		= 5,
		typeSlot		= 6,
		typeUnknown		= 100;

	public int deviceType;

	public MsgDeviceSelected(int whatType)
	{
		deviceType = whatType;
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
	}

} // end of class MsgDeviceSelected
