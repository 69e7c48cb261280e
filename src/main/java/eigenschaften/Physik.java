/*
 * Runs a billiard table simulation one time step at a time on the ball state held in the shared
 * Billardkugeln object. stossErmitteln asks the cue for a shot and gives the struck ball its
 * velocity. bewegen advances the position, rotation, velocity and spin of each moving or spinning
 * ball, applying friction. kollisionErmitteln finds ball-ball, cushion and pocket contacts,
 * reports each to Regeln as a Treffer, and then writes every ball's new velocity. The gestossen
 * flag links the start of a shot (a new Treffer list) to its end (stossAuswertung once a pass
 * finds no ball moving).
 */
package eigenschaften;

import gegenstand.Billardkugeln;
import gegenstand.Queue;

import zusatz.Tools;

/**
 * Table geometry (bande, ecke, radii) and the step length are fixed by the constructor; all ball
 * state is read and written through kugeln.
 */
public class Physik {
	private Billardkugeln kugeln;				// Zugriff auf physikalische Objektparameter
	private static float MASSE = 200.0f;		// Masse für alle Billardkugeln in g
	/**
	 * bewegen subtracts REIBUNG / zeitaufloesung from the speed on every step, for example 0.001 /
	 * 0.02 = 0.05 at a 20 ms step.
	 */
	private static float REIBUNG = 0.001f;		// Reibung in g mm/sek
	private static float ROLLREIBUNG = 0.01f;	// Reibung für rollenden Kugeln
	/**
	 * Upper bound for rollaenderung in bewegen, so the speed-spin coupling per step never exceeds
	 * this value.
	 */
	private static float MAXROLLAENDERUNG = 0.001f;	// Änderung Rollreibung (zusätzlich zur allgemeinen Reibung)  
	private float zeitaufloesung;		// Zeit (sek) für einen Bewegungsdurchlauf
	private float[][] bande;			// Banden des Spielfeldes; 
										// 0/1 Punkt1 (x,y)   2/3 Punkt2 (x,y)  4/5 normale Vektor   6 Länge der Bande
	private float[][] ecke;				// Ecken des Spielfeldes
	/**
	 * Slots 0 and 1 multiply the X and Z velocity components, and slot 2 carries the contact code;
	 * kollisionErmitteln uses its own local array with the same layout.
	 */
	private float[] kol;				// Bündel Kollisionsinformationen bei Wandkollision normale1 xz / normale2 xz / trigger)
	private float radiuskugel;			// Radius der Kugeln 
	private float radiusloch;			// Fangradius bei Versenkerloch
	/**
	 * kollisionErmitteln declares a local v_neu of size 16x4 that hides this field inside that
	 * method.
	 */
	private float[][] v_neu;			// 0 VektorX; 1 VektorY; 2 VektorZ
	private float rotationwegfaktorbild;	// Mal Faktor für Rotationswinkel
	private Regeln regeln;				// Regelanwendungsobjekt
	/**
	 * Set by stossEingeleitet and cleared by stossAbgeschlossen, so stossAuswertung runs once per
	 * shot.
	 */
	private boolean gestossen = false;
	
	// Initialisiere
	public Physik(Billardkugeln billardkugeln, Regeln reg, float[][] bande, float[][] ecke, float radiusloch, float radiuskugel, long zeit) {
		// The arrays are stored by reference, so the constructor's writes into bande are seen by
		// the caller and by every later test.
		this.kugeln = billardkugeln;
		this.regeln = reg;
		this.bande = bande;
		this.ecke = ecke;
		this.radiuskugel = radiuskugel; 
		this.radiusloch = radiusloch; 
		// zeit is in nanoseconds; long division first truncates it to whole milliseconds, e.g.
		// 20,500,000 / 1,000,000 = 20, then 20 / 1000.0f = 0.02 s.
		zeitaufloesung =  zeit/1000000l/1000.0f;
		System.err.println("i " + zeit + " " + zeitaufloesung);
		// The band array must have at least 18 rows of 7 floats. Columns 4 to 6 are written here
		// into the caller's array, not into a copy.
		// Die Normale (z1 - z2, x2 - x1) / Länge steht senkrecht auf der Bande, hat die Länge 1 und
		// zeigt ins Spielfeld, so dass abstandPunktGerade2D den Abstand zur Bande liefert.
		for(int i = 0; i < 18; i++) {
			// Example: a band from (0,0) to (3,4) gets length 5 and normal (-0.8, 0.6). If both
			// endpoints coincide, the length is 0 and float division yields NaN or infinity
			// without throwing.
			bande[i][6] = this.betragVektor2D(this.verbindungsVektor2D(bande[i][0], bande[i][1], bande[i][2], bande[i][3]));
			bande[i][4] = (bande[i][1] - bande[i][3]) / bande[i][6];
			bande[i][5] = (bande[i][2] - bande[i][0]) / bande[i][6];
		}
		// Multipliers start at 1, which leaves velocities unchanged until a wall test writes them.
		kol = new float[3];
		kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 1.0f;
		v_neu = new float[16][3];
		// The ball diameter is converted with Tools.mmInBild, scaled by the step length and
		// divided by 360.
		rotationwegfaktorbild = zeitaufloesung*(Tools.mmInBild(radiuskugel)*2.0f)/360.0f;
	}	
	
