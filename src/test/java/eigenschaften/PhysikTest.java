/*
 * Builds one GL context, texture container, shader, ten front-face materials, the ball set and the
 * table once for the whole class. Before each test it resets the balls to the starting layout and
 * creates new rules, physics and cue objects. Most tests drive the physics by repeating shot
 * detection, collision and movement. Some capture stderr to count the "versenkt " lines printed
 * after a shot. Others check the cushion geometry that Tisch writes into bande and ecke, the cue
 * direction, and the shadow bodies as read back from the framebuffer.
 */
package eigenschaften;

import static org.junit.jupiter.api.Assertions.*;

import gegenstand.Billardkugeln;
import gegenstand.Queue;
import gegenstand.tisch.Tisch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import shader.Shader;
import zusatz.Tools;

/**
 * Kugeln, Tisch, Physik, Regeln und Queue, verbunden wie in UniOlGlCanvas.initialisierungOpenGl;
 * ein Schritt ist wie in aktualisiereSpieldaten Stoss, Kollision, Bewegung.
 */
class PhysikTest
{
  private static GL gl;
  private static TextureContainer texturen;
  private static Shader shader;
  private static Material[] tempMat;
  /**
   * Billardkugeln keeps lage, geschwindigkeit and drehimpuls in static arrays, so this instance
   * and the static reInitialisierung work on the same ball state.
   */
  private static Billardkugeln kugeln;
  /**
   * Tisch fills 18 rows of seven values, one row per cushion. The tests treat columns 0 to 3 as
   * the endpoints (x1, z1, x2, z2) and columns 4 and 5 as the normal. ecke gets an x,z pair for
   * each of six pockets.
   */
  private static float[][] bande;
  private static float[][] ecke;
  private Regeln regeln;
  private Physik physik;
  private Queue queue;

  @BeforeAll
  static void welt() throws InterruptedException
  {
    gl = GlTestKontext.erzeugen();
    texturen = new TextureContainer(gl, new GLU());
    shader = new Shader(gl);
    tempMat = new Material[10];
    for (int i = 0; i < 10; i++)
      tempMat[i] = new Material(GL.GL_FRONT);
    kugeln = new Billardkugeln(gl, texturen, tempMat, shader);
    bande = new float[18][7];
    ecke = new float[6][2];
    // Tisch is constructed only so that it fills bande and ecke; the object itself is not kept.
    new Tisch(gl, bande, ecke, Tools.mmInBild(30), Tools.mmInBild(32), texturen, tempMat, shader);
  }

  @AfterAll
  static void ende()
  {
    GlTestKontext.freigeben();
  }

  @BeforeEach
  void neuerStoss()
  {
    // Moves and velocities set by one test are wiped here, because the ball state is static and
    // shared. Rules, physics and cue are rebuilt fresh for every test.
    Billardkugeln.reInitialisierung();
    regeln = new Regeln(new Spielablauf(null));
    physik = new Physik(kugeln, regeln, bande, ecke, Tools.mmInBild(32), Tools.mmInBild(30), 10000000L);
    queue = new Queue(gl, texturen, new Kamera(), physik, tempMat);
  }

  private void schritte(int anzahl)
  {
    for (int i = 0; i < anzahl; i++)
    {
      // The order shot, collision, move is the same as one step of the game loop.
      physik.stossErmitteln(queue);
      physik.kollisionErmitteln();
      physik.bewegen();
    }
  }

  /** Stoesst mit der Queue, rechnet 400 Schritte und gibt zurueck, was dabei auf stderr kam. */
  private String stossMitAusgabe(int wert1, int wert2)
  {
    // stderr points at a buffer only while the shot runs and is restored in finally, even if a
    // step throws.
    ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
    PrintStream stderr = System.err;
    System.setErr(new PrintStream(ausgabe, true));
    try
    {
      // The mouse deltas set up the cue shot; the 400 steps then let it run out.
      queue.bewegeQueue(wert1, wert2, 1);
      schritte(400);
    }
    finally
    {
      System.setErr(stderr);
    }
    return ausgabe.toString();
  }

  @Test
  void rollendeKugelStoesstEineAndereAn()
  {
    kugeln.setPositionBildX(8.0f, 1);
    kugeln.setPositionBildZ(3.35f, 1);
    // Die Kamera steht im Westen: eine Mausbewegung nach unten stoesst in +x
    queue.bewegeQueue(0, 12, 1);
    schritte(100);
    assertTrue(kugeln.getPositionBildX(1) > 8.5f);
    assertTrue(kugeln.getPositionBildZ(0) < 3.2f);
  }

