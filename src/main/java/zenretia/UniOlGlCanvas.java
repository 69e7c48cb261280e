/*
 * Runs a 3D billiard game on an AWT canvas that owns its own JOGL drawable and context, and uses a
 * private animation thread for all OpenGL work. The thread sets up the scene once. It then loops:
 * update game data, redraw at most once every 35 ms, sleep to keep the period given by zeitdauer,
 * and run extra updates without drawing when drawing falls behind. Static handlers for mouse and
 * keys write shared static state, such as the drag mode, pending ball impulses, the editable
 * material table and the stencil parameters. The animation thread reads that state on its next
 * update or frame. Each frame draws the scene, a mirror texture refreshed every 16th frame,
 * optional ball reflections and stencil shadow passes on top.
 */
package zenretia;

import com.sun.opengl.util.GLUT;

import eigenschaften.Kamera;
import eigenschaften.Material;
import eigenschaften.Physik;
import eigenschaften.Regeln;
import eigenschaften.Spielablauf;
import eigenschaften.TextureContainer;

import gegenstand.Billardkugeln;
import gegenstand.Lampe;
import gegenstand.Queue;
import gegenstand.Raum;
import gegenstand.Spiegel;
import gegenstand.tisch.Tisch;

import java.awt.Canvas;
import java.awt.GraphicsConfiguration;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

import shader.Shader;

import talvemex.KeyAction;
import talvemex.MouseAction;
import talvemex.MouseMotionAction;

import zusatz.Tools;

/**
 * run() executes on the animator thread that addNotify starts, so every GL call below happens on
 * that one thread while it holds the context.
 */
public class UniOlGlCanvas extends Canvas implements Runnable {

	/**
	 * Deklaration der Variablen fuer die OpenGL- Verbindung
	 */
	private GLDrawable glmalflaeche;
	/**
	 * Created in the constructor. Each user makes it current through makeContextCurrent. It is
	 * released after setup and after every loop pass, and destroyed in run once the loop ends.
	 */
	private GLContext glmalinfo;

	private GL gl;
	private GLU glu;
	private GLUT glut;
	private GLUquadric quadric;

	/**
	 * Deklaration der Variablen fuer die Spieler- Position
	 */
	private double xPlayer; // unten
	private double yPlayer; // hoehe
	private double zPlayer; // entlang des Tisches
	private double xLookAt;
	private double yLookAt;
	private double zLookAt;
	private double xStep;
	private double zStep;
	private double viewAngle;
	private static float[] kamerapos;
	private static float[] kamerawinkel;
	private static float SCHRITTWEITE = 0.1f;
	private static float DREHWEITE = 1.0f;

	// Fenster fuer die GUI
	private UniOlGlFenster fensterreferenz;

	// Langlaufende Zeitdauer
	private long zeitdauer;

	// Animationsthread
	private Thread animator;

	// Shutdown- Flags
	private volatile boolean animationLaeuft = false;
	/**
	 * Set by reshape, which only records the size; zeichneWelt consumes and clears it on the
	 * animation thread, because projection changes need the current context.
	 */
	private boolean fensterVeraendert = false;

	// Mausbewegung
	private static int[] oldmouseposition;
	/**
	 * Button flags are set and cleared by MausTaste on press and release; mausbewegung reads them
	 * to decide what a drag moves.
	 */
	private static boolean rightbutton;
	private static boolean leftbutton;
	private static boolean middlebutton;

	// Mausmodus
	private static int mausmodus = 1;

	// Modi
	private static int SPIELER = 1;
	/**
	 * Modes 1 to 4 select what a left or right drag changes in mausbewegung. Keys S, Q, A and
	 * Shift switch between them, and mausmodus starts as SPIELER (1).
	 */
	private static int QUEUE = 2;
	private static int STOSS = 3;
	private static int MAUSKUGEL = 4;

	/**
	 * Viewport size in pixels; reshape never stores a height of 0, so the aspect ratio in
	 * fenstergroesseAnpassen has a non-zero divisor after any resize.
	 */
	private int canvasbreite;
	private int canvashoehe;

	// Spielstreukte
	private Regeln regeln;
	private Raum raum;
	private Tisch tisch;
	private Lampe lampe;
	/**
	 * Static so the static input handlers can reach the balls, physics, queue and game flow
	 * without an instance.
	 */
	private static Billardkugeln billardkugeln;
	private Material mat;
	private TextureContainer texturen;
	private static Physik aktion;
	private static Queue queue;
	private Shader shader;
	private Spiegel spiegel;
	private static Spielablauf spiel;
	private Material temp;

	// Materialeigenschaften
	private static float spec1;
	private static float spec2;
	private static float spec3;
	private static float dif1;
	private static float dif2;
	private static float dif3;
	private static float amb1;
	private static float amb2;
	private static float amb3;
	private static float shi;
	/**
	 * Stencil mask and reference for the shadow passes. They start at 127 and 128 in
	 * initialisierungOpenGl, and keys Y/X and C/V move each within 1 to 254.
	 */
	private static int stenmask;
	private static int stenref;
	/**
	 * Column offset into a tempMatFloat row: 0 ambient, 3 specular, 6 diffuse, 9 emission, 12
	 * shininess, chosen with keys U, J, M, I, K.
	 */
	private static int matart;
	/**
	 * Row of tempMatFloat that the material keys edit, chosen with keys 0 to 9.
	 */
	private static int gegenstand;
	private static float lspec1;
	private static float lspec2;
	private static float lspec3;
	private static float ldif1;
	private static float ldif2;
	private static float ldif3;
	private static float lamb1;
	private static float lamb2;
	private static float lamb3;
	private static float lshi;
	private static float lmatart;
	/**
	 * Ten Material objects handed to balls, table, queue and lamp; index 8 also goes to the
	 * mirror. zeichneWelt refreshes rows 0 to 8 from tempMatFloat every frame.
	 */
	private Material[] tempMat;
	/**
	 * Ten rows of 13 floats: ambient RGB in columns 0-2, specular 3-5, diffuse 6-8, emission 9-11
	 * and shininess 12, matching the per-frame copy in zeichneWelt.
	 */
	private static float[][] tempMatFloat;

	/**
	 * Value 16 makes drags move the camera; key E cycles through 0 to 16, and any other value
	 * makes drags change tmpdrehy and tmpdrehz instead.
	 */
	private static int kugelindex = 16;
	/**
	 * Cycled 0 to 5 by key D.
	 */
	private static int kugelseite = 0;

	/**
	 * Pending impulse for ball 0. The numpad keys set it, and aktualisiereSpieldaten adds it once
	 * to velocity or rotation when stossen is set, then zeroes it.
	 */
	private static float xwert;
	private static float zwert;
	private static float xrot;
	private static float zrot;

	/**
	 * Set by numpad 5; the next update prints all 18 rows of bande once and clears it.
	 */
	private static boolean info;
	/**
	 * 18 rows of 7 values, shared with Tisch and Physik; the info dump labels the columns x1, z1,
	 * x2, z2, nx, nz, L.
	 */
	private float[][] bande;
	private float[][] ecke;

