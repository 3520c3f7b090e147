package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Sushi

public class SushiSprite extends Sprite {
	/**
	 * Each SushiSprite is a moving target that needs maxHits coin hits before it hides itself.
	 */
	static Random random = new Random();
	
	int homeX,homeY; // absolue pour spawn
	/**
	 * These are static because super() needs the frame size before any instance field is set.
	 */
	static int frameWidth=40,frameHeight=30;
	int halfHeight,p1,p2,p4;
	
	int dx=1,dy=1;
	int state=5; // 0 = dead, 
	final int maxHits;
	int hitsLeft;
	
	// position cible
	int targetX=0;
	int pauseSpeed=0;
	
	int turnEvent=0,turnSpeed=0,turnFrames=0;
	int ySpeed=5;

	static int[] idleFrames = {0,2};
	static int[] flyFrames = {1,3};
	
	public SushiSprite(int x,int y,int vw,int vh,int imgIndex,int type) throws Exception { // type = 1 : flyFrames, sinon idleFrames
		super(Image.createImage("/Sushi.png"),frameWidth,frameHeight);
		maxHits = 15;
		hitsLeft = maxHits;
		
		
		// The spacing step is vw/frameWidth. GameScreen passes x=2+i*40 with imgIndex i, so on a
		// 240 wide view, index 2 starts at 82+6*2 = 94.
		homeX = x+(vw/frameWidth)*imgIndex; // position en x sur le screen, chacun decale
		homeY = y;
		halfHeight = frameHeight/2;
		// The sprite keeps descending while its centre is at or above p4 = vh-15. p1 and p2 are
		// the centre limits that keep the frame on screen.
		p4 = vh-(frameHeight/2);
		p1 = frameWidth/2; // gauche absolue e l'ecran
		p2 = vw-(frameWidth/2);	// droite absolue e l'ecran
	
		defineReferencePixel(frameWidth/2,frameHeight/2); // ref au centre
		setRefPixelPosition(homeX,homeY); // ref au centre

		if (type==1) setFrameSequence(flyFrames);
		else setFrameSequence(idleFrames);

	}
	
	
	// reset d'un nouveau level, position de depart
	void reset() {
		setRefPixelPosition(homeX,homeY); // ref au centre
		setTransform(TRANS_NONE);
		
		// Restores hits but not visibility. The caller sets that separately.
		hitsLeft = maxHits;
	}
	
	/**
	 * amount is ignored; every call removes exactly one hit, so 15 coin hits kill.
	 */
	boolean hit(int amount) { // si le sushi meurt, ca returne true
		hitsLeft--;
		if (hitsLeft<=0) { // mort
			setVisible(false);
			return true;
		}
		return false;

	}
	
	// update autonome
	void animate(int loopTime,int scrollY) {
		// Va a droite ou a gauche
		if (state>0) patrol();
		
		// The frame advances only on loopTime values divisible by 4.
		if ((loopTime % 4)==0) { // animation toutes les 4 boucles
			nextFrame();
		}
	}

	
	// Patrouille bilat
	void patrol() {
		// deplacement x 
		if (getRefPixelX()<targetX) { // deplace x
			// The initial target is 0, so a new sprite first moves left. The first move uses the
			// default dx of 1, before setState sets dx to 2.
			move(dx,0);
			setState(1);
		}
		else {
			move(-dx,0);
			setState(2);
		}
		// Arriving within 5 px of the target reverses toward the opposite edge and drops 5+dy px.
		if (isNear(getRefPixelX(),targetX,5)) { // cible atteinte : nouvelle cible, descend en y
			if (state==1) targetX=p1;
			else targetX=p2;
			if (getRefPixelY()<=p4) move(0,5+dy); // descend a fond
			pauseSpeed=10;
		}
	}
	
	boolean isNear(int x1,int x2,int threshold) {
		if ((x1>=(x2-threshold)) && (x1<=(x2+threshold))) return true;
		return false;
	}

	// gere l'etat
	public void setState(int ns) {
		// The early return keeps setTransform from running on every frame while the direction is
		// unchanged.
		if (state==ns) return; // pas besoin
		
	    switch(ns) {
		// State 0 zeroes movement. animate() also skips patrol while state is 0. Unknown states
		// are ignored.
		case 0: // dead state
			state = 0;
			dx = 0;
			dy = 0;
			break;
		case 1:
			state = 1;
			dx = 2;
			dy = 1;
			setTransform(TRANS_NONE);
			break;
		case 2:
			state = 2;
			dx = 2;
			dy = 1;
			setTransform(TRANS_MIRROR);
			break;
		default:
			break;
		}
	}
	
	
}
