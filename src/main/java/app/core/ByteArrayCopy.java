/*
 * Wraps a private copy of a byte array so it can be passed as Bouncy Castle cipher parameters.
 */
package app.core;

import org.bouncycastle.crypto.CipherParameters;

public class ByteArrayCopy implements CipherParameters
{

  /**
   * Holds its own copy, so later writes to the caller's array do not change it.
   */
  public byte[] data;

  public ByteArrayCopy(byte[] bytes)
  {
    // A null array fails here with a NullPointerException.
    this(bytes, bytes.length);
  }

  private ByteArrayCopy(byte[] bytes, int length)
  {
    this.data = new byte[length];
    System.arraycopy(bytes, 0, data, 0, length);
  }
}
