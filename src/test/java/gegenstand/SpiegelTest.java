/*
 * Clears the framebuffer to green and lets the mirror capture it with renderToSpiegel. It then
 * clears to black and draws the mirror through an orthographic view. The sampled pixel must be
 * green, which shows that the captured image is mapped onto the mirror surface.
 */
package gegenstand;

import static org.junit.jupiter.api.Assertions.*;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;

import eigenschaften.GlTestKontext;
import eigenschaften.Material;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;

import org.junit.jupiter.api.Test;

import shader.Shader;

class SpiegelTest
{
  @Test
  void gerendertesBildErscheintAufDemSpiegel() throws InterruptedException
  {
    GL gl = GlTestKontext.erzeugen();
    try
    {
      GL2 gl2 = GLContext.getCurrentGL().getGL2();
      Spiegel spiegel = new Spiegel(gl, new Shader(gl), new Material(GL.GL_FRONT));
      gl2.glClearColor(0, 1, 0, 1);
      gl2.glClear(GL2.GL_COLOR_BUFFER_BIT);
      spiegel.renderToSpiegel();

      // Blick entlang -z auf die Spiegelflaeche (x 2000 bis 4000 mm, y 1000 bis 3000 mm)
      gl2.glClearColor(0, 0, 0, 1);
      gl2.glClear(GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT);
      gl2.glMatrixMode(GL2.GL_PROJECTION);
      gl2.glLoadIdentity();
      // The ortho box is given in scene units and is meant to frame the mirror surface so that it
      // covers the sampled pixel.
      gl2.glOrtho(10, 20, 5, 15, -100, 100);
      gl2.glMatrixMode(GL2.GL_MODELVIEW);
      gl2.glLoadIdentity();
      spiegel.zeichneSpiegel();

      ByteBuffer pixel = ByteBuffer.allocateDirect(4);
      gl2.glReadPixels(128, 128, 1, 1, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, pixel);
      // Red byte 0 and green byte -1, that is 255, match the green clear colour used before the
      // capture.
      assertEquals(0, pixel.get(0));
      assertEquals(-1, pixel.get(1));
    }
    finally
    {
      GlTestKontext.freigeben();
    }
  }
}
