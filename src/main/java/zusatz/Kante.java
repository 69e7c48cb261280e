package zusatz;

/**
 * class Kante.
 * 
 */
public class Kante
{

	private Vertex punkta;
	private Vertex punktb;
	private Vector3f kanteab;

	/**
	 * Konstruktor
	 * @param a
	 * @param b
	 */
	public Kante(Vertex a, Vertex b)
	{
		// Copies both end points, so later changes to a or b do not move this edge.
		punkta = a.getVertex();
		punktb = b.getVertex();
		kanteab= a.getVector(b);
	}
	
	/**
	 * 
	 * überprüft, ob sich die gleiche Kante übergeben worden ist
	 * -1: gleich in umgekehrter Reihenfolge
	 * 1: gleich in gleicher Reihenfolge
	 * 0: nicht gleich.
	 * @param a
	 * @return
	 */
	public int gleich(Kante a)
	{	
		int ret = 0;
		
		// punkta may match either end of a; only the match of punktb then decides between -1
		// (reversed) and 1 (same order).
		if(punkta.equal(a.getVertex(true)) ||punkta.equal(a.getVertex(false)))
		{
			if(punktb.equal(a.getVertex(true)))
				ret = -1;
			else if(punktb.equal(a.getVertex(false)))
				ret = 1;
		}
		
		
		
		return ret;
	}
	
	/**
	 * Gibt Vertex zurück. True: erster Vertex, False: zweiter Vertex
	 * @param a
	 * @return
	 */
	public Vertex getVertex(boolean a)
	{
		if(a)
			return punkta;
		else
			return punktb;
	}
}
