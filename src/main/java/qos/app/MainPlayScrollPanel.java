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

		setViewportView(mainPlayPanel);
	}
	
	public void startNewGame(Frame frame, String[] name, int p, int d, int seed) {
		mainPlayPanel.startNewGame(frame, name, p, d, seed);
	}
	
	public void startPlay() {
		mainPlayPanel.startPlay();
	}
	
	public void finishMoveCards(int destTablePile, int [] indexes) {
		mainPlayPanel.finishMoveCards(destTablePile, indexes);
	}
	
	public void resetHandCards(int handSize) {
		mainPlayPanel.resetHandCards(handSize);
	}
}
