/*
 * Table model over a list of RoundInfo rows whose last row is a "Total" row once addRow has run,
 * with the totals kept current by calculateTotalScores. There is one column per player plus the
 * hand label, and the headers come from the player names.
 */
package qos.app;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class ScoreTableModel extends AbstractTableModel
{
	String[] columnNames = {"Hand",
							"Player 1",
							"Player 2",
							"Player 3",
							"Player 4"};
	final int MAX_NUM_COLS = 5;
	int numCols = MAX_NUM_COLS;
	ArrayList rows = null;

	public ScoreTableModel()
	{
		this.rows = new ArrayList();
	}

	public ScoreTableModel(String[] playerNames, int numPlayers)
	{
		this.rows = new ArrayList();
		// Names are copied only for 1–4 players; otherwise the headers keep their Player n
		// defaults.
		this.numCols = numPlayers + 1;
		if (numPlayers >= MAX_NUM_COLS || numPlayers <= 0)
		{
			return;
		}
		for (int i = 0; i < numPlayers; i++)
		{
			this.columnNames[i+1] = playerNames[i];
		}
	}

	public int getColumnCount()
	{
		return this.numCols;
	}

	public int getRowCount()
	{
		return this.rows.size();
	}
	
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col)
	{
		return ((RoundInfo)this.rows.get(row)).getAtIndex(col);
	}

	public Class getColumnClass(int c)
	{
		// Takes the type from row 0, so at least one row must exist; that gives String for column
		// 0 and Integer for the rest.
		return getValueAt(0, c).getClass();
	}
	
	public void setValueAt(Object value, int row, int col)
	{
		try
		{
			((RoundInfo)this.rows.get(row)).setAtIndex(col, value);
		}
		catch (Exception e)
		{
			// unless the caller was careless, we should not get here
		}
		fireTableCellUpdated(row, col);
	}

	/**
	 * Traced: on an empty list it adds Total, then round 1 at index 0; with rows 1 and Total, n is
	 * 2 and round 2 goes in at index 1, so n is also the new round number.
	 */
	public void addRow()
	{
		int n = this.rows.size();
		int a = n - 1;
		if (n == 0)
		{
			this.rows.add(new RoundInfo("Total", 0, 0, 0, 0));
			fireTableRowsInserted(0, 0);
			n++;
			a = 0;
		}
		// new round rows go just above the "Total" row
		this.rows.add(n - 1, new RoundInfo(n, 0, 0, 0, 0));
		fireTableRowsInserted(a, a);
	}

	public void calculateTotalScores()
	{
		// Visits only the player columns in use, 1 up to numCols minus one.
		for (int col = 1; col < this.numCols; col++)
		{
			int sum = 0;
			// The last row is "Total" itself, so it is left out of its own sum.
			for (int i = 0; i < this.rows.size() - 1; i++)
			{
				sum += ((Integer)getValueAt(i, col)).intValue();
			}
			setValueAt(new Integer(sum), this.rows.size() - 1, col);
		}
	}
}
