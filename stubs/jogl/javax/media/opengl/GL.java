/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.GL) auf JOGL 2.6.0: nur die Konstanten und Methoden,
 * die das Spiel aufruft; jeder Aufruf geht an das GL2 des JOGL-2-Kontexts (Compatibility-Profil).
 */
package javax.media.opengl;

import com.jogamp.opengl.GL2;

import java.nio.Buffer;

/**
 * Unlike JOGL 1.1, where GL is an interface carrying the whole OpenGL API, this stub is a class
 * offering only the constants and calls listed here, each forwarded unchanged to the GL2 given at
 * construction.
 */
public class GL
{
  public static final int GL_ALWAYS = GL2.GL_ALWAYS;
  public static final int GL_AMBIENT = GL2.GL_AMBIENT;
  public static final int GL_ATTACHED_SHADERS = GL2.GL_ATTACHED_SHADERS;
  public static final int GL_CCW = GL2.GL_CCW;
  public static final int GL_CLAMP = GL2.GL_CLAMP;
  public static final int GL_CLAMP_TO_EDGE = GL2.GL_CLAMP_TO_EDGE;
  public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
  public static final int GL_COMPILE = GL2.GL_COMPILE;
  public static final int GL_COMPILE_STATUS = GL2.GL_COMPILE_STATUS;
  public static final int GL_CONSTANT_ATTENUATION = GL2.GL_CONSTANT_ATTENUATION;
  public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
  public static final int GL_CW = GL2.GL_CW;
  public static final int GL_DECR = GL2.GL_DECR;
  public static final int GL_DEPTH = GL2.GL_DEPTH;
  public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
  public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
  public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
  public static final int GL_EMISSION = GL2.GL_EMISSION;
  public static final int GL_ENABLE_BIT = GL2.GL_ENABLE_BIT;
  public static final int GL_EQUAL = GL2.GL_EQUAL;
  public static final int GL_FRAGMENT_SHADER = GL2.GL_FRAGMENT_SHADER;
  public static final int GL_FRONT = GL2.GL_FRONT;
  public static final int GL_INCR = GL2.GL_INCR;
  public static final int GL_INFO_LOG_LENGTH = GL2.GL_INFO_LOG_LENGTH;
  public static final int GL_KEEP = GL2.GL_KEEP;
  public static final int GL_LEQUAL = GL2.GL_LEQUAL;
  public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
  public static final int GL_LIGHT1 = GL2.GL_LIGHT1;
  public static final int GL_LIGHT2 = GL2.GL_LIGHT2;
  public static final int GL_LIGHT3 = GL2.GL_LIGHT3;
  public static final int GL_LIGHTING = GL2.GL_LIGHTING;
  public static final int GL_LIGHTING_BIT = GL2.GL_LIGHTING_BIT;
  public static final int GL_LINEAR = GL2.GL_LINEAR;
  public static final int GL_LINEAR_ATTENUATION = GL2.GL_LINEAR_ATTENUATION;
  public static final int GL_LINK_STATUS = GL2.GL_LINK_STATUS;
  public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
  public static final int GL_MODULATE = GL2.GL_MODULATE;
  public static final int GL_NEAREST = GL2.GL_NEAREST;
  public static final int GL_POSITION = GL2.GL_POSITION;
  public static final int GL_PROJECTION = GL2.GL_PROJECTION;
  public static final int GL_QUADRATIC_ATTENUATION = GL2.GL_QUADRATIC_ATTENUATION;
  public static final int GL_QUADS = GL2.GL_QUADS;
  public static final int GL_QUAD_STRIP = GL2.GL_QUAD_STRIP;
  public static final int GL_R = GL2.GL_R;
  public static final int GL_REFLECTION_MAP = GL2.GL_REFLECTION_MAP;
  public static final int GL_REPEAT = GL2.GL_REPEAT;
  public static final int GL_RGB = GL2.GL_RGB;
  public static final int GL_RGBA = GL2.GL_RGBA;
  public static final int GL_S = GL2.GL_S;
  public static final int GL_SHADER_SOURCE_LENGTH = GL2.GL_SHADER_SOURCE_LENGTH;
  public static final int GL_SHADER_TYPE = GL2.GL_SHADER_TYPE;
  public static final int GL_SHININESS = GL2.GL_SHININESS;
  public static final int GL_SMOOTH = GL2.GL_SMOOTH;
  public static final int GL_SPECULAR = GL2.GL_SPECULAR;
  public static final int GL_SPHERE_MAP = GL2.GL_SPHERE_MAP;
  public static final int GL_SPOT_CUTOFF = GL2.GL_SPOT_CUTOFF;
  public static final int GL_SPOT_DIRECTION = GL2.GL_SPOT_DIRECTION;
  public static final int GL_SPOT_EXPONENT = GL2.GL_SPOT_EXPONENT;
  public static final int GL_STENCIL_BUFFER_BIT = GL2.GL_STENCIL_BUFFER_BIT;
  public static final int GL_STENCIL_TEST = GL2.GL_STENCIL_TEST;
  public static final int GL_T = GL2.GL_T;
  public static final int GL_TEXTURE0 = GL2.GL_TEXTURE0;
  public static final int GL_TEXTURE1 = GL2.GL_TEXTURE1;
  public static final int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
  public static final int GL_TEXTURE_3D = GL2.GL_TEXTURE_3D;
  public static final int GL_TEXTURE_CUBE_MAP = GL2.GL_TEXTURE_CUBE_MAP;
  public static final int GL_TEXTURE_CUBE_MAP_NEGATIVE_X = GL2.GL_TEXTURE_CUBE_MAP_NEGATIVE_X;
  public static final int GL_TEXTURE_CUBE_MAP_NEGATIVE_Y = GL2.GL_TEXTURE_CUBE_MAP_NEGATIVE_Y;
  public static final int GL_TEXTURE_CUBE_MAP_NEGATIVE_Z = GL2.GL_TEXTURE_CUBE_MAP_NEGATIVE_Z;
  public static final int GL_TEXTURE_CUBE_MAP_POSITIVE_X = GL2.GL_TEXTURE_CUBE_MAP_POSITIVE_X;
  public static final int GL_TEXTURE_CUBE_MAP_POSITIVE_Y = GL2.GL_TEXTURE_CUBE_MAP_POSITIVE_Y;
  public static final int GL_TEXTURE_CUBE_MAP_POSITIVE_Z = GL2.GL_TEXTURE_CUBE_MAP_POSITIVE_Z;
  public static final int GL_TEXTURE_ENV = GL2.GL_TEXTURE_ENV;
  public static final int GL_TEXTURE_ENV_MODE = GL2.GL_TEXTURE_ENV_MODE;
  public static final int GL_TEXTURE_GEN_MODE = GL2.GL_TEXTURE_GEN_MODE;
  public static final int GL_TEXTURE_GEN_R = GL2.GL_TEXTURE_GEN_R;
  public static final int GL_TEXTURE_GEN_S = GL2.GL_TEXTURE_GEN_S;
  public static final int GL_TEXTURE_GEN_T = GL2.GL_TEXTURE_GEN_T;
  public static final int GL_TEXTURE_MAG_FILTER = GL2.GL_TEXTURE_MAG_FILTER;
  public static final int GL_TEXTURE_MIN_FILTER = GL2.GL_TEXTURE_MIN_FILTER;
  public static final int GL_TEXTURE_WRAP_S = GL2.GL_TEXTURE_WRAP_S;
  public static final int GL_TEXTURE_WRAP_T = GL2.GL_TEXTURE_WRAP_T;
  public static final int GL_TRIANGLE_FAN = GL2.GL_TRIANGLE_FAN;
  public static final int GL_UNPACK_ALIGNMENT = GL2.GL_UNPACK_ALIGNMENT;
  public static final int GL_UNPACK_ROW_LENGTH = GL2.GL_UNPACK_ROW_LENGTH;
  public static final int GL_UNSIGNED_BYTE = GL2.GL_UNSIGNED_BYTE;
  public static final int GL_VERTEX_SHADER = GL2.GL_VERTEX_SHADER;

