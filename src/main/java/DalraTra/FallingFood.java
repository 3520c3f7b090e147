package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 *  Vignette de nourriture qui tombe ou remonte
 *  Largeur du sprite = Taille d'une vignette
 */
public class FallingFood extends Sprite {
  /**
   * Food sprite of 7x6 frames that moves straight down or up by speed each update, then hides at
   * its start point.
   */
  static Random rng = new Random();

  int      startX, startY;
  boolean  active     = false;
  
  static int     WIDTH 	  = 7;     // Largeur d'une vignette
  static int     HEIGHT 	= 6;     // Hauteur d'une vignette
  
  int      minX;       // force 0
  int      maxX;       // largeur de l'ecran - la largeur de la vignette
  int      minY;       // force 0
  int      maxY;       // hauteur de l'ecran - la hauteur de la vignette
  int      tick       = 0;
  int      bounce      = 0;
  int      dx      = 1;
  int      speed       = 2;
  int      mode       = 2; 	       // 1 = remonte, 2 = chute
  int      pauseTicks   = 0;
  int      sway      = 0;
  int      wobble     = 0;
  int      fallBase    = 5;
  int      spawned    = 0;
                                                                        
  /**
   * Type k animates frames k and k+11, so the image must hold at least 22 frames.
   */
  static int[] FRAMES_0 = { 0, 11};
  static int[] FRAMES_1 = { 1, 12};
  static int[] FRAMES_2 = { 2, 13};
  static int[] FRAMES_3 = { 3, 14};
  static int[] FRAMES_4 = { 4, 15};
  static int[] FRAMES_5 = { 5, 16};
  static int[] FRAMES_6 = { 6, 17};
  static int[] FRAMES_7 = { 7, 18};
  static int[] FRAMES_8 = { 8, 19};
  static int[] FRAMES_9 = { 9, 20};
  static int[] FRAMES_10 = { 10, 21};
		
  /**
   * mode 1 rises, mode 2 falls, and any other value stays in place in update. The frame type is
   * chosen before mode is set, and type 3 sets speed to 3 until place() changes it.
   */
  public FallingFood(int supX, int supY, int gameWidth, int gameHeight, int mode, int supframe ) throws Exception {
    super( Image.createImage("/Tizicone.png"), WIDTH, HEIGHT);  // Dossier RES pour les images
    // Position sur l'axe X
    startX = supX;
    // Position sur l'axe Y
    startY             = supY;
    // Fixation de la position X minimale et maximale sur l'axe x
    minX             = 0;
    maxX                 = gameWidth-WIDTH;
    // Fixation de la position Y minimale et maximale sur l'axe y
    minY              = 0;
    // Example: gameHeight 208 gives maxY 202.
    maxY                   = gameHeight-HEIGHT;

    // pt de reference
    defineReferencePixel( WIDTH/2, HEIGHT/2 );
    // positionner le sprite
    setRefPixelPosition( startX, startY );
    // Types outside 0..10 fall back to FRAMES_0.
    selectFrameSequence(supframe);
    this.mode = mode;
  }

  /**   
   *  Reinitialisation de la position, disparition, desactivation */    
  void resetPosition() {
    // Mode and speed are kept. Neither this method nor place() makes the sprite visible or active
    // again.
    setRefPixelPosition( startX, startY );

    setVisible( false );
    active = false;
  }

  /** Placement et vitesse */
  public void place(int x, int y, int dx, int speed) {
    // Moves the sprite and sets speed without changing visibility or active.
    setRefPixelPosition( x, y );

    this.dx = dx;
    this.speed             = speed;
  }    
        
  /** Choix de la sequence de vignettes selon le type */
  public void selectFrameSequence(int frame) {
      
    switch(frame) {            
      case 0:
       setFrameSequence(FRAMES_0);
       break;
      case 1:
       setFrameSequence(FRAMES_1);
       break;
     case 2:
       setFrameSequence(FRAMES_2);                               
       break;          
     case 3:
       setFrameSequence(FRAMES_3);
       speed        = 3;    
      break;          
      case 4:
        setFrameSequence(FRAMES_4);    
      break;          
      case 5:
         setFrameSequence(FRAMES_5);                 
      break;          
      case 6:
       setFrameSequence(FRAMES_6);
      break; 
      case 7:
       setFrameSequence(FRAMES_7);
      break;          
      case 8:
       setFrameSequence(FRAMES_8);   
      break;          
      case 9:
       setFrameSequence(FRAMES_9);
      break; 
     case 10:
       setFrameSequence(FRAMES_10);    
      break;  
      default:
       setFrameSequence(FRAMES_0);    
      break;
    }
  }
        
  /** Execution : animation puis deplacement selon le mode */
  void update (int y, int x) {    
    // The first parameter is the tick, so the frame changes every 6 ticks.
    if (y % 6 == 0) {
      nextFrame();
    }
    if (mode == 1) {                        // Remonte
      rise();
    } else if (mode == 2) {                    // Chute
      fall(); 		              
    }       
  }

    /** Chute */
    void fall() {
	    // arrive en bas : retour a la position de depart
	    if (getRefPixelY()>= maxY) {
	      // After the reset, the check below still moves the sprite speed pixels down from its
	      // start in the same tick when startY <= maxY.
	      resetPosition();
	    }        
	    if (getRefPixelY()<= maxY) {
	      move(0,speed);
	    }
	  }   
  
  /** Remontee */          
  void rise() {
    // The sprite can pass above 0 by up to speed pixels and is then reset in the same tick.
    if (getRefPixelY() > 0) {
      move(0,-speed);
    }
    if (getRefPixelY()<= 0) {
      resetPosition();
    }
  }
}
