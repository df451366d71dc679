/*
 * Builds the game's menu bar and holds the current options that the New game action and the
 * options dialog share. The constructor first loads the options line from options.dat and only
 * then creates the OptionDialog, so the dialog starts with the saved values. Choosing Options
 * shows that modal dialog. When it returns with a scoreThreshold other than -1, the new values are
 * copied into the fields and written back as one line. New rebuilds the per-player tabs between
 * the main play tab and the score tab and starts play; Help shows the rules page and an about box.
 */
package qos.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

class QueenMenuBar extends JMenuBar
{
	static final String rulesPage = "rules.html";
	static final String optionFileName = "options.dat";
	static final String aboutMessage = 
		"Queen of Spades\nby Kari Holm\nOctober 2001";

	// default option values
	protected int numPlayers = 4;
	protected int firstDealer = 1;
	protected int points = 1000;
	/**
	 * Set by OptionDialog: the applied points, or -1 after Cancel or close.
	 */
	protected int scoreThreshold = -1;
	/**
	 * The dialog writes the names here directly on Apply; all four are kept even when fewer
	 * players take part.
	 */
	protected String[] playerNames = {"User0",
									"Computer1",
									"Computer2",
									"Computer3"};

	public QueenMenuBar(final JFrame frame, final JTabbedPane tabPane, final JLabel statusBar)
	{
		// try to read options from file
		try
		{
			// If the file is missing or cannot be read, the defaults above stay. If its line is cut
			// short (an empty file, or an empty name saved), what follows the last value read keeps
			// its default.
			FileInputStream in = new FileInputStream(optionFileName);
			InputStreamReader inReader = new InputStreamReader(in);
			BufferedReader reader = new BufferedReader(inReader);
			String optionString = reader.readLine();
			reader.close();
		
			// Line layout: points, player count, first dealer, then four names, all separated by
			// whitespace; each name is read as a single token.
			StringTokenizer tokens = new StringTokenizer(optionString);
			this.points = Integer.parseInt(tokens.nextToken());
			this.numPlayers = Integer.parseInt(tokens.nextToken());
			this.firstDealer = Integer.parseInt(tokens.nextToken());
			for (int i = 0; i < 4; i++)
			{
				playerNames[i] = tokens.nextToken();
			}
		}
		catch (FileNotFoundException e) {}
		catch (IOException e) {}
		catch (RuntimeException e) {}

		// add menu to "Game":
		JMenu gameMenu = new JMenu("Game");
		gameMenu.setMnemonic(KeyEvent.VK_G);
		JMenuItem menuItem = null;

		menuItem = new JMenuItem("New");
		menuItem.setMnemonic(KeyEvent.VK_N);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Tab 0 holds the play area; the dealer is passed zero-based.
				MainPlayScrollPanel mainPlay =
					(MainPlayScrollPanel)tabPane.getComponentAt(0);
				mainPlay.startNewGame(frame, playerNames, numPlayers, firstDealer-1,
					points);
				int tabCount = tabPane.getTabCount();
				// Drops the last game's player tabs and keeps tab 0 and the score tab at the end:
				// a 4-player game leaves 6 tabs, cut down to 2.
				while (tabCount > 2)
				{
					tabPane.removeTabAt(1);
					tabCount = tabPane.getTabCount();
				}
				for (int i = 0; i < numPlayers; i++)
				{
					TableCardScrollPanel tableCards =
						new TableCardScrollPanel(tabPane, statusBar);
					// Inserting at i + 1 keeps the score panel last; with 3 players the tabs are
					// play at 0, players at 1–3 and score at 4.
					tabPane.insertTab(playerNames[i], null, tableCards, null, i + 1);
					try
					{
						tabPane.setBackgroundAt(i + 1, new Color(60, 160, 193));
					}
					catch (Exception exc) {}

					tableCards.initialize();
				}
				// Init score panel
				((ScorePanel)tabPane.getComponentAt(tabPane.getTabCount() - 1)).initialize(playerNames, numPlayers);
				// Play starts only once every player tab and the score table have been set up.
				mainPlay.startPlay();
			}
		});
		gameMenu.add(menuItem);

		menuItem = new JMenuItem("Options");
		menuItem.setMnemonic(KeyEvent.VK_O);
		// Created once, after the options are read, and reused for every opening.
		final OptionDialog optionDialog = new OptionDialog(frame, this,
			numPlayers, firstDealer);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				optionDialog.pack();
				optionDialog.setVisible(true);
				// Runs after the modal dialog is hidden; -1 means Cancel or close, and then
				// nothing changes or is saved.
				if (scoreThreshold != -1)
				{
					numPlayers = optionDialog.getNumPlayers();
					points = scoreThreshold;
					firstDealer = optionDialog.getFirstDealer();
					
					// write user options to file
					try
					{
						// Writes the same one-line layout the constructor reads; a write failure
						// is ignored and the new values stay in memory.
						PrintWriter out = new PrintWriter(new FileWriter(optionFileName));
						out.println(points + " " + numPlayers + " " + firstDealer + " " +
							playerNames[0] + " " + playerNames[1] + " " +
							playerNames[2] + " " + playerNames[3]);
						out.close();
					}
					catch (IOException ioe) {}
				}
			}
		});
		gameMenu.add(menuItem);
		
		gameMenu.addSeparator();

		menuItem = new JMenuItem("Exit");
		menuItem.setMnemonic(KeyEvent.VK_X);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		gameMenu.add(menuItem);
		
		this.add(gameMenu);

		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);
		
		menuItem = new JMenuItem("Rules");
		menuItem.setMnemonic(KeyEvent.VK_R);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JEditorPane rulesPanel = new JEditorPane();
				rulesPanel.setEditable(false);
				// The page is read where it is set, not in the background: a background read holds
				// the page's lock while the titled border asks for the window's, which the dialog's
				// layout can hold while it waits for the page's, and then both wait for ever.
				rulesPanel.setEditorKit(new HTMLEditorKit()
				{
					public Document createDefaultDocument()
					{
						AbstractDocument doc = (AbstractDocument)super.createDefaultDocument();
						doc.setAsynchronousLoadPriority(-1);
						return doc;
					}
				});
				try
				{
					// rules.html is resolved against the working directory; a load failure is
					// printed and the dialog still opens.
					rulesPanel.setPage((new File(rulesPage)).toURL());
				}
				catch(Exception ex)
				{
					System.err.println(ex);
				}
				rulesPanel.setFont(new Font("Arial", Font.PLAIN, 12));
				// A titled border with a 5-pixel gap is wrapped around the pane's own existing
				// border.
				rulesPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder("Rules"),
								BorderFactory.createEmptyBorder(5, 5, 5, 5)),
					rulesPanel.getBorder()));
				JComponent scroller = new JScrollPane(rulesPanel);
				scroller.setPreferredSize(new Dimension(500, 300));
				// The icon is read from images.jar in the working directory through JarResources.
				JarResources jar = new JarResources((new File("images.jar")).getAbsolutePath());
				ImageIcon icon = new ImageIcon(jar.getResource(GameWindow.queenIconLocation));
				JOptionPane.showMessageDialog(frame, scroller, "Rules for Queen of Spades",
					JOptionPane.PLAIN_MESSAGE, icon);
			}
		});
		helpMenu.add(menuItem);
		
		menuItem = new JMenuItem("About");
		menuItem.setMnemonic(KeyEvent.VK_A);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JarResources jar = new JarResources((new File("images.jar")).getAbsolutePath());
				ImageIcon icon = new ImageIcon(jar.getResource(GameWindow.queenIconLocation));
				JOptionPane.showMessageDialog(frame, aboutMessage,
					"About Queen of Spades",
					JOptionPane.PLAIN_MESSAGE, icon);
			}
		});
		helpMenu.add(menuItem);
		
		this.add(helpMenu);
	}
}
