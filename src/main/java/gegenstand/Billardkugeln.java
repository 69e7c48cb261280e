package gegenstand;

import eigenschaften.Lage;
import eigenschaften.Licht;
import eigenschaften.Material;
import eigenschaften.SpiegelMap;
import eigenschaften.Spiegelung;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

/**
 * Die 16 Billardkugeln: Kugel 0 ist die weisse Kugel, 1 bis 15 die uebrigen (8 die schwarze).
 * Je Kugel Lage (Position in Bildeinheiten, Rotation in Grad), Geschwindigkeit (Bildeinheiten pro
 * Sekunde) und Drehimpuls (rad/s). Der Zustand ist statisch, da Tasten- und Mausreaktion ohne
 * Instanz darauf zugreifen.
 */
public class Billardkugeln {

	private static int ANZAHL = 16;
	private static float RADIUS = 30f;		// Kugelradius in mm
	private static float ABSTAND = 61f;		// Mittelpunktabstand im Dreieck in mm (beruehren erst unter 60)
	// Kugelnummern im Dreieck, Reihe fuer Reihe von der Spitze aus; die 8 in der Mitte der dritten Reihe
	private static int[] DREIECK = {1, 2, 3, 4, 8, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15};

	private static Lage[] lage;
	private static float[][] geschwindigkeit;	// 0 x, 1 y, 2 z
	private static float[][] drehimpuls;		// 0 x, 1 y, 2 z

	private float[][][] schattenwinkel;		// je Kugel und Licht: 0 Drehung um y, 1 Kippung um x
	private Kugel kugel;
	private Material mat;
	private TextureContainer tex;
	private Spiegelung spiegelung;
	private SpiegelMap[] spiegelmaps;
	private GL gl;

	public Billardkugeln(GL gl, TextureContainer texture, Material[] tempMat, Shader shader){

		this.gl = gl;
		tex = texture;
		mat = tempMat[0];

		lage = new Lage[ANZAHL];
		geschwindigkeit = new float[ANZAHL][3];
		drehimpuls = new float[ANZAHL][3];
		for(int i = 0; i < ANZAHL; i++)
			lage[i] = new Lage();
		reInitialisierung();

		kugel = new Kugel(gl, Tools.mmInBild(RADIUS), Tools.mmInBild(5), tex, shader);
		spiegelung = new Spiegelung(gl);
		spiegelmaps = new SpiegelMap[ANZAHL];
		for(int i = 0; i < ANZAHL; i++){
			spiegelmaps[i] = new SpiegelMap(gl);
			try {
				tex.getTexture(texturName(i), GL.GL_TEXTURE_2D, GL.GL_RGBA, GL.GL_LINEAR, GL.GL_LINEAR,
						GL.GL_REPEAT, false);
			} catch (Exception e) {
				System.err.println("fehler bei kugeltextur laden");
			}
		}
	}

	/**
	 * Alle Kugeln zurueck auf die Startaufstellung, ruhend und ungedreht: die weisse auf dem
	 * Kopfpunkt (650/650 mm), die uebrigen im Dreieck mit der Spitze auf dem Fusspunkt (1950/650 mm).
	 */
	public static void reInitialisierung(){

		setzeKugel(0, 650f, 650f);
		int k = 0;
		for(int reihe = 0; reihe < 5; reihe++){
			for(int j = 0; j <= reihe; j++){
				setzeKugel(DREIECK[k], 1950f + reihe * ABSTAND * (float)Math.sqrt(3) / 2f,
						650f + (j - reihe / 2f) * ABSTAND);
				k++;
			}
		}
	}

	private static void setzeKugel(int i, float xmm, float zmm){
		lage[i].setPosition(new float[]{Tools.mmInBild(xmm), Tools.mmInBild(RADIUS), Tools.mmInBild(zmm)});
		lage[i].setRotation(new float[3]);
		geschwindigkeit[i] = new float[3];
		drehimpuls[i] = new float[3];
	}

	/**
	 * Verschiebt die weisse Kugel um die Mausbewegung, 1 mm je Pixel.
	 */
	public static void setMausPosition(int x, int y){
		lage[0].setPositionX(lage[0].getPositionX() + Tools.mmInBild(x));
		lage[0].setPositionZ(lage[0].getPositionZ() + Tools.mmInBild(y));
	}

	private static String texturName(int i){
		return "texturen/kugel" + i + ".jpg";
	}

	// Position in Bildeinheiten
	public float getPositionBildX(int i){ return lage[i].getPositionX(); }
	public float getPositionBildY(int i){ return lage[i].getPositionY(); }
	public float getPositionBildZ(int i){ return lage[i].getPositionZ(); }
	public void setPositionBildX(float wert, int i){ lage[i].setPositionX(wert); }
	public void setPositionBildY(float wert, int i){ lage[i].setPositionY(wert); }
	public void setPositionBildZ(float wert, int i){ lage[i].setPositionZ(wert); }

	// Position in mm
	public float getPositionMMX(int i){ return Tools.bildInMM(lage[i].getPositionX()); }
	public float getPositionMMZ(int i){ return Tools.bildInMM(lage[i].getPositionZ()); }
	public void setPositionMMX(float mm, int i){ lage[i].setPositionX(Tools.mmInBild(mm)); }
	public void setPositionMMZ(float mm, int i){ lage[i].setPositionZ(Tools.mmInBild(mm)); }

