/*
 * Checks the table model that ScorePanel builds: one numbered row per hand, a final Total row, and
 * player names as column headers after the label column.
 */
package qos.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScorePanelTest {

	@Test
	void eachHandGetsARowAboveTheTotals() {
		ScorePanel panel = new ScorePanel();
		panel.initialize(new String[] {"Ann", "Bob"}, 2);
		panel.addPointsForHand(new int[] {30, -20});
		panel.addRow();
		panel.addPointsForHand(new int[] {-5, 10});
		ScoreTableModel model = panel.scoreTableModel;
		assertEquals(3, model.getRowCount());
		assertEquals("2", model.getValueAt(1, 0));
		assertEquals("Total", model.getValueAt(2, 0));
		assertEquals("Bob", model.getColumnName(2));
		// Totals are summed per column: 30 + -5 = 25 and -20 + 10 = -10.
		assertArrayEquals(new int[] {25, -10}, panel.getTotalPoints());
	}
}
