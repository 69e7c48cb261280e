/*
 * Compiles the outer wooden corner around a pocket into one display list, made of a curved inner
 * wall, the top face and a vertical outer wall. All three use the same 13 arc samples, from 45° to
 * 225° in 15° steps, shifted so that the 135° sample lands on the origin. The gl handle is kept
 * because zeichneEckeAussen draws through it.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Eckeaussen {

	private GL gl;

	private int eckeaussendisplayliste;

	public Eckeaussen(GL gl,float radius,float breite, float hoehe, float tiefe){

		this.gl=gl;

		eckeaussendisplayliste = gl.glGenLists(1);
		float x=0.0f;
		float z=0.0f;
		float z2=0.0f;
		float x2=0.0f;

		// nullx = 0.707·radius and nullz = −0.707·radius. At i = 9 (135°), x = −0.707·radius, so x
		// + nullx = 0 and −z − nullz = 0.
		float nullx=-(float)Math.cos(Math.toRadians(135.0f))*radius;
		float nullz=-(float)Math.sin(Math.toRadians(135.0f))*radius;

		float radius2=tiefe-nullz;

		gl.glNewList(eckeaussendisplayliste,GL.GL_COMPILE);

		gl.glBegin(GL.GL_QUAD_STRIP);
			for(int i=3;i<16;i++) {
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				gl.glNormal3f(-x,0.0f,z);
				gl.glVertex3f(x+nullx,Tools.mmInBild(-50.0f),-z-nullz);
				gl.glVertex3f(x+nullx,hoehe,-z-nullz);
			}

		gl.glEnd();

		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(breite,hoehe,-tiefe);
			gl.glVertex3f(breite,hoehe,0.0f);
			for(int i=3;i<16;i++) {
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;

				x2=(float)Math.cos(Math.toRadians(15*i))*radius2;
				z2=(float)Math.sin(Math.toRadians(15*i))*radius2;
				// The first and last three samples are clamped so that the outer contour becomes
				// straight edges at z = −tiefe and x = −tiefe. For example, z2 = radius2 gives
				// −radius2 − nullz = −tiefe.
				if(i<6) {
					z2=radius2;
					x2=x;
				}
				if(i>12) {
					x2=-radius2;
					z2=z;
				}
				gl.glVertex3f(x2+nullx,hoehe,-z2-nullz);
				gl.glVertex3f(x+nullx,hoehe,-z-nullz);
			}

			gl.glVertex3f(-tiefe,hoehe,breite);
			gl.glVertex3f(0.0f,hoehe,breite);
		gl.glEnd();

		gl.glBegin(GL.GL_QUAD_STRIP);

			gl.glNormal3f(0.0f,0.0f,-1.0f);
			gl.glVertex3f(breite,Tools.mmInBild(-200.0f),-tiefe);
			gl.glVertex3f(breite,hoehe,-tiefe);

			for(int i=3;i<16;i++) {
				x2=(float)Math.cos(Math.toRadians(15*i))*(radius2+0);
				z2=(float)Math.sin(Math.toRadians(15*i))*(radius2+0);
				if(i<6) {
					z2=tiefe-nullz;
				}
				if(i>12) {
					x2=-tiefe-nullx;
				}
				gl.glVertex3f(x2+nullx,Tools.mmInBild(-200.0f),-z2-nullz);
				gl.glVertex3f(x2+nullx,hoehe,-z2-nullz);
			}

			gl.glVertex3f(-tiefe,Tools.mmInBild(-200.0f),breite);
			gl.glVertex3f(-tiefe,hoehe,breite);

		gl.glEnd();

		gl.glEndList();
	}

	public void zeichneEckeAussen(){
		gl.glCallList(eckeaussendisplayliste);
	}

}
