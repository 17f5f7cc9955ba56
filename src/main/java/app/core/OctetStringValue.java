package app.core;

public final class OctetStringValue
  extends OctetStringBase
{
  /**
   * Stores the given bytes through OctetStringBase.
   */
  OctetStringValue(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }
}
