/*
 * A walker sprite, larger and slower, paces between the screen edges and drops a little at each
 * arrival. animate calls step on each tick while state is above STATE_STOPPED and advances the
 * two-frame sequence every fourth tick. step heads toward targetX and, within 5 pixels of it,
 * switches the target to the opposite edge. setState sets speed, drop and mirroring per direction,
 * and reset restores position, orientation and lives.
 */
package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SojaSprite extends Sprite {
	
	static Random random = new Random();
	/**Basic*/
	int startX, startY, halfHeight, halfWidth, rightBound;
	static int frameWidth = 28, frameHeight = 40;
	/**Specifics Basics*/
	public static final int STATE_STOPPED = 0, STATE_RIGHT = 1, STATE_LEFT = 2;
	int targetX = 0, targetY = 0, bottomY;
	int speed = 2, dropSpeed = 0;
	int state = STATE_RIGHT;
	int pauseTimer = 0, pauseRate = 0, flipRate = 0, shotRate = 5;
	/**Specifics*/

	int maxLives = 40;
	int lives = maxLives;
	/**Animrame.*/
	static int[] frameSequence = new int[] {0,1};
	
	public SojaSprite(int refX, int refY, int boundX, int boundY) throws Exception {
		super(Image.createImage("/Soja.png"), frameWidth, frameHeight);
		this.startX = refX;
		this.startY = refY;
		halfHeight = frameHeight / 2;
		// bottomY is the lowest centre that keeps the 40-pixel frame above boundY: 200 gives 180.
		bottomY = boundY - frameHeight / 2;
		halfWidth = frameWidth / 2;
		// rightBound keeps the 28-pixel frame inside boundX: 176 gives 162.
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
	 * Each hit costs one of 40 lives. At zero the sprite hides itself and returns true.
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
		// The direction is chosen again on every step: strictly left of targetX moves right,
		// otherwise left.
		if (getRefPixelX() < targetX) {
			move(speed, 0);			
			setState(STATE_RIGHT); 
		} else {
			move(-speed, 0);
			setState(STATE_LEFT);
		}		
		// On arrival the target moves to the far edge. While the centre is at or above bottomY,
		// the sprite also drops 5 + dropSpeed pixels, which is 6 once a direction state is set.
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
	 * Repeated states are ignored. Both moving states use speed 2 and drop 1, and the image is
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
			speed = 2;
			dropSpeed = 1;
			setTransform(TRANS_MIRROR);
			break;
		case STATE_LEFT:
			state = STATE_LEFT;
			speed = 2;
			dropSpeed = 1;
			setTransform(Sprite.TRANS_NONE);
			break;
		default:
			// do nothing; impossible state
		}
	}
}
