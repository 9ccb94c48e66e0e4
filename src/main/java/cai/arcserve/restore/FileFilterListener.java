/*
 * Callback interface for progress percentages, batches of selected files, and the end of a find
 * operation.
 */
package cai.arcserve.restore;

import java.util.ArrayList;

public interface FileFilterListener {
	void updateProgress( int percent );
	void addSelectedFiles( ArrayList selectedFiles, int level, int esti );
	void findFinished( );	
}
