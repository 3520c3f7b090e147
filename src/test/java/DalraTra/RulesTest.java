/*
 * Checks game rules directly on the engine and on ScoreStore instead of through keys. The class
 * first stops the game loop with pauseApp and waits until no loop thread remains, so calls such as
 * update and loadLevel do not race the running loop.
 */
package DalraTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
  static GameScreen engine;

  @BeforeClass
  public static void stopTheGameLoop() {
    Host.waitFor(() -> Host.canvas().engine != null && Host.canvas().engine.player != null);
    Host.midlet().pauseApp();
    Host.waitFor(() -> Host.gameLoops() == 0);
    engine = Host.canvas().engine;
  }

  int visibleCoins() {
    int n = 0;
    for (Sprite c : (Sprite[]) Host.field(engine, "coins")) if (c.isVisible()) n++;
    return n;
  }

  @Test
  public void addScoreRanksAndDropsTheLastEntry() {
    ScoreStore data = new ScoreStore();
    // With ten scores down to 5, a score of 4 ranks nowhere and returns -1; 30 ties the third
    // entry, goes in before it at index 2, and the last entry 5 drops off.
    data.scores = new int[] {50, 40, 30, 20, 10, 9, 8, 7, 6, 5};
    assertEquals(-1, data.addScore(4, 1));
    data.playerName = "New";
    assertEquals(2, data.addScore(30, 2));
    assertArrayEquals(new int[] {50, 40, 30, 30, 20, 10, 9, 8, 7, 6}, data.scores);
    assertEquals("New", data.names[2]);
    assertEquals(2, data.levels[2]);
  }

  @Test
  public void loadLevelCountsTargetsAndIgnoresLevelsOutside1To15() {
    // Target counts are 6 for level 1, 12 for level 7 and 14 for level 13; levels 0 and 16 leave
    // the count from level 13 unchanged.
    engine.loadLevel(1);
    assertEquals(6, engine.remainingTargets);
    engine.loadLevel(7);
    assertEquals(12, engine.remainingTargets);
    engine.loadLevel(13);
    assertEquals(14, engine.remainingTargets);
    engine.loadLevel(0);
    engine.loadLevel(16);
    assertEquals(14, engine.remainingTargets);
  }

  @Test
  public void aNewGameScreenDrawsAfterALevelSetSomeCountsTo0() throws Exception {
    engine.loadLevel(1);
    GameScreen another = new GameScreen(0, 0, GameScreen.viewWidth, GameScreen.viewHeight);
    another.drawScreen(Image.createImage(GameScreen.viewWidth, GameScreen.viewHeight).getGraphics());
    assertFalse(((Sprite[]) Host.field(another, "sushis"))[4].isVisible());
  }

  @Test
  public void clearingTargetsLoadsNextLevelAndTheLastEndsPlay() {
    engine.beginLevel(1);
    engine.remainingTargets = 0;
    // With no targets left, update moves level 1 to 2 and shows soja; at level 15 it keeps the
    // level and sets levelOver.
    engine.update(1);
    assertEquals(2, engine.level);
    assertTrue(engine.soja.isVisible());
    assertFalse(engine.levelOver);

    engine.level = 15;
    engine.remainingTargets = 0;
    engine.update(1);
    assertEquals(15, engine.level);
    assertTrue(engine.levelOver);
  }

  @Test
  public void loseHealthCosts10PointsADamageNeverBelow0() {
    // Each damage point costs 10, so 15 minus 20 stops at 0.
    engine.score = 100;
    engine.loseHealth(1);
    assertEquals(90, engine.score);
    engine.score = 15;
    engine.loseHealth(2);
    assertEquals(0, engine.score);
  }

  @Test
  public void configureSpawnFallsBackAndSpawnCoinPlacesAtLeastOne() {
    // With two arguments at 0, the cat speed, coins per spawn and coin speed all end at 1.
    engine.configureSpawn(1, 0, 0, 6);
    assertEquals(1, CatSprite.speed);
    assertEquals(1, GameScreen.coinsPerSpawn);
    assertEquals(1, GameScreen.coinSpeed);
    engine.configureSpawn(1, 3, 2, 0);
    engine.resetLevel(1);
    engine.spawnCoin();
    assertEquals(1, visibleCoins());
  }

  @Test
  public void targetHidesOnTheHitThatTakesItsLastLife() throws Exception {
    // This sashimi takes 15 hits: the first 14 return false and keep it visible, and the 15th
    // returns true and hides it.
    Sashimi sashimi = new Sashimi(2, 20, 176, 208, 0);
    for (int i = 1; i < 15; i++) assertFalse(sashimi.countDown(1));
    assertTrue(sashimi.isVisible());
    assertTrue(sashimi.countDown(1));
    assertFalse(sashimi.isVisible());
  }
}
