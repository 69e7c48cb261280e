/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.GLContext) auf JOGL 2.6.0: der Kontext einer
 * Zeichenflaeche; makeCurrent, release und destroy gehen an den JOGL-2-Kontext.
 */
package javax.media.opengl;

public class GLContext
{
  public static final int CONTEXT_NOT_CURRENT = com.jogamp.opengl.GLContext.CONTEXT_NOT_CURRENT;

  private final GLDrawable malflaeche;
  private GL gl;

  GLContext(GLDrawable malflaeche)
  {
    this.malflaeche = malflaeche;
  }

  public int makeCurrent()
  {
    com.jogamp.opengl.GLContext kontext = malflaeche.kontext;
    if (kontext == null)
    {
      return CONTEXT_NOT_CURRENT;
    }
    kontext.attachObject(GLContext.class.getName(), this);
    return kontext.makeCurrent();
  }

  public GL getGL()
  {
    if (gl == null)
    {
      gl = new GL(malflaeche.kontext.getGL().getGL2());
    }
    return gl;
  }

  public void release()
  {
    malflaeche.kontext.release();
  }

  public void destroy()
  {
    malflaeche.kontext.destroy();
  }

  /**
   * Unlike JOGL 1.1, gives null for a current context not made current by this stub's makeCurrent.
   */
  public static GLContext getCurrent()
  {
    com.jogamp.opengl.GLContext kontext = com.jogamp.opengl.GLContext.getCurrent();
    return kontext == null ? null : (GLContext) kontext.getAttachedObject(GLContext.class.getName());
  }
}
