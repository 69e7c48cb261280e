/*
 * Checks that materialAktivieren writes every stored value into the GL material state. It sets a
 * distinct RGBA vector for each of the four colour kinds and a shininess on a front-face material,
 * activates it, and reads each parameter back with glGetMaterialfv.
 */
package eigenschaften;

import static org.junit.jupiter.api.Assertions.*;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;

import javax.media.opengl.GL;

import org.junit.jupiter.api.Test;

class MaterialTest
{
  @Test
  void aktiviertesMaterialIstDasMaterialImGlZustand() throws InterruptedException
  {
    GL gl = GlTestKontext.erzeugen();
    try
    {
      Material mat = new Material(GL.GL_FRONT);
      mat.setAmbient(new float[] {0.1f, 0.2f, 0.3f, 1f});
      mat.setSpecular(new float[] {0.4f, 0.5f, 0.6f, 1f});
      mat.setDiffuse(new float[] {0.7f, 0.8f, 0.9f, 1f});
      mat.setEmission(new float[] {0.2f, 0.01f, 0f, 1f});
      mat.setShininess(85f);
      mat.materialAktivieren(gl);

      // Readback goes through the GL2 interface of the current context, which is the one
      // GlTestKontext just made current.
      GL2 gl2 = GLContext.getCurrentGL().getGL2();
      float[] wert = new float[4];
      // One four-element buffer is reused and overwritten by each query; for shininess only
      // element 0 is filled and checked.
      gl2.glGetMaterialfv(GL2.GL_FRONT, GL2.GL_AMBIENT, wert, 0);
      assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f, 1f}, wert, 1e-6f);
      gl2.glGetMaterialfv(GL2.GL_FRONT, GL2.GL_SPECULAR, wert, 0);
      assertArrayEquals(new float[] {0.4f, 0.5f, 0.6f, 1f}, wert, 1e-6f);
      gl2.glGetMaterialfv(GL2.GL_FRONT, GL2.GL_DIFFUSE, wert, 0);
      assertArrayEquals(new float[] {0.7f, 0.8f, 0.9f, 1f}, wert, 1e-6f);
      gl2.glGetMaterialfv(GL2.GL_FRONT, GL2.GL_EMISSION, wert, 0);
      assertArrayEquals(new float[] {0.2f, 0.01f, 0f, 1f}, wert, 1e-6f);
      gl2.glGetMaterialfv(GL2.GL_FRONT, GL2.GL_SHININESS, wert, 0);
      assertEquals(85f, wert[0], 1e-6f);
    }
    finally
    {
      // The window and context are released even when an assertion fails, so the next test can
      // create its own.
      GlTestKontext.freigeben();
    }
  }
}
