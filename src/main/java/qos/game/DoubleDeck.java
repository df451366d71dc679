package qos.game;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Random;

/**
 * The DoubleDeck class is an Abstract Data Type representing two decks of
 * playing cards.
 * <p>
 * A deck may be shuffled, cut , and cards may be dealt from it.
 * A DeckExhausted may be thrown.

 */

public class DoubleDeck extends Deck{
  /**
   * These fields hide the ones in Deck with the same names; the methods of this class use only
   * these 104-card copies.
   */
  private Card[] contents = new Card[104];
  private int remaining = 104;

  public DoubleDeck() {
    // The Deck constructor still runs first and fills its own 52-card array, which this class does
    // not read.
    super();

    //The first deck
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

    //The second deck
    contents[52] = new Card( Rank.ACE, Suit.HEARTS );
    contents[53] = new Card( Rank.TWO, Suit.HEARTS );
    contents[54] = new Card( Rank.THREE, Suit.HEARTS );
    contents[55] = new Card( Rank.FOUR, Suit.HEARTS );
    contents[56] = new Card( Rank.FIVE, Suit.HEARTS );
    contents[57] = new Card( Rank.SIX, Suit.HEARTS );
    contents[58] = new Card( Rank.SEVEN, Suit.HEARTS );
    contents[59] = new Card( Rank.EIGHT, Suit.HEARTS );
    contents[60] = new Card( Rank.NINE, Suit.HEARTS );
    contents[61] = new Card( Rank.TEN, Suit.HEARTS );
    contents[62] = new Card( Rank.JACK, Suit.HEARTS );
    contents[63] = new Card( Rank.QUEEN, Suit.HEARTS );
    contents[64] = new Card( Rank.KING, Suit.HEARTS );

    contents[65] = new Card( Rank.ACE, Suit.DIAMONDS );
    contents[66] = new Card( Rank.TWO, Suit.DIAMONDS );
    contents[67] = new Card( Rank.THREE, Suit.DIAMONDS );
    contents[68] = new Card( Rank.FOUR, Suit.DIAMONDS );
    contents[69] = new Card( Rank.FIVE, Suit.DIAMONDS );
    contents[70] = new Card( Rank.SIX, Suit.DIAMONDS );
    contents[71] = new Card( Rank.SEVEN, Suit.DIAMONDS );
    contents[72] = new Card( Rank.EIGHT, Suit.DIAMONDS );
    contents[73] = new Card( Rank.NINE, Suit.DIAMONDS );
    contents[74] = new Card( Rank.TEN, Suit.DIAMONDS );
    contents[75] = new Card( Rank.JACK, Suit.DIAMONDS );
    contents[76] = new Card( Rank.QUEEN, Suit.DIAMONDS );
    contents[77] = new Card( Rank.KING, Suit.DIAMONDS );

    contents[78] = new Card( Rank.ACE, Suit.CLUBS );
    contents[79] = new Card( Rank.TWO, Suit.CLUBS );
    contents[80] = new Card( Rank.THREE, Suit.CLUBS );
    contents[81] = new Card( Rank.FOUR, Suit.CLUBS );
    contents[82] = new Card( Rank.FIVE, Suit.CLUBS );
    contents[83] = new Card( Rank.SIX, Suit.CLUBS );
    contents[84] = new Card( Rank.SEVEN, Suit.CLUBS );
    contents[85] = new Card( Rank.EIGHT, Suit.CLUBS );
    contents[86] = new Card( Rank.NINE, Suit.CLUBS );
    contents[87] = new Card( Rank.TEN, Suit.CLUBS );
    contents[88] = new Card( Rank.JACK, Suit.CLUBS );
    contents[89] = new Card( Rank.QUEEN, Suit.CLUBS );
    contents[90] = new Card( Rank.KING, Suit.CLUBS );

    contents[91] = new Card( Rank.ACE, Suit.SPADES );
    contents[92] = new Card( Rank.TWO, Suit.SPADES );
    contents[93] = new Card( Rank.THREE, Suit.SPADES );
    contents[94] = new Card( Rank.FOUR, Suit.SPADES );
    contents[95] = new Card( Rank.FIVE, Suit.SPADES );
    contents[96] = new Card( Rank.SIX, Suit.SPADES );
    contents[97] = new Card( Rank.SEVEN, Suit.SPADES );
    contents[98] = new Card( Rank.EIGHT, Suit.SPADES );
    contents[99] = new Card( Rank.NINE, Suit.SPADES );
    contents[100] = new Card( Rank.TEN, Suit.SPADES );
    contents[101] = new Card( Rank.JACK, Suit.SPADES );
    contents[102] = new Card( Rank.QUEEN, Suit.SPADES );
    contents[103] = new Card( Rank.KING, Suit.SPADES );
  }

