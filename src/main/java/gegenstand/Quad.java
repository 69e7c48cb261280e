/*
 * Compiles one square surface, split into a grid, into a display list that zeichneQuadrat replays.
 * typ picks the plane and the normal direction. Each typ has its own branch that compiles the list
 * and returns, so the result is exactly one list. A typ outside 0–5 compiles nothing, and drawing
 * it does nothing.
 */
package gegenstand;

import javax.media.opengl.GL;

public class Quad {
	
	private int quadratdisplayliste;
	private GL gl;
	
	public Quad(GL gl, float laenge, float maxlaenge, int typ){
		
		this.gl = gl;
		// Example: laenge 1000 with maxlaenge 300 gives teile = ceil(3.33) = 4 and teil = 250, a
		// 4×4 grid of 250-unit cells. laenge 0 gives teile 0, so the loops never run and the list
		// is empty.
		int teile = (int) Math.ceil(laenge/maxlaenge);
		float teil = laenge/teile;
		
		quadratdisplayliste = gl.glGenLists(1);
		
		if(typ==0){//Boden
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			// The normal is set once before the loops. As GL state, it applies to every vertex in
			// the list.
			gl.glNormal3f(0, 1, 0);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					// Texture u runs from 0 to 1 along j. v is 1 - i/teile, so row 0 gets v=1 and
					// the last row gets v=0.
					gl.glTexCoord2f((float)j/teile, 1-(float)i/teile);
					gl.glVertex3f(j*teil, 0, i*teil);
					gl.glTexCoord2f((float)j/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(j*teil, 0, (i+1)*teil);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		if(typ==1){//Vorn
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			gl.glNormal3f(0, 0, 1);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					gl.glTexCoord2f((float)j/teile, 1-(float)i/teile);
					gl.glVertex3f(j*teil, i*teil, 0);
					gl.glTexCoord2f((float)j/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(j*teil, (i+1)*teil, 0);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		// The same xy plane as typ 1, but x runs from laenge down to 0. This mirrors the layout
		// along x, so u=0 sits at x=laenge to match the normal pointing to -z.
		if(typ==2){//Hinten
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			gl.glNormal3f(0, 0, -1);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					gl.glTexCoord2f((float)j/teile, 1-(float)i/teile);
					gl.glVertex3f(laenge-j*teil, i*teil, 0);
					gl.glTexCoord2f((float)j/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(laenge-j*teil, (i+1)*teil, 0);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		// The plane x=0, spanning y and z. z runs from laenge down to 0, the reverse of typ 4,
		// which goes with the opposite normal.
		if(typ==3){//Links
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			gl.glNormal3f(1, 0, 0);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					gl.glTexCoord2f(((float)j)/teile, 1-((float)i)/teile);
					gl.glVertex3f(0, i*teil, laenge-j*teil);
					gl.glTexCoord2f(((float)j)/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(0, (i+1)*teil, laenge-j*teil);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		if(typ==4){//Rechts
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			gl.glNormal3f(-1, 0, 0);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					gl.glTexCoord2f(((float)j)/teile, 1-((float)i)/teile);
					gl.glVertex3f(0, i*teil, j*teil);
					gl.glTexCoord2f(((float)j)/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(0, (i+1)*teil, j*teil);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		// The same vertices as typ 0, differing only in the downward normal.
		if(typ==5){//Oben
			gl.glNewList(quadratdisplayliste, GL.GL_COMPILE);
			gl.glNormal3f(0, -1, 0);
			for(int i = 0; i < teile; i++){
				gl.glBegin(GL.GL_QUAD_STRIP);
				for(int j = 0; j <= teile; j++){
					gl.glTexCoord2f((float)j/teile, 1-(float)i/teile);
					gl.glVertex3f(j*teil, 0, i*teil);
					gl.glTexCoord2f((float)j/teile, 1-(float)(i+1)/teile);
					gl.glVertex3f(j*teil, 0, (i+1)*teil);
				}
				gl.glEnd();
			}
			gl.glEndList();
			return;
		}
		
	}
	
	public void zeichneQuadrat(){
		
		gl.glCallList(quadratdisplayliste);
	}
}
