/*
 * Builds small two-player QueenOfSpades games from chosen cards to check scoring, the lookup of
 * the leading players, a refused move onto a table pile, and the computer's discard choice. The
 * game helper seats User0 at index 0 and Computer1 at index 1, then adds the given cards straight
 * into their hands.
 */
package qos.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class QueenOfSpadesTest {

  private static QueenOfSpades game( Card[] hand0, Card[] hand1 ) {
    QueenOfSpades game = new QueenOfSpades( 2, 1 );
    game.setPlayer( 0, "User0", true );
    game.setPlayer( 1, "Computer1", false );
    for ( int i = 0; i < hand0.length; i++ ) game.getPlayerHand( 0 ).addCard( hand0[i] );
    for ( int i = 0; i < hand1.length; i++ ) game.getPlayerHand( 1 ).addCard( hand1[i] );
    return game;
  }

  @Test
  void queenOfSpadesCounts100OnTheTableAndAgainstTheHand() {
    Card qs = new Card( Rank.QUEEN, Suit.SPADES );
    QueenOfSpades game = game(
        new Card[] { qs, new Card( Rank.QUEEN, Suit.HEARTS ), new Card( Rank.QUEEN, Suit.CLUBS ),
          new Card( Rank.FIVE, Suit.CLUBS ), new Card( Rank.TWO, Suit.CLUBS ), new Card( Rank.ACE, Suit.CLUBS ) },
        new Card[] { qs } );
    // hand: ACE C, TWO C, FIVE C, QUEEN H, QUEEN C, QUEEN S
    assertTrue( game.addHandCardsToNewTableHand( 0, new int[] { 3, 4, 5 } ) );
    // The table set is worth 120, of which the QUEEN of SPADES gives 100. The three clubs left in
    // hand take away 15 + 20 + 5, leaving 80. Player 1's lone QUEEN of SPADES costs it 100.
    assertArrayEquals( new int[] { 120 - 15 - 20 - 5, -100 }, game.calculateScores() );
    // Only player 0 leads, so the result holds one index.
    assertArrayEquals( new int[] { 0 }, game.getPlayerWithMostPoints() );
  }

  @Test
  void tiedPlayersAllWin() {
    QueenOfSpades game = game( new Card[] { new Card( Rank.NINE, Suit.CLUBS ) },
        new Card[] { new Card( Rank.KING, Suit.HEARTS ) } );
    // When scores tie, every tied player is returned, in index order.
    assertArrayEquals( new int[] { 0, 1 }, game.getPlayerWithMostPoints() );
  }

  @Test
  void addingToAMissingTablePileFails() {
    QueenOfSpades game = game( new Card[] { new Card( Rank.NINE, Suit.CLUBS ) }, new Card[0] );
    // No table hand has been laid yet, so the move is refused and the hand keeps its one card.
    assertFalse( game.addHandCardsToOldTableHand( 0, new int[] { 0 }, 0, 0 ) );
    assertTrue( game.getPlayerHand( 0 ).getSize() == 1 );
  }

  @Test
  void computerWithATwoAsItsLastCardDiscardsIt() {
    ComputerPlayer cp = new ComputerPlayer( "Computer1" );
    cp.getHand().addCard( new Card( Rank.TWO, Suit.CLUBS ) );
    // The timeout ends the test if the choice never returns, and the only card, at index 0, must
    // be the one chosen.
    assertEquals( 0, assertTimeoutPreemptively( Duration.ofSeconds( 10 ), () -> cp.getCardIndexToDiscard() ) );
  }
}
