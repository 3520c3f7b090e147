package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

// Controleur du jeu

public class GameScreen extends LayerManager {
	
	/**
	 * These are static, so every GameScreen shares them, and each constructor call overwrites the
	 * values set by the previous one.
	 */
	static int originX,originY, viewWidth, viewHeight;
	static Random random = new Random();

	boolean started = false;
	LevelSprite hud;

	CatSprite player; // sprite du joueur

	boolean paused=false;
	
	// Pieces a manger
	final int coinSlots=5; // 5 max, donc taille tableau
	private FallingFood coins[] = new FallingFood[coinSlots];
	static int maxCoins = 5;
	static int coinsPerSpawn=1;
	static int coinSpeed=1;

	// Bubbles
	final int bubbleSlots=5; // 5 bubbles au max
	private Sashimi bubbles[] = new Sashimi[bubbleSlots];
	static int bubbleCount = 5;
	
	// Sushis
	final int sushiSlots=5; // 5 max
	private SushiSprite sushis[] = new SushiSprite[sushiSlots];
	static int sushiCount = 5;
	
	// Eggs
	final int eggSlots=5; // 5 max
	private TunaSprite eggs[] = new TunaSprite[eggSlots];
	static int eggCount = 5;
	
	// Fishs
	final int fishSlots=5; // 5 max
	private MakiSprite fishes[] = new MakiSprite[fishSlots];
	static int fishCount = 5;
	
	// Crab
	final int crabSlots=5; // 5 max
	private TemakiSprite crabs[] = new TemakiSprite[crabSlots];
	static int crabCount = 5;

	// Fleches
	final int arrowSlots = 5; // 5 max
	private FallingFood arrows[] = new FallingFood[arrowSlots];
	static int arrowCount = 5;

	// Shot
	final int shotSlots=5;
	private FallingFood shots[] = new FallingFood[shotSlots];
	static int shotCount = 5;
	CitronSprite citron;
	// Bombe
	final int bombSlots=5;
	private FallingFood bombs[] = new FallingFood[bombSlots];
	static int bombCount = 5;
	SojaSprite soja;
	// Sparks
	final int sparkSlots=5;
	private FallingFood sparks[] = new FallingFood[sparkSlots];
	static int sparkCount = 5;
	GingerSprite ginger;
	// FLames
	final int flameSlots=5;
	private FallingFood flames[] = new FallingFood[flameSlots];
	static int flameCount = 5;

	/**
	 * Starts true, so update() moves only the player until loadLevel() clears this flag.
	 */
	boolean levelOver=true;
	int timeLeft=0;
	/**
	 * Counts update() calls down to the next timeLeft decrement. It starts at 100 rather than
	 * tickLimit, so the first second lasts longer unless loadLevel() resets it.
	 */
	int tickCounter=100;
	/**
	 * With tickLimit 30, timeLeft drops by 1 every 30 update() calls. A timeLeft of 15 therefore
	 * lasts 450 calls.
	 */
	int tickLimit=30;
	int remainingTargets=0;
	int score=0,level=0,health = 0,playerX=0;
	int sound=1;
	int scrollY=0;
	WasabiSprite wasabi;
	
	public GameScreen(int x0, int y0, int vw, int vh) { 
		originX = x0;
		originY = y0;
		viewWidth = vw;
		viewHeight = vh;
		setViewWindow(0,0,viewWidth,viewHeight);
	}
	
