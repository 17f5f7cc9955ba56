/*
 * Converts between byte arrays and hex text, using two characters for each byte in both
 * directions.
 */
package app.core;

public final class HexCodec
{
  public static byte[] hexToBytes(String paramString)
  {
    // An odd-length input drops its last character, so "ABC" gives one byte.
    byte[] arrayOfByte = new byte[paramString.length() / 2];
    int i = 0;
    while (i <= arrayOfByte.length - 1)
    {
      // A pair that is not hex makes parseLong throw. "FF" parses to 255, which becomes byte -1.
      arrayOfByte[i] = ((byte)(int)(Long.parseLong(paramString.substring(i * 2, i * 2 + 2), 16) & 0xFF));
      i += 1;
    }
    return arrayOfByte;
  }
  
  public static String bytesToHex(byte[] paramArrayOfByte)
  {
    String str1 = "";
    int j = paramArrayOfByte.length;
    int i = 0;
    while (i < j)
    {
      String str2 = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
      Object localObject = str2;
      // A single digit is padded, so 0x0A gives "a", then "0a", then "0A".
      if (str2.length() == 1) {
        localObject = new StringBuffer("0").append(str2).toString();
      }
      str1 = new StringBuffer().append(str1).append(((String)localObject).toUpperCase()).toString();
      i += 1;
    }
    return str1;
  }
}
