package qos.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import qos.game.Card;
import qos.game.Hand;
import qos.game.QueenOfSpades;
import qos.game.Rank;
import qos.game.Suit;

/** 
  The Main Play screen: the person's hand as a row of overlapping cards,
  the playing pile and the waste pile on the green table.  A click on a
  pile draws; hand cards dragged up out of the row are marked for the
  table, and a card dragged onto the waste pile is discarded, which ends
  the person's turn.
  
*/
class MainPlayPanel extends JPanel implements MouseListener, MouseMotionListener {

	// ----------------------------------------------
	// Class data
	// ----------------------------------------------


	private static final Rectangle PLAYING_PILE = new Rectangle(20, 40, 71, 96);
	private static final Rectangle WASTE_PILE = new Rectangle(120, 40, 71, 96);
	private static final int HAND_X = 20;        // left edge of the hand row
	private static final int HAND_Y = 220;       // top of the hand row
	private static final int CARD_SPACING = 18;  // pixels between the left edges of the row's cards
	private static final int RAISE = 60;         // how far above the row a marked card sits

	private JTabbedPane tabPane;
	private JLabel statusBar;
	/**
	 * Package-visible so that tests can reach the game as the window runs it.
	 */
	GUI_Play qosPlay;
	private String[] playerNames;
	private int numPlayers;
	private int pointsToPlayTo;

	/**
	 * Screen index i holds game index handCards.size()-1-i: the row is the game's Hand reversed.
	 */
	private GUI_Hand handCards = new GUI_Hand();
	private GUI_Card backCard, wasteCard, dragCard;
	private int dragX, dragY;  // pointer offset within the dragged card

	private boolean drawn;          // the person has drawn this turn
	private boolean gameOver = true;  // no game is being played
	private boolean tableMove;      // a move handed to the table tab is not finished

	// ----------------------------------------------
	// Public methods
	// ----------------------------------------------


