package eigenschaften;

/**
 * 
 * Klasse um Position und Rotation eines Ojekts zu verwalten
 *
 */

public class Lage {
    /**
     * Arrays passed in or handed out are kept by reference, not copied. A Lage built from another
     * Lage, or set through setPosition, setRotation or setLage, shares its arrays with the source.
     * setPositionX or randomLage on one of them changes the other as well.
     */
    float[] position = new float[3];
    float[] rotation;
    
    /**
     * Konstruktor zur Verwaltung der Lage
     * @param pos Position
     * @param rot Rotation
     */
    public Lage(float [] pos, float [] rot){
        rotation = new float[3];
        position = pos;
        rotation = rot;
    }

    /**
     * Konstruktor zur Verwaltung der Lage
     * @param lage Objekt der Lage
     */
    public Lage(Lage lage){
        rotation = new float[3];
        position = lage.getPosition();
        rotation = lage.getRotation();
    }

    /**
     * Konstruktor zur Verwaltung der Lage
     * Null-Position und Null-Rotation
     */
    public Lage(){
        // position already holds a fresh array from its field initializer, so only rotation is
        // created here.
        position[0] = 0;
        position[1] = 0;
        position[2] = 0;

        rotation = new float[3];
        rotation[0] = 0;
        rotation[1] = 0;
        rotation[2] = 0;
    }

    //--------Setter--------
    //ALLGEMEIN
    /**
     * Position zusammengefasst
     * @param pos Position
     */
    public void setPosition(float pos[]){
        position = pos;
    }
    /**
     * Position X
     * @param xpos PositionX
     */
    public void setPositionX(float xpos){
        position[0] = xpos;
    }
    /**
     * Position Y
     * @param ypos PositionY
     */
    public void setPositionY(float ypos){
        position[1] = ypos;
    }
    /**
     * Position Z
     * @param zpos PositionZ
     */
    public void setPositionZ(float zpos){
        position[2] = zpos;
    }
    /**
     * Rotation zusammengefasst
     * @param rot Rotation
     */
    public void setRotation(float rot[]){
        rotation = rot;
    }
    /**
     * Rotation X
     * @param xrot Rotation-X
     */
    public void setRotationX(float xrot) {
        rotation[0] = xrot;
    }
    /**
     * Rotation Y
     * @param yrot Rotation-Y
     */
    public void setRotationY(float yrot) {
        rotation[1] = yrot;
    }
    /**
     * Rotation Z
     * @param zrot Rotation-Z
     */
    public void setRotationZ(float zrot) {
        rotation[2] = zrot;
    }

    /**
     * Lage aus anderer Lage kopieren
     * @param lage Lage
     */
    public void setLage(Lage lage){
        position = lage.getPosition();
        rotation = lage.getRotation();
    }


    //--------Getter--------
    //ALLGEMEIN
    /**
     * Ortsvektor der Position zurückgeben
     * @return Ortsvektor
     */
    public float[] getPosition() {
        return position;
    }
    /**
     * Vektor der Rotation zurückgeben
     * @return Rotationsvektor
     */
    public float[] getRotation() {
        return rotation;
    }
    /**
     * Position in X-Richtung zurückgeben
     * @return Position-X
     */
    public float getPositionX() {
        return position[0];
    }
    /**
     * Position in Y-Richtung zurückgeben
     * @return Position-Y
     */
    public float getPositionY() {
        return position[1];
    }
    /**
     * Position in Z-Richtung zurückgeben
     * @return Position-Z
     */
    public float getPositionZ() {
        return position[2];
    }
    /**
     * Rotation in X-Achse zurückgeben
     * @return Rotation-X
     */
    public float getRotationX() {
        return rotation[0];
    }
    /**
     * Rotation in Y-Achse zurückgeben
     * @return Rotation-Y
     */
    public float getRotationY() {
        return rotation[1];
    }
    /**
     * Rotation in Z-Achse zurückgeben
     * @return Rotation-Z
     */
    public float getRotationZ() {
        return rotation[2];
    }

    /**
     * Randomisiert Lage zwischen vorgegebenen Werten
     */
    public void randomLage(){
        // Each coordinate is the difference of two uniform values from [0, 1). x and y lie in (-3,
        // 3) and z in (-8, -4), denser toward 0 and -6. Rotations lie in [0, 360). The values are
        // written into the existing arrays, which may be shared with other Lage objects.
        position[0] = (float)Math.random()*3 - (float)Math.random()*3;
        position[1] = (float)Math.random()*3 - (float)Math.random()*3;
        position[2] = -6 + (float)Math.random()*2 - (float)Math.random()*2;

        rotation[0] = (float)Math.random()*360;
        rotation[1] = (float)Math.random()*360;
        rotation[2] = (float)Math.random()*360;
    }

}
