/*
 * Wraps one MainPlayPanel, built from the given tabbed pane and status label, in a scroll pane and
 * passes each game call straight to it, so callers holding this pane can drive play without
 * reaching the inner panel.
 */
package qos.app;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/** 
  This class handles the JScrollPanel for MainPlayPanel.
*/
class MainPlayScrollPanel extends JScrollPane {
	private MainPlayPanel mainPlayPanel;

	/**
	  Constructor
	    
	*/
	public MainPlayScrollPanel(JTabbedPane t, JLabel s) {
		mainPlayPanel = new MainPlayPanel(t, s);

		// The panel only appears, and scrolls, once it is set as the viewport view.
		setViewportView(mainPlayPanel);
	}
	
	public void startNewGame(Frame frame, String[] name, int p, int d, int points) {
		mainPlayPanel.startNewGame(frame, name, p, d, points);
	}
	
	public void startPlay() {
		mainPlayPanel.startPlay();
	}
	
	public void finishMoveCards(int result, int [] indexes) {
		mainPlayPanel.finishMoveCards(result, indexes);
	}
	
	public void resetHandCards(int handSize) {
		mainPlayPanel.resetHandCards(handSize);
	}
}
