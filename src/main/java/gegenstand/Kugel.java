/*
 * Builds a textured sphere and a shadow shape as two display lists in the constructor, then
 * replays them on demand. The number of pieces follows from the radius and a maximum edge length.
 * The same segment count shapes both the sphere and the shadow, so their outlines line up.
 */
package gegenstand;

import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Kugel {
	
	private int kugeldisplaylist;
	private int schattendisplaylist;
	private TextureContainer tex;
	private Shader shader;
	private GL gl;
	
	public Kugel(GL gl, float radius, float maxlaenge, TextureContainer texture, Shader shader){
		
		this.shader = shader;
		this.gl = gl;
		kugeldisplaylist = gl.glGenLists(1);
		schattendisplaylist = gl.glGenLists(1);
		float umfang = 2*radius*(float)Math.PI; // Länge für Berechnung der Anzahl
		// Example: with radius 1 and maxlaenge 0.5, umfang is about 6.283, giving 13 segments and
		// 7 rings. That makes each ring span about 25.7° of latitude and each segment about 27.7°
		// around the axis.
		int anzahlSegmente = (int) Math.ceil(umfang/maxlaenge); // Anzahl der Segmente
		int anzahlRinge = (int) Math.ceil(umfang/(2*maxlaenge)); // Anzahl der Ringe
		float ringWinkel = 180f/anzahlRinge; // Winkel unter dem Ringe gesetzt werden
		float segmentWinkel = 360f/anzahlSegmente; // Winkel in dem sich die Segmente drehen
		float ywert_o = radius;
		float xwert_o = 0;
		float zwert_o = 0;
		float ywert_u = radius;
		float xwert_u = 0;
		float zwert_u = 0;
		
		float tmpwinkel_u = 90;
		float tmpwinkel_o = 90;
		float segmentRadius_o = 0;
		float segmentRadius_u = 0;
		tex = texture;
		
		
		gl.glNewList(kugeldisplaylist, GL.GL_COMPILE);
		// Ring i runs from latitude 90-i*ringWinkel down to 90-(i+1)*ringWinkel. Ring 0 starts at
		// the top pole, where segmentRadius_o is 0, and the last ring ends at -90°, the bottom
		// pole.
		for(int i = 0; i < anzahlRinge; i++){
			
			tmpwinkel_o = 90-i*ringWinkel;
			tmpwinkel_u = 90-(i+1)*ringWinkel;
			segmentRadius_o = (((float) Math.cos((Math.toRadians(tmpwinkel_o))))*radius);
			ywert_o = (float) Math.sin(Math.toRadians(tmpwinkel_o))*radius;
			segmentRadius_u = (((float) Math.cos((Math.toRadians(tmpwinkel_u))))*radius);
			ywert_u = (float) Math.sin(Math.toRadians(tmpwinkel_u))*radius;
			gl.glBegin(GL.GL_QUAD_STRIP);
			
			// j runs up to anzahlSegmente inclusive, so the last pair repeats the 0° position at
			// 360°. This closes the strip and gives the seam its own texture coordinate u=1.
			for(int j = 0; j <= anzahlSegmente; j++){	
				
				xwert_o = (float)Math.cos(Math.toRadians(j*segmentWinkel))*segmentRadius_o;
				zwert_o = (float)Math.sin(Math.toRadians(j*segmentWinkel))*segmentRadius_o;
				xwert_u = (float)Math.cos(Math.toRadians(j*segmentWinkel))*segmentRadius_u;
				zwert_u = (float)Math.sin(Math.toRadians(j*segmentWinkel))*segmentRadius_u;
				
				// Each vertex position also serves as its normal, pointing outward with length
				// radius. Both texture units get the same coordinates, with v going from 1 at the
				// top pole to 0 at the bottom.
				gl.glNormal3f(xwert_u, ywert_u, zwert_u);
				gl.glMultiTexCoord2f(GL.GL_TEXTURE0, (float)j/anzahlSegmente, 1f-(float)(i+1)/anzahlRinge);
				gl.glMultiTexCoord2f(GL.GL_TEXTURE1, (float)j/anzahlSegmente, 1f-(float)(i+1)/anzahlRinge);

				gl.glVertex3f(xwert_u, ywert_u, zwert_u);
				gl.glNormal3f(xwert_o, ywert_o, zwert_o);

				gl.glMultiTexCoord2f(GL.GL_TEXTURE0, (float)j/anzahlSegmente, 1f-(float)i/anzahlRinge);
				gl.glMultiTexCoord2f(GL.GL_TEXTURE1, (float)j/anzahlSegmente, 1f-(float)i/anzahlRinge);
				gl.glVertex3f(xwert_o, ywert_o, zwert_o);
				
			}
			gl.glEnd();
		}
		gl.glEndList();
		float abstandlichtkugel = Tools.mmInBild(600);
		float abstandlichtweit = Tools.mmInBild(2000);
		// The shadow's far radius is the sphere radius scaled by the ratio
		// mmInBild(2000)/mmInBild(600).
		float radius2 =(radius /abstandlichtkugel)*abstandlichtweit;
		gl.glNewList(schattendisplaylist, GL.GL_COMPILE);
		// A flat disc in the y=0 plane, centred on the origin, with the sphere's radius.
		gl.glBegin(GL.GL_TRIANGLE_FAN);
		gl.glVertex3f(0,0,0);
 		
		for(int j = 0; j <= anzahlSegmente; j++){
			// The angle runs from 360 downward, so the rim is emitted in the opposite order to the
			// cone below.
			xwert_o = (float)Math.cos(Math.toRadians(360f-j*segmentWinkel))*radius;
			zwert_o = (float)Math.sin(Math.toRadians(360f-j*segmentWinkel))*radius;
			gl.glVertex3f(xwert_o, 0, zwert_o);
			
		}
 		gl.glEnd();
		// A cone shell widening from the disc rim at y=0 to radius2 at mmInBild(-400).
		gl.glBegin(GL.GL_QUAD_STRIP);
		
		for(int j = 0; j <= anzahlSegmente; j++){	
			xwert_o = (float)Math.cos(Math.toRadians(j*segmentWinkel))*radius;
			zwert_o = (float)Math.sin(Math.toRadians(j*segmentWinkel))*radius;
			float x2 = (float)Math.cos(Math.toRadians(j*segmentWinkel))*radius2;
			float z2 = (float)Math.sin(Math.toRadians(j*segmentWinkel))*radius2;
			gl.glVertex3f(x2, Tools.mmInBild(-400), z2);
			gl.glVertex3f(xwert_o, 0, zwert_o);
		}
		gl.glEnd();
 		gl.glEndList();
	}
	
	public void zeichneKugel(){
			
		gl.glCallList(kugeldisplaylist);
		
	}
	public void zeichneSchatten(){
		gl.glCallList(schattendisplaylist);
	}
}
