/*
 * A large walker sprite paces between the screen edges and drops and takes a new random speed at
 * each arrival. animate steps it on each tick while state is above STATE_STOPPED and advances the
 * two-frame sequence every fourth tick. step chooses a direction from targetX and, within 5 pixels
 * of it, aims at the opposite edge. setState sets speed, drop and mirroring, and reset restores
 * position, orientation and lives.
 */
package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class WasabiSprite extends Sprite {
	
	static Random random = new Random();
	/**Basic*/
	int startX, startY, halfHeight, halfWidth, rightBound;
	static int frameWidth = 40, frameHeight = 30;
	/**Specifics Basics*/
	public static final int STATE_STOPPED = 0, STATE_RIGHT = 1, STATE_LEFT = 2;
	int targetX = 0, targetY = 0, bottomY;
	static int dropSize = 40;
	int speed = 3, dropSpeed = 3;
	int state = STATE_RIGHT;
	int pauseTimer = 0, pauseRate = 0, flipRate = 0, flyRate = 5;
	/**Specifics*/
	int maxLives = 50;
	int lives = maxLives;
	/**Animrame.*/
	static int[] frameSequence = new int[] {0,1};

	
	public WasabiSprite(int refX, int refY, int boundX, int boundY) throws Exception {
		super(Image.createImage("/Wasabi.png"), frameWidth, frameHeight);
		this.startX = refX;
		this.startY = refY;
		halfHeight = frameHeight / 2;
		// bottomY is the lowest centre that keeps the 30-pixel frame above boundY: 200 gives 185.
		bottomY = boundY - frameHeight / 2;
		halfWidth = frameWidth / 2;
		// rightBound keeps the 40-pixel frame inside boundX: 176 gives 156.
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
	 * Each hit costs one of 50 lives. At zero the sprite hides itself and returns true.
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
		if (getRefPixelX() < targetX) {
			move(speed, 0);
			setState(STATE_RIGHT); 
		} else {
			move(-speed, 0);
			setState(STATE_LEFT);
		}		
		// On arrival the drop of 5 + dropSpeed happens only while the centre is at or above
		// bottomY. The new speed and pauseTimer are set on every arrival.
		if (isNear(getRefPixelX(), targetX, 5)) {
			if (state == STATE_RIGHT) {
				targetX = halfWidth;
			} else {
				targetX = rightBound;
			}
			if (getRefPixelY() <= bottomY ) 
				move(0, 5+ dropSpeed ); 
				// The unsigned shift keeps the value non-negative, so speed becomes 1..5.
				speed = ((random.nextInt() >>> 1) % 5) + 1; 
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
	 * Repeated states are ignored. Both moving states use speed 3 and drop 1, and the image is
	 * mirrored for rightward travel.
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
			speed = 3;
			dropSpeed = 1;
			setTransform(TRANS_MIRROR);
			break;
		case STATE_LEFT:
			state = STATE_LEFT;
			speed = 3;
			dropSpeed = 1;
			setTransform(Sprite.TRANS_NONE);
			break;
		default:
			// do nothing; impossible state
		}
	}
}
