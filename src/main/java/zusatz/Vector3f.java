/*
 * Holds a three-component float vector in a private array and offers in-place ("direct") and
 * copying forms of the basic vector arithmetic, plus cross product, a perpendicular vector and
 * rotation about an axis. Each constructor and setter copies components into the vector's own
 * array, but getData() hands out that array itself, so writes through it change this vector.
 */
package zusatz;

/**
 * class Vector3f.
 * 
 */
public class Vector3f
{	
	private float[] vector;
	
	/**
	 * Konstruktoren	
	 */
	public Vector3f()
	{
		vector = new float[3];
		vector[0]=0.0f;
		vector[1]=0.0f;
		vector[2]=0.0f;
	}
	
	public Vector3f(float v)
	{
		vector = new float[3];
		vector[0]=v;
		vector[1]=v;
		vector[2]=v;
	}
	
	/**
	 * Only the first three elements are read; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Vector3f(float v[])
	{
		vector = new float[3];
		vector[0]=v[0];
		vector[1]=v[1];
		vector[2]=v[2];
	}
	
	public Vector3f(float a,float b,float c)
	{
		vector = new float[3];
		vector[0]=a;
		vector[1]=b;
		vector[2]=c;
	}
	
	public Vector3f(Vector3f v)
	{
		vector = new float[3];
		vector[0]=v.getData(0);
		vector[1]=v.getData(1);
		vector[2]=v.getData(2);
	}

	
	//Zugriffsfunktionen
	public float[] getData()
	{
			// Returns the live backing array, not a copy.
			return vector;
	}
	
	public float getData(int index)
	{
			return vector[index];
	}
	
	public float getXData()
	{
		return vector[0];
	}
	
	public float getYData()
	{
		return vector[1];
	}
	
	public float getZData()
	{
		return vector[2];
	}
	
	public void setData(float[] feld)
	{
			vector[0] = feld[0];
			vector[1] = feld[1];
			vector[2] = feld[2];
	}
	
	public void setData(float xwert, float ywert, float zwert)
	{
			vector[0] = xwert;
			vector[1] = ywert;
			vector[2] = zwert;
	}
	
	public void setData(float wert, int index)
	{
			vector[index] = wert;
	}
	
	public void setData(Vector3f vector)
	{
		this.vector[0] = vector.getData(0);
		this.vector[1] = vector.getData(1);
		this.vector[2] = vector.getData(2);
	}
	
	public void setData(float v)
	{
			vector[0] = v;
			vector[1] = v;
			vector[2] = v;
	}
	
	/**
	 * nützliche Tools
	 */
	
	public void copy(Vector3f v)
	{
		vector[0]=v.getData(0);
		vector[1]=v.getData(1);
		vector[2]=v.getData(2);
	}
	
	/**
	 * Compares components with exact float equality, so 0.0f equals -0.0f, NaN never matches, and
	 * rounding differences make vectors unequal.
	 */
	public boolean equal(Vector3f v)
	{
		if((vector[0]==v.getData(0))&&(vector[1]==v.getData(1))&&(vector[2]==v.getData(2)))
		{
			return true;
		}
		else return false;
	}
	
	/**
	 * +-*csp
	 */
	
	public void adddirect(Vector3f v)
	{
		vector[0] = vector[0]+v.getData(0);
		vector[1] = vector[1]+v.getData(1);
		vector[2] = vector[2]+v.getData(2);
	}
	
	
	/**
	 * Unlike adddirect, leaves this vector unchanged and returns a new array.
	 */
	public float[] add(Vector3f v)
	{
		float[] erg = new float[3];
		erg[0] = vector[0]+v.getData(0);
		erg[1] = vector[1]+v.getData(1);
		erg[2] = vector[2]+v.getData(2);
		return erg;
	}
	
	public void subdirect(Vector3f v)
	{
		vector[0] = vector[0]-v.getData(0);
		vector[1] = vector[1]-v.getData(1);
		vector[2] = vector[2]-v.getData(2);
	}
	
	public float[] sub(Vector3f v)
	{
		float[] erg = new float[3];
		erg[0] = vector[0]-v.getData(0);
		erg[1] = vector[1]-v.getData(1);
		erg[2] = vector[2]-v.getData(2);
		return erg;
	}
	
	public void skaproductdirect(float f)
	{
		vector[0] = vector[0]*f;
		vector[1] = vector[1]*f;
		vector[2] = vector[2]*f;
	}
	
	public float[] skaproduct(float f)
	{
		float[] erg = new float[3];
		erg[0] = vector[0]*f;
		erg[1] = vector[1]*f;
		erg[2] = vector[2]*f;
		return erg;
	}
	
