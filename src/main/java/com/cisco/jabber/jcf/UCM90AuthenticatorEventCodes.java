/*
 * Gives the one authenticator event the long code 1 and looks codes up through a map that the
 * static block fills after the constant is built.
 */
package com.cisco.jabber.jcf;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UCM90AuthenticatorEventCodes {
  AuthenticationFailed(1L);         ///< AuthenticationFailed event

  private UCM90AuthenticatorEventCodes() {
    this(Utility.nextValue);
  }

  private UCM90AuthenticatorEventCodes(long cValue) {
    this.cValue = cValue;
    // Records the code after this one, 2 here, for the no-argument constructor, which no constant
    // here calls.
    Utility.nextValue = cValue + 1;
  }

  public final long getCValue() { return cValue; }
  public static UCM90AuthenticatorEventCodes getValue(long code) 
  { return lookup.get(code); }

  private long cValue;
  
  private static final Map<Long, UCM90AuthenticatorEventCodes> lookup = new HashMap<Long, UCM90AuthenticatorEventCodes>();
  
  private static class Utility {
    static long nextValue = 0;
  }
  
  static {
      for (UCM90AuthenticatorEventCodes s : EnumSet.allOf(UCM90AuthenticatorEventCodes.class))
           lookup.put(s.getCValue(), s);
  }
}
