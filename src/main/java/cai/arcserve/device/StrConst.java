/*
 * English display strings for the help menu items and for starting, stopping and pausing the
 * queue, media and database services. About reuses the common constant.
 */
package cai.arcserve.device;

import cai.arcserve.common.CommonStrConst;

public class StrConst
{
	public static final String Table_of_Contents	= "Table of Contents";
	public static final String Index				= "Index";
	public static final String About				= CommonStrConst.About;
	public static final String StartAllServices		= "Start All Services";
	public static final String StopAllServices		= "Stop All Services";
	
	public static final String QSService			= "Queue Service";
	public static final String MSService			= "Media Service";
	public static final String DSService			= "Database Service";
	
	public static final String StartService			= "Start Service";
	public static final String StopService			= "Stop Service";
	public static final String PauseService			= "Pause Service";

}
