package qos.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
  This class handles the GameWindow WindowClosing event.
  
*/
class GameWindowCloser extends WindowAdapter {		
	private final GameWindow gameWindow;
	
	GameWindowCloser(GameWindow window)
	{
		gameWindow = window;
	}
	
	public void windowClosing(WindowEvent e) {
		// Closing the main window ends the whole program, including any open dialogs.
		System.exit(0);
	}
}
