package gegenstand.tisch;

import javax.media.opengl.GL;

/**
 * One display list for a floor tile of size laenge, split into smaller quads no larger than
 * maxlaenge.
 */
public class Spielquad {
  // Spiel quad in viele quads teilen um eine so grosse fläche darüber zu legen

  // displayliste
  private int quadratdisplayliste;

  public Spielquad(GL gl, float laenge, float maxlaenge) {
    // Kept so that zeichneQuadrat can call the list.
    this.gl = gl;

    // ausrechnen wie viele quads die Grösse unterteilen muss
    float anzahlquads = laenge / maxlaenge;
    // runden da teile nur ganze Zahlen sind
    anzahlquads = (float) Math.ceil(anzahlquads);
    // ausrechnen der grösse des einzel quads
    float laengeeinzelteil = laenge / anzahlquads;

    // Displayliste finden
    quadratdisplayliste = gl.glGenLists(1);

    // erstelle die Displayliste in den klammern mit dem definierten schalter
    // comp
    gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);

    // Normale zeigt nach oben
    gl.glNormal3f(0, 1, 0);

    // The count is rounded up, so no piece exceeds maxlaenge. For example, 250 / 100 gives 3
    // pieces of about 83.3. With laenge equal to maxlaenge there is a single quad.
    for (int i = 0; i < anzahlquads; i++) {
      // quadrate in streifen zeichnen
      gl.glBegin(GL.GL_QUAD_STRIP);
      for (int j = 0; j <= anzahlquads; j++) {
        // The texture spans 0 to 1 over the whole tile, and v is flipped so that row 0 starts at v
        // = 1.
        gl.glTexCoord2f(j / anzahlquads, 1 - i / anzahlquads);
        gl.glVertex3f(j * laengeeinzelteil, 0, i * laengeeinzelteil);
        gl.glTexCoord2f(j / anzahlquads, 1 - (i + 1) / anzahlquads);
        gl.glVertex3f(j * laengeeinzelteil, 0, (i + 1) * laengeeinzelteil);
      }
      gl.glEnd();
    }

    // Display Liste abschliessen
    gl.glEndList();

  }

  // Methode die die erstellte displayliste aufruft
  public void zeichneQuadrat() {
    gl.glCallList(quadratdisplayliste);
  }

  // variable für GL Objekt
  private GL gl;

}
