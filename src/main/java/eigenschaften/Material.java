package eigenschaften;

import javax.media.opengl.GL;

/**
 * Klasse zur Verwaltung eines Materials
 * Deren Eigenschaften fuer eine Seite und das Aktivieren in OpenGL
 */
public class Material {
    // Eigenschaften
    /**
     * seite geht direkt an glMaterialfv, also eine Seitenkonstante wie GL_FRONT.
     */
    private int seite;
    private float [] ambient;
    private float [] specular;
    private float [] diffuse;
    private float [] emission;
    private float shininess;

/**
 * Konstruktor des Materials
 * Eigenschaften mit 0 belegt
 */
	public Material(int seite){
            this.seite=seite;
            this.ambient = new float[4];
            this.specular = new float[4];
            this.diffuse = new float[4];
            this.emission = new float[4];
            this.shininess=0.0f;
	}

    //Setter einzeln aufgelistet (RGBA)

    public void setAmbient(float [] ambi){this.ambient=ambi;}
    public void setSpecular(float [] spec){this.specular=spec;}
    public void setDiffuse(float [] diff){this.diffuse=diff;}
    public void setEmission(float [] emi){this.emission=emi;}
    public void setShininess(float shi){this.shininess=shi;}

    /**
     * Macht die gespeicherten Werte zum OpenGL- Material der Seite
     */
    public void materialAktivieren(GL gl){
        gl.glMaterialfv(this.seite, GL.GL_AMBIENT, this.ambient, 0);
        gl.glMaterialfv(this.seite, GL.GL_SPECULAR, this.specular, 0);
        gl.glMaterialfv(this.seite, GL.GL_DIFFUSE, this.diffuse, 0);
        gl.glMaterialfv(this.seite, GL.GL_EMISSION, this.emission, 0);
        gl.glMaterialf(this.seite, GL.GL_SHININESS, this.shininess);
    }

}