	public void drawScreen(Graphics g) throws Exception {
		// The sprites are built on the first draw, not in the constructor. The append order fixes
		// depth: LayerManager draws index 0 on top, so the hud covers everything and the player,
		// appended last, is drawn below all other layers.
		if (started == false) { // ne se lance qu'une seule fois 
			started = true;
			// creation du header
			
			hud = new LevelSprite(1,1,viewWidth,viewHeight,0);
			append(hud);

			// These loops fill every slot, whatever counts an earlier GameScreen's loadLevel() left
			// in the shared statics, so hideAll() finds no null slot.
			for (int i=0;i<bubbleSlots;i++) {
				bubbles[i] = new Sashimi(2+i*40,20,viewWidth,viewHeight,i); 	
				append(bubbles[i]);
				bubbles[i].setVisible(false); // invisible au debut
			}
			
			for (int i=0;i<sushiSlots;i++) {
				sushis[i] = new SushiSprite(2+i*40,40,viewWidth,viewHeight,i,0); 
				append(sushis[i]);
				sushis[i].setVisible(false); // invisible au debut
			}
			
			for (int i=0;i<eggSlots;i++) {
				eggs[i] = new TunaSprite(2+i*40,45,viewWidth,viewHeight,i); 
				append(eggs[i]);
				eggs[i].setVisible(false); // invisible au debut
			}
			
			for (int i=0;i<fishSlots;i++) {
				fishes[i] = new MakiSprite(2+i*40,60,viewWidth,viewHeight,i);
				append(fishes[i]);
				fishes[i].setVisible(false); // invisible au debut
			}
			
			for (int i=0;i<crabSlots;i++) {
				crabs[i] = new TemakiSprite(2+i*40,10,viewWidth,viewHeight,i); 
				append(crabs[i]);
				crabs[i].setVisible(false); // invisible au debut
			}
			
			// pieces
			for (int i=0;i<coinSlots;i++) { 
				coins[i] = new FallingFood(60,60,viewWidth,viewHeight,1,3); // objets qui tombent
				append(coins[i]);
				coins[i].setVisible(false); // invisible au debut
			}
			
			// le niveau 4 = Wasabi 
			wasabi = new WasabiSprite(10,10,viewWidth,viewHeight); 
			append(wasabi);

			// les tirs du Wasabi
			for (int i=0;i<shotSlots;i++) { 
				shots[i] = new FallingFood(30,10,viewWidth,viewHeight,2,2); // objets qui tombent
				append(shots[i]);
				shots[i].setVisible(false); // invisible au debut
			}
			// Les fleches
			for (int i=0;i<arrowSlots;i++) { 
				arrows[i] = new FallingFood(10,10,viewWidth,viewHeight,2,4); // objets qui tombent
				append(arrows[i]);
				arrows[i].setVisible(false); // invisible au debut
			}

			// Le niveau 1 = Citron  - les bombes
			citron = new CitronSprite(30,10,viewWidth,viewHeight); 
			append(citron);
			
			for (int i=0;i<bombSlots;i++) { 
				bombs[i] = new FallingFood(10,10,viewWidth,viewHeight,2,6); // objets qui tombent
				append(bombs[i]);
				bombs[i].setVisible(false); // invisible au debut
			}
			
			// le niveau 2 = Soja 
			soja = new SojaSprite(60,10,viewWidth,viewHeight); 
			append(soja);
			// tir x
			for (int i=0;i<sparkSlots;i++) { 
				sparks[i] = new FallingFood(10,10,viewWidth,viewHeight,2,9); // objets qui tombent
				append(sparks[i]);
				sparks[i].setVisible(false); // invisible au debut
			}
			// le niveau 3 = Ginger 
			ginger = new GingerSprite(30,10,viewWidth,viewHeight); 
			append(ginger);
			// tir x
			for (int i=0;i<flameSlots;i++) { 
				flames[i] = new FallingFood(10,10,viewWidth,viewHeight,2,8); // objets qui tombent
				append(flames[i]);
				flames[i].setVisible(false); // invisible au debut
			}

			player = new CatSprite(0,0,viewWidth,viewHeight); // avec le header, pas d'offset
			append(player);

			// Level 0 keeps levelOver true and hides every target, so nothing plays until
			// beginLevel() is called.
			resetLevel(0);
		}
		
		// appelle paint
		setViewWindow(0,0,viewWidth,viewHeight);
		paint(g,originX,originY);
	}

