/*
 * Keeps one 256x256 RGBA 2D texture that takes a copy of the framebuffer, for a planar reflection.
 * The constructor defines the texture with clamped wrapping and nearest filtering. Draw the
 * reflected view, call renderToTexture, then wrap the textured geometry in enable() and disable().
 */
package eigenschaften;

import com.sun.opengl.util.BufferUtil;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;

public class Spiegelung {

	private int mapid;
	  private static int size = 256;
	  private static ByteBuffer imageBuf1 = 
		    BufferUtil.newByteBuffer(size*size*4);
	  private GL gl;
	  
	  public Spiegelung (GL gl) {
		    this.gl = gl;
		    mapid = createID();
		    gl.glBindTexture(GL.GL_TEXTURE_2D, mapid);
		    gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, size, size, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, imageBuf1);
		    gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_CLAMP);
		    gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_CLAMP);
		    gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
		    gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);
	  }
	  private int createID(){
		    int[] tmp = new int[1];
		    gl.glGenTextures(1, tmp, 0);
		    return tmp[0];
	  }
	  public void enable(){
		  gl.glEnable(GL.GL_TEXTURE_2D);
		  gl.glBindTexture(GL.GL_TEXTURE_2D, mapid);		  
	  }
	  /**
	   * Turns off generated coordinates and 2D texturing but leaves mapid bound.
	   */
	  public void disable(){
		    gl.glDisable(GL.GL_TEXTURE_GEN_S);
		    gl.glDisable(GL.GL_TEXTURE_GEN_T);
		    gl.glDisable(GL.GL_TEXTURE_GEN_R);		    
		    gl.glDisable(GL.GL_TEXTURE_2D);		    		    
		  
	  }
	  /**
	   * Replaces the whole texture with the lower-left 256x256 pixels of the current read buffer.
	   */
	  public void renderToTexture(){
		    gl.glBindTexture(GL.GL_TEXTURE_2D, mapid);
		    gl.glCopyTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, 0, 0, size, size, 0);
		  }
}
