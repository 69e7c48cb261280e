/*
 * Computes the outline of the play area and compiles the cushion piece that ends at a pocket. The
 * constructor writes its results into arrays the caller supplies: six points into ecken and
 * eighteen edge segments into banden. It then records two quad strips in a display list, which
 * zeichneBande replays. richt multiplies every x coordinate, so -1 mirrors the piece about x = 0.
 */
package gegenstand.tisch;

import javax.media.opengl.GL;

import zusatz.Tools;

public class Eckbande {

	private int eckbanddisplayliste;

	public Eckbande(GL gl,float richt,float breite,float[][] banden,float[][] ecken,float radiusloch,float tiefe){

		eckbanddisplayliste = gl.glGenLists(1);

		// delt is radiusloch·cos45°. For radiusloch 10, delt ≈ 7.07 and anfbreite ≈ 14.14; with
		// tiefe 5, mitte ≈ 24.14.
		float delt = (float)Math.cos(Math.toRadians(45.0f))*radiusloch;
		float anfbreite = 2.0f*delt;

		float mitte = anfbreite+tiefe*2;

		// The outline is laid out inside a tischlaenge × tischmitte rectangle, with both sides
		// taken from Tools.mmInBild.
		float tischmitte = Tools.mmInBild(1300.0f);
		float tischlaenge = Tools.mmInBild(2600.0f);

		// ecken needs at least six rows of two. Four points sit delt inside the rectangle's
		// corners, and two lie at x = tischmitte, one on z = 0 and one on z = tischmitte.
		ecken[0][0] = delt;
		ecken[0][1] = delt;

		ecken[1][0] = tischmitte;
		ecken[1][1] = 0.0f;

		ecken[2][0] = tischlaenge-delt;
		ecken[2][1] = ecken[0][1];

		ecken[3][0] = ecken[2][0];
		ecken[3][1] = tischmitte-delt;

		ecken[4][0] = ecken[1][0];
		ecken[4][1] = tischmitte;

		ecken[5][0] = ecken[0][0];
		ecken[5][1] = ecken[3][1];

		// banden needs at least eighteen rows of four, each a segment (x1, z1, x2, z2). A row
		// starts where the previous one ended, except at rows 3, 6, 9, 12 and 15, which begin a
		// new run. Rows 0–5 run along z = 0 with a gap of ±radiusloch around tischmitte, 6–8 along
		// x = tischlaenge, 9–14 back along z = tischmitte, and 15–17 along x = 0.
		banden[0][0] = anfbreite;
		banden[0][1] = 0;
		banden[0][2] = mitte;
		banden[0][3] = tiefe;

		banden[1][0] = banden[0][2];
		banden[1][1] = banden[0][3];
		banden[1][2] = tischmitte-radiusloch-tiefe;
		banden[1][3] = tiefe;

		banden[2][0] = banden[1][2];
		banden[2][1] = banden[1][3];
		banden[2][2] = tischmitte-radiusloch;
		banden[2][3] = 0;

		banden[3][0] = tischmitte+radiusloch;
		banden[3][1] = 0;
		banden[3][2]=tischmitte+radiusloch+tiefe;
		banden[3][3]=tiefe;

		banden[4][0]=banden[3][2];
		banden[4][1]=banden[3][3];
		banden[4][2]=tischlaenge-mitte;
		banden[4][3]=tiefe;

		banden[5][0]=banden[4][2];
		banden[5][1]=banden[4][3];
		banden[5][2]=tischlaenge-anfbreite;
		banden[5][3]=0;

		banden[6][0]=tischlaenge;
		banden[6][1]=anfbreite;
		banden[6][2]=tischlaenge-tiefe;
		banden[6][3]=mitte;

		banden[7][0]=banden[6][2];
		banden[7][1]=banden[6][3];
		banden[7][2]=banden[6][2];
		banden[7][3]=tischmitte-mitte;

		banden[8][0]=banden[7][2];
		banden[8][1]=banden[7][3];
		banden[8][2]=banden[6][0];
		banden[8][3]=tischmitte-anfbreite;

		banden[9][0]=banden[5][2];
		banden[9][1]=tischmitte;
		banden[9][2]=banden[4][2];
		banden[9][3]=tischmitte-tiefe;

		banden[10][0]=banden[9][2];
		banden[10][1]=banden[9][3];
		banden[10][2]=banden[3][2];
		banden[10][3]=banden[9][3];

		banden[11][0]=banden[3][2];
		banden[11][1]=banden[9][3];
		banden[11][2]=banden[3][0];
		banden[11][3]=banden[9][1];

		banden[12][0]=banden[2][2];
		banden[12][1]=banden[9][1];
		banden[12][2]=banden[2][0];
		banden[12][3]=banden[9][3];

		banden[13][0]=banden[2][0];
		banden[13][1]=banden[9][3];
		banden[13][2]=banden[1][0];
		banden[13][3]=banden[9][3];

		banden[14][0]=banden[13][2];
		banden[14][1]=banden[9][3];
		banden[14][2]=banden[0][0];
		banden[14][3]=banden[9][1];

		banden[15][0]=0;
		banden[15][1]=banden[8][3];
		banden[15][2]=tiefe;
		banden[15][3]=banden[8][1];

		banden[16][0]=banden[15][2];
		banden[16][1]=banden[15][3];
		banden[16][2]=banden[15][2];
		banden[16][3]=banden[6][3];

		banden[17][0]=banden[16][2];
		banden[17][1]=banden[16][3];
		banden[17][2]=banden[15][0];
		banden[17][3]=banden[6][1];


		gl.glNewList(eckbanddisplayliste, GL.GL_COMPILE);

		// The first strip tapers: its anfbreite edge stays at z = 0 on every row, while its mitte
		// edge follows the cushion profile.
		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,0.0f,0.0f);
			gl.glVertex3f(richt*mitte,0.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(20.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));

			gl.glNormal3f(0.707f,-0.707f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(30.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(30.0f),tiefe);

			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(33.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));

			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*anfbreite,Tools.mmInBild(35.0f),0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(35.0f),0.0f);
        gl.glEnd();

		// The second strip carries the full profile from mitte out to breite.
		gl.glBegin(GL.GL_QUAD_STRIP);
			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*mitte,0.0f,0.0f);
			gl.glVertex3f(richt*breite,0.0f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(20.0f),Tools.mmInBild(15.0f));

			gl.glNormal3f(0.707f,-0.707f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(30.0f),Tools.mmInBild(20.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(30.0f),tiefe);

			gl.glVertex3f(richt*mitte,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));
			gl.glVertex3f(richt*breite,Tools.mmInBild(33.0f),Tools.mmInBild(10.0f));

			gl.glNormal3f(0.0f,1.0f,0.0f);
			gl.glVertex3f(richt*mitte,Tools.mmInBild(35.0f),0.0f);
			gl.glVertex3f(richt*breite,Tools.mmInBild(35.0f),0.0f);
        gl.glEnd();

		gl.glEndList();
	}

	public void zeichneBande(GL gl){
		gl.glCallList(eckbanddisplayliste);
	}

}