	// update ecran
	int update(int loopTime) {
		int res = 0;
		// The player animates even while levelOver is true.
		player.animate(loopTime,scrollY);

		// The clock stops at 0 and the level ends. Nothing in update() clears levelOver again.
		if (timeLeft<=0) levelOver=true;
		else {
			tickCounter--;
			if (tickCounter<=0) {timeLeft--;tickCounter=tickLimit;}
		}
		
		if (levelOver==false) {
			// Level 15 is the last level; clearing it ends play instead of loading a new level.
			if (remainingTargets<=0) {
				// passe au niveau suivant
				if (level<15) {
					level++;
					loadLevel(level);
				}
				else levelOver=true; // plus de niveau suivant
			}
			
			// Update des pieces
			for (int i=0;i<coinSlots;i++) {
				if (coins[i].isVisible()) {
					coins[i].update(loopTime,scrollY);
				}
			}		
			// Update du Wasabi
			if (wasabi.isVisible()) {
				wasabi.animate(loopTime,scrollY);
				// Only the first shotCount slots are updated or fired. loadLevel() sets that count
				// per level.
				for (int i=0;i<shotCount;i++) {
					if (shots[i].isVisible()) {
						shots[i].update(loopTime,scrollY);
						// hit player ?
						if (shots[i].collidesWith(player,false)) {
							shots[i].setVisible(false);
							loseHealth(2);
						}
					}
					else if ( ((random.nextInt()>>>1)%80)==10) { // chance de lancer un nouveau tir
						shots[i].setVisible(true);
						shots[i].place(wasabi.getX(),wasabi.getY()+10,0,3);
					}
				}
				// Touche par une piece
				for (int i=0;i<maxCoins;i++) {
					if (coins[i].isVisible()) {
						if (wasabi.collidesWith(coins[i],false)) {
							// A true result means the target died. Its pending shots are hidden so
							// none can hit the player afterwards. A hit scores even when the
							// target survives.
							if (wasabi.loseLife(1)==true) {
								remainingTargets--;
								for (int j=0;j<shotSlots;j++) shots[j].setVisible(false);
							}
							score++;
							// Hiding the coin here means targets checked later in the same update
							// cannot use the same coin.
							coins[i].setVisible(false);
						}
					}
				}
			}
			// Update du Citron
			if (citron.isVisible()) {
				citron.animate(loopTime,scrollY);
				for (int i=0;i<bombCount;i++) {
					if (bombs[i].isVisible()) {
						bombs[i].update(loopTime,scrollY);
						// hit player ?
						if (bombs[i].collidesWith(player,false)) {
							bombs[i].setVisible(false);
							loseHealth(1);
						}
					}
					else if ( ((random.nextInt()>>>1)%50)==7) { // chance de lancer une nouvelle bombe
						bombs[i].setVisible(true);
						bombs[i].place(citron.getX(),citron.getY()+10,0,1);
					}
				}
				// Touche par une piece
				for (int i=0;i<maxCoins;i++) {
					if (coins[i].isVisible()) {
						if (citron.collidesWith(coins[i],false)) {
							if (citron.countDown(1)==true) {
								remainingTargets--;
								for (int j=0;j<bombSlots;j++) bombs[j].setVisible(false);
							}
							score++;
							coins[i].setVisible(false);
						}
					}
				}
			}
			// Update du Soja
			if (soja.isVisible()) {
				soja.animate(loopTime,scrollY);
				for (int i=0;i<sparkCount;i++) {
					if (sparks[i].isVisible()) {
						sparks[i].update(loopTime,scrollY);
						// hit player ?
						if (sparks[i].collidesWith(player,false)) {
							sparks[i].setVisible(false);
							loseHealth(1);
						}
					}
					else if ( ((random.nextInt()>>>1)%50)==8) { // chance de lancer un nouveau
						sparks[i].setVisible(true);
						sparks[i].place(soja.getX(),soja.getY()+10,0,2);
					}
				}
				// Touche par une piece
				for (int i=0;i<maxCoins;i++) {
					if (coins[i].isVisible()) {
						if (soja.collidesWith(coins[i],false)) {
							if (soja.loseLife(1)==true) {
								remainingTargets--;
								for (int j=0;j<sparkSlots;j++) sparks[j].setVisible(false);
							}
							score++;
							coins[i].setVisible(false);
						}
					}
				}
			}
			// Update du Ginger
			if (ginger.isVisible()) {
				ginger.animate(loopTime,scrollY);
				for (int i=0;i<flameCount;i++) {
					if (flames[i].isVisible()) {
						flames[i].update(loopTime,scrollY);
						// hit player ?
						if (flames[i].collidesWith(player,false)) {
							flames[i].setVisible(false);
							loseHealth(1);
						}
					}
					else if ( ((random.nextInt()>>>1)%50)==16) { // chance de lancer un nouveau
						flames[i].setVisible(true);
						flames[i].place(ginger.getX(),ginger.getY()+10,0,2);
					}
				}
				// Touche par une piece
				for (int i=0;i<maxCoins;i++) {
					if (coins[i].isVisible()) {
						if (ginger.collidesWith(coins[i],false)) {
							if (ginger.loseLife(1)==true) {
								remainingTargets--;
								for (int j=0;j<flameSlots;j++) flames[j].setVisible(false);
							}
							score++;
							coins[i].setVisible(false);
						}
					}
				}
			}
			// Update des Bubbles
			updateBubbles(loopTime);
			// Update des Sushis
			updateSushis(loopTime);
			// Update des Eggs
			updateEggs(loopTime);

			// Update des Fishs
			updateFishes(loopTime);
			// Update des Crabs
			updateCrabs(loopTime);
			// Arrows
			updateArrows(loopTime);
		}
		
		return res;
	}
	
