/*
 * Plays one game by keys on the shared MIDlet: FIRE starts level 1, LEFT and RIGHT move the cat's
 * target, FIRE throws coins, and forcing the time to zero ends the game and records the score.
 */
package DalraTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayTest {
  @Test
  public void fireStartsLevelOneMovesThrowsAndTimeOutEndsTheGame() throws Exception {
    DalraTra midlet = Host.midlet();
    GameScreen2 canvas = Host.canvas();
    Host.waitFor(() -> canvas.engine != null && canvas.engine.player != null);
    GameScreen engine = canvas.engine;

    Host.key(Canvas.FIRE);
    Host.waitFor(() -> engine.level == 1 && Host.messages().contains(" 1- Sashimi"));
    assertTrue(engine.citron.isVisible());
    for (Sprite s : (Sprite[]) Host.field(engine, "bubbles")) assertTrue(s.isVisible());
    assertEquals(6, engine.remainingTargets);

    Host.key(Canvas.LEFT);
    // The target moves 10 pixels per press, so RIGHT then LEFT returns it to minX.
    assertEquals(CatSprite.minX, CatSprite.targetX);
    Host.key(Canvas.RIGHT);
    assertEquals(CatSprite.minX + 10, CatSprite.targetX);
    Host.key(Canvas.LEFT);
    assertEquals(CatSprite.minX, CatSprite.targetX);

    Sprite[] coins = (Sprite[]) Host.field(engine, "coins");
    Host.key(Canvas.FIRE);
    Host.waitFor(() -> {
      for (Sprite c : coins) if (c.isVisible()) return true;
      return false;
    });

    // A known score is set before time runs out, so the game-over text and the first stored row
    // can be compared with it.
    engine.score = 150;
    engine.timeLeft = 0;
    Host.waitFor(() -> Host.messages().startsWith("GAME OVER\n") && midlet.data.levels[0] == 1);
    assertTrue(Host.messages().contains("Score: " + engine.score + "\nLevel: 1\n"));
    assertEquals(engine.score, midlet.data.scores[0]);
    assertEquals(1, midlet.data.levels[0]);
  }
}
