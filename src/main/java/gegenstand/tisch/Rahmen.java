/*
 * Compiles the whole wooden frame into one display list. It stamps a single Holzkante section of
 * length Tools.mmInBild(100) again and again while walking a rectangle 26 × 13 sections in size,
 * turning −90° about y at each corner.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Rahmen {

	private int rahmendisplayliste;
    private GL gl;

	public Rahmen(GL gl, float hoehe, float tiefe) {

        float laenge = Tools.mmInBild(100);
        this.gl = gl;
        Holzkante kante = new Holzkante(gl, laenge, hoehe, tiefe);

		rahmendisplayliste = gl.glGenLists(1);

		gl.glNewList(rahmendisplayliste, GL.GL_COMPILE);

		for (int i = 0; i < 26; i++) {
			// The skipped indices leave gaps at the corners and mid-side. The translation still
			// runs on those steps, so later sections keep their positions.
			if (i != 0 && i != 12 && i != 13 && i != 25)
				kante.zeichneHolzkante();

			gl.glTranslatef(laenge, 0.0f, 0.0f);
		}
		gl.glRotatef(-90.0f, 0.0f, 1.0f, 0.0f);

		for (int i = 0; i < 13; i++) {
			if (i != 0 && i != 12) kante.zeichneHolzkante();

			gl.glTranslatef(laenge, 0.0f, 0.0f);
		}
		gl.glRotatef(-90.0f, 0.0f, 1.0f, 0.0f);

		for (int i = 0; i < 26; i++) {
			if (i != 0 && i != 12 && i != 13 && i != 25)
				kante.zeichneHolzkante();
			gl.glTranslatef(laenge, 0.0f, 0.0f);
		}
		gl.glRotatef(-90.0f, 0.0f, 1.0f, 0.0f);

		for (int i = 0; i < 13; i++) {
			if (i != 0 && i != 12) kante.zeichneHolzkante();

			gl.glTranslatef(laenge, 0.0f, 0.0f);
        }
		gl.glPopMatrix();
		gl.glEndList();
    }

     public void zeichneRahmen(){
           gl.glCallList(rahmendisplayliste);
     }
}
