package qos.app;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;

/** 
  This sets up the GUI game window.
  
*/
public class GameWindow {

	// ----------------------------------------------
	// Class data
	// ----------------------------------------------

	static final String queenIconLocation = "qos/images/Q.gif";
    /**
     * Static, so the single frame is shared by every GameWindow.
     */
    static JFrame frame;

    JLabel statusBar;

	// ----------------------------------------------
	// Methods
	// ----------------------------------------------

	// ............................................
	
	
	/**
	  Creates and shows the game frame.
	  
	*/
	public void createFrame () {
		frame = new JFrame("Queen of Spades");
		frame.setSize (720, 520);

		// Vertical stack: the tab pane goes above the status bar, in the order added.
		frame.getContentPane().setLayout(
		                                    new BoxLayout(frame.getContentPane(),
		                                                  BoxLayout.Y_AXIS));
		                                                  
    	// The windowClosing event is handled in a separate class
    	frame.addWindowListener( new GameWindowCloser( this ) );

		// The info status bar at the bottom of the Frame
		statusBar = new JLabel("Click \"Game > New\" to begin a new game");
		
		// The MainPlay game screen
		JTabbedPane tabbedPane = new JTabbedPane();
		
		MainPlayScrollPanel mainPlay =
		    new MainPlayScrollPanel(tabbedPane, statusBar);
		// The Main Play tab is the only play area; menu actions reach it through the tab pane and
		// status bar passed here.
		mainPlay.repaint();
		
		// The Score Card and components
		ScorePanel scorePanel = new ScorePanel();
		scorePanel.repaint();

		// Add a tab for each of the components
		tabbedPane.addTab("Main Play", mainPlay);
		tabbedPane.addTab("Score", scorePanel);

		// This may fail with an exception, so
		// catch it and quietly ignore it.  Only used for aesthetics.
		try {
			// Tab indices 0 and 1 follow the addTab order above; reordering the tabs changes which
			// tab gets which colour.
			tabbedPane.setBackgroundAt(0, new Color(177, 58, 103));
		} catch (Exception e) {}
		
		// Score tab colour.
		try {
			tabbedPane.setBackgroundAt(1, new Color (167, 160, 78));
		} catch (Exception e) {}
		
		tabbedPane.setPreferredSize(new Dimension(700, 420));
		
		frame.getContentPane().add(tabbedPane);

		// The info status bar at the bottom of the Frame
		CompoundBorder cb =
		    BorderFactory.createCompoundBorder(
		                                          BorderFactory.createRaisedBevelBorder(),
		                                          BorderFactory.createLoweredBevelBorder());
		statusBar.setBorder(cb);
		statusBar.setFont(new Font("Dialog", Font.PLAIN, 12));
		// White text on the dark info panel behind it.
		statusBar.setForeground(new Color(255, 255, 255));

		JPanel infoPanel = new JPanel();
		infoPanel.add(statusBar);
		infoPanel.setPreferredSize(new Dimension(700, 20));
		// A one-cell grid stretches the label across the whole bar.
		infoPanel.setLayout(new GridLayout(1, 1));
		infoPanel.setBackground(new Color(50, 50, 50));
		infoPanel.setSize(new Dimension(700, 20));
		frame.getContentPane().add(infoPanel);

		// Add the menu
		JMenuBar menuBar = new QueenMenuBar(frame, tabbedPane, statusBar);
		frame.setJMenuBar(menuBar);

        // images.jar is resolved from the working directory, so the program must start where that
        // jar is.
        JarResources jr = new JarResources(new File("images.jar").getAbsolutePath());
        Image image = Toolkit.getDefaultToolkit().createImage(jr.getResource(queenIconLocation));
		frame.setIconImage(image);
		
		frame.setVisible(true);
	}
	

	// ............................................
	
	
	/**
	  Main routine
	        
	*/
	public static void main(String[] args) {
		// The look and feel must be set before any component is created to take effect; a failure
		// leaves the default.
		try {
			UIManager.setLookAndFeel(
			                            UIManager
			                                .getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
		}

		GameWindow cardsGame = new GameWindow();
		cardsGame.createFrame();
	}

	// ----------------------------------------------
	// ----------------------------------------------
}
