/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.texture.Texture) auf JOGL 2.6.0: enable, bind und
 * disable wirken wie in JOGL 1.1 auf den aktuellen Kontext.
 */
package com.sun.opengl.util.texture;

import com.jogamp.opengl.GLContext;

public class Texture
{
  private final com.jogamp.opengl.util.texture.Texture textur;

  Texture(com.jogamp.opengl.util.texture.Texture textur)
  {
    this.textur = textur;
  }

  public void enable()
  {
    textur.enable(GLContext.getCurrentGL());
  }

  public void bind()
  {
    textur.bind(GLContext.getCurrentGL());
  }

  public void disable()
  {
    textur.disable(GLContext.getCurrentGL());
  }

  public int getImageWidth()
  {
    return textur.getImageWidth();
  }

  public int getImageHeight()
  {
    return textur.getImageHeight();
  }
}
