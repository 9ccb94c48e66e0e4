package cai.arcserve.backend.queue;

import java.util.Vector;

/**
 * The ASQLWScriptCol class
 */
public class ASQLWScriptCol extends Vector {
	/**The Constructor*/
	public ASQLWScriptCol(){
		// Adds nothing to Vector. Elements are untyped and need casts when read.
		super();
	}

}