	// Arrows
	void updateArrows(int loopTime) {
		for (int i=0;i<arrowCount;i++) {
			if (arrows[i].isVisible()) {
				// These pass 1 where the other projectiles pass scrollY.
				arrows[i].update(loopTime,1);
				if (arrows[i].collidesWith(player,false)) {
					arrows[i].setVisible(false); // cache fleche
					loseHealth(1);
				}
			}
		}
	}
	
	// Spawn d'une fleche
	void spawnArrow(int x,int y) {
		for (int i=0;i<arrowCount;i++) {
			if (arrows[i].isVisible()==false) { // nouvelle fleche
					// Each hidden slot gets a 1 in 40 roll per call. This method runs once per
					// visible minor target per update, so more live targets fire more arrows.
					if (((random.nextInt()>>>1) % 40)==4) {
						arrows[i].setVisible(true);
						arrows[i].place(x,y,0,4);
					}
			}
		}
	}
	
	
	// Reset du joueur et du niveau
	void resetLevel(int level) {
		this.level=level;
		player.reservedFlag=true;
		player.lives=3;
		timeLeft=15;
		health = 3;
		score=0;
		for (int i=0;i<coinSlots;i++) coins[i].resetPosition();
		// A level of 0 or less ends play and clears the board. A positive level only resets the
		// player and score, without loading targets.
		if (this.level<=0) {
			levelOver=true;
			hideAll();
		}
	}
	
	// hide 
	void hideAll() {
		wasabi.setVisible(false);
		citron.setVisible(false);
		soja.setVisible(false);
		ginger.setVisible(false);
		for (int i=0;i<bubbleSlots;i++) bubbles[i].setVisible(false);
		for (int i=0;i<sushiSlots;i++) sushis[i].setVisible(false);
		for (int i=0;i<eggSlots;i++) eggs[i].setVisible(false);
		for (int i=0;i<fishSlots;i++) fishes[i].setVisible(false);
		for (int i=0;i<crabSlots;i++) crabs[i].setVisible(false);
	}

	// Charge un niveau a partir de rien 
	void beginLevel(int level) {
		// Same player reset as resetLevel(), then the level's targets are loaded.
		this.level=level;
		player.reservedFlag=true;
		player.lives=3;
		timeLeft=15;
		health = 3;
		score=0;
		for (int i=0;i<coinSlots;i++) coins[i].resetPosition();

		loadLevel(this.level);
	}
	
