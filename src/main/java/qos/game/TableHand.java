/*
 * Holds cards laid on the table and decides whether they form a valid meld, treating every TWO as
 * a wildcard. isValid first accepts three or more cards whose non-TWO ranks all match. Failing
 * that, it requires every non-TWO card to share one suit, then asks commonOrderCheck whether the
 * cards run in order in direction 1 or else direction 2. Validity is recomputed from the current
 * list on each call, after cards are added with addCard or swapped by position with replaceCard.
 */
package qos.game;

import java.util.ArrayList;

public class TableHand extends AbstractHand {

	public TableHand() {
		this.cards = new ArrayList();
	}

	public void addCard(Card c) {
		// Stores a new Card with the same rank and suit rather than c itself, whereas replaceCard
		// stores the given object.
		cards.add(new Card(c.getRank(), c.getSuit()));
	}

	public Card replaceCard(int which, Card c) {
		try {
			Card oldCard = (Card)cards.remove(which);
			cards.add(which, c);
			return oldCard;
		} catch (IndexOutOfBoundsException e) {
			// remove throws before the list changes, so a bad index leaves the hand untouched and
			// returns a default Card instead of an old one.
			return new Card();
		}
	}

	public boolean isValid() {

		if (this.getSize() < 3)
			return false;

		boolean isSameNumberValid = false;
		boolean firstFound = false;
		// Placeholder only; it is overwritten at the first non-TWO card before any comparison uses
		// it.
		Rank firstRank = new Rank(0);
		for (int i = 0; i < this.getSize(); i++) {

			System.out.println("" + i + " of " + this.getSize() + ": " + this.getCard(i));

			// but skip if they're wildcards
			if (this.getCard(i).getRank().equals(Rank.TWO))
				continue;

			// if no non-wildcard yet found, remember this one!
			if (!firstFound) {
				firstRank = this.getCard(i).getRank();
				firstFound = true;
				isSameNumberValid = true; // *might* already be valid!
			}

			// if this card doesn't match the one we found, then failed!
			if (!this.getCard(i).getRank().equals(firstRank)) {
				isSameNumberValid = false;
			}
		}

		// A hand made only of TWOs never sets either flag, so it fails both checks and is
		// rejected.
		if (isSameNumberValid)
			return true;

		boolean isSameSuitValid = false;
		firstFound = false;
		Suit firstSuit = Suit.NaS;
		for (int i = 0; i < this.getSize(); i++) {

			// skip if they're wildcards
			if (this.getCard(i).getRank().equals(Rank.TWO))
				continue;

			// if no non-wildcard yet found, remember this one!
			if (!firstFound) {
				firstSuit = this.getCard(i).getSuit();
				firstFound = true;
				isSameSuitValid = true; // *might* already be valid!
			}

			// if this card doesn't match the one we found, then failed!
			if (!this.getCard(i).getSuit().equals(firstSuit)) {
				System.out.println("" + i + " " + this.getCard(i) + " different suit than " + firstSuit);
				isSameSuitValid = false;
			}
		}

		if (isSameSuitValid) {

			System.out.println("all same suit");

			// Sharing a suit is not enough; the cards must also run consecutively, tried with
			// direction 1 first and then direction 2.
			isSameSuitValid = commonOrderCheck(1);
			if (isSameSuitValid)
				return true;

			System.out.println("not ascending");

			isSameSuitValid = commonOrderCheck(2);
			if (isSameSuitValid)
				return true;

			System.out.println("not descending");

			return isSameSuitValid;

		} else {

			System.out.println("NOT all same suit");

			return isSameSuitValid;
		}

	}

	/**
	 * Walks the list comparing each card with the one before it, which firstCard holds. Leading
	 * TWOs are skipped until a real rank appears, and a later TWO takes nextRank(dir) of its
	 * predecessor. So FIVE, TWO, SEVEN passes only if two nextRank steps from FIVE give SEVEN. The
	 * loop stops at the first break.
	 */
	private boolean commonOrderCheck(int dir) {

		boolean ok = true;
		boolean firstFound = false;
		Rank firstRank = new Rank(0);
		Card firstCard = this.getCard(0);
		if (!firstCard.getRank().equals(Rank.TWO)) {
			firstFound = true;
		}

		for (int i = 1; i < this.getSize() && ok; i++) {
			Card thisCard = this.getCard(i);

			// TWO is a wildcard... pretend it's next in order!
			if (thisCard.getRank().equals(Rank.TWO)) {
				if (firstFound) {
					Rank nextRank = firstCard.getRank().nextRank(dir);
					thisCard = new Card(nextRank, thisCard.getSuit());
				}

			} else {

				// must directly follow the previous card in the given direction
				if (firstFound) {
					if (thisCard.getRank().equals(firstCard.getRank().nextRank(
							dir))) {
						ok = true;
					} else {
						ok = false;
					}
				}

				firstFound = true;
			}

			firstCard = thisCard;
		}

		return ok;
	}

	/**
	 * Adds the sample cards to a Hand, copies its list back into the array in the Hand's order and
	 * prints both versions. The loop bound stops at the shorter of the two.
	 */
	public static void main(String[] args) {

		Card[] ca = { new Card(Rank.TEN, Suit.HEARTS),
				new Card(Rank.THREE, Suit.CLUBS),
				new Card(Rank.ACE, Suit.SPADES),
				new Card(Rank.NINE, Suit.DIAMONDS),
				new Card(Rank.FOUR, Suit.CLUBS),
				new Card(Rank.QUEEN, Suit.DIAMONDS),
				new Card(Rank.FOUR, Suit.HEARTS),
				new Card(Rank.JACK, Suit.CLUBS) };

		System.out.println("\nBefore sorting: ");
		for (int i = 0; i < ca.length; i++) {
			System.out.println(ca[i]);
		}

		Hand h = new Hand();
		h.addCard(ca[0]);
		h.addCard(ca[1]);
		h.addCard(ca[2]);
		h.addCard(ca[3]);
		h.addCard(ca[4]);
		h.addCard(ca[5]);
		h.addCard(ca[6]);
		h.addCard(ca[7]);

		for (int i = 0; i < h.cards.size() && i < ca.length; i++) {
			ca[i] = (Card) (h.cards.get(i));
		}

		System.out.println("\nAfter sorting: ");
		for (int i = 0; i < ca.length; i++) {
			System.out.println(ca[i]);
		}

	}
}
