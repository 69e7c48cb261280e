/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.glu.GLU) auf JOGL 2.6.0: die GLU-Aufrufe des Spiels,
 * auf dem jeweils aktuellen Kontext.
 */
package javax.media.opengl.glu;

import java.nio.Buffer;

/**
 * Offers only these four calls, unlike JOGL 1.1's GLU, which also has quadric and other functions.
 */
public class GLU
{
  private final com.jogamp.opengl.glu.GLU glu = new com.jogamp.opengl.glu.gl2.GLUgl2();

  public void gluLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY,
    double centerZ, double upX, double upY, double upZ)
  {
    glu.gluLookAt(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
  }

  public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
  {
    glu.gluPerspective(fovy, aspect, zNear, zFar);
  }

  public void gluOrtho2D(double left, double right, double bottom, double top)
  {
    glu.gluOrtho2D(left, right, bottom, top);
  }

  public int gluBuild2DMipmaps(int target, int internalFormat, int width, int height, int format,
    int type, Buffer data)
  {
    return glu.gluBuild2DMipmaps(target, internalFormat, width, height, format, type, data);
  }
}
