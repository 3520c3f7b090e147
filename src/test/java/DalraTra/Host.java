package DalraTra;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** Test helper: starts the MIDlet once per test JVM in MicroEmulator without a window, as the host does. */
class Host {
  private static DalraTra midlet;

  static synchronized DalraTra midlet() {
    if (midlet == null) {
      new Thread(() -> org.microemu.app.Headless.main(
          new String[] {"--rms", "memory", "--appclassloader", "system", "DalraTra.DalraTra"})).start();
      waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof DalraTra
          && ((DalraTra) MIDletBridge.getCurrentMIDlet()).welcomeShown == 1);
      midlet = (DalraTra) MIDletBridge.getCurrentMIDlet();
    }
    return midlet;
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
  }

  static GameScreen2 canvas() {
    return (GameScreen2) field(midlet(), "gameCanvas");
  }

  /** Presses the Command instance this screen holds under the label, as the device's menu does. */
  static void press(Displayable screen, String label) {
    Vector commands = (Vector) call(screen, Displayable.class, "getCommands");
    for (Object c : commands) {
      if (((Command) c).getLabel().equals(label)) {
        display().commandAction((Command) c, screen);
        return;
      }
    }
    throw new AssertionError("no command " + label);
  }

  /** Presses a command of the canvas's menu. */
  static void press(String label) {
    press(canvas(), label);
  }

  /** Opens a screen from the canvas's menu and waits until it is shown and the game loop has stopped. */
  static Displayable open(String label) {
    Displayable before = display().getCurrent();
    press(label);
    waitFor(() -> display().getCurrent() != before && display().getCurrent() != canvas() && gameLoops() == 0);
    return display().getCurrent();
  }

  /** Presses a key of the device, such as Canvas.FIRE, and lets the game loop read it. */
  static void key(int gameAction) throws InterruptedException {
    int code = canvas().getKeyCode(gameAction);
    display().keyPressed(code);
    display().keyReleased(code);
    Thread.sleep(200);
  }

  /** Number of threads now inside GameScreen2.run. */
  static int gameLoops() {
    int n = 0;
    for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
      for (StackTraceElement e : trace) {
        if (e.getClassName().equals(GameScreen2.class.getName()) && e.getMethodName().equals("run")) n++;
      }
    }
    return n;
  }

  static String messages() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < GameScreen2.scrollIndex; i++) sb.append(GameScreen2.lines[i]).append('\n');
    return sb.toString();
  }

  interface Condition { boolean holds() throws Exception; }

  static void waitFor(Condition c) {
    long end = System.currentTimeMillis() + 10000;
    try {
      while (!c.holds()) {
        if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        Thread.sleep(20);
      }
    } catch (AssertionError e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static Object field(Object o, String name) {
    try {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  static Object call(Object o, Class<?> type, String name) {
    try {
      Method m = type.getDeclaredMethod(name);
      m.setAccessible(true);
      return m.invoke(o);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
