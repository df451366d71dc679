/*
 * Runs the command-line entry points of Deck and DoubleDeck, which write one "card dealt: " line
 * per card to the file named by the first argument. For Deck the second argument is a seed, which
 * makes the deal repeatable. For DoubleDeck it is the cut position.
 */
package qos.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeckTest {

  @TempDir
  File dir;

  /**
   * Runs Deck.main and reads back the file it wrote, so args[0] must be the output path.
   */
  private List deal( String... args ) throws Exception {
    Deck.main( args );
    return Files.readAllLines( new File( args[0] ).toPath() );
  }

  @Test
  void seededDeckIsDealtWholeAndRepeats() throws Exception {
    String file = new File( dir, "deck.txt" ).getPath();
    List first = deal( file, "42" );
    assertEquals( 52, first.size() );
    // A set of equal size shows that the 52 lines hold no repeated card.
    assertEquals( 52, new HashSet( first ).size() );
    assertEquals( first, deal( file, "42" ) );
    // A different seed must give a different order.
    assertNotEquals( first, deal( file, "43" ) );
  }

  @Test
  void deckWithoutSeedIsShuffled() throws Exception {
    List lines = deal( new File( dir, "deck.txt" ).getPath() );
    assertEquals( 52, new HashSet( lines ).size() );
    // the build order dealt unshuffled: a fair shuffle gives it back too rarely to happen
    Deck built = new Deck();
    List order = new ArrayList();
    while( !built.isEmpty() )
      order.add( "card dealt: " + built.dealACard() );
    assertNotEquals( order, lines );
  }

  @Test
  void doubleDeckIsRotatedByTheCut() throws Exception {
    File file = new File( dir, "double.txt" );
    // Here the second argument is the cut position, not a seed.
    DoubleDeck.main( new String[] { file.getPath(), "33" } );
    List lines = Files.readAllLines( file.toPath() );
    assertEquals( 104, lines.size() );
    // 34 cards cut from the bottom of the build order go on top: the deal starts at index 33
    assertEquals( "card dealt: EIGHT of CLUBS", lines.get( 0 ) );
    // The rotation wraps, so the last of the 104 lines is build-order index 32, the card just
    // before the new top.
    assertEquals( "card dealt: NINE of CLUBS", lines.get( 103 ) );
  }

  @Test
  void cutOutsideOneTo99SplitsTheDeckInHalf() throws Exception {
    DoubleDeck d = new DoubleDeck();
    // Zero is below the 1 to 99 range, so the deck is split in half, and the deal then starts with
    // KING of SPADES.
    d.cut( 0 );
    assertEquals( new Card( Rank.KING, Suit.SPADES ), d.dealACard() );
  }
}
