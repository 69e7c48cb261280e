/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.GLDrawable) auf JOGL 2.6.0: die Zeichenflaeche eines
 * AWT-Canvas. Die JOGL-2-Zeichenflaeche und ihr Kontext entstehen erst bei setRealized(true),
 * wenn der Canvas darstellbar ist; vorher bleibt makeCurrent bei CONTEXT_NOT_CURRENT.
 */
package javax.media.opengl;

import java.awt.Component;

import com.jogamp.nativewindow.NativeWindowFactory;

public class GLDrawable
{
  private final Component ziel;
  private final GLCapabilities caps;
  private com.jogamp.opengl.GLDrawable malflaeche;
  volatile com.jogamp.opengl.GLContext kontext;

  GLDrawable(Component ziel, GLCapabilities caps)
  {
    this.ziel = ziel;
    this.caps = caps;
  }

  public GLContext createContext(GLContext shareWith)
  {
    return new GLContext(this);
  }

  public void setRealized(boolean realized)
  {
    if (realized && malflaeche == null)
    {
      AWTGraphicsConfiguration konfiguration = GLDrawableFactory.getFactory()
        .chooseGraphicsConfiguration(caps, null, new AWTGraphicsDevice(null));
      malflaeche = com.jogamp.opengl.GLDrawableFactory.getFactory(caps.faehigkeiten.getGLProfile())
        .createGLDrawable(NativeWindowFactory.getNativeWindow(ziel, konfiguration.konfiguration));
      malflaeche.setRealized(true);
      kontext = malflaeche.createContext(null);
    }
  }

  public void swapBuffers()
  {
    malflaeche.swapBuffers();
  }
}
