/*
 * Calls the host's pauseApp then startApp, and checks that the unsaved name and score survive and
 * that only one game loop runs afterwards.
 */
package DalraTra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {
  @Test
  public void hostPauseAndResumeKeepUnsavedDataAndOneGameLoop() throws Exception {
    DalraTra midlet = Host.midlet();
    Host.waitFor(() -> Host.canvas().engine != null && Host.canvas().engine.player != null);
    midlet.data.playerName = "Neko";
    midlet.data.addScore(150, 3);
    MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
    host.pauseApp();
    host.startApp();
    Thread.sleep(200);
    assertEquals("Neko", midlet.data.playerName);
    assertEquals(150, midlet.data.scores[0]);
    assertEquals(1, Host.gameLoops());
  }
}
