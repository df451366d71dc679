/*
 * Holds a TableCardPanel as its viewport view, so the table scrolls once its preferred size grows,
 * and passes each call straight through to that panel with the same arguments and results.
 */
package qos.app;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

class TableCardScrollPanel extends JScrollPane {

    private TableCardPanel tableCardPanel;

    public TableCardScrollPanel(JTabbedPane tabPane, JLabel statusBar) {
	tableCardPanel = new TableCardPanel(tabPane, statusBar);
	setViewportView(tableCardPanel);
    }

    public void initialize() {
	tableCardPanel.initialize();
    }

    public boolean isEmpty() {
	return tableCardPanel.isEmpty();
    }

    public void putDownCardsOnNew(GUI_Hand cardsDisplayed, int[] cardIndices, GUI_Play qosPlay, int handSize) {
	tableCardPanel.putDownCardsOnNew(cardsDisplayed, cardIndices, qosPlay, handSize);
    }

    public int putDownCardsOnOld(GUI_Hand cardsDisplayed, int[] cardIndices, GUI_Play qosPlay, int handSize) {
	return tableCardPanel.putDownCardsOnOld(cardsDisplayed, cardIndices, qosPlay, handSize);
    }

    public void endTableMove() {
	tableCardPanel.endTableMove();
    }
}