	// queue anfragen ob gestoßen wird
	public void stossErmitteln(Queue queue) {
		// Only slots 0 to 2 are read after queue.ermittelStoss has filled the array: the ball
		// index, then the X and Z velocity.
		float[] stoss = new float[10];
		queue.ermittelStoss(kugeln, stoss);
		// A first slot outside 0..15, such as -1, means no shot this frame, and nothing changes.
		if(stoss[0] >= 0 && stoss[0] <= 15) {
			// The cast truncates, so 3.7 selects ball 3.
			int index = (int)stoss[0];
			// melde an Regeln stoß unmittelbar
			this.stossEingeleitet();
			// Code 900 marks the shot itself; the second position is left at zero, and the Treffer
			// is added after the new list has been opened.
			Treffer treff = new Treffer(index, 900, kugeln.getPositionBildX(index), kugeln.getPositionBildZ(index), 0.0f, 0.0f);
			regeln.addTreffer(treff);
			// Only X and Z are set here; the Y velocity keeps its old value.
			kugeln.setGeschwindigkeitBildX(stoss[1], index);
			kugeln.setGeschwindigkeitBildZ(stoss[2], index);
		}
	}
	
	// Berechnet neue Lage der Billardkugeln aufgrund Drehimpuls und Zeit
	private void neueLageBerechnen(int i) {
		// Spin is treated as radians per second: 10 * 0.02 s = 0.2 rad, which adds about 11.46
		// degrees.
		float rotneux = kugeln.getRotationX(i) + kugeln.getDrehimpulsX(i) * zeitaufloesung * 180.0f/(float)Math.PI;
		float rotneuy = kugeln.getRotationY(i) + kugeln.getDrehimpulsY(i) * zeitaufloesung * 180.0f/(float)Math.PI;
		float rotneuz = kugeln.getRotationZ(i) + kugeln.getDrehimpulsZ(i) * zeitaufloesung * 180.0f/(float)Math.PI;
		// Each angle is shifted by 360 at most once, so it ends up in [0,360] only while one step
		// turns less than a full revolution; exactly 0 and 360 are both kept.
		if(rotneux < 0.0f) rotneux += 360.0f;
		else if(rotneux > 360.0f) rotneux -= 360.0f;
		if(rotneuy < 0.0f) rotneuy += 360.0f;
		else if(rotneuy > 360.0f) rotneuy -= 360.0f;
		if(rotneuz < 0.0f) rotneuz += 360.0f;
		else if(rotneuz > 360.0f) rotneuz -= 360.0f;
		kugeln.setRotation(rotneux, i, 0);
		kugeln.setRotation(rotneuy, i, 1);
		kugeln.setRotation(rotneuz, i, 2);
	}
	
	// Berechnet neue Lage der Billardkugeln aufgrund Geschwindigkeitsvektor und Zeit (für bewegende Kugeln)
	private void neuePositionBerechnen(int index) {
		// An explicit Euler step using the velocity from before this frame's friction update in
		// bewegen.
		float neux = kugeln.getPositionBildX(index) + kugeln.getGeschwindigkeitBildX(index) * zeitaufloesung;
		float neuy = kugeln.getPositionBildY(index) + kugeln.getGeschwindigkeitBildY(index) * zeitaufloesung;
		float neuz = kugeln.getPositionBildZ(index) + kugeln.getGeschwindigkeitBildZ(index) * zeitaufloesung;
		kugeln.setPositionBildX(neux, index);
		kugeln.setPositionBildY(neuy, index);		
		kugeln.setPositionBildZ(neuz, index);		
	}
	
