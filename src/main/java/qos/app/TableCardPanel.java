/*
 * Draws the table's card piles and runs two click-driven ways of moving cards from the hand onto
 * the table. putDownCardsOnNew lays the chosen cards in a waiting row; each press moves one onto a
 * new last pile, a press on a placed card sends it back, and once all are placed GUI_Play decides
 * whether the pile stays. putDownCardsOnOld builds a Select button per pile, setDestinationPile
 * then shows back/front buttons, and addCardsToPile makes the play. The three progress flags pick
 * what paintComponent overlays, and endTableMove clears them along with any unfinished new pile.
 */
package qos.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TableCardPanel extends JPanel implements MouseListener, MouseMotionListener {

    private final int PILE1_X = 10;
    private final int PILE1_Y = 10;
    private final int PILE_SPACING = 20;
    private final int CARD_SPACING = 18;  // number of pixels between top corners of top cards in a pile
    public static final int FRONT = 0;
    public static final int BACK = 1;

    private ArrayList piles;
    /**
     * Index into piles chosen by a Select button; -1 until setDestinationPile sets it.
     */
    private int destTablePile = -1;
    /**
     * In a new-pile move this is a copy of the hand's displayed cards, in an add move the caller's
     * own hand object.
     */
    private GUI_Hand movingCards;
    /**
     * cardIndices holds the hand positions passed in, matched by position to movingCards;
     * effectiveCardIndices records, per slot of the new pile, which of those positions was put
     * there, so the order of clicks becomes the order of placement.
     */
    private int[] cardIndices, effectiveCardIndices;
    private GUI_Play qosPlay;
    private int handSize;

    /**
     * moveInProgress marks a new-pile move, addInProgress the showing of Select buttons,
     * addInProgress2 the showing of the front/back buttons; newTablePileMade tells whether the
     * last entry of piles is the unfinished new pile.
     */
    private boolean moveInProgress, newTablePileMade, addInProgress, addInProgress2;
    private int mx, my;
    JTabbedPane tabPane;
    JLabel statusBar;
    JButton[] choiceButtons;  // choiceButtons[i] selects table pile i
    JButton[] choice2Buttons;

    /**
     * Read while the object is being built, before any layout, so both are 0; initialize sets them
     * back as the preferred size.
     */
    private int originalWidth = getWidth(), originalHeight = getHeight();

    public TableCardPanel(JTabbedPane tabP, JLabel statBar) {
	setBackground(new Color(0, 120, 0));
	moveInProgress = false;
	addInProgress = false;
	addInProgress2 = false;
	statusBar = statBar;
	tabPane = tabP;
	addMouseListener(this);
	addMouseMotionListener(this);
	choiceButtons = new JButton[0];
	// The front/back buttons are made once and reused, unlike the Select buttons, which are
	// rebuilt on each putDownCardsOnOld.
	choice2Buttons = new JButton[2];
	choice2Buttons[0] = new JButton("Add to back");
	choice2Buttons[0].setMargin(new Insets(2, 5, 2, 5));
	choice2Buttons[0].setVisible(false);
	choice2Buttons[0].addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    addCardsToPile(BACK);
		}
	    }
	);
	choice2Buttons[1] = new JButton("Add to front");
	choice2Buttons[1].setMargin(new Insets(2, 5, 2, 5));
	choice2Buttons[1].setVisible(false);
	choice2Buttons[1].addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    addCardsToPile(FRONT);
		}
	    }
	);
	add(choice2Buttons[0]);
	add(choice2Buttons[1]);
    }

    public void initialize() {
	// Drops every pile and resets the preferred size, so the panel starts empty and scrolls no
	// further than that.
	piles = new ArrayList();
	setPreferredSize(new Dimension(originalWidth, originalHeight));
	revalidate();
    }

    //----------------------------------------------------------------
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	// Piles are drawn in list order and each pile from bottom card up, so later cards overlap
	// earlier ones; the overlays for the current mode are drawn after them.
	for (int j = 0; j < piles.size(); j++) {
	    GUI_Hand pile = (GUI_Hand)piles.get(j);
	    for (int i = 0; i < pile.size(); i++) {
		GUI_Card card = pile.getCard(i);
		g.drawImage(card.getImage(this), card.getbx(), card.getby(), this);
	    }
	}
	if (addInProgress)
	    drawAddOptions(g);
	if (addInProgress2)
	    drawAddOptions2(g);
	if (moveInProgress)
	    drawMoveCards(g);
    }

    private void drawAddOptions(Graphics g) {
	MediaTracker tracker = new MediaTracker(this);
	JarEntryGetter getter = new JarEntryGetter();
	Image im = null;
	int x = 0, y = 0;

	// For each pile an arrow is drawn 20 pixels below its top card and that pile's Select button
	// placed 70 pixels below the arrow, as wide as the card; the arrow image is awaited through
	// MediaTracker before it is drawn.
	for (int i = 0; i < piles.size(); i++) {
	    im = getter.getImage("arrow_up.gif", this);
	    tracker.addImage(im, 0);
	    try {
		tracker.waitForAll();
	    } catch (Exception e) {}
	    GUI_Hand pile = (GUI_Hand)piles.get(i);
	    GUI_Card topCard = pile.getCard(pile.size()-1);
	    x = topCard.getbx();
	    y = topCard.getby() + topCard.getImage(this).getHeight(this) + 20;
	    g.drawImage(im, x, y, this);
	    choiceButtons[i].setVisible(true);
	    choiceButtons[i].setLocation(x, y + 70);
	    choiceButtons[i].setSize(topCard.getImage(this).getWidth(this), 25);
	}
    }

    private void drawAddOptions2(Graphics g) {
	// Only positions and shows the two buttons under the chosen pile's top card, 25 pixels apart;
	// nothing is drawn on g.
	GUI_Hand pile = (GUI_Hand)piles.get(destTablePile);
	GUI_Card topCard = pile.getCard(pile.size()-1);
	int x = topCard.getbx();
	int y = topCard.getby() + topCard.getImage(this).getHeight(this) + 20;
	choice2Buttons[0].setVisible(true);
	choice2Buttons[0].setLocation(x, y + 70);
	choice2Buttons[0].setSize(100, 25);
	choice2Buttons[1].setVisible(true);
	choice2Buttons[1].setLocation(x, y + 95);
	choice2Buttons[1].setSize(100, 25);
    }

    private void drawMoveCards(Graphics g) {
	if (!moveInProgress)
	    return;
	for (int i = 0; i < movingCards.size(); i++) {
	    GUI_Card card = movingCards.getCard(i);
	    // Cards already placed on the new pile are drawn with the piles, so only those still
	    // waiting are drawn here.
	    if (!card.isDisplaced()) {
		int x = card.getbx();
		int y = card.getby();
		g.drawImage(card.getImage(this), x, y, this);
	    }
	}
    }

    //----------------------------------------------------------------
    public void mousePressed(MouseEvent e) {
	// Presses do anything only while a new pile is being built.
	if (!moveInProgress)
	    return;
	mx = e.getX();
	my = e.getY();
	boolean foundCard = false;

	// Searching from the last card means that where waiting cards overlap, the one drawn on top is
	// hit. The hit box stops one pixel short of the card's right and bottom edges.
	for (int i = movingCards.size()-1; (i >= 0) && !foundCard; i--) {
	    GUI_Card card = movingCards.getCard(i);
	    if (!card.isDisplaced() && card.getbx() <= mx && mx < card.getbx() + card.getImage(this).getWidth(this) - 1 && card.getby() <= my && my < card.getby() + card.getImage(this).getHeight(this) - 1) {
		// The new pile is added to piles with the first card placed, not when the move starts.
		if (!newTablePileMade) {
		    piles.add(new GUI_Hand());
		    newTablePileMade = true;
		}
		GUI_Hand pile = (GUI_Hand)piles.get(piles.size()-1);
		// The pile's slot records which hand position went there; e.g. with cardIndices {3,4,5},
		// pressing the third card first stores 5 in slot 0.
		effectiveCardIndices[pile.size()] = cardIndices[i];
		int width = card.getImage(this).getWidth(this);
		pile.addCard(card);
		card.setDisplaced(true);
		// The card joins the last column, each column being one card width plus CARD_SPACING wide,
		// and sits CARD_SPACING lower than the card before it.
		card.setbx(PILE1_X + (CARD_SPACING + width) * (piles.size()-1));
		card.setby(PILE1_Y + CARD_SPACING * (pile.size()-1));
		foundCard = true;
		if (card.getbx() > getWidth()) {
		    // Increase the width of the table's panel by whatever column we have just started,
		    // plus one card width, plus a space, or the table's panel won't scroll that far.
		    setPreferredSize(new Dimension(getWidth() + width + CARD_SPACING, getHeight()));
		    revalidate();
		}
		repaint();
	    }
	}
	// Reached with no piles only when the press missed every waiting card and no pile had been
	// made.
	if (piles.size() == 0)
	    return;
	// if the click wasn't on a card still to be placed, a click on a card
	// of the new pile takes that card back off the pile
	if (!foundCard) {
	    if (!newTablePileMade)
		return;
	    // A press on a placed card sends it back: the rest of the pile closes up, the card returns
	    // to its own place in the waiting row at y 200, found from its hand position minus the
	    // first one, read before the shift below overwrites it, and later slot records move down
	    // one.
	    GUI_Hand pile = (GUI_Hand)piles.get(piles.size()-1);
	    for (int i = pile.size()-1; (i >= 0) && !foundCard; i--) {
		GUI_Card card = pile.getCard(i);
		if (card.getbx() <= mx && mx < card.getbx() + card.getImage(this).getWidth(this) - 1 && card.getby() <= my && my < card.getby() + card.getImage(this).getHeight(this) - 1) {
		    pile.removeCard(i);
		    repositionTableCards(pile);
		    card.setbx(PILE1_X + (CARD_SPACING + card.getImage(this).getWidth(this)) * (piles.size()-1) + CARD_SPACING * (effectiveCardIndices[i] - cardIndices[0]));
		    card.setby(200);
		    for (int j = i; j < pile.size(); j++)
			effectiveCardIndices[j] = effectiveCardIndices[j+1];
		    card.setDisplaced(false);
		    foundCard = true;
		    repaint();
		}
	    }
	}
	else if (movingCards.size() == ((GUI_Hand)piles.get(piles.size()-1)).size()) {
	    // put down the cards (effectiveCardIndices are upside down)
	    for (int i = 0; i < effectiveCardIndices.length; i++)
		effectiveCardIndices[i] = handSize-1 - effectiveCardIndices[i];
	    // Once every card is placed, each slot has been mirrored to handSize-1 minus its value,
	    // e.g. with handSize 8 position 5 becomes 2. Any result but NOTHING_DONE keeps the pile
	    // and tells the hand panel 1; otherwise the new pile is dropped and the hand panel gets 0.
	    qosPlay.setCardsToMoveToTable(effectiveCardIndices);
	    if (qosPlay.doUserPlay(GUI_Play.PLAYER1, GUI_Play.PUT_CARDS_ON_NEW_TABLE, statusBar) != GUI_Play.NOTHING_DONE)
		((MainPlayScrollPanel)tabPane.getComponentAt(0)).finishMoveCards(1, cardIndices);
	    else {
		if (newTablePileMade)
		    piles.remove(piles.size()-1);
		((MainPlayScrollPanel)tabPane.getComponentAt(0)).finishMoveCards(0, cardIndices);
	    }
	    // Both flags are cleared whatever the result, so the next new-pile move starts from
	    // scratch.
	    moveInProgress = false;
	    newTablePileMade = false;
	}
    }

    public void mouseReleased(MouseEvent e) {
	if (!moveInProgress)
	    return;
	mx = e.getX();
	my = e.getY();
    }

    public void mouseMoved(MouseEvent e) {}

    public void mouseDragged(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}

    //----------------------------------------------------------------
    public boolean isEmpty() {
	return piles.isEmpty();
    }

    public void putDownCardsOnNew(GUI_Hand cardsDisplayed, int[] cardIndices, GUI_Play qosPlay, int handSize) {
	moveInProgress = true;
	newTablePileMade = false;
	// Tab 1 is taken to hold the table view and tab 0 the hand view, here and in the casts
	// elsewhere in this class.
	tabPane.setSelectedIndex(1);
	statusBar.setText("Select cards in order of placement.");
	movingCards = new GUI_Hand(cardsDisplayed);
	this.cardIndices = cardIndices;
	this.effectiveCardIndices = new int[cardIndices.length];
	for (int i = 0; i < cardIndices.length; i++)
	    movingCards.getCard(i).setDisplaced(false);
	this.qosPlay = qosPlay;
	this.handSize = handSize;
	GUI_Card card = movingCards.getCard(0);
	int width = card.getImage(this).getWidth(this);
	// The row starts where the next column would, e.g. with two piles and 70-pixel cards at 10 +
	// 88 * 2 = 186, each card CARD_SPACING right of the one before, all spaced by the first card's
	// width.
	for (int i = 0; i < movingCards.size(); i++) {
	    card = movingCards.getCard(i);
	    card.setby(200);
	    card.setbx(PILE1_X + (CARD_SPACING + width) * piles.size() + CARD_SPACING * (i));
	}
	// card is now the last one laid, so this tests the row's right end; the preferred width grows
	// to fit it and the scroll bar is moved to its end so the row is in view.
	if (card.getbx() + width > getWidth()) {
	    // Increase the width of the table's panel by whatever column we have just started,
	    // plus one card width, plus a space, or the table's panel won't scroll that far.
	    setPreferredSize(new Dimension(card.getbx() + width + CARD_SPACING, getHeight()));
	    TableCardScrollPanel thisPanel = (TableCardScrollPanel)tabPane.getComponentAt(1);
	    thisPanel.validate();
	    // Make the scrollpane show the new deck
	    thisPanel.getHorizontalScrollBar().setValue(thisPanel.getHorizontalScrollBar().getMaximum());
	}
	repaint();
    }

    /**
     * Only starts the add by setting up the Select buttons, which show on the next paint; the play
     * itself happens in addCardsToPile. The value returned is always 1.
     */
    public int putDownCardsOnOld(GUI_Hand cardsDisplayed, int[] cardIndices, GUI_Play qosPlay, int handSize) {
	addInProgress = true;
	tabPane.setSelectedIndex(1);
	statusBar.setText("Select pile to add cards to.");
	movingCards = cardsDisplayed;
	this.cardIndices = cardIndices;
	this.qosPlay = qosPlay;
	this.handSize = handSize;
	// A button is built per pile on each call, after the last call's buttons are taken off the
	// panel. It takes its number from the pile's current position.
	for (int i = 0; i < choiceButtons.length; i++)
	    remove(choiceButtons[i]);
	choiceButtons = new JButton[piles.size()];
	for (int i = 0; i < piles.size(); i++) {
	    choiceButtons[i] = new JButton(new StringBuffer("Select ").append(i).toString());
	    choiceButtons[i].setMargin(new Insets(2, 10, 2, 10));
	    choiceButtons[i].addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent e){
			// The action command is the button text, "Select i", so the second token is the pile
			// number.
			StringTokenizer tok = new StringTokenizer(e.getActionCommand());
			tok.nextToken();
			int dest = Integer.parseInt(tok.nextToken());
                        setDestinationPile(dest);
		    }
		}
	    );
	    add(choiceButtons[i]);
	}
	return 1;
    }

    /**
     * Hides the Select buttons and repaints so drawAddOptions2 shows the front/back choice under
     * pile dest.
     */
    public void setDestinationPile(int dest) {  //   2nd step
	addInProgress = false;
	addInProgress2 = true;
	for (int i = 0; i < choiceButtons.length; i++)
	    choiceButtons[i].setVisible(false);
	this.destTablePile = dest;
	repaint();
    }

    /**
     * The play is tried with the hand positions mirrored as in the new-pile case, then mirrored
     * back, since cardIndices is the array the caller passed in. Only a CONTINUE result changes
     * the piles here.
     */
    private void addCardsToPile(int choice) {
        addInProgress2 = false;
	choice2Buttons[0].setVisible(false);
	choice2Buttons[1].setVisible(false);
	// put down the cards (cardIndices are upside down)
	for (int i = 0; i < cardIndices.length; i++)
	    cardIndices[i] = handSize-1 - cardIndices[i];
	qosPlay.setCardsToMoveToTable(cardIndices);
	qosPlay.setDestinationTablePile(destTablePile, choice);
	int result = qosPlay.doUserPlay(GUI_Play.PLAYER1, GUI_Play.PUT_CARDS_ON_OLD_TABLE, statusBar);
	for (int i = 0; i < cardIndices.length; i++)  // now put them back
	    cardIndices[i] = handSize-1 - cardIndices[i];
	if (result == GUI_Play.CONTINUE) {  // play succeeded
	    GUI_Hand pile = (GUI_Hand)piles.get(destTablePile);
	    // Each moved card is copied into the pile's column. FRONT appends it below the existing
	    // cards; BACK first pushes the existing cards down by the number moving, then puts card i
	    // in slot i. E.g. two cards onto a pile with BACK: old cards move 36 pixels down and the
	    // new ones land at y 10 and 28.
	    for (int i = 0; i < movingCards.size(); i++) {
		GUI_Card card = new GUI_Card(movingCards.getCard(i));
		card.setbx(PILE1_X + (CARD_SPACING + card.getImage(this).getWidth(this)) * (destTablePile));
		if (choice == TableCardPanel.FRONT) {
		    pile.addCard(card);
		    card.setby(PILE1_Y + CARD_SPACING * (pile.size()-1));
		}
		else {
		    if (i == 0)
			for (int j = 0; j < pile.size(); j++)
			    pile.getCard(j).setby(pile.getCard(j).getby() + CARD_SPACING * movingCards.size());
		    card.setby(PILE1_Y + CARD_SPACING * (i));
		    pile.addCard(i, card);  // keeps the cards in screen order
		}
	    }
	    ((MainPlayScrollPanel)tabPane.getComponentAt(0)).resetHandCards(0);
	}
	repaint();
    }

    /**
     * Restacks the pile from PILE1_Y down by CARD_SPACING per card, closing the gap a removal
     * left.
     */
    private void repositionTableCards(GUI_Hand pile) {
	for (int i = 0; i < pile.size(); i++)
	    pile.getCard(i).setby(PILE1_Y + CARD_SPACING * (i));
    }

    /**
     * Cancels whatever mode is active: an unfinished new pile is dropped, the choice buttons
     * hidden and the status bar blanked; it does not repaint.
     */
    public void endTableMove() {
	addInProgress = false;
	addInProgress2 = false;
	moveInProgress = false;
	if (newTablePileMade)
	    piles.remove(piles.size()-1);
	newTablePileMade = false;
	for (int i = 0; i < choiceButtons.length; i++)
	    choiceButtons[i].setVisible(false);
	choice2Buttons[0].setVisible(false);
	choice2Buttons[1].setVisible(false);
	statusBar.setText(" ");
    }

}
