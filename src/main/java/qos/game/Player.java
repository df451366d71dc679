package qos.game;

/**
 * A Player has a name and a Hand of cards. The human player is a Player;
 * ComputerPlayer extends it.
 * <p>
 * Usage:  Player human = new Player( "User0" );
 */

public class Player {

  private String name;
  private Hand hand = new Hand();

  /** The constructor for Player */
  public Player( String name ) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Hand getHand() {
    return hand;
  }

  public int getNumOfCards() {
    return hand.getSize();
  }
}
