/*
 * Holds option flags as an int that is checked against a mask each subclass defines. setOptions
 * rejects any bit outside getValidBits with an XMPException of code 103. It then lets applyOptions
 * react and stores the value. Equality, hash and text form all depend on bits alone.
 */
package app.core;

import com.adobe.internal.xmp.XMPException;

import java.util.Map;

public abstract class OptionBits {

  public int bits = 0;
  private Map extraOptions = null;
  
  public OptionBits() {
  }
  
  public OptionBits(int options) throws XMPException {
    setOptions(options);
    setOptions(options);
    // setOptions also writes bits; they are stored here as well.
    bits = options;
  }

  @Override
  public boolean equals(Object otherOptions) {
    return bits == ((OptionBits) otherOptions).bits;
  }
  
  @Override
  public int hashCode() {
    return bits;
  }
  
  @Override
  public String toString() {
    return "0x" + Integer.toHexString( bits );
  }
  
  protected abstract int getValidBits();
  
  protected void applyOptions(int options) throws XMPException {
  }
  
  public final void setOptions( int options ) throws XMPException {
    // For example, options 0x3 against mask 0x1 leave invalid bits 0x2.
    int invalidBits = options & ~getValidBits();
    if (invalidBits != 0) {
      throw new XMPException("The option bit(s) 0x" + Integer.toHexString( invalidBits ) + " are invalid!", 103);
    }
    
    applyOptions(options);
    bits = options;
  }
}