	private static float tmpdrehy = 0;
	private static float tmpdrehz = 0;

	/**
	 * Counter a delays ball reflections by 8 frames after they are first switched on. It is never
	 * reset, so the delay happens only once. Counter b then picks ball 0 to 15, one per frame, and
	 * the 17th frame only resets b.
	 */
	private int keinspiegelungzaehlera = 0;
	private int keinspiegelungzaehlerb = 0;

	/**
	 * Counts frames from 0 to 15; the 16th call of zeichneWelt refreshes the mirror and restarts
	 * the count.
	 */
	private int spiegelzaehler = 0;

	/**
	 * Toggled by the space key; enables the reflection passes and the reflective drawing of the
	 * balls.
	 */
	private static boolean spiegelndekugeln = false;

	/**
	 * framezaehler counts swaps, and frameanfangzeit and frameendezeit bound the one-second window
	 * after which weltSchleife reports the count.
	 */
	private int framezaehler = 0;
	private long frameanfangzeit;
	private long frameendezeit;

	/**
	 * Number of lit passes in zeichneSchatten, from 0 to 3, cycled with the up and down keys.
	 */
	private static int schattenmodus = 1;

	private static boolean zeichneQueue = false;
	private static boolean ansicht2D = false;

	private static Kamera camera;

	private boolean nachlinks;
	private boolean nachrechts;

	/**
	 * Set by the numpad and plus keys and consumed by the next aktualisiereSpieldaten, which
	 * applies the pending impulse and clears it.
	 */
	private static boolean stossen = false;

	// Maximale Anzahl an Aktualisierungen ohne Zeichnen pro Durchlauf
	private static int MAX_FRAME_SKIPS = 5;

	/**
	 * Konstruktor um den Ablauf des Programms in einem Zeichenfenster
	 * (Uni-OGL-Canvas) zu ermoeglichen.
	 * 
	 * @param hauptfenster
	 * @param zeitdauer
	 * @param width
	 * @param height
	 * @param config
	 * @param caps
	 */
	public UniOlGlCanvas(UniOlGlFenster hauptfenster, long zeitdauer, int width,
			int height, GraphicsConfiguration config, GLCapabilities caps) {
		// The GraphicsConfiguration must go to the Canvas constructor, since the GL drawable is
		// created on this canvas right after.
		super(config);

		fensterreferenz = hauptfenster;

		this.zeitdauer = zeitdauer;

		canvasbreite = width;
		canvashoehe = height;

		// Grundposition der kamera
		kamerapos = new float[] { 0, 0, 0 };
		// These arrays and the mouse flags are static but re-created here, so each new canvas
		// resets them.
		kamerawinkel = new float[] { 0, 0, 0 };

		oldmouseposition = new int[2];
		rightbutton = false;
		leftbutton = false;
		middlebutton = false;

		// bande and ecke are allocated here but filled elsewhere; their dimensions must match the
		// loops in aktualisiereSpieldaten (18 rows) and whatever Tisch and Physik expect.
		bande = new float[18][7];
		ecke = new float[6][2];

		// Initialisierung der OpenGL- Verbindung
		glmalflaeche = GLDrawableFactory.getFactory().getGLDrawable(this, caps,
				null);
		// The new context is not current on any thread yet; nothing may call GL until
		// makeContextCurrent succeeds on the animation thread.
		glmalinfo = glmalflaeche.createContext(null);

		// Input listeners are registered on this canvas; they run on the AWT event thread, not on
		// the animation thread.
		addKeyListener(new KeyAction()); // Tastaturmeldungen
		addMouseListener(new MouseAction()); // Maustastenmeldungen
		addMouseMotionListener(new MouseMotionAction()); // Mausdragggingmeldungen

	}

	/**
	 * Es wird auf eine Initialisierung gewartet. Anschliessend wird in einer
	 * Schleife zyklisch gerendert. Das Spiel beendet sich zum Schluss
	 * automatisch.
	 */
	public void run() {
		// The order is fixed: setup needs the context, the loop runs until stopGame clears
		// animationLaeuft, and only then is the context destroyed.
		System.err.println("spiel initialisieren");
		initialisierungOpenGl();
		System.err.println("spiel starten");
		weltSchleife();
		System.err.println("spiel beenden");
		glmalinfo.destroy();
		// Ending the loop ends the whole JVM, not just this canvas.
		System.exit(0);
	}

	/**
	 * Einmalige Initialisierung der OpenGl-Spielwelt.
	 */
	private void initialisierungOpenGl() {
		/*
		 * Verwendet den OpenGL- Kontext und die OpenGL- Dynamic- Bibliothek
		 * (Init-Befehle fuer Licht etc.)
		 */
		makeContextCurrent();

		// The GL object comes from the context and is only usable while that context is current on
		// this thread.
		gl = glmalinfo.getGL();
		glu = new GLU();
		glut = new GLUT();

		camera = new Kamera();
		// The camera must exist before this call, because the projection uses camera.getZoom().
		fenstergroesseAnpassen();

		gl.glClearColor(0.6f, 0.6f, 0.6f, 0.5f);

		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glShadeModel(GL.GL_SMOOTH);

		texturen = new TextureContainer(gl, glu);
		shader = new Shader(gl);

		matart = 0;
		gegenstand = 0;

		// Initial stencil values: 128 matches the value the stencil buffer is cleared to in
		// zeichneSchatten, and mask 127 drops its top bit in the comparison.
		stenmask = 127;
		stenref = 128;

		// Every entry is zeroed first, so rows that are not set below start black with shininess
		// 0.
		tempMatFloat = new float[10][13];

		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 13; j++)
				tempMatFloat[i][j] = 0f;

		// Amb
		tempMatFloat[0][0] = 1;
		tempMatFloat[0][1] = 1;
		tempMatFloat[0][2] = 1;

		// Amb
		tempMatFloat[1][0] = 0;
		tempMatFloat[1][1] = 0.5f;
		tempMatFloat[1][2] = 0;

		// Amb
		tempMatFloat[2][0] = 0.6f;
		tempMatFloat[2][1] = 0.3f;
		tempMatFloat[2][2] = 0.1f;

		// Stuhl
		// Amb
		tempMatFloat[9][0] = 1;
		// Row 9 is filled here, but the per-frame copy in zeichneWelt covers rows 0 to 8.
		tempMatFloat[9][1] = 1;
		tempMatFloat[9][2] = 1;
		// Spec
		tempMatFloat[9][3] = 0.5f;
		tempMatFloat[9][4] = 0.5f;
		tempMatFloat[9][5] = 0.5f;
		// Dif
		tempMatFloat[9][6] = 0.5f;
		tempMatFloat[9][7] = 0.5f;
		tempMatFloat[9][8] = 0.5f;
		// Emi
		tempMatFloat[9][9] = 0.2f;
		tempMatFloat[9][10] = 0.01f;
		tempMatFloat[9][11] = 0f;
		// Shi
		tempMatFloat[9][12] = 85f;

