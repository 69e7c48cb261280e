/*
 * Starts the whole game in the test JVM through Main.main, finds its window, GL canvas and status
 * text fields, and waits until a frame showing felt is on screen. The tests then feed synthetic
 * key and mouse events directly to the canvas's listeners, check fixed pixels of Robot
 * screenshots, read static fields of UniOlGlCanvas through reflection, and scan a copy of stderr.
 * Game state carries over from test to test, so the order numbers matter: early picture tests rely
 * on the untouched start camera, and after test 17 closes the window only the status fields are
 * used.
 */
package zenretia;

import static org.junit.jupiter.api.Assertions.*;

import eigenschaften.Kamera;
import eigenschaften.Spielablauf;
import eigenschaften.TextureContainer;

import gegenstand.Billardkugeln;
import gegenstand.Queue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import zusatz.Tools;

/**
 * Startet das Spiel wie Main und bedient es ueber die Listener, die UniOlGlCanvas anmeldet.
 * Die Tests laufen in Reihenfolge: erst die Bildtests mit der Startkamera, zuletzt das Schliessen.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SpielTest
{
  private static UniOlGlFenster fenster;
  private static UniOlGlCanvas canvas;
  /**
   * Filled in component order: index 0 is the drawing-time field and index 1 the action and fps
   * field.
   */
  private static List<JTextField> felder = new ArrayList<>();
  private static ByteArrayOutputStream stderr = new ByteArrayOutputStream();
  /**
   * volatile because checkExit writes it on the game's thread while the test thread polls it.
   */
  private static volatile Integer exitStatus;
  private static Robot robot;

  @BeforeAll
  static void starten() throws Exception
  {
    // System.exit am Ende der Spielschleife wird abgefangen, sonst endete die Test-JVM
    System.setSecurityManager(new SecurityManager()
    {
      @Override
      public void checkPermission(Permission p)
      {
      }

      @Override
      public void checkExit(int status)
      {
        for (StackTraceElement e : new Throwable().getStackTrace())
        {
          if (e.getClassName().equals(UniOlGlCanvas.class.getName()))
          {
            exitStatus = status;
            throw new SecurityException("Spielende");
          }
        }
      }
    });
    PrintStream original = System.err;
    // Each byte written to System.err goes both to the buffer the tests scan and to the original
    // stream.
    System.setErr(new PrintStream(new OutputStream()
    {
      @Override
      public synchronized void write(int b)
      {
        stderr.write(b);
        original.write(b);
      }
    }, true));

    // The code below runs only after main returns, with the game running on.
    Main.main(new String[0]);
    // If several UniOlGlFenster frames exist, the last one listed is kept.
    for (Frame f : Frame.getFrames())
    {
      if (f instanceof UniOlGlFenster)
        fenster = (UniOlGlFenster) f;
    }
    suchen(fenster.getContentPane());
    robot = new Robot();
    long ende = System.currentTimeMillis() + 30000;
    // Waits up to 30 s until the fps field has text and pixel (256, 350) reads as felt, which
    // shows at least one frame has been drawn.
    while (!felder.get(1).getText().contains("fps") || !istFilz(bild().getRGB(256, 350)))
    {
      assertTrue(System.currentTimeMillis() < ende, "Spiel zeichnet nicht");
      Thread.sleep(200);
    }
  }

  private static void suchen(Container c)
  {
    for (Component k : c.getComponents())
    {
      if (k instanceof UniOlGlCanvas)
        canvas = (UniOlGlCanvas) k;
      if (k instanceof JTextField)
        felder.add((JTextField) k);
      if (k instanceof Container)
        suchen((Container) k);
    }
  }

  private static BufferedImage bild()
  {
    // Captures the canvas area of the screen, so the window must be visible and not covered.
    return robot.createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
  }

  private static boolean istFilz(int rgb)
  {
    Color c = new Color(rgb);
    // Counts as felt when green exceeds both red and blue by more than 40.
    return c.getGreen() > c.getRed() + 40 && c.getGreen() > c.getBlue() + 40;
  }

  private static int helligkeit(int rgb)
  {
    Color c = new Color(rgb);
    // The sum ranges from 0 to 765; for example, the white-ball check at 1009 needs more than 600.
    return c.getRed() + c.getGreen() + c.getBlue();
  }

  /**
   * Static fields are read with a null object.
   */
  private static Object feld(Object objekt, String name) throws Exception
  {
    Field f = UniOlGlCanvas.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(objekt);
  }

  private static void taste(int code)
  {
    // The event goes straight to the listeners, not through the AWT queue, so state changes are
    // done when taste returns. Changes that need a new frame are why the callers sleep.
    KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
      KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : canvas.getKeyListeners())
      l.keyPressed(e);
  }

  /** Druecken bei (100, 100), Ziehen um dx, dy, Loslassen. */
  private static void ziehen(int taste, int dx, int dy)
  {
    // Each listener gets one press, a single drag event for the whole offset, and a release at the
    // offset position.
    MouseEvent druck = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false, taste);
    MouseEvent zug = new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 100 + dx, 100 + dy, 1, false, taste);
    MouseEvent los = new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 100 + dx, 100 + dy, 1, false, taste);
    for (MouseListener l : canvas.getMouseListeners())
      l.mousePressed(druck);
    for (MouseMotionListener l : canvas.getMouseMotionListeners())
      l.mouseDragged(zug);
    for (MouseListener l : canvas.getMouseListeners())
      l.mouseReleased(los);
  }

  private static String stderrAb(int anfang)
  {
    // stderr.size counts bytes while toString decodes characters, so the offsets line up only
    // while the output is single-byte text.
    return stderr.toString().substring(anfang);
  }

  private static Billardkugeln kugeln() throws Exception
  {
    return (Billardkugeln) feld(null, "billardkugeln");
  }

  @Test
  @Order(1)
  void startZeichnetRaumTischUndKugeln()
  {
    assertEquals("UniOlGl Billard Projekt Version 0.8", fenster.getTitle());
    BufferedImage b = bild();
    assertTrue(istFilz(b.getRGB(256, 350)));
    // In the start view, pixel (256, 244) falls on the white ball and pixel (256, 40) on the
    // reddish wall.
    assertTrue(helligkeit(b.getRGB(256, 244)) > 3 * 200, "weisse Kugel");
    Color raum = new Color(b.getRGB(256, 40));
    assertTrue(raum.getRed() > raum.getBlue() + 40, "Wand");
  }

  @Test
  @Order(2)
  void statusfelderZeigenZeitenUndBildrate() throws InterruptedException
  {
    String vorher = felder.get(1).getText();
    // The wait lets the status fields refresh at least once; the fps part must be a number with no
    // leading zero, so at least 1.
    Thread.sleep(1500);
    assertTrue(felder.get(0).getText().matches("zeichnen: \\d+ max \\d+ min \\d+"), felder.get(0).getText());
    assertTrue(felder.get(1).getText().matches("aktion \\d+ max \\d+ min \\d+  fps[1-9]\\d*"), felder.get(1).getText());
    assertNotEquals(vorher, felder.get(1).getText());
  }

  @Test
  @Order(3)
  void shaderGelinktUndAlleTexturenGeladen() throws Exception
  {
    String log = stderrAb(0);
    // Exactly two "link ok" lines are required. No "fehler" may appear, which also rules out the
    // ball texture load message.
    assertEquals(2, log.split("link ok", -1).length - 1);
    assertFalse(log.contains("fehler"), log);
    TextureContainer texturen = (TextureContainer) feld(canvas, "texturen");
    String[] namen = {"mur_Ambiant.bmp", "mur_NormalMap.bmp", "stoff2.jpg", "tiles.jpg", "tilesheigth.jpg",
      "stone.jpg", "stonebump.jpg", "tower.jpg", "filzkachel.bmp"};
    for (String name : namen)
      assertNotNull(texturen.getTexture("texturen/" + name), name);
    // These are the names that Billardkugeln builds for its 16 ball textures.
    for (int i = 0; i < 16; i++)
      assertNotNull(texturen.getTexture("texturen/kugel" + i + ".jpg"));
  }

  @Test
  @Order(4)
  void leertasteSpiegeltDieKugeln() throws InterruptedException
  {
    int vorher = bild().getRGB(256, 240);
    taste(KeyEvent.VK_SPACE);
    Thread.sleep(2500);
    int nachher = bild().getRGB(256, 240);
    // The second press restores the previous state for later tests; the brightness at the ball
    // must have dropped by more than 60.
    taste(KeyEvent.VK_SPACE);
    assertTrue(helligkeit(vorher) - helligkeit(nachher) > 60);
  }

  @Test
  @Order(5)
  void schattenmodusNullZeichntNurDasDunkleUmgebungslicht() throws InterruptedException
  {
    int vorher = bild().getRGB(256, 350);
    taste(KeyEvent.VK_DOWN);
    Thread.sleep(800);
    int nachher = bild().getRGB(256, 350);
    // The up key undoes the down key; in between, the felt pixel must have dropped below half its
    // brightness.
    taste(KeyEvent.VK_UP);
    assertTrue(helligkeit(nachher) < helligkeit(vorher) / 2);
  }

  @Test
  @Order(6)
  void queueWirdEingeblendetUndVerschoben() throws InterruptedException
  {
    BufferedImage ohne = bild();
    taste(KeyEvent.VK_ALT);
    Thread.sleep(800);
    BufferedImage mit = bild();
    taste(KeyEvent.VK_Q);
    ziehen(MouseEvent.BUTTON3, 40, 0);
    Thread.sleep(800);
    BufferedImage verschoben = bild();
    // ALT and S reset the state set by ALT and Q, so later tests start without the cue shown.
    taste(KeyEvent.VK_ALT);
    taste(KeyEvent.VK_S);
    assertTrue(unterschied(ohne, mit) > 100);
    assertTrue(unterschied(mit, verschoben) > 100);
  }

  private static int unterschied(BufferedImage a, BufferedImage b)
  {
    int n = 0;
    // Compares every second pixel and skips the bottom 40 rows, counting pixels whose brightness
    // differs by more than 60.
    for (int x = 0; x < a.getWidth(); x += 2)
      for (int y = 0; y < a.getHeight() - 40; y += 2)
        if (Math.abs(helligkeit(a.getRGB(x, y)) - helligkeit(b.getRGB(x, y))) > 60)
          n++;
    return n;
  }

  @Test
  @Order(7)
  void ziffernblockFuenfGibtDieBandenAus() throws InterruptedException
  {
    int anfang = stderr.size();
    taste(KeyEvent.VK_NUMPAD5);
    Thread.sleep(500);
    String log = stderrAb(anfang);
    for (int i = 0; i < 18; i++)
      assertTrue(log.contains("b " + i + "   x1 "), "Bande " + i);
  }

  @Test
  @Order(8)
  void materialtastenAendernUndDruckenDieWerte() throws InterruptedException
  {
    taste(KeyEvent.VK_1);
    taste(KeyEvent.VK_U);
    taste(KeyEvent.VK_R);
    taste(KeyEvent.VK_T);
    int anfang = stderr.size();
    taste(KeyEvent.VK_P);
    taste(KeyEvent.VK_0);
    // The expected text is the line that P prints after the four material changes above.
    assertTrue(stderrAb(anfang).contains("sm 127 sr 128  sp 1 amb 0.01 0.51 0.0"), stderrAb(anfang));
  }

  @Test
  @Order(9)
  void shiftUndZiehenBewegtDieWeisseKugel() throws Exception
  {
    float x = kugeln().getPositionMMX(0);
    float z = kugeln().getPositionMMZ(0);
    taste(KeyEvent.VK_SHIFT);
    // A drag of 20 by 10 pixels must move the white ball 20 mm in x and 10 mm in z, which is
    // setMausPosition's 1 mm per pixel.
    ziehen(MouseEvent.BUTTON1, 20, 10);
    taste(KeyEvent.VK_S);
    assertEquals(x + 20, kugeln().getPositionMMX(0), 0.01f);
    assertEquals(z + 10, kugeln().getPositionMMZ(0), 0.01f);
  }

  @Test
  @Order(10)
  void escapeStelltAlleKugelnAuf() throws Exception
  {
    Billardkugeln kugeln = kugeln();
    // Ball 8 is displaced and ball 5 set moving so that the reset has state to undo.
    kugeln.setPositionMMX(100, 8);
    kugeln.setGeschwindigkeitBildZ(3, 5);
    taste(KeyEvent.VK_ESCAPE);
    assertEquals(650, kugeln.getPositionMMX(0), 0.01f);
    assertEquals(650, kugeln.getPositionMMZ(0), 0.01f);
    // die 8 in der Mitte der dritten Reihe
    assertEquals(1950 + 61 * Math.sqrt(3), kugeln.getPositionMMX(8), 0.01f);
    assertEquals(650, kugeln.getPositionMMZ(8), 0.01f);
    for (int i = 0; i < 16; i++)
      assertFalse(kugeln.bewegtSich(i) || kugeln.drehtSich(i));
  }

  @Test
  @Order(11)
  void groessereZeichenflaecheWirdGanzGezeichnet() throws InterruptedException
  {
    fenster.setSize(900, 600);
    fenster.validate();
    Thread.sleep(1500);
    BufferedImage b = bild();
    assertTrue(b.getWidth() > 800);
    // After the resize, the far top corner must show the wall rather than a background colour, so
    // the drawing covers the enlarged canvas.
    Color ecke = new Color(b.getRGB(b.getWidth() - 20, 20));
    assertTrue(ecke.getRed() > ecke.getBlue() + 40, "Wand statt Hintergrund");
  }

  @Test
  @Order(12)
  void enterSetzenEnterStartetDasSpiel() throws Exception
  {
    Spielablauf spiel = (Spielablauf) feld(null, "spiel");
    taste(KeyEvent.VK_ENTER);
    assertTrue(spiel.istEroeffnungsrunde());
    float x = kugeln().getPositionMMX(0);
    // Between the two Enters, a middle-button drag of 30 pixels moves the white ball by 30 mm in
    // x.
    ziehen(MouseEvent.BUTTON2, 30, 0);
    assertEquals(x + 30, kugeln().getPositionMMX(0), 0.01f);
    assertFalse(spiel.spielGestartet());
    taste(KeyEvent.VK_ENTER);
    assertTrue(spiel.spielGestartet());
  }

  @Test
  @Order(13)
  void ersterStossVonDerStartaufstellungEndetMitEinerAuswertung() throws Exception
  {
    // Die Kamera wurde noch nie bewegt: die Queue liegt in Blickrichtung, wie das Spiel sie beim
    // Start hinlegt, nur von queueWirdEingeblendetUndVerschoben seitlich verschoben.
    taste(KeyEvent.VK_A);
    int anfang = stderr.size();
    // Six downward drags of 15 pixels each make the shot.
    for (int i = 0; i < 6; i++)
      ziehen(MouseEvent.BUTTON1, 0, 15);
    long ende = System.currentTimeMillis() + 20000;
    while (!stderrAb(anfang).contains("versenkt "))
    {
      assertTrue(System.currentTimeMillis() < ende, "keine Auswertung");
      Thread.sleep(200);
    }
    // One more second of waiting before counting makes sure no second evaluation follows the
    // first.
    Thread.sleep(1000);
    taste(KeyEvent.VK_S);
    String log = stderrAb(anfang);
    assertEquals(1, log.split("versenkt ", -1).length - 1, log);
    assertTrue(log.contains("\n0 i1 0 i2 900 "), log);
    // Ball 1 must end more than 1 mm away from its starting x of 1950 mm.
    assertNotEquals(1950, kugeln().getPositionMMX(1), 1, "die Spitze des Dreiecks wurde getroffen");
  }

  @Test
  @Order(14)
  void mitGewaehlterKugelBewegtDieMausDieKameraNicht() throws Exception
  {
    Kamera kamera = (Kamera) feld(null, "camera");
    float z = kamera.getStandpunkt_z();
    taste(KeyEvent.VK_E);
    // While a ball is selected the drag must leave the camera alone. After sixteen more presses of
    // E, a 100 pixel drag moves the camera z by exactly 1 unit, which is 0.01 per pixel.
    ziehen(MouseEvent.BUTTON1, 100, 0);
    assertEquals(z, kamera.getStandpunkt_z());
    for (int i = 0; i < 16; i++)
      taste(KeyEvent.VK_E);
    ziehen(MouseEvent.BUTTON1, 100, 0);
    assertEquals(z + 1, kamera.getStandpunkt_z(), 1e-5f);
  }

  @Test
  @Order(15)
  void rechtsZiehenVerschiebtDenBlickpunkt() throws Exception
  {
    Kamera kamera = (Kamera) feld(null, "camera");
    float z = kamera.getBlickpunkt_z();
    // Five pixels to the right move the look-at point by 50 mm in z, which is 10 mm per pixel.
    ziehen(MouseEvent.BUTTON3, 5, 0);
    assertEquals(z + Tools.mmInBild(50), kamera.getBlickpunkt_z(), 1e-5f);
  }

  @Test
  @Order(16)
  void spielschleifeAktualisiertImTaktAuchOhneZeichnen() throws Exception
  {
    // Alle Kugeln ruhen, die weisse liegt neben der Queue, die mit (0, 0) stoesst: jede
    // Aktualisierung wertet diesen Stoss aus und schreibt eine Zeile "versenkt".
    taste(KeyEvent.VK_ESCAPE);
    Kamera kamera = (Kamera) feld(null, "camera");
    Queue queue = (Queue) feld(null, "queue");
    queue.getStoss()[0] = 0;
    queue.getStoss()[1] = 0;
    queue.setzeQueueGrundPosition();
    float qx = kamera.getBlickpunkt_x() - kamera.getStandpunkt_x();
    float qz = kamera.getBlickpunkt_z() - kamera.getStandpunkt_z();
    float betrag = (float) Math.sqrt(qx * qx + qz * qz);
    // eine halbe Einheit von der Queuespitze zur Kamera hin
    float weg = Math.min(betrag, Tools.mmInBild(1000)) - 0.5f;
    kugeln().setPositionBildX(kamera.getStandpunkt_x() + qx / betrag * weg, 0);
    kugeln().setPositionBildZ(kamera.getStandpunkt_z() + qz / betrag * weg, 0);
    Thread.sleep(1000);
    int anfang = stderr.size();
    Thread.sleep(3000);
    int aktualisierungen = stderrAb(anfang).split("\nversenkt ", -1).length - 1;
    // Soll: eine je 10 ms; zaehlte ein Durchlauf ohne Zeichnen eine negative Zeichenzeit, schliefe
    // er zu lange und es waeren rund 60 je Sekunde
    assertTrue(aktualisierungen > 3 * 70, aktualisierungen + " in 3 s");
  }

  @Test
  @Order(17)
  void schliessenBeendetDieSpielschleife() throws InterruptedException
  {
    // The close event must end the game loop through System.exit(0), which the security manager
    // records instead of letting it end the JVM.
    fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING));
    long ende = System.currentTimeMillis() + 10000;
    while (exitStatus == null && System.currentTimeMillis() < ende)
      Thread.sleep(100);
    assertEquals(0, exitStatus);
    assertTrue(stderr.toString().contains("spiel beenden"));
  }

  @Test
  @Order(18)
  void setTest1ZeigtMittelMaximumUndMinimum()
  {
    // The extreme values 9000000000 and 1 set max and min. After 100 equal samples the first
    // number shows 5000000, while the extremes stay in max and min.
    fenster.setTest1(9000000000L, 1);
    fenster.setTest1(1, 9000000000L);
    for (int i = 0; i < 100; i++)
      fenster.setTest1(5000000, 2000000);
    // Zeichenzeiten von 0 werden uebergangen
    fenster.setTest1(0, 2000000);
    assertEquals("zeichnen: 5000000 max 9000000000 min 1", felder.get(0).getText());
    assertTrue(felder.get(1).getText().startsWith("aktion 2000000 max 9000000000 min 1  fps"));
  }
}
