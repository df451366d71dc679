package qos.game;

import java.util.ArrayList;
import java.util.Random;

/**
 * The QueenOfSpades class runs the rules of the game for 2 to 4 players with
 * a double deck: the deal, the draws from the playing pile and the waste pile,
 * the table hands each player lays down, the discards and the scores.
 * <p>
 * Usage:  import qos.game.QueenOfSpades;
 * <p>
 * Example:     QueenOfSpades game = new QueenOfSpades( 2, 42 );
 * <p>
 *              game.setPlayer( 0, "User0", true );
 * <p>
 *              game.setPlayer( 1, "Computer1", false );
 * <p>
 *              game.dealCards( 50, 0 );
 * <p>
 * Hand indexes are positions in a player's Hand, which keeps itself sorted.
 */

public class QueenOfSpades {

  private static final int CARDS_IN_A_HAND = 11;
  /** getFirstMove's answer for a draw of the waste pile. */
  private static final int GET_WASTE_PILE = 1;
  /** The placement that puts the cards before the first card of a table hand. */
  private static final int BACK = 1;

  private Player[] players;
  /** One list of TableHand objects for each player. */
  private ArrayList[] tableHands;
  private WastePile wastePile = new WastePile();
  private DoubleDeck playingPile;
  /** Gives each hand's shuffle its seed, so the deals repeat for the same game seed. */
  private Random seeds;

  public QueenOfSpades( int numPlayers, int seed ) {
    players = new Player[numPlayers];
    tableHands = new ArrayList[numPlayers];
    for ( int i = 0; i < numPlayers; i++ ) {
      tableHands[i] = new ArrayList();
    }
    seeds = new Random( seed );
  }

  public void setPlayer( int i, String name, boolean isHuman ) {
    players[i] = isHuman ? new Player( name ) : new ComputerPlayer( name );
  }

  public String getPlayerName( int i ) {
    return players[i].getName();
  }

  public Hand getPlayerHand( int i ) {
    return players[i].getHand();
  }

  /**
   * Shuffles a new double deck, cuts it, deals 11 cards one at a time to each
   * player, starting with the player after the dealer, and turns one card face
   * up on the waste pile. The rest of the deck is the playing pile.
   */
  public void dealCards( int percent, int dealer ) {
    playingPile = new DoubleDeck();
    playingPile.shuffle( seeds.nextInt() );
    playingPile.cut( percent );
    try {
      for ( int c = 0; c < CARDS_IN_A_HAND; c++ ) {
        for ( int p = 1; p <= players.length; p++ ) {
          players[(dealer + p) % players.length].getHand().addCard( playingPile.dealACard() );
        }
      }
      wastePile.placeCardFaceupOnPile( playingPile.dealACard() );
    } catch ( Deck.DeckExhausted de ) {
      // 4 hands of 11 and a waste card take 45 of the 104 cards
    }
  }

  /**
   * Empties every hand, every table hand and the waste pile, ready for the
   * next deal.
   */
  public void startNewHand() {
    for ( int i = 0; i < players.length; i++ ) {
      while ( !players[i].getHand().isEmpty() ) {
        players[i].getHand().removeCard( 0 );
      }
      tableHands[i].clear();
    }
    wastePile = new WastePile();
  }

  /**
   * @return the top card of the waste pile, or Card.NaC when it is empty.
   */
  public Card getTopWastePileCard() {
    try {
      return wastePile.topCardOnPile();
    } catch ( Exception e ) {
      return Card.NaC;
    }
  }

  public String pickUpCardFromPlayingPile( int player ) {
    try {
      Card c = playingPile.dealACard();
      players[player].getHand().addCard( c );
      return getPlayerName( player ) + " picked up the " + c + " from the playing pile";
    } catch ( Deck.DeckExhausted de ) {
      return "The playing pile is empty";
    }
  }

  public String pickUpWastePile( int player ) {
    if ( wastePile.isEmpty() ) {
      return "The waste pile is empty";
    }
    int moved = wastePile.moveCardsToHand( players[player].getHand() );
    return getPlayerName( player ) + " picked up the waste pile (" + moved + " cards)";
  }

  public String putCardOnWastePile( int player, int index ) {
    Card c = players[player].getHand().removeCard( index );
    wastePile.placeCardFaceupOnPile( c );
    return getPlayerName( player ) + " discarded the " + c;
  }

