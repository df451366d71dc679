package qos.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
  This class handles the windowClosing for CutDialog
  
*/
class CutDialogCloser extends WindowAdapter {		
	private final CutDialog cutDialog;
	
	CutDialogCloser(CutDialog cd)
	{
		cutDialog = cd;
	}
	
	/**
	 * Any value other than UNINITIALIZED_VALUE triggers the dialog's listener and hides it; the
	 * slider value is kept, not cancelled.
	 */
	public void windowClosing(WindowEvent e) {
		// Set the default button, else will still get updates if
		// exit with a window close button.
		cutDialog.optionPane.setValue( new Integer( -1 ) );
	}
}
