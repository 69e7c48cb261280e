/*
 * Holds one collision: the indices of both objects, the x and z position of each, and the time it
 * was created. All fields are set only in the constructor.
 */
package eigenschaften;

/**
 * Eine Entity fuer Kollisions Objekte
 *
 */
public class Treffer {
	private int index1, index2;
	private float posx1, posz1, posx2, posz2;
	private long zeitpunkt;


	public Treffer(int i1, int i2, float x1, float z1, float x2, float z2) {
		this.index1 = i1;
		this.index2 = i2;
		this.posx1 = x1;
		this.posz1 = z1;
		this.posx2 = x2;
		this.posz2 = z2;
		// nanoTime values are only comparable within one JVM run, so they serve for ordering and
		// time differences, not clock time.
		this.zeitpunkt = System.nanoTime();
	}
	
	public int getIndexA () { return index1; }
	public float getPosAX () { return posx1; }
	public float getPosAZ () { return posz1; }
	public int getIndexB () { return index2; }
	public float getPosBX () { return posx2; }
	public float getPosBZ () { return posz2; }
	public long getZeitpunkt () { return zeitpunkt; }
}
