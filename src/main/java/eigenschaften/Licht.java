package eigenschaften;

import javax.media.opengl.GL;

/**
 * Klasse zur Verwaltung der Lichtquelle
 * Deren Eigenschaften, Position und Ein- Ausschalten
 */
public class Licht {
    // Eigenschaften und Zustand
    private int lichtindex;
    /**
     * lichtindex goes straight to glLightfv and glEnable, so it must be a light constant such as
     * GL_LIGHT0, not a plain count. With lichttyp 0, lichtDarstellen sends nothing.
     */
    private int lichttyp;
    private float [] position;
    private float [] spotrichtung;
    private float [] ambient;
    private float [] diffuse;
    private float [] specular;
    private float spotwinkel;
    private float spotexponent;
    private float konstantdaempfen;
    private float lineardaempfen;
    private float quadratdaempfen;
    private GL gl;
/**
 * Konstruktor des Lichts
 * Lichttyp unbestimmt und Eigenschaften mit 0 belegt
 */
	public Licht(GL gl, int index){
            this.gl=gl;
            this.lichttyp=0;
            this.lichtindex=index;
            this.position = new float[4];
            this.spotrichtung = new float[3];
            this.ambient = new float[4];
            this.diffuse = new float[4];
            this.specular = new float[4];
            this.spotwinkel=0.0f;
            this.spotexponent=0.0f;
            this.konstantdaempfen=0.0f;
            this.lineardaempfen=0.0f;
            this.quadratdaempfen=0.0f;
	}
	
    /**
     * Konstruktor des Lichts mit vorgegebener Position
     * Lichttyp unbestimmt, uebrige Eigenschaften mit 0 belegt
     * (die Spotrichtung bleibt ungesetzt)
     */
    public Licht(GL gl, int index, float [] pos){
        this.gl=gl;
        this.lichttyp=0;
        this.lichtindex=index;
        this.position = new float[4];
        // pos is kept by reference. spotrichtung stays null here and has to be set through
        // setSpotLicht or setSpotRichtung before a type 3 light is drawn.
        this.position = pos;
        this.ambient = new float[4];
        this.diffuse = new float[4];
        this.specular = new float[4];
        this.spotwinkel=0.0f;
        this.spotexponent=0.0f;
        this.konstantdaempfen=0.0f;
        this.lineardaempfen=0.0f;
        this.quadratdaempfen=0.0f;
    }
    /**
     * Bestimmt den Lichttyp zum parallelen Licht
     */
    public void setParallelLicht(){this.lichttyp=1;}
		
	/**
	 * Setze parallele Licht- Eigenschaften
	 * 
     * Position von Lichtquelle in Unendlichkeit (4.te als 0.0f in Lichtposition)
     *
     * Es existiert keine entfernungsabhängige Lichtabschwächung
	 * 
 	 * @param float[] pos der Lichtquelle
	 * @param float[] amb Eigenschaft
	 * @param float[] diff Eigenschaft
 	* @param float[] spec Eigenschaft
     */
    public void setParallelLicht(float [] pos, float [] amb, float [] diff, float [] spec){
            this.lichttyp=1;
            this.position=pos;
            // In OpenGL, w = 0 makes the light directional: pos then gives the direction toward
            // the light, not a place. The caller's array is changed in place, since it is kept,
            // not copied.
            if (this.position[3]!=0.0f) {
                this.position[3]=0.0f;
            }

            this.ambient=amb;
            this.diffuse=diff;
            this.specular=spec;
        }

    /**
     * Bestimmt den Lichttyp zum Punktlicht
     */
    public void setPunktLicht(){this.lichttyp=2;}

