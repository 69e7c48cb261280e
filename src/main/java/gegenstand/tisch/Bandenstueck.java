/*
 * Compiles one straight cushion strip into an OpenGL display list when it is constructed, and
 * replays that list on request. The strip runs along x from 0 to breite. Its y/z cross-section
 * follows four rows of vertex pairs, so the quad strip yields three quads.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Bandenstueck {
	
	private int kantendisplayliste;

	public Bandenstueck(GL gl, float breite){
		
		// The list is compiled once here and zeichneBande only replays it, so breite cannot change
		// after construction.
		kantendisplayliste = gl.glGenLists(1);
		gl.glNewList(kantendisplayliste, GL.GL_COMPILE);
		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(0.0f,0.0f,0.0f);
			gl.glVertex3f(breite,0.0f,0.0f);
			gl.glVertex3f(0.0f,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));
			gl.glVertex3f(breite,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));
			
			// The two middle rows share this slanted normal, and the last row returns to straight
			// up.
			gl.glNormal3f(0.707f,-0.707f,0.0f);
			gl.glVertex3f(0.0f,Tools.mmInBild(30.0f),Tools.mmInBild(20.0f));
			gl.glVertex3f(breite,Tools.mmInBild(30.0f),Tools.mmInBild(20.0f));

			gl.glVertex3f(0.0f,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));
			gl.glVertex3f(breite,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));

			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(0.0f,Tools.mmInBild(35.0f),0.0f);
			gl.glVertex3f(breite,Tools.mmInBild(35.0f),0.0f);

		gl.glEnd();
		gl.glEndList();

	}

	public void zeichneBande(GL gl){
		gl.glCallList(kantendisplayliste);
	}

}
