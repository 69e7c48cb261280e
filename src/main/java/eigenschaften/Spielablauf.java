package eigenschaften;

import zenretia.UniOlGlCanvas;

/**
 * Verarbeitung der Informationen und Abläufe 
 * für die es im Spielverlauf wichtig ist sie zu verarbeiten
 */
public class Spielablauf {
	
	/**
	 * The order of these values matters, because spielGestartet compares with >=. No method in
	 * this class assigns SPIELAUSWAHL, SPIELSTART, SPIELTISCHOFFEN or SPIELNORMAL.
	 */
	private static int SPIELBEGINN = 0;
	private static int SPIELAUSWAHL = 1;
	private static int SPIELSTART = 2;
	public static int SPIELEROEFFNUNG = 4;
	private static int SPIELEROEFFNUNGSTOSS = 5;
	private static int SPIELTISCHOFFEN = 6;
	private static int SPIELNORMAL = 10;
	
	private int spielphase = SPIELBEGINN;
	private UniOlGlCanvas can;
	private Regeln regeln;
	
	/**
	 * Konstruktor
	 */
	public Spielablauf (UniOlGlCanvas uc) {
		// setRegeln must be called before spielStarten or textEroeffnung, which both dereference
		// regeln.
		can = uc;
	}
	
	/**
	 * Zuweisen des Regelobjekts
	 */
	public void setRegeln (Regeln reg) {
		regeln = reg;
	}
	
	/**
	 * erfragen ob das Spiel gestartet wurde
	 */
	public boolean spielGestartet() {
		// true from SPIELEROEFFNUNGSTOSS (5) upward. SPIELEROEFFNUNG (4) still counts as not
		// started.
		if (spielphase >= SPIELEROEFFNUNGSTOSS)
			return true;
		return false;
	}
	
	public int aktuelleSpielphase() {
		return 0;
	}
	
	/**
	 * Phases without a branch draw no message.
	 */
	public void aktuelleMeldung() {
		if (spielphase == SPIELBEGINN) {
			textBegruessung();
		} else if (spielphase == SPIELEROEFFNUNG) {
			textEroeffnung();
		} else if (spielphase == SPIELEROEFFNUNGSTOSS) {
			textEroeffnung();			
		}
	}
	
	/**
	 * Spiel startet nach dem Aufstellen starten
	 */
	public void spielStarten() {
		// The starter is chosen before the phase changes, so textEroeffnung already shows that
		// player.
		regeln.waehleStartspieler();	//es wird ein Startspieler ausgewählt
		spielphase = SPIELEROEFFNUNG;	// Eröffnungsmodus beim Billard wird ausgeführt
	}
	
	/**
	 * nachdem die weiße Kugel gesetzt wurde endet die Eröffnungsrunde
	 */
	public void weisseKugelGesetzt() {
		spielphase = SPIELEROEFFNUNGSTOSS;
	}
	
	/**
	 * Frage ob das Spiel in der Eröffnungsrunde ist, dieser Status endet nachdem die weisse Kugel gesetzt wurde
	 */
	public boolean istEroeffnungsrunde () {
		if (spielphase == SPIELEROEFFNUNG)
			return true;
		return false;
	}
	
	/**
	 * Frage ob sich das Spiel noch in der Begrüßungsphase befindet
	 */
	public boolean istSpielbeginn() {
		if (spielphase == SPIELBEGINN)
			return true;
		return false;
	}
	
	public void textBegruessung () {
		// Text is drawn in 2D mode, and each text method returns to 3D before it ends.
		can.zu2DWechseln();
		can.schreibeText(100.0f, 100.0f, 5, "Willkommen zu");
		can.schreibeText(100.0f, 70.0f, 5, "UniOlGL Billard");
		can.schreibeText(100.0f, 40.0f, 8, "Spiel mit Enter starten");
		can.zu3DWechseln();
	}
	
	public void textEroeffnung () {
		can.zu2DWechseln();
		can.schreibeText(10f, 30.0f, 7, regeln.getStringAktuellerSpieler() + " beginnt mit dem Eröffnungsstoss");
		// This hint is shown only while the white ball is still being placed.
		if (spielphase == SPIELEROEFFNUNG) {
			can.schreibeText(10f, 10.0f, 7, "Die weiße Kugel kann frei im Kopffeld platziert werden");
		}
		can.zu3DWechseln();
	}

	public void textSpielauswahl () {
		can.zu2DWechseln();
		can.schreibeText(100.0f, 150.0f, 8, "Spielart auswählen");
		can.schreibeText(100.0f, 120.0f, 8, "F2 - 8-Ball");
		can.schreibeText(100.0f, 90.0f, 8, "F3 - 9-Ball");
		can.zu3DWechseln();
	}

}
