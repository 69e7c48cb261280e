/*
 * Stand-in fuer JOGL 1.1 (com.sun.opengl.util.BufferUtil) auf JOGL 2.6.0: direkte Puffer in der
 * Bytereihenfolge der Plattform.
 */
package com.sun.opengl.util;

import java.nio.ByteBuffer;

import com.jogamp.common.nio.Buffers;

public class BufferUtil
{
  public static ByteBuffer newByteBuffer(int numElements)
  {
    return Buffers.newDirectByteBuffer(numElements);
  }
}
