package qos.game;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A hand is a collection of cards that a human player or computer
 * player owns.
 * <p>
 * It is composed of an ArrayList from which Cards can be added or removed
 * by Card or index.
 * <p>
 * Usage:  import qos.game.Hand;

 * <p>
 * to use a Hand for
 * a human player:   Hand human = new Hand();
 * <p>

 * All cards passed in to Hand are kept sorted by rank and then by suit.
  * <p>
  * A freshly built Hand is empty; it is necessary to add Card to it.
  */
public class Hand extends AbstractHand {

  public Hand() {
    super();
    // Hand creates the list that AbstractHand uses.
    cards = new ArrayList ();
  }

  public void addCard( Card card ) {
    // Stores a new card made from rank and suit, so later changes to the caller's card are not
    // seen, and points follow from the rank alone.
    cards.add( new Card( card.getRank(), card.getSuit() ) );
    // Sorting after each add keeps the rule that cards are always in rank-then-suit order.
    orderCards();
  }

  private void orderCards() {
    // Nothing to sort when the list is empty.
    if( cards.isEmpty() ) return;

    Object[] tmpOrdered;

    // toArray allocates new storage, so clearing the list below is safe
    tmpOrdered = this.cards.toArray();

    // because Card implements Comparable
    Arrays.sort( tmpOrdered );

    // transfer back but in ordered form
    this.cards.clear();
    for ( int i = 0; i < tmpOrdered.length; i++ ) {
      this.cards.add( tmpOrdered[i] );
    }
  }

  public static void main ( String[] args ) {
    Card[] origCards = {
      new Card( Rank.TEN, Suit.HEARTS ),
      new Card( Rank.THREE, Suit.CLUBS ),
      new Card( Rank.ACE, Suit.SPADES ),
      new Card( Rank.NINE, Suit.DIAMONDS ),
      new Card( Rank.FOUR, Suit.CLUBS ),
      new Card( Rank.QUEEN, Suit.DIAMONDS ),
      new Card( Rank.FOUR, Suit.HEARTS ),
      new Card( Rank.JACK, Suit.CLUBS )
    };


    System.out.println( "\nBefore sorting: " );
    for ( int i = 0; i < origCards.length; i++ ) {
      System.out.println( origCards[i] );
    }

    Hand myHand = new Hand();
    myHand.addCard( new Card( Rank.TEN, Suit.HEARTS ) );
    myHand.addCard( new Card( Rank.THREE, Suit.CLUBS ) );
    myHand.addCard( new Card( Rank.ACE, Suit.SPADES ) );
    myHand.addCard( new Card( Rank.NINE, Suit.DIAMONDS ) );
    myHand.addCard( new Card( Rank.FOUR, Suit.CLUBS ) );
    myHand.addCard( new Card( Rank.QUEEN, Suit.DIAMONDS ) );
    myHand.addCard( new Card( Rank.FOUR, Suit.HEARTS ) );
    myHand.addCard( new Card( Rank.JACK, Suit.CLUBS ) );

    // Sort 'em out
    myHand.orderCards();

    // copy the sorted cards back
    for ( int i = 0; i < myHand.cards.size() && i < origCards.length; i++ ) {
      origCards[i] = (Card)myHand.cards.get( i );
    }

    System.out.println( "\nAfter sorting: " );
    for ( int i = 0; i < origCards.length; i++ ) {
      System.out.println( origCards[i] );
    }
  }

}
