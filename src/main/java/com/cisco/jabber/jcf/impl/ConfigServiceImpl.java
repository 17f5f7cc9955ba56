/*
 * Exposes the native configuration service to Java. Each method passes the inherited native
 * pointer and this object to a static native method in ConfigServiceModuleJNI and returns the
 * result, wrapping native object handles as ConfigValue objects through ObjectFoundry. Observers
 * are added and removed through a ConfigServiceJNI helper keyed by the same pointer.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ConfigService;
import com.cisco.jabber.jcf.ConfigServiceObserver;
import com.cisco.jabber.jcf.ConfigValue;
import com.cisco.jabber.jcf.ObjectFoundry;

import java.util.ArrayList;
import java.util.List;

public class ConfigServiceImpl extends UnifiedServiceImpl implements ConfigService {

  public ConfigServiceImpl(long jcfPtr) {
    super(jcfPtr);

  }

  public void addObserver(ConfigServiceObserver observer) {
    // myObserver is set by its field initializer during construction, so it exists before this
    // method can be called, even though it is declared below.
    myObserver.register(jcfPtr, observer);
  }
  public void removeObserver(ConfigServiceObserver observer) {
    myObserver.remove(jcfPtr, observer);
  }
  private ConfigServiceJNI myObserver = new ConfigServiceJNI();
  public boolean getConfigReady() {
      boolean _jcfRet = ConfigServiceModuleJNI.ConfigService_getConfigReady(jcfPtr, this);
      return _jcfRet;

  }

  public ConfigValue getConfig(String key) {
      long _jcfRet = ConfigServiceModuleJNI.ConfigService_getConfig(jcfPtr, this, key);
      // The native call returns a handle rather than an object, so ObjectFoundry has to build the
      // wrapper before it can be returned.
      ConfigValue _wrapRet = (ConfigValue)ObjectFoundry.getInstance().forge(_jcfRet);
      return _wrapRet;

  }

  public void setConfig(String key, String value) {
      ConfigServiceModuleJNI.ConfigService_setConfig(jcfPtr, this, key, value);
  }

  public void setInMemoryConfig(String key, String value) {
      ConfigServiceModuleJNI.ConfigService_setInMemoryConfig(jcfPtr, this, key, value);
  }

  public List<ConfigValue> getAllConfig() {
      long[] _jcfRet = ConfigServiceModuleJNI.ConfigService_getAllConfig(jcfPtr, this);
      ArrayList<ConfigValue> _wrapRet = null;
      // A null array from native code makes this method return null rather than an empty list, so
      // callers must check for null.
      if(_jcfRet != null) {
          // convert object pointer to JAVA
          int elementCount = _jcfRet.length;
          _wrapRet = new ArrayList<ConfigValue>( elementCount );
          for (int iIndex = 0; iIndex < elementCount; iIndex++) {
              // Element i of the list wraps handle i, so three handles give a three-element list
              // in native order.
              _wrapRet.add( iIndex, (ConfigValue) ObjectFoundry.getInstance().forge(_jcfRet[iIndex]));
          }
      }
      return _wrapRet;

  }

  public void resetConfig(String key) {
      ConfigServiceModuleJNI.ConfigService_resetConfig(jcfPtr, this, key);
  }

  public boolean removeConfigStoreAndCache(String storeName) {
      boolean _jcfRet = ConfigServiceModuleJNI.ConfigService_removeConfigStoreAndCache(jcfPtr, this, storeName);
      return _jcfRet;

  }

  public void removeAllCachedConfigStores() {
      ConfigServiceModuleJNI.ConfigService_removeAllCachedConfigStores(jcfPtr, this);
  }

  public void logConfig() {
      ConfigServiceModuleJNI.ConfigService_logConfig(jcfPtr, this);
  }

  public void setKeySensitive(String key) {
      ConfigServiceModuleJNI.ConfigService_setKeySensitive(jcfPtr, this, key);
  }

  public boolean isKeySensitive(String key) {
      boolean _jcfRet = ConfigServiceModuleJNI.ConfigService_isKeySensitive(jcfPtr, this, key);
      return _jcfRet;

  }

  public boolean setUrlProvisioningData(String data) {
      boolean _jcfRet = ConfigServiceModuleJNI.ConfigService_setUrlProvisioningData(jcfPtr, this, data);
      return _jcfRet;

  }

  public boolean resetAllowUriProvisioningData() {
      boolean _jcfRet = ConfigServiceModuleJNI.ConfigService_resetAllowUriProvisioningData(jcfPtr, this);
      return _jcfRet;

  }

}
