/*
 * Builds a 256x256 cube map for mirror-like reflections, plus six spare 2D texture names that a
 * face index selects. The constructor needs a current GL context: it creates the cube map and
 * defines all six faces from static RGBA buffers. renderToTexture then copies the framebuffer into
 * one face at a time. After that, enable() binds the cube map and turns on reflection-map
 * coordinate generation for S, T and R, and disable() undoes it. enable(int) and disable(int) do
 * the same for a 2D texture taken from mapID.
 */
package eigenschaften;

import com.sun.opengl.util.BufferUtil;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;

public class SpiegelMap {

	
	 /**
	  * Cube map texture name from createID. It, like mapID, is valid only in the GL context passed
	  * to the constructor.
	  */
	 private int mapid;
	  private int[] mapID;
	  /**
	   * Edge length shared by the buffers, the face definitions and the copy region. Each buffer
	   * holds size*size*4 bytes, one per RGBA channel: 256*256*4 = 262144.
	   */
	  private static int size = 256;
	  private static ByteBuffer imageBuf1 = 
	    BufferUtil.newByteBuffer(size*size*4);
	  private static ByteBuffer imageBuf2 = 
	    BufferUtil.newByteBuffer(size*size*4);
	  private static ByteBuffer imageBuf3 = 
		    BufferUtil.newByteBuffer(size*size*4);
	  private static ByteBuffer imageBuf4 = 
		    BufferUtil.newByteBuffer(size*size*4);
	  private static ByteBuffer imageBuf5 = 
		    BufferUtil.newByteBuffer(size*size*4);
	  private static ByteBuffer imageBuf6 = 
		    BufferUtil.newByteBuffer(size*size*4);
	  private GL gl;
	  
	  public SpiegelMap(GL gl){
	    this.gl = gl;
	    mapid = createID();
	    // je Seite eine 2D-Textur fuer enable(int)
	    mapID = new int[6];
	    gl.glGenTextures(6, mapID, 0);

	    // Every face has to exist on the bound cube map before glCopyTexImage2D can replace it.
	    // The buffers here set only each face's size and format.
	    gl.glBindTexture(GL.GL_TEXTURE_CUBE_MAP, mapid);
	    gl.glTexParameteri(GL.GL_TEXTURE_CUBE_MAP, GL.GL_TEXTURE_WRAP_S, GL.GL_CLAMP_TO_EDGE);
	    gl.glTexParameteri(GL.GL_TEXTURE_CUBE_MAP, GL.GL_TEXTURE_WRAP_T, GL.GL_CLAMP_TO_EDGE);
	    gl.glTexParameteri(GL.GL_TEXTURE_CUBE_MAP, GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
	    gl.glTexParameteri(GL.GL_TEXTURE_CUBE_MAP, GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);

	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_POSITIVE_X, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf1);
	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_NEGATIVE_X, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf4);
	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_POSITIVE_Y, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf2);
	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_NEGATIVE_Y, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf5);
	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_POSITIVE_Z, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf3);
	    gl.glTexImage2D(GL.GL_TEXTURE_CUBE_MAP_NEGATIVE_Z, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf6);
	 }
	  
	  private int createID(){
	    int[] tmp = new int[1];
	    gl.glGenTextures(1, tmp, 0);
	    return tmp[0];
	  }
	  /**
	   * i indexes mapID, so it must lie in 0..5, or an ArrayIndexOutOfBoundsException is thrown.
	   */
	  public void enable(int i){
		    gl.glEnable(GL.GL_TEXTURE_2D);
		    gl.glBindTexture(GL.GL_TEXTURE_2D, mapID[i]);  
		    gl.glEnable(GL.GL_TEXTURE_GEN_S);
		    gl.glEnable(GL.GL_TEXTURE_GEN_T);
		    gl.glEnable(GL.GL_TEXTURE_GEN_R);
		    gl.glTexGeni(GL.GL_S, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);
		    gl.glTexGeni(GL.GL_T, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);
		    gl.glTexGeni(GL.GL_R, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);
	  }
	  public void enable(){
		    gl.glEnable(GL.GL_TEXTURE_CUBE_MAP);
		    gl.glBindTexture(GL.GL_TEXTURE_CUBE_MAP, mapid);
		    gl.glEnable(GL.GL_TEXTURE_GEN_S);
		    gl.glEnable(GL.GL_TEXTURE_GEN_T);
		    gl.glEnable(GL.GL_TEXTURE_GEN_R);
		    gl.glTexGeni(GL.GL_S, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);
		    gl.glTexGeni(GL.GL_T, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);
		    gl.glTexGeni(GL.GL_R, GL.GL_TEXTURE_GEN_MODE, GL.GL_REFLECTION_MAP);

	  }
	  public void disable(int i) {
		  	gl.glDisable(GL.GL_TEXTURE_GEN_S);
		    gl.glDisable(GL.GL_TEXTURE_GEN_T);
		    gl.glDisable(GL.GL_TEXTURE_GEN_R);
		    gl.glDisable(GL.GL_TEXTURE_2D);
		    gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
	  }
	  /**
	   * Unbinds the cube map, then turns off cube mapping and generated coordinates, so later
	   * geometry is drawn without the reflection.
	   */
	  public void disable(){
	    gl.glBindTexture(GL.GL_TEXTURE_CUBE_MAP, 0);
	    gl.glDisable(GL.GL_TEXTURE_CUBE_MAP);
	    gl.glDisable(GL.GL_TEXTURE_GEN_S);
	    gl.glDisable(GL.GL_TEXTURE_GEN_T);
	    gl.glDisable(GL.GL_TEXTURE_GEN_R);
	  }
	 
	  /**
	   * The cube-map face constants follow in the order +X, -X, +Y, -Y, +Z, -Z, so seite 0..5
	   * picks a face. For example, seite 3 gives NEGATIVE_Y. The lower-left size x size block of
	   * the read buffer is copied, and it redefines that face as RGB.
	   */
	  public void renderToTexture(int seite){
	    gl.glBindTexture(GL.GL_TEXTURE_CUBE_MAP, mapid);
	    gl.glCopyTexImage2D(GL.GL_TEXTURE_CUBE_MAP_POSITIVE_X + seite, 0, GL.GL_RGB, 0, 0, size, size, 0);
	  }

}
