package gegenstand.tisch;

import javax.media.opengl.GL;

/**
 * One display list for the area around a middle pocket: a quad strip between the square's outer
 * edges and an arc of the given radius.
 */
public class Spielmitte {

  // variablen zum speichern der displayliste
  private int mittedisplayliste;

  public Spielmitte(GL gl, float radius, float laenge) {
    // position für die vorherigen vertex
    float x = 0;
    float z = 0;

    // findet zeiger auf nochfreie platz in der liste.
    mittedisplayliste = gl.glGenLists(1);

    // erstelle die Displayliste in den klammern mit dem definierten schalter
    // comp
    gl.glNewList(mittedisplayliste, GL.GL_COMPILE);

    gl.glBegin(GL.GL_QUAD_STRIP);
    gl.glNormal3f(0, 1, 0);

    // Schritt 1: Punkte am rechten Rand, Bogen von 0 bis 45 Grad
    for (int i = 0; i < 4; i++) {
      // Angles are 0, 15, 30 and 45 degrees, paired with the right edge in steps of laenge/3. At i
      // = 3 the edge point is the corner (laenge, 0, -laenge).
      x = (float) Math.cos(Math.toRadians(i * 15)) * radius;
      z = (float) Math.sin(Math.toRadians(i * 15)) * radius;

      gl.glTexCoord2f(1, i / 3f);
      gl.glVertex3f(laenge, 0, -i * (laenge / 3f));
      gl.glTexCoord2f(x / laenge, z / laenge);
      gl.glVertex3f(x, 0, -z);
    }

    // Schritt 2: Punkte am hinteren Rand, Bogen von 60 bis 90 Grad
    for (int i = 4; i < 7; i++) {
      // generiere radius und zentrum punkt. Der einfachheit halber trenne ich
      // diese zeilen
      x = (float) Math.cos(Math.toRadians(i * 15)) * radius;
      z = (float) Math.sin(Math.toRadians(i * 15)) * radius;

      // Angles are 60, 75 and 90 degrees along the back edge. At i = 6, x reaches 0. Both loops
      // feed the same strip, so they share one glBegin.
      gl.glTexCoord2f(1 - (i - 3) / 3f, 1);
      gl.glVertex3f(laenge - (i - 3) * (laenge / 3f), 0, -laenge);
      gl.glTexCoord2f(x / laenge, z / laenge);
      gl.glVertex3f(x, 0, -z);
    }

    // Display Liste abschliessen
    gl.glEnd();
    gl.glEndList();
  }

  // Methode die die erstellte displayliste aufruft
  public void zeichneMitteecke(GL gl) {
    gl.glCallList(mittedisplayliste);
  }
}
