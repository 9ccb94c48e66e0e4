package cai.arcserve.device;

/**
 * Implementers must supply both methods, even if one does nothing.
 */
public interface YesNoAction {
// This interface would be used to perform the user selected operations by 
// yes or no button

public void yes();  // For yes button 

public void no(); // for No button

}
