/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.texture.TextureData) auf JOGL 2.6.0: Format und
 * Pixel eines geladenen Bildes.
 */
package com.sun.opengl.util.texture;

import java.nio.Buffer;

import com.jogamp.opengl.GL;

public class TextureData
{
  private final com.jogamp.opengl.util.texture.TextureData daten;

  TextureData(com.jogamp.opengl.util.texture.TextureData daten)
  {
    this.daten = daten;
  }

  /**
   * JOGL 1.1 meldet das Format ohne Groesse (GL_RGB, GL_RGBA), JOGL 2 teils mit (GL_RGB8).
   */
  public int getInternalFormat()
  {
    switch (daten.getInternalFormat())
    {
      case GL.GL_RGB8:
        return GL.GL_RGB;
      case GL.GL_RGBA8:
        return GL.GL_RGBA;
      default:
        return daten.getInternalFormat();
    }
  }

  public Buffer getBuffer()
  {
    return daten.getBuffer();
  }
}
