/*
 * Maps each feature set type to a fixed long code and back. Every constant passes its code to the
 * two-argument constructor, and the static block then fills a code-to-constant map, which getValue
 * reads.
 */
package com.cisco.jabber.jcf;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SystemServiceFeatureSetTypes {
  ClientInfo(1001L),                ///< ClientInfo feature set type
  PasswordReset(1002L);             ///< PasswordReset feature set type

  private SystemServiceFeatureSetTypes() {
    this(Utility.nextValue);
  }

  private SystemServiceFeatureSetTypes(long cValue) {
    this.cValue = cValue;
    Utility.nextValue = cValue + 1;
  }

  public final long getCValue() { return cValue; }
  /**
   * Returns null for any code with no constant, such as 1003.
   */
  public static SystemServiceFeatureSetTypes getValue(long code) 
  { return lookup.get(code); }

  private long cValue;
  
  private static final Map<Long, SystemServiceFeatureSetTypes> lookup = new HashMap<Long, SystemServiceFeatureSetTypes>();
  
  /**
   * Holds the running counter outside the enum because an enum constructor may not read the enum's
   * own non-constant static fields.
   */
  private static class Utility {
    static long nextValue = 0;
  }
  
  static {
      for (SystemServiceFeatureSetTypes s : EnumSet.allOf(SystemServiceFeatureSetTypes.class))
           lookup.put(s.getCValue(), s);
  }
}
