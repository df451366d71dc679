package qos.game;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Random;

/**
 * The Deck class is an Abstract Data Type representing a deck of playing cards.
 * A deck may be shuffled, and cards may be dealt from it.  A DeckExhausted
 * may be thrown.

 * <p>
 * Usage:  import qos.game.Deck;

 * <p>
 * Example:
 * <code>
 * <p>
 *          Deck deck = new Deck();
 * <p>
 *          deck.shuffle(); // –OR– deck.shuffle(321321);
 * <p>
 *          Card rocket = deck.dealACard();
 * <p><ul>
 *          try { while( !deck.isEmpty() ) { Card c = deck.dealACard();
 *                System.out.println ( "card dealt: " + c ); }
 * </ul>
 *          } catch ( Deck.DeckExhausted de ) { // ...statements if dealt all // cards }
 * </code>
 */

public class Deck {

  private Card[] contents = new Card[CARDS_IN_A_DECK];
  /**
   * Cards are dealt from the top of the array downward; the count of cards left doubles as the
   * index of the next card.
   */
  private int remaining = CARDS_IN_A_DECK;
  protected static final int CARDS_IN_A_DECK = 52;

  /**
   * if don't want to throw DeckExhausted, can check isEmpty() before dealACard()
   */
  static class DeckExhausted extends Exception {
    private final Deck deck;
    public DeckExhausted ( Deck deck, String msg ) {
      super( msg );
      this.deck = deck;
    }
  }

  /**
   * Fills four suits of thirteen, ace to king, so suit block s begins at index 13*s.
   */
  public Deck() {
    contents[0] = new Card( Rank.ACE, Suit.HEARTS );
    contents[1] = new Card( Rank.TWO, Suit.HEARTS );
    contents[2] = new Card( Rank.THREE, Suit.HEARTS );
    contents[3] = new Card( Rank.FOUR, Suit.HEARTS );
    contents[4] = new Card( Rank.FIVE, Suit.HEARTS );
    contents[5] = new Card( Rank.SIX, Suit.HEARTS );
    contents[6] = new Card( Rank.SEVEN, Suit.HEARTS );
    contents[7] = new Card( Rank.EIGHT, Suit.HEARTS );
    contents[8] = new Card( Rank.NINE, Suit.HEARTS );
    contents[9] = new Card( Rank.TEN, Suit.HEARTS );
    contents[10] = new Card( Rank.JACK, Suit.HEARTS );
    contents[11] = new Card( Rank.QUEEN, Suit.HEARTS );
    contents[12] = new Card( Rank.KING, Suit.HEARTS );

    contents[13] = new Card( Rank.ACE, Suit.DIAMONDS );
    contents[14] = new Card( Rank.TWO, Suit.DIAMONDS );
    contents[15] = new Card( Rank.THREE, Suit.DIAMONDS );
    contents[16] = new Card( Rank.FOUR, Suit.DIAMONDS );
    contents[17] = new Card( Rank.FIVE, Suit.DIAMONDS );
    contents[18] = new Card( Rank.SIX, Suit.DIAMONDS );
    contents[19] = new Card( Rank.SEVEN, Suit.DIAMONDS );
    contents[20] = new Card( Rank.EIGHT, Suit.DIAMONDS );
    contents[21] = new Card( Rank.NINE, Suit.DIAMONDS );
    contents[22] = new Card( Rank.TEN, Suit.DIAMONDS );
    contents[23] = new Card( Rank.JACK, Suit.DIAMONDS );
    contents[24] = new Card( Rank.QUEEN, Suit.DIAMONDS );
    contents[25] = new Card( Rank.KING, Suit.DIAMONDS );

    contents[26] = new Card( Rank.ACE, Suit.CLUBS );
    contents[27] = new Card( Rank.TWO, Suit.CLUBS );
    contents[28] = new Card( Rank.THREE, Suit.CLUBS );
    contents[29] = new Card( Rank.FOUR, Suit.CLUBS );
    contents[30] = new Card( Rank.FIVE, Suit.CLUBS );
    contents[31] = new Card( Rank.SIX, Suit.CLUBS );
    contents[32] = new Card( Rank.SEVEN, Suit.CLUBS );
    contents[33] = new Card( Rank.EIGHT, Suit.CLUBS );
    contents[34] = new Card( Rank.NINE, Suit.CLUBS );
    contents[35] = new Card( Rank.TEN, Suit.CLUBS );
    contents[36] = new Card( Rank.JACK, Suit.CLUBS );
    contents[37] = new Card( Rank.QUEEN, Suit.CLUBS );
    contents[38] = new Card( Rank.KING, Suit.CLUBS );

    contents[39] = new Card( Rank.ACE, Suit.SPADES );
    contents[40] = new Card( Rank.TWO, Suit.SPADES );
    contents[41] = new Card( Rank.THREE, Suit.SPADES );
    contents[42] = new Card( Rank.FOUR, Suit.SPADES );
    contents[43] = new Card( Rank.FIVE, Suit.SPADES );
    contents[44] = new Card( Rank.SIX, Suit.SPADES );
    contents[45] = new Card( Rank.SEVEN, Suit.SPADES );
    contents[46] = new Card( Rank.EIGHT, Suit.SPADES );
    contents[47] = new Card( Rank.NINE, Suit.SPADES );
    contents[48] = new Card( Rank.TEN, Suit.SPADES );
    contents[49] = new Card( Rank.JACK, Suit.SPADES );
    contents[50] = new Card( Rank.QUEEN, Suit.SPADES );
    contents[51] = new Card( Rank.KING, Suit.SPADES );
  }

