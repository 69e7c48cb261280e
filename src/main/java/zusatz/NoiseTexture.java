package zusatz;

import com.sun.opengl.util.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.media.opengl.GL;

/**
 * class NoiseTexture.
 * 
 */
public class NoiseTexture
{
	private int mapid;			//! Bindenr
	private static int size = 128;	//! Größe der Noisemap
	/**
	 * 128*128*128*4 = 8,388,608 bytes, filled by the constructor.
	 */
	private ByteBuffer noiseBuf3D = BufferUtil.newByteBuffer(size*size*size*4);  //! ByteBuffer mit 128³*4 zufälligen Bytewerten, 0 bis 127
	private GL gl;

	/**
	 * 
	 * Konstruktor
	 * @param gl GL ist notwendig um Texturen zu erzeugen
	 */
	public NoiseTexture(GL gl)
	{
		this.gl = gl;
		
		// Textur Generieren
		int tmp[] = new int[1];
		gl.glGenTextures(1, tmp, 0);
		mapid = tmp[0];

		// Erzeuge 128³ Voxel
		ByteBuffer.allocateDirect(size * size * size * 4);  //4 Byte pro Voxel

		noiseBuf3D.order(ByteOrder.nativeOrder());

		// Schreibe zufällige Werte von [0..127] in den Buffer
		for(int m=0; m<size*size*size*4;m++)
		{ 
			// Math.random()*128 lies in [0,128), so the cast gives 0..127 and the byte is never
			// negative.
			noiseBuf3D.put((byte) ((int) (Math.random()*128))); 
		}

		// Puffer in die 3D-Textur laden; ohne Mipmaps braucht sie einen Filter ohne Mipmap
		noiseBuf3D.rewind();
		gl.glBindTexture(GL.GL_TEXTURE_3D, mapid);
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
		gl.glTexImage3D(GL.GL_TEXTURE_3D, 0, GL.GL_RGBA, size, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, noiseBuf3D);

	}

	/**
	 * aktiviert die Textur für OpenGL 
	 */
	public void enable()
	{
		gl.glEnable(GL.GL_TEXTURE_3D);
		gl.glBindTexture(GL.GL_TEXTURE_3D, mapid);
	}

	/**
	 * deaktiviert die Textur für OpenGL 
	 */
	public void disable()
	{
		// Only disables 3D texturing; the texture stays bound.
		gl.glDisable(GL.GL_TEXTURE_3D);
	}


}
