/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.texture.TextureIO) auf JOGL 2.6.0: laedt Bilddateien
 * als TextureData (GL2-Profil) oder als Texture im aktuellen Kontext.
 */
package com.sun.opengl.util.texture;

import java.io.File;
import java.io.IOException;

import com.jogamp.opengl.GLProfile;

public class TextureIO
{
  public static TextureData newTextureData(File file, boolean mipmap, String fileSuffix)
    throws IOException
  {
    return new TextureData(com.jogamp.opengl.util.texture.TextureIO.newTextureData(
      GLProfile.get(GLProfile.GL2), file, mipmap, fileSuffix));
  }

  public static Texture newTexture(File file, boolean mipmap) throws IOException
  {
    return new Texture(com.jogamp.opengl.util.texture.TextureIO.newTexture(file, mipmap));
  }
}
