package eigenschaften;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureData;
import com.sun.opengl.util.texture.TextureIO;

import java.awt.image.ColorModel;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * Caches textures by file name. A name is loaded only once, and later calls return the stored
 * Texture.
 */
public class TextureContainer {

	private GL gl;
	  private GLU glu;
	  private HashMap<String, Texture> texturentabelle = new HashMap<String, Texture>();
	  private ColorModel glAlphaColorModel;
	  private ColorModel glColorModel;

	  /** Konstruktor. <br>
	   * Im Moment brauchen wir nur die Referenzen auf
	   * das GL und GLU Objekts.
	   * @param gl
	   * @param glu
	   */
	  public TextureContainer(GL gl,GLU glu) {
	    this.gl  = gl;
	    this.glu = glu;
	  }

	  /**
	   * GL-Interne TextureID besorgen.
	   * @return int
	   */
	  private int createTextureID() {
	    //get an unused id for this texture
	    int[] tmp = new int[1];
	    gl.glGenTextures(1,tmp,0);
	    return tmp[0];
	  }
	  
	  /**
	   * komplette TextureData Struktur besorgen.
	   * Muß nicht unbedingt die Textur binden, kann mit getBuffer ("Pixel") arbeiten.
	   * Findet Datei mit Java File-Methode.
	   * returnt null bei Fail.
	   *
	   * @param filename Dateiname
	   * @param mipmaps MipMaps anlegen ja/nein
	   * @param filesuffix Suffix der Datei. Hier darf dann auch null oder "" hin, wenn das Suffix so einigermaßen erkennbar ist.
	   * @return die geladenen TextureData oder null
	   */
	  private TextureData TextureDatenLaden(String filename,boolean mipmaps,String filesuffix) {
	    File texfile = new File(filename);
	    if(texfile==null) return null;

	    TextureData texdata;
	    // Any exception while loading turns into null, with a message on stderr.
	    try {
	      texdata = TextureIO.newTextureData(texfile, mipmaps, filesuffix);
	    } catch (Exception e) {
	      System.err.println("Exception while loading texture:" + e.toString());
	      texdata=null;
	    }
	    return texdata;
	  }


	  /** Textur-Methode zum laden einer Textur.
	   * Benutzt gleiches Verzeichnis und relative Pfade, deshalb der Name der Datei.
	   * Kommt die Textur nicht, wird null returnt. <br>
	   *
	   * @param filename Name der Datei
	   * @param mipmaps Mipmaps ja/nein
	   * @return die geladene Texture oder null
	   */
	  private Texture TextureLaden(String filename,boolean mipmaps) {
	    File texfile = new File(filename);
	    if(texfile==null) return null;

	    Texture tex;
	    try {
	      tex = TextureIO.newTexture(texfile, mipmaps);
	    } catch (Exception e) {
	      System.err.println("Exception while loading texture:" + e.toString());
	      tex=null;
	    }
	    return tex;
	  }
	  
	  
	  public Texture getTexture(String texname) {

		  // Returns null for names not yet loaded through the other getTexture.
		  return texturentabelle.get(texname);
	  }
	  
	  /**
	   * Lädt eine Textur über die TextureLaden Methode, setzt die Parameter
	   * und speichert sie in der Texturtabelle.
	   * @param dateiname
	   * @param target
	   * @param dstPixelFormat
	   * @param minFilter
	   * @param magFilter
	   * @param wrapmodus
	   * @param mipmapped
	   * @return die Texture aus der Texturtabelle bzw. die neu geladene
	   */
	  public Texture getTexture(String dateiname, int target,int dstPixelFormat, int minFilter, int magFilter
	                                     , int wrapmodus, boolean mipmapped) throws IOException {
	    Texture texture;

	    // On a cache hit the remaining parameters are ignored, even if they differ from the first
	    // call.
	    texture = texturentabelle.get(dateiname);
	    if (texture != null) {
	      return texture;
	    }

	    //create the texture
	    TextureData texdata = TextureDatenLaden(dateiname,false,null);
	    // The file is read twice: TextureData supplies buffer and format, and Texture supplies the
	    // id and image size. A failed load ends here with an IOException.
	    texture = TextureLaden(dateiname,false);
	    if (texdata == null || texture == null) throw new IOException("Textur nicht geladen: " + dateiname);
	    try {
	      // Binding first makes the parameter and upload calls below apply to this texture.
	      texture.bind();
	    } catch (Exception e) {
	      System.err.println("bind " + e.toString());
	    }

	    int realWidth;
	    int realHeight;
	    // Sizes are rounded down to a power of two, for example 300x200 becomes 256x128.
	    realWidth = get2Pot(texture.getImageWidth());
	    realHeight = get2Pot(texture.getImageHeight());

	    if (target == GL.GL_TEXTURE_2D)
	    {

	      gl.glTexEnvi(GL.GL_TEXTURE_ENV,GL.GL_TEXTURE_ENV_MODE, GL.GL_MODULATE);

	      // Wrap and filter are set only for GL_TEXTURE_2D. Other targets keep their defaults.
	      gl.glTexParameteri(target,GL.GL_TEXTURE_WRAP_S,wrapmodus);
	      gl.glTexParameteri(target,GL.GL_TEXTURE_WRAP_T,wrapmodus);

	      gl.glTexParameteri(target,GL.GL_TEXTURE_MIN_FILTER,minFilter);
	      gl.glTexParameteri(target,GL.GL_TEXTURE_MAG_FILTER,magFilter);
	    }

	    // Without mipmapped only level 0 is uploaded, so minFilter must then be a non-mipmap
	    // filter. Zeilenlaenge und Ausrichtung sind die des Puffers, da realWidth kleiner als die
	    // Bildbreite sein kann.
	    gl.glPixelStorei(GL.GL_UNPACK_ROW_LENGTH, texture.getImageWidth());
	    gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, texdata.getAlignment());
	    if (mipmapped) {
	      glu.gluBuild2DMipmaps(target,
	                            dstPixelFormat,
	                            realWidth,
	                            realHeight,
	                            texdata.getPixelFormat(),
	                            texdata.getPixelType(),
	                            texdata.getBuffer());
	    }
	    else {
	      gl.glTexImage2D(target,
	                       0,
	                       dstPixelFormat,
	                       realWidth,
	                       realHeight,
	                       0,
	                       texdata.getPixelFormat(),
	                       texdata.getPixelType(),
	                       texdata.getBuffer());
	    }
	    gl.glPixelStorei(GL.GL_UNPACK_ROW_LENGTH, 0);
	    gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 4);

	    // -------------------------------------------------------------------------
	    // eintragen in die map
	    texturentabelle.put(dateiname,texture);

	    // The entry is stored only after a successful upload. A thrown exception leaves no entry,
	    // so the next call tries again.
	    return texture;
	  }

	  /**
	   * Findet die größtmögliche 2er Potenz die noch kleiner/gleich max ist, mindestens aber 2.
	   *
	   * @param max obere Grenze für die gesuchte 2er Potenz
	   */
	  private int get2Pot(int max) {
	    // Examples: 1 gives 2, 2 gives 2, 513 gives 512, and 1024 gives 1024.
	    int erg = 2;
	    while (erg*2 <= max) erg *= 2;
	    return erg;
	  }
}