	/**
	 * Balls that neither move nor spin are skipped. For the others, position and rotation advance
	 * first with the old values, then the X/Z velocity and the spin are updated. Velocity X is
	 * paired with spin Z, and velocity Z with spin X, which couples rolling to sliding.
	 */
	public void bewegen() {
		float betragAlteGeschwindigkeit, betragAlteDreh, betragUnterschied, richtung, betragNeueGeschwindigkeit, betragNeueDreh, rollaenderung, faktor;
		float vneux, vneuz, wneux, wneuz, rotxeinfluss, rotzeinfluss, rotyeinfluss;
		for(int i = 0; i < 16; i++) { 
			if((kugeln.bewegtSich(i) == true) || (kugeln.drehtSich(i) == true)) {
				this.neuePositionBerechnen(i);
				this.neueLageBerechnen(i);			
				// Berechne geschwindigkeits- neu
				betragAlteGeschwindigkeit = this.betragVektor2D(this.kugeln.getGeschwindigkeitBildX(i),this.kugeln.getGeschwindigkeitBildZ(i));
				betragAlteDreh = this.betragVektor2D(this.kugeln.getDrehimpulsX(i),this.kugeln.getDrehimpulsZ(i));
				// Distance between the velocity (vx,vz) and the paired spin (wz,wx). With v=(1,0)
				// and spin Z 1, X 0 it is 0, so richtung becomes +1.
				betragUnterschied = this.betragVektor2D(this.kugeln.getGeschwindigkeitBildX(i) - this.kugeln.getDrehimpulsZ(i),this.kugeln.getGeschwindigkeitBildZ(i) - this.kugeln.getDrehimpulsX(i));
				if((betragUnterschied <= betragAlteGeschwindigkeit) || (betragUnterschied <= betragAlteDreh)) {
					// Vorzeichenart gleich
					richtung = 1.0f;
				}
				else {
					// Vorzeichenart verschieden
					richtung = -1.0f;
				}
				// rollaenderung = min(diff/1000, 0.001): a diff of 0.5 gives 0.0005, and a diff of
				// 3 is capped at 0.001.
				if(betragUnterschied / 1000.0f > MAXROLLAENDERUNG) rollaenderung = MAXROLLAENDERUNG;
				else rollaenderung = betragUnterschied / 1000.0f; 
				faktor = 2.0f;
				vneux = 0.0f; vneuz = 0.0f; wneux = 0.0f; wneuz = 0.0f;
				// 0.15 abgeschätzter Radiusunterschied
				rotyeinfluss = kugeln.getDrehimpulsY(i) * 0.15f * zeitaufloesung;
				rotxeinfluss = kugeln.getDrehimpulsZ(i) * 0.15f * zeitaufloesung;
				rotzeinfluss = kugeln.getDrehimpulsX(i) * 0.15f * zeitaufloesung;
				// The first branch applies when speed exceeds 0.15 times the spin, the second when
				// the spin dominates; when both are exactly equal, no coupling term is added.
				if(0.15f * betragAlteDreh < betragAlteGeschwindigkeit) {
					// Rollreibung, d.h Drehungsbegrenzung
					if(betragAlteDreh > 0.0f) {
						vneux = -1.0f * richtung * kugeln.getDrehimpulsZ(i) * rollaenderung * 1.0f /( betragAlteDreh * zeitaufloesung);
						vneuz = -1.0f * richtung * kugeln.getDrehimpulsX(i) * rollaenderung * 1.0f /( betragAlteDreh * zeitaufloesung);
					}
					else { vneux = 0.0f; vneuz = 0.0f; }
					// No zero check is needed here, because this branch requires speed > 0.15*spin
					// >= 0.
					wneux = richtung * kugeln.getGeschwindigkeitBildZ(i) * faktor *  rollaenderung / (betragAlteGeschwindigkeit * zeitaufloesung);
					wneuz = richtung * kugeln.getGeschwindigkeitBildX(i) * faktor *  rollaenderung / (betragAlteGeschwindigkeit * zeitaufloesung);
				}
				else if(0.15f * betragAlteDreh > betragAlteGeschwindigkeit) {
					// Gleitreibung, d.h. Beschleunigung
					vneux = richtung * kugeln.getDrehimpulsZ(i) * rollaenderung * 1.0f / (betragAlteDreh * zeitaufloesung);
					vneuz = richtung * kugeln.getDrehimpulsX(i) * rollaenderung * 1.0f / (betragAlteDreh * zeitaufloesung);
					if(betragAlteGeschwindigkeit > 0.0f) {
						wneux = -1.0f * richtung * kugeln.getGeschwindigkeitBildZ(i) * faktor * rollaenderung / (betragAlteGeschwindigkeit * zeitaufloesung);
						wneuz = -1.0f * richtung * kugeln.getGeschwindigkeitBildX(i) * faktor * rollaenderung / (betragAlteGeschwindigkeit * zeitaufloesung);
					}
					else { wneux = 0.0f; wneuz = 0.0f; }	
									
				}
				else { vneux = 0.0f; vneuz = 0.0f; wneux = 0.0f; wneuz = 0.0f; }
				betragNeueGeschwindigkeit = betragAlteGeschwindigkeit - REIBUNG / zeitaufloesung;
				// Once the reduced speed drops below 1e-7, the velocity is set to zero and the
				// coupling terms are dropped; otherwise the old direction is kept with the reduced
				// length plus the coupling term.
				if(betragNeueGeschwindigkeit < 0.0000001f) { vneux = 0.0f; vneuz = 0.0f; }
				else {
					// The old speed is positive here, because the reduced speed is above 1e-7.
					vneux += kugeln.getGeschwindigkeitBildX(i) / betragAlteGeschwindigkeit * betragNeueGeschwindigkeit;
					vneuz += kugeln.getGeschwindigkeitBildZ(i) / betragAlteGeschwindigkeit * betragNeueGeschwindigkeit;
				}
				// The spin magnitude drops by 0.005 / (100 * dt) per step, which is 0.0025 at 0.02
				// s. Balls that do not spin keep only the coupling terms as their new spin.
				if(kugeln.drehtSich(i)) {
					betragNeueDreh = betragAlteDreh - 5.0f*REIBUNG / (zeitaufloesung * 100.0f);
					// Below 1e-6 the X and Z spin are both cleared, coupling included; the Y spin
					// is never changed in bewegen.
					if(betragNeueDreh > 1e-6f) {
						wneux += kugeln.getDrehimpulsX(i) / betragAlteDreh * betragNeueDreh;
						wneuz += kugeln.getDrehimpulsZ(i) / betragAlteDreh * betragNeueDreh;
					}
					else { wneux = 0.0f; wneuz = 0.0f; }
				}
				kugeln.setGeschwindigkeitBildX(vneux, i);
				kugeln.setGeschwindigkeitBildZ(vneuz, i);
				kugeln.setDrehimpulsX(wneux, i);
				kugeln.setDrehimpulsZ(wneuz, i);
			}
		}
	}
	