  //Override the super class to accomodate the increased number of cards.
  /**
   *  Shuffle the Deck of Cards randomly.
   */
  public void shuffle() {
    // swap each of the 104 cards with a randomly chosen one
    Card temp;
    Random seeded = new Random();
    int someCard;
    // Every slot swaps with any of the 104 places, itself included.
    for( int i = 0; i < 104; i++ ) {
      someCard = seeded.nextInt( 104 );
      temp = contents[i];
      contents[i] = contents[someCard];
      contents[someCard] = temp;
    }
  }
  //Override the super class to accomodate the increased number of cards.
  /**
   * Shuffle the Deck of Cards based on a initial seed value.
   * <p>
   * @param seed a arbitrary seed
   */
  public void shuffle( long seed ) {
    // swap each of the 104 cards with a randomly chosen one
    Card temp;
    // The same seed gives the same order of all 104 cards.
    Random seeded = new Random( seed );
    int someCard;
    for( int i = 0; i < 104; i++ ) {
      someCard = seeded.nextInt( 104 );
      temp = contents[i];
      contents[i] = contents[someCard];
      contents[someCard] = temp;
    }
  }

  /**
   * Deal a card to the player.
   * <p>
   * @return one of the Cards in the Deck.
   * @throws DeckExhausted if somebody dealt a card when empty
   */
  public Card dealACard() throws DeckExhausted {
    // Deals from index 103 downward; once the count goes negative it stays below zero.
    if ( --remaining < 0 ) {
      throw new DeckExhausted ( this, "exhausted deck during deal" );
    }
    return contents[remaining];
  }

  /**
   * Cut the Deck of Cards based on a percetage passed in.
   * <p>
   * @param percent the <b>Int</b> cutting percentage.
   */
  public void cut( int percent ) {
    // Any value outside 1 to 99 falls back to an even split.
    if( percent < 1 || percent > 99 ) {
      percent = 50;
    }

    // Integer division rounds down: 33 percent gives 104*33/100 = 34 cards moved.
    int NumCards = 104 * percent / 100;
    Card[] temp = new Card[104];

    // Rotates the array: cards from the cut point onward move to the front, with their order kept.
    for( int i = NumCards; i < 104; i++ ) {
      temp[i - NumCards] = contents[i];
    }

    for( int i = 0; i < NumCards; i++ ) {
      // The top part goes to the back; with 34 cut, old indexes 0 to 33 end up at 70 to 103.
      temp[i + 104 - NumCards] = contents[i];
    }

    // Replaces the whole array, including slots already dealt, so a cut after dealing brings those
    // cards back into the remaining range.
    contents = temp;
  }

  /**
   * Test the <b>Deck</b> object for emptiness.
   * <p>
   * @return true means <b>Deck</b> is empty
   */
  public boolean isEmpty() {
    return ( remaining < 1 );
  }

  /**
   * Shared by all instances, so every file written gets the next number and none of them overwrite
   * each other.
   */
  static int count = 0;  // used for output files

  public void printToFile() {
    try {
      PrintWriter out = new PrintWriter( new FileWriter( "deckOut"+count+".txt" ) );

      // Writes only the undealt cards, from the bottom of the array up to the count left.
      for ( int i = 0; i < remaining; i++ ) {
        out.println( contents[i] );
      }
      out.close();
      count++;
    } catch ( Exception e ) {
      System.out.println(e.toString());
    }
  }

  /** Deals the whole deck into the file named by the first argument; an optional second argument is the cut percentage. */
  public static void main( String args[] ) {
    try {
      PrintWriter out = new PrintWriter( new FileWriter( args[0] ) );

      DoubleDeck d = new DoubleDeck();

      if( args.length > 1 ) {
        // Cut without a shuffle, so the output is the fixed build order rotated.
        d.cut( Integer.parseInt( args[1] ) );
      }

      try {
        while( !d.isEmpty() ) {
          Card c = d.dealACard();
          out.println( "card dealt: " + c );
          // Each card goes both to the file and to the console.
          System.out.println( "card dealt: " + c );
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
