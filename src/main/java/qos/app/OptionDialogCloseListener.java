/*
 * Routes the window's close button into the dialog's option pane as a CLOSED_OPTION value, which
 * the dialog handles as Cancel.
 */
package qos.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Close Dialog Listener
 */

class OptionDialogCloseListener extends WindowAdapter
{
	private final OptionDialog dialog;

	OptionDialogCloseListener(OptionDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void windowClosing(WindowEvent we)
	{
		dialog.optionPane.setValue(new Integer(JOptionPane.CLOSED_OPTION));
	}
}
