package qos.app;

import java.awt.Frame;

import javax.swing.JLabel;

import qos.game.Card;
import qos.game.Hand;
import qos.game.QueenOfSpades;

/** 
  This is the class that handles the playing of the game.  It is the
  in the middle of the Swing GUI classes and the QueenOfSpades game class.
  
*/
public class GUI_Play {
	
	// ----------------------------------------------
	// Variables of game that get set/read
	// ----------------------------------------------


	private Frame frame;
	private int numberPlayers;
	private int dealer;
	/**
	 * Always the player after the dealer, modulo the number of players.
	 */
	private int cutter; // player after the dealer
	/**
	 * Set by setCardToMoveToWaste or setCardsToMoveToTable before the matching doUserPlay action;
	 * null until one of them is called.
	 */
	private int[] cardIndex;
	private int destTablePile; // table pile to receive the cards
	private int destPlacement; // where on the table pile the cards go
	/**
	 * Overwritten by the human's cut; computers use DEFAULT_CUT and leave this unchanged.
	 */
	protected int percentToCut = 30;     // the percent used to deal the cards
	
	private static final int DEFAULT_CUT = 50;
	
	// ----------------------------------------------
	// Public constants
	// ----------------------------------------------


	public static final int PLAYER1 = 0;

	/**
	 * Action codes passed to doUserPlay.
	 */
	public static final int GET_WASTE_PILE = 1;                
	public static final int PICK_PLAYING_PILE = 2;             
	public static final int PUT_CARDS_ON_TABLE = 3;            
	public static final int PUT_CARDS_ON_NEW_TABLE = 4;        
	public static final int PUT_CARDS_ON_OLD_TABLE = 5;        
	public static final int PUT_CARD_ON_WASTE_PILE = 6;        
	public static final int PRINT_GAME_STATE = 7;              

	/**
	 * Any player other than PLAYER1 takes the computer path whatever the action, so this code is
	 * not read by the switch.
	 */
	public static final int DO_COMPUTER_PLAY = 8;         // do computer moves right now	
	                        // no user action required

	public static final int END_ROUND = 98;               // end the round
	public static final int END_GAME = 99;                // end the game


	/**
	 * Result codes from doUserPlay; NOTHING_DONE and CONTINUE share values with PLAYER1 and
	 * GET_WASTE_PILE but are a separate set.
	 */
	public static final int NOTHING_DONE = 0;         // action was not completed
	public static final int CONTINUE = 1;             // continue play
	public static final int PLAY_PILE_DRAWN = 2;      // a card was drawn from playing pile
	public static final int WASTE_PILE_DRAWN = 3;     // waste pile was drawn
	
	// ----------------------------------------------
	// Variables of game that get set/read
	// ----------------------------------------------
	
	
	private static QueenOfSpades game; // the playing of the game goes on in here
	                                   
	// ----------------------------------------------
	// Methods
	// ----------------------------------------------

	
	// Constructor
	// ............................................
	
	
	/**
	  This creates a game object with the given number of players
	  and the names of the players stored in name, then deals the cards.
	  
	  @param name array of players' names
	  @param numberPlayers number of players
	  @param dealer the player who deals first
	  @param seed seed passed to the game
	    
	*/
	public GUI_Play (Frame frame, String[] name, int numberPlayers, int dealer,
	    int seed) {
		int i;
		
	    this.frame = frame;
		this.numberPlayers = numberPlayers; 

		// Create instance of the game
		game = new QueenOfSpades (numberPlayers, seed);

		// Player 1 is a person
		game.setPlayer(0, name[0], true);
		
		// Players 2 onwards are computers (at present)
		for (i=1; i<numberPlayers; ++i)
			game.setPlayer(i, name[i], false);
		
		// Set the dealer
		if (dealer < 0)
			this.dealer = 0;
		else if (dealer >= numberPlayers)
			this.dealer = numberPlayers - 1;
		else
			this.dealer = dealer;
			
		// The dealer is clamped into 0..numberPlayers-1 first, so the cutter index is always
		// valid; with 4 players and dealer 3, the cutter is 0.
		cutter = (this.dealer + 1) % this.numberPlayers;
		
		dealCards();
	}


	// ............................................
	
	
	/**
	  Deal cards.
	  
	*/
	private void dealCards() {
		// Only the human cutter gets the dialog; it is modal, so getPercent runs after OK or
		// close.
		if (cutter == PLAYER1) {
    	    // Let human cut deck
    	    
            CutDialog cd = new CutDialog(frame, game.getPlayerName(PLAYER1));
            cd.pack();
            cd.setVisible(true);
            percentToCut = cd.getPercent();

    	    // And deal them
			game.dealCards(percentToCut, dealer);
		} else {
			// Computers just do the default cut of DEFAULT_CUT (50)
			game.dealCards(DEFAULT_CUT, dealer);
		}
	}


	// ............................................
	
	
	/**
	  This calls QoS startNewHand(), moves the dealer on
	  and then redeals the cards.
	  
	*/
	public void startNewHand () {
		game.startNewHand();
		
		// The dealer and cutter both move one seat round before the redeal.
		dealer = (dealer + 1) % numberPlayers;
		cutter = (dealer + 1) % numberPlayers;
		dealCards();
	}


