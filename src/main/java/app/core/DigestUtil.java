/*
 * Provides two static byte helpers. The first hashes a string with HashDigest and keeps the first
 * 8 bytes. The second runs BlockCipherRunner, initialised with the given key bytes, over a byte
 * array and writes an output array of the same length.
 */
package app.core;

public final class DigestUtil
{
  public static byte[] digestTruncated(String paramString)
  {
    byte[] arrayOfBytes = paramString.getBytes();
    byte[] arrayOfByte = new byte[8];
    Digest localDigest = new HashDigest();
    byte[] digestOutput = new byte[localDigest.getDigestSize()];
    localDigest.updateRange(arrayOfBytes, 0, arrayOfBytes.length);
    localDigest.finish(digestOutput);
    // Only the first 8 digest bytes are returned, so getDigestSize() must be at least 8 or
    // arraycopy throws. The string bytes come from the platform default charset.
    System.arraycopy(digestOutput, 0, arrayOfByte, 0, 8);
    return arrayOfByte;
  }
  
  public static byte[] transform(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    return runCipher(paramArrayOfByte1, paramArrayOfByte2);
  }
  
  private static byte[] runCipher(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    byte[] arrayOfByte = new byte[paramArrayOfByte2.length];
    Object localObject2 = new BlockEngine();
    Object localObject1 = new ByteArrayCopy(paramArrayOfByte1);
    localObject2 = new BlockCipherRunner((BlockEngine)localObject2);
    ((BlockCipherRunner)localObject2).init(true, (ByteArrayCopy)localObject1);
    int i = 0;
    // The loop moves forward by the count that processBlock returns for each block, and it stops
    // once the total reaches the input length.
    while (i < arrayOfByte.length) {
      i += ((BlockCipherRunner)localObject2).processBlock(paramArrayOfByte2, i, arrayOfByte, i);
    }
    return arrayOfByte;
  }
}
