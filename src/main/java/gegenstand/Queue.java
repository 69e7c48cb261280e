/*
 * Models the cue. The constructor compiles a textured truncated cone with its tip at the local
 * origin and its butt one cue length along local +z, and the object then keeps world positions for
 * tip and butt, a yaw angle and two tilt angles. The mouse handlers write raw deltas into the
 * shared stoss array, let the camera convert it, and then read stoss[0] and stoss[1] as the step,
 * so ermittelStoss reports whatever the last move call left there. setzeQueueGrundPosition aims
 * the cue from the camera, kipptQueue changes the tilts, and zeichneQueue applies position, yaw
 * and tilts before calling the list.
 */
package gegenstand;

import eigenschaften.Kamera;
import eigenschaften.Material;
import eigenschaften.Physik;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import zusatz.Tools;
import zusatz.Vector3f;

/**
 * Queue: Displayliste, Bewegung, Kippen und Ermittlung des Stosses.
 */

public class Queue
{
  private static float BEWEGEN = 1f;
  /**
   * Degrees of tilt per unit of mouse movement in kipptQueue.
   */
  private static float KIPPEN = 1f;
  private int queuedisplaylist;
  private int schattendisplaylist;
  private Material mat;
  private TextureContainer tex;
  /**
   * Tip of the cue in picture coordinates; bewegeQueue shifts it together with ende, while
   * bewegeSpitze moves it alone and so changes the cue direction.
   */
  private Vector3f spitze;
  private Vector3f ende;
  /**
   * Yaw in degrees about the y axis, written only by setzeQueueGrundPosition and applied in
   * zeichneQueue.
   */
  private float lagewinkel;
  private float queuelaenge;
  private float ausholen;
  /**
   * Tilt angles in degrees, starting at 2 and 0: kipptQueue keeps heben[0] inside (0, 90) and
   * heben[1] inside (-90, 90).
   */
  private float[] heben;
  private Kamera cam;
  private Physik physik;
  /**
   * Assigned only in the constructor; bewegeQueue copies it into stoss[5..7] and ermittelStoss
   * passes it to Tools.abstand_v_P2.
   */
  private Vector3f normalVek;
  /**
   * Nine entries: [0] and [1] the mouse deltas, [2..4] the tip, [5..7] normalVek; [8] is only set
   * to 0 in this class.
   */
  private float[] stoss;
  private GL gl;

  /**
   * erstellt die Displayliste des Queues als Kegelstumpf.
   */
  
  public Queue(GL gl, TextureContainer textur, Kamera camer, Physik phy, Material[] tempMat)
  {
    this.gl = gl;
    tex = textur;
    cam = camer;
    physik = phy;
    stoss = new float[9];
    for (int i = 0; i < 9; i++)
    {
      stoss[i] = 0.0f;
    }
    lagewinkel = 0.0f;

    // Cue 1500 mm long with 5 mm tip radius and 20 mm butt radius, converted to picture units by
    // Tools.mmInBild.
    float laenge = Tools.mmInBild(1500f);
    float radius_spitze = Tools.mmInBild(5f);
    float radius_ende = Tools.mmInBild(20f);
    queuelaenge = laenge;
    ende = new Vector3f(0, 0, laenge);
    normalVek = new Vector3f(0, 0, laenge);
    normalVek = normalVek.getRechtwinkligenVektor();
    heben = new float[2];
    heben[0] = 2.0f;
    heben[1] = 0.0f;
    ausholen = 0.0f;
    spitze = new Vector3f(Tools.mmInBild(500f), Tools.mmInBild(30f), Tools.mmInBild(650f));

    queuedisplaylist = gl.glGenLists(1);
    gl.glNewList(queuedisplaylist, GL.GL_COMPILE);

    gl.glBegin(GL.GL_QUAD_STRIP);
    {
      // 25 steps of 15 degrees run from 0 to 360, so the last vertex pair repeats the first and
      // closes the strip; the texture s coordinate goes i/24 from 0 to 1 around the cone, with t =
      // 0 at the tip and t = 1 at the butt.
      for (int i = 0; i <= 24; i++)
      {
        float xs1 = (float) Math.cos(Math.toRadians(15 * i)) * radius_spitze;
        float ys1 = (float) Math.sin(Math.toRadians(15 * i)) * radius_spitze;

        float xe1 = (float) Math.cos(Math.toRadians(15 * i)) * radius_ende;
        float ye1 = (float) Math.sin(Math.toRadians(15 * i)) * radius_ende;

        gl.glTexCoord2f(i / 24f, 1f);
        gl.glNormal3f(xe1, ye1, laenge);
        gl.glVertex3f(xe1, ye1, laenge);

        gl.glTexCoord2f(i / 24f, 0f);
        gl.glNormal3f(xs1, ys1, 0f);
        gl.glVertex3f(xs1, ys1, 0f);
      }
    }
    gl.glEnd();
    gl.glEndList();

    schattendisplaylist = gl.glGenLists(1);
  }

