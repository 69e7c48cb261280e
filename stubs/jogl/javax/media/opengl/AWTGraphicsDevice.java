/*
 * Stand-in fuer JOGL 1.1 (javax.media.opengl.AWTGraphicsDevice) auf JOGL 2.6.0: das AWT-Geraet,
 * auf dem eine Konfiguration gesucht wird; null steht fuer das Standardgeraet.
 */
package javax.media.opengl;

import java.awt.GraphicsDevice;

import com.jogamp.nativewindow.AbstractGraphicsDevice;

public class AWTGraphicsDevice
{
  final com.jogamp.nativewindow.awt.AWTGraphicsDevice geraet;

  public AWTGraphicsDevice(GraphicsDevice device)
  {
    geraet = device == null ? com.jogamp.nativewindow.awt.AWTGraphicsDevice.createDefault()
      : new com.jogamp.nativewindow.awt.AWTGraphicsDevice(device, AbstractGraphicsDevice.DEFAULT_UNIT);
  }
}
