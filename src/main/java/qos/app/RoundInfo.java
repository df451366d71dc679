/*
 * Holds one row of the score table: a label in column 0 and four player scores in columns 1–4,
 * read and written by column index for ScoreTableModel. The label is a String so the same type
 * serves numbered rounds and the "Total" row.
 */
package qos.app;

class RoundInfo
{
	private String roundNum;
	private int player1Score;
	private int player2Score;
	private int player3Score;
	private int player4Score;
	
	public RoundInfo(int roundNum, int p1, int p2, int p3, int p4)
	{
		this.roundNum = Integer.toString(roundNum);
		this.player1Score = p1;
		this.player2Score = p2;
		this.player3Score = p3;
		this.player4Score = p4;
	}

	public RoundInfo(String roundNum, int p1, int p2, int p3, int p4)
	{
		this.roundNum = roundNum;
		this.player1Score = p1;
		this.player2Score = p2;
		this.player3Score = p3;
		this.player4Score = p4;
	}

	/**
	 * An index outside 0–4 gives an Integer -1 rather than failing.
	 */
	public Object getAtIndex(int index)
	{
		switch (index)
		{
		case 0:
			return roundNum;
		case 1:
			return new Integer(player1Score);
		case 2:
			return new Integer(player2Score);
		case 3:
			return new Integer(player3Score);
		case 4:
			return new Integer(player4Score);
		default:
			return new Integer(-1);
		}
	}

	/**
	 * Returns whether the value was stored: only Integer values in columns 1–4 are, and the label
	 * column never changes.
	 */
	public boolean setAtIndex(int index, Object o)
	{
		if (o instanceof Integer)
		{
			int value = ((Integer)o).intValue();
			switch (index)
			{
			case 0:
				return false;
			case 1:
				player1Score = value;
				return true;
			case 2:
				player2Score = value;
				return true;
			case 3:
				player3Score = value;
				return true;
			case 4:
				player4Score = value;
				return true;
			default:
				return false;
			}
		}
		
		return false;
	}
}
