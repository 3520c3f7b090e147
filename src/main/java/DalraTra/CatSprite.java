/*
 * A cat sprite switches between idle and run animations on a timer and hunts toward a horizontal
 * target when steered by key codes. animate is called once per tick: it counts down stateTimer and
 * toggles the state when the timer runs out, steps toward targetX while hunting, and advances a
 * frame every fourth tick. The state, the timers, speed, targetX and the bounds are static, so
 * every CatSprite instance shares them.
 */
package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CatSprite extends Sprite {

	static Random random = new Random();

	int startX, startY;
	boolean right = true;

	/* Basic */
	static int frameWidth = 30, frameHeight = 30;
	static int minX, maxX;
	static int bY;

	final int maxLives = 10;
	int lifeTimer = maxLives;
	int lives = 3;
	boolean reservedFlag;
	static int targetX = 0;
	static int targetS = 0;

	static int speed = 2, dropSpeed=2;

	static final int STATE_IDLE = 0;
	static final int STATE_RUN = 1;
	static final int STATE_HUNT = 2; 

	/**
	 * The value 5 matches no state constant, so the first setState call always gets past its
	 * equality check.
	 */
	static int state = 5;
	static int stateTimer = 0, stateRate = 0;

	static int animTimer = 0;

	static int[] animIdle = new int[] {0, 3, 0, 3, 0, 3, 0, 3};
	static int[] animRun = new int[] {1, 4, 0, 1, 4, 3, 1, 4};
	static int[] animHunt = new int[] {2, 5 ,2 ,5, 2, 5, 2, 5};

	public CatSprite(int refX, int refY, int screenW, int startY) throws Exception {
		super(Image.createImage("/Cat.png"), frameWidth, frameHeight);
		startX = screenW  /2;
		// The frame centre sits 25 pixels above startY: startY 200 gives a centre of 175.
		this.startY = (startY - frameHeight) + 5;
		minS = 0;
		bY = startY;
		// minX and maxX keep the centre half a frame from each edge: a 176-pixel screen gives 15
		// and 161.
		minX = frameWidth / 2;
		maxX = screenW - frameWidth / 2;
		defineReferencePixel(frameWidth / 2, frameHeight / 2);
		setRefPixelPosition(startX, this.startY);	
		setFrameSequence(animIdle);
	}

	/**
	 * Each call counts lifeTimer down, and only every tenth call (maxLives) costs a life, resets
	 * the counter and returns true.
	 */
	boolean loseLife(int spriteX) {
		lifeTimer--;
		boolean hitDetected= false;
		if (lifeTimer <= 0) {
			lives--;
			lifeTimer = maxLives;
			hitDetected = true;
		}
		return hitDetected;
	}

	void animate(int index, int frameRate) {

		// When stateTimer reaches zero, run becomes idle, and idle or an unfinished hunt becomes
		// run, with 100 more ticks.
		if (stateTimer <= 0) {
			if ( state == STATE_RUN) {
				setState(STATE_IDLE);
			} else {
				setState(STATE_RUN);
			}
			stateTimer = 100;
		} else {
			stateTimer--;
		}

		if (state == STATE_HUNT) {
			moveTowardTarget();
		}

		// Frames advance on indexes 0, 4, 8 and so on, so an 8-entry sequence loops every 32
		// ticks.
		if (index % 4 == 0) {
			nextFrame();
		}

	}

	/**
	 * Moves speed pixels right when strictly left of targetX and left otherwise, then goes back to
	 * running once within 5 pixels.
	 */
	void moveTowardTarget() {
		if (getRefPixelX() < targetX) {
			move(speed, 0);
		} else {
			move(-speed, 0);
		}
		if (isNear(getRefPixelX(), targetX, 5)) {
			setState(STATE_RUN);
		}		
	}

	/**
	 * Keeps the shared targetX within minX..maxX, so key presses cannot push the hunt target past
	 * the screen edges.
	 */
	void clampX() {
		if (targetX < minX) targetX = minX;
		else if (targetX > maxX) targetX = maxX;
	}

	/**
	 * Inclusive range test: with margin 5, any val1 from 98 to 108 is near 103.
	 */
	boolean isNear(int val1, int val2, int margin) {
		if (val1 >= val2 - margin && val1 <= val2 + margin) {
			return true;
		}
		return false;
	}

	/**
	 * A real change resets stateTimer (100, or 120 for a hunt) and swaps the frame sequence.
	 * Asking for the current state again does nothing, so a running animation is not restarted.
	 */
	public void setState(int newState) {
		if (state == newState) return;
		switch(newState) {
		case STATE_IDLE:
			state = STATE_IDLE;
			stateTimer = 100;
			setFrameSequence(animIdle);
			break;
		case STATE_RUN:
			state = STATE_RUN;
			stateTimer = 100;
			setFrameSequence(animRun);
			break;
		case STATE_HUNT:
			state = STATE_HUNT;
			stateTimer = 120;
			setFrameSequence(animHunt);
			break;
		default:
			// impossible state
		}
	}

	static int minY = 5;
	static int minS = 0;

	// 1 and 2 stop the cat; 3 and 4 shift its target left or right and start hunting
	public void handleInput(int keyState){
		switch(keyState) {	
		case 1:
			speed = 0;
			setState(STATE_RUN);
			break;
		case 2:
			speed = 0;
			setState(STATE_RUN);
			break;			
		case 3:
			// Each press moves the target 10 pixels, and clamping follows.
			targetX-=10;
			setState(STATE_HUNT);
			clampX();
			break;
		case 4:
			targetX+=10;
			setState(STATE_HUNT);
			clampX();
			break;
		}
	}
}
