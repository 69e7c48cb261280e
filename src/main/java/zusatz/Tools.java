package zusatz;

/**
 * class Tools.
 * nutzliche Gleitkommaberechnungen
 * 
 */
public class Tools
{
	
	//! Faktor um Millimeter in Weltkoordinaten umzurechnen
	private static float LAENGENFAKTOR = 5.0F;
	/**
	 * Betrag der Differenz zweier Vertices
	 * @param x
	 * @param y
	 * @return float
	 */
	public static float betrag(float[] x, float[] y)
	{
		// Only the first three entries are read; shorter arrays throw
		// ArrayIndexOutOfBoundsException.
		float a = x[0]-y[0];
		float b = x[1]-y[1];
		float c = x[2]-y[2];
		
		return (float) Math.sqrt(a*a+b*b+c*c);
	}
	
	//! Eine Beschreibung der Ebene durch Punkt-Normale-Form
	/**
	 * @param stuetzx	Stützvektor der Ebene
	 * @param stuetzy
	 * @param stuetzz
	 * @param punktx	Gesuchter Vektor
	 * @param punkty
	 * @param punktz
	 * @param normalx	Normale der Ebene
	 * @param normaly
	 * @param normalz
	 * @return Abstand des Gesuchten Punktes zur Ebene in Richtung der Normalen
	 */
	public static float abstand_v_P2(float stuetzx, float stuetzy, float stuetzz, float punktx, float punkty, float punktz, float normalx, float normaly, float normalz)
	{
		// A true distance only for a unit normal; otherwise scaled by its length. Point (0,0,2),
		// base at the origin, normal (0,0,2) gives 4.
		return (punktx-stuetzx)*normalx + (punkty-stuetzy)*normaly + (punktz-stuetzz)*normalz;
	}
	
	/**
	 * Berechnung des Betrages
	 * @param x float
	 * @param y float
	 * @param z float
	 * @return float
	 */
	public static float betrag(float x, float y, float z)
	{
		return (float) Math.sqrt(x*x+y*y+z*z);
	}
	
	/**
	 * Berechnung des Betrages
	 * 
	 * @param x
	 * @return float
	 */
	public static float betrag(float[] x)
	{
		return (float) Math.sqrt(x[0]*x[0]+x[1]*x[1]+x[2]*x[2]);
	}
	
	/**
	 * Addition zweier Vektoren 
	 * @param v
	 * @param w
	 * @return float[]
	 */
	public static float[] addition(float[] v, float[] w)
	{
		float[] erg = {v[0]+w[0],v[1]+w[1],v[2]+w[2]};
		return erg;
	}
	
	/**
	 * Skalare Multiplikation des Vektoren v um den Faktor s 
	 * @param v
	 * @param s
	 * @return float[]
	 */
	public static float[] skalarmul(float[] v, float s)
	{
		float[] erg = {v[0]*s,v[1]*s,v[2]*s};
		return erg;
	}
	
	
	/**
	 * Berechnung des Kreuzproduktes zweier Vektoren 
	 * @param v
	 * @param w
	 * @return float[]
	 */
	public static float[] kreuzprodukt(float v[],float w[])
	{
		// Not normalised; swapping v and w flips the sign.
		float[] erg = {v[1]*w[2]-v[2]*w[1],
		v[2]*w[0]-v[0]*w[2],
		v[0]*w[1]-v[1]*w[0]};
		return erg;
	}
	
	/**
	 * Berechnung des Kreuzproduktes der beiden Kantenvektoren eines Dreiecks,
	 * dessen drei Eckpunkte hintereinander im Feld liegen
	 * @param vert
	 * @return float[]
	 */
	public static float[] kreuzprodukt(float vert[])
	{
		
		// Needs at least 9 floats. Edges run from the first vertex to the second and third;
		// (0,0,0),(1,0,0),(0,1,0) gives (0,0,1), whose length is twice the triangle area.
		float v[] = {vert[3]-vert[0],
		vert[4]-vert[1],
		vert[5]-vert[2]};
		float w[] = {vert[6]-vert[0],
		vert[7]-vert[1],
		vert[8]-vert[2]};
		float[] erg = {v[1]*w[2]-v[2]*w[1],
		v[2]*w[0]-v[0]*w[2],
		v[0]*w[1]-v[1]*w[0]};
		return erg;
	}
	
	/**
	 * Umrechnung von Milimeter zu Weltkoordinaten
	 * @param mm
	 * @return float
	 */
	public static float mmInBild(float mm)
	{
		return mm*LAENGENFAKTOR/1000.0f;
	}
	
	/**
	 * Umrechnung von Weltkoordinaten zu Millimeter
	 * 
	 * @param bild
	 * @return float
	 */
	public static float bildInMM(float bild)
	{
		// Inverse of mmInBild: 1.0 gives 200 mm.
		return bild * 1000.0f / LAENGENFAKTOR;
	}
	
}