		// The materials must exist before the scene objects below, because each of them receives
		// the array.
		tempMat = new Material[10];
		for (int i = 0; i < 10; i++)
			tempMat[i] = new Material(GL.GL_FRONT);

		xwert = 0;
		zwert = 0;
		xrot = 0;
		zrot = 0;

		/*
		 * Laden der Spiel und Tischelemente, geladen wird nun zum Beispiel der
		 * Raum (dunkles Rechteck hinter dem Tisch) [ Objekt RaumElement ].
		 */
		raum = new Raum(gl, texturen, shader);

		/*
		 * Licht wieder deaktivieren, da Objekte wie z.B. der Raum nicht mit den
		 * spaeter gesetzten Lichtquellen beleuchtet werden sollen.
		 */
		gl.glDisable(GL.GL_LIGHTING);

		/*
		 * Umrechnen von real- mm (milimeter, fuer Billardkugeln & Tisch
		 * benoetigt) in bild- mm.
		 */
		float radiuskugel = Tools.mmInBild(30);
		// Ball radius from 30 mm and pocket radius from 32 mm, both in image units; table and
		// physics receive the same values, so they agree on sizes.
		float radiusloch = Tools.mmInBild(32);

		/*
		 * Daten fuer den SpielAblaufs
		 */
		spiel = new Spielablauf(this);

		/*
		 * Daten fuer die Spielregeln
		 */
		regeln = new Regeln(spiel);
		// Spielablauf and Regeln refer to each other, so the rules are set on the game only after
		// both objects exist.
		spiel.setRegeln(regeln);

		/*
		 * Daten fuer die Billardkugeln
		 */
		billardkugeln = new Billardkugeln(gl, texturen, tempMat, shader);

		/*
		 * Daten fuer den Billardtisch
		 */
		tisch = new Tisch(gl, bande, ecke, radiuskugel, radiusloch, texturen,
				tempMat, shader);

		/*
		 * Daten fuer die Kugelphysik
		 */
		aktion = new Physik(billardkugeln, regeln, bande, ecke, radiusloch,
				radiuskugel, zeitdauer);

		/*
		 * Daten fuer die Queue
		 */
		queue = new Queue(gl, texturen, camera, aktion, tempMat);
		// The queue needs camera and physics, so it is built after both, then put into its
		// starting pose.
		queue.setzeQueueGrundPosition();

		/*
		 * Daten fuer die Lampe
		 */
		lampe = new Lampe(gl, texturen, tempMat, shader);

		/*
		 * Countainer fuer den Spiegel
		 */
		spiegel = new Spiegel(gl, shader, tempMat[8]);

