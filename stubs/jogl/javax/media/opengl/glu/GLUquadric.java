/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.glu.GLUquadric) auf JOGL 2.6.0: nur der Typ, den das
 * Spiel deklariert.
 */
package javax.media.opengl.glu;

public interface GLUquadric
{
}
