/*
 * Empties a pile of discarded cards into a Hand, taking the last list element as the top each
 * time, and exposes the whole stack for display.
 */
package qos.game;

import java.util.ArrayList;
import java.util.List;

public class WastePile extends Pile {

	public int moveCardsToHand(Hand h) {

		int moved = 0;
		while (stack.size() != 0) {
			h.addCard(removeTopCardOnPile());
			moved++;
		}
		return moved;
	}

	private PileCard removeTopCardOnPile() {
		if (stack.isEmpty())
			return (PileCard)Card.NaC;

		return (PileCard)stack.remove(stack.size() - 1);
	}

	public List visibleCardsOnPile() {
		try {
			// subList gives a view backed by stack, so later changes to the pile show through it.
			return stack.subList(0, stack.size());
		} catch (IndexOutOfBoundsException e) {
			return new ArrayList();
		}
	}

	public void printCards() {
		for (int i = 0; i < stack.size(); i++) {
			System.out.println("\t" + stack.get(i));
		}
	}
}
