/*
 * Provides a 128 × 128 RGBA texture that receives a copy of the frame buffer, plus a quad that
 * shows it. renderToSpiegel must run after the scene is in the read buffer, and zeichneSpiegel
 * then draws spiegel2 at a fixed place with the texture enabled.
 */
package gegenstand;

import com.sun.opengl.util.BufferUtil;

import eigenschaften.Material;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Spiegel {
private GL gl;
private Shader shader;
private Material mat;
private Quad spiegel1;
private Quad spiegel2;

private int spiegelid;

private static int size = 128;
/**
 * Shared by all instances: 128 × 128 × 4 = 65536 bytes, one byte per RGBA channel, used only as
 * the initial image.
 */
private static ByteBuffer imageBuf = BufferUtil.newByteBuffer(size*size*4);


  public Spiegel(GL gl, Shader sha, Material tmp) {
  this.gl=gl;  
  shader=sha;
  mat=tmp;
  spiegel1= new Quad(gl, Tools.mmInBild(1300f), Tools.mmInBild(1300f), 5);
  spiegel2= new Quad(gl, Tools.mmInBild(2000f), Tools.mmInBild(2000f), 2);
  spiegelid = createID();
  gl.glBindTexture(GL.GL_TEXTURE_2D, spiegelid);
   gl.glTexImage2D (GL.GL_TEXTURE_2D,
                      0,
                      GL.GL_RGBA,                      
                      size,
                      size,
                      0,
                      GL.GL_RGBA,
                      GL.GL_UNSIGNED_BYTE,
                      imageBuf);

    gl.glTexParameteri (GL.GL_TEXTURE_2D,
                         GL.GL_TEXTURE_WRAP_S,
                         GL.GL_CLAMP);
    gl.glTexParameteri (GL.GL_TEXTURE_2D,
                         GL.GL_TEXTURE_WRAP_T,
                         GL.GL_CLAMP);
    // Non-mipmap filters are needed because only level 0 exists; with the default mipmap
    // minification filter the texture would be incomplete.
    gl.glTexParameteri (GL.GL_TEXTURE_2D,
                         GL.GL_TEXTURE_MAG_FILTER,
                         GL.GL_NEAREST);
    gl.glTexParameteri (GL.GL_TEXTURE_2D,
                         GL.GL_TEXTURE_MIN_FILTER,
                         GL.GL_NEAREST);
    

    
  }

private int createID() {

    int[] tmp = new int[1];
    gl.glGenTextures (1, tmp, 0);
    return tmp[0];
}

public void enable() {
gl.glEnable (GL.GL_TEXTURE_2D);  
  gl.glBindTexture (GL.GL_TEXTURE_2D,spiegelid);

}

public void disable() {
gl.glDisable (GL.GL_TEXTURE_2D);   
gl.glBindTexture (GL.GL_TEXTURE_2D,0);
}

// kopiert den aktuellen Bildausschnitt in die Spiegeltextur
public void renderToSpiegel() {
   gl.glBindTexture(GL.GL_TEXTURE_2D,spiegelid);
   // Replaces level 0 with the 128 × 128 pixels whose lower-left corner is window position (0, 0).
   gl.glCopyTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, 0,0,size,size,0);

}

public void zeichneSpiegel() {
gl.glPushMatrix();
enable();
  // Places the quad at (4000, 1000, 4995) mm and turns it 90° about z; push and pop keep the
  // caller's matrix.
  gl.glTranslatef(Tools.mmInBild(4000f), Tools.mmInBild(1000f), Tools.mmInBild(4995f));
  gl.glRotatef(90.0f, 0.0f, 0.0f, 1.0f);
  spiegel2.zeichneQuadrat();  
disable();
gl.glPopMatrix();
}

}
