/*
 * Compiles the flat ring at a corner pocket into a display list. A single quad strip at y = 0
 * pairs points on the square's edge with points on an arc of the pocket circle, shifted by nullx
 * and nullz, giving 13 pairs in all.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

public class Spielecke {

	private GL gl;

	private int ecklochdisplayliste;

	public Spielecke(GL gl,float radius,float breite){

		this.gl=gl;

		ecklochdisplayliste = gl.glGenLists(1);
		float nullx=-(float)Math.cos(Math.toRadians(135.0f))*radius;
		float nullz=-(float)Math.sin(Math.toRadians(135.0f))*radius;
		float x=0.0f;
		float z=0.0f;

		gl.glNewList(ecklochdisplayliste, GL.GL_COMPILE);
		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);

			// i = 15–21 covers 225° to 315° and steps the edge along z = −breite from x = 0 to
			// breite in sixths. The next two loops (330° through 45°) continue the edge up x =
			// breite until it reaches z = 0.
			for(int i=15;i<22;i++){
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				gl.glTexCoord2f((i-15)/6.0f, 0.0f);
				gl.glVertex3f((i-15)*(breite/6),0.0f,-breite);
				// The arc's texture coordinates are its position divided by breite, like the edge's.
				gl.glTexCoord2f((x+nullx)/breite, (z+nullz)/breite);
				gl.glVertex3f(x+nullx,0.0f,z+nullz);
			}

			for(int i=22;i<=23;i++){
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				gl.glTexCoord2f(1.0f, (i-21)/6.0f);
				gl.glVertex3f(breite,0.0f,-breite+(i-21)*(breite/6.0f));
				gl.glTexCoord2f((x+nullx)/breite, (z+nullz)/breite );
				gl.glVertex3f(x+nullx,0.0f,z+nullz);
			}

			for(int i=0;i<4;i++){
				x=(float)Math.cos(Math.toRadians(15*i))*radius;
				z=(float)Math.sin(Math.toRadians(15*i))*radius;
				gl.glTexCoord2f(1.0f, (i+3)/6.0f);
				gl.glVertex3f(breite,0.0f,-breite+(i+3)*(breite/6.0f));
				gl.glTexCoord2f((x+nullx)/breite, (z+nullz)/breite );
				gl.glVertex3f(x+nullx,0.0f,z+nullz);
			}
        gl.glEnd();
        
        gl.glEndList();
	}

	public void zeichneSpielecke(){
		gl.glCallList(ecklochdisplayliste);
	}

}
