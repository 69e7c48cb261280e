/*
 * Models a lamp with two bulbs and a shade, plus the lights tied to it. The constructor configures
 * the GL light units, builds a small sphere used as the bulb, and compiles the shade into a
 * display list. The other methods draw the geometry, change the lamp lights' parameters, or switch
 * lighting on and off. Only the first two entries of lichter are configured, moved or switched on
 * here, although all three are switched off.
 */
package gegenstand;

import eigenschaften.Licht;
import eigenschaften.Material;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Lampe {
	
	private Licht[] lichter;
	private Licht raumlicht;
	private int lampedisplayliste;
	private Kugel birne;
	private TextureContainer tex;
	private Material mat, lampeMat;
	/**
	 * x positions of the spot lights. zeichneLampe places the bulbs at the same x, y and z, so the
	 * bulbs sit where the spots shine from.
	 */
	private float[] pos = {Tools.mmInBild(800), Tools.mmInBild(1800), Tools.mmInBild(1950)};  //Position der Spotpunkte (x Achse)
	private GL gl;
	private Shader shader;
	
	public Lampe(GL gl, TextureContainer texture, Material[] tempMat, Shader shader){
		
		this.gl = gl;
		this.shader = shader;
		lampedisplayliste = gl.glGenLists(1);
		lichter = new Licht[3];
		lichter[0] = new Licht(gl, GL.GL_LIGHT1);
		lichter[1] = new Licht(gl, GL.GL_LIGHT2);
		lichter[2] = new Licht(gl, GL.GL_LIGHT3);
		raumlicht = new Licht(gl, GL.GL_LIGHT0);
		tex = texture;
		
		// Raumlicht als Punktlicht
		raumlicht.setPunktLicht(new float[]{Tools.mmInBild(1300), Tools.mmInBild(1000), Tools.mmInBild(650), 1f},
				new float[]{1f, 1f, 1f},
				new float[]{.5f, .5f, .5f},
				new float[]{.5f, .5f, .5f}, .1f, 0f, 0f);
		
		// Spotlichter der Lampe
		for(int i = 0; i < 2; i ++){

			// Both spots point straight down (0, -1, 0) from their pos[i] position. lichter[2]
			// stays as constructed.
			lichter[i].setSpotLicht(new float[]{pos[i], Tools.mmInBild(600), Tools.mmInBild(650), 1}, new float[]{0f, -1f, 0f}, 80f, 5f,
					new float[]{1f, 1f, 1f}, new float[]{.5f, .5f, .5f}, new float[]{.5f, .5f, .5f},
					.4f, .1f, 0);
		}
		
		// tempMat must have at least six entries. Index 4 is for the shade and index 5 for the
		// bulbs.
		lampeMat = tempMat[4];
		mat = tempMat[5];
		
		// With radius 30 and maxlaenge 5 (mmInBild units), the sphere's circumference yields about
		// 38 segments and 19 rings.
		birne = new Kugel(gl, Tools.mmInBild(30), Tools.mmInBild(5), tex, shader);
		
		gl.glNewList(lampedisplayliste, GL.GL_COMPILE);
		// Ten vertices form a closed band. The last pair repeats the first, joining the four sides
		// of a shell with open top and bottom. The rim is at y=700 (x 500–2100, z 550–750) and
		// flares out to y=500 (x 400–2200, z 400–900).
		gl.glBegin(GL.GL_QUAD_STRIP);
		gl.glVertex3f(Tools.mmInBild(500), Tools.mmInBild(700), Tools.mmInBild(750));
		gl.glVertex3f(Tools.mmInBild(400), Tools.mmInBild(500), Tools.mmInBild(900));
		gl.glVertex3f(Tools.mmInBild(2100), Tools.mmInBild(700), Tools.mmInBild(750));
		gl.glVertex3f(Tools.mmInBild(2200), Tools.mmInBild(500), Tools.mmInBild(900));
		gl.glVertex3f(Tools.mmInBild(2100), Tools.mmInBild(700), Tools.mmInBild(550));
		gl.glVertex3f(Tools.mmInBild(2200), Tools.mmInBild(500), Tools.mmInBild(400));
		gl.glVertex3f(Tools.mmInBild(500), Tools.mmInBild(700), Tools.mmInBild(550));
		gl.glVertex3f(Tools.mmInBild(400), Tools.mmInBild(500), Tools.mmInBild(400));
		gl.glVertex3f(Tools.mmInBild(500), Tools.mmInBild(700), Tools.mmInBild(750));
		gl.glVertex3f(Tools.mmInBild(400), Tools.mmInBild(500), Tools.mmInBild(900));
		gl.glEnd();
		
		gl.glEndList();
	}
	
	/**
	 * Changes only the two configured spot lights. raumlicht and lichter[2] are not touched.
	 */
	public void setLampenLicht(float[] amb, float[] spec, float[] dif, float[] daem, float winkel){
		
		for(int i = 0; i < 2; i++){
			lichter[i].setAmbient(amb);
			lichter[i].setDiffus(dif);
			lichter[i].setSpecular(spec);
			lichter[i].setDaempfung(daem);
			lichter[i].setSpotwinkel(winkel);
		}
	}
	
	public void zeichneLampe(){
		
		// Materials are set before the geometry they apply to: the bulb material for both spheres,
		// then the shade material for the display list.
		mat.materialAktivieren(gl);
		for(int i = 0; i < 2; i++){
			
			gl.glPushMatrix();
			gl.glTranslatef(pos[i], Tools.mmInBild(600), Tools.mmInBild(650));
			birne.zeichneKugel();
			gl.glPopMatrix();
		}
		
		lampeMat.materialAktivieren(gl);
		gl.glCallList(lampedisplayliste);
	}
	
	public void lampeEinschalten(){

		// Turns on only the two spot lights. raumlicht is not enabled here.
		gl.glEnable(GL.GL_LIGHTING);
		for(int i = 0; i < 2; i++)
			lichter[i].lichtDarstellen();
	}
	
	public void lampeAusschalten(){
		
		// Switches off all three lamp lights and the room light, then turns lighting off as a
		// whole.
		for(int i = 0; i < 3; i++)
			lichter[i].lichtAusschalten();
		
		raumlicht.lichtAusschalten();
		gl.glDisable(GL.GL_LIGHTING);
	}
	
	/**
	 * Returns the internal array itself, so any change the caller makes affects this lamp.
	 */
	public Licht[] getLichter(){
		return lichter;
	}
}
