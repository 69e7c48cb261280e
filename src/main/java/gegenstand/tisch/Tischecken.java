package gegenstand.tisch;

import javax.media.opengl.GL;

/**
 * One display list holding four outer corner pieces and two middle pieces.
 */
public class Tischecken {

  // variable um displayliste zu speichern
  private int tischeckedisplayliste;
  private GL gl;

  public Tischecken(GL gl, float radius, float breite, float hoehe,
      float tiefe) {
    this.gl = gl;
    
    // Ecken erstellen
    Eckeaussen aussen = new Eckeaussen(gl, radius, breite, hoehe, tiefe);
    // These are created before glNewList so that any list they compile is not nested inside this
    // one.
    Eckemitte mitte = new Eckemitte(gl, radius, breite, hoehe,
        tiefe);
    // displayliste mit allen ecken: 4 aussen, 2 mitte

    tischeckedisplayliste = gl.glGenLists(1);
    
    // erstelle die Displayliste in den klammern mit dem definierten schalter
    // comp
    gl.glNewList(tischeckedisplayliste, GL.GL_COMPILE);

    // alle ecken laden
    gl.glPushMatrix();
    // linke Ecke
    aussen.zeichneEckeAussen();
    // linke ecke
    gl.glTranslatef(0, 0, 13 * breite);
    // Each rotation is undone before the next translation, so translations stay along the table's
    // axes.
    gl.glRotatef(90, 0, 1, 0);
    aussen.zeichneEckeAussen();
    gl.glRotatef(-90, 0, 1, 0);
    // rechte 2 ecken
    gl.glTranslatef(26 * breite, 0, 0);
    gl.glRotatef(180, 0, 1, 0);
    aussen.zeichneEckeAussen();
    gl.glRotatef(-180, 0, 1, 0);
    gl.glTranslatef(0, 0, -13 * breite);
    gl.glRotatef(-90, 0, 1, 0);
    aussen.zeichneEckeAussen();

    gl.glPopMatrix();

    // mit der mitte
    gl.glPushMatrix();
    // The middle pieces sit at x = 13 * breite, at z = 0 and z = 13 * breite. The second piece is
    // turned 180 degrees to face inward.
    gl.glTranslatef(13 * breite, 0, 0);
    mitte.zeichneEckeMitte();
    gl.glTranslatef(0, 0, 13 * breite);
    gl.glRotatef(-180, 0, 1, 0);
    mitte.zeichneEckeMitte();
    gl.glPopMatrix();

    // Display Liste abschliessen
    gl.glEndList();
  }

  public void zeichneEcken() {
    gl.glCallList(tischeckedisplayliste);
  }
}
