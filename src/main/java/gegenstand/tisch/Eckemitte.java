/*
 * Compiles the wooden piece around a side pocket into a display list. It has three parts: a
 * half-circle wall of the given radius from 0° to 180° on the negative-z side, a top face from
 * that arc out to a rectangle of half-width breite and depth tiefe, and a flat back wall at z =
 * −tiefe.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Eckemitte {

	private GL gl;

	private int eckemittedisplayliste;

	public Eckemitte(GL gl, float radius, float breite, float hoehe, float tiefe){

		this.gl=gl;

		eckemittedisplayliste = gl.glGenLists(1);
		float x=0.0f;
		float z=0.0f;
		float x2=0.0f;
		float z2=0.0f;

		float zweg=tiefe/3.0f;
		float xweg=breite/3.0f;
		gl.glNewList(eckemittedisplayliste, GL.GL_COMPILE);

		gl.glBegin(GL.GL_QUAD_STRIP);

			for(int i=0;i<=12;i++) {
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				gl.glNormal3f(-x,0.0f,z);
				gl.glVertex3f(x,hoehe,-z);
				gl.glVertex3f(x,Tools.mmInBild(-50.0f),-z);
			}

		gl.glEnd();

		gl.glBegin (GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			for(int i=0;i<=12;i++) {
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				// Outer points walk the rectangle in steps of a third. For i = 0–2 they run down x
				// = breite; for i = 3–8 they run along z = −tiefe from breite toward −⅔·breite;
				// for i = 9–12 they run along x = −breite back to z = 0.
				if(i<3) {
					x2=breite;
					z2=-zweg*i;
				}
				if((i>=3)&&(i<9)) {
					z2=-tiefe;
					x2=breite-xweg*(i-3);
				}
				if((i>=9)&&(i<13)) {
					x2=-breite;
					z2=-tiefe+zweg*(i-9);
				}
				gl.glVertex3f(x2,hoehe,z2);
				gl.glVertex3f(x,hoehe,-z);
			}
		gl.glEnd();

		gl.glBegin (GL.GL_QUADS);
			gl.glNormal3f(0.0f,0.0f,-1.0f);
			gl.glVertex3f(breite,hoehe,-tiefe);
			gl.glVertex3f(breite,Tools.mmInBild(-200.0f),-tiefe);
			gl.glVertex3f(-breite,Tools.mmInBild(-200.0f),-tiefe);
			gl.glVertex3f(-breite,hoehe,-tiefe);
		gl.glEnd ();

		gl.glEndList();
	}
	public void zeichneEckeMitte(){
		gl.glCallList(eckemittedisplayliste);
	}
}
