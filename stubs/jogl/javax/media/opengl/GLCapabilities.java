/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.GLCapabilities) auf JOGL 2.6.0: die gewuenschten
 * Eigenschaften der Zeichenflaeche, im GL2-Profil (Compatibility).
 */
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities
{
  final com.jogamp.opengl.GLCapabilities faehigkeiten =
    new com.jogamp.opengl.GLCapabilities(GLProfile.get(GLProfile.GL2));

  public void setStencilBits(int stencilBits)
  {
    faehigkeiten.setStencilBits(stencilBits);
  }
}
