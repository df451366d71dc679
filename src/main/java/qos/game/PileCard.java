package qos.game;

/**
 * A PileCard is a Card lying on a Pile, either face up or face down.
 * <p>
 * Example:     PileCard card = new PileCard( Rank.TEN, Suit.HEARTS, true );
 */

public class PileCard extends Card {

  private boolean faceup;

  public PileCard( Rank rank, Suit suit, boolean faceup ) {
    super( rank, suit );
    this.faceup = faceup;
  }

  public boolean isFaceup() {
    return faceup;
  }
}