	// ............................................
	
	
	/**
	  This asks for a player hand and returns details
	  of the hand to the game playing GUI.
	  
	  @param ph the setting to identify the player hand played
	  
	*/
	public Hand getPlayerHand (int ph) {
		
		return game.getPlayerHand(ph);
		
	}


	// ............................................
	
	
	/**
	  Returns the player who dealt the current hand.
	  
	*/
	public int getDealer () {
		return dealer;
	}


	// ............................................
	
	
	/**
	  Allows the top card of the waste pile
	  to be read.
	  
	  @return The top <CODE>Card</CODE> of the waste pile.
	  
	*/
	public Card getTopWastePileCard () {
		return game.getTopWastePileCard();
	}


	// ............................................
	
	
	/**
	  This is the game play method for the GUI version of the 
	  program.  Basically it deals with the user actions and
	  sends the results of these actions to QoS.  The results
	  of these actions are returned to the GUI as a statusString.  
	  If it is the computers turn then the computer's turn is done
	  and its result is shown in statusString.
	  
	  This returns CONTINUE if everything was ok.  PLAY_PILE_DRAWN
	  is used to indicate that the display of the player hand must
	  be updated.  WASTE_PILE_DRAWN is used to indicate that the 
	  display of the waste pile must be updated.
	  
	*/
	public int doUserPlay (int player, int action, JLabel statusLabel) {
		String statusString = new String();
		int result = NOTHING_DONE;
		
		// Computer turns ignore action and always report CONTINUE.
		if (player != PLAYER1) {
			// Do computer play
			statusString = game.doComputerTurn(player);
			statusLabel.setText(statusString);
			return CONTINUE;
		}
		
		switch(action) {
			case GET_WASTE_PILE:
				// Get Waste Pile
				statusString = game.pickUpWastePile(player);
				result = WASTE_PILE_DRAWN;
				statusLabel.setText(statusString);
				break;
				
			case PICK_PLAYING_PILE:
				// Pick from the playing pile
				statusString = game.pickUpCardFromPlayingPile(player);
				result = PLAY_PILE_DRAWN;
				statusLabel.setText(statusString);
				break;
				
			// No game change is made here; result stays NOTHING_DONE.
			case PUT_CARDS_ON_TABLE:
				break;
				
			case PUT_CARDS_ON_NEW_TABLE:
				// cardIndex must have been set beforehand with setCardsToMoveToTable.
				if (game.addHandCardsToNewTableHand(player, cardIndex)) {
					result = CONTINUE;
					
					statusString = cardIndex.length + " cards moved to table";
				} else
					statusString = "No cards moved";

				statusLabel.setText(statusString);
				break;
				
			case PUT_CARDS_ON_OLD_TABLE:
				// The destination comes from setDestinationTablePile and must be set before this
				// action.
				if (game.addHandCardsToOldTableHand (
				        player, cardIndex, destTablePile, destPlacement)) {
					result = CONTINUE;
					
					statusString = cardIndex.length + " cards moved to table";
				} else
					statusString = "No cards moved";

				statusLabel.setText(statusString);
				break;
				
			case PUT_CARD_ON_WASTE_PILE:
				// Uses only the first index; expects setCardToMoveToWaste to have been called
				// first.
				statusString = game.putCardOnWastePile(player, cardIndex[0]);
				result = CONTINUE;
				statusLabel.setText(statusString);
				break;
				
			case PRINT_GAME_STATE:
				break;
				
			default:
				
				result = NOTHING_DONE;
				break;
		}
		
		return result;
	}


	// ............................................
	
	
	/**
	  just sets the card for all the moving to all setDestination methods.
	    
	*/
	public void setCardToMoveToWaste (int index) {
		cardIndex = new int [1];
		cardIndex[0] = index;
	}


	// ............................................
	
	
	/**
	  just sets the cards for all the moving to all setDestination methods.
	    
	*/
	public void setCardsToMoveToTable (int[] indices) {
		// Copies the array, so later changes by the caller do not affect the pending move.
		cardIndex = new int [indices.length];
		for (int index = 0; index < indices.length; ++index)
			cardIndex[index] = indices[index];
	}
	
	
	// ............................................
	
	
	/**
	  just sets the destination table pile for moving.
	    
	*/
	public void setDestinationTablePile (int pile, int position) {
		destPlacement = position;
		destTablePile = pile;
	}


	// ............................................
	
	
	/**
	  deals with the calculation of the scores
	    
	*/
	public int[] calculateScores () {
		return game.calculateScores();
	}
	


	// ............................................
	
	
	/**
	  Returns the winner of the current round, or {-1} if the
	  round is not finished.
	  
	  @return The set of players who won.
	    
	*/
	public int[] getWinner() {
		if (game.roundIsFinished())
			return game.getPlayerWithMostPoints();

		// A single -1 marks an unfinished round; callers check element 0.
		return new int [] {-1};
	}

	
	// ----------------------------------------------
	// ----------------------------------------------
}
