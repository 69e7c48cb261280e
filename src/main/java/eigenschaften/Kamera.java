package eigenschaften;

import zusatz.Vector3f;

/**
 * Kamera zur Betrachtung des Billardtisches. Der Standpunkt der Kamera bewegt sich auf einem Rechteck
 * um den Tisch herum, der Blickpunkt innerhalb der Tischgrenzen. Der Bildausschnitt laesst sich
 * durch Zoom skalieren.
 *
 * x wird in Hoehe umgerechnet
 * y
 * z wird in Breite umgerechnet
 *
 */
public class Kamera {
    /**
     * BEWEGUNG is the step along the edge for nachLinksBewegen and nachRechtsBewegen, CHGZOOM the
     * zoom step, and CHGBLICK scales mouse deltas before mmInBild in setBlickPunkt.
     */
    private static float BEWEGUNG = zusatz.Tools.mmInBild(800);
    private static float CHGZOOM = 1.0f;
    private static float CHGBLICK = 10.0f;
    private Vector3f standPunkt;
    public Vector3f blickPunkt;
    private float zoom;
    private float grenzenStand[] = new float[4];
    private float grenzenBlick[] = new float[4];
    private boolean gezoomt;

    /**
     * Es wird eine Kamera im Spielbildschirm erzeugt. konstruktor legt die Position der Kamera fest
     */
    public Kamera (){
        //Frei definieren Grenzen der Verschiebbarkeit
        grenzenStand[0] = zusatz.Tools.mmInBild(-200);
        // Index meaning, as used by getTischSeite: [0] smallest x, [1] smallest z, [2] largest x,
        // [3] largest z. grenzenBlick uses the same order.
        grenzenStand[1] = zusatz.Tools.mmInBild(-200);
        grenzenStand[2] = zusatz.Tools.mmInBild(2800);
        grenzenStand[3] = zusatz.Tools.mmInBild(1500);
        grenzenBlick[0] = zusatz.Tools.mmInBild(0);
        grenzenBlick[1] = zusatz.Tools.mmInBild(0);
        grenzenBlick[2] = zusatz.Tools.mmInBild(2600);
        grenzenBlick[3] = zusatz.Tools.mmInBild(1300);
        //Festlegen der Position der Kamera und ihres Blickpunkts
        standPunkt = new Vector3f(grenzenStand[0], zusatz.Tools.mmInBild(400), zusatz.Tools.mmInBild(650));
        // The standPunkt set above starts with x on grenzenStand[0], the west edge, so
        // getTischSeite reports 3 as long as its z lies strictly between grenzenStand[1] and
        // grenzenStand[3].
        blickPunkt = new Vector3f(zusatz.Tools.mmInBild(650), zusatz.Tools.mmInBild(0), zusatz.Tools.mmInBild(650));

        // The start value 70 lies inside the open range (30, 90) kept by reinzoomen and
        // herauszoomen.
        zoom = 70;
        gezoomt=false;
    }

    /**
     * Die Maus Koordinaten werden umgerechnet, um mit dem passenden Koordinatensystem zu arbeiten.
     * @param maus x und y Koordinaten der Mausbewegung, werden abhaengig von der Tischseite
     * der Kamera direkt im Array umgerechnet
     */
    public void umrechnenMauskoordinaten(float maus[]){
            // Changes the mouse delta in place to fit the side the camera stands on. Example on
            // side 1: (3, 5) becomes (-5, -3). On side 3: (3, 5) becomes (5, 3). In a corner (side
            // 5) no branch matches and the values stay as given.
            if (getTischSeite()==0){
                maus[0] = -1 * maus[0];
                maus[1] = maus[1];
            }else if (getTischSeite()==1){
                float tmp = maus[0];
                maus[0] = -1 * maus[1];
                maus[1] = -1 * tmp;
            }else if (getTischSeite()==2){
                maus[0]= maus[0];
                maus[1] = -1 * maus[1];
            } else if (getTischSeite()==3){
                float tmp = maus[0];
                maus[0] = maus[1];
                maus[1] = tmp;
            }
    }