  /**
   * Returns the field itself, so the caller sees every later write by the move methods.
   */
  public float[] getStoss()
  {
    return stoss;
  }

  // bewegt den ganzen Queue in der x-z-Ebene
  public void bewegeQueue(int wert1, int wert2, float faktor)
  {
    // The tip and normal are stored next to the deltas before the camera conversion, which
    // receives the whole array.
    stoss[0] = wert1;
    stoss[1] = wert2;
    stoss[2] = spitze.getXData();
    stoss[3] = spitze.getYData();
    stoss[4] = spitze.getZData();
    stoss[5] = normalVek.getXData();
    stoss[6] = normalVek.getYData();
    stoss[7] = normalVek.getZData();

    float max = 1.0f;
    // Mausbewegung in Koordinaten der Kamera umrechnen
    cam.umrechnenMauskoordinaten(stoss);

    // Each axis moves by converted delta × 0.01 × faktor, e.g. stoss[0] = 50 and faktor = 2 give
    // 1.0 picture units. A step that would take the tip outside the open range (0, 2600 mm) in x
    // or (0, 1300 mm) in z is dropped for that axis rather than clamped, and the butt gets the
    // same step so the cue direction is kept.
    float QUEUEBEWEGEN = 0.01f;

    // Spitze nur innerhalb des Spielbereichs bewegen
    if (spitze.getXData() + stoss[0] * QUEUEBEWEGEN * faktor * max > Tools.mmInBild(0f) && spitze.getXData() + stoss[0] * QUEUEBEWEGEN
        * faktor * max < Tools.mmInBild(2600f))
    {
      spitze.setData(spitze.getXData() + stoss[0] * QUEUEBEWEGEN * faktor * max, 0);
      ende.setData(ende.getXData() + stoss[0] * QUEUEBEWEGEN * faktor * max, 0);
    }
    if (spitze.getZData() + stoss[1] * QUEUEBEWEGEN * faktor * max > Tools.mmInBild(0f) && spitze.getZData() + stoss[1] * QUEUEBEWEGEN
        * faktor * max < Tools.mmInBild(1300f))
    {
      spitze.setData(spitze.getZData() + stoss[1] * QUEUEBEWEGEN * faktor, 2);
      ende.setData(ende.getZData() + stoss[1] * QUEUEBEWEGEN * faktor, 2);
    }

  }

  // bewegt die Spitze in x und in der Hoehe
  public void bewegeSpitze(int wert1, int wert2)
  {
    // Only entries 0 and 1 are refreshed here; entries 2 to 7 still hold what the last bewegeQueue
    // stored when the camera converts the array.
    stoss[0] = wert1;
    stoss[1] = wert2;
    cam.umrechnenMauskoordinaten(stoss);

    // Finer step of 0.001 with no speed factor; x stays inside (0, 2600 mm) and height inside (10
    // mm, 80 mm), and since ende stays put the cue pivots around its butt.
    float QUEUEBEWEGEN = 0.001f;

    // Spitze nur innerhalb des Spielbereichs bewegen
    if (spitze.getXData() + stoss[0] * QUEUEBEWEGEN > Tools.mmInBild(0f) && spitze.getXData() + stoss[0] * QUEUEBEWEGEN < Tools
        .mmInBild(2600f))
    {
      spitze.setData(spitze.getXData() + stoss[0] * QUEUEBEWEGEN, 0);
    }
    if (spitze.getYData() + stoss[1] * QUEUEBEWEGEN > Tools.mmInBild(10f) && spitze.getYData() + stoss[1] * QUEUEBEWEGEN < Tools
        .mmInBild(80f))
    {
      spitze.setData(spitze.getYData() + stoss[1] * QUEUEBEWEGEN, 1);
    }
  }

  // PHYSIK

