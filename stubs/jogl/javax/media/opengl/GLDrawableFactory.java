/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.GLDrawableFactory) auf JOGL 2.6.0: waehlt die
 * Konfiguration fuer einen AWT-Canvas und liefert dessen Zeichenflaeche.
 */
package javax.media.opengl;

import java.awt.Component;

import com.jogamp.nativewindow.GraphicsConfigurationFactory;
import com.jogamp.nativewindow.VisualIDHolder;
import com.jogamp.nativewindow.awt.AWTGraphicsScreen;
import com.jogamp.opengl.GLCapabilitiesImmutable;

public class GLDrawableFactory
{
  private static final GLDrawableFactory fabrik = new GLDrawableFactory();

  public static GLDrawableFactory getFactory()
  {
    return fabrik;
  }

  /**
   * Die Auswahl (chooser) wird nicht verwendet; JOGL 2 waehlt nach den Faehigkeiten.
   */
  public AWTGraphicsConfiguration chooseGraphicsConfiguration(GLCapabilities caps, Object chooser,
    AWTGraphicsDevice device)
  {
    com.jogamp.nativewindow.awt.AWTGraphicsConfiguration konfiguration =
      (com.jogamp.nativewindow.awt.AWTGraphicsConfiguration) GraphicsConfigurationFactory
        .getFactory(com.jogamp.nativewindow.awt.AWTGraphicsDevice.class, GLCapabilitiesImmutable.class)
        .chooseGraphicsConfiguration(caps.faehigkeiten, caps.faehigkeiten, null,
          new AWTGraphicsScreen(device.geraet), VisualIDHolder.VID_UNDEFINED);
    return konfiguration == null ? null : new AWTGraphicsConfiguration(konfiguration);
  }

  /**
   * The chooser is ignored here, unlike JOGL 1.1, where it picks among the available pixel
   * formats.
   */
  public GLDrawable getGLDrawable(Component target, GLCapabilities caps, Object chooser)
  {
    return new GLDrawable(target, caps);
  }
}
