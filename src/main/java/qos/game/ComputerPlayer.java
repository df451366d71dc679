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
    // Counts the cards that may go; a hand of only twos and queens of spades has none, and then
    // the first pick stands.
    int spare = 0;
    for (int i = 0; i < max; i++)
    {
      Card c = getHand().getCard(i);
      if (!(c.getRank().equals(Rank.TWO)||
            (c.getRank().equals(Rank.QUEEN)&&c.getSuit().equals(Suit.SPADES))))
        spare++;
    }
    // Redraws until it hits a card that is neither a two nor the queen of spades.
    while(spare > 0 && (card.getRank().equals(Rank.TWO)||
          (card.getRank().equals(Rank.QUEEN)&&card.getSuit().equals(Suit.SPADES))))
    {
      index = generator.nextInt(max);
      card = getHand().getCard(index);
    }
    return index;
  }

}
