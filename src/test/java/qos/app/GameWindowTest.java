/*
 * Opens the real game window for each test and plays it through menu clicks, button clicks and
 * synthesized mouse events, all sent on the event dispatch thread and checked through the status
 * bar, the tabs and the game behind the panel. Any saved options file is moved aside for the run,
 * deleted before each test so every window starts from default options, and put back at the end.
 * Calls that open modal dialogs go through runAnswering, which runs them on a helper thread and
 * answers each dialog from the test thread. Pixel positions in the helpers follow the Main Play
 * panel's layout: a hand row at x 20 and y 220 with cards 18 pixels apart, and the two piles at x
 * 20 and 120.
 */
package qos.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import qos.game.Card;
import qos.game.Rank;
import qos.game.Suit;

/**
 * The window as a player uses it, under a display (Xvfb on CI): the menu items are clicked and the
 * mouse events go to the Main Play and table panels.
 */
class GameWindowTest {

	/**
	 * The file the menu bar reads when built and writes on Apply, and the name its earlier
	 * contents wait under during the run.
	 */
	static final File OPTIONS = new File(QueenMenuBar.optionFileName);
	static final File SAVED = new File(QueenMenuBar.optionFileName + ".saved");

	GameWindow window;
	JFrame frame;
	JTabbedPane tabs;
	QueenMenuBar menu;
	MainPlayPanel panel;

	@BeforeAll
	static void keepOptions() {
		// With no options file, renameTo just returns false, and restoreOptions' rename later
		// fails the same way after the test file is deleted.
		OPTIONS.renameTo(SAVED);
	}

	@AfterAll
	static void restoreOptions() {
		OPTIONS.delete();
		SAVED.renameTo(OPTIONS);
	}

	@BeforeEach
	void open() {
		// Deleted before the window is built, so the menu bar starts from its defaults: four
		// players with User0 dealing, as windowOpens checks.
		OPTIONS.delete();
		window = new GameWindow();
		window.createFrame();
		frame = GameWindow.frame;
		// The tab pane is the content pane's first child, and tab 0's scroll pane views the Main
		// Play panel.
		tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
		menu = (QueenMenuBar) frame.getJMenuBar();
		panel = (MainPlayPanel) ((MainPlayScrollPanel) tabs.getComponentAt(0)).getViewport().getView();
	}

	@AfterEach
	void close() {
		frame.dispose();
	}

	/**
	 * How a test answers one dialog, given the dialog and the option pane inside it.
	 */
	interface Answer {
		void to(JDialog dialog, JOptionPane pane);
	}

	/**
	 * Setting a JOptionPane's value ends the modal wait of the dialog made from it, as pressing OK
	 * would.
	 */
	static final Answer OK = (dialog, pane) -> pane.setValue("OK");