		// Releasing here lets weltSchleife acquire the context again at the top of its first pass.
		glmalinfo.release();
	}

	/**
	 * In dieser Methode wird die Weltschleife ausgefuehrt, so z.B. die
	 * Spieldatenaktualisierung und die Spieldarstellung durch die
	 * Prozessorzeit. Zudem wird durch die Schleife ein ruckelfreier Ablauf der
	 * Animationen sichergestellt (moeglichst viele Zeichenvorgaenge werden
	 * durchgefuehrt) - zerstoerte Frames werden ggf. uebersprungen. <br><br>
	 * 
	 * Diese Methode wird aus der Methode run gerufen.
	 */
	private void weltSchleife() {

		// Nanoseconds slept beyond the plan in the previous pass; they are taken off the next
		// sleep.
		long zuvielGeschlafeneZeit = 0;
		// Accumulated overrun in nanoseconds; each full zeitdauer of it buys one extra update
		// without drawing.
		long zuvielVerbrauchteZeitBeimZeichnen = 0;
		long zeitLetztesZeichnen = System.nanoTime();
		long vorDemZeichnen = System.nanoTime();

		animationLaeuft = true;

		while (animationLaeuft) {

			makeContextCurrent();

			long vorAktion = System.nanoTime();

			// Logikzyklus
			aktualisiereSpieldaten();

			long nachAktion = System.nanoTime();

			long zeitVerbrauchAktion = nachAktion - vorAktion;

			long vorZeichnen = System.nanoTime();

			// Draws only if more than 35,000,000 ns (35 ms) passed between the last draw and the
			// end of the previous pass, so there are at most about 28 draws per second; other
			// passes only update.
			if (vorDemZeichnen - zeitLetztesZeichnen > 35000000) {
				// Zeichnen vorbereiten und ausfuehren
				zeichneWelt();
				glmalflaeche.swapBuffers();
				zeitLetztesZeichnen = System.nanoTime();
				framezaehler++;
			}

			// frame- Zaehler aktualisieren
			frameendezeit = System.nanoTime();
			// Once more than one second has passed, the frame count goes to the window through
			// setTest2 and the window restarts.
			if (frameendezeit - frameanfangzeit > 1000000000) {
				fensterreferenz.setTest2(framezaehler);
				framezaehler = 0;
				frameanfangzeit = System.nanoTime();
			}

			long nachDemZeichnen = System.nanoTime();

			// Ein Durchlauf ohne Zeichnen braucht 0 ns zum Zeichnen (nicht die negative Zeit seit dem
			// letzten Zeichnen); setTest1 uebergeht solche Werte.
			long zeitVerbrauchZumZeichnen = Math.max(0, zeitLetztesZeichnen
					- vorZeichnen);
			// zeitdauer is in nanoseconds, since it is compared with nanoTime differences.
			// Example: period 10,000,000, drawing 4,000,000 and previous oversleep 500,000 give
			// 5,500,000 ns to sleep.
			long zeitZuSchlafen = (zeitdauer - zeitVerbrauchZumZeichnen)
					- zuvielGeschlafeneZeit;

			/*
			 * Durch den Prozess der Threads schlaeft der Thread zur
			 * Prozessorregelung (nur in Millisekunden, die Nanosekunden werden
			 * zuvor noch ausgerechnet und mit zuvielGeschlafeneZeit verrechnet
			 * (wenn zu viel geschlafen wurde durch das Prozessormanagement).
			 */
			if (zeitZuSchlafen > 0) {
				try {
					// Division truncates to whole milliseconds, so 5,500,000 ns sleeps 5 ms; the
					// missing part shows up in the measurement below.
					Thread.sleep(zeitZuSchlafen / 1000000);
				} catch (InterruptedException e) {
				}

				// Actual time since drawing minus the planned sleep. A positive result shortens
				// the next sleep, and a negative one, such as from truncation, lengthens it.
				zuvielGeschlafeneZeit = (System.nanoTime() - nachDemZeichnen)
						- zeitZuSchlafen;
			} else { // Zeichnen dauerte zu lange
				// A negative zeitZuSchlafen is added to the overrun as a positive amount; nothing
				// is slept.
				zuvielVerbrauchteZeitBeimZeichnen -= zeitZuSchlafen;
				zuvielGeschlafeneZeit = 0;
			}

			vorDemZeichnen = System.nanoTime();

			/*
			 * Frames werden ggf. angeglichen: die Welt wird einige Male
			 * aktualisiert ohne dass gezeichnet wird --> ggf. unterbrechung der
			 * Animation.
			 */
			int skips = 0;
			// Example: with 25 ms of overrun and a 10 ms period, there are two extra updates and 5
			// ms carries over. The cap of 5 keeps the remainder growing rather than freezing the
			// display.
			while ((zuvielVerbrauchteZeitBeimZeichnen > zeitdauer)
					&& (skips < MAX_FRAME_SKIPS)) {
				zuvielVerbrauchteZeitBeimZeichnen -= zeitdauer;
				aktualisiereSpieldaten();
				skips++;
			}

			glmalinfo.release();
			// Erst nach release: der aktuelle Kontext haelt die AWT-Sperre, die Swing zum Zeichnen braucht.
			fensterreferenz.setTest1(zeitVerbrauchZumZeichnen, zeitVerbrauchAktion);
		}
	}

	/**
	 * In dieser Methode werden alle Daten (z.B. das Spiel) mit der
	 * Prozessorzeit aktualisiert.
	 */
	private void aktualisiereSpieldaten() {
		// Kugelbewegung
		if (stossen) {
			// Impulses act on ball 0. The last argument of setRotation is 0 for the X and 2 for
			// the Z component, matching the getters read here.
			billardkugeln.setGeschwindigkeitBildX(
					billardkugeln.getGeschwindigkeitBildX(0) + xwert, 0);
			billardkugeln.setGeschwindigkeitBildZ(
					billardkugeln.getGeschwindigkeitBildZ(0) + zwert, 0);
			billardkugeln.setRotation(
					billardkugeln.getRotationX(0) + xrot, 0, 0);
			billardkugeln.setRotation(
					billardkugeln.getRotationZ(0) + zrot, 0, 2);

			// Clearing here makes each key press apply its impulse exactly once.
			xwert = 0;
			zwert = 0;
			xrot = 0;
			zrot = 0;
			stossen = false;
		}

		// Info
		if (info) {
			for (int i = 0; i < 18; i++) {
				System.err.println("b " + i + "   x1 " + bande[i][0] + " z1 "
						+ bande[i][1] + " x2 " + bande[i][2] + " z2 "
						+ bande[i][3] + " nx " + bande[i][4] + " nz "
						+ bande[i][5] + " L " + bande[i][6]);
			}
			info = false;
		}

		// Physics runs only after the game has started. The stroke is taken first, then collisions
		// are resolved, then balls move.
		if (spiel.spielGestartet()) {
			// Berechnet, ob ein (ggf. neuer) Stoss zur Darstellung kommt
			aktion.stossErmitteln(queue);
			// Berechnet ueber die Koordinaten der Kugeln Kollisionen
			aktion.kollisionErmitteln();
			// Bewegung der Kugel ausserhalb Kollision
			aktion.bewegen();
		}
	}

	/**
	 * In dieser Blockanordnung wird die Welt und (die Reaktion auf) die
	 * Benutzereingaben generiert. Die einzelnen Elemente werden nun gezeichnet,
	 * beschichtet und in OpenGL- ueblicher Weise dargestellt.
	 */
	private void zeichneWelt() {

		/*
		 * fertigzeichnen: eine Methode um den Aktuellen OpenGl-Context zu ermittelnm
		 * und ggf. einen Weg den Kontext zu zeichnen zu finden
		 */
		if (GLContext.getCurrent() == null)
			System.err.println("Current context is null");

		/*
		 * Laeuft die Methide resize (Fenster oder Ansicht wurde veraendert?) so wird fenstergroesseAnpassen gerufen
		 * so zoomen den Ansichtstatus zureuck.
		 */
		if (fensterVeraendert || camera.gezoomt()) {
			// Rebuilds the projection here because GL calls need the current context. Resetting
			// the zoom flag keeps the next frame from rebuilding it again.
			fenstergroesseAnpassen();
			fensterVeraendert = false;
			camera.resetZoomstatus();
		}

		// Color- und Tiefenpuffer loeschen
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		// OpenglMatrixgedoens
		gl.glMatrixMode(GL.GL_MODELVIEW);

		// When reflections are on, one ball's view is rendered per frame. Example: after the
		// 8-frame delay, frames render balls 0, 1, …, 15, and the next frame only resets b.
		if (spiegelndekugeln) {
			if (keinspiegelungzaehlera == 8) {

				if (keinspiegelungzaehlerb < 16) {
					spiegelndeKugeln(keinspiegelungzaehlerb);
					keinspiegelungzaehlerb++;
				} else {
					keinspiegelungzaehlerb = 0;
				}
			} else {
				keinspiegelungzaehlera++;
			}

		}

		// Every 16th frame the lamp is on while the top-down mirror view renders, and it is
		// switched off again afterwards.
		if (spiegelzaehler == 15) {
			lampe.lampeEinschalten();
			allesSpiegeln();
			lampe.lampeAusschalten();
			spiegelzaehler = 0;
		} else {
			spiegelzaehler++;
		}

		// Nochmal loeschen
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		// The second clear discards whatever the reflection and mirror passes left in the color
		// and depth buffers, so the main view starts from identity on an empty frame.
		gl.glLoadIdentity();

		// Rows 0 to 8 are copied into the materials each frame, so edits made with the material
		// keys show from the next frame on.
		for (int i = 0; i < 9; i++) {
			tempMat[i].setAmbient(new float[] { tempMatFloat[i][0],
					tempMatFloat[i][1], tempMatFloat[i][2], 1f });
			tempMat[i].setSpecular(new float[] { tempMatFloat[i][3],
					tempMatFloat[i][4], tempMatFloat[i][5], 1f });
			tempMat[i].setDiffuse(new float[] { tempMatFloat[i][6],
					tempMatFloat[i][7], tempMatFloat[i][8], 1f });
			tempMat[i].setEmission(new float[] { tempMatFloat[i][9],
					tempMatFloat[i][10], tempMatFloat[i][11], 1f });
			tempMat[i].setShininess(tempMatFloat[i][12]);
		}

		// 3D- Perspektive (Achtung: ohne resize)
		glu.gluLookAt(camera.getStandpunkt_x(), camera.getStandpunkt_y(),
				camera.getStandpunkt_z(), camera.getBlickpunkt_x(), 0,
				camera.getBlickpunkt_z(), 0, 1, 0);

		// Called after gluLookAt and before the scene objects are drawn.
		spiel.aktuelleMeldung(); // Spieltexte

		// 16 is the index used for the main view; reflection passes pass the ball being rendered
		// instead.
		zeichneAlleGegenstaende(true, 16);

		// The mirror is drawn after the scene objects, and the shadow passes below then redraw
		// table and balls over it.
		spiegel.zeichneSpiegel();

		zeichneSchatten();
	}

	/**
	 * Draws table, balls, the queue if switched on, and the room. Balls are drawn reflective only
	 * if both the argument and spiegelndekugeln are true, so reflection passes, which pass false,
	 * draw plain balls.
	 */
	private void zeichneAlleGegenstaende(boolean spiegeln, int index) {

		// Tisch
		tisch.zeichneTisch();

		// Billardkugeln
		billardkugeln.zeichneBillardkugeln(spiegeln && spiegelndekugeln, index,
				camera.getStandpunkt_x(), camera.getStandpunkt_y(),
				camera.getStandpunkt_z());

		// Queue, wenn eingeschaltet
		if (zeichneQueue) {
			queue.zeichneQueue();
		}

		// Raum
		raum.zeichneRaum();
	}

	/**
	 * Draws only table and balls, the parts that shadow passes redraw. Reflective drawing follows
	 * spiegelndekugeln directly.
	 */
	private void zeichneGegenstaende(boolean spiegeln, int index) {

		// Tisch
		tisch.zeichneTisch();

		// Billardkugeln
		billardkugeln.zeichneBillardkugeln(spiegelndekugeln, index,
				camera.getStandpunkt_x(), camera.getStandpunkt_y(),
				camera.getStandpunkt_z());
	}

	/**
	 * Saves both matrices and renders a 128 by 128 top-down view with a 90 degree square frustum
	 * into the mirror, then restores viewport and matrices.
	 */
	private void allesSpiegeln() {
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		glu.gluPerspective(90, 1, 0.1, Tools.mmInBild(10000f));
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glViewport(0, 0, 128, 128);
		gl.glLoadIdentity();
		// The eye sits 1500 mm up and looks one unit straight down. The view runs along the Y
		// axis, so +X is used as up vector; a Y up vector would be parallel to it.
		glu.gluLookAt(Tools.mmInBild(1300), Tools.mmInBild(1500),
				Tools.mmInBild(650), Tools.mmInBild(1300), Tools.mmInBild(1500) - 1, Tools.mmInBild(650),
				1, 0, 0);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		tisch.zeichneTisch();

		// Billardkugeln
		billardkugeln.zeichneBillardkugeln(true, 16, 0, 0, 0);

		spiegel.renderToSpiegel();
		
		// Clears the small render so it does not show in the main frame.
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		gl.glViewport(0, 0, canvasbreite, canvashoehe);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPopMatrix();
	}
	
	/**
	 * Renders the scene from the centre of ball kugelindex toward the offset (x, y, z), with up
	 * vector (sx, sy, 0), into face seite of that ball's SpiegelMap. The matrix is pushed and
	 * popped around the render.
	 */
	private void unterschiedlicheKugelseiten(int kugelindex, int seite, float x, float y, float z, float sx, float sy) {

		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		glu.gluLookAt(
				billardkugeln.getPositionBildX(kugelindex),
				billardkugeln.getPositionBildY(kugelindex),
				billardkugeln.getPositionBildZ(kugelindex),
				billardkugeln.getPositionBildX(kugelindex) + x,
				billardkugeln.getPositionBildY(kugelindex) + y,
				billardkugeln.getPositionBildZ(kugelindex) + z,
				sx, sy, 0);

		// Zeichnen der Szene in die Textur.
		
		billardkugeln.getSpiegelMap(kugelindex).enable();
		zeichneAlleGegenstaende(false, kugelindex);
		
		billardkugeln.getSpiegelMap(kugelindex).renderToTexture(seite);
		billardkugeln.getSpiegelMap(kugelindex).disable();

		// Buffer wieder säubern fuer die letzte Projektion
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glPopMatrix();

	}
	
	/**
	 * Like unterschiedlicheKugelseiten, but renders into the single texture from getSpiegelung
	 * with +Y as up vector.
	 */
	private void einKugelseiteSpiegeln(int kugelindex, float x, float y, float z) {

		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		glu.gluLookAt(
				billardkugeln.getPositionBildX(kugelindex),
				billardkugeln.getPositionBildY(kugelindex),
				billardkugeln.getPositionBildZ(kugelindex),
				billardkugeln.getPositionBildX(kugelindex) + x,
				billardkugeln.getPositionBildY(kugelindex) + y,
				billardkugeln.getPositionBildZ(kugelindex) + z,
				0, 1, 0);

		// Zeichnen der Szene in die Textur.
		
		billardkugeln.getSpiegelung().enable();
		zeichneAlleGegenstaende(false, kugelindex);
		
		billardkugeln.getSpiegelung().renderToTexture();
		billardkugeln.getSpiegelung().disable();

		// Buffer wieder säubern fuer die letzte Projektion
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glPopMatrix();

	}

	/**
	 * Pushes the modelview, which is the current mode when zeichneWelt calls this. It sets a 256
	 * by 256 viewport and a 90 degree projection, renders ball i's view, and restores everything.
	 */
	private void spiegelndeKugeln(int i) {
		gl.glPushMatrix();
		gl.glViewport(0, 0, 256, 256);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		glu.gluPerspective(90, 1, 0.1, Tools.mmInBild(10000f));
		gl.glMatrixMode(GL.GL_MODELVIEW);

		// The look-at target is the ball position plus the camera standpoint coordinates, as
		// einKugelseiteSpiegeln adds the offset to the ball position.
		einKugelseiteSpiegeln(i, camera.getStandpunkt_x(), camera
				.getStandpunkt_y(), camera.getStandpunkt_z());

		gl.glViewport(0, 0, canvasbreite, canvashoehe);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPopMatrix();
	}

	/**
	 * Draws stencil shadows. First a dim pass fills depth, then shadow volumes count into the
	 * stencil buffer, then each allowed stencil level is redrawn with its own lighting.
	 */
	private void zeichneSchatten() {

		billardkugeln.berechneSchattenWinkel(lampe.getLichter());

		// The attribute push lets the pop at the end restore the depth, enable, lighting and color
		// state.
		gl.glPushAttrib(GL.GL_DEPTH_BUFFER_BIT | GL.GL_ENABLE_BIT |
				GL.GL_LIGHTING_BIT | GL.GL_COLOR_BUFFER_BIT);

		// Clears to the value set by glClearStencil below, which persists from the previous frame,
		// so from the second frame on each pixel starts at 128.
		gl.glClear(GL.GL_STENCIL_BUFFER_BIT);
		gl.glColorMask(true, true, true, true);
		gl.glDepthMask(true);
		gl.glEnable(GL.GL_DEPTH_TEST);

		// Szene nur mit ambientem Licht gerendert

		lampe.lampeAusschalten();
		// LEQUAL lets the later passes redraw the same geometry on top of the depth written here.
		gl.glDepthFunc(GL.GL_LEQUAL);
		lampe.setLampenLicht(new float[] { 0.1f, 0.1f, 0.1f, 1.0f },
				new float[] { 0.1f, 0.1f, 0.1f, 1.0f },
				new float[] { 0.1f, 0.1f, 0.1f, 1.0f },
				new float[] { 0.2f, 0.01f, 0.0f }, 85f);
		lampe.lampeEinschalten();

		zeichneGegenstaende(true, 16);

		// Szene mit Auftreffenden Schatten gerendert
		lampe.lampeAusschalten();
		// With color and depth writes off, the volumes change only the stencil buffer.
		gl.glColorMask(false, false, false, false);
		gl.glDepthMask(false);

		// Culling limits each volume draw to one set of faces, so the increment and decrement
		// passes below count front and back faces separately.
		gl.glEnable(GL.GL_CULL_FACE);
		gl.glEnable(GL.GL_STENCIL_TEST);
		// We need the stencil test to be enabled but we want it
		// to succeed always. Only the depth test matters.
		gl.glStencilFunc(GL.GL_ALWAYS, 0xffffffff, 0xffffffff);
		gl.glClearStencil(128);
		// Increments where a front face of a volume passes the depth test.
		gl.glStencilOp(GL.GL_KEEP, GL.GL_KEEP, GL.GL_INCR);

		gl.glFrontFace(GL.GL_CCW);
		billardkugeln.zeichneSchatten(gl, 0);

		gl.glStencilOp(GL.GL_KEEP, GL.GL_KEEP, GL.GL_DECR);

		// Switching the front face to clockwise culls the other faces, so this draw decrements for
		// back faces. A pixel covered by one volume ends at 129 and an unshadowed pixel at 128.
		gl.glFrontFace(GL.GL_CW);
		billardkugeln.zeichneSchatten(gl, 0);
		gl.glFrontFace(GL.GL_CCW);

		gl.glColorMask(true, true, true, true);
		// Depth writes stay off in the lit passes; the LEQUAL test against depth from the first
		// pass picks the visible surfaces.
		gl.glDepthMask(false);

		// Nur Pixel, deren (maskierter) Stencilwert gleich stenref ist, werden gezeichnet.
		gl.glStencilFunc(GL.GL_EQUAL, stenref, stenmask);
		gl.glStencilOp(GL.GL_KEEP, GL.GL_KEEP, GL.GL_KEEP);

		// Render mit ambientem Licht
		if (schattenmodus > 0) {
			lampe.setLampenLicht(new float[] { 1f, 1f, 1f, 1.0f },
					new float[] { 0.7f, 0.7f, 0.7f, 1.0f },
					new float[] { 0.5f, 0.5f, 0.5f, 1.0f },
					new float[] { 0.1f, 0.0f, 0.0f }, 85f);
			lampe.lampeEinschalten();
			zeichneGegenstaende(true, 16);
		}

		// Render nur mit ambientem Licht
		if (schattenmodus > 1) {
			lampe.lampeAusschalten();
			gl.glStencilFunc(GL.GL_EQUAL, stenref + 1, stenmask);
			gl.glStencilOp(GL.GL_KEEP, GL.GL_KEEP, GL.GL_KEEP);

			lampe.setLampenLicht(new float[] { 0.3f, 0.3f, 0.3f, 1.0f },
					new float[] { 0.3f, 0.3f, 0.3f, 1.0f },
					new float[] { 0.3f, 0.3f, 0.3f, 1.0f },
					new float[] { 0.1f, 0.01f, 0.0f }, 85f);
			lampe.lampeEinschalten();
			zeichneGegenstaende(true, 16);

		}

		// The lamp is switched off between passes, and only the next pass's settings are applied
		// before it is switched on again.
		lampe.lampeAusschalten();

		// Mode 3 also lights pixels inside two volumes.
		if (schattenmodus > 2) {
			// Immer noch zwischen Schatten und 2DSchatten
			gl.glStencilFunc(GL.GL_EQUAL, stenref + 2, stenmask);
			gl.glStencilOp(GL.GL_KEEP, GL.GL_KEEP, GL.GL_KEEP);

			lampe.setLampenLicht(new float[] { 0.2f, 0.2f, 0.2f, 1.0f },
					new float[] { 0.3f, 0.3f, 0.3f, 1.0f },
					new float[] { 0.3f, 0.3f, 0.3f, 1.0f },
					new float[] { 0.1f, 0.01f, 0.0f }, 85f);

			lampe.lampeEinschalten();
			zeichneGegenstaende(true, 16);
		}

		// Restores the state pushed at the start of this method.
		gl.glPopAttrib();
	}

	/**
	 * Pushes both matrices and sets up pixel coordinates with the origin at the bottom left. It
	 * must be paired with zu3DWechseln, which pops both.
	 */
	public void zu2DWechseln() {

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		glu.gluOrtho2D(0, canvasbreite, 0, canvashoehe);

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glDisable(GL.GL_DEPTH);
	}

	/**
	 * Undoes zu2DWechseln by popping the projection and then the modelview matrix.
	 */
	public void zu3DWechseln() {

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPopMatrix();
		gl.glEnable(GL.GL_DEPTH);
	}

	/**
	 * Places text at (x, y) in the current coordinates, which are pixels after zu2DWechseln. font
	 * is a GLUT bitmap font constant.
	 */
	public void schreibeText(float x, float y, int font, String text) {

		gl.glRasterPos2f(x, y);
		glut.glutBitmapString(font, text);

	}

	/**
	 * Es wird auf die Veraenderung der Fenstergroesse reagiert. <br><br>
	 * 
	 * Diese Methode wird aus den Methoden initialisierungOpenGl und
	 * zeichneWelt gerufen.
	 */
	private void fenstergroesseAnpassen() {
		// The camera zoom is used as the vertical field of view. Example: 800 by 600 gives aspect
		// 1.333. The near plane is 0.1 and the far plane 10000 mm in image units. It leaves
		// PROJECTION as the current matrix mode.
		gl.glViewport(0, 0, canvasbreite, canvashoehe);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		/*
		 * Diese Zeile veraendert den Ansichtsradius.
		 */
		glu.gluPerspective(camera.getZoom(),
				(float) canvasbreite / canvashoehe, 0.1,
				Tools.mmInBild(10000f));
	}

	// Funktionen zum steuern der Animation

	/**
	 * Wird beim Einbinden des Canvas gerufen; die Zeichenflaeche wird
	 * realisiert und der Animationsthread gestartet.
	 */
	public void addNotify() {
		// AWT calls this when the canvas gets a native peer. The drawable must be realized before
		// the thread tries to make the context current.
		super.addNotify();
		glmalflaeche.setRealized(true);
		// A new thread is started only if none exists or the loop is not flagged as running.
		if ((animator == null) || (animationLaeuft == false)) {
			animator = new Thread(this);
			animator.start();
		}
	}

	/**
	 * Setzt das Spiel fort (ohne Funktion)
	 */
	public void resumeGame() {

	}

	/**
	 * Pausiert das Spiel (ohne Funktion)
	 */
	public void pauseGame() {
	}

	/**
	 * Stoppt das Spiel
	 */
	public void stopGame() {
		// The loop checks the flag at the start of each pass, so the current pass finishes before
		// run destroys the context and exits.
		animationLaeuft = false;
	}

	/**
	 * Merkt sich die neue Fenstergroesse; angepasst wird beim naechsten
	 * Zeichnen.
	 */

	public void reshape(int breite, int hoehe) {
		// A zero height becomes 1 so the aspect division in fenstergroesseAnpassen has a non-zero
		// divisor. The GL work is deferred to zeichneWelt.
		if (hoehe == 0)
			hoehe = 1;

		canvasbreite = breite;
		canvashoehe = hoehe;
		fensterVeraendert = true;
	}

	/**
	 * Der Kontext (hier: Fenster) wird gesetzt und ist fertig zum animiert
	 * werden.
	 */
	private void makeContextCurrent() {
		// Retries every 100 ms while the context cannot be made current. An interrupt ends the
		// retries and returns without a current context.
		try {
			while (glmalinfo.makeCurrent() == GLContext.CONTEXT_NOT_CURRENT) {
				System.err.println("Context not yet current...");
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each action uses the pixel delta since the last recorded mouse position. Example: a drag
	 * from x 100 to 104 passes 4.
	 */
	public static void mausbewegung(MouseEvent evt) {

		if (rightbutton) {
			if (mausmodus == SPIELER) {

				if (kugelindex == 16) {

					camera.setBlickPunkt(
						(evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]));

					// After the camera moves, the queue goes back to its starting pose.
					queue.setzeQueueGrundPosition();

				} else {
					tmpdrehy += 5;
				}

			} else if (mausmodus == QUEUE) {

				// The last argument is 1 in QUEUE mode and 5 in STOSS mode.
				queue.bewegeQueue((evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]), 1);

			}

		}

		if (leftbutton) {
			if (mausmodus == SPIELER) {

				if (kugelindex == 16) {

					// Translate
					camera.bewegeSpieler(
							(evt.getX() - oldmouseposition[0]),
							(evt.getY() - oldmouseposition[1]));

					queue.setzeQueueGrundPosition();

				} else {
					tmpdrehz += evt.getX() - oldmouseposition[0];
					tmpdrehy += evt.getY() - oldmouseposition[1];
				}
			}

			if (mausmodus == QUEUE) {

				queue.bewegeSpitze((evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]));

			}

			if (mausmodus == STOSS) {

				queue.bewegeQueue((evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]), 5);

			}

			if (mausmodus == MAUSKUGEL) {

				// In MAUSKUGEL mode the drag delta is handed to a static method of Billardkugeln.
				Billardkugeln.setMausPosition((evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]));

			}

		}

		if (middlebutton) {

			// During the opening round a middle drag moves ball 0 in millimetres by the raw pixel
			// delta. Otherwise it tilts the queue in QUEUE mode.
			if (spiel.istEroeffnungsrunde()) {
				billardkugeln.setPositionMMX(billardkugeln
						.getPositionMMX(0)
						+ (evt.getX() - oldmouseposition[0]), 0);
				billardkugeln.setPositionMMZ(billardkugeln
						.getPositionMMZ(0)
						+ (evt.getY() - oldmouseposition[1]), 0);
			} else if (mausmodus == QUEUE) {
				queue.kipptQueue((evt.getX() - oldmouseposition[0]),
						(evt.getY() - oldmouseposition[1]));
			}

		}

		// Updated after every event, so the next delta counts from here.
		oldmouseposition[0] = evt.getX();
		oldmouseposition[1] = evt.getY();

	}

	/**
	 * Records the press or release position, so the first drag delta starts at the press point and
	 * not at an older position.
	 */
	public static void MausTaste(MouseEvent evt, boolean an) {
		if (evt.getButton() == MouseEvent.BUTTON3) {
			oldmouseposition[0] = evt.getX();
			oldmouseposition[1] = evt.getY();
			rightbutton = an;
		}
		if (evt.getButton() == MouseEvent.BUTTON2) {
			oldmouseposition[0] = evt.getX();
			oldmouseposition[1] = evt.getY();
			middlebutton = an;
		}
		if (evt.getButton() == MouseEvent.BUTTON1) {
			oldmouseposition[0] = evt.getX();
			oldmouseposition[1] = evt.getY();
			leftbutton = an;
		}
	}

	public static void tastenreaktion(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_S) {
			mausmodus = SPIELER;
		} else if (evt.getKeyCode() == KeyEvent.VK_Q) {
			mausmodus = QUEUE;
		} else if (evt.getKeyCode() == KeyEvent.VK_A) {
			mausmodus = STOSS;
		} else if (evt.getKeyCode() == KeyEvent.VK_ALT) {
			// ALT toggles whether zeichneAlleGegenstaende draws the queue.
			zeichneQueue = !zeichneQueue;

		} else if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
			spiegelndekugeln = !spiegelndekugeln;
		} else if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
			mausmodus = MAUSKUGEL;
		} else if (evt.getKeyCode() == KeyEvent.VK_ADD) {
			// Applies whatever impulse is pending, which is zero unless a numpad key set one.
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
			camera.nachLinksBewegen();
		} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
			camera.nachRechtsBewegen();
		} else if (evt.getKeyCode() == KeyEvent.VK_O) {
			camera.herauszoomen();
		} else if (evt.getKeyCode() == KeyEvent.VK_L) {
			camera.reinzoomen();
		} else if (evt.getKeyCode() == KeyEvent.VK_Y) {

			// Bounds keep stenmask and stenref between 1 and 254.
			if (stenmask + 1 < 255)
				stenmask++;
		} else if (evt.getKeyCode() == KeyEvent.VK_X) {
			if (stenmask - 1 > 0)
				stenmask--;
		} else if (evt.getKeyCode() == KeyEvent.VK_C) {

			if (stenref + 1 < 255)
				stenref++;
		} else if (evt.getKeyCode() == KeyEvent.VK_V) {
			if (stenref - 1 > 0)
				stenref--;
		} else if (evt.getKeyCode() == KeyEvent.VK_R) {

			// For row 8 the selected value first gains 1 without any check. Otherwise a colour
			// value grows by 0.01 only while it stays below 1 (0.995 stays put), and shininess
			// grows by 0.1 below 90.
			if (gegenstand == 8)
				tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] + 1;

			if (matart < 12) {
				if (tempMatFloat[gegenstand][matart] + 0.01f < 1f)
					tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] + 0.01f;
			} else if (matart == 12) {
				if (tempMatFloat[gegenstand][matart] + 0.1f < 90f)
					tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] + 0.1f;
			}
		} else if (evt.getKeyCode() == KeyEvent.VK_F) {

			// Mirror of R: row 8 loses 1 first, colour values drop by 0.01 only while they stay
			// above 0, and shininess by 0.1.
			if (gegenstand == 8)
				tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] - 1;

			if (matart < 12) {
				if (tempMatFloat[gegenstand][matart] - 0.01f > 0f)
					tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] - 0.01f;
			} else if (matart == 12) {
				if (tempMatFloat[gegenstand][matart] - 0.1f > 0f)
					tempMatFloat[gegenstand][matart] = tempMatFloat[gegenstand][matart] - 0.1f;
			}
		} else if (evt.getKeyCode() == KeyEvent.VK_T) {

			// Edits the second component of the selected group. matart is 0, 3, 6, 9 or 12, so the
			// matart < 12 guard keeps matart+1 and matart+2 within the 13 columns.
			if (gegenstand == 8 && matart < 12)
				tempMatFloat[gegenstand][matart + 1] = tempMatFloat[gegenstand][matart+1] + 1;

			if (matart < 12)
				if (tempMatFloat[gegenstand][matart + 1] + 0.01f < 1f)
					tempMatFloat[gegenstand][matart + 1] = tempMatFloat[gegenstand][matart + 1] + 0.01f;
		} else if (evt.getKeyCode() == KeyEvent.VK_G) {

			if (gegenstand == 8 && matart < 12)
				tempMatFloat[gegenstand][matart + 1] = tempMatFloat[gegenstand][matart + 1] - 1;

			if (matart < 12)
				if (tempMatFloat[gegenstand][matart + 1] - 0.01f > 0f)
					tempMatFloat[gegenstand][matart + 1] = tempMatFloat[gegenstand][matart + 1] - 0.01f;
		}
		
		else if (evt.getKeyCode() == KeyEvent.VK_Z) {
			// Z and H edit the third component of the group within the same 0 to 1 bounds; they
			// have no row 8 step.
			if (matart < 12)
				if (tempMatFloat[gegenstand][matart + 2] + 0.01f < 1f)
					tempMatFloat[gegenstand][matart + 2] = tempMatFloat[gegenstand][matart + 2] + 0.01f;

		} else if (evt.getKeyCode() == KeyEvent.VK_H) {
			if (matart < 12)
				if (tempMatFloat[gegenstand][matart + 2] - 0.01f > 0f)
					tempMatFloat[gegenstand][matart + 2] = tempMatFloat[gegenstand][matart + 2] - 0.01f;

		} else if (evt.getKeyCode() == KeyEvent.VK_P) {

			// Prints the stencil values, the row and the selected group. Shininess prints a single
			// value.
			if (matart == 0)
				System.err.println("sm " + stenmask + " sr " + stenref + "  sp "
						+ gegenstand + " amb "
						+ tempMatFloat[gegenstand][matart] + " "
						+ tempMatFloat[gegenstand][matart + 1] + " "
						+ tempMatFloat[gegenstand][matart + 2]);
			else if (matart == 3)
				System.err.println("sm " + stenmask + " sr " + stenref + "  sp "
						+ gegenstand + " spe "
						+ tempMatFloat[gegenstand][matart] + " "
						+ tempMatFloat[gegenstand][matart + 1] + " "
						+ tempMatFloat[gegenstand][matart + 2]);
			else if (matart == 6)
				System.err.println("sm " + stenmask + " sr " + stenref + "  sp "
						+ gegenstand + " dif "
						+ tempMatFloat[gegenstand][matart] + " "
						+ tempMatFloat[gegenstand][matart + 1] + " "
						+ tempMatFloat[gegenstand][matart + 2]);
			else if (matart == 9)
				System.err.println("sm " + stenmask + " sr " + stenref + "  sp "
						+ gegenstand + " emi "
						+ tempMatFloat[gegenstand][matart] + " "
						+ tempMatFloat[gegenstand][matart + 1] + " "
						+ tempMatFloat[gegenstand][matart + 2]);
			else if (matart == 12)
				System.err.println("sm " + stenmask + " sr " + stenref + "  sp "
						+ gegenstand + " shi "
						+ tempMatFloat[gegenstand][matart]);

		} else if (evt.getKeyCode() == KeyEvent.VK_U) {

			matart = 0;
		} else if (evt.getKeyCode() == KeyEvent.VK_J) {

			matart = 3;
		} else if (evt.getKeyCode() == KeyEvent.VK_M) {

			matart = 6;
		} else if (evt.getKeyCode() == KeyEvent.VK_I) {

			matart = 9;
		} else if (evt.getKeyCode() == KeyEvent.VK_K) {

			matart = 12;
		} else if (evt.getKeyCode() == KeyEvent.VK_1) {

			// Rows 0 to 9 can be selected, but per-frame copying into tempMat covers rows 0 to 8
			// only.
			gegenstand = 1;
		} else if (evt.getKeyCode() == KeyEvent.VK_2) {

			gegenstand = 2;
		} else if (evt.getKeyCode() == KeyEvent.VK_3) {

			gegenstand = 3;
		} else if (evt.getKeyCode() == KeyEvent.VK_4) {

			gegenstand = 4;
		} else if (evt.getKeyCode() == KeyEvent.VK_5) {

			gegenstand = 5;
		} else if (evt.getKeyCode() == KeyEvent.VK_6) {

			gegenstand = 6;
		} else if (evt.getKeyCode() == KeyEvent.VK_7) {

			gegenstand = 7;
		} else if (evt.getKeyCode() == KeyEvent.VK_8) {

			gegenstand = 8;
		} else if (evt.getKeyCode() == KeyEvent.VK_9) {

			gegenstand = 9;
		} else if (evt.getKeyCode() == KeyEvent.VK_0) {

			gegenstand = 0;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD8) {
			// Numpad 8, 2, 4 and 6 set a velocity impulse of 10 along X or Z. Numpad 7, 9, 1 and 3
			// set a rotation of 1. Each key sets one component and leaves the others pending.
			xwert = 10;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD2) {
			xwert = -10;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD4) {
			zwert = -10;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD6) {
			zwert = 10;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD7) {
			xrot = 1;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD9) {
			xrot = -1;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD1) {
			zrot = 1;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD3) {
			zrot = -1;
			stossen = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_NUMPAD5) {
			info = true;
		} else if (evt.getKeyCode() == KeyEvent.VK_E) {
			// Wraps from 17 to 0, so the values run 0 to 16, and 16 selects camera control.
			kugelindex++;
			if (kugelindex == 17)
				kugelindex = 0;
		} else if (evt.getKeyCode() == KeyEvent.VK_D) {
			kugelseite++;
			if (kugelseite == 6)
				kugelseite = 0;
		} else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {

			// Resets the balls through a static method of Billardkugeln.
			Billardkugeln.reInitialisierung();

		} else if (evt.getKeyCode() == KeyEvent.VK_UP) {

			// Up runs 0→1→2→3→0; down runs the other way, from 0 to 3.
			schattenmodus++;
			if (schattenmodus > 3)
				schattenmodus = 0;

		} else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {

			schattenmodus--;
			if (schattenmodus < 0)
				schattenmodus = 3;
		} else if (evt.getKeyCode() == KeyEvent.VK_ENTER ) {

			// Enter starts the game at its beginning; during the opening round it confirms where
			// the cue ball was placed.
			if (spiel.istSpielbeginn()) {
				spiel.spielStarten();
			}else if (spiel.istEroeffnungsrunde()) {
				spiel.weisseKugelGesetzt();
			}

		}
	}
}