	// Geschwindigkeit in Bildeinheiten pro Sekunde
	public float getGeschwindigkeitBildX(int i){ return geschwindigkeit[i][0]; }
	public float getGeschwindigkeitBildY(int i){ return geschwindigkeit[i][1]; }
	public float getGeschwindigkeitBildZ(int i){ return geschwindigkeit[i][2]; }
	public float getGeschwindigkeitBild(int i, int achse){ return geschwindigkeit[i][achse]; }
	public float getGeschwindigkeitMM(int i, int achse){ return Tools.bildInMM(geschwindigkeit[i][achse]); }
	public void setGeschwindigkeitBildX(float wert, int i){ geschwindigkeit[i][0] = wert; }
	public void setGeschwindigkeitBildY(float wert, int i){ geschwindigkeit[i][1] = wert; }
	public void setGeschwindigkeitBildZ(float wert, int i){ geschwindigkeit[i][2] = wert; }

	// Rotation in Grad
	public float getRotationX(int i){ return lage[i].getRotationX(); }
	public float getRotationY(int i){ return lage[i].getRotationY(); }
	public float getRotationZ(int i){ return lage[i].getRotationZ(); }
	public void setRotation(float wert, int i, int achse){ lage[i].getRotation()[achse] = wert; }

	// Drehimpuls in rad/s
	public float getDrehimpulsX(int i){ return drehimpuls[i][0]; }
	public float getDrehimpulsY(int i){ return drehimpuls[i][1]; }
	public float getDrehimpulsZ(int i){ return drehimpuls[i][2]; }
	public void setDrehimpulsX(float wert, int i){ drehimpuls[i][0] = wert; }
	public void setDrehimpulsZ(float wert, int i){ drehimpuls[i][2] = wert; }

	public boolean bewegtSich(int i){
		return geschwindigkeit[i][0] != 0f || geschwindigkeit[i][1] != 0f || geschwindigkeit[i][2] != 0f;
	}

	public boolean drehtSich(int i){
		return drehimpuls[i][0] != 0f || drehimpuls[i][1] != 0f || drehimpuls[i][2] != 0f;
	}

	public Spiegelung getSpiegelung(){
		return spiegelung;
	}

	public SpiegelMap getSpiegelMap(int i){
		return spiegelmaps[i];
	}

	/**
	 * Zeichnet alle Kugeln ausser Kugel index (16 zeichnet alle) mit ihrer Textur auf Einheit 0;
	 * spiegelnd legt die Spiegelung als Sphere-Map auf Einheit 1.
	 */
	public void zeichneBillardkugeln(boolean spiegelnd, int index, float camx, float camy, float camz){

		mat.materialAktivieren(gl);
		for(int i = 0; i < ANZAHL; i++){
			if(i == index)
				continue;
			gl.glPushMatrix();
			gl.glTranslatef(lage[i].getPositionX(), lage[i].getPositionY(), lage[i].getPositionZ());
			gl.glRotatef(lage[i].getRotationX(), 1f, 0f, 0f);
			gl.glRotatef(lage[i].getRotationY(), 0f, 1f, 0f);
			gl.glRotatef(lage[i].getRotationZ(), 0f, 0f, 1f);

			gl.glActiveTexture(GL.GL_TEXTURE0);
			tex.getTexture(texturName(i)).enable();
			tex.getTexture(texturName(i)).bind();
			if(spiegelnd){
				gl.glActiveTexture(GL.GL_TEXTURE1);
				spiegelung.enable();
				gl.glTexGeni(GL.GL_S, GL.GL_TEXTURE_GEN_MODE, GL.GL_SPHERE_MAP);
				gl.glTexGeni(GL.GL_T, GL.GL_TEXTURE_GEN_MODE, GL.GL_SPHERE_MAP);
				gl.glEnable(GL.GL_TEXTURE_GEN_S);
				gl.glEnable(GL.GL_TEXTURE_GEN_T);
			}
			kugel.zeichneKugel();
			if(spiegelnd){
				spiegelung.disable();
				gl.glActiveTexture(GL.GL_TEXTURE0);
			}
			tex.getTexture(texturName(i)).disable();
			gl.glPopMatrix();
		}
	}

	/**
	 * Winkel, um die der Schattenkoerper jeder Kugel (entlang -y) gedreht wird, damit er vom Licht
	 * durch die Kugel zeigt: erst um x gekippt, dann um y gedreht.
	 */
	public void berechneSchattenWinkel(Licht[] lichter){

		schattenwinkel = new float[ANZAHL][lichter.length][2];
		for(int i = 0; i < ANZAHL; i++){
			for(int l = 0; l < lichter.length; l++){
				float[] licht = lichter[l].getPosition();
				float dx = lage[i].getPositionX() - licht[0];
				float dy = lage[i].getPositionY() - licht[1];
				float dz = lage[i].getPositionZ() - licht[2];
				schattenwinkel[i][l][0] = (float)Math.toDegrees(Math.atan2(-dx, -dz));
				schattenwinkel[i][l][1] = (float)Math.toDegrees(Math.acos(-dy / Tools.betrag(dx, dy, dz)));
			}
		}
	}

	/**
	 * Zeichnet den Schattenkoerper jeder Kugel fuer Licht Nummer licht.
	 */
	public void zeichneSchatten(GL gl, int licht){

		for(int i = 0; i < ANZAHL; i++){
			gl.glPushMatrix();
			gl.glTranslatef(lage[i].getPositionX(), lage[i].getPositionY(), lage[i].getPositionZ());
			gl.glRotatef(schattenwinkel[i][licht][0], 0f, 1f, 0f);
			gl.glRotatef(schattenwinkel[i][licht][1], 1f, 0f, 0f);
			kugel.zeichneSchatten();
			gl.glPopMatrix();
		}
	}
}
