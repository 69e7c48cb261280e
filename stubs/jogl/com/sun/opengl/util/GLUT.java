/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.GLUT) auf JOGL 2.6.0: Bitmap-Text auf dem aktuellen
 * Kontext; die Schriftnummern sind dieselben wie in JOGL 1.1.
 */
package com.sun.opengl.util;

public class GLUT
{
  private final com.jogamp.opengl.util.gl2.GLUT glut = new com.jogamp.opengl.util.gl2.GLUT();

  public void glutBitmapString(int font, String string)
  {
    glut.glutBitmapString(font, string);
  }
}