  public float[] ermittelStoss(Billardkugeln kugeln, float[] erg)
  {
    // alle Kugeln pruefen; die letzte passende bestimmt das Ergebnis
    int i = 0;
    // Tests ball indices 0 to 15, and erg must hold at least nine values. Because && binds tighter
    // than ||, a ball counts when it lies within 0.15 picture units of the tip, or when tip and
    // butt are both closer to it than queuelaenge; e.g. a ball 1.0 from the tip and 1.2 from the
    // butt matches whenever queuelaenge exceeds 1.2.
    boolean gefunden = false;
    while (i < 16)
    {
      float abstandkg = Tools.abstand_v_P2(spitze.getXData(), spitze.getYData(), spitze.getZData(), kugeln.getPositionBildX(i),
          kugeln.getPositionBildY(i), kugeln.getPositionBildZ(i), normalVek.getXData(), normalVek.getYData(), normalVek.getZData());

      float abstandsk = Tools.betrag(spitze.getXData() - kugeln.getPositionBildX(i), spitze.getYData() - kugeln.getPositionBildY(i), spitze
          .getZData()
          - kugeln.getPositionBildZ(i));
      float abstandek = Tools.betrag(ende.getXData() - kugeln.getPositionBildX(i), ende.getYData() - kugeln.getPositionBildY(i), ende
          .getZData()
          - kugeln.getPositionBildZ(i));

      if (i == -1)
        System.err.println("abstand " + i + "   " + abstandkg + " " + abstandsk + " " + abstandek + "      " + spitze.getXData() + " " + spitze
            .getYData() + " " + spitze.getZData() + "      " + kugeln.getPositionBildX(i) + " " + kugeln.getPositionBildY(i) + " "
            + kugeln.getPositionBildZ(i));

      // Spitze sehr nahe an der Kugel oder Kugel innerhalb der Queuelaenge
      // von Spitze und Ende
      if ((abstandsk <= 0.15f) || (abstandsk < queuelaenge) && (abstandek < queuelaenge))
      {
        gefunden = true;
        erg[0] = i;
        // These are the converted deltas from the last move call, not fresh mouse input.
        erg[1] = stoss[0];
        erg[2] = stoss[1];
        // SPITZE
        erg[3] = spitze.getXData();
        erg[4] = spitze.getYData();
        erg[5] = spitze.getZData();
        // Richtung von Ende zu Spitze
        erg[6] = spitze.getXData() - ende.getXData();
        // Not normalised: the length of erg[6..8] equals the tip-to-butt distance.
        erg[7] = spitze.getYData() - ende.getYData();
        erg[8] = spitze.getZData() - ende.getZData();
      }

      i++;
    }
    // With no match only erg[0] becomes -1; the other entries keep what the caller passed in.
    if (!gefunden)
      erg[0] = -1;

    return erg;
  }

  // kippt den Queue
  public void kipptQueue(int wert1, int wert2)
  {
    // Every table side applies the same limits, and a side outside 0 to 3 leaves the angles
    // unchanged. A step that would leave the open range is ignored rather than clamped: heben[0] =
    // 89 and wert1 = 2 would give 91, so heben[0] stays 89.
    System.err.println("que " + heben[0] + " " + heben[1]);
    if (cam.getTischSeite() == 0)
    {
      // Kippwinkel begrenzen
      if (heben[0] + wert1 * KIPPEN > 0 && heben[0] + wert1 * KIPPEN < 90)
        heben[0] += wert1 * KIPPEN;
      if (heben[1] + wert2 * KIPPEN > -90 && heben[1] + wert2 * KIPPEN < 90)
        heben[1] += wert2 * KIPPEN;
    }
    else if (cam.getTischSeite() == 1)
    {
      // Kippwinkel begrenzen

      if (heben[0] + wert1 * KIPPEN > 0 && heben[0] + wert1 * KIPPEN < 90)
        heben[0] += wert1 * KIPPEN;
      if (heben[1] + wert2 * KIPPEN > -90 && heben[1] + wert2 * KIPPEN < 90)
        heben[1] += wert2 * KIPPEN;
    }
    else if (cam.getTischSeite() == 2)
    {
      // Kippwinkel begrenzen

      if (heben[0] + wert1 * KIPPEN > 0 && heben[0] + wert1 * KIPPEN < 90)
        heben[0] += wert1 * KIPPEN;
      if (heben[1] + wert2 * KIPPEN > -90 && heben[1] + wert2 * KIPPEN < 90)
        heben[1] += wert2 * KIPPEN;
    }
    else if (cam.getTischSeite() == 3)
    {
      // Kippwinkel begrenzen

      if (heben[0] + wert1 * KIPPEN > 0 && heben[0] + wert1 * KIPPEN < 90)
        heben[0] += wert1 * KIPPEN;
      if (heben[1] + wert2 * KIPPEN > -90 && heben[1] + wert2 * KIPPEN < 90)
        heben[1] += wert2 * KIPPEN;
    }
  }

