/*
 * Represents a point that reuses Vector3f's storage, adding point-to-point and point-plus-vector
 * operations. getVector(b) yields the difference b minus this, which Kante stores as its edge
 * vector.
 */
package zusatz;

/**
 * class Vertex bzw. Punkt.
 */
public class Vertex extends Vector3f
{
	/**
	 * Konstruktoren
	 */
	public Vertex()
	{
		super();	
	}
	
	public Vertex(float wert)
	{		
		super(wert);		
	}
	
	public Vertex(float werte[])
	{		
		super(werte);		
	}
	
	public Vertex(float xwert, float ywert, float zwert)
	{		
		super(xwert,ywert,zwert);		
	}
	
	public Vertex(Vector3f vektor)
	{
		super(vektor);		
	}
	
	@Override
	public float getData(int i)
	{
		return getData()[i];
	}
	
	public Vertex getZielVertex(Vector3f vektor)
	{
		return new Vertex(getData(0)+vektor.getXData(),
						  getData(1)+vektor.getYData(),
						  getData(2)+vektor.getZData());
	}
	
	public Vertex getVertex()
	{
		// Returns an independent copy, since the constructor copies the array components.
		return new Vertex(getData());
	}
	
	public void copy(Vertex vertex)
	{
			setData(vertex.getData());
	}
	
	/**
	 * Overloads rather than overrides Vector3f.equal, so the static argument type picks the
	 * method; both compare exactly.
	 */
	public boolean equal(Vertex vertex)
	{
		if((getData(0)==vertex.getData(0))&&(getData(1)==vertex.getData(1))&&(getData(2)==vertex.getData(2)))
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Points from this vertex to the argument: (1,1,1) to (4,2,1) gives (3,1,0).
	 */
	public Vector3f getVector(Vertex vertex)
	{
		Vector3f erg = new Vector3f();
		erg.setData(vertex.getData(0)-getData(0), 0);
		erg.setData(vertex.getData(1)-getData(1), 1);
		erg.setData(vertex.getData(2)-getData(2), 2);
		return erg;
	}
}
