package qos.game;

import java.util.Random;

/**
 * ComputerPlayer extends Players by over-riding methods that vary
 * between human and computer players.
 * <p>

 */

public class ComputerPlayer extends Player {

  /** The constructor for ComputerPlayer */
  public ComputerPlayer( String name ) {
    super( name );
  }

  /**
   * Returns an integer corresponding to the type of Round
   *
   * @param card Card that the Computer wishes to play.
   * @return The round value.
   */
  public int getFirstMove(Card card)
  {
    // Always 2, whatever card is passed.
    return 2;
  }

  /**
   * <p>
   * do a random search for a card to discard such that the card is not
   * one of the queen of spades or a "2"
   */
  public int getCardIndexToDiscard()
  {
    int index;
    int max = getNumOfCards();
    Random generator = new Random();
    // nextInt throws when the hand is empty, because the bound must be positive.
    index = generator.nextInt(max);
    Card card = getHand().getCard(index);
    // Looks for a card that may go; a hand of only twos and queens of spades has none, and then
    // the first pick stands.
    boolean spare = false;
    for (int i = 0; i < max; i++)
      if (!kept(getHand().getCard(i)))
        spare = true;
    // Redraws until it hits a card that is neither a two nor the queen of spades.
    while(spare && kept(card))
    {
      index = generator.nextInt(max);
      card = getHand().getCard(index);
    }
    return index;
  }

  /**
   * @return whether the card is a two or the queen of spades, kept unless nothing else may go
   */
  private static boolean kept(Card card)
  {
    return card.getRank().equals(Rank.TWO)||
          (card.getRank().equals(Rank.QUEEN)&&card.getSuit().equals(Suit.SPADES));
  }

}