    /**
     * Standpunkt verschieben meint die Position des Billardspielers "herum" zu bewegen
     *      einfaches teleportieren an eine neue Position unter Berücksichtigung der Grenzen*
     * @param x zu verändernde x Koordinate
     * @param y zu verändernde y Koordinate
     */
    public void bewegeSpieler(float x, float y){
        // Moves the camera along the standing rectangle. Sides 0 and 2 use only xy[0], and sides 1
        // and 3 use only xy[1]. The step is the converted delta times 0.01, so a delta of 100
        // moves by 1. When getTischSeite returns 5, no branch runs and the camera stays where it
        // is.
        float[] xy = new float[2];
        xy[0]=x;
        xy[1]=y;
        float BEWEGUNGSFAKTOR = 0.01f;
        umrechnenMauskoordinaten(xy);
        //Die Hoehe (y) des Standpunkts bleibt unveraendert
        if(getTischSeite()==0){ //Tischposition Süden
            // A step past a corner places the camera on that corner and carries the overshoot onto
            // the next edge. Example: x is 3 below grenzenStand[2] and the step is 5. x becomes
            // grenzenStand[2] and z becomes grenzenStand[1] + 2, which getTischSeite then reports
            // as side 1.
            if(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0]>grenzenStand[2]){ //Blick geht am Ende des Tisches vorbei
                standPunkt.setData(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0]-grenzenStand[2]+grenzenStand[1], 2);
                standPunkt.setData(grenzenStand[2], 0);
            }else if (standPunkt.getXData()+BEWEGUNGSFAKTOR*xy[0]<grenzenStand[0]){ //x würde zu klein werden
                standPunkt.setData(-1*(standPunkt.getXData()+BEWEGUNGSFAKTOR*xy[0]-grenzenStand[0])+grenzenStand[1], 2);
                standPunkt.setData(grenzenStand[0], 0);
            }else{
                standPunkt.setData(standPunkt.getXData()+BEWEGUNGSFAKTOR*xy[0], 0);
                standPunkt.setData(grenzenStand[1], 2);
            }
        }else if(getTischSeite()==1){ //Tischposition Osten
            // Same carry-over as on side 0. Passing grenzenStand[3] continues on the north edge,
            // with x reduced from grenzenStand[2]. Passing grenzenStand[1] continues on the south
            // edge.
            if(standPunkt.getZData()+ BEWEGUNGSFAKTOR*xy[1] > grenzenStand[3]){
                standPunkt.setData(-1*(standPunkt.getZData()+ BEWEGUNGSFAKTOR*xy[1]-grenzenStand[3])+grenzenStand[2],0);
                standPunkt.setData(grenzenStand[3],2);
            }else if (standPunkt.getZData()+ BEWEGUNGSFAKTOR*xy[1] < grenzenStand[1]){
                standPunkt.setData(standPunkt.getZData()+ BEWEGUNGSFAKTOR*xy[1]-grenzenStand[1]+grenzenStand[2], 0);
                standPunkt.setData(grenzenStand[1],2);
            }else{
                standPunkt.setData(standPunkt.getZData()+ BEWEGUNGSFAKTOR*xy[1],2);
                standPunkt.setData(grenzenStand[2], 0);
            }
        }else if(getTischSeite()==2){ //Tischposition Norden
            // Overshoot past grenzenStand[2] is taken off z from grenzenStand[3] (east edge).
            // Overshoot below grenzenStand[0] is taken off the same way (west edge).
            if(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0] > grenzenStand[2]){ // Blick geht am Ende des Tisches vorbei
                standPunkt.setData(-1*(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0] - grenzenStand[2]) + grenzenStand[3], 2);
                standPunkt.setData(grenzenStand[2],0);
            }else if (standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0] < grenzenStand[0]){ //x würde zu klein werden
                standPunkt.setData(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0]-grenzenStand[0]+grenzenStand[3], 2);
                standPunkt.setData(grenzenStand[0],0);
            }else{
                standPunkt.setData(standPunkt.getXData() + BEWEGUNGSFAKTOR*xy[0],0);
                standPunkt.setData(grenzenStand[3],2);
            }
        }else if(getTischSeite()==3){ //Tischposition Westen
            // Overshoot past grenzenStand[3] continues on the north edge from grenzenStand[0].
            // Overshoot below grenzenStand[1] continues on the south edge.
            if(standPunkt.getZData() + BEWEGUNGSFAKTOR*xy[1] > grenzenStand[3]){ //Blick geht am Ende des Tisches vorbei
                standPunkt.setData(standPunkt.getZData() + BEWEGUNGSFAKTOR*xy[1] - grenzenStand[3] +grenzenStand[0], 0);
                standPunkt.setData(grenzenStand[3],2);
            }else if (standPunkt.getZData() + BEWEGUNGSFAKTOR*xy[1] < grenzenStand[1]){ //z würde zu klein werden
                standPunkt.setData(-1*(standPunkt.getZData() + BEWEGUNGSFAKTOR*xy[1]-grenzenStand[1]) + grenzenStand[0], 0);
                standPunkt.setData(grenzenStand[1],2);
            }else{
                standPunkt.setData(standPunkt.getZData()+BEWEGUNGSFAKTOR*xy[1],2);
                standPunkt.setData(grenzenStand[0],0);
            }
        }
    }

    /**
     * Verschiebe Sitzposition nach links
     */
    public void nachLinksBewegen(){
        // Steps by BEWEGUNG along the rectangle: z falls on the west edge, z rises on the east
        // edge, x rises on the south edge and x falls on the north edge. A step is not clamped and
        // can pass a corner. The <= and >= tests catch that on the next call and treat the
        // position as that corner. A position strictly inside the rectangle matches no branch and
        // does not move.
        if(standPunkt.getData(0) <= grenzenStand[0]){ //Kamera ist auf der Westseite
            if (standPunkt.getData(2) <= grenzenStand[1]) { //Kamera ist in der Suedwestecke
                standPunkt.setData(grenzenStand[0]+ BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[1], 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]){ //Kamera ist in der Nordwestecke
                standPunkt.setData(grenzenStand[0],0);
                standPunkt.setData(grenzenStand[3]-BEWEGUNG, 2);
            }else{ //Kamera ist zwischen den Ecken
                standPunkt.setData(grenzenStand[0], 0);
                standPunkt.setData(standPunkt.getData(2)-BEWEGUNG, 2);
            }
        }else if (standPunkt.getData(0) >= grenzenStand[2]){ //Kamera ist auf der Ostseite
            if (standPunkt.getData(2) <= grenzenStand[1]) { //Kamera ist in der Suedostecke
                standPunkt.setData(grenzenStand[2], 0);
                standPunkt.setData(grenzenStand[1]+ BEWEGUNG, 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]){ //Kamera ist in der Nordostecke
                standPunkt.setData(grenzenStand[2]-BEWEGUNG,0);
                standPunkt.setData(grenzenStand[3], 2);
            }else{ //Kamera ist zwischen den Ecken
                standPunkt.setData(grenzenStand[2], 0);
                standPunkt.setData(standPunkt.getData(2)+BEWEGUNG, 2);
            }
        }else{
            if (standPunkt.getData(2) <= grenzenStand[1]) {
                standPunkt.setData(standPunkt.getData(0) + BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[1], 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]) {
                standPunkt.setData(standPunkt.getData(0) - BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[3], 2);
            }
        }
    }

    /**
     * Verschiebe Sitzposition nach rechts
     */
    public void nachRechtsBewegen(){
        // Mirror of nachLinksBewegen: every edge is walked in the opposite direction, with the
        // same corner handling.
        if(standPunkt.getData(0) <= grenzenStand[0]){ //Kamera ist auf der Westseite
            if (standPunkt.getData(2) <= grenzenStand[1]) { //Kamera ist in der Suedwestecke
                standPunkt.setData(grenzenStand[0], 0);
                standPunkt.setData(grenzenStand[1]+BEWEGUNG, 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]){ //Kamera ist in der Nordwestecke
                standPunkt.setData(grenzenStand[0]+BEWEGUNG,0);
                standPunkt.setData(grenzenStand[3], 2);
            }else{ //Kamera ist zwischen den Ecken
                standPunkt.setData(grenzenStand[0], 0);
                standPunkt.setData(standPunkt.getData(2)+BEWEGUNG, 2);
            }
        }else if (standPunkt.getData(0) >= grenzenStand[2]){ //Kamera ist auf der Ostseite
            if (standPunkt.getData(2) <= grenzenStand[1]) { //Kamera ist in der Suedostecke
                standPunkt.setData(grenzenStand[2]-BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[1], 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]){ //Kamera ist in der Nordostecke
                standPunkt.setData(grenzenStand[2], 0);
                standPunkt.setData(grenzenStand[3]-BEWEGUNG, 2);
            }else{ //Kamera ist zwischen den Ecken
                standPunkt.setData(grenzenStand[2], 0);
                standPunkt.setData(standPunkt.getData(2)-BEWEGUNG, 2);
            }
        }else{
            if (standPunkt.getData(2) <= grenzenStand[1]) { //Kamera ist auf der Suedseite
                standPunkt.setData(standPunkt.getData(0) - BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[1], 2);
            }else if (standPunkt.getData(2)>=grenzenStand[3]) { //Kamera ist auf der Nordseite
                standPunkt.setData(standPunkt.getData(0) + BEWEGUNG, 0);
                standPunkt.setData(grenzenStand[3], 2);
            }
        }
    }


    /**
     * Blickpunkt verschieben. Blick auf bestimmte Position richten.
     *
     * @param xchg zu verändernde x Koordinate
     * @param zchg zu verändernde z Koordinate
     */
    public void setBlickPunkt(float xchg, float zchg){
        // Each axis is checked on its own against the open interval from grenzenBlick. A change
        // that would reach or cross a border is dropped for that axis, not clamped, while the
        // other axis can still move.
        float[] chg = {xchg, zchg};
        umrechnenMauskoordinaten(chg);
        xchg = chg[0];
        zchg = chg[1];
        // The delta is multiplied by CHGBLICK = 10 before mmInBild, so a mouse delta of 2 is
        // passed as 20.
        if(blickPunkt.getData(0)+zusatz.Tools.mmInBild(xchg*CHGBLICK)>grenzenBlick[0] && blickPunkt.getData(0)+zusatz.Tools.mmInBild(xchg*CHGBLICK)<grenzenBlick[2]){
            blickPunkt.setData(blickPunkt.getData(0)+zusatz.Tools.mmInBild(xchg*CHGBLICK),0);
        }
        if(blickPunkt.getData(2)+zusatz.Tools.mmInBild(zchg*CHGBLICK)>grenzenBlick[1] && blickPunkt.getData(2)+zusatz.Tools.mmInBild(zchg*CHGBLICK)<grenzenBlick[3]){
            blickPunkt.setData(blickPunkt.getData(2)+zusatz.Tools.mmInBild(zchg*CHGBLICK),2);
        }
    }

    /**
     * Standpunkt der Kamera in x-Achsen-Richtung erhalten
     *
     * @return x Koordinate Standpunkt
     */
    public float getStandpunkt_x(){
        return standPunkt.getData(0);
    }

    /**
     * Standpunkt der Kamera in y-Achsen-Richtung erhalten
     *
     * @return y Koordinate Standpunkt
     */
    public float getStandpunkt_y(){
        return  standPunkt.getData(1);
    }
    
    /**
     * Standpunkt der Kamera in z-Achsen-Richtung erhalten
     *
     * @return z Koordinate Standpunkt
     */
    public float getStandpunkt_z(){
        return  standPunkt.getData(2);
    }

    public float[] getStandpunkt(){
        return standPunkt.getData();
    }

    public float[] getBlickpunkt(){
        return blickPunkt.getData();
    }

    /**
     * Blickpunkt der Kamera in x-Achsen-Richtung erhalten
     *
     * @return x Koordinate Blickpunkt
     */
    public float getBlickpunkt_x(){
        return blickPunkt.getData(0);
    }

    /**
     * Blickpunkt der Kamera in y-Achsen-Richtung erhalten
     *
     * @return y Koordinate Blickpunkt
     */
    public float getBlickpunkt_y(){
        return blickPunkt.getData(1);
    }

    /**
     * Blickpunkt der Kamera in z-Achsen-Richtung erhalten
     *
     * @return z Koordinate Blickpunkt
     */
    public float getBlickpunkt_z(){
        return blickPunkt.getData(2);
    }

    /**
     * Zoom herausfahren
     */
    public void herauszoomen(){
        // Zoom stays strictly between 30 and 90. Stepping by 1 from 70, the largest reachable
        // value is 89 and the smallest is 31. gezoomt is set only when the value actually changed.
        if(zoom+CHGZOOM<90.0f){
            zoom += CHGZOOM;
            gezoomt=true;
        }
    }

    /**
     * Zoom hereinfahren
     */
    public void reinzoomen(){
        if(zoom-CHGZOOM>30.0f){
            zoom -= CHGZOOM;
            gezoomt = true;
        }
    }

    /**
     * Zoom des aktuellen Bildes erhalten
     *
     * @return zoom des Bildes
     */
    public float getZoom(){
        return zoom;
    }

    /**
     * Ist das Bild gezoomt?
     *
     * @return Ist Zoom gesetzt?
     */
    public boolean gezoomt(){
        // Stays true after any number of zoom steps until resetZoomstatus clears it.
        return gezoomt;
    }

    /**
     * Zoomeingaben wurden verarbeitet
     */
    public void resetZoomstatus(){
        gezoomt=false;
    }

    /**
     * Bestimmt anhand des Standpunkts (x und z) und der Grenzen, auf welcher Seite des Tisches
     * sich die Kamera befindet.
     *
     * @return Tischseite der Kamera, 5 wenn keine Seite zutrifft
     */
    public int getTischSeite(){
        // Edge tests use <= and >=, while the other axis has strict bounds. Corners and points
        // inside the rectangle therefore match no branch and yield 5. At most one branch can
        // match, so the order of the tests does not matter.
        if (standPunkt.getXData()<=grenzenStand[0] && (standPunkt.getZData()>grenzenStand[1] && standPunkt.getZData()<grenzenStand[3])){
            return 3; //westlich
        }else if (standPunkt.getXData()>=grenzenStand[2] && (standPunkt.getZData()>grenzenStand[1] && standPunkt.getZData()<grenzenStand[3])){
            return 1; //östlich
        }else if (standPunkt.getZData()<=grenzenStand[1] && (standPunkt.getXData()>grenzenStand[0] && standPunkt.getXData()<grenzenStand[2])){
            return 0; //südlich
        }else if (standPunkt.getZData()>=grenzenStand[3] && (standPunkt.getXData()>grenzenStand[0] && standPunkt.getXData()<grenzenStand[2])){
            return 2; //nördlich
        }else {
            return 5; //"Schwebt"
        }
    }

}
