/*
 * Builds two compiled display lists once, when the object is made: a window frame laid out from
 * single square tiles, and a large pane. The two draw methods only replay these lists, so the
 * constructor needs a current GL context. The frame list records calls to the tiles' own lists, so
 * those lists must stay valid for as long as the frame is drawn.
 */
package gegenstand;

import eigenschaften.Material;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Fenster {
	
	private GL gl;
	private int fensterdisplaylist;
	private int rahmendisplaylist;
	private Shader shader;

	public Fenster(GL gl, float laenge, float hoehe, Shader shader, Material material){
		
		this.gl = gl;
		this.shader = shader;
		// tiefe is both the tile size and the maximum piece length, so each tile Quad holds
		// exactly one cell.
		float tiefe = Tools.mmInBild(200);
		
		
	//=====Quadrate für Rahmen, bzw. Scheibe===
		new Quad(gl, tiefe, tiefe, 1);
		Quad unten = new Quad(gl, tiefe, tiefe, 0);
		Quad links = new Quad(gl, tiefe, tiefe, 3);
		Quad rechts = new Quad(gl, tiefe, tiefe, 4);
		Quad oben = new Quad(gl, tiefe, tiefe, 5); 
		Quad fenster = new Quad(gl, Tools.mmInBild(4000), Tools.mmInBild(1000), 1); 
		
		fensterdisplaylist= gl.glGenLists(1);
		rahmendisplaylist = gl.glGenLists(1);
		
		gl.glNewList(rahmendisplaylist, GL.GL_COMPILE);
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -tiefe);
		// The cursor walks round a rectangle 15 tiles wide and 5 high. After the bottom row x is
		// 15*tiefe, and the right column leaves y at 5*tiefe. The steps between the loops pull the
		// cursor back one tile so the top and left rows start on the frame.
		for(int i = 0; i < 15; i ++){		//=====untere Leiste===
			unten.zeichneQuadrat();
			gl.glTranslatef(tiefe, 0, 0);
		}
		for(int i = 0; i < 5; i ++){		//=====rechte Leiste===
			rechts.zeichneQuadrat();
			gl.glTranslatef(0, tiefe, 0);
		}
		gl.glTranslatef(-tiefe, 0, 0);
		for(int i = 0; i < 15; i ++){		//=====obere Leiste===
			oben.zeichneQuadrat();
			gl.glTranslatef(-tiefe, 0, 0);
		}
		gl.glTranslatef(tiefe, -tiefe, 0);
		for(int i = 0; i < 5; i ++){		//=====linke Leiste===
			links.zeichneQuadrat();
			gl.glTranslatef(0, -tiefe, 0);
		}
		gl.glPopMatrix();
		gl.glEndList();
		gl.glNewList(fensterdisplaylist, GL.GL_COMPILE);
		gl.glPushMatrix();
		// The two nested identical translations add up to an offset of (2*tiefe, -2*tiefe, -tiefe)
		// for the pane.
		gl.glTranslatef(tiefe, -tiefe, -0.5f*tiefe);
		
	//=========Fenster========
		gl.glPushMatrix();
		gl.glTranslatef(tiefe, -tiefe, -0.5f*tiefe);
		fenster.zeichneQuadrat();
		gl.glTranslatef(tiefe, 0, 0);
		gl.glPopMatrix();
		gl.glPopMatrix();
		
		gl.glEndList();
	}
	
	public void zeichneFensterRahmen(){
		
		gl.glCallList(rahmendisplaylist);
	}
	
	public void zeichneFensterScheibe(){
		
		gl.glPushMatrix();
		// The push/pop keeps this extra depth offset out of the caller's matrix.
		gl.glTranslatef(0, 0, -Tools.mmInBild(1020));
		gl.glCallList(fensterdisplaylist);
		gl.glPopMatrix();
	}
}