  /**
   * Places the tip along the horizontal view direction and the butt one cue length back towards
   * the camera, both 70 mm high. If stand and view point share x and z, betrag is 0 and the divisions
   * yield NaN.
   */
  public void setzeQueueGrundPosition()
  {
    // setze die Spitze hoechstens 1000mm vom Standpunkt der Kamera weg
    float quex = cam.getBlickpunkt_x() - cam.getStandpunkt_x();
    float quez = cam.getBlickpunkt_z() - cam.getStandpunkt_z();
    float betrag = (float) Math.sqrt(quex * quex + quez * quez);
    // If the view point is farther than 1000 mm in the x-z plane the tip goes exactly 1000 mm
    // along the unit direction, otherwise onto the view point itself. Example: quex = 3, quez = 4
    // give betrag = 5 and unit direction (0.6, 0.8).
    if (betrag > Tools.mmInBild(1000f))
    {
      spitze.setData((cam.getStandpunkt_x() + (quex / betrag) * Tools.mmInBild(1000f)), 0);
      spitze.setData(Tools.mmInBild(70f), 1);
      spitze.setData((cam.getStandpunkt_z() + (quez / betrag) * Tools.mmInBild(1000f)), 2);
    }
    else
    {
      spitze.setData((cam.getStandpunkt_x() + quex), 0);
      spitze.setData(Tools.mmInBild(70f), 1);
      spitze.setData((cam.getStandpunkt_z() + quez), 2);
    }

    // The butt lies one cue length behind the tip along the same unit direction, back towards the
    // camera, also 70 mm high.
    ende.setData(spitze.getXData() - (quex / betrag) * queuelaenge, Tools.mmInBild(70f), spitze.getZData()
        - (quez / betrag) * queuelaenge);
    // setze den Winkel

    lagewinkel = 90.0f - (float) Math.toDegrees(Math.acos(-quex / (Math.sqrt(quex * quex + quez * quez))));
    // lagewinkel first serves only as a sign test on quex; the final angle ±tmp turns local +z,
    // which runs from tip to butt, onto -(quex, quez). For quex = 0, quez = 1 the test gives 0 and
    // the angle is -90 + asin(-1)° = -180, mapping +z to -z; for quex = 1, quez = 0 the test gives
    // -90 and the angle is -90, mapping +z to -x.
    float tmp = -90.0f + (float) Math.toDegrees(Math.asin(-quez / (Math.sqrt(quex * quex + quez * quez))));
    if (lagewinkel > 0f)
      lagewinkel = -tmp;
    else
      lagewinkel = tmp;

  }

  /**
   * Transform order matters: translate to the tip, the list's origin, yaw about y, tilt by
   * heben[0] about x on sides 0 and 2 or about z on sides 1 and 3, then turn by heben[1] about the
   * tilted y axis. Any other side value skips the tilt, and push/pop keep the caller's matrix.
   */
  public void zeichneQueue()
  {
    gl.glPushMatrix();
    gl.glTranslatef(spitze.getXData(), spitze.getYData(), spitze.getZData());
    gl.glRotatef(lagewinkel, 0, 1, 0);

    if (cam.getTischSeite() == 0)
    {
      gl.glRotatef(heben[0], 1f, 0f, 0f);
    }
    else if (cam.getTischSeite() == 1)
    {
      gl.glRotatef(heben[0], 0f, 0f, 1f);
    }
    else if (cam.getTischSeite() == 2)
    {
      gl.glRotatef(heben[0], 1f, 0f, 0f);
    }
    else if (cam.getTischSeite() == 3)
    {
      gl.glRotatef(heben[0], 0f, 0f, 1f);
    }

    gl.glRotatef(heben[1], 0f, 1f, 0f);

    gl.glCallList(queuedisplaylist);

    gl.glPopMatrix();
  }
}