	/* Prüft, ob sich zwei Kugeln berühren (Abstand der Mittelpunkte kleiner 0.3) */
	private boolean kollision(int i, int j) {
		// Compares the centre distance in the X-Z plane with a fixed 0.3 image units, independent
		// of radiuskugel.
		if(Math.sqrt((kugeln.getPositionBildX(i) - kugeln.getPositionBildX(j)) * (kugeln.getPositionBildX(i) - kugeln.getPositionBildX(j)) + (kugeln.getPositionBildZ(i) - kugeln.getPositionBildZ(j)) * (kugeln.getPositionBildZ(i) - kugeln.getPositionBildZ(j))) < 0.3f) return true;
		else return false;
	}
	/* Entscheidet ob zwei Objekte sich aufeinander zu-, oder voneinander weg- bewegen. */
	public boolean bewegenAufeinander(int i, int j) {
		// Compares the current centre distance with the distance after each ball moves one
		// predicted step. Example: i at (0,0) with step (0.1,0) and j at rest at (0.25,0) give
		// 0.15 < 0.25, so they approach. An equal distance also counts as approaching.
		float[] verbind = verbindungsVektor2D(kugeln.getPositionBildX(i), kugeln.getPositionBildZ(i), kugeln.getPositionBildX(j), kugeln.getPositionBildZ(j));
		float[] geschw = verbindungsVektor2D(kugeln.getPositionBildX(i) + this.vorhersageWegBild(i,0), kugeln.getPositionBildZ(i) + this.vorhersageWegBild(i,2), kugeln.getPositionBildX(j) + this.vorhersageWegBild(j,0), kugeln.getPositionBildZ(j) + this.vorhersageWegBild(j,2));
		if(betragVektor2D(geschw) > betragVektor2D(verbind)) return false;
		else return true;
	}
	
	/* Testet auf Berührung einer Bande an der Ecke und erzeugt die entsprechenden
	normale-Vektoren */ 
	private boolean trifftEckBande(int index, float[] kol, int bandenindex) {
		// The signed distance can be negative, so a centre behind the band line also passes this
		// first test.
		if(abstandPunktGerade2D(bande[bandenindex][0],bande[bandenindex][1],kugeln.getPositionBildX(index),kugeln.getPositionBildZ(index),bande[bandenindex][4],bande[bandenindex][5]) <= radiuskugel){
			// Both endpoint distances must be below the band length, which limits the hit to the
			// span between the endpoints.
			if(betragVektor2D(verbindungsVektor2D(kugeln.getPositionBildX(index),kugeln.getPositionBildZ(index), bande[bandenindex][0], bande[bandenindex][1])) < bande[bandenindex][6]) {
				if(betragVektor2D(verbindungsVektor2D(kugeln.getPositionBildX(index),kugeln.getPositionBildZ(index), bande[bandenindex][2], bande[bandenindex][3])) < bande[bandenindex][6]) {
					// auch die Position nach dem nächsten Zeitschritt muss die Bande berühren
					if(abstandPunktGerade2D(bande[bandenindex][0],bande[bandenindex][1],kugeln.getPositionBildX(index)+kugeln.getGeschwindigkeitBildX(index) * zeitaufloesung,kugeln.getPositionBildZ(index)+kugeln.getGeschwindigkeitBildZ(index) * zeitaufloesung,bande[bandenindex][4],bande[bandenindex][5]) <= radiuskugel){
						// A hit mirrors the Z component and records code 100 plus the band index.
						// A miss leaves both multipliers at 1 and writes code 26, 27 or 28
						// depending on which test failed.
						kol[0] = 1.0f; kol[1] = -1.0f; kol[2] = 100.0f + bandenindex;
						return true;
					}
					else {
						kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 28.0f;
						return false;
					}
				}
				else {
					kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 26.0f;
					return false;
				}
			}
			else {
				kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 26.0f;
				return false;
			}
		}
		else { kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 27.0f; return false; }
	}
	