	// Charge un niveau sans redemarrer le joueur
	void loadLevel(int level) {
		// Levels outside 1..15 leave every field unchanged.
		if ((level<1) || (level>15)) return;
		
		levelOver=false;
		remainingTargets=0;
		System.out.println("Manager LEVEL ");
		// spawn items du niveau ( on les cache d'abord )
		
		bombCount=0; // reset des tirs
		sparkCount=0;
		flameCount=0;
		shotCount = 0;
		arrowCount = 0;
		remainingTargets=0;
		
		// On cache les fruits
		hideAll();

		// Only level 1 sets timeLeft absolutely. Every later level adds to whatever time is left,
		// so unused seconds carry over.
		if (level==1) { // Niveau Citron / bombes
			hud.setLevelFrame(level-1);
			timeLeft=15;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=5;
			sushiCount=0;
			eggCount=0;
			fishCount=0;
			crabCount=0;
			// Every static count set in these branches must stay at 5 or below, the array sizes.
			// Otherwise the spawn loops at the end throw.
			arrowCount = 1;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=1;
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(false);
		} 
		else if (level==2) {
			hud.setLevelFrame(level-1);
			timeLeft+=15;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=5;
			eggCount=0;
			fishCount=0;
			crabCount=0;
			arrowCount = 2;
			citron.setVisible(false);
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=1;
			ginger.setVisible(false);
			wasabi.setVisible(false);
		}		else if (level==3) {
			hud.setLevelFrame(level-1);
			timeLeft+=15;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			eggCount=0;
			fishCount=5;
			crabCount=0;
			arrowCount = 3;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=1;
			wasabi.setVisible(false);
		}
		else if (level==4) {
			hud.setLevelFrame(level-1);
			timeLeft+=15;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			eggCount=0;
			fishCount=0;
			crabCount=5;
			arrowCount = 4;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
			shotCount = 2;
		}
		else if (level==5) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			fishCount=0;
			crabCount=0;
			eggCount=5;
			arrowCount = 5;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=1;
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(false);
		}
		else if (level==6) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=5;
			sushiCount=0;
			eggCount=0;
			fishCount=5;
			crabCount=0;
			citron.setVisible(false);
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=3;
			arrowCount = 5;
			ginger.setVisible(false);
			wasabi.setVisible(false);
		}
		else if (level==7) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=5;
			eggCount=0;
			fishCount=0;
			crabCount=5;
			arrowCount = 5;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=3;
			// shotCount stays 0, so the wasabi fires nothing.
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
		}
		else if (level==8) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			eggCount=5;
			fishCount=5;
			crabCount=0;
			arrowCount = 5;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
			shotCount = 3;
		}
		else if (level==9) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			fishCount=0;
			crabCount=0;
			eggCount=5;
			arrowCount = 5;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=5;
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(false);
		}
		else if (level==10) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=5;
			sushiCount=0;
			eggCount=0;
			fishCount=5;
			crabCount=0;
			arrowCount = 5;
			citron.setVisible(false);
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=5;
			ginger.setVisible(false);
			wasabi.setVisible(false);
		}
		else if (level==11) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=5;
			eggCount=0;
			fishCount=0;
			crabCount=5;
			arrowCount = 5;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=5;
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
		}
		else if (level==12) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			eggCount=5;
			fishCount=5;
			crabCount=0;
			arrowCount = 5;
			citron.setVisible(false);
			soja.setVisible(false);
			ginger.setVisible(false);
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
			shotCount = 5;
		}
		else if (level==13) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=5;
			sushiCount=0;
			eggCount=0;
			fishCount=5;
			crabCount=0;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=1;
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=1;
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=1;
			wasabi.setVisible(true);
			remainingTargets++;
			// Levels 13 to 15 show all four large targets at once. Each one adds to
			// remainingTargets.
			wasabi.reset();
			shotCount = 1;
		}
		else if (level==14) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=5;
			eggCount=0;
			fishCount=0;
			crabCount=5;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=3;
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=3;
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=3;
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
			shotCount = 3;
		}
		else if (level==15) {
			hud.setLevelFrame(level-1);
			timeLeft+=20;
			tickCounter=tickLimit;
			// spawn
			bubbleCount=0;
			sushiCount=0;
			eggCount=5;
			fishCount=5;
			crabCount=0;
			citron.setVisible(true);
			citron.reset();
			remainingTargets++;
			bombCount=5;
			soja.setVisible(true);
			soja.reset();
			remainingTargets++;
			sparkCount=5;
			ginger.setVisible(true);
			ginger.reset();
			remainingTargets++;
			flameCount=5;
			wasabi.setVisible(true);
			remainingTargets++;
			wasabi.reset();
			shotCount = 5;
		}
		
		// Every projectile slot is repositioned, including slots outside the new counts.
		for (int i=0;i<shotSlots;i++) shots[i].resetPosition();
		for (int i=0;i<bombSlots;i++) bombs[i].resetPosition();
		for (int i=0;i<sparkSlots;i++) sparks[i].resetPosition();
		for (int i=0;i<flameSlots;i++) flames[i].resetPosition();
		for (int i=0;i<arrowSlots;i++) arrows[i].resetPosition();

		// remainingTargets ends as the number of large targets plus the sum of the five counts.
		// Level 1 gives 1 citron plus 5 bubbles, so 6. Level 13 gives 4 plus 5 plus 5, so 14.
		for (int i=0;i<bubbleCount;i++) { bubbles[i].setVisible(true);bubbles[i].reset();remainingTargets++;}
		for (int i=0;i<sushiCount;i++) { sushis[i].setVisible(true);sushis[i].reset();remainingTargets++;}
		for (int i=0;i<eggCount;i++) { eggs[i].setVisible(true);eggs[i].reset();remainingTargets++;}
		for (int i=0;i<fishCount;i++) { fishes[i].setVisible(true);fishes[i].reset();remainingTargets++;}
		for (int i=0;i<crabCount;i++) { crabs[i].setVisible(true);crabs[i].reset();remainingTargets++;}
		
	}
	
	// colision player
	void loseHealth(int amount) {
		// Sets levelOver when lives reach 0, but play continues until the next update() call reads
		// the flag.
		player.loseLife(amount);
		if (player.lives<=0) { // mort
			levelOver=true; // jeu se termine
			
		}
		health = player.lives;
		playerX = player.lifeTimer;
		// Each point of damage costs 10 points of score, never going below 0. A score of 15 after
		// loseHealth(2) becomes 0.
		score-=10*amount;
		if (score<0) score = 0;
	}
	
	
	// spawn une piece
	void spawnCoin() {
		int offsetx = 0;
		int spawnCount=0;
		
		// At least one coin is placed whenever a slot is free. The limit is checked only after a
		// placement, so a coinsPerSpawn of 0 or less still yields one coin.
		for (int i=0;i<maxCoins;i++) {
			if (coins[i].isVisible()==false) { // nouvelle piece
				coins[i].setVisible(true);
				// Each coin is offset by its slot index: y by i and speed by coinSpeed+i. The x
				// offset grows cumulatively by i*3. With all slots free and coinsPerSpawn 3, the x
				// offsets are 0, 0 and 3.
				coins[i].place(player.getRefPixelX()+offsetx,player.getRefPixelY()+i,0,coinSpeed+i);
				offsetx += i*3;
				spawnCount++;
				if (spawnCount>=coinsPerSpawn) return;
			}
		}
	}
	
	// Reglage de la difficulte
	void configureSpawn(int sound,int catSpeed,int speed,int spawnCount) {
		this.sound = sound;
		// The player's speed is at least 1.
		if (catSpeed<1) catSpeed=1;
		player.speed=catSpeed;
		coinsPerSpawn = spawnCount;
		// A value above 5 falls back to 1, not 5. Values of 0 or less are not clamped here.
		if (coinsPerSpawn>5) coinsPerSpawn = 1;
		coinSpeed = speed;
		if (coinSpeed<1) coinSpeed = 1;
	}
	
	// Transmet une touche au CatSprite, ou lance une piece
	void handleKey(int keycode) {
		// Codes 1 to 4 go to the player, 5 throws a coin, and every other code is ignored.
		switch (keycode) {
		case 1:
			player.handleInput(keycode);
			break;
		case 2:
			player.handleInput(keycode);
			break;
		case 3:
			player.handleInput(keycode);
			break;
		case 4:
			player.handleInput(keycode);
			break;
		case 5:
			spawnCoin();
			break;
		default:
			break;
		}
	}

	// Update des Bubbles
	void updateBubbles(int loopTime) {
		for (int i=0;i<bubbleCount;i++) {
			if (bubbles[i].isVisible()) {
				bubbles[i].update(loopTime,scrollY); // nouvelle position 
				spawnArrow(bubbles[i].getRefPixelX(),bubbles[i].getRefPixelY()); // tente de lancer une fleche
				for (int j=0;j<maxCoins;j++) {
					if (coins[j].isVisible()) {
						if (bubbles[i].collidesWith(coins[j],false)) {
							if (bubbles[i].countDown(1)==true) {
								// mort
								remainingTargets--;
							}
							score++;
							coins[j].setVisible(false); // piece a manger disparait
						}
					}
				}
			}
		}
	}
	
	// Update des sushis
	void updateSushis(int loopTime) {
		for (int i=0;i<sushiCount;i++) {
			if (sushis[i].isVisible()) {
				sushis[i].animate(loopTime,scrollY);
				// collision sushi avec piece ?
				spawnArrow(sushis[i].getRefPixelX(),sushis[i].getRefPixelY()); // tente de lancer une fleche
				for (int j=0;j<maxCoins;j++) {
					if (coins[j].isVisible()) {
						if (sushis[i].collidesWith(coins[j],false)) {
							if (sushis[i].hit(1)==true) {
								// mort
								remainingTargets--;
							}
							score++;
							coins[j].setVisible(false); // piece a manger disparait
						}
					}
				}
			}
		}
	}
	
	// Update des Eggs
	void updateEggs(int loopTime) {
		for (int i=0;i<eggCount;i++) {
			if (eggs[i].isVisible()) {
				eggs[i].animate(loopTime,scrollY); 
				spawnArrow(eggs[i].getRefPixelX(),eggs[i].getRefPixelY()); // tente de lancer une fleche
				// collision oeuf avec piece ?
				for (int j=0;j<maxCoins;j++) {
					if (coins[j].isVisible()) {
						if (eggs[i].collidesWith(coins[j],false)) {
							if (eggs[i].loseLife(1)==true) {
								// mort de  l'egg
								remainingTargets--;
							}
							score++;
							coins[j].setVisible(false); // piece a manger disparait
						}
					}
				}
			}
		}
	}
	
	// Update des Fishs
	void updateFishes(int loopTime) {
		for (int i=0;i<fishCount;i++) {
			if (fishes[i].isVisible()) {
				fishes[i].animate(loopTime,scrollY); 
				spawnArrow(fishes[i].getRefPixelX(),fishes[i].getRefPixelY()); // tente de lancer une fleche
				// collision poisson avec piece ?
				for (int j=0;j<maxCoins;j++) {
					if (coins[j].isVisible()) {
						if (fishes[i].collidesWith(coins[j],false)) {
							if (fishes[i].countDown(1)==true) {
								// mort 
								remainingTargets--;
							}
							score++;
							coins[j].setVisible(false); // piece a manger disparait
						}
					}
				}
			}
		}
	}
	
	// Update des Crabs
	void updateCrabs(int loopTime) {
		for (int i=0;i<crabCount;i++) {
			if (crabs[i].isVisible()) {
				crabs[i].animate(loopTime,scrollY); 
				spawnArrow(crabs[i].getRefPixelX(),crabs[i].getRefPixelY()); // tente de lancer une fleche
				// collision crabe avec piece ?
				for (int j=0;j<maxCoins;j++) {
					if (coins[j].isVisible()) {
						if (crabs[i].collidesWith(coins[j],false)) {
							if (crabs[i].loseLife(1)) {
								// mort 
								remainingTargets--;
							}
							score++;
							coins[j].setVisible(false); // piece a manger disparait
						}
					}
				}
			}
		}
	}


}