	/** Runs the action on the event dispatch thread, as Swing runs the program's clicks, and waits for it. */
	static void onEventThread(Runnable action) {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (InvocationTargetException e) {
			// invokeAndWait wraps a failure in the action, so its cause is rethrown to report the
			// real assertion.
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the action on its own thread, answering each modal dialog it shows; returns their panes. An
	 * answer waits on the event dispatch thread until the dialog's modal loop runs it, so it cannot
	 * hide the dialog before that loop has started.
	 */
	static List runAnswering(Runnable action, Answer answer) throws Exception {
		Throwable[] failure = new Throwable[1];
		// The action must not run on the test thread: a modal dialog it opens blocks until
		// answered, and only the loop below answers it.
		Thread thread = new Thread(() -> {
			try {
				action.run();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		thread.start();
		List panes = new ArrayList();
		while (thread.isAlive()) {
			// Every 100 ms each showing JDialog is answered; one still showing on the next pass,
			// such as options refused for bad input, is answered again.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					onEventThread(() -> {
						Container c = ((JDialog) w).getContentPane();
						// The pane is taken either as the content pane itself or as its first
						// child, covering both ways a dialog may hold it.
						JOptionPane pane = (JOptionPane) (c instanceof JOptionPane ? c : c.getComponent(0));
						panes.add(pane);
						answer.to((JDialog) w, pane);
					});
			thread.join(100);
		}
		// A failure on the helper thread is rethrown here, where JUnit sees it.
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		return panes;
	}

	void click(int menuIndex, int item) {
		// Menu 0 item 0 starts a new game and item 1 opens the options; menu 1 holds the rules and
		// About.
		onEventThread(() -> menu.getMenu(menuIndex).getItem(item).doClick());
	}

	void newGame() throws Exception {
		runAnswering(() -> click(0, 0), OK);
	}

	void mouse(Component c, int id, int x, int y) {
		// A MouseEvent with no modifiers and a click count of 1 goes straight to the component's
		// listeners, with no real pointer involved.
		onEventThread(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false)));
	}

	void drag(int x, int y, int toX, int toY) {
		mouse(panel, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, toX, toY);
		mouse(panel, MouseEvent.MOUSE_RELEASED, toX, toY);
	}

	/** x of the card at screen index i of the hand row */
	static int cardX(int i) {
		// Five pixels into card i's visible strip: for i = 2 the press is at x 61, on card 2,
		// which starts at 56, and short of card 3, which starts at 74.
		return 20 + 18 * i + 5;
	}

	void mark(int i) {
		// Pressed at y 230, inside the row at 220, and released at y 150, above it, so the card is
		// marked and redrawn raised to 220 - 60 = 160.
		drag(cardX(i), 230, cardX(i), 150);
	}

	void discard(int i) {
		// Released at (150, 80), inside the waste pile's 71 by 96 box at (120, 40), which discards
		// the card.
		drag(cardX(i), 230, 150, 80);
	}

	void drawFromPlayingPile() {
		// (50, 80) lies inside the playing pile's box at (20, 40).
		mouse(panel, MouseEvent.MOUSE_PRESSED, 50, 80);
	}

	void button(int i) {
		// Component 0 is the New table pile button and 1 the Add to table pile button, in the
		// order the panel's constructor adds them.
		onEventThread(() -> ((JButton) panel.getComponent(i)).doClick());
	}

	TableCardPanel table() {
		return (TableCardPanel) ((TableCardScrollPanel) tabs.getComponentAt(1)).getViewport().getView();
	}

	/** Clicks the cards handed to the table, by their place in the row shown there. */
	void placeOnTable(int piles, int[] order) {
		for (int i = 0; i < order.length; i++)
			mouse(table(), MouseEvent.MOUSE_PRESSED, 10 + 89 * piles + 18 * order[i] + 3, 205);
	}

	/** The person's hand made of these cards, and shown. */
	void hand(Card[] cards) {
		onEventThread(() -> {
			GUI_PlayTest.handOf(panel.qosPlay, 0, cards);
			// resetHandCards rebuilds the row from the replaced Hand and brings tab 0 back, and it
			// also runs the end-of-hand check.
			panel.resetHandCards(0);
		});
	}

	int handSize() {
		return panel.qosPlay.getPlayerHand(0).getSize();
	}

	String status() {
		return window.statusBar.getText();
	}

	static Card c(Rank r, Suit s) {
		return new Card(r, s);
	}

	@Test
	void windowOpensWithItsIconAndNewDealsTheDefaultGame() throws Exception {
		assertNotNull(frame.getIconImage());
		// No game is running yet, so the press only gets the new-game hint.
		drawFromPlayingPile();
		assertEquals("Click \"Game > New\" to begin a new game", status());
		newGame();
		// Four players give six tabs: Main Play, a table tab for each player with Computer3's at
		// 4, and the Score tab last.
		assertEquals(6, tabs.getTabCount());
		assertEquals("Computer3", tabs.getTitleAt(4));
		assertEquals(0, tabs.getSelectedIndex());
		// User0 deals, so the three computers play before the person
		assertTrue(status().startsWith("Computer3 drew from the playing pile; "), status());
		// Each computer's report overwrites the status before playComputers reads it, so only
		// Computer3's survives ahead of the prompt.
		assertTrue(status().endsWith("Your turn: click the playing pile or the waste pile to draw."));
		for (int p = 0; p < 4; p++)
			assertEquals(11, panel.qosPlay.getPlayerHand(p).getSize());
	}

	@Test
	void personDrawsOnceATurnBeforeAnythingElse() throws Exception {
		newGame();
		// Marking and the New table pile button are both refused before a draw.
		mark(0);
		assertEquals("Draw from the playing pile or the waste pile first.", status());
		button(0);
		assertEquals("Draw from the playing pile or the waste pile first.", status());
		// (150, 80) is the waste pile, holding the dealt card and the three computers' discards,
		// so taking it gives 11 + 4 = 15.
		mouse(panel, MouseEvent.MOUSE_PRESSED, 150, 80);
		assertEquals("User0 picked up the waste pile (4 cards)", status());
		assertEquals(15, handSize());
		// A second draw in the same turn is refused and the hand stays at 15.
		drawFromPlayingPile();
		assertTrue(status().startsWith("You have drawn"));
		assertEquals(15, handSize());
		// The discard ends the turn and the computers play, so the next draw is allowed again: 14
		// + 1 = 15.
		discard(0);
		drawFromPlayingPile();
		assertTrue(status().startsWith("User0 picked up the "), status());
		assertEquals(15, handSize());
	}

	/** Makes the table pile FIVE, SIX, SEVEN of hearts and leaves FOUR, EIGHT, KING, KING in the hand. */
	void makeTablePile() {
		// In a turn that has already drawn, this press is only refused, which does no harm since
		// the hand is replaced next.
		drawFromPlayingPile();
		hand(new Card[] {c(Rank.FOUR, Suit.HEARTS), c(Rank.FIVE, Suit.HEARTS), c(Rank.SIX, Suit.HEARTS),
			c(Rank.SEVEN, Suit.HEARTS), c(Rank.EIGHT, Suit.HEARTS), c(Rank.KING, Suit.DIAMONDS),
			c(Rank.KING, Suit.CLUBS)});
		// the row: KING C, KING D, EIGHT, SEVEN, SIX, FIVE, FOUR
		mark(3);
		mark(4);
		mark(5);
		// Row places 3 to 5 hold SEVEN, SIX and FIVE, and the New table pile button hands them to
		// the person's table tab.
		button(0);
		assertEquals(1, tabs.getSelectedIndex());
		placeOnTable(0, new int[] {2, 1, 0});
	}

	@Test
	void markedCardsMakeANewTablePileOnlyWhenValid() throws Exception {
		newGame();
		drawFromPlayingPile();
		hand(new Card[] {c(Rank.EIGHT, Suit.HEARTS), c(Rank.KING, Suit.DIAMONDS), c(Rank.KING, Suit.CLUBS)});
		button(0);
		assertEquals("No cards marked: drag cards up out of your hand first.", status());
		mark(0);
		// A marked card's top sits at 160, so a press at y 170 takes it, and releasing at y 230,
		// back in the row, unmarks it.
		drag(cardX(0), 170, cardX(0), 230);
		button(0);
		assertEquals("No cards marked: drag cards up out of your hand first.", status());
		mark(0);
		button(1);
		assertEquals("You have no table piles to add to.", status());
		mark(1);
		mark(2);
		// EIGHT and both KINGs form no valid table hand, so the table tab hands them back: the row
		// is rebuilt from the unchanged hand and tab 0 returns.
		button(0);
		placeOnTable(0, new int[] {0, 1, 2});
		assertEquals("No cards moved", status());
		assertEquals(0, tabs.getSelectedIndex());
		assertEquals(3, handSize());
		assertTrue(table().isEmpty());

		makeTablePile();
		assertEquals("3 cards moved to table", status());
		assertEquals(0, tabs.getSelectedIndex());
		assertEquals("[FOUR of HEARTS, EIGHT of HEARTS, KING of DIAMONDS, KING of CLUBS]",
			panel.qosPlay.getPlayerHand(0).getAllCards().toString());
		assertFalse(table().isEmpty());
	}

	void addMarkedCards(JButton end) {
		button(1);
		onEventThread(() -> {
			// Both table-panel clicks run in one event-thread call, after the Add button has
			// handed over the marked cards.
			table().choiceButtons[0].doClick();
			end.doClick();
		});
	}

	@Test
	void markedCardsJoinTheFrontOrTheBackOfATablePile() throws Exception {
		newGame();
		makeTablePile();
		// the row: KING C, KING D, EIGHT, FOUR
		mark(2);
		// Row place 2 is EIGHT, which fits only after SEVEN, so choice2Buttons[1] adds the cards
		// after the pile's last card.
		addMarkedCards(table().choice2Buttons[1]);
		assertEquals("1 cards moved to table", status());
		// Row place 2 is now FOUR, which fits only before FIVE, through choice2Buttons[0]; the
		// hand keeps just the two KINGs.
		mark(2);
		addMarkedCards(table().choice2Buttons[0]);
		assertEquals(2, handSize());
		mark(1);
		// A KING fits neither end of FOUR to EIGHT, so the move is refused.
		addMarkedCards(table().choice2Buttons[1]);
		assertEquals("No cards moved", status());
		assertEquals(2, handSize());
		// FOUR to EIGHT on the table, both kings in the hand
		assertEquals(4 * 5 + 10 - 20, panel.qosPlay.calculateScores()[0]);
	}

	@Test
	void discardEndsTheTurnAndTheComputersPlayInOrder() throws Exception {
		newGame();
		drawFromPlayingPile();
		// The hand goes 11 + 1 - 1 = 11, and since User0 dealt, Computer1 to Computer3 play and
		// the status ends with Computer3's report.
		discard(0);
		assertEquals(11, handSize());
		assertTrue(status().startsWith("Computer3 drew from the playing pile; Computer3 discarded the "), status());
		assertTrue(status().endsWith("Your turn: click the playing pile or the waste pile to draw."));
		for (int p = 1; p < 4; p++)
			assertEquals(11, panel.qosPlay.getPlayerHand(p).getSize());
	}

	@Test
	void handEndFillsTheScoreTabAndTheNextHandIsDealt() throws Exception {
		newGame();
		drawFromPlayingPile();
		hand(new Card[] {c(Rank.NINE, Suit.CLUBS)});
		// Discarding the only card empties the hand and ends it; the end-of-hand dialog is modal,
		// so the discard runs through runAnswering.
		List panes = runAnswering(() -> discard(0), OK);
		assertEquals("Hand won by: User0", ((JOptionPane) panes.get(0)).getMessage());
		ScorePanel scores = (ScorePanel) tabs.getComponentAt(5);
		assertEquals(3, scores.scoreTableModel.getRowCount());
		// User0 laid nothing down and holds nothing, scoring 0, while Computer1 is charged for the
		// cards left in its hand.
		assertEquals(0, scores.getTotalPoints()[0]);
		assertTrue(scores.getTotalPoints()[1] < 0);
		// Computer1 deals the next hand, so Computer2 and Computer3 play before the person
		assertEquals(11, handSize());
		assertTrue(status().startsWith("Computer3 drew"), status());
	}

	@Test
	void gameEndsWhenATotalReachesThePointsToPlayTo() throws Exception {
		// Set before New, so the game it starts plays to 10 points.
		menu.points = 10;
		newGame();
		drawFromPlayingPile();
		hand(new Card[] {c(Rank.FIVE, Suit.HEARTS), c(Rank.FIVE, Suit.DIAMONDS), c(Rank.FIVE, Suit.CLUBS),
			c(Rank.NINE, Suit.SPADES)});
		// The row shows NINE first, so places 1 to 3 are the three FIVEs, laid down as a new table
		// pile.
		mark(1);
		mark(2);
		mark(3);
		button(0);
		placeOnTable(0, new int[] {0, 1, 2});
		// The three FIVEs give 15 on the table and the empty hand costs nothing; 15 reaches 10, so
		// the one dialog also names the game winner and play stops.
		List panes = runAnswering(() -> discard(0), OK);
		assertEquals("Hand won by: User0\nGame won by: User0", ((JOptionPane) panes.get(0)).getMessage());
		assertEquals(15, ((ScorePanel) tabs.getComponentAt(5)).getTotalPoints()[0]);
		drawFromPlayingPile();
		assertEquals("Click \"Game > New\" to begin a new game", status());
	}

	/**
	 * Depth-first over the whole tree, each match added before its children, so the lists follow
	 * the dialog's component order.
	 */
	static List components(Container c, Class type, List found) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (type.isInstance(c.getComponent(i)))
				found.add(c.getComponent(i));
			if (c.getComponent(i) instanceof Container)
				components((Container) c.getComponent(i), type, found);
		}
		return found;
	}

	static Answer options(String points, String button) {
		return (dialog, pane) -> {
			List fields = components(pane, JTextField.class, new ArrayList());
			// Both combo boxes are set to 2, which the saved line below shows as two players with
			// first dealer 2.
			List boxes = components(pane, JComboBox.class, new ArrayList());
			((JTextField) fields.get(0)).setText(points);
			((JTextField) fields.get(1)).setText("Ann");
			((JComboBox) boxes.get(0)).setSelectedItem("2");
			((JComboBox) boxes.get(1)).setSelectedItem("2");
			// A null button closes the dialog through its window, as the title bar's close button
			// would.
			if (button == null)
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			else
				pane.setValue(button);
		};
	}

	@Test
	void optionsApplyIsSavedForTheNextStartAndCancelOrCloseChangeNothing() throws Exception {
		// Apply with no points keeps the dialog open, so the second answer, Cancel, closes it
		int[] answers = {0};
		runAnswering(() -> click(0, 1),
			(dialog, pane) -> options("", answers[0]++ == 0 ? "Apply" : "Cancel").to(dialog, pane));
		assertEquals(2, answers[0]);
		assertFalse(OPTIONS.exists());

		runAnswering(() -> click(0, 1), options("250", "Apply"));
		// The line holds the points, the player count and first dealer, then four names, even
		// though only two players are chosen.
		String saved = "250 2 2 Ann Computer1 Computer2 Computer3";
		assertEquals(saved, Files.readString(OPTIONS.toPath()).trim());
		runAnswering(() -> click(0, 1), options("999", "Cancel"));
		runAnswering(() -> click(0, 1), options("999", null));
		assertEquals(saved, Files.readString(OPTIONS.toPath()).trim());
		assertEquals(250, menu.points);

		// A fresh menu bar reads the saved file when built, as the next start would.
		QueenMenuBar next = new QueenMenuBar(frame, tabs, window.statusBar);
		assertEquals(250, next.points);
		assertEquals(2, next.numPlayers);
		assertEquals(2, next.firstDealer);
		assertEquals("Ann", next.playerNames[0]);

		// first dealer 2 of 2 players: the person cuts the deck
		List panes = runAnswering(() -> click(0, 0), OK);
		assertEquals(1, panes.size());
		assertTrue(components((JOptionPane) panes.get(0), JLabel.class, new ArrayList())
			.toString().contains("Ann, cut the deck:"));
		// Two players give four tabs, the person's table tab titled with the saved name.
		assertEquals(4, tabs.getTabCount());
		assertEquals("Ann", tabs.getTitleAt(1));
		assertEquals(11, handSize());

		// a name saved empty leaves the line short, and the next start still opens
		Files.writeString(OPTIONS.toPath(), "250 2 2  Computer1 Computer2 Computer3\n");
		assertEquals(250, new QueenMenuBar(frame, tabs, window.statusBar).points);
	}

	@Test
	void helpShowsTheRulesAndAbout() throws Exception {
		List panes = runAnswering(() -> click(1, 0), OK);
		JScrollPane scroller = (JScrollPane) ((JOptionPane) panes.get(0)).getMessage();
		JEditorPane rules = (JEditorPane) scroller.getViewport().getView();
		// The rules come from a page named rules.html, shown in an editor pane inside the
		// message's scroll pane.
		assertTrue(rules.getPage().toString().endsWith("/rules.html"));
		assertNotNull(((JOptionPane) panes.get(0)).getIcon());
		panes = runAnswering(() -> click(1, 1), OK);
		assertEquals(QueenMenuBar.aboutMessage, ((JOptionPane) panes.get(0)).getMessage());
	}
}
