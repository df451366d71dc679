package qos.app;

import java.util.ArrayList;

/** 
  This GUI version of <CODE>Hand</CODE> for the GUI version of the game
  has methods for returning all or part of the hand, checking
  and changing information on cards in the hand. 
  
*/
class GUI_Hand {
	
	// ----------------------------------------------
	// Class data
	// ----------------------------------------------


	private ArrayList cards = new ArrayList();
		
		
	// ----------------------------------------------
	// Public methods
	// ----------------------------------------------
				
				
	/**
	  Constructor for accessing the class directly
	  (used for dealing with the hand area).
	  
	*/
	public GUI_Hand () {
	}
	
	
	/**
	  Copy constructor of Hand 
	  
	*/
	public GUI_Hand (GUI_Hand h) {
		// Each card is copied, so changing flags or positions in the copy leaves the source hand
		// unchanged.
		for (int i=0; i<h.size(); ++i)
			addCard( new GUI_Card(h.getCard(i)) );
	}

	
	/**
	  Adds a <CODE>GUI_Card</CODE> to the end of the hand.
	  
	  @param card A <CODE>GUI_Card</CODE> which is to be placed in the hand.
	  
	*/
	public void addCard ( GUI_Card card ) {
		cards.add( card );
	}

	
	/**
	  Adds a <CODE>GUI_Card</CODE> to a specified position in the hand.
	  
	  @param index Index position of the card in the hand.
	  @param card A <CODE>GUI_Card</CODE> which is to be placed in the hand.
	  
	*/
	public void addCard ( int index, GUI_Card card ) {
		cards.add( index, card );
	}


	/**
	  Removes the <CODE>GUI_Card</CODE> at a specified 
	  index position in the hand.
	  
	  @param index Index position of the card in the hand.
	  
	*/
	public void removeCard ( int index ) {
		cards.remove( index );
	}


	/**
	  Removes all cards in the hand.
	  
	*/
	public void removeAllCards () {
		cards.clear();
	}


	/**
	  Removes a range of <CODE>GUI_Card</CODE>s inclusively of 
	  a specified range of index positions.
	  
	  @param startIndex Index position of the first card in the 
	                    hand to remove.
	  @param endIndex   Index position of the last card in the 
	                    hand to remove.
	  
	*/
	public void removeCardsInRange ( int startIndex, int endIndex ) {
		// Bounds are clamped: a negative start becomes 0 and an end past the last card becomes the
		// last index.
		if (startIndex < 0)
			startIndex = 0;

		if (endIndex >= cards.size())
			endIndex = cards.size() - 1;

		// Always removes at startIndex, since later cards shift down; removing 2..4 from 6 cards
		// takes out three cards and keeps 0, 1 and 5.
		for ( int i = startIndex; i <= endIndex; ++i )
			cards.remove( startIndex );
	}


	/**
	  Returns the <CODE>GUI_Card</CODE> at a specified 
	  index point in the hand.
	  
	  @param index Index position of the card in the hand.
	  
	*/
	public GUI_Card getCard ( int index ) {
		return (GUI_Card) cards.get( index );
	}
	
	/**
	  Returns the number of cards in the hand.
	  
	*/
	public int size () {
		return cards.size();
	}


	/**
	  Returns the number of cards in the hand that have
	  displaced attributes turned on.
	  
	*/
	public int numCardsDisplaced () {
		int count = 0;
		
		for ( int index = 0; index < cards.size(); ++index ) {
			GUI_Card c = getCard(index);
			if (c.isDisplaced())
				count = count + 1;
		}
		return count;
	}


	/**
	  Returns the index of the cards in the hand that have
	  displaced attributes turned on.
	  
	*/
	public int[] getCardsToMoveToTable () {
		// Indexes are in ascending hand order, matching the order numCardsDisplaced counts.
		ArrayList indexes = 
		    new ArrayList(); // the indexes of the cards to move
		    
		for ( int index = 0; index < cards.size(); ++index ) {
			GUI_Card c = getCard(index);
			if (c.isDisplaced())
				indexes.add(new Integer(index));
		}

		// Empty when no card is displaced; the count equals numCardsDisplaced().
		int i[] = new int [indexes.size()];
		
		for (int index = 0; index < indexes.size(); ++index)
			i[index] = ((Integer) indexes.get(index)).intValue();

		return i;
	}
	
}
