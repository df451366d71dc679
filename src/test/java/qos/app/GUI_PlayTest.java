/*
 * Drives GUI_Play directly, with no window, through the same doUserPlay actions the Main Play
 * panel sends, and checks the hands, piles, status texts and scores that result. Each test builds
 * its own game from a fixed seed, and handOf swaps in a known hand before cards are moved by their
 * hand indexes. The JLabel plays the status bar: doUserPlay writes its report there and the tests
 * read it back after each action.
 */
package qos.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import qos.game.Card;
import qos.game.Hand;
import qos.game.Rank;
import qos.game.Suit;

/**
 * The game as the window drives it, with a computer cutter (dealer 0), so no dialog shows.
 */
class GUI_PlayTest {

	static final String[] NAMES = {"User0", "Computer1", "Computer2", "Computer3"};

	JLabel status = new JLabel();

	/**
	 * Empties the Hand the game itself holds and refills it, so later indexes refer to positions
	 * in that Hand; GameWindowTest reuses it to set the person's hand.
	 */
	static Hand handOf(GUI_Play play, int player, Card[] cards) {
		Hand hand = play.getPlayerHand(player);
		while (!hand.isEmpty())
			hand.removeCard(0);
		for (int i = 0; i < cards.length; i++)
			hand.addCard(cards[i]);
		return hand;
	}

	@Test
	void dealGivesElevenCardsEachAndOneWasteCardRepeatably() {
		GUI_Play play = new GUI_Play(null, NAMES, 4, 0, 5);
		for (int p = 0; p < 4; p++)
			assertEquals(11, play.getPlayerHand(p).getSize());
		assertFalse(play.getTopWastePileCard().equals(Card.NaC));
		// A second game with the same player count, dealer and seed must deal Computer1 the same
		// cards.
		String dealt = play.getPlayerHand(1).getAllCards().toString();
		assertEquals(dealt, new GUI_Play(null, NAMES, 4, 0, 5).getPlayerHand(1).getAllCards().toString());
	}

	@Test
	void drawsFromEachPileTellEmptyPiles() {
		GUI_Play play = new GUI_Play(null, NAMES, 2, 0, 5);
		Hand hand = play.getPlayerHand(0);
		// The deal put one card on the waste pile, so the first pickup moves just that card and
		// the pile then reports Card.NaC; a second pickup adds nothing, leaving 11 + 1 = 12.
		assertEquals(GUI_Play.WASTE_PILE_DRAWN, play.doUserPlay(0, GUI_Play.GET_WASTE_PILE, status));
		assertEquals("User0 picked up the waste pile (1 cards)", status.getText());
		assertEquals(Card.NaC, play.getTopWastePileCard());
		play.doUserPlay(0, GUI_Play.GET_WASTE_PILE, status);
		assertEquals("The waste pile is empty", status.getText());
		assertEquals(12, hand.getSize());

		assertEquals(GUI_Play.PLAY_PILE_DRAWN, play.doUserPlay(0, GUI_Play.PICK_PLAYING_PILE, status));
		assertTrue(status.getText().startsWith("User0 picked up the "), status.getText());
		assertEquals(13, hand.getSize());
		// 2 hands of 11, the waste card and the draw have left 80 cards
		for (int i = 0; i < 80; i++)
			play.doUserPlay(0, GUI_Play.PICK_PLAYING_PILE, status);
		// The 81st draw finds the pile empty, reports it and adds no card, so the hand ends at 13
		// + 80 = 93.
		play.doUserPlay(0, GUI_Play.PICK_PLAYING_PILE, status);
		assertEquals("The playing pile is empty", status.getText());
		assertEquals(13 + 80, hand.getSize());
	}

