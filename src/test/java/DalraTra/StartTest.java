/*
 * Checks that the first start shows the canvas with the English welcome, so the store's language
 * was not 1.
 */
package DalraTra;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
  @Test
  public void startShowsCanvasWithEnglishWelcome() {
    Host.midlet();
    assertSame(Host.canvas(), Host.display().getCurrent());
    String shown = Host.messages();
    assertTrue(shown, shown.contains("Welcome to DalraTra\n"));
    assertTrue(shown, shown.contains("Press OK to start the game\n"));
  }
}
