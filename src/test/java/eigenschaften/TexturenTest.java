/*
 * Creates one shared context and checks three ways textures are built. A BMP loaded through
 * TextureContainer is read back texel by texel. A SpiegelMap is switched on and off through both
 * overloads without raising a GL error. A NoiseTexture must give a 3D texture 128 texels wide.
 */
package eigenschaften;

import static org.junit.jupiter.api.Assertions.*;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zusatz.NoiseTexture;

/**
 * Texturen, wie TextureContainer, SpiegelMap und NoiseTexture sie anlegen.
 */
class TexturenTest
{
  private static GL gl;
  private static GL2 gl2;

  @BeforeAll
  static void kontext() throws InterruptedException
  {
    gl = GlTestKontext.erzeugen();
    gl2 = GLContext.getCurrentGL().getGL2();
  }

  @AfterAll
  static void ende()
  {
    GlTestKontext.freigeben();
  }

  @Test
  void bmpMitBreiteOhneZweierpotenzWirdUnverzerrtUndFarbrichtigGeladen() throws Exception
  {
    // Red is 40 per column and green 60 per row, so every texel's colour tells its position. Blue
    // stays at 200, which exposes any swap of the red and blue channels.
    BufferedImage bild = new BufferedImage(6, 4, BufferedImage.TYPE_3BYTE_BGR);
    for (int x = 0; x < 6; x++)
      for (int y = 0; y < 4; y++)
        bild.setRGB(x, y, new Color(40 * x, 60 * y, 200).getRGB());
    File datei = File.createTempFile("kachel", ".bmp");
    datei.deleteOnExit();
    ImageIO.write(bild, "bmp", datei);

    // 6 Pixel breit: geladen werden die linken 4 Spalten jeder Zeile
    new TextureContainer(gl, new GLU()).getTexture(datei.getPath(), GL.GL_TEXTURE_2D, GL.GL_RGBA,
      GL.GL_NEAREST, GL.GL_NEAREST, GL.GL_REPEAT, false);
    // The buffer holds only 4 by 4 RGBA texels. For example, the texel at x 2, y 1 has index
    // (1*4+2)*4 = 24 and must read red 80, green 60, blue 200.
    ByteBuffer texel = ByteBuffer.allocateDirect(4 * 4 * 4);
    // Reads level 0 of the 2D texture that the load left bound.
    gl2.glGetTexImage(GL2.GL_TEXTURE_2D, 0, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, texel);
    for (int y = 0; y < 4; y++)
      for (int x = 0; x < 4; x++)
      {
        int i = (y * 4 + x) * 4;
        // The mask turns the signed byte into 0 to 255.
        assertEquals(40 * x, texel.get(i) & 0xff, "rot " + x + "," + y);
        assertEquals(60 * y, texel.get(i + 1) & 0xff, "gruen " + x + "," + y);
        assertEquals(200, texel.get(i + 2) & 0xff, "blau " + x + "," + y);
      }
  }

  @Test
  void kugelSpiegelMapSchaltetOhneGlFehlerEin()
  {
    SpiegelMap map = new SpiegelMap(gl);
    // glGetError returns one pending flag per call, so the loop drains flags left by earlier GL
    // calls; only errors from the four calls below are then counted.
    while (gl2.glGetError() != GL2.GL_NO_ERROR)
      ;
    map.enable();
    map.disable();
    map.enable(0);
    map.disable(0);
    assertEquals(GL2.GL_NO_ERROR, gl2.glGetError());
  }

  @Test
  void rauschenLiegtInDer3DTextur()
  {
    NoiseTexture rauschen = new NoiseTexture(gl);
    rauschen.enable();
    int[] breite = new int[1];
    // The width is queried while the noise texture is enabled and bound.
    gl2.glGetTexLevelParameteriv(GL2.GL_TEXTURE_3D, 0, GL2.GL_TEXTURE_WIDTH, breite, 0);
    rauschen.disable();
    assertEquals(128, breite[0]);
  }
}