	@Test
	void newTableHandIsKeptOnlyWhenValid() {
		GUI_Play play = new GUI_Play(null, NAMES, 2, 0, 5);
		Hand hand = handOf(play, 0, new Card[] {new Card(Rank.FIVE, Suit.HEARTS),
			new Card(Rank.SIX, Suit.HEARTS), new Card(Rank.SEVEN, Suit.HEARTS), new Card(Rank.KING, Suit.CLUBS)});
		// Indexes 0, 1 and 3 take two hearts with the KING of clubs, which is no valid table hand,
		// so nothing leaves the hand.
		play.setCardsToMoveToTable(new int[] {0, 1, 3});
		assertEquals(GUI_Play.NOTHING_DONE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_NEW_TABLE, status));
		assertEquals("No cards moved", status.getText());
		assertEquals(4, hand.getSize());
		// Indexes 2, 1 and 0 take the three hearts, and this time the move is kept.
		play.setCardsToMoveToTable(new int[] {2, 1, 0});
		assertEquals(GUI_Play.CONTINUE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_NEW_TABLE, status));
		assertEquals("3 cards moved to table", status.getText());
		assertEquals("[KING of CLUBS]", hand.getAllCards().toString());
	}

	@Test
	void cardsJoinTheFrontOrTheBackOfATablePileWhileItStaysValid() {
		GUI_Play play = new GUI_Play(null, NAMES, 2, 0, 5);
		Hand hand = handOf(play, 0, new Card[] {new Card(Rank.FOUR, Suit.HEARTS), new Card(Rank.FIVE, Suit.HEARTS),
			new Card(Rank.SIX, Suit.HEARTS), new Card(Rank.SEVEN, Suit.HEARTS), new Card(Rank.EIGHT, Suit.HEARTS),
			new Card(Rank.NINE, Suit.HEARTS)});
		play.setCardsToMoveToTable(new int[] {1, 2, 3});
		play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_NEW_TABLE, status);
		// hand: FOUR, EIGHT, NINE; table: FIVE, SIX, SEVEN
		play.setCardsToMoveToTable(new int[] {2});
		// NINE, index 2 of FOUR, EIGHT, NINE, cannot follow SEVEN at the front, so the move is
		// refused.
		play.setDestinationTablePile(0, TableCardPanel.FRONT);
		assertEquals(GUI_Play.NOTHING_DONE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_OLD_TABLE, status));
		play.setCardsToMoveToTable(new int[] {0});
		play.setDestinationTablePile(0, TableCardPanel.FRONT);
		assertEquals(GUI_Play.NOTHING_DONE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_OLD_TABLE, status));
		// FOUR was refused at the front, after SEVEN, but the same marked index is accepted at the
		// back, before FIVE: a refused move leaves the chosen cards set for another try.
		play.setDestinationTablePile(0, TableCardPanel.BACK);
		assertEquals(GUI_Play.CONTINUE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_OLD_TABLE, status));
		// EIGHT and NINE, now indexes 0 and 1, go after SEVEN and empty the hand, so the score is
		// FOUR to SEVEN at 5 each plus EIGHT and NINE at 10 each, 40.
		play.setCardsToMoveToTable(new int[] {0, 1});
		play.setDestinationTablePile(0, TableCardPanel.FRONT);
		assertEquals(GUI_Play.CONTINUE, play.doUserPlay(0, GUI_Play.PUT_CARDS_ON_OLD_TABLE, status));
		assertTrue(hand.isEmpty());
		assertEquals(4 * 5 + 2 * 10, play.calculateScores()[0]);
	}

	@Test
	void discardAndComputerTurns() {
		GUI_Play play = new GUI_Play(null, NAMES, 4, 0, 5);
		// GUI_Play accepts a discard with no draw before it; the panel's drawn flag is what makes
		// the person draw first.
		Card card = play.getPlayerHand(0).getCard(3);
		play.setCardToMoveToWaste(3);
		assertEquals(GUI_Play.CONTINUE, play.doUserPlay(0, GUI_Play.PUT_CARD_ON_WASTE_PILE, status));
		assertEquals("User0 discarded the " + card, status.getText());
		assertEquals(card, play.getTopWastePileCard());
		assertEquals(10, play.getPlayerHand(0).getSize());
		// With this deal each computer draws from the playing pile and then discards, so each ends
		// its turn back at 11 cards.
		for (int p = 1; p < 4; p++) {
			assertEquals(GUI_Play.CONTINUE, play.doUserPlay(p, GUI_Play.DO_COMPUTER_PLAY, status));
			assertTrue(status.getText().startsWith(NAMES[p] + " drew from the playing pile; " + NAMES[p] + " discarded the "));
			assertEquals(11, play.getPlayerHand(p).getSize());
		}
	}

	@Test
	void handIsPlayedToItsEndWithScoresAndWinners() {
		GUI_Play play = new GUI_Play(null, NAMES, 3, 0, 9);
		// The person always draws from the playing pile and discards hand index 0, while the
		// computers take their own turns, until getWinner stops returning -1 first.
		int turns = 0;
		while (play.getWinner()[0] == -1) {
			int p = turns++ % 3;
			if (p == 0) {
				play.doUserPlay(0, GUI_Play.PICK_PLAYING_PILE, status);
				play.setCardToMoveToWaste(0);
				play.doUserPlay(0, GUI_Play.PUT_CARD_ON_WASTE_PILE, status);
			} else
				play.doUserPlay(p, GUI_Play.DO_COMPUTER_PLAY, status);
		}
		// The deal takes 3 × 11 + 1 = 34 of the 104 cards, and the test expects one playing-pile
		// card per turn, so the hand lasts 70 turns, until that pile is empty.
		assertEquals(104 - 34, turns);
		int[] scores = play.calculateScores();
		int best = Math.max(scores[0], Math.max(scores[1], scores[2]));
		for (int i = 0; i < play.getWinner().length; i++)
			assertEquals(best, scores[play.getWinner()[i]]);
		// Every player still holds cards at the end, and their points are subtracted, so the test
		// expects each score below zero.
		assertTrue(scores[0] < 0 && scores[1] < 0 && scores[2] < 0);
	}
}
