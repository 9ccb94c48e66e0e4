/*
 * A thread that starts itself and runs one DataServer operation: 0 polls and then notifies "new
 * Data", 1 loads arg and 2 unloads arg.
 */
package cai.arcserve.login;

public class Polling extends Thread{
	DataServer isd;
	int operation=0;
	String arg;
	
	public Polling(DataServer isd, int operation, String arg){
		this.isd=isd;
		this.operation=operation;
		this.arg=arg;
		start();
	}
	
	
	
	/**
	 * Leaves operation at 0, so this thread polls.
	 */
	public Polling(DataServer isd){
		this.isd=isd;
		start();
	}
	
	
	public void run(){
		switch (operation){
			case 0:		// poll
				try{
					isd.poll();
					isd.notify("new Data");
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1:		// load
				isd.load(arg);
				break;
			case 2:		// unload
				isd.unload(arg);
				break;
			default:
				break;
		}
	}
}
