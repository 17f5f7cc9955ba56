/*
 * Declares the native entry points for the configuration service and its config values, and loads
 * the library that implements them when the class is first initialized. Every method takes a
 * leading long, which ConfigServiceImpl fills with its native pointer, followed by the Java object
 * the call is for. Methods that return native objects give back long handles for ObjectFoundry to
 * wrap.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ConfigService;
import com.cisco.jabber.jcf.ConfigValue;

public class ConfigServiceModuleJNI {
  /**
   * Destructors take the native pointer a second time, as a trailing argument after the object.
   */
  public final static native void ConfigService_destructor(long jCallBackRegisterID, ConfigService jarg2, long jcfPtr);
  /**
   * ConfigValue fields are reached through get and set pairs, each taking the leading long and the
   * ConfigValue whose field is read or written; strings and booleans cross the boundary as Java
   * types.
   */
  public final static native String ConfigValue_getKey(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setKey(long jCallBackRegisterID, ConfigValue jarg2, String jarg2a);
  public final static native String ConfigValue_getValue(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setValue(long jCallBackRegisterID, ConfigValue jarg2, String jarg2a);
  public final static native String ConfigValue_getValueStoreName(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setValueStoreName(long jCallBackRegisterID, ConfigValue jarg2, String jarg2a);
  public final static native String ConfigValue_getOriginalValue(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setOriginalValue(long jCallBackRegisterID, ConfigValue jarg2, String jarg2a);
  public final static native String ConfigValue_getOriginalValueStoreName(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setOriginalValueStoreName(long jCallBackRegisterID, ConfigValue jarg2, String jarg2a);
  public final static native boolean ConfigValue_getisDefined(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setisDefined(long jCallBackRegisterID, ConfigValue jarg2, boolean jarg2a);
  public final static native boolean ConfigValue_getisOverridden(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setisOverridden(long jCallBackRegisterID, ConfigValue jarg2, boolean jarg2a);
  public final static native boolean ConfigValue_isValueLocal(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native boolean ConfigValue_equals(long jCallBackRegisterID, ConfigValue jarg2, String jarg3);
  public final static native void ConfigValue_reset(long jCallBackRegisterID, ConfigValue jarg2);
  public final static native void ConfigValue_setConfig(long jCallBackRegisterID, ConfigValue jarg2, String jarg3);
  public final static native void ConfigValue_destructor(long jCallBackRegisterID, ConfigValue jarg2, long jcfPtr);
  public final static native void ConfigService_setConfigReady(long jCallBackRegisterID, ConfigService jarg2, boolean jflag);
  public final static native boolean ConfigService_getConfigReady(long jCallBackRegisterID, ConfigService jarg2);
  /**
   * Returns a single native handle rather than a ConfigValue, so the caller must wrap it.
   */
  public final static native long ConfigService_getConfig(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native void ConfigService_setConfig(long jCallBackRegisterID, ConfigService jarg2, String jarg3, String jarg4);
  public final static native void ConfigService_setInMemoryConfig(long jCallBackRegisterID, ConfigService jarg2, String jarg3, String jarg4);
  /**
   * Returns an array of handles that may be null; ConfigServiceImpl.getAllConfig passes a null
   * array on as a null list.
   */
  public final static native long[] ConfigService_getAllConfig(long jCallBackRegisterID, ConfigService jarg2);
  public final static native void ConfigService_resetConfig(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native boolean ConfigService_removeConfigStoreAndCache(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native void ConfigService_removeAllCachedConfigStores(long jCallBackRegisterID, ConfigService jarg2);
  public final static native void ConfigService_logConfig(long jCallBackRegisterID, ConfigService jarg2);
  public final static native void ConfigService_setKeySensitive(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native boolean ConfigService_isKeySensitive(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native boolean ConfigService_setUrlProvisioningData(long jCallBackRegisterID, ConfigService jarg2, String jarg3);
  public final static native boolean ConfigService_resetAllowUriProvisioningData(long jCallBackRegisterID, ConfigService jarg2);

  static {
    // Prefer the bundled library, fall back to the module-specific one
    try {
      // If this load throws UnsatisfiedLinkError, the second library is tried. If that load also
      // fails, its UnsatisfiedLinkError leaves the static block unwrapped, because it is an Error,
      // and later uses of this class throw NoClassDefFoundError.
      System.loadLibrary("k");
    } catch (UnsatisfiedLinkError e) {
      System.loadLibrary("ConfigService-java");
    }
  }
}
