/*
 * Splits a laenge × breite rectangle in the z = 0 plane into equal pieces no longer than maxlaenge
 * per side and compiles them, column by column, as quad strips with a +z normal into a display
 * list that zeichneRechteck replays.
 */
package gegenstand;

import javax.media.opengl.GL;

public class Rechteck
{
	private int rechteckdisplayliste;
	private GL gl;

	public Rechteck(GL gl,float laenge,float breite,float maxlaenge)
	{
		this.gl=gl;
	  // Example: laenge 2500 and maxlaenge 1000 give ceil(2.5) = 3 columns of 833.3 each.
	  int teilex= (int) Math.ceil(laenge/maxlaenge);
	  float teilx= (laenge/teilex);

	  int teiley = (int) Math.ceil(breite/maxlaenge);
	  float teily = (breite/teiley);

		rechteckdisplayliste=gl.glGenLists(1);
		gl.glNewList(rechteckdisplayliste,GL.GL_COMPILE);
			gl.glNormal3f(0.0f,0.0f,1.0f); // Normale in z-Richtung

		// je Spalte ein Quadstreifen entlang y
		for(int i=0;i <teilex;i++)
		{
		    gl.glBegin(GL.GL_QUAD_STRIP);
			{
			  for(int j=0;j<=teiley;j++)
				{
				  gl.glVertex3f(i*teilx,j*teily,0.0f);
				  gl.glVertex3f((i+1)*teilx,j*teily,0.0f);
				}
			}
			gl.glEnd();
		}
		gl.glEndList();
	}
	
	public void zeichneRechteck()
	{
		gl.glCallList(rechteckdisplayliste);
	}

}