	// Berechnet den wahrscheinlichen zurückzulegenden Pfad in mm
	public float vorhersageWegMM(int index,int achse) {
		// Distance along one axis in one step: the millimetre velocity times the step length.
		return kugeln.getGeschwindigkeitMM(index,achse) * zeitaufloesung;
	}
	
	
	// Berechnet den wahrscheinlichen zurückzulegenden Pfad in Bildpunkten
	private float vorhersageWegBild(int index, int richtung) {
		// Image-unit counterpart used by bewegenAufeinander with axes 0 (X) and 2 (Z).
		return kugeln.getGeschwindigkeitBild(index,richtung) * zeitaufloesung;
	}
	
	// Testet auf Kollision und Berührung der Bande und setzt Flag
	private boolean testeEcke(int index, float[] kol, int eckenindex, int bande1, int bande2) {
		System.err.println("kugel "+index+" in ecke "+eckenindex+"  testeEcke xxxxxxx "+this.betragVektor2D(this.verbindungsVektor2D(kugeln.getPositionBildX(index), kugeln.getPositionBildZ(index), ecke[eckenindex][0], ecke[eckenindex][1]))+"  "+radiusloch);
		// testet auf Überlappung mit dem Loch (bevor auf Bandenkollision getestet wird)
		if(this.betragVektor2D(this.verbindungsVektor2D(kugeln.getPositionBildX(index), kugeln.getPositionBildZ(index), ecke[eckenindex][0], ecke[eckenindex][1])) < radiusloch) {
			kol[0] = 1.0f; kol[1] = 1.0f; kol[2] = 1000.0f + eckenindex;
			return true;
		}
		else if(this.trifftEckBande(index,kol,bande1) == true) {
			return true; 
		}
		else if(this.trifftEckBande(index,kol,bande2) == true) {
			return true;
		}
		else {
			// The multipliers keep the 1s written by the last trifftEckBande call.
			kol[2] = 24.0f;
			return false;
		}
	}
	
	// Untersucht ob eine Kugel gegen eine Bande "prallt"
	private boolean wandkollision(int index, float[] kolli) {
		// The table is split by X into a left strip, a right strip, the side-pocket span and the
		// long cushions. Corners go to testeEcke, straight cushions are tested against fixed
		// coordinates. On false only kolli[2] is written, so the multipliers may only be read
		// after true.
		if(kugeln.getPositionBildX(index) <= bande[1][0]) {
			if(kugeln.getPositionBildZ(index) <= bande[16][3]) {
				// 1. deckt sich mit 17. || linke obere Ecke
				return(this.testeEcke(index,kolli,0,0,17));
			}
			else if(kugeln.getPositionBildZ(index) >= bande[16][1]) {
				// 14. || linke untere Ecke
				return(this.testeEcke(index,kolli,5,14,15));
			}
			else if(kugeln.getPositionBildX(index) <= 0.25f) {
				// Walls across X mirror the X component, and walls across Z mirror the Z component.
				kolli[0] = -1.0f; kolli[1] = 1.0f; kolli[2] = 116.0f;
				return true;
			}
			else { kolli[2] = 51.0f; return false; }
		}
		else if(kugeln.getPositionBildX(index) >= bande[4][2]) {
			// The right strip mirrors the left one, with corners 2 and 3 and fixed threshold
			// 12.75.
			if(kugeln.getPositionBildZ(index) <= bande[7][1]) {
				// 5. || rechte obere Ecke
				return(this.testeEcke(index,kolli,2,5,6));
			}
			else if(kugeln.getPositionBildZ(index) >= bande[7][3]) {
				// 8. || rechte untere Ecke
				 return(this.testeEcke(index,kolli,3,8,9));
			}
			else if(kugeln.getPositionBildX(index) >= 12.75f) {
				kolli[0] = -1.0f; kolli[1] = 1.0f; kolli[2] = 107.0f;
				return true;
			}
			else { kolli[2] = 52.0f; return false; }
		}
		else if((kugeln.getPositionBildX(index) >= bande[2][0]) && (kugeln.getPositionBildX(index) <= bande[3][2])) {
			// The side-pocket span checks Z against the top and bottom edges and tests corner 1 or
			// 4 with its two adjacent bands.
			if(kugeln.getPositionBildZ(index) <= 0.25) {
				// 2. deckt sich mit 3
				return(this.testeEcke(index,kolli,1,2,3));
			}
			else if(kugeln.getPositionBildZ(index) >= 6.25f) {
				// 12. deckt sich mit 11.
				return(this.testeEcke(index,kolli,4,11,12));
			}
			else { kolli[2] = 53.0f; return false; }
		}
		else {
			if(kugeln.getPositionBildZ(index) <= 0.25f) {
				// The long cushions mirror the Z component, with code 102 at the top edge and 110
				// at the bottom edge.
				kolli[0] = 1.0f; kolli[1] = -1.0f; kolli[2] = 102.0f;
				return true;
			}
			else if(kugeln.getPositionBildZ(index) >= 6.25f) {
				kolli[0] = 1.0f; kolli[1] = -1.0f; kolli[2] = 110.0f;
				return true;
			}
			else {
				kolli[2] = 54.0f; return false; 
			}
		}	
	}
	