  /**
   * Shuffle the Deck of Cards randomly.
   */
  public void shuffle() {
    // swap each of the 52 cards with a randomly chosen one
    Card temp;
    Random seeded = new Random();
    int someCard;
    // Each position swaps with any of the 52 places, itself included, so a card may move more than
    // once.
    for( int i = 0; i < CARDS_IN_A_DECK; i++ ) {
      someCard = seeded.nextInt( CARDS_IN_A_DECK );
      temp = contents[i];
      contents[i] = contents[someCard];
      contents[someCard] = temp;
    }
  }

  /**
   * Shuffle the Deck of Cards based on a initial seed value.
   * <p>
   * @param seed a arbitrary seed
   */
  public void shuffle( long seed ) {
    // swap each of the 52 cards with a randomly chosen one
    Card temp;
    // The same seed always gives the same order, so a deal can be repeated exactly.
    Random seeded = new Random( seed );
    int someCard;
    for( int i = 0; i < CARDS_IN_A_DECK; i++ ) {
      someCard = seeded.nextInt( CARDS_IN_A_DECK );
      temp = contents[i];
      contents[i] = contents[someCard];
      contents[someCard] = temp;
    }
  }

  /**
   * Deal a card to the player.
   * @return one of the Cards in the Deck.
   * @throws DeckExhausted if somebody tries to deal a card when empty
   */
  public Card dealACard() throws DeckExhausted {
    // Counts down before the check, so an empty deck sinks below zero and isEmpty stays true on
    // any later call.
    if ( --remaining < 0 ) {
      throw new DeckExhausted ( this, "exhausted deck during deal" );
    }
    // Starting from 52, the first card dealt is index 51, the last one filled.
    return contents[remaining];
  }

  /**
   * Test the <b>Deck</b> object for emptiness.
   * @return true means <b>Deck</b> is empty
   */
  public boolean isEmpty() {
    // Lets a caller loop without catching DeckExhausted, as main does.
    return ( remaining < 1 );
  }

  /** Deals the whole deck into the file named by the first argument; an optional second argument is the shuffle seed. */
  public static void main( String args[] ) {
    try {
      PrintWriter out = new PrintWriter( new FileWriter( args[0] ) );

      Deck d = new Deck();

      if( args.length > 1 ) {
        // The seed is read as an int, so a non-numeric argument raises NumberFormatException,
        // which is not caught here.
        d.shuffle( Integer.parseInt( args[1] ) );
      } else {
        d.shuffle();
      }

      try {
        // Stops on isEmpty, so the DeckExhausted handler runs only if dealing overruns.
        while( !d.isEmpty() ) {
          Card c = d.dealACard();
          out.println( "card dealt: " + c );
        }
      } catch ( DeckExhausted de ) {
        System.out.println ( "Dealing stock: " + de );
      } finally {
        out.close();
      }
    } catch ( FileNotFoundException e ) {
      System.out.println("Open error: " + e);
    } catch ( IOException e ) {
      System.out.println("I/O error: " + e);
    }
  }
}