	public float absolut()
	{
		return (float)Math.sqrt(vector[0]*vector[0]+vector[1]*vector[1]+vector[2]*vector[2]);
	}
	
	/**
	 * The raw cross product is scaled to unit length, e.g. (2,0,0)x(0,3,0) = (0,0,6) becomes
	 * (0,0,1); parallel or zero inputs give length 0, and the check skips the division so the zero
	 * vector comes back.
	 */
	public Vector3f kreuzprodukt(Vector3f vector)
	{
		Vector3f erg = new Vector3f(getYData()*vector.getZData()-getZData()*vector.getYData(),
									getZData()*vector.getXData()-getXData()*vector.getZData(),
									getXData()*vector.getYData()-getYData()*vector.getXData());
		if(erg.absolut()>0.0f)
			erg.skaproductdirect(1.0f/erg.absolut());
		return erg;
	}
	
	/*
	 * Liefert einen zu diesem Vektor senkrechten (nicht normierten) Vektor,
	 * für den Nullvektor (1,1,1)
	 */
	public Vector3f getRechtwinkligenVektor()
	{
		// (1,1,1) is kept only when all three components are 0.
		Vector3f erg = new Vector3f(1,1,1);
		if(getXData()!=0)
		{
			// Dot product with this vector is x*(-y/x) + y*1 = 0, so the result is perpendicular;
			// e.g. (2,4,0) gives (-2,1,0).
			erg.setData(-1.0f*getYData()*erg.getYData()/getXData(),1.0f,0.0f);
		}
		else if(getYData()!=0)
		{				
			// Here x is 0, so the result is (1,0,0), which is perpendicular to (0,y,z).
			erg.setData(1.0f,-1.0f*getXData()*erg.getXData()/getYData(),0.0f);
		}
		else if(getZData()!=0)
		{
			erg.setData(1.0f,0.0f,-1.0f*getXData()*erg.getXData()/getZData());
		}
		return erg;
	}
	
	/**
	 * Applies the axis-angle rotation matrix to this vector with the angle in radians; the matrix
	 * is a pure rotation only for a unit-length axis. Example: (1,0,0) about (0,0,1) by pi/2 gives
	 * (0,1,0).
	 */
	public Vector3f rotierVektor(Vector3f rotationsachse, float winkel) 
	{
		//Winkel im Bogenmaß
		float coswert= (float) Math.cos(winkel);
		float sinwert = (float) Math.sin(winkel);
		float xwert = (coswert+(1.0f-coswert)*rotationsachse.getXData()*rotationsachse.getXData())*getXData();
		xwert+= (rotationsachse.getXData()*rotationsachse.getYData()*(1-coswert)-rotationsachse.getZData()*sinwert)*getYData();
		xwert+= (rotationsachse.getXData()*rotationsachse.getZData()*(1-coswert)+rotationsachse.getYData()*sinwert)*getZData();
		float ywert = (rotationsachse.getXData()*rotationsachse.getYData()*(1-coswert)+rotationsachse.getZData()*sinwert)*getXData();
		ywert+= (coswert+(1-coswert)*rotationsachse.getYData()*rotationsachse.getYData())*getYData();
		ywert+= (rotationsachse.getYData()*rotationsachse.getZData()*(1-coswert)-rotationsachse.getXData()*sinwert)*getZData();
		float zwert = (rotationsachse.getXData()*rotationsachse.getZData()*(1-coswert)-rotationsachse.getYData()*sinwert)*getXData();
		zwert+= (rotationsachse.getZData()*rotationsachse.getYData()*(1-coswert)+rotationsachse.getXData()*sinwert)*getYData();
		zwert+= (coswert+(1-coswert)*rotationsachse.getZData()*rotationsachse.getZData())*getZData();
		Vector3f erg = new Vector3f(xwert,ywert,zwert);
		return erg;
	}

	public String printVektor()
	{
		String ret;
		ret = new Float(getXData()).toString() + " ";
		ret += new Float(getYData()).toString() + " ";
		ret += new Float(getZData()).toString();
		
		return ret;
	}
	
	/**
	 * Dot product of the two vectors.
	 */
	public float vektorMultiplikation(Vector3f vektor)
	{
		return getXData() * vektor.getXData() + getYData()*vektor.getYData() + getZData()*vektor.getZData();
	}
	
	public void setNormal()
	{
		// For the zero vector, 1/0 is infinite and 0 times infinity makes every component NaN.
		skaproductdirect(1.0f/absolut());
	}
}