  @Test
  void kugelPralltVonDerBandeAb()
  {
    // The white ball is moved close to the low-z cushion and shot toward -z. Over 200 single
    // steps, its z velocity must turn positive at some point and its z must never fall to 0.2, so
    // it bounces back instead of passing through.
    kugeln.setPositionBildZ(1.0f, 0);
    queue.bewegeQueue(-5, 0, 1);
    float kleinstesZ = 1.0f;
    boolean zurueck = false;
    for (int i = 0; i < 200; i++)
    {
      schritte(1);
      kleinstesZ = Math.min(kleinstesZ, kugeln.getPositionBildZ(0));
      zurueck |= kugeln.getGeschwindigkeitBildZ(0) > 0;
    }
    assertTrue(zurueck);
    assertTrue(kleinstesZ > 0.2f);
  }

  @Test
  void reibungBremstBisZumStillstandDannEineAuswertung()
  {
    // The shot has no sideways component, so the white ball must come to rest on its starting z
    // line of 650 mm, and exactly one evaluation line is written.
    String ausgabe = stossMitAusgabe(0, 3);
    assertFalse(kugeln.bewegtSich(0));
    assertTrue(kugeln.getPositionBildX(0) > 6.2f);
    // ohne seitlichen Anstoss rollt die Kugel gerade
    assertEquals(Tools.mmInBild(650), kugeln.getPositionBildZ(0), 1e-4f);
    // With limit -1, split keeps trailing empty strings, so the length minus one counts every
    // occurrence, including one at the very end of the text.
    assertEquals(1, ausgabe.split("versenkt ", -1).length - 1);
  }

  @Test
  void kugelBleibtImLochUndWirdAlsVersenktGezaehlt()
  {
    // die weisse stoesst Kugel 1 gerade in Richtung (4, -3) auf das Loch rechts oben (ecke[2])
    float rx = 0.8f, rz = -0.6f;
    // (0.8, -0.6) has length 1. Ball 1 sits one unit before the pocket centre and the white ball
    // eight units before it, on the same line, so white ball, ball 1 and pocket are collinear.
    kugeln.setPositionBildX(ecke[2][0] - rx, 1);
    kugeln.setPositionBildZ(ecke[2][1] - rz, 1);
    kugeln.setPositionBildX(ecke[2][0] - 8f * rx, 0);
    kugeln.setPositionBildZ(ecke[2][1] - 8f * rz, 0);
    String ausgabe = stossMitAusgabe(-12, 16);
    assertFalse(kugeln.bewegtSich(1));
    // The 32 mm bound is the same pocket value that setup hands to Tisch and Physik.
    assertTrue(physik.betragVektor2D(kugeln.getPositionBildX(1) - ecke[2][0], kugeln.getPositionBildZ(1) - ecke[2][1]) < Tools.mmInBild(32));
    assertTrue(ausgabe.contains("versenkt 1 "));
  }

  @Test
  void zweiStoesseInEinemSchrittLenkenJeweilsVomGetroffenenAb()
  {
    // Kugel 0 trifft Kugel 1 rechts (+z) von ihrer Bahn, Kugel 2 trifft Kugel 3 links davon
    kugeln.setPositionBildX(2f, 0);
    kugeln.setPositionBildZ(1f, 0);
    kugeln.setGeschwindigkeitBildX(1f, 0);
    kugeln.setPositionBildX(2.25f, 1);
    kugeln.setPositionBildZ(1.1f, 1);
    kugeln.setPositionBildX(4f, 2);
    kugeln.setPositionBildZ(5f, 2);
    kugeln.setGeschwindigkeitBildX(1f, 2);
    kugeln.setPositionBildX(4.25f, 3);
    kugeln.setPositionBildZ(4.9f, 3);
    regeln.neueTrefferliste();
    physik.kollisionErmitteln();
    assertTrue(kugeln.getGeschwindigkeitBildZ(0) < 0);
    assertTrue(kugeln.getGeschwindigkeitBildZ(2) > 0);
  }

