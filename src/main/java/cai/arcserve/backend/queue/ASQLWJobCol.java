package cai.arcserve.backend.queue;

import java.util.Vector;

/**
 * The ASQLWJobCol class
 */
public class ASQLWJobCol extends Vector {
	/**The Constructor*/
	public ASQLWJobCol(){
		// Adds nothing to Vector. Elements are untyped and need casts when read.
		super();
	}
}