  /**
   * The hand cards at the indexes, in that order, form a new table hand; it is
   * kept only if it is valid.
   */
  public boolean addHandCardsToNewTableHand( int player, int[] indexes ) {
    TableHand th = new TableHand();
    addHandCards( th, player, indexes );
    if ( !th.isValid() ) {
      return false;
    }
    tableHands[player].add( th );
    removeHandCards( player, indexes );
    return true;
  }

  /**
   * The hand cards at the indexes join the player's table hand number pile:
   * placement 0 (front) after its last card, 1 (back) before its first card.
   * They are kept only if the table hand stays valid.
   */
  public boolean addHandCardsToOldTableHand( int player, int[] indexes, int pile, int placement ) {
    if ( pile < 0 || pile >= tableHands[player].size() ) {
      return false;
    }
    TableHand old = (TableHand)tableHands[player].get( pile );
    TableHand th = new TableHand();
    if ( placement == BACK ) {
      addHandCards( th, player, indexes );
    }
    for ( int i = 0; i < old.getSize(); i++ ) {
      th.addCard( old.getCard( i ) );
    }
    if ( placement != BACK ) {
      addHandCards( th, player, indexes );
    }
    if ( !th.isValid() ) {
      return false;
    }
    tableHands[player].set( pile, th );
    removeHandCards( player, indexes );
    return true;
  }

  private void addHandCards( TableHand th, int player, int[] indexes ) {
    for ( int i = 0; i < indexes.length; i++ ) {
      th.addCard( players[player].getHand().getCard( indexes[i] ) );
    }
  }

  /**
   * The cards are read before any is removed, since each removal moves the
   * indexes of the cards after it.
   */
  private void removeHandCards( int player, int[] indexes ) {
    Hand hand = players[player].getHand();
    Card[] moved = new Card[indexes.length];
    for ( int i = 0; i < indexes.length; i++ ) {
      moved[i] = hand.getCard( indexes[i] );
    }
    for ( int i = 0; i < moved.length; i++ ) {
      hand.removeCard( moved[i] );
    }
  }

  public String doComputerTurn( int player ) {
    ComputerPlayer cp = (ComputerPlayer)players[player];
    String drew;
    if ( cp.getFirstMove( getTopWastePileCard() ) == GET_WASTE_PILE ) {
      drew = pickUpWastePile( player );
    } else {
      pickUpCardFromPlayingPile( player );
      drew = getPlayerName( player ) + " drew from the playing pile";
    }
    return drew + "; " + putCardOnWastePile( player, cp.getCardIndexToDiscard() );
  }

  /**
   * A round is finished when a player's hand is empty or the playing pile is.
   */
  public boolean roundIsFinished() {
    for ( int i = 0; i < players.length; i++ ) {
      if ( players[i].getHand().isEmpty() ) return true;
    }
    return playingPile.isEmpty();
  }

  /**
   * @return for each player, the points of the cards in their table hands
   * less the points of the cards still in their hand.
   */
  public int[] calculateScores() {
    int[] scores = new int[players.length];
    for ( int i = 0; i < players.length; i++ ) {
      for ( int j = 0; j < tableHands[i].size(); j++ ) {
        scores[i] += points( (TableHand)tableHands[i].get( j ) );
      }
      scores[i] -= points( players[i].getHand() );
    }
    return scores;
  }

  private int points( AbstractHand hand ) {
    int sum = 0;
    for ( int i = 0; i < hand.getSize(); i++ ) {
      sum += hand.getCard( i ).getPoints();
    }
    return sum;
  }

  /**
   * @return the players with the highest score, all of them on a tie.
   */
  public int[] getPlayerWithMostPoints() {
    return indexesOfMost( calculateScores() );
  }

  /**
   * @return the indexes of the highest of the scores, all of them on a tie.
   */
  public static int[] indexesOfMost( int[] scores ) {
    int most = scores[0];
    int count = 0;
    for ( int i = 0; i < scores.length; i++ ) {
      most = Math.max( most, scores[i] );
    }
    for ( int i = 0; i < scores.length; i++ ) {
      if ( scores[i] == most ) count++;
    }
    int[] winners = new int[count];
    count = 0;
    for ( int i = 0; i < scores.length; i++ ) {
      if ( scores[i] == most ) winners[count++] = i;
    }
    return winners;
  }
}