	public MainPlayPanel(JTabbedPane tabP, JLabel statBar) {
		setBackground(new Color(0, 120, 0));
		setPreferredSize(new Dimension(680, 360));
		tabPane = tabP;
		statusBar = statBar;
		addMouseListener(this);
		addMouseMotionListener(this);

		JButton newPile = new JButton("New table pile");
		newPile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveCardsToTable(true);
			}
		});
		add(newPile);
		JButton oldPile = new JButton("Add to table pile");
		oldPile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveCardsToTable(false);
			}
		});
		add(oldPile);
	}


	/**
	  Deals a new game.  The last argument is the "points to play to" that
	  ends the game; the deal itself takes a fresh seed.
	  
	*/
	public void startNewGame(Frame frame, String[] name, int p, int d, int points) {
		playerNames = name;
		numPlayers = p;
		pointsToPlayTo = points;
		qosPlay = new GUI_Play(frame, name, p, d, new Random().nextInt());
		if (backCard == null)
			backCard = new GUI_Card(PLAYING_PILE.x, PLAYING_PILE.y, "back.gif", Rank.NaR, Suit.NaS, this);
		gameOver = false;
		tableMove = false;
		showCards();
	}


	/**
	  The player after the dealer plays first, so the computer players
	  whose turns come before the person's play theirs.
	  
	*/
	public void startPlay() {
		tabPane.setSelectedIndex(0);
		playComputers((qosPlay.getDealer() + 1) % numPlayers);
	}


	/**
	  Called by the table tab when a move to a new table pile ends.  Either
	  way the row is rebuilt from the game's hand: after a move the cards
	  have left it, after a refused move they are back in it.
	  
	*/
	public void finishMoveCards(int result, int[] indexes) {
		resetHandCards(0);
	}


	/**
	  Rebuilds the row from the game's hand after a move to the table, and
	  brings the Main Play tab back.
	  
	*/
	public void resetHandCards(int handSize) {
		tableMove = false;
		showCards();
		tabPane.setSelectedIndex(0);
		handOver();
	}


	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (backCard == null)
			return;
		g.setColor(Color.WHITE);
		g.drawString("Playing pile", PLAYING_PILE.x, PLAYING_PILE.y + PLAYING_PILE.height + 15);
		g.drawString("Waste pile", WASTE_PILE.x, WASTE_PILE.y + WASTE_PILE.height + 15);
		g.drawImage(backCard.getImage(this), PLAYING_PILE.x, PLAYING_PILE.y, this);
		if (wasteCard != null)
			g.drawImage(wasteCard.getImage(this), WASTE_PILE.x, WASTE_PILE.y, this);
		for (int i = 0; i < handCards.size(); ++i) {
			GUI_Card card = handCards.getCard(i);
			g.drawImage(card.getImage(this), card.getbx(), card.getby(), this);
		}
		// the dragged card goes over everything
		if (dragCard != null)
			g.drawImage(dragCard.getImage(this), dragCard.getbx(), dragCard.getby(), this);
	}


	public void mousePressed(MouseEvent e) {
		if (gameOver) {
			statusBar.setText("Click \"Game > New\" to begin a new game");
			return;
		}
		endTableMove();
		int x = e.getX(), y = e.getY();
		if (PLAYING_PILE.contains(x, y))
			draw(GUI_Play.PICK_PLAYING_PILE);
		else if (WASTE_PILE.contains(x, y))
			draw(GUI_Play.GET_WASTE_PILE);
		else {
			// the last card of the row lies on top
			for (int i = handCards.size() - 1; i >= 0 && dragCard == null; --i)
				if (cardArea(handCards.getCard(i)).contains(x, y))
					dragCard = handCards.getCard(i);
			if (dragCard == null)
				return;
			if (!drawn) {
				dragCard = null;
				statusBar.setText("Draw from the playing pile or the waste pile first.");
				return;
			}
			dragX = x - dragCard.getbx();
			dragY = y - dragCard.getby();
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (dragCard == null)
			return;
		dragCard.setbx(e.getX() - dragX);
		dragCard.setby(e.getY() - dragY);
		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		if (dragCard == null)
			return;
		GUI_Card card = dragCard;
		dragCard = null;
		if (WASTE_PILE.contains(e.getX(), e.getY()))
			for (int i = 0; i < handCards.size(); ++i)
				if (handCards.getCard(i) == card) {
					discard(i);
					return;
				}
		// dragged up out of the row marks the card for the table, dragged back unmarks it
		card.setDisplaced(e.getY() < HAND_Y);
		layoutHand();
	}

	public void mouseMoved(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseClicked(MouseEvent e) {}

	// ----------------------------------------------
	// Private methods
	// ----------------------------------------------


	private Rectangle cardArea(GUI_Card card) {
		return new Rectangle(card.getbx(), card.getby(),
		    card.getImage(this).getWidth(this), card.getImage(this).getHeight(this));
	}


	/**
	  The image name of a card in images.jar, such as "12S.gif".
	  
	*/
	private String picName(Card card) {
		return card.getRank().getValue() + card.getSuit().toString().substring(0, 1) + ".gif";
	}


	/**
	  Rebuilds the row from the game's hand, reversed, and the top card of the
	  waste pile.
	  
	*/
	private void showCards() {
		Hand hand = qosPlay.getPlayerHand(GUI_Play.PLAYER1);
		handCards = new GUI_Hand();
		for (int i = hand.getSize() - 1; i >= 0; --i) {
			Card c = hand.getCard(i);
			handCards.addCard(new GUI_Card(0, 0, picName(c), c.getRank(), c.getSuit(), this));
		}
		Card top = qosPlay.getTopWastePileCard();
		wasteCard = null;
		if (!top.equals(Card.NaC))
			wasteCard = new GUI_Card(WASTE_PILE.x, WASTE_PILE.y, picName(top), top.getRank(), top.getSuit(), this);
		layoutHand();
	}


	private void layoutHand() {
		for (int i = 0; i < handCards.size(); ++i) {
			GUI_Card card = handCards.getCard(i);
			card.setbx(HAND_X + CARD_SPACING * i);
			card.setby(card.isDisplaced() ? HAND_Y - RAISE : HAND_Y);
		}
		// widen the panel, so that the scroll pane reaches a long row
		int width = HAND_X * 2 + CARD_SPACING * handCards.size() + PLAYING_PILE.width;
		setPreferredSize(new Dimension(Math.max(680, width), 360));
		revalidate();
		repaint();
	}


	private void draw(int action) {
		if (drawn) {
			statusBar.setText("You have drawn: move cards to the table, or drag a card onto the waste pile.");
			return;
		}
		qosPlay.doUserPlay(GUI_Play.PLAYER1, action, statusBar);
		drawn = true;
		showCards();
		handOver();
	}


	private void discard(int index) {
		qosPlay.setCardToMoveToWaste(handCards.size() - 1 - index);
		qosPlay.doUserPlay(GUI_Play.PLAYER1, GUI_Play.PUT_CARD_ON_WASTE_PILE, statusBar);
		showCards();
		if (!handOver())
			playComputers(1);
	}


	/**
	  Plays the computer players in order from player p until it is the
	  person's turn again, unless the hand ends first.
	  
	*/
	private void playComputers(int p) {
		String news = "";
		for (; p != GUI_Play.PLAYER1; p = (p + 1) % numPlayers) {
			qosPlay.doUserPlay(p, GUI_Play.DO_COMPUTER_PLAY, statusBar);
			if (handOver())
				return;
			news = statusBar.getText() + ".  ";
		}
		drawn = false;
		showCards();
		statusBar.setText(news + "Your turn: click the playing pile or the waste pile to draw.");
	}


	/**
	  Hands the marked cards to the person's table tab, for a new table
	  pile or for one already there.
	  
	*/
	private void moveCardsToTable(boolean newPile) {
		if (gameOver)
			return;
		endTableMove();
		int[] marked = handCards.getCardsToMoveToTable();
		TableCardScrollPanel table = (TableCardScrollPanel) tabPane.getComponentAt(1);
		if (!drawn)
			statusBar.setText("Draw from the playing pile or the waste pile first.");
		else if (marked.length == 0)
			statusBar.setText("No cards marked: drag cards up out of your hand first.");
		else if (!newPile && table.isEmpty())
			statusBar.setText("You have no table piles to add to.");
		else {
			GUI_Hand cards = new GUI_Hand();
			for (int i = 0; i < marked.length; ++i)
				cards.addCard(handCards.getCard(marked[i]));
			tableMove = true;
			if (newPile)
				table.putDownCardsOnNew(cards, marked, qosPlay, handCards.size());
			else
				table.putDownCardsOnOld(cards, marked, qosPlay, handCards.size());
		}
	}


	private void endTableMove() {
		if (tableMove)
			((TableCardScrollPanel) tabPane.getComponentAt(1)).endTableMove();
		tableMove = false;
	}


	/**
	  At the end of a hand its scores go into the Score tab and the winners
	  are named; then either a total has reached the points to play to and
	  the game ends, or the next hand is dealt and played.
	  
	  @return true if the hand has ended.
	  
	*/
	private boolean handOver() {
		int[] winners = qosPlay.getWinner();
		if (winners[0] == -1)
			return false;
		ScorePanel scorePanel = (ScorePanel) tabPane.getComponentAt(tabPane.getTabCount() - 1);
		scorePanel.addPointsForHand(qosPlay.calculateScores());
		String message = "Hand won by:" + names(winners);

		int[] totals = scorePanel.getTotalPoints();
		int[] leaders = QueenOfSpades.indexesOfMost(totals);
		if (totals[leaders[0]] >= pointsToPlayTo) {
			gameOver = true;
			message += "\nGame won by:" + names(leaders);
			statusBar.setText("Game over.  Click \"Game > New\" to begin a new game");
			JOptionPane.showMessageDialog(this, message, "Game over", JOptionPane.PLAIN_MESSAGE);
			return true;
		}
		JOptionPane.showMessageDialog(this, message, "End of the hand", JOptionPane.PLAIN_MESSAGE);
		scorePanel.addRow();
		for (int i = 1; i <= numPlayers; ++i)
			((TableCardScrollPanel) tabPane.getComponentAt(i)).initialize();
		qosPlay.startNewHand();
		showCards();
		startPlay();
		return true;
	}


	private String names(int[] players) {
		String names = "";
		for (int i = 0; i < players.length; ++i)
			names += " " + playerNames[players[i]];
		return names;
	}
}
