/*
 * Shows the score table on a green panel and passes score updates on to its ScoreTableModel. The
 * constructor shows a five-column table with the default headers; initialize replaces it with one
 * sized to the players. Each hand's scores go into the newest round row, then the Total row is
 * recomputed, and getTotalPoints reads it back.
 */
package qos.app;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

class ScorePanel extends JPanel
{
	ScoreTableModel scoreTableModel;
	JScrollPane scrollPane = new JScrollPane();

	public ScorePanel()
	{
		super();
		setBackground(new Color(0, 120, 0));

		this.scoreTableModel = new ScoreTableModel();
		this.scoreTableModel.addRow();
		this.setupTable(5);
	}

	public void initialize(String[] playerNames, int numPlayers)
	{
		removeAll();
		this.scoreTableModel = new ScoreTableModel(playerNames, numPlayers);
		this.scoreTableModel.addRow();
		// One column per player plus the Hand column: 3 players give 4 columns, which is the count
		// the width loop walks.
		setupTable(numPlayers + 1);
	}

	private void setupTable(int numColumns)
	{
		JTable table = new JTable(this.scoreTableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		scrollPane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(450, 300));
		
		TableColumn col = null;
		for (int i = 0; i < numColumns; i++)
		{
			col = table.getColumnModel().getColumn(i);
			if (i == 0)
				col.setPreferredWidth(50);
			else
				col.setPreferredWidth(100);
		}

		add(scrollPane);
	}

	public void addPointsForHand(int[] scores)
	{
		for (int i = 0; i < scores.length; i++)
		{
			// Row count minus two is the newest round, just above Total; with rows 1, 2 and Total
			// it writes row index 1.
			this.scoreTableModel.setValueAt(new Integer(scores[i]), this.scoreTableModel.getRowCount() - 2, i + 1);
		}
		this.scoreTableModel.calculateTotalScores();
	}

	public void addRow()
	{
		this.scoreTableModel.addRow();
	}

	public int[] getTotalPoints()
	{
		// Reads the last row, Total; column 0 is its label, so the players are columns 1 onward.
		int numPlayers = this.scoreTableModel.getColumnCount() - 1;
		int[] totals = new int[numPlayers];
		for (int i = 0; i < numPlayers; i++)
		{
			totals[i] = ((Integer)this.scoreTableModel.getValueAt(this.scoreTableModel.getRowCount() - 1, i+1)).intValue();
		}
		return totals;
	}
}
