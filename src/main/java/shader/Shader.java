/*
 * Compiles and links GLSL programs from a vertex and fragment source pair read from src/shader,
 * and caches each program ID under its name. getShader loads a name only on its first request, and
 * linkShader and useShader both go through it, so any name they get is loaded on demand. Every
 * step reports its results on stderr, and the program ID is cached and returned even when
 * compiling or linking failed. The speicher and log buffers are shared scratch space that every
 * load reuses.
 */
package shader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import javax.media.opengl.GL;

public class Shader 
{
    private GL gl;
    /**
     * Shared scratch buffer for program queries; each query writes its result at index 0, and that
     * value is read back at once.
     */
    private int speicher[];
    private byte log[];
    /**
     * Maps a shader name to its program ID; ladeShader fills it and getShader reads it.
     */
    private HashMap<String, Integer> shadertabelle;
    
    public Shader(GL gl)
    {
        shadertabelle = new HashMap<String, Integer>();
        this.gl = gl;
        speicher = new int[10];
        log = new byte[100];
    }
    
    public int ladeShader(String shadername)
    {
        int shaderprogramm = -1;
        
        int v = gl.glCreateShader(GL.GL_VERTEX_SHADER);
        int f = gl.glCreateShader(GL.GL_FRAGMENT_SHADER);
        String vsrc = "";
        String fsrc = "";
        String line;
        
        // The path is relative to the working directory, so "ball" reads src/shader/ball.vert; on
        // a read error only a message is printed, and compiling goes on with whatever text was
        // read.
        try (BufferedReader brv = new BufferedReader(new FileReader("src/shader/"+shadername+".vert")))
        {
            while((line = brv.readLine())!= null)
            {
                // readLine strips line endings, so one is added back to keep each GLSL line, such
                // as a #version directive, on its own line.
                vsrc += line +"\n";
            }
        }
        catch(IOException e)
        {
            System.err.println("fehler beim einlesen der vert datei");
        }
        
        String[] vertsource = {vsrc};
        // One source string; the null length array makes GL take the whole string.
        gl.glShaderSource(v, 1,vertsource,null, 0);
        gl.glCompileShader(v);
        
        try (BufferedReader brf = new BufferedReader(new FileReader("src/shader/"+shadername+".frag")))
        {
            while((line = brf.readLine())!= null)
            {
                fsrc += line +"\n";
            }
        }
        catch(IOException e)
        {
            System.err.println("fehler beim einlesen der frag datei");
        }
        String[] fragsource = {fsrc};
        gl.glShaderSource(f, 1,fragsource,null,0);
        gl.glCompileShader(f);
        
        // The info logs are checked only after both stages have compiled.
        CheckShaderObjectInfoLog(v);
        CheckShaderObjectInfoLog(f);
        
        shaderprogramm = gl.glCreateProgram();
        gl.glAttachShader(shaderprogramm, v);
        gl.glAttachShader(shaderprogramm, f);
        gl.glLinkProgram(shaderprogramm);
        gl.glGetProgramInfoLog(shaderprogramm, 10, speicher,2, log,0);
        
        // A link status of 1 is GL_TRUE and 0 is GL_FALSE.
        gl.glGetProgramiv(shaderprogramm, GL.GL_LINK_STATUS,speicher ,0);
		if (speicher[0] == 1)
		{
			System.err.println("link ok " + speicher[0]);
		}
		else if (speicher[0] == 0)
		{
			System.err.println("link fehler " + speicher[0]);
		}
		else
		{
			System.err.println("link frage " + speicher[0]);
		}
		// The attached-shader count overwrites the link status in speicher[0].
		gl.glGetProgramiv(shaderprogramm,GL.GL_ATTACHED_SHADERS,speicher,0);
		if (speicher[0] == 1)
		{
			System.err.println("compile ok " + speicher[0]);
		}
		else if (speicher[0] == 0)
		{
			System.err.println("compile fehler " + speicher[0]);
		}
		else
		{
			System.err.println("compile frage " + speicher[0]);
		}
		gl.glValidateProgram(shaderprogramm);
        gl.glGetProgramInfoLog(shaderprogramm, 10, speicher,2, log,0);
        
        // Replaces any earlier entry with the same name.
        shadertabelle.put(shadername,shaderprogramm);
        
        return shaderprogramm;
    }
    
    /**
     * The first request for a name compiles and caches it, and later requests return the cached ID
     * without touching GL.
     */
    public int getShader(String shadername)
    {
        if(shadertabelle.get(shadername) == null)
        {
            return ladeShader(shadername);
        }
        else
        {
            return shadertabelle.get(shadername);
        }
    }
    
    public void linkShader(String shadername)
    {
        // Relinks an existing program, loading it first if the name is new.
        gl.glLinkProgram(getShader(shadername));
    }    
    public void useShader(String shadername)
    {
        gl.glUseProgram(getShader(shadername));
    }
    public void unUseShader()
    {
        // Program 0 unbinds any shader and restores the fixed-function pipeline.
        gl.glUseProgram(0);
    }
    
    /**
     * Fills check with the log length, source length, compile status and shader type (slots 0 to
     * 3), then prints them.
     */
    public void CheckShaderObjectInfoLog(int ID)
	{
		int[] check = new int[4];
        
		gl.glGetShaderiv(ID,GL.GL_INFO_LOG_LENGTH ,check, 0);
        int logLength = check[0];
        
		// The extra byte leaves room for the terminating null.
		byte[] compilecontent = new byte[logLength + 1];
        
		gl.glGetShaderiv(ID, GL.GL_SHADER_SOURCE_LENGTH,check, 1);
        gl.glGetShaderiv(ID, GL.GL_COMPILE_STATUS,check, 2);
        gl.glGetShaderiv(ID, GL.GL_SHADER_TYPE,check, 3);
        
		// A length of 0 or 1 holds no text, because the reported length counts the terminating
		// null.
		if (logLength > 1)
		{
			// The written length replaces check[0], so the print after it shows the real character
			// count.
			gl.glGetShaderInfoLog(ID,logLength,check,0,compilecontent,0);
			System.err.println(" error info  "+new String(compilecontent, 0, check[0]));
		}
		System.err.println("Info Log "+ID+" len "+check[0]+" shasrclen "+check[1]+" comsta "+check[2]+" shatyp "+check[3]);
	}
}
