package qos.game;

/**
 * The Card class is an abstract data type representing the typical playing
 * card: e.g. the "Queen of Spades" or the "King of Hearts".
 *
 * Usage:  import qos.game.Card;
 * <p>
 * Example:     Card card1 = new Card( Rank.TEN, Suit.HEARTS );
 * <p>
 * Cards can access their value in points:
 * <p>
 * Example:     int points = card1.getPoints();
 * <p>
 * The Queen of Spades is worth 100 points.
 *
 * Card has two relational methods: equals & compareTo.
 * <p>
 * card1.equals(card2) return true iff card1's & card2's Rank and Suit are
 * one and the same.
 * <p>
 * card1.compareTo(card2) compares by rank first and then by suit; it returns
 * 0 only if both rank and suit are the same.
 * <p>
 * static Card.NaC (NotACard) is used to denote a Card that is missing.
 * <p>

 */

public class Card implements Comparable {

  private Rank rank;
  private Suit suit;
  /**
   * Never assigned by the rank-and-suit constructor, so it stays 0 there.
   */
  private int value;
  private int points;

  /** Canonical representation of NotACard; can be employed to return a default
   *  value during error processing.
   */
  public static final Card NaC = new Card( Rank.NaR, Suit.NaS );

  /**
   * Constructor for the NotACard object
   */
  public Card() {
    // Blank card for error returns; equal to NaC because equality looks only at rank and suit.
    super();
    rank = Rank.NaR;
    suit = Suit.NaS;
    value = 0;
    points = 0;
  }

  /**
   * Constructor for the Card object
   *
   * @param rank
   * @param suit
   */
  public Card( Rank rank, Suit suit ) {
    super();
    this.rank = rank;
    this.suit = suit;
    // Points come from the rank, with one exception: the queen of spades overrides them to 100.
    points = this.rank.getPoints();

    if( (this.suit.equals(Suit.SPADES)) && (this.rank.equals(Rank.QUEEN)) ) {
      points = 100;
    }
  }

  /** Used to find the properties of a Card
   * <p>
   * @return the Card's Suit*/
  public Suit getSuit() {
    return suit;
  }

  /** Used to find the properties of a Card
   * <p>
   * @return the Card's Rank */
  public Rank getRank() {
    return rank;
  }

  public int getPoints() {
    return points;
  }

  public boolean equals( Object c ) {
    if (!(c instanceof Card)) return false;
    Card c2 = (Card) c;
    return ( this.rank.equals(c2.rank) && this.suit.equals(c2.suit) );
  }

  /**
   * Full ordering used by sorting: rank first, with suit breaking ties, so two cards compare 0
   * only when both rank and suit match.
   */
  public int compareTo( Object c ) {
    Card c2 = (Card) c;
    int i = this.rank.compareTo( c2.rank );
    if ( i == 0 ) {
      i = this.suit.compareTo( c2.suit );
    }
    return i;
  }

  /**
   * Chosen over the Object version when the argument is statically a Card; it gives the same
   * full ordering.
   */
  public int compareTo( Card c2 ) {
    return compareTo( (Object) c2 );
  }

  /**
   * Built from the same two fields as equals, so equal cards hash alike.
   */
  public int hashCode() {
    return rank.hashCode()*suit.hashCode();
  }

  /**
   * returns positive number if this's rank follows other's rank.
   * returns 0 if both have same rank.
   * returns negative number if this's rank precedes other's rank.
   */
  public int rankDistance( Card other ) {
    // Uses the rank's numeric value, so a king against a queen gives the gap between their values
    // rather than a fixed ordering sign.
    return this.rank.getValue() - other.rank.getValue();
  }

  public String toString() {
    return new StringBuffer()
    .append ( rank )
    .append ( " of " )
    .append ( suit )
    .toString ();
  }
}
