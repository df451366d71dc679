package qos.game;

/**
 * The Rank class is an abstract data type representing the rank of a playing
 * card, from ACE (1) to KING (13).
 * <p>
 * Usage:  import qos.game.Rank;
 * <p>
 * Example:     Rank r = Rank.QUEEN.nextRank( 1 ); // KING
 * <p>
 * static Rank.NaR (NotARank, value 0) is used to denote a missing
 * rank.
 */

public class Rank {

  private static final String[] NAMES = { "NaR", "ACE", "TWO", "THREE", "FOUR",
    "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN", "JACK", "QUEEN", "KING" };

  public static final Rank NaR = new Rank( 0 );
  public static final Rank ACE = new Rank( 1 );
  public static final Rank TWO = new Rank( 2 );
  public static final Rank THREE = new Rank( 3 );
  public static final Rank FOUR = new Rank( 4 );
  public static final Rank FIVE = new Rank( 5 );
  public static final Rank SIX = new Rank( 6 );
  public static final Rank SEVEN = new Rank( 7 );
  public static final Rank EIGHT = new Rank( 8 );
  public static final Rank NINE = new Rank( 9 );
  public static final Rank TEN = new Rank( 10 );
  public static final Rank JACK = new Rank( 11 );
  public static final Rank QUEEN = new Rank( 12 );
  public static final Rank KING = new Rank( 13 );

  private int value;

  /**
   * Constructor for the Rank object; a value outside 1 to 13 gives NaR.
   *
   * @param value 1 for ACE up to 13 for KING
   */
  public Rank( int value ) {
    this.value = ( value < 1 || value > 13 ) ? 0 : value;
  }

  public int getValue() {
    return value;
  }

  /**
   * TWO is worth 20, ACE 15, THREE to SEVEN 5 and EIGHT to KING 10.
   */
  public int getPoints() {
    if ( value == 0 ) return 0;
    if ( value == 2 ) return 20;
    if ( value == 1 ) return 15;
    return ( value <= 7 ) ? 5 : 10;
  }

  /**
   * The rank that follows this one in a run: dir 1 the next rank up, dir 2 the
   * next rank down. There is no wrap-around: past KING or ACE, and from NaR,
   * it gives NaR.
   */
  public Rank nextRank( int dir ) {
    if ( value == 0 ) return NaR;
    return new Rank( ( dir == 1 ) ? value + 1 : value - 1 );
  }

  public boolean equals( Object r ) {
    return ( r instanceof Rank ) && ( ((Rank)r).value == value );
  }

  public int hashCode() {
    return value;
  }

  public int compareTo( Rank r ) {
    return value - r.value;
  }

  public String toString() {
    return NAMES[value];
  }
}
