package app.core;

import org.bouncycastle.asn1.DEROctetString;

public final class OctetStringValue
  extends DEROctetString
{
  /**
   * Stores the given bytes through DEROctetString.
   */
  OctetStringValue(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }
}
