package eigenschaften;

import java.util.Vector;

/**
 * Regeln für die Spiele die mit dem Programm gespielt werden können.
 * hält auch die Informationen der aktuellen Spielsituation bereit
 */
public class Regeln {

	/**
	 * Mode and colour codes are plain non-final ints and are compared with ==. OFFEN = 0 is the
	 * initial value of both colour fields.
	 */
	public static int EIGHTBALL = 1; //Spielmodus 8-Ball
	public static int NINEBALL = 2;	//Spielmodus 9-Ball
	
	public static int HALBE = 1;	//Kugelfarbe halbe
	public static int VOLLE = 2;	//Kugelfarbe volle
	public static int OFFEN = 0;	//Kugelfarbe noch nicht entschieden
	
	public static int SPIELER1 = 1;	//Spieler nummer eins
	public static int SPIELER2 = 2; //Spieler nummer zwei
	
	private int aktuellerSpieler = SPIELER1;	//momentan wird mit Spieler 1 begonnen
	private int spielart = EIGHTBALL; 			//momentan wird 8-ball gespielt
	private int farbeSpieler1 = OFFEN; 			//Farbe von Spieler eins ist im Moment noch nicht entschieden
	private int farbeSpieler2 = OFFEN; 			//Farbe von Spieler zwei ist im Moment noch nicht entschieden
	private int kugelversenkt = OFFEN;			//welcher Kugeltyp wurde als letztes versenkt
	private boolean eroeffnungsstoss = true;	//momentan wird der Eröffnungsstoss ausgeführt
	private int foul = 0;						//Foul des aktuellen Spielers
	private int ersteKugel = 0;					//index der Kugel die als erste getroffen wurde
	private int[] ansageKugelTasche = new int[2];
	
	/**
	 * Holds one Vector of Treffer per cue stroke. neueTrefferliste appends a list, and addTreffer
	 * and stossAuswertung always use the last one. Vector.lastElement throws
	 * NoSuchElementException while the collection is empty, so neueTrefferliste must run before
	 * the first hit is added.
	 */
	private Vector<Vector<Treffer>> treffersammlung;				//Kollisionen 
	private Spielablauf spiel;

	/**
	 * Konstruktor
	 */
	public Regeln (Spielablauf s) {
		spiel = s;
		treffersammlung = new Vector<Vector<Treffer>>();
	}

	/**
	 * Zufällige Wahl eines Startspielers
	 */
	public void waehleStartspieler() {
		// Math.random is in [0,1), so both players are chosen about equally often.
		if (Math.random() > 0.5)
			aktuellerSpieler = SPIELER1;
		else
			aktuellerSpieler = SPIELER2;
	}
	
	/**
	 * Erstellen einer leeren Liste für Treffer, wird nach jeder Queue Aktion vorgenommen
	 */
	public void neueTrefferliste() {
		// Earlier lists stay in the collection, so it grows by one entry per stroke.
		Vector<Treffer> trefferliste = new Vector<Treffer>();
		treffersammlung.add(trefferliste);
	}
	
	/**
	 * Hinzufügen von Treffern zur aktuellen Trefferliste
	 */
	public void addTreffer (Treffer t) {
		treffersammlung.lastElement().add(t);
	}

	/**
	 * Spieler wechseln
	 */
	public void wechselSpieler() {
		// A value other than SPIELER1 or SPIELER2 is left unchanged.
		if (aktuellerSpieler == SPIELER1) {
			aktuellerSpieler = SPIELER2;
		} else if (aktuellerSpieler == SPIELER2) {
			aktuellerSpieler = SPIELER1;
		}
	}
	
	/**
	 * gibt des aktuellen Spieler zurück
	 */
	public int getAktuellerSpieler () {
		return aktuellerSpieler;
	}
	
	/**
	 * gibt des aktuellen Spieler in String Form zurück
	 */
	public String getStringAktuellerSpieler () {
		if (aktuellerSpieler == SPIELER1)
			return "Spieler 1";
		else if (aktuellerSpieler == SPIELER2)
			return "Spieler 2";
		else
			return "Fehler Spieler";
	}
	
	/**
	 * This is false only for -1. The initial value 0 counts as a hit until setzeErsteKugel(-1) is
	 * called.
	 */
	public boolean wurdeKugelGetroffen () {
		if (ersteKugel == -1) {
			return false;
		}
		return true;
	}
	
	public void setzeErsteKugel (int kugel) {
		ersteKugel = kugel;
	}
	
	/**
	 * Auswertung des Stoßes mit der Queue
	 */
	void stossAuswertung () {
			
		// The current stroke's list must hold at least one hit, because get(0) below throws on an
		// empty list. Only the first hit is checked: index B 900 with index A other than 0 gives
		// the first message. Otherwise a list of exactly one hit gives the second.
		int l = treffersammlung.lastElement().size();
		
		// zuerst einzelne Angaben für den aktuell letzen Stoss mit der Queue
		if (treffersammlung.lastElement().get(0).getIndexA() != 0
	 			&& treffersammlung.lastElement().get(0).getIndexB() == 900) {
			System.err.println("foul - queue hat nicht die weiße kugel berührt");
		} else if (l == 1) {
			System.err.println("foul - weisse kugel hat nix getroffen");
		}
		
		// Hits with index A from 1 to 15 are counted. Index B 1000..1005 counts as versenkt and
		// 100..118 as banden. For example, (7, 1003) is versenkt and (7, 104) is a bande. Index A
		// 0 counts as neither.
		int banden = 0;
		int versenkt = 0;
		for (int i=0; i<l; i++) {
			if (treffersammlung.lastElement().get(i).getIndexA() <= 15 
						&& treffersammlung.lastElement().get(i).getIndexA() > 0
						&& treffersammlung.lastElement().get(i).getIndexB() >= 1000
						&& treffersammlung.lastElement().get(i).getIndexB() <= 1005) {
				versenkt++;
			} else if (treffersammlung.lastElement().get(i).getIndexA() <= 15 
						&& treffersammlung.lastElement().get(i).getIndexA() > 0
						&& treffersammlung.lastElement().get(i).getIndexB() >= 100
						&& treffersammlung.lastElement().get(i).getIndexB() <= 118) {
				banden++;
			}
		}
		System.err.println("versenkt " + versenkt + "      banden " + banden);
		
		// This prints every hit of the stroke. The method changes no field.
		for (int i=0; i<l; i++) {
			System.err.println(i + " i1 " + treffersammlung.lastElement().get(i).getIndexA()
				+ " i2 " + treffersammlung.lastElement().get(i).getIndexB()
				+ " p1x " + treffersammlung.lastElement().get(i).getPosAX()
				+ " p1z " + treffersammlung.lastElement().get(i).getPosAZ()
				+ " p2x " + treffersammlung.lastElement().get(i).getPosBX()
				+ " p2z " + treffersammlung.lastElement().get(i).getPosBZ()
				+ " t " + treffersammlung.lastElement().get(i).getZeitpunkt());
		}
	}
}
