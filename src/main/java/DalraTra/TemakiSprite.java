package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A row-placed walker sprite: each instance starts at an offset set by its index num, then paces
 * between the screen edges and drops at each arrival. animate steps it on each tick while state is
 * above STATE_STOPPED and advances the frames every fourth tick. step heads toward targetX and
 * retargets the far edge on arrival. setState sets speed, drop and mirroring, and reset restores
 * position, orientation and lives.
 */
public class TemakiSprite extends Sprite {
	
	static Random random = new Random();
	/**Basic*/
	int startX, startY, halfHeight, halfWidth, rightBound;
	static int frameWidth = 25, frameHeight = 38;
	/**Specifics Basics*/
	public static final int STATE_STOPPED = 0, STATE_RIGHT = 1, STATE_LEFT = 2;
	int targetX = 0, targetY = 0, bottomY;
	int speed = 1, dropSpeed = 1;
	/**
	 * The value 5 matches no constant but is above STATE_STOPPED, so the sprite steps from the
	 * first tick and its first setState always applies.
	 */
	int state = 5;
	int pauseTimer = 0, pauseRate = 0, flipRate = 0, shotRate = 5;
	/**Specifics*/
	final int maxLives = 20;
	int lives;
	/**Animrame.*/
	static int[] frameSequence = new int[] {0,1};
	
	public TemakiSprite(int refX, int refY, int boundX, int boundY, int num) throws Exception {
		super(Image.createImage("/Temaki.png"), frameWidth, frameHeight);
		this.lives = maxLives;
		// Spacing is boundX divided by frameWidth per index: boundX 176 gives 7, so num 2 starts
		// 14 pixels right of refX.
		this.startX = refX + (boundX / frameWidth) * num;
		this.startY = refY;
		halfHeight = frameHeight / 2;
		// bottomY is the lowest centre that keeps the 38-pixel frame above boundY: 200 gives 181.
		bottomY = boundY - frameHeight / 2;
		halfWidth = frameWidth / 2;
		rightBound = boundX - frameWidth / 2;
		defineReferencePixel(frameWidth / 2, frameHeight / 2);
		setRefPixelPosition(startX, startY);	
		setFrameSequence(frameSequence); 
	}
	
	void reset() {
		setRefPixelPosition(startX, startY);
		setTransform(Sprite.TRANS_NONE);
		setFrameSequence(frameSequence);
		lives = maxLives;
	}
	
	/**
	 * Each hit costs one of 20 lives. At zero the sprite hides itself and returns true.
	 */
	boolean loseLife(int y) {
		lives--;
		if (lives <= 0) {
			setVisible(false);
			return true;				
		}
		return false;
	}	
	
	void animate(int index, int rate) {
		if (state > STATE_STOPPED) {
			step();	
		}
		if (index % 4 == 0) {
			nextFrame();
		}
	}
	
	void step() {
		// The direction is chosen again on every step, and setState takes the speed to 2 when the
		// direction changes.
		if (getRefPixelX() < targetX) {
			move(speed, 0);			
			setState(STATE_RIGHT); 
		} else {
			move(-speed, 0);
			setState(STATE_LEFT);
		}		
		// On arrival the target moves to the far edge. While the centre is at or above bottomY,
		// the sprite also drops 5 + dropSpeed pixels, which is 6.
		if (isNear(getRefPixelX(), targetX, 5)) {
			if (state == STATE_RIGHT) {
				targetX = halfWidth;
			} else {
				targetX = rightBound;
			}		
			if (getRefPixelY() <= bottomY ) move(0, 5+ dropSpeed ); 
				pauseTimer = 10;
		}
	}
	
	boolean isNear(int val1, int val2, int margin) {
		if (val1 >= val2 - margin && val1 <= val2 + margin) {
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike some other walkers, this sprite mirrors its image for leftward travel. Both moving
	 * states use speed 2 and drop 1.
	 */
	public void setState(int newState) {
		if (state == newState) return;

		switch(newState) {
		case STATE_STOPPED:
			state = STATE_STOPPED;
			speed = 0;
			dropSpeed = 0;
			break;
		case STATE_RIGHT:
			state = STATE_RIGHT;
			speed = 2;
			dropSpeed = 1;
			setTransform(Sprite.TRANS_NONE);
			break;
		case STATE_LEFT:
			state = STATE_LEFT;
			speed = 2;
			dropSpeed = 1;
			setTransform(TRANS_MIRROR);
			break;
		default:
			// do nothing; impossible state
		}
	}
}