  private final GL2 gl2;

  GL(GL2 gl2)
  {
    this.gl2 = gl2;
  }

  public void glActiveTexture(int texture)
  {
    gl2.glActiveTexture(texture);
  }

  public void glAttachShader(int program, int shader)
  {
    gl2.glAttachShader(program, shader);
  }

  public void glBegin(int mode)
  {
    gl2.glBegin(mode);
  }

  public void glBindTexture(int target, int texture)
  {
    gl2.glBindTexture(target, texture);
  }

  public void glCallList(int list)
  {
    gl2.glCallList(list);
  }

  public void glClear(int mask)
  {
    gl2.glClear(mask);
  }

  public void glClearColor(float red, float green, float blue, float alpha)
  {
    gl2.glClearColor(red, green, blue, alpha);
  }

  public void glClearStencil(int s)
  {
    gl2.glClearStencil(s);
  }

  public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha)
  {
    gl2.glColorMask(red, green, blue, alpha);
  }

  public void glCompileShader(int shader)
  {
    gl2.glCompileShader(shader);
  }

  public void glCopyTexImage2D(int target, int level, int internalformat, int x, int y, int width, int height, int border)
  {
    gl2.glCopyTexImage2D(target, level, internalformat, x, y, width, height, border);
  }

  public int glCreateProgram()
  {
    return gl2.glCreateProgram();
  }

  public int glCreateShader(int type)
  {
    return gl2.glCreateShader(type);
  }

  public void glDepthFunc(int func)
  {
    gl2.glDepthFunc(func);
  }

  public void glDepthMask(boolean flag)
  {
    gl2.glDepthMask(flag);
  }

  public void glDisable(int cap)
  {
    gl2.glDisable(cap);
  }

  public void glEnable(int cap)
  {
    gl2.glEnable(cap);
  }

  public void glEnd()
  {
    gl2.glEnd();
  }

  public void glEndList()
  {
    gl2.glEndList();
  }

  public void glFrontFace(int mode)
  {
    gl2.glFrontFace(mode);
  }

  public int glGenLists(int range)
  {
    return gl2.glGenLists(range);
  }

  public void glGenTextures(int n, int[] textures, int textures_offset)
  {
    gl2.glGenTextures(n, textures, textures_offset);
  }

  public void glGetProgramInfoLog(int program, int bufSize, int[] length, int length_offset, byte[] infoLog, int infoLog_offset)
  {
    gl2.glGetProgramInfoLog(program, bufSize, length, length_offset, infoLog, infoLog_offset);
  }

  public void glGetProgramiv(int program, int pname, int[] params, int params_offset)
  {
    gl2.glGetProgramiv(program, pname, params, params_offset);
  }

  public void glGetShaderInfoLog(int shader, int bufSize, int[] length, int length_offset, byte[] infoLog, int infoLog_offset)
  {
    gl2.glGetShaderInfoLog(shader, bufSize, length, length_offset, infoLog, infoLog_offset);
  }

  public void glGetShaderiv(int shader, int pname, int[] params, int params_offset)
  {
    gl2.glGetShaderiv(shader, pname, params, params_offset);
  }

  public int glGetUniformLocation(int program, String name)
  {
    return gl2.glGetUniformLocation(program, name);
  }

  public void glLightf(int light, int pname, float param)
  {
    gl2.glLightf(light, pname, param);
  }

  public void glLightfv(int light, int pname, float[] params, int params_offset)
  {
    gl2.glLightfv(light, pname, params, params_offset);
  }

  public void glLinkProgram(int program)
  {
    gl2.glLinkProgram(program);
  }

  public void glLoadIdentity()
  {
    gl2.glLoadIdentity();
  }

  public void glMaterialf(int face, int pname, float param)
  {
    gl2.glMaterialf(face, pname, param);
  }

  public void glMaterialfv(int face, int pname, float[] params, int params_offset)
  {
    gl2.glMaterialfv(face, pname, params, params_offset);
  }

  public void glMatrixMode(int mode)
  {
    gl2.glMatrixMode(mode);
  }

  public void glMultiTexCoord2f(int target, float s, float t)
  {
    gl2.glMultiTexCoord2f(target, s, t);
  }

  public void glNewList(int list, int mode)
  {
    gl2.glNewList(list, mode);
  }

  public void glNormal3f(float nx, float ny, float nz)
  {
    gl2.glNormal3f(nx, ny, nz);
  }

  public void glPixelStorei(int pname, int param)
  {
    gl2.glPixelStorei(pname, param);
  }

  public void glPopAttrib()
  {
    gl2.glPopAttrib();
  }

  public void glPopMatrix()
  {
    gl2.glPopMatrix();
  }

  public void glPushAttrib(int mask)
  {
    gl2.glPushAttrib(mask);
  }

  public void glPushMatrix()
  {
    gl2.glPushMatrix();
  }

  public void glRasterPos2f(float x, float y)
  {
    gl2.glRasterPos2f(x, y);
  }

  public void glRotatef(float angle, float x, float y, float z)
  {
    gl2.glRotatef(angle, x, y, z);
  }

  public void glShadeModel(int mode)
  {
    gl2.glShadeModel(mode);
  }

  public void glShaderSource(int shader, int count, String[] string, int[] length, int length_offset)
  {
    gl2.glShaderSource(shader, count, string, length, length_offset);
  }

  public void glStencilFunc(int func, int ref, int mask)
  {
    gl2.glStencilFunc(func, ref, mask);
  }

  public void glStencilOp(int fail, int zfail, int zpass)
  {
    gl2.glStencilOp(fail, zfail, zpass);
  }

  public void glTexCoord2f(float s, float t)
  {
    gl2.glTexCoord2f(s, t);
  }

  public void glTexEnvi(int target, int pname, int param)
  {
    gl2.glTexEnvi(target, pname, param);
  }

  public void glTexGeni(int coord, int pname, int param)
  {
    gl2.glTexGeni(coord, pname, param);
  }

  public void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, Buffer pixels)
  {
    gl2.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
  }

  public void glTexImage3D(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, Buffer pixels)
  {
    gl2.glTexImage3D(target, level, internalFormat, width, height, depth, border, format, type, pixels);
  }

  public void glTexParameteri(int target, int pname, int param)
  {
    gl2.glTexParameteri(target, pname, param);
  }

  public void glTranslatef(float x, float y, float z)
  {
    gl2.glTranslatef(x, y, z);
  }

  public void glUniform1f(int location, float v0)
  {
    gl2.glUniform1f(location, v0);
  }

  public void glUniform1i(int location, int v0)
  {
    gl2.glUniform1i(location, v0);
  }

  public void glUniform3fv(int location, int count, float[] value, int value_offset)
  {
    gl2.glUniform3fv(location, count, value, value_offset);
  }

  public void glUseProgram(int program)
  {
    gl2.glUseProgram(program);
  }

  public void glValidateProgram(int program)
  {
    gl2.glValidateProgram(program);
  }

  public void glVertex3f(float x, float y, float z)
  {
    gl2.glVertex3f(x, y, z);
  }

  public void glViewport(int x, int y, int width, int height)
  {
    gl2.glViewport(x, y, width, height);
  }
}
