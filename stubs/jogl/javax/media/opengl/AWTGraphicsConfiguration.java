/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.AWTGraphicsConfiguration) auf JOGL 2.6.0: die
 * gewaehlte Konfiguration und die AWT-Konfiguration, auf der der Canvas gebaut wird.
 */
package javax.media.opengl;

import java.awt.GraphicsConfiguration;

public class AWTGraphicsConfiguration
{
  final com.jogamp.nativewindow.awt.AWTGraphicsConfiguration konfiguration;

  AWTGraphicsConfiguration(com.jogamp.nativewindow.awt.AWTGraphicsConfiguration konfiguration)
  {
    this.konfiguration = konfiguration;
  }

  public GraphicsConfiguration getGraphicsConfiguration()
  {
    return konfiguration.getAWTGraphicsConfiguration();
  }
}
