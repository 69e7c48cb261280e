/*
 * Builds the room around the table out of 1000 mm tiles: the constructor loads eight textures and
 * compiles display lists for a window wall, the remaining walls, floor and ceiling by stepping the
 * modelview matrix tile by tile. zeichneRaum binds a colour texture to unit 0 and a normal or
 * height texture to unit 1, feeds the Bumpmap shader, calls the wall, floor and ceiling lists, and
 * then draws the window pane with the tower texture. Lists and textures are created in the
 * constructor, so it must run with a current GL context before zeichneRaum.
 */
package gegenstand;

import eigenschaften.Material;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Raum {
	private int raumdisplayliste;
	private int bodendisplayliste;
	private int deckendisplayliste;
	private int wandfensterdisplayliste;
	private int rechtewanddisplayliste;

	private TextureContainer tex;
	private Material mat;
	private GL gl;

	private Shader shader;
	private Fenster fenster;

	public Raum(GL ogl, TextureContainer texture, Shader shad) {
		gl = ogl;
		tex = texture;
		shader = shad;
		// Edge of every tile and the step used by all translations below.
		float laenge = Tools.mmInBild(1000f);

		Quad boden = new Quad(gl, laenge, laenge, 0);
		Quad maueryx = new Quad(gl, laenge, laenge, 1);
		Quad mauerxy = new Quad(gl, laenge, laenge, 2);
		Quad hinten = new Quad(gl, laenge, laenge, 4);
		Quad vorne = new Quad(gl, laenge, laenge, 3);
		Quad decke = new Quad(gl, laenge, laenge, 5);
		// 3000 mm wide, which is three tiles and matches the three-tile gap left in the window
		// wall.
		fenster = new Fenster(gl, Tools.mmInBild(3000f), Tools.mmInBild(1000f), shader, new Material(GL.GL_FRONT));

		// Displaylisten init
		raumdisplayliste = gl.glGenLists(1);
		bodendisplayliste = gl.glGenLists(1);
		deckendisplayliste = gl.glGenLists(1);
		wandfensterdisplayliste = gl.glGenLists(1);
		rechtewanddisplayliste = gl.glGenLists(1);

		// Hauseintritt
		float haus_x = Tools.mmInBild(-2000f);
		float haus_y = Tools.mmInBild(-1000f);
		float haus_z = Tools.mmInBild(-2000f);
		float haus_l = Tools.mmInBild(4600f);
		float haus_b = Tools.mmInBild(1600f);
		float haus_h = Tools.mmInBild(3300f);

		shader.getShader("Bumpmap");
		// Each texture loads with linear filtering and edge clamping; a failure only prints a
		// message and the loop goes on to the next file.
		String text[] = { "mur_Ambiant.bmp", "mur_NormalMap.bmp", "stoff2.jpg", "tiles.jpg", "tilesheigth.jpg", "stone.jpg","stonebump.jpg","tower.jpg" };
		for (int i = 0; i < 8; i++) {
			try {
				tex.getTexture("texturen/" + text[i], GL.GL_TEXTURE_2D, GL.GL_RGBA, GL.GL_LINEAR, GL.GL_LINEAR,
						GL.GL_CLAMP_TO_EDGE, true);
			} catch (Exception e) {
				System.err.println("fehler texture laden raum");
			}
		}

		mat = new Material(GL.GL_FRONT);

		// Raumdisplayliste
		gl.glNewList(raumdisplayliste, GL.GL_COMPILE);
		{
		}
		gl.glEndList();

		// wandfensterdisplayliste
		gl.glNewList(wandfensterdisplayliste, GL.GL_COMPILE);
		gl.glPushMatrix();
		{
			// Starts at (-3, -1, -3) tiles and builds 10 columns of 3 tiles: the inner loop climbs
			// one tile at a time, then the outer step moves one tile along x and drops back three.
			// In the middle row the frame is drawn at column 4 and columns 4, 5 and 6 get no tile,
			// leaving the opening.
			gl.glTranslatef(-3 * laenge, -laenge, -3 * laenge);
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 3; j++) {
					if (j == 1 && i == 4)
						fenster.zeichneFensterRahmen();
					// an der Fensteroeffnung keine Mauer zeichnen
					if (!(j == 1 && (i == 4 || i == 5 || i == 6)))
						maueryx.zeichneQuadrat();
					gl.glTranslatef(0, laenge, 0);

				}
				gl.glTranslatef(laenge, -3 * laenge, 0);
			}
		}
		gl.glPopMatrix();
		gl.glEndList();

		// rechtewanddisplayliste
		gl.glNewList(rechtewanddisplayliste, GL.GL_COMPILE);
		gl.glPushMatrix();
		{
			// Same 10 × 3 grid at z = 4 tiles; afterwards the origin sits at x = 7 tiles.
			gl.glTranslatef(-3 * laenge, -laenge, 4 * laenge);
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 3; j++) {
					mauerxy.zeichneQuadrat();
					gl.glTranslatef(0, laenge, 0);

				}
				gl.glTranslatef(laenge, -3 * laenge, 0);

			}
			// One tile back puts the first column at z = 3; seven columns stepping -z cover z = 3
			// down to -3 at x = 7, and the next shift moves to x = -3, z = -3 for the opposite
			// wall, which steps +z.
			gl.glTranslatef(0, 0, -laenge);

			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 3; j++) {
					hinten.zeichneQuadrat();
					gl.glTranslatef(0, laenge, 0);
				}
				gl.glTranslatef(0, -3 * laenge, -laenge);

			}
			gl.glTranslatef(-10 * laenge, 0, +laenge);

			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 3; j++) {
					vorne.zeichneQuadrat();
					gl.glTranslatef(0, laenge, 0);
				}
				gl.glTranslatef(0, -3 * laenge, laenge);

			}
		}
		gl.glPopMatrix();
		gl.glEndList();

		// bodendisplayliste
		gl.glNewList(bodendisplayliste, GL.GL_COMPILE);
		gl.glPushMatrix();
		{
			// Floor of 10 × 7 tiles at y = -1 tile; the inner loop walks z, the outer step
			// advances x and rewinds z by seven.
			gl.glTranslatef(-3 * laenge, -laenge, -3 * laenge);

			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 7; j++) {
					boden.zeichneQuadrat();
					gl.glTranslatef(0, 0, laenge);
				}
				gl.glTranslatef(laenge, 0, -7 * laenge);
			}
		}
		gl.glPopMatrix();
		gl.glEndList();

		// deckendisplayliste
		gl.glNewList(deckendisplayliste, GL.GL_COMPILE);
		gl.glPushMatrix();
		{
			// Same grid three tiles higher at y = 2, the top of the three-row walls.
			gl.glTranslatef(-3 * laenge, 2 * laenge, -3 * laenge);

			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 7; j++) {
					decke.zeichneQuadrat();
					gl.glTranslatef(0, 0, laenge);
				}
				gl.glTranslatef(laenge, 0, -7 * laenge);
			}
		}
		gl.glPopMatrix();
		gl.glEndList();
	}

	/**
	 * The uniforms TexMap = 0 and NormalMap = 1 must match the units the textures are bound to
	 * just before. The shader stays active through the wall, floor and ceiling lists; only the
	 * texture pairs change between them.
	 */
	public void zeichneRaum() {
		gl.glPushMatrix();

		gl.glActiveTexture(GL.GL_TEXTURE0);
		tex.getTexture("texturen/stone.jpg").enable();
		tex.getTexture("texturen/stone.jpg").bind();
		gl.glActiveTexture(GL.GL_TEXTURE1);
		tex.getTexture("texturen/stonebump.jpg").enable();
		tex.getTexture("texturen/stonebump.jpg").bind();

		shader.useShader("Bumpmap");
		gl.glUniform1i(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "TexMap"), 0); // die TexMap Textur ist in Textuereinheit 0
		gl.glUniform1i(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "NormalMap"), 1);
		gl.glUniform1f(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "DiffuseFactor"), 0.5f);
		gl.glUniform1f(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "SpecularFactor"), 0.1f);
		gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "BaseColor"), 1,
				new float[] { 0.86f, 0.53f, 0.28f }, 0);
		gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Bumpmap"), "LightPosition"), 1, new float[] {
				Tools.mmInBild(1300f), Tools.mmInBild(1000f), Tools.mmInBild(650f) }, 0);

		gl.glCallList(wandfensterdisplayliste);
		gl.glCallList(rechtewanddisplayliste);

		tex.getTexture("texturen/stone.jpg").disable();
		tex.getTexture("texturen/stonebump.jpg").disable();

		gl.glActiveTexture(GL.GL_TEXTURE0);
		tex.getTexture("texturen/mur_Ambiant.bmp").enable();
		tex.getTexture("texturen/mur_Ambiant.bmp").bind();
		gl.glActiveTexture(GL.GL_TEXTURE1);
		tex.getTexture("texturen/mur_NormalMap.bmp").enable();
		tex.getTexture("texturen/mur_NormalMap.bmp").bind();
		gl.glCallList(bodendisplayliste);
		tex.getTexture("texturen/mur_NormalMap.bmp").disable();
		tex.getTexture("texturen/mur_Ambiant.bmp").disable();

		gl.glActiveTexture(GL.GL_TEXTURE0);
		tex.getTexture("texturen/tiles.jpg").enable();
		tex.getTexture("texturen/tiles.jpg").bind();
		gl.glActiveTexture(GL.GL_TEXTURE1);
		tex.getTexture("texturen/tilesheigth.jpg").enable();
		tex.getTexture("texturen/tilesheigth.jpg").bind();
		gl.glCallList(deckendisplayliste);

		shader.unUseShader();
		gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
		gl.glActiveTexture(GL.GL_TEXTURE1);
		gl.glBindTexture(GL.GL_TEXTURE_2D, 0);

		tex.getTexture("texturen/tiles.jpg").disable();
		tex.getTexture("texturen/stoff2.jpg").disable();
		tex.getTexture("texturen/tilesheigth.jpg").disable();
		
		gl.glDisable(GL.GL_TEXTURE_2D);
		
		gl.glActiveTexture(GL.GL_TEXTURE0);
		gl.glActiveTexture(GL.GL_TEXTURE0);
		tex.getTexture("texturen/tower.jpg").enable();
		tex.getTexture("texturen/tower.jpg").bind();

		// A 180° turn about z maps (x, y, z) to (-x, -y, z), so the translation by (-5000, -2500,
		// -2000) mm lands at (5000, 2500, -2000) mm in the frame before the turn.
		gl.glRotatef(180, 0.0f, 0.0f, 1.0f);
		gl.glTranslatef(-Tools.mmInBild(5000f),-Tools.mmInBild(2500f),Tools.mmInBild(-2000f));
		fenster.zeichneFensterScheibe();
			
		
		gl.glPopMatrix();
	}

}
