package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite that moves sideways toward targetX and flips between halfWidth and maxX, dropping a step
 * at each end.
 */
public class Sashimi extends Sprite {
  static Random rng = new Random();
  
  int     baseX, baseY;
  static int    FRAME_WIDTH  = 40;   /** Largeur d'une vignette */
  static int    FRAME_HEIGHT = 22;   /** Hauteur d'une vignette */
  int     halfWidth;          /** Moitie de la largeur de la vignette, math entiere */
  int     maxX;               /** Position max = largeur de l'ecran - la moitie de la vignette */
  int     halfHeight;         /** Moitie de la hauteur de la vignette, math entiere */
  int     maxY;               /** Position max = hauteur de l'ecran - la moitie de la vignette */
  static int    SIZE = 40;
  int     targetX        = 0;
  int     frameTick      = 0; 
  int     speed          = 2;   // vitesse principale du sashimi   (Mode normal) 
  int     jumpSpeed      = 1;   // vitesse de la chute (Mode normal)
  /**
   * The starting value 5 matches no case in setState, but it is above 0, so update still moves the
   * sprite.
   */
  int     state			 = 5; // 0 PAUSE, 1 = Move R, 2 = Move L
  int     waitTicks      = 0;
  int     bounces    	 = 0;
  int 	  stepCount 	 = 0;
  int 	  moveStep       = 5;
  
  final int maxLife = 15;
  int           life = maxLife;
  
  static int[] FRAMES = { 0, 1 };
  
  
  /**
   * Integer division: with gameWidth 176 and num 3, 176/40 = 4, so baseX = x + 12.
   */
  public Sashimi(int x, int y, int gameWidth, int gameHeight, int num) throws Exception {
    /** Integration de l'image : 2 vignettes de FRAME_WIDTH x FRAME_HEIGHT */
    super( Image.createImage("/Sashimi.png"), FRAME_WIDTH, FRAME_HEIGHT);   
    // Position sur l'axe X
    baseX = x + (gameWidth / FRAME_WIDTH) * num;
    // Position sur l'axe Y
    baseY             = y;
    halfHeight                 = FRAME_HEIGHT/2;
    // Fixation de la position Y maximale sur l'axe y
    maxY             = gameHeight-(FRAME_HEIGHT/2);
    halfWidth                   = FRAME_WIDTH/2;
    // Fixation de la position X maximale sur l'axe x
    maxX              = gameWidth-(FRAME_WIDTH/2);
    // pt de reference
    defineReferencePixel( FRAME_WIDTH/2, FRAME_HEIGHT/2 ); 
    // positionner le sprite
    setRefPixelPosition( baseX, baseY );
    setFrameSequence( FRAMES );
  }

  /** Reinitialisation de la position du sashimi */
  void reset() {
    setRefPixelPosition( baseX, baseY ); 
    setTransform(TRANS_NONE);
    setFrameSequence(FRAMES);
    this.life = maxLife;
  }
  
  
  /** Gestion de la vie, enleve un point de vie */
  boolean countDown( int amount ) {
    // amount is ignored and each call removes one point, so 15 calls hide the sprite. Calls after
    // that keep returning true.
    this.life--;
    if ( life <= 0 ) {
      setVisible( false );
      return true;
    }
    return false;
  }

  /** gestion des mouvements, prise en compte du tick de jeu en param */
  void update(int y, int x) {

	// Si l'etat differe de 0, deplacement vers la cible
	if (state > 0) moveToTarget();
	
    // animation toutes les 4 ticks
    if (y % 4 == 0) {
      // The first parameter is the game tick, so the frame changes every 4 ticks. The second
      // parameter is unused.
      nextFrame();
    }
  }

  /** Gestion des mouvements */
  void moveToTarget() {
    // Selon la position de la cible le sashimi se deplace vers la droite ou la gauche
	if (getRefPixelX() < targetX) {
	  move(speed, 0);
	   
      setState(1);                                      //Droite
    } else {
      move(-speed, 0);
      setState(2);                                      //Gauche
    }
    
	// cible atteinte : changer de direction et descendre
	if (isNear(getRefPixelX(), targetX, 5)) {
      // state was set by the move just above, so it is this tick's direction.
      if (state == 1) {
       targetX = halfWidth;
	  } else { 
		targetX = maxX;
	  } 
	  if ( getRefPixelY() <= maxY) 
	    move( 0, 5 + jumpSpeed );                //Chute
	  waitTicks = 10;
    }
    
  }

  /** testons si valeur = par proximite */
  boolean isNear(int a, int b, int diff) {
    if (a >= b - diff && a <= b + diff) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns early when the state is unchanged, so the transform is not applied again. States 1 and
   * 2 differ only by the mirror transform.
   */
  public void setState(int newState) {
    if (state == newState) {
      return;
    }
    switch (newState) {
        
    case 0: //Pause
        state = 0;
        speed = 0;
        jumpSpeed = 0;
        break;
      case 1: //R->
        state = 1;
        speed = 2;
        jumpSpeed = 1;
        setTransform(TRANS_NONE);
        break;
      case 2: //L<-
        state = 2;
        speed = 2;
        jumpSpeed = 1;
        setTransform(TRANS_MIRROR);
        break;
      default:
        break;
    }
  }

}