    /**
     * Setze Punktlicht- Eigenschaften
     *
     * Position der Lichtquelle (4.te als 1.0f in Lichtposition)
     *
     * @param pos
     * @param amb
     * @param diff
     * @param spec
     * @param condae
     * @param lindae
     * @param quadae
     */
    public void setPunktLicht(float [] pos, float [] amb, float [] diff, float [] spec, float condae, float lindae, float quadae){
        this.lichttyp=2;
        this.position = pos;
        // w = 1 makes the light positional, so the attenuation values take effect.
        if (this.position[3]!=1.0f) {
            this.position[3]=1.0f;
        }

        this.ambient=amb;
        this.diffuse=diff;
        this.specular=spec;
        this.konstantdaempfen=condae;
        this.lineardaempfen=lindae;
        this.quadratdaempfen=quadae;
    }

    /**
     * Bestimmt den Lichttyp zum Spotlicht
     */
    public void setSpotLicht(){this.lichttyp=3;}
    /**
     *
    		 * Setze Spotlicht- Eigenschaften
    		 * 
    		 * Position der Lichtquelle
    		 * 
    		 * Licht erzeugt konische Lichtstrahlen um die Spotrichtung 
    		 * mit einem spotwinkel als halben Kegelwinkel bzw maximalen Winkel
    		 * zwischen Spotrichtung und Strahl von Spot zur Geometry
    		 * (180 Wertegrenze)
    		 * 
    		 * Von den Spot allein, wird nach spotwinkel ausgegangen, aber 
    		 * eine ortsabhängige Strahlintensität mit dem cos vom spotwinkel 
    		 * und dem spotexponent erzeugt
    		 * (180 Wertegrenze)
    		 * (0.0f Wertegrenze)
    		 * 
    		 * Entfernung zwischen Spot und Geometry beeinflusst Strahlintensität
    		 * dabei ist es eine quadratische Beziehung, von StrahlIntens pro Abstand
    		 * 
    		 * @param float[] pos
    		 * @param float[] richt 
    		 * @param float winkel Eigenschaft 0-180 Winkeln
    		 * @param float expo Eigenschaft 0-128 ohne Winkelbeschränkungen
    		 * @param float[] amb Eigenschaft
    		 * @param float[] diff Eigenschaft
    		 * @param float[] spec Eigenschaft
    		 * @param condae Eigenschaft
    		 * @param lindae Eigenschaft
    		 * @param quadae Eigenschaft
    		 */
    public void setSpotLicht(float [] pos, float [] richt,float winkel, float expo,float [] amb, float [] diff, float [] spec, float condae, float lindae, float quadae){
        this.lichttyp=3;
        this.position = pos;
        if (this.position[3]!=1.0f) {
            this.position[3]=1.0f;
        }
        this.spotrichtung=richt;
        this.ambient=amb;
        this.diffuse=diff;
        this.specular=spec;
        this.spotwinkel=winkel;
        this.spotexponent=expo;
        this.konstantdaempfen=condae;
        this.lineardaempfen=lindae;
        this.quadratdaempfen=quadae;
    }

    /**
     * Konstante Schwächung der Lichtintensität
     *
     * Wirksam nur für Punktlicht und Spotlicht
     *
     * Linearer Abfall der Lichtintensität pro Abstand
     *
     * Quadratischer Abfall der Lichtintensität pro Abstand
     * @param daem
     */
    public void setDaempfung(float [] daem){
        // Expects at least three entries, in the order constant, linear, quadratic. OpenGL divides
        // intensity by constant + linear·d + quadratic·d², so for types 2 and 3 at least one of
        // them should be nonzero. Example: 1, 0, 0.01 halves intensity at d = 10.
        this.konstantdaempfen=daem[0];
        this.lineardaempfen=daem[1];
        this.quadratdaempfen=daem[2];
    }

    //Setter einzeln aufgelistet


