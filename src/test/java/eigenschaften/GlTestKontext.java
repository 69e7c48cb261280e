/*
 * Opens a small AWT frame with a canvas whose graphics configuration is chosen for the requested
 * capabilities, then makes a GL context for that canvas current on the calling thread and returns
 * its GL. freigeben undoes this. Frame and context live in static fields, so only one context
 * exists at a time, and each erzeugen must be followed by freigeben before the next one.
 */
package eigenschaften;

import java.awt.Canvas;
import java.awt.Frame;

import javax.media.opengl.AWTGraphicsConfiguration;
import javax.media.opengl.AWTGraphicsDevice;
import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLDrawableFactory;

/**
 * Ein eigenes Fenster mit OpenGL-Kontext fuer Tests, aufgebaut wie UniOlGlFenster und
 * UniOlGlCanvas es tun; der Kontext ist auf dem Testthread aktuell.
 */
public class GlTestKontext
{
  private static Frame fenster;
  private static GLContext kontext;

  public static GL erzeugen() throws InterruptedException
  {
    GLCapabilities caps = new GLCapabilities();
    // Eight stencil bits are requested on top of the default capabilities, and the same caps
    // object is used both to pick the AWT configuration and to create the drawable.
    caps.setStencilBits(8);
    AWTGraphicsConfiguration config = GLDrawableFactory.getFactory()
      .chooseGraphicsConfiguration(caps, null, new AWTGraphicsDevice(null));
    Canvas canvas = new Canvas(config.getGraphicsConfiguration());
    fenster = new Frame("Test");
    fenster.add(canvas);
    fenster.setSize(256, 256);
    fenster.setVisible(true);
    GLDrawable malflaeche = GLDrawableFactory.getFactory().getGLDrawable(canvas, caps, null);
    malflaeche.setRealized(true);
    kontext = malflaeche.createContext(null);
    // The loop retries every 100 ms until makeCurrent succeeds, with no upper limit on the wait.
    while (kontext.makeCurrent() == GLContext.CONTEXT_NOT_CURRENT)
    {
      Thread.sleep(100);
    }
    return kontext.getGL();
  }

  public static void freigeben()
  {
    // The context is released from this thread before it is destroyed, and the frame is disposed
    // last.
    kontext.release();
    kontext.destroy();
    fenster.dispose();
  }
}
