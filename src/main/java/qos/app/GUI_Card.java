package qos.app;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JPanel;

import qos.game.Card;
import qos.game.Rank;
import qos.game.Suit;

/** 
  This GUI version of <CODE>Card</CODE> for the GUI version of the game
  has methods for displaying cards, changing the positions of cards 
  and checking whether they are draggable (i.e. can be moved by the user). 
  
*/
class GUI_Card extends Card {
	
	// ----------------------------------------------
	// Class data
	// ----------------------------------------------


	private int bx, by; // location of card
	/**
	 * Width and height are only set through setdx and setdy; they stay 0 until set.
	 */
	private int dx, dy; // dimensions of card (used to determine
	                    // whether in card area.
			    
	private boolean captured;

	/**
	 * Cards with this flag set are the ones GUI_Hand gathers to move to the table.
	 */
	private boolean displaced; // true if card overlaps another card
	                           // or is moved away form pack.
	private boolean draggable; // true if card is draggable.

	private Image image; // image of card
	private String picName;
		        
	// ----------------------------------------------
	// Public methods
	// ----------------------------------------------


	/**
	  No argument constructor for GUI_Card
	  
	*/
	public GUI_Card () {
		super();
	}

	
	/**
	  Constructor with position, image, rank, suit and panel arguments.
	  
	  @param bx      The x coordinate of the left edge of the card
	  @param by      The y coordinate of the top of the card
	  @param picFile The name of the GIF image file that is the picture
	  		 of the card.
	  		 
	*/
	public GUI_Card ( int bx, int by, String picFile, Rank rank, Suit suit, 
	                    JPanel jp ) {
		super(rank, suit);

		this.bx = bx;
		this.by = by;
		
		captured = false;
		
		// The three-argument constructors leave picName, image and the flags unset: null and
		// false, so such a card is not draggable.
		picName = new String(picFile);
		
		MediaTracker mt;
    	// The tracker blocks until the image has loaded, so later painting does not draw a partial
    	// image.
    	mt = new MediaTracker(jp);
        
        // Can return null if the image is not found in images.jar; addImage is then handed null.
        image = new JarEntryGetter().getImage(picFile, jp);
    	mt.addImage(image, 0);
    	try {
    	    // Interrupts are swallowed; the card is built even if loading did not finish.
    	    mt.waitForAll();
    	} catch (Exception e) {};
    	
    	draggable = true;
    	displaced = false;
	}
	
	
	/**
	  This constructor just uses the rank and suite of the card to create
	  a blank card.  
	  
	*/
	public GUI_Card (Rank rank, Suit suit) {
		super(rank, suit);
	}
	
	
	/** 
	  Copy constructor for GUI_Card.
	  
	  @param c	 <CODE>GUI_Card</CODE> to copy.
	  
	*/
	public GUI_Card ( GUI_Card c ) {
		super(c.getRank(), c.getSuit());
		
		bx = c.bx;
		by = c.by;
		dx = c.dx;
		dy = c.dy;
		
		captured = c.captured;
		draggable = c.draggable;
		displaced = c.displaced;
		
		// The Image is shared rather than copied; only the reference is duplicated.
		image = c.image;
		picName = c.picName;
	}
 
	 
	/**
	  Returns the x coordinate of the left edge of the card.
	  
	*/
	public int getbx () {
		return bx;
	}

	
	/**
	  Returns the y coordinate of the top edge of the card.
	  
	*/
	public int getby () {
		return by;
	}

	
	/**
	  Sets the x coordinate of the left edge of the card .
	  
	*/
	public void setbx (int bx ) {
		this.bx = bx;
	}
   
	 
	/**
	  Sets the y coordinate of the top edge of the card .
	  
	*/
	public void setby (int by ) {
		this.by = by;
	}

	
	/**
	  Returns the x dimension of the card.
	  
	*/
	public int getdx () {
		return dx;
	}


	/**
	  Returns the y dimension of the card.
	  
	*/
	public int getdy () {
		return dy;
	}

	
	/**
	  Sets the x dimension of the card.
	  
	*/
	public void setdx ( int dx ) {
		this.dx = dx;
	}
	
	
	/**
	  Sets the y dimension of the card.
	  
	*/
	public void setdy ( int dy ) {
		this.dy = dy;
	}
	

	/**
	  Returns true if the card is captured.
	  
	*/
	public boolean getCaptured () {
		return captured;
	}

	
	/**
	  Sets the card captured boolean.
	  
	*/
	public void setCaptured ( boolean captured ) {
		this.captured = captured;
	}

	
	/**
	  Sets the card draggable boolean.
	  
	*/
	public void setDraggable ( boolean d ) {
		draggable = d;
	}

	
	/**
	  Returns the draggable property of the card.
	  
	*/
	public boolean isDraggable () {
		return draggable;
	}


	/**
	  Sets the card displaced property.
	  
	*/
	public void setDisplaced ( boolean d ) {
		displaced = d;
	}

	
	/**
	  Returns the displaced property of the card.
	  
	*/
	public boolean isDisplaced () {
		return displaced;
	}
	

	/**
	  Returns the <CODE>Image</CODE> of the card.
	  
	*/
	public Image getImage (JPanel jp) {
		// The panel argument is not used; the image loaded in the constructor is returned.
		return image;
	}
	

	/**
	  Returns the picture filename of the card as a string.
	  
	*/
	public String getPicName () {
		return picName;
	}
	
}
