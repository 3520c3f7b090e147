/*
 * Presses Quit, then reads a fresh ScoreStore to confirm the unsaved name, score and level were
 * written before the MIDlet was destroyed.
 */
package DalraTra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {
  @Test
  public void quitWritesTheDataAndDestroysTheMidlet() {
    DalraTra midlet = Host.midlet();
    midlet.data.playerName = "Neko";
    midlet.data.addScore(150, 3);
    Host.press("Quit");
    Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet && Host.gameLoops() == 0);
    ScoreStore read = new ScoreStore();
    assertEquals("Neko", read.playerName);
    assertEquals(150, read.scores[0]);
    assertEquals(3, read.levels[0]);
  }
}
