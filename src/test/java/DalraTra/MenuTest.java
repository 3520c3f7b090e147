/*
 * Drives each canvas menu command of the single shared MIDlet the way a device menu would, and
 * checks the screen or data it produces. Host.open and alert press a command and wait for the
 * shown screen to change, and backToCanvas presses the current screen's command and waits for the
 * canvas again. All tests share one MIDlet and its ScoreStore, so tests that read scores, names or
 * language set them first.
 */
package DalraTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class MenuTest {
  static DalraTra midlet = Host.midlet();

  /**
   * The screen is captured before the press so the wait cannot pass on an Alert already showing;
   * the title check ties the alert to this command.
   */
  static Alert alert(String label) {
    Displayable before = Host.display().getCurrent();
    Host.press(label);
    Host.waitFor(() -> Host.display().getCurrent() != before && Host.display().getCurrent() instanceof Alert);
    assertEquals(label, Host.display().getCurrent().getTitle());
    return (Alert) Host.display().getCurrent();
  }

  static void backToCanvas(String okLabel) {
    Host.press(Host.display().getCurrent(), okLabel);
    Host.waitFor(() -> Host.display().getCurrent() == Host.canvas());
  }

  @Test
  public void helpShowsEnglishText() {
    // Set on the store and not on the MIDlet field, because commandAction passes data.language to
    // the help screen.
    midlet.data.language = 0;
    Alert help = alert("Help");
    assertTrue(help.getString().startsWith("Help the Cat"));
  }

  @Test
  public void aboutShowsVersionAndLogo() {
    Alert about = alert("About");
    assertTrue(about.getString().startsWith("DalraTra Version 1.0"));
    assertNotNull(about.getImage());
  }

  @Test
  public void scoreListsRankedTableAndOkResumesOneGameLoop() throws Exception {
    midlet.data.resetAll();
    midlet.data.playerName = "Ann";
    midlet.data.addScore(150, 3);
    midlet.data.playerName = "Bob";
    midlet.data.addScore(1200, 5);
    List list = (List) Host.open("Score");
    // Each row is rank, score padded to five digits, level and name, so 1200 at level 5 by Bob
    // reads 01_01200_L5:Bob, and unused rows show zeros and no name.
    assertEquals("01_01200_L5:Bob", list.getString(0));
    assertEquals("02_00150_L3:Ann", list.getString(1));
    assertEquals("10_00000_L0:", list.getString(9));
    backToCanvas("OK");
    // The pause lets a second loop appear if resuming started one, so exactly one running loop is
    // required.
    Thread.sleep(200);
    assertEquals(1, Host.gameLoops());
  }

  @Test
  public void languageKeepsStoredSettingsAndTurnsHelpFrench() {
    ScoreStore data = midlet.data;
    // Captured before the language change, so the store and the settings form can both be shown to
    // keep these values.
    int[] stored = {data.sound, data.frameDelay, data.catSpeed, data.tridentSpeed, data.tridentCount};
    List list = (List) Host.open("Langue");
    list.setSelectedIndex(1, true);
    backToCanvas("OK");
    assertEquals(1, data.language);
    assertArrayEquals(stored, new int[] {data.sound, data.frameDelay, data.catSpeed, data.tridentSpeed, data.tridentCount});

    SettingsForm form = (SettingsForm) Host.open("Setting");
    assertArrayEquals(stored, new int[] {form.sound.getSelectedIndex(), form.speed.getValue(),
        form.catspeed.getValue(), form.tridentspeed.getValue(), form.tridentnb.getValue()});
    backToCanvas("OK");

    assertTrue(alert("Help").getString().startsWith("Aidez le chat"));
  }

  @Test
  public void settingSetsCatSpeedAndKeepsFrameDelayAtLeast20() {
    SettingsForm form = (SettingsForm) Host.open("Setting");
    form.catspeed.setValue(7);
    form.speed.setValue(10);
    backToCanvas("OK");
    assertEquals(7, midlet.data.catSpeed);
    assertEquals(7, CatSprite.speed);
    // The slider's 10 is stored as is, while the canvas holds a frame delay of at least 20.
    assertEquals(10, midlet.data.frameDelay);
    assertEquals(20, Host.canvas().frameDelay);
  }

  @Test
  public void nameTakesMagicWordOrPlayerNameAndClearEmptiesTheBox() {
    midlet.data.playerName = "Ann";
    TextBox box = (TextBox) Host.open("Name/Nom");
    // L3 is a magic word: the level becomes 3 and the message shows, but the player name stays
    // Ann.
    box.setString("L3");
    backToCanvas("OK");
    assertTrue(Host.messages().contains("* MAGIC WORD Level 3 *"));
    assertEquals(3, midlet.data.level);
    assertEquals("Ann", midlet.data.playerName);

    Host.open("Name/Nom");
    box.setString("Neko");
    backToCanvas("OK");
    assertEquals("Neko", midlet.data.playerName);

    Host.open("Name/Nom");
    box.setString("abc");
    Host.press(box, "Clear");
    Host.waitFor(() -> box.getString().isEmpty());
  }

  @Test
  public void initResetsTheStoreToDefaults() {
    midlet.data.playerName = "Neko";
    midlet.data.addScore(150, 3);
    midlet.data.eraseAll();
    Host.press("Init");
    Host.waitFor(() -> midlet.data.playerName.equals("No Name"));
    ScoreStore read = new ScoreStore();
    for (ScoreStore s : new ScoreStore[] {midlet.data, read}) {
      assertEquals("No Name", s.playerName);
      assertArrayEquals(new int[10], s.scores);
      assertEquals("", s.names[0]);
    }
  }
}
