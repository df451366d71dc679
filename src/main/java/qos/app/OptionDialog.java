/*
 * Builds a modal options dialog that edits the points to play to, the player count, the first
 * dealer and four player names, and hands the result back to the QueenMenuBar passed in. The
 * fields start from the menu bar's values. An Apply or Cancel choice on the embedded option pane
 * reaches a property listener. On Apply it writes the points into qmb.scoreThreshold, and the
 * names too when the points are valid; otherwise it sets scoreThreshold to -1 and restores the
 * fields. The menu bar reads scoreThreshold and the two combo boxes only after setVisible(true)
 * returns, so the listener must finish its writes before it hides the dialog.
 */
package qos.app;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class OptionDialog extends JDialog
{
	/**
	 * Package-visible so the close listener can set its value, which the property listener below
	 * acts on.
	 */
	JOptionPane optionPane;
	private JComboBox cbox1, cbox2;

	/**
	 * The items are "2", "3" and "4", so this always parses to 2–4; after Cancel the box has been
	 * reset to the stored count.
	 */
	public int getNumPlayers()
	{
		return Integer.parseInt((String)cbox1.getSelectedItem());
	}

	public int getFirstDealer()
	{
		return Integer.parseInt((String)cbox2.getSelectedItem());
	}
	
	/**
	 * numPlayers and firstDealer pick the starting combo entries; the points and names start from
	 * qmb.
	 */
	public OptionDialog(Frame frame, final QueenMenuBar qmb, int numPlayers,
		int firstDealer)
	{
		// Modal, so the caller's setVisible(true) blocks until the listener hides the dialog.
		super(frame, true);
		
		setTitle("Queen of Spades Options");
		
		Container mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		Container panel1 = new JPanel();
		Container panel2 = new JPanel();
		Container panel3 = new JPanel();
		Container panel4A = new JPanel();
		Container panel4B = new JPanel();
		Container panel4C = new JPanel();
		Container panel4D = new JPanel();
		
		panel1.add(new JLabel("Points to play to:"));
		final WholeNumberField wnf = new WholeNumberField(qmb.points, 5);
		panel1.add(wnf);

		panel2.add(new JLabel("Number of players:"));
		cbox1 = new JComboBox(new String[] {"2", "3", "4"});
		// The index is the count minus two: 4 players selects index 2, the item "4".
		cbox1.setSelectedIndex(numPlayers-2);
		panel2.add(cbox1);
		
		panel3.add(new JLabel("First dealer:"));
		cbox2 = new JComboBox(new String[] {"1", "2", "3", "4"});		
		// The dealer is one-based, so dealer 1 selects index 0.
		cbox2.setSelectedIndex(firstDealer-1);
		panel3.add(cbox2);
		
		final JTextField tf4A = new JTextField(qmb.playerNames[0], 10);
		final JTextField tf4B = new JTextField(qmb.playerNames[1], 10);
		final JTextField tf4C = new JTextField(qmb.playerNames[2], 10);
		final JTextField tf4D = new JTextField(qmb.playerNames[3], 10);

		panel4A.add(new JLabel("Player 1:"));
		panel4A.add(tf4A);
		panel4B.add(new JLabel("Player 2:"));
		panel4B.add(tf4B);
		panel4C.add(new JLabel("Player 3:"));
		panel4C.add(tf4C);
		panel4D.add(new JLabel("Player 4:"));
		panel4D.add(tf4D);

		mainPanel.add(panel1);
		mainPanel.add(panel2);
		mainPanel.add(panel3);
		mainPanel.add(panel4A);
		mainPanel.add(panel4B);
		mainPanel.add(panel4C);
		mainPanel.add(panel4D);

		Object[] options = {"Apply", "Cancel"};

		optionPane = new JOptionPane(mainPanel,
									JOptionPane.PLAIN_MESSAGE,
						            JOptionPane.OK_CANCEL_OPTION,
		                            null,
									options,
									options[0]);

		setContentPane(optionPane);
		// Closing the window does not hide it directly; the close listener sets a value that falls
		// into the Cancel branch, so the fields are restored as well.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new OptionDialogCloseListener(this));

		// An action on the points field is treated the same as pressing Apply.
		wnf.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				optionPane.setValue("Apply");
			}
		});

		optionPane.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				String prop = e.getPropertyName();
				// Reacts only while shown and only to this pane's value changes, so the reset
				// below and anything set while hidden do nothing.
				if (isVisible() && (e.getSource() == optionPane)
						&& (prop.equals(JOptionPane.VALUE_PROPERTY) ||
							prop.equals(JOptionPane.INPUT_VALUE_PROPERTY)))
				{
					Object value = optionPane.getValue();
					if (value == JOptionPane.UNINITIALIZED_VALUE)
					{
						// ignore reset
						return;
					}

					// reset value for next time
					optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

					// Anything but "Apply" takes the else branch, including the Cancel string and
					// the Integer set by the close listener.
					if (value.equals("Apply"))
					{
						qmb.scoreThreshold = wnf.getValue();
						
						// A -1 from the points field keeps the dialog open, with the text selected
						// for correction, and the names are stored only once the points are valid.
						if (qmb.scoreThreshold != -1)
						{
							qmb.playerNames[0] = new String(tf4A.getText());
							qmb.playerNames[1] = new String(tf4B.getText());
							qmb.playerNames[2] = new String(tf4C.getText());
							qmb.playerNames[3] = new String(tf4D.getText());
							setVisible(false);
						}
						else
							wnf.selectAll();
					}
					else
					{ 
						// -1 tells the menu bar nothing was applied; the fields go back to its
						// stored values so the next opening shows them.
						qmb.scoreThreshold = -1;
						cbox1.setSelectedIndex(qmb.numPlayers - 2);
						cbox2.setSelectedIndex(qmb.firstDealer - 1);
						wnf.setValue(qmb.points);
						tf4A.setText(qmb.playerNames[0]);
						tf4B.setText(qmb.playerNames[1]);
						tf4C.setText(qmb.playerNames[2]);
						tf4D.setText(qmb.playerNames[3]);
						setVisible(false);
					}
				}
			}
		});
	}
}
