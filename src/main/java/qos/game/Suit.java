package qos.game;

/**
 * The Suit class is an abstract data type representing the suit of a playing
 * card: HEARTS, DIAMONDS, CLUBS or SPADES, ordered in that way.
 * <p>
 * Usage:  import qos.game.Suit;
 * <p>
 * static Suit.NaS (NotASuit) is used to denote a missing suit.
 */

public class Suit {

  private static final String[] NAMES = { "NaS", "HEARTS", "DIAMONDS", "CLUBS", "SPADES" };

  public static final Suit NaS = new Suit( 0 );
  public static final Suit HEARTS = new Suit( 1 );
  public static final Suit DIAMONDS = new Suit( 2 );
  public static final Suit CLUBS = new Suit( 3 );
  public static final Suit SPADES = new Suit( 4 );

  private int value;

  private Suit( int value ) {
    this.value = value;
  }

  public boolean equals( Object s ) {
    return ( s instanceof Suit ) && ( ((Suit)s).value == value );
  }

  public int hashCode() {
    return value;
  }

  public int compareTo( Suit s ) {
    return value - s.value;
  }

  public String toString() {
    return NAMES[value];
  }
}