	// Untersucht die Kugelbewegungen auf Kollision mit Banden und anderen Kugeln
	// und erzeugt die neuen Geschwindigkeitsvektoren
	public void kollisionErmitteln() {
		// treffer collects up to 15 contact indices for the current ball, and zaehler is reset for
		// each ball.
		int[] treffer = new int[16]; int zaehler = 0;
		// All results are gathered here and written only after the loop, so every test in the loop
		// sees the velocities from before this call.
		float[][] v_neu = new float[16][4];
		for(int i = 0; i < 16; i++) {
			for(int j = 0; j < 3; j++) v_neu[i][j] = 0.0f;
		}
		float[] v1neu = new float[2], v2neu = new float[2];
		float[] kolli = new float[3];
		float abstand, abstand2, verhaeltnis_v1v2;
		boolean fall_a = true;
		boolean bewegung = false;
		double arccosphi;
		float betragv1, betragv2, betragverbind, betragverbind2, betragv1neu, betragv2neu;
		float[] verbind, verbind2;
		for(int i = 0; i < 16; i++) {
			zaehler = 0;
			// Kollisionspruefung Standard
			for(int j = 0; j < 16; j++) {
				/* Testet ob Kugel bewegt und auf diese eine andere Kugel (j) trifft. Wenn ja, dann Kollisionstreffer
				übernehmen. */
				if(i == j) continue;
				else {
					// Only moving balls look for contacts, and a contact needs both overlap and
					// approach.
					if(kugeln.bewegtSich(i) == false) continue;
					if(kollision(i,j) == false) continue;
					if(bewegenAufeinander(i,j) == false) continue;
					treffer[zaehler] = j;
					zaehler++;
				}
			}
			
			// For a moving ball a wall hit takes precedence: the ball contacts in treffer are then
			// not applied to this ball.
			if(kugeln.bewegtSich(i)) {
				// Kollisionstest Wand
				bewegung = true;
				// bei Banden wird kolli[0] bzw. kolli[1] geändert und anschliessend mit Vektor multipliziert
				if(wandkollision(i,kolli) == true) {
					// teste auf Kugel versenkt
					System.err.println("kollision "+kolli[2]);
					Treffer treff = new Treffer(i, (int)kolli[2], kugeln.getPositionBildX(i), kugeln.getPositionBildZ(i),0f,0f);
					regeln.addTreffer(treff);
					
					// For a pocket, no velocity is written for this ball, so its entry stays zero
					// unless another ball's contact adds to it.
					if(kolli[2] >= 1000.0f) { 
						System.err.println("kugel versenkt");
						kolli[0] = 0.0f; kolli[1] = 0.0f;
					}
					else {
						// The velocity is mirrored with the same multipliers in both cases;
						// without ball contacts the code is reset to 0 after the Treffer was
						// recorded.
						if(zaehler > 0) {
							// Geschwindigkeit an der Bande spiegeln
							v_neu[i][0] = kolli[0] * kugeln.getGeschwindigkeitBildX(i);
							v_neu[i][2] = kolli[1] * kugeln.getGeschwindigkeitBildZ(i);
						}
						else {
							kolli[2] = 0.0f;
							v_neu[i][0] = kolli[0] * kugeln.getGeschwindigkeitBildX(i);
							v_neu[i][2] = kolli[1] * kugeln.getGeschwindigkeitBildZ(i);
						}
					}
				}
				else if(zaehler <= 0) {
					/* übernehme alte Geschwindigkeitsvektoren für jetzigen Frame, wenn keine Kollision erkannt wurde */
					for(int j = 0; j < 3; j++) v_neu[i][j] = kugeln.getGeschwindigkeitBild(i,j);
				}	
				// Zwei Kollisionsvarianten
				else if(zaehler == 1) {
					Treffer treff = new Treffer(i, treffer[0], kugeln.getPositionBildX(i), kugeln.getPositionBildZ(i), kugeln.getPositionBildX(treffer[0]), kugeln.getPositionBildZ(treffer[0]));
					regeln.addTreffer(treff);
					// neue Geschwindigkeiten werden zu den bisherigen summiert
					betragv1 = betragVektor2D(kugeln.getGeschwindigkeitBildX(i),kugeln.getGeschwindigkeitBildZ(i));
					betragv2 = betragVektor2D(kugeln.getGeschwindigkeitBildX(treffer[0]),kugeln.getGeschwindigkeitBildZ(treffer[0]));
					verbind = verbindungsVektor2D(kugeln.getPositionBildX(i),kugeln.getPositionBildZ(i),kugeln.getPositionBildX(treffer[0]),kugeln.getPositionBildZ(treffer[0]));
					// Signed offset of j from i's line of motion, using the unit perpendicular
					// (vz,-vx)/|v|; its sign picks the side i deflects to.
					abstand = abstand_v_P2(kugeln.getPositionBildX(i),kugeln.getPositionBildZ(i),kugeln.getPositionBildX(treffer[0]),kugeln.getPositionBildZ(treffer[0]),kugeln.getGeschwindigkeitBildZ(i)/betragv1,-1.0f*kugeln.getGeschwindigkeitBildX(i)/betragv1);
					fall_a = true;
					if(abstand < 0.0f) { fall_a = false; abstand = abstand * (-1.0f); }
					betragverbind = betragVektor2D(verbind);
					// abstand/|verbind| acts as the sine of the impact angle. Head-on (offset 0),
					// j gets 0.99*|v1| along the line of centres and i gets 0. At ratio 0.5, i
					// keeps 0.495*|v1| and j gets about 0.857*|v1|.
					betragv1neu = 0.99f * betragv1 * abstand / betragverbind;
					betragv2neu = 0.99f * betragv1 * (float)Math.sqrt(1.0f - abstand / betragverbind * (abstand / betragverbind));
					// Contributions are added, so several balls hitting j in one pass sum up; j's
					// own velocity is not used here.
					v_neu[treffer[0]][0] = v_neu[treffer[0]][0] + verbind[0] * betragv2neu / betragverbind; 
					v_neu[treffer[0]][2] = v_neu[treffer[0]][2] + verbind[1] * betragv2neu / betragverbind;
					if(fall_a) {
						v_neu[i][0] = v_neu[i][0] + -1.0f*verbind[1] * betragv1neu / betragverbind;
						v_neu[i][2] = v_neu[i][2] + verbind[0] * betragv1neu / betragverbind;
					}
					else {
						v_neu[i][0] = v_neu[i][0] + verbind[1] * betragv1neu / betragverbind;
						v_neu[i][2] = v_neu[i][2] + -1.0f*verbind[0] * betragv1neu / betragverbind;
					}
				}
				else if(zaehler == 2) {
					Treffer treff1 = new Treffer(i, treffer[0], kugeln.getPositionBildX(i), kugeln.getPositionBildZ(i), kugeln.getPositionBildX(treffer[0]), kugeln.getPositionBildZ(treffer[0]));
					Treffer treff2 = new Treffer(i, treffer[1], kugeln.getPositionBildX(i), kugeln.getPositionBildZ(i), kugeln.getPositionBildX(treffer[1]), kugeln.getPositionBildZ(treffer[1]));
					regeln.addTreffer(treff1);
					regeln.addTreffer(treff2);
					betragv1 = betragVektor2D(kugeln.getGeschwindigkeitBildZ(i),kugeln.getGeschwindigkeitBildX(i));
					verbind = verbindungsVektor2D(kugeln.getPositionBildX(i),kugeln.getPositionBildZ(i),kugeln.getPositionBildX(treffer[0]),kugeln.getPositionBildZ(treffer[0]));
					verbind2 = verbindungsVektor2D(kugeln.getPositionBildX(i),kugeln.getPositionBildZ(i),kugeln.getPositionBildX(treffer[1]),kugeln.getPositionBildZ(treffer[1]));
					betragverbind = betragVektor2D(verbind);
					betragverbind2 = betragVektor2D(verbind2);
					// Component of i's velocity perpendicular to the second line of centres; it
					// sets the speed given to the first hit ball along its own line. abstand2 does
					// the same the other way round.
					abstand = kugeln.getGeschwindigkeitBildX(i) * verbind2[1] / betragverbind2 - kugeln.getGeschwindigkeitBildZ(i) * verbind2[0] / betragverbind2;
					abstand2 = kugeln.getGeschwindigkeitBildX(i) * verbind[1] / betragverbind - kugeln.getGeschwindigkeitBildZ(i) * verbind[0] / betragverbind;
					arccosphi = Math.acos((verbind[0] * kugeln.getGeschwindigkeitBildX(i) + verbind[1] * kugeln.getGeschwindigkeitBildZ(i)) / (betragverbind * betragv1));
					if(arccosphi == 0.0) verhaeltnis_v1v2 = 0.0f;
					else verhaeltnis_v1v2 = (float)(Math.sin(60.0-arccosphi) / Math.sin(arccosphi));
					//v1,x-Umrechung = (stossphiwinkel 60 - winkel verbind)/(winkel verbind)
					float faktor = kugeln.getGeschwindigkeitBildX(i) / (verhaeltnis_v1v2 * verbind[0] + verbind2[0]);
					// In this branch no velocity is written for ball i, so its new value is only
					// what other balls' contacts add.
					v_neu[treffer[0]][0] = v_neu[treffer[0]][0] + verbind[0] * abstand / betragverbind;
					v_neu[treffer[0]][2] = v_neu[treffer[0]][2] + verbind[1] * abstand / betragverbind;
					v_neu[treffer[1]][0] = v_neu[treffer[1]][0] + verbind2[0] * abstand2 / betragverbind2;
					v_neu[treffer[1]][2] = v_neu[treffer[1]][2] + verbind2[1] * abstand2 / betragverbind2;
				}
				else if(zaehler > 2) {
					// With more than two contacts only diagnostics are printed, and no velocities
					// change.
					System.err.println("f5 "+zaehler);
					System.err.println(i+" x "+kugeln.getPositionBildX(i)+" z "+kugeln.getPositionBildZ(i));
					for(int r = 0; r < zaehler; r++) System.err.println(r+" "+treffer[r]+" x "+kugeln.getPositionBildX(treffer[r])+" z "+kugeln.getPositionBildZ(treffer[r]));
				}
				else {
					System.err.println("f6");
				}
			}
		}
		// SpielerAnalyse Regeln
		if(bewegung == false) {
			// bewegung starts as false in each call; a shot counts as finished on the first pass
			// in which no ball was moving.
			if(gestossen) {
				this.stossAbgeschlossen();
			}
		}
		// Each ball's velocity is replaced by its entry, which stays zero unless some branch wrote
		// or added to it.
		for(int i = 0; i < 16; i++) {
			kugeln.setGeschwindigkeitBildX(v_neu[i][0],i);
			kugeln.setGeschwindigkeitBildY(v_neu[i][1],i);
			kugeln.setGeschwindigkeitBildZ(v_neu[i][2],i);
		}
	}
	
