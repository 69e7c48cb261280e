/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.texture.TextureData) auf JOGL 2.6.0: Format und
 * Pixel eines geladenen Bildes.
 */
package com.sun.opengl.util.texture;

import java.nio.Buffer;

public class TextureData
{
  private final com.jogamp.opengl.util.texture.TextureData daten;

  /**
   * Unlike JOGL 1.1, this stub has no public constructor.
   */
  TextureData(com.jogamp.opengl.util.texture.TextureData daten)
  {
    this.daten = daten;
  }

  public int getPixelFormat()
  {
    return daten.getPixelFormat();
  }

  public int getPixelType()
  {
    return daten.getPixelType();
  }

  public int getAlignment()
  {
    return daten.getAlignment();
  }

  public Buffer getBuffer()
  {
    return daten.getBuffer();
  }
}
