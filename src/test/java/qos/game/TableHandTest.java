/*
 * Checks which card groups TableHand.isValid accepts: sets of at least three cards of one rank,
 * and runs of at least three cards of one suit in which a TWO may stand in as a wildcard.
 */
package qos.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TableHandTest {

  /**
   * Adds the cards in the order given, since the order matters to whether a run is accepted.
   */
  private static boolean valid( Card... cards ) {
    TableHand th = new TableHand();
    for ( int i = 0; i < cards.length; i++ ) {
      th.addCard( cards[i] );
    }
    return th.isValid();
  }

  @Test
  void setsAndRunsAreValid() {
    assertTrue( valid( new Card( Rank.SEVEN, Suit.HEARTS ), new Card( Rank.SEVEN, Suit.CLUBS ),
        new Card( Rank.SEVEN, Suit.SPADES ) ) );
    assertTrue( valid( new Card( Rank.FIVE, Suit.CLUBS ), new Card( Rank.SIX, Suit.CLUBS ),
        new Card( Rank.SEVEN, Suit.CLUBS ) ) );
    // A run may also be listed from high to low.
    assertTrue( valid( new Card( Rank.KING, Suit.SPADES ), new Card( Rank.QUEEN, Suit.SPADES ),
        new Card( Rank.JACK, Suit.SPADES ) ) );
  }

  @Test
  void twoIsAWildcardInsideARunAndAtItsStart() {
    // The TWO of CLUBS fills the gap between FIVE and SEVEN even though its suit differs from the
    // HEARTS around it.
    assertTrue( valid( new Card( Rank.FIVE, Suit.HEARTS ), new Card( Rank.TWO, Suit.CLUBS ),
        new Card( Rank.SEVEN, Suit.HEARTS ) ) );
    // A TWO placed first also counts, here ahead of NINE and TEN of DIAMONDS.
    assertTrue( valid( new Card( Rank.TWO, Suit.SPADES ), new Card( Rank.NINE, Suit.DIAMONDS ),
        new Card( Rank.TEN, Suit.DIAMONDS ) ) );
  }

  @Test
  void shortMixedOrWrappingHandsAreInvalid() {
    // Two cards are too few even when their ranks match.
    assertFalse( valid( new Card( Rank.SEVEN, Suit.HEARTS ), new Card( Rank.SEVEN, Suit.CLUBS ) ) );
    // A change of suit breaks a run.
    assertFalse( valid( new Card( Rank.FIVE, Suit.CLUBS ), new Card( Rank.SIX, Suit.HEARTS ),
        new Card( Rank.SEVEN, Suit.CLUBS ) ) );
    // ACE does not follow KING, so a run cannot wrap past it.
    assertFalse( valid( new Card( Rank.QUEEN, Suit.HEARTS ), new Card( Rank.KING, Suit.HEARTS ),
        new Card( Rank.ACE, Suit.HEARTS ) ) );
    // These cards would form a run if sorted, but out of order they fail.
    assertFalse( valid( new Card( Rank.FIVE, Suit.CLUBS ), new Card( Rank.SEVEN, Suit.CLUBS ),
        new Card( Rank.SIX, Suit.CLUBS ) ) );
  }
}
