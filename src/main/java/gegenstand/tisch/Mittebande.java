/*
 * Compiles a straight cushion piece that ends at a side pocket as two quad strips in one display
 * list, which zeichneBande replays. Unlike Eckbande, it fills no outline arrays, and its taper is
 * one tiefe wide rather than two.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Mittebande {

	private int mittebanddisplayliste;

	public Mittebande(GL gl,float richt,float breite,float radius,float tiefe){
		
		mittebanddisplayliste = gl.glGenLists(1);
		
		// For radius 10 and tiefe 5, the taper runs from x = 10 to 15 and the full profile from 15
		// to breite. richt = −1 mirrors both onto negative x.
		float anfbreite = radius;
		float mitte = anfbreite+tiefe;

		gl.glNewList(mittebanddisplayliste, GL.GL_COMPILE);

		// In this strip the inner edge stays at z = 0 on every row, so the cushion narrows to
		// nothing at the pocket.
		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,0.0f,0.0f);
			gl.glVertex3f(richt*mitte,0.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(20.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));

			gl.glNormal3f(0.707f,-0.707f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(30.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(30.0f),tiefe);

			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(33.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));

			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(35.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(35.0f),0.0f);

        gl.glEnd();

		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*mitte,0.0f,0.0f);
			gl.glVertex3f(richt*breite,0.0f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));
			gl.glNormal3f(0.707f,-0.707f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(30.0f),Tools.mmInBild(20.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(30.0f),tiefe);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(35.0f),0.0f);
			gl.glVertex3f(richt*breite,Tools.mmInBild(35.0f),0.0f);
        gl.glEnd();

		gl.glEndList();
	}

	public void zeichneBande(GL gl){
		gl.glCallList(mittebanddisplayliste);
	}
}
