package qos.app;

import java.awt.Container;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;

/** 
  This class implements a graphical <CODE>JOptionPane</CODE> dialog for
  cutting the deck.  It is a modal dialog.
  
  The constructor takes in the player name.  The percent of the deck 
  that is cut is held by the slider of the dialog.
  The value of this is obtained when the <CODE>getPercent()</CODE> 
  public method is called.   
  
*/
class CutDialog extends JDialog {
	
	// ----------------------------------------------
	// Class data
	// ----------------------------------------------
	
	private JSlider slider;
	/**
	 * Package-visible so that CutDialogCloser can set the value when the window is closed.
	 */
	JOptionPane optionPane;
	
	// ----------------------------------------------
	// Public methods
	// ----------------------------------------------


	/**
	  Returns the percent of the deck that is cut.
	  	
	*/
	public int getPercent () {
		// Always within 0..100, the slider's range; the value is read after the modal dialog has
		// returned.
		return slider.getValue();
	}
	
	
	
	// ----------------------------------------------
	// Constructor
	// ----------------------------------------------


	/** 
	  The constructor that implements the graphical dialog box, taking in
	  the player name as a <CODE>String</CODE> argument.
	  
	  @param  pName  - The name of the player who cuts the deck.
	  
	*/
	public CutDialog ( Frame frame, String pName ) {
		
		// Sets the modal property, modal is true.
		super(frame, true);
		
		setTitle("QoS Deck Cut");

		// Setup the slider
		Container contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));
		// Vertical slider from 0 to 100, starting at 50 so an untouched cut is half the deck.
		slider = new JSlider(JSlider.VERTICAL, 0, 100, 50);

		slider.setMajorTickSpacing(25);
		slider.setMinorTickSpacing(5);
		slider.setPaintTicks(true);

		// Create the labels.
		Hashtable labelTable = new Hashtable();
		// Keys must match slider values: 0, 50 and 100 label the bottom, middle and top of the
		// slider.
		labelTable.put(new Integer(0), new JLabel("Bottom"));
		labelTable.put(new Integer(50), new JLabel("Half"));
		labelTable.put(new Integer(100), new JLabel("Top"));
		slider.setLabelTable(labelTable);

		slider.setPaintLabels(true);

		// Add some padding between the slider and the text fields.
		slider.setBorder(
		                    BorderFactory.createEmptyBorder(
		                                                       0, 50, 0, 0));

		contentPane.add(new JLabel(pName + ", cut the deck:"));
		contentPane.add(slider);
		
		// Setup OK button
		Object[] options = new Object [] {"OK"};

		// The option pane supplies the single OK button; with one option, the YES_NO_OPTION type
		// adds no extra buttons.
		optionPane = new JOptionPane(contentPane,
		                                JOptionPane.PLAIN_MESSAGE,
		                                JOptionPane.YES_NO_OPTION,
		                                null, options, options[0]);
		
		// The option pane becomes the whole content, so its value change is what closes the
		// dialog.
		setContentPane(optionPane);
		
		// The windowClosing event is handled below
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// The window close button is routed through the option pane's value so both exits take the
		// same path.
		addWindowListener(new CutDialogCloser(this));
		
		// Listeners handle the close window event
		optionPane.addPropertyChangeListener(
		                                        new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();
				
				// Reacts only while shown and only to value changes from this pane, so the reset
				// below does not close again.
				if (isVisible()
				    && (e.getSource() == optionPane)
				    && (prop.equals(JOptionPane.VALUE_PROPERTY)
				        || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
					// If you were going to check something
					// before closing the window, you'd do
					// it here.
					if (optionPane.getValue() == JOptionPane.UNINITIALIZED_VALUE)
						return;
					
					//Reset the optionPane's value.
					optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
					// Hiding ends the modal setVisible(true) call in the caller, which then reads
					// getPercent().
					setVisible(false);
				}
			}
		});
	}
	
}
