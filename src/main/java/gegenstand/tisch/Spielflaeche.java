package gegenstand.tisch;

import eigenschaften.Material;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import zusatz.Tools;

/**
 * Builds one display list for the whole felt surface: a grid of 26 by 13 squares, each 100 mm
 * wide, plus cushions, four corner pockets and two middle pockets.
 */
public class Spielflaeche {
  // Der Konstruktor erstellt die Displayliste, deshalb braucht er GL

  // variablen zum speichern der displayliste
  private int spielflaechedisplayliste;
  // material
  private Material filz;
  // textur
  private TextureContainer texturen;

  // referenz auf GL Objekt
  private GL gl;

  // Konstruktor gibt alle angaben an die Unterklassen weiter
  public Spielflaeche(GL gl, float[][] banden, float[][] ecken,
      float radiusloch, TextureContainer text, Material temp) {
    // setze die referenz des GL Objektes
    this.gl = gl;

    // setze das mitgegebene Material
    filz = temp;
    // und die Textur
    texturen = text;

    // kantenlaenge eines quadrates: 100 mm
    float lenge = Tools.mmInBild(100f);

    // finde eine freie displayliste
    spielflaechedisplayliste = gl.glGenLists(1);

    // Instanziierungen aller gegenstandsklassen die eine displayliste anfordern

    Spielecke ecke = new Spielecke(gl, radiusloch, lenge);
    // Spielmitte and Spielquad compile their own display lists in their constructors, so all
    // pieces are created before glNewList below, because OpenGL does not allow a list to be opened
    // while another is being compiled.
    Spielmitte mitte = new Spielmitte(gl, radiusloch, lenge);
    Spielquad quad = new Spielquad(gl, lenge, lenge);
    Bandenstueck bande = new Bandenstueck(gl, lenge);
    // parameter für eckbande: 1 bzw. -1 gibt die Seite an
    Eckbande eckbande1 = new Eckbande(gl, 1, lenge, banden, ecken, radiusloch,
        Tools.mmInBild(20));
    Eckbande eckbande2 = new Eckbande(gl, -1, lenge, banden, ecken, radiusloch,
        Tools.mmInBild(20));
    Mittebande mittebande1 = new Mittebande(gl, 1, lenge, radiusloch,
        Tools.mmInBild(20));
    Mittebande mittebande2 = new Mittebande(gl, -1, lenge, radiusloch,
        Tools.mmInBild(20));

    // da von file kommt, ist try nötig
    try {
      // lade die Textur von Datei in der fkt:
      texturen.getTexture("texturen/filzkachel.bmp", GL.GL_TEXTURE_2D,
          GL.GL_RGBA, GL.GL_LINEAR, GL.GL_LINEAR, GL.GL_REPEAT, false);
    } catch (Exception e) {
      // If loading fails, only this message is printed and the display list is still built.
      System.err.println("fehler bei filzkachel laden");
    }

    // erstelle die Displayliste in den klammern mit dem definierten schalter
    // comp
    gl.glNewList(spielflaechedisplayliste, GL.GL_COMPILE);

    gl.glTexEnvi(GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE, GL.GL_MODULATE);

    // alle quadrate laden, die Löcher bleiben frei
    gl.glPushMatrix();
    // Columns run along x (26) and rows along z (13). The cells at columns 0, 12, 13 and 25 on
    // rows 0 and 12 stay empty for the pockets.
    for (int i = 0; i < 26; i++) {
      for (int j = 0; j < 13; j++) {
        // ecke?
        if ((i == 0 || i == 25) && j == 0) {
          // Ecke, wird separat gezeichnet
        } else if ((i == 0 || i == 25) && j == 12) {
          // Ecke, wird separat gezeichnet
        } else if ((i == 12 || i == 13) && j == 0) {
          // mittlere Ecke, wird separat gezeichnet
        } else if ((i == 12 || i == 13) && j == 12) {
          // mittlere Ecke, wird separat gezeichnet
        } else {
          quad.zeichneQuadrat();
        }

        gl.glTranslatef(0, 0, lenge);
      }
      // Moves to the next column and returns to row 0. After 13 steps of lenge, z is at 13 *
      // lenge, so subtracting that brings it back to 0.
      gl.glTranslatef(lenge, 0, -13 * lenge);
    }
    gl.glPopMatrix();

    // Banden reinzeichnen
    gl.glPushMatrix();
    // vorne
    for (int i = 0; i < 26; i++) {
      // The cushion pieces skip the pocket cells, the same columns that the grid leaves open.
      if (i != 0 && i != 12 && i != 13 && i != 25) {
        bande.zeichneBande(gl);
      }
      if (i == 0)
          eckbande1.zeichneBande(gl);
      gl.glTranslatef(lenge, 0, 0);
    }
    eckbande2.zeichneBande(gl);
    // rechts
    gl.glRotatef(-90, 0, 1, 0);
    // The matrix is not reset between sides. Each -90 degree turn continues from the end of the
    // previous side, so the four sides only close into a rectangle in this order and with these
    // lengths.
    eckbande1.zeichneBande(gl);
    for (int i = 0; i < 13; i++) {
      if (i != 0 && i != 12) {
        bande.zeichneBande(gl);
      }
      gl.glTranslatef(lenge, 0, 0);
    }
    eckbande2.zeichneBande(gl);

    // hinten
    gl.glRotatef(-90, 0, 1, 0);
    eckbande1.zeichneBande(gl);
    for (int i = 0; i < 26; i++) {
      if (i != 0 && i != 12 && i != 13 && i != 25) {
        bande.zeichneBande(gl);
      }
      gl.glTranslatef(lenge, 0, 0);
    }
    eckbande2.zeichneBande(gl);
    // links
    gl.glRotatef(-90, 0, 1, 0);
    eckbande1.zeichneBande(gl);
    for (int i = 0; i < 13; i++) {
      if (i != 0 && i != 12) {
        bande.zeichneBande(gl);
      }
      gl.glTranslatef(lenge, 0, 0);
    }
    eckbande2.zeichneBande(gl);
    gl.glPopMatrix();

    // Ecken auf die löcher laden
    gl.glPushMatrix();
    // linke (x achse) untere ecke
    gl.glTranslatef(0, 0, 13 * lenge);
    ecke.zeichneSpielecke();
    // The translation is undone so that the next rotation turns around the origin.
    gl.glTranslatef(0, 0, -13 * lenge);
    // linke (x achse) obere ecke
    gl.glRotatef(-90, 0, 1, 0);
    ecke.zeichneSpielecke();
    gl.glRotatef(90, 0, 1, 0);
    // rechte (+x achse) untere ecke
    gl.glTranslatef(26 * lenge, 0, 0);
    gl.glRotatef(180, 0, 1, 0);
    ecke.zeichneSpielecke();
    gl.glRotatef(-180, 0, 1, 0);
    // rechte (+x achse) obere ecke
    gl.glTranslatef(0, 0, 13 * lenge);
    gl.glRotatef(90, 0, 1, 0);
    ecke.zeichneSpielecke();
    gl.glPopMatrix();

    // mittlere löcher laden
    gl.glPushMatrix();
    // The middle pockets lie at x = 13 * lenge, between columns 12 and 13.
    gl.glTranslatef(13 * lenge, 0, 13 * lenge);
    // linke mittlere ecke
    gl.glRotatef(180, 0, 1, 0);
    mittebande1.zeichneBande(gl);
    mittebande2.zeichneBande(gl);
    gl.glRotatef(-180, 0, 1, 0);
    mitte.zeichneMitteecke(gl);
    gl.glRotatef(90, 0, 1, 0);
    // rechte mittlere ecke
    mitte.zeichneMitteecke(gl);
    gl.glRotatef(-90, 0, 1, 0);
    gl.glTranslatef(0, 0, -13 * lenge);
    // linke mittlere ecke
    mittebande1.zeichneBande(gl);
    mittebande2.zeichneBande(gl);
    gl.glRotatef(-180, 0, 1, 0);
    mitte.zeichneMitteecke(gl);
    gl.glRotatef(90, 0, 1, 0);
    mitte.zeichneMitteecke(gl);
    gl.glPopMatrix();

    // Display Liste abschliessen
    gl.glEndList();

  }// ende Konstruktor

  // Methode die Aufgerufen wird um die Displayliste zu starten
  public void zeichneSpielflaeche() {
    // Befehle vor der Displayliste abschliessen
    gl.glPushMatrix();
    // das Material des Filzes setzen
    filz.materialAktivieren(gl);

    // aktiviere Textureinheit 0
    gl.glActiveTexture(GL.GL_TEXTURE0);
    // mache die textur aktiv
    texturen.getTexture("texturen/filzkachel.bmp").enable();
    // The texture is bound on every draw because the display list holds only geometry and no
    // texture binding.
    texturen.getTexture("texturen/filzkachel.bmp").bind();
    // zeichne die mitgegebene displayliste
    gl.glCallList(spielflaechedisplayliste);
    // mache die textur wieder disactive
    texturen.getTexture("texturen/filzkachel.bmp").disable();

    // Befehle abschliessen
    gl.glPopMatrix();
  }
}
