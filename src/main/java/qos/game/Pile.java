package qos.game;

import java.util.ArrayList;

/**
 * A <b>Pile</b> is a temporary collection of cards in the Solitaire game
 * that may appear in piles in the game.
 * <p>
 * Only the front or top card in a pile may be examined.
 * To instantiate a pile:  Pile woodpile = new Pile();
 * To place a PileCard on the pile: woodpile.placeCardFacedownOnPile( card );
 * to place it face-up: woodpile.placeCardFaceupOnPile( card );
 * One can query whether there are n elements in it:  woodpile.getSize();
 * One can get the top card: card = woodpile.topCardOnPile();
 * One can test it for emptiness:  woodpile.isEmpty();
 * <p>

 */
public class Pile {

  /**
   * Thrown when the top card lies face down and may not be read.
   */
  static class TopCardNotVisible extends Exception {
    private final Pile pile;
    public TopCardNotVisible ( Pile pile ) {
      super( "Top card is not visible" );
      this.pile = pile;
    }
  }

  static class EmptyPile extends Exception {
    private final Pile pile;
    public EmptyPile ( Pile pile ) {
      super( "Pile is empty" );
      this.pile = pile;
    }
  }

  /**
   * Its last element is the top of the pile and its first is the bottom; it holds only PileCard
   * objects, which the casts below depend on.
   */
  protected ArrayList stack = new ArrayList ();

  /**
   * Test for the emptiness of the <code>Pile</code> object.
   * <p>
   * @return the isEmpty value
   */
  public boolean isEmpty() {
    return stack.isEmpty();
  }

  /**
   * Query the number of elements in the pile.
   * @return the number of PileCard objects on the pile.
   */
  public int getSize() {
    return stack.size();
  }

  /**
   * Room for analysis to determine if the bottommost face-up card is the
   * bottommost card. Usefule in analyzing solitaire situations.
   * @return A <b>boolean</b> value which indicates if the bottommost face-up
   * card is the bottommost card of the pile.
   */
  public boolean bottommostFaceupCardInPileIsBottommostCardInPile() {
    // An empty pile has no bottom card, so the answer is false rather than an exception.
    if ( stack.isEmpty() ) {
      return false;
    }
    // Looks only at the bottom card; it is true when that card lies face up.
    return ((PileCard)stack.get( 0 )).isFaceup();
  }

  /**
   * Retrieve the front card in the Pile object.
   * <p>
   * @return the Card object on top of the pile
   */
  public Card topCardOnPile()
  throws TopCardNotVisible, EmptyPile {
    // Checked first, because reading a face on an empty list would throw
    // IndexOutOfBoundsException.
    if ( stack.isEmpty() ) {
      throw new EmptyPile ( this );
    }
    if ( !((PileCard)stack.get( stack.size () - 1)).isFaceup() ) {
      throw new TopCardNotVisible ( this );
    }
    // Returns the stored PileCard itself, so it still carries its facing.
    return (Card)stack.get( stack.size () - 1);
  }

  /**
   * Put on top of pile, facedown.
   * @param card The <code>Card</code> object to be placed
   * on the <code>Pile</code> facedown.
   */
  public void placeCardFacedownOnPile( Card card ) {
    // Stores a new card made from rank and suit, together with its facing; the card passed in is
    // not kept.
    stack.add( new PileCard( card.getRank(), card.getSuit(), false ) );
  }

  /**
   * Put on top of pile, faceup.
   * @param card The <code>Card</code> object to be placed
   * on the <code>Pile</code> faceup.
   */
  public void placeCardFaceupOnPile( Card card ) {
    stack.add( new PileCard( card.getRank(), card.getSuit(), true ) );
  }

}
