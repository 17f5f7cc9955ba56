/*
 * Pairs the single service ID constant with the code 1000 and resolves codes back to it through a
 * static map, which is filled once the constant has been built, so getValue(1000) returns
 * SystemService.
 */
package com.cisco.jabber.jcf;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SystemServiceIds {
  SystemService(1000L);             ///< SystemService ID

  private SystemServiceIds() {
    this(Utility.nextValue);
  }

  private SystemServiceIds(long cValue) {
    this.cValue = cValue;
    Utility.nextValue = cValue + 1;
  }

  public final long getCValue() { return cValue; }
  /**
   * Any other code, such as 1001, yields null.
   */
  public static SystemServiceIds getValue(long code) 
  { return lookup.get(code); }

  private long cValue;
  
  private static final Map<Long, SystemServiceIds> lookup = new HashMap<Long, SystemServiceIds>();
  
  private static class Utility {
    static long nextValue = 0;
  }
  
  static {
      for (SystemServiceIds s : EnumSet.allOf(SystemServiceIds.class))
           lookup.put(s.getCValue(), s);
  }
}
