/*
 * Holds a player's cards in a list that subclasses must create and fill through addCard, while
 * this class reads and removes from it. A lookup that misses, by index or by card, returns a new
 * Card() with no rank or suit instead of throwing.
 */
package qos.game;

import java.util.ArrayList;
import java.util.List;

/**
 * A abstract hand is a collection of cards that a human player or computer
 * player owns.
 * <p>
  * @see Hand
  */

abstract class AbstractHand {

  static class EmptyHand extends Exception {
    private final AbstractHand hand;
    public EmptyHand ( AbstractHand hand ) {
      super( "Hand is empty" );
      this.hand = hand;
    }
  }

  protected ArrayList cards;

  abstract void addCard( Card card );

  public boolean isEmpty() {
    return cards.isEmpty();
  }

  public int getSize() {
    return cards.size();
  }

  public Card removeCard( Card card ) {
    Card c;
    try {
      // When the card is absent, indexOf gives -1, and remove(-1) throws, so the method returns
      // the empty card.
      c = (Card)cards.remove( cards.indexOf( card ) );
    } catch ( IndexOutOfBoundsException e ) {
      c = new Card ();
    }
    return c;
  }

  public Card removeCard( int index ) {
    Card c;
    try {
      c = (Card)cards.get( index );
      cards.remove ( index );
    } catch ( IndexOutOfBoundsException e ) {
      c = new Card ();
    }
    return c;
  }

  public Card getCard( int index ) {
    try {
      return (Card)cards.get( index );
    } catch ( IndexOutOfBoundsException e ) {
      return new Card ();
    }
  }

  public List getAllCards() {
    try {
      // The sublist is a view on the hand, so changes made through it change the hand.
      return cards.subList( 0, cards.size() );
    } catch ( IndexOutOfBoundsException e ) {
      return new ArrayList ();
    }
  }
}