  @Test
  void bandenSchliessenDasFeldUndIhreNormalenZeigenHinein()
  {
    // The centre tested at 623 is (1300 mm, 650 mm). In x this is midway between the head spot at
    // 650 and the foot spot at 1950; in z it lies on the spots' line.
    float breite = Tools.mmInBild(1300);
    // die hintere lange Seite (Banden 9 bis 14) ist die gespiegelte vordere (Banden 5 bis 0)
    for (int k = 0; k < 6; k++)
    {
      // Mirroring across z = breite/2 reverses the direction of each cushion. So the end (x2, z2)
      // of cushion k becomes the start of cushion 14-k, with z mapped to breite - z. For example,
      // cushion 0 pairs with 14 and cushion 5 with 9.
      assertEquals(bande[k][2], bande[14 - k][0], 1e-5f, "Bande " + (14 - k));
      assertEquals(breite - bande[k][3], bande[14 - k][1], 1e-5f, "Bande " + (14 - k));
      assertEquals(bande[k][0], bande[14 - k][2], 1e-5f, "Bande " + (14 - k));
      assertEquals(breite - bande[k][1], bande[14 - k][3], 1e-5f, "Bande " + (14 - k));
    }
    // jede Normale hat die Laenge 1, steht senkrecht auf ihrer Bande und zeigt zur Tischmitte
    for (int i = 0; i < 18; i++)
    {
      assertEquals(1f, physik.betragVektor2D(bande[i][4], bande[i][5]), 1e-5f, "Bande " + i);
      // The dot product of the normal with the cushion's direction vector (x2-x1, z2-z1) must
      // vanish.
      assertEquals(0f, bande[i][4] * (bande[i][2] - bande[i][0]) + bande[i][5] * (bande[i][3] - bande[i][1]), 1e-5f, "Bande " + i);
      // The normal must have a positive dot product with the vector from the cushion's start point
      // to the table centre.
      assertTrue(bande[i][4] * (breite - bande[i][0]) + bande[i][5] * (breite / 2 - bande[i][1]) > 0, "Bande " + i);
    }
  }

  @Test
  void queueStoesstVonDerKameraWegUndBleibtBeimVerschiebenGanz()
  {
    // die Kamera steht im Westen und blickt in +x auf die weisse Kugel
    queue.setzeQueueGrundPosition();
    kugeln.setPositionBildX(3f, 0);
    float[] stoss = queue.ermittelStoss(kugeln, new float[9]);
    assertEquals(0, stoss[0]);
    // Richtung vom Ende zur Spitze: eine Queuelaenge in Blickrichtung
    assertEquals(Tools.mmInBild(1500), stoss[6], 1e-4f);
    assertEquals(0, stoss[8], 1e-4f);

    // After a sideways and downward cue move, the length and direction must be unchanged.
    queue.bewegeQueue(3, 12, 1);
    stoss = queue.ermittelStoss(kugeln, new float[9]);
    assertEquals(0, stoss[0]);
    assertEquals(Tools.mmInBild(1500), stoss[6], 1e-4f);
    assertEquals(0, stoss[8], 1e-4f);
  }

  @Test
  void schattenZeigtVomLichtWeg()
  {
    // The light is one unit toward -x at the ball's height, so the shadow body of ball 0 must
    // point toward +x.
    float x = kugeln.getPositionBildX(0);
    float y = kugeln.getPositionBildY(0);
    float z = kugeln.getPositionBildZ(0);
    Licht licht = new Licht(gl, GL.GL_LIGHT1, new float[] {x - 1, y, z, 1});
    kugeln.berechneSchattenWinkel(new Licht[] {licht});

    // von oben gesehen, Bild-oben ist +x, Bild-rechts ist +z, 64 Pixel je Einheit
    GL2 gl2 = GLContext.getCurrentGL().getGL2();
    gl2.glViewport(0, 0, 256, 256);
    gl2.glMatrixMode(GL2.GL_PROJECTION);
    gl2.glLoadIdentity();
    gl2.glOrtho(-2, 2, -2, 2, 0.1, 20);
    gl2.glMatrixMode(GL2.GL_MODELVIEW);
    gl2.glLoadIdentity();
    // The eye is straight above ball 0 with +x as the up vector, so +x is the image top. The ortho
    // range of -2 to 2 over 256 pixels gives 64 pixels per unit.
    new GLU().gluLookAt(x, 10, z, x, 0, z, 1, 0, 0);
    gl2.glDisable(GL2.GL_LIGHTING);
    gl2.glDisable(GL2.GL_DEPTH_TEST);
    gl2.glClearColor(0, 0, 0, 1);
    gl2.glClear(GL2.GL_COLOR_BUFFER_BIT);
    gl2.glColor3f(1, 1, 1);
    kugeln.zeichneSchatten(gl, 0);

    ByteBuffer pixel = ByteBuffer.allocateDirect(256 * 256 * 4);
    gl2.glReadPixels(0, 0, 256, 256, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, pixel);
    // glReadPixels rows count from the bottom, so row 192 lies one unit toward +x, away from the
    // light, and row 64 lies one unit toward it. The index (row*256+128)*4 is the red byte; -1 as
    // a signed byte is 255, meaning drawn white, and 0 is the black clear colour.
    assertEquals(-1, pixel.get((192 * 256 + 128) * 4));
    assertEquals(0, pixel.get((64 * 256 + 128) * 4));
  }
}
