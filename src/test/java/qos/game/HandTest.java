/*
 * Checks that Hand keeps its cards sorted by rank and then suit as they are added. Also checks
 * that the Hand and TableHand demo programs print their list before and after sorting.
 */
package qos.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HandTest {

  @Test
  void handKeepsItsCardsByRankThenSuit() {
    Hand h = new Hand();
    h.addCard( new Card( Rank.KING, Suit.HEARTS ) );
    h.addCard( new Card( Rank.FOUR, Suit.CLUBS ) );
    h.addCard( new Card( Rank.FOUR, Suit.HEARTS ) );
    h.addCard( new Card( Rank.ACE, Suit.SPADES ) );
    // ACE comes first and KING last, and the two FOURs put HEARTS before CLUBS, so this is not
    // insertion order.
    assertEquals( "[ACE of SPADES, FOUR of HEARTS, FOUR of CLUBS, KING of HEARTS]",
        h.getAllCards().toString() );
  }

  /**
   * Captures what a program prints. The finally restores System.out even if the program throws.
   * Carriage returns are stripped so the expected text matches on any line separator.
   */
  private static String printed( Runnable program ) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut( new PrintStream( buffer ) );
    try {
      program.run();
    } finally {
      System.setOut( out );
    }
    return buffer.toString().replace( "\r", "" );
  }

  @Test
  void programsPrintTheListBeforeAndAfterSorting() {
    String sorted = "After sorting: \nACE of SPADES\nTHREE of CLUBS\nFOUR of HEARTS\nFOUR of CLUBS\n"
        + "NINE of DIAMONDS\nTEN of HEARTS\nJACK of CLUBS\nQUEEN of DIAMONDS\n";
    String hand = printed( () -> Hand.main( new String[0] ) );
    assertTrue( hand.startsWith( "\nBefore sorting: \nTEN of HEARTS\nTHREE of CLUBS\n" ), hand );
    assertTrue( hand.endsWith( sorted ), hand );
    // TableHand's demo must end with the same sorted list as Hand's.
    assertTrue( printed( () -> TableHand.main( new String[0] ) ).endsWith( sorted ) );
  }
}