    /**
     * Position der Lichtquelle im Raum
     * @param pos
     */
    public void setPosition(float [] pos){this.position=pos;}
    public float [] getPosition(){return this.position;}
    public void setSpotRichtung(float [] richt){this.spotrichtung=richt;}
    public float [] getSpotRichtung(){return this.spotrichtung;}
    public void setAmbient(float [] ambi){this.ambient=ambi;}
    public void setSpecular(float [] spec){this.specular=spec;}
    public void setDiffus(float [] diff){this.diffuse=diff;}
    public void setSpotwinkel(float wink){this.spotwinkel=wink;}
     /**
     * Getter für die Ambient-Eigenschaft
     *
     * @return ambient
     */
    public float[] getAmbient(){
        return this.ambient;
    }

    /**
     * Fuegt Licht ein und setzt die entsprechenden Lichteigenschaften nach vorgegebenen Typ
     *  1:Paralles Licht, 2: Punkt Licht, 3: SpotLicht
     */
    public void lichtDarstellen(){
        if (this.lichttyp==1) {
            // OpenGL transforms GL_POSITION and GL_SPOT_DIRECTION by the modelview matrix current
            // at the call, so where the light ends up depends on when lichtDarstellen runs
            // relative to the camera transform. Type 1 sends only position, ambient and diffuse,
            // and specular and attenuation keep their earlier GL state.
            this.gl.glLightfv(this.lichtindex, GL.GL_POSITION,this. position, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_AMBIENT, this.ambient, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_DIFFUSE, this.diffuse, 0);
            this.gl.glEnable(this.lichtindex);
        }

        if (this.lichttyp==2) {
            // Types 2 and 3 switch the light off, write all stored parameters and switch it on
            // again.
            this.gl.glDisable(this.lichtindex);
            this.gl.glLightfv(this.lichtindex, GL.GL_POSITION, this.position, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_AMBIENT, this.ambient, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_DIFFUSE, this.diffuse, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_SPECULAR, this.specular, 0);
            this.gl.glLightf(this.lichtindex, GL.GL_CONSTANT_ATTENUATION, this.konstantdaempfen);
            this.gl.glLightf(this.lichtindex, GL.GL_LINEAR_ATTENUATION, this.lineardaempfen);
            this.gl.glLightf(this.lichtindex, GL.GL_QUADRATIC_ATTENUATION, this.quadratdaempfen);
            this.gl.glEnable(this.lichtindex);
        }

        if (this.lichttyp==3) {
            this.gl.glDisable(this.lichtindex);
            this.gl.glLightfv(this.lichtindex, GL.GL_POSITION, this.position, 0);
            // OpenGL accepts a cutoff from 0 to 90 or exactly 180, where 180 means no cone, and an
            // exponent from 0 to 128. Other values raise GL_INVALID_VALUE and keep the previous
            // setting.
            this.gl.glLightf(this.lichtindex, GL.GL_SPOT_CUTOFF, this.spotwinkel);
            this.gl.glLightfv(this.lichtindex, GL.GL_SPOT_DIRECTION, this.spotrichtung, 0);
            this.gl.glLightf(this.lichtindex, GL.GL_SPOT_EXPONENT, this.spotexponent);
            this.gl.glLightfv(this.lichtindex, GL.GL_AMBIENT, this.ambient, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_DIFFUSE, this.diffuse, 0);
            this.gl.glLightfv(this.lichtindex, GL.GL_SPECULAR, this.specular, 0);
            this.gl.glLightf(this.lichtindex, GL.GL_CONSTANT_ATTENUATION, this.konstantdaempfen);
            this.gl.glLightf(this.lichtindex, GL.GL_LINEAR_ATTENUATION, this.lineardaempfen);
            this.gl.glLightf(this.lichtindex, GL.GL_QUADRATIC_ATTENUATION, this.quadratdaempfen);
            this.gl.glEnable(this.lichtindex);
        }

    }

    /**
     * Schaltet Licht aus
     */
    public void lichtAusschalten(){this.gl.glDisable(this.lichtindex);
    }

    /**
     * Schaltet Licht ein
     */
    public void lichtEinschalten(){this.gl.glEnable(this.lichtindex);}

}
