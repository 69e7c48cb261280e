/*
 * Assembles the table from a playing surface, corner pieces and a frame, each of which compiles
 * its geometry when constructed, so a Tisch must be built while the GL context is current.
 * zeichneTisch draws the surface first with its own material and texture, then binds the "Wood2"
 * shader, sets its uniforms, and draws corners and frame under it before unbinding.
 */
package gegenstand.tisch;

import eigenschaften.Material;
import eigenschaften.TextureContainer;

import javax.media.opengl.GL;

import shader.Shader;

import zusatz.Tools;

public class Tisch {
  // Verwaltungsklasse für Spielfläche, Ecken und Rahmen

  // instanziiere alle gegenstände
  private Spielflaeche spiel;
  private Tischecken ecken;
  private Rahmen rahmen;
  private Shader shader;
  
  private GL gl;
  
  public Tisch(GL gl, float[][] bande, float[][] ecke, float radiuskugel,
      float radiusloch, TextureContainer textur, Material[] tempMat, Shader neuerShader) {
    
    this.gl = gl;
    // den Shader setzen
    shader = neuerShader;
    shader.getShader("Wood2");
    
    // Masse zum Tisch
    float radiustischbein = Tools.mmInBild(37f);
    float tiefe = Tools.mmInBild(100f);
    float hoehe = Tools.mmInBild(30f);
    // breite is the spacing Tischecken multiplies by 13 and 26, so it must match the 100 mm square
    // edge Spielflaeche uses for its 26 by 13 grid, or the corners miss the holes.
    float breite = Tools.mmInBild(100f);
    
    // spielflaeche mit material 1
    spiel = new Spielflaeche(gl, bande, ecke, radiusloch, textur, tempMat[1]);
    ecken = new Tischecken (gl,radiusloch,breite,hoehe,tiefe);
    rahmen = new Rahmen(gl, hoehe, tiefe);
  }

  public void zeichneTisch() {
    gl.glPushMatrix();
    // als erstes die spielflaeche
    spiel.zeichneSpielflaeche();
    
    //verschiedene Shaderparameter die für den Tisch wichtig sind
    shader.useShader("Wood2");
    // The uniforms are set after useShader because glUniform writes to the currently bound
    // program; each location is looked up by name on every draw.
    gl.glUniform1i(gl.glGetUniformLocation (shader.getShader("Wood2"), "NormalMap"), 1);
    gl.glUniform1f (gl.glGetUniformLocation (shader.getShader("Wood2"), "RingFreq"), 4.0f);
    gl.glUniform1f (gl.glGetUniformLocation (shader.getShader("Wood2"), "LightGrains"), 0.7f);
    gl.glUniform1f (gl.glGetUniformLocation (shader.getShader("Wood2"), "DarkGrains"), 0.0f);
    gl.glUniform1f (gl.glGetUniformLocation (shader.getShader("Wood2"), "GrainThreshold"), 0.5f);
    gl.glUniform1f (gl.glGetUniformLocation (shader.getShader("Wood2"), "Noisiness"), 2.0f);
    gl.glUniform1f(gl.glGetUniformLocation(shader.getShader("Wood2"),"GrainScale"),27);
    gl.glUniform1f(gl.glGetUniformLocation(shader.getShader("Wood2"),"LightIntensity"),0.8f);

    gl.glUniform1f(gl.glGetUniformLocation(shader.getShader("Wood2"),"Scale"),2.0f);
    gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Wood2"),"LightWoodColor"), 1, new float[]{0.6f,0.3f,0.1f},0);
    gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Wood2"),"DarkWoodColor"), 1, new float[]{0.4f,0.2f,0.07f},0);
    gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Wood2"),"NoiseScale"), 1, new float[]{0.5f,0.1f,0.1f},0);
    gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Wood2"),"MCposition"), 1, new float[]{0.4f,0.7f,0.7f},0);
    // The light position is converted with mmInBild, so it is in the same units as the table
    // geometry.
    gl.glUniform3fv(gl.glGetUniformLocation(shader.getShader("Wood2"),"LightPos"), 1, new float[]{Tools.mmInBild(1300),Tools.mmInBild(650),Tools.mmInBild(650)},0);
    // holzenden des spieles
    ecken.zeichneEcken();

    rahmen.zeichneRahmen();
    
    // Unbinding here keeps drawing after the table from being shaded as wood.
    shader.unUseShader();
    gl.glPopMatrix();

  }
}
