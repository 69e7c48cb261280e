/*
 * Compiles one straight wooden rim section of length breite into a display list. It is a flat top
 * from z = 0 to z = −tiefe at height hoehe, followed by a vertical face down to
 * Tools.mmInBild(-200).
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Holzkante {

	private int holzkantedisplayliste;
	private GL gl;

	public Holzkante(GL gl, float breite, float hoehe, float tiefe) {
		holzkantedisplayliste = gl.glGenLists(1);
		this.gl = gl;
		float anfang = 0.0f;

		gl.glNewList(holzkantedisplayliste, GL.GL_COMPILE);

		gl.glBegin(GL.GL_QUAD_STRIP);
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
		// The first texture coordinate steps through 0, 1 and 2 across the three rows. The second
		// is 1 at x = 0 and 0 at x = breite.
		gl.glTexCoord2f(0.0f, 1.0f);
		gl.glVertex3f(anfang, hoehe, 0.0f);
		gl.glTexCoord2f(0.0f, 0.0f);
		gl.glVertex3f(breite, hoehe, 0.0f);

		gl.glNormal3f(0.0f, 0.707f, -0.707f);
		gl.glTexCoord2f(1.0f, 1.0f);
		gl.glVertex3f(anfang, hoehe, -tiefe);
		gl.glTexCoord2f(1.0f, 0.0f);
		gl.glVertex3f(breite, hoehe, -tiefe);

		gl.glNormal3f(0.0f, 0.0f, -1.0f);
		gl.glTexCoord2f(2.0f, 1.0f);
		gl.glVertex3f(anfang, Tools.mmInBild(-200), -tiefe);
		gl.glTexCoord2f(2.0f, 0.0f);
		gl.glVertex3f(breite, Tools.mmInBild(-200), -tiefe);
		gl.glEnd();

		gl.glEndList();
	}

	public void zeichneHolzkante() {
		gl.glCallList(holzkantedisplayliste);
	}
}