	/* ermittelt Verbindungsvektor bzgl. einer globalen Basis unter Verwendung der Ortsvektoren */
	public float[] verbindungsVektor2D(float p1x, float p1z, float p2x, float p2z) {
		// Returns a new array with p2 minus p1.
		float[] erg = new float[2];
		erg[0] = p2x - p1x; erg[1] = p2z - p1z;
		return erg;
	}
	
	public float betragVektor2D(float wert1, float wert2) { return (float)Math.sqrt(wert1 * wert1 + wert2 * wert2); }
	
	public float betragVektor2D(float[] vektor) {
		// Reads only the first two elements.
		return (float)Math.sqrt(vektor[0] * vektor[0] + vektor[1] * vektor[1]);
	}
		
	/* Skalarprodukt aus Verbindungsvektor (Stützpunkt -> Punkt) und Normale; das Vorzeichen gibt die Seite an */
	private float abstand_v_P2(float stuetzx, float stuetzy, float punktx, float punkty, float normalx, float normaly) {
		// Used with the unit perpendicular to a ball's velocity, so the result is the offset of
		// the point from that line of motion.
		return (punktx - stuetzx) * normalx + (punkty - stuetzy) * normaly;
	}
	
	// Abstand Punkt - Gerade durch den Stützpunkt mit gegebener Normale
	private float abstandPunktGerade2D(float stuetzx, float stuetzy, float punktx, float punkty, float normalx, float normaly) {
		// This is a true distance only for a unit normal, which the constructor ensures for the
		// bands; positive values lie on the side the normal points to.
		return (punktx - stuetzx) * normalx + (punkty - stuetzy) * normaly;
	}	
	
	private void stossAbgeschlossen() {
		// The flag is cleared before evaluation, so a later pass without motion does not evaluate
		// the shot again.
		gestossen = false;
		regeln.stossAuswertung();
	}
	
	private void stossEingeleitet() {
		// Called in stossErmitteln before the shot's own Treffer is added, so that Treffer lands
		// in the fresh list.
		gestossen = true;
		regeln.neueTrefferliste();
	} 
}
