/*
 * Reads a set of credentials from native code for Java callers. Each getter hands the inherited
 * native pointer and this object to a static method in SystemServiceModuleJNI and returns the
 * result. Secrets come back as char arrays, and the authorization mode arrives as a long that is
 * mapped to its enum. Observers are added and removed through a CredentialsJNI helper keyed by the
 * same pointer, and setNonLocal is the only setter.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.Credentials;
import com.cisco.jabber.jcf.CredentialsAuthorizationMode;
import com.cisco.jabber.jcf.CredentialsObserver;

public class CredentialsImpl extends UnifiedBusinessObjectImpl implements Credentials {

  /**
   * The pointer goes to the base class, and every call below uses the inherited jcfPtr.
   */
  public CredentialsImpl(long jcfPtr) {
    super(jcfPtr);

  }

  public void addObserver(CredentialsObserver observer) {
    myObserver.register(jcfPtr, observer);
  }
  public void removeObserver(CredentialsObserver observer) {
    myObserver.remove(jcfPtr, observer);
  }
  /**
   * The field initializer creates this helper during construction, so it is ready before
   * addObserver or removeObserver can run, although it is declared after them.
   */
  private CredentialsJNI myObserver = new CredentialsJNI();
  public long getAuthenticatorId() {
      long _jcfRet = SystemServiceModuleJNI.Credentials_getAuthenticatorId(jcfPtr, this);
      return _jcfRet;

  }

  public long getUseCredentialsFrom() {
      long _jcfRet = SystemServiceModuleJNI.Credentials_getUseCredentialsFrom(jcfPtr, this);
      return _jcfRet;

  }

  public String getUsername() {
      String _jcfRet = SystemServiceModuleJNI.Credentials_getUsername(jcfPtr, this);
      return _jcfRet;

  }

  /**
   * The native array is returned as it is; because it is a char array rather than a String,
   * callers can overwrite the secret once they are done with it.
   */
  public char[] getSecurePassword() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecurePassword(jcfPtr, this);
      return _jcfRet;

  }

  public char[] getSecureOAuthToken() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecureOAuthToken(jcfPtr, this);
      return _jcfRet;

  }

  public char[] getSecureWebexToken() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecureWebexToken(jcfPtr, this);
      return _jcfRet;

  }

  public char[] getSecureSIPToken() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecureSIPToken(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getIsSSOEnabled() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getIsSSOEnabled(jcfPtr, this);
      return _jcfRet;

  }

  public CredentialsAuthorizationMode getAuthorizationMode() {
      long _jcfRet = SystemServiceModuleJNI.Credentials_getAuthorizationMode(jcfPtr, this);
      // The long code from native code is turned into the enum constant by
      // CredentialsAuthorizationMode.getValue, so the native side and the enum must agree on the
      // codes.
      CredentialsAuthorizationMode _wrapRet = CredentialsAuthorizationMode.getValue(_jcfRet);
      return _wrapRet;

  }

  public char[] getSecureAuthorizationValue() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecureAuthorizationValue(jcfPtr, this);
      return _jcfRet;

  }

  public char[] getSecureSecondaryAuthorizationValue() {
      char[] _jcfRet = SystemServiceModuleJNI.Credentials_getSecureSecondaryAuthorizationValue(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getIsEditable() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getIsEditable(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getSynced() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getSynced(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getRememberMe() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getRememberMe(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getVerified() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getVerified(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getUserNameVerified() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getUserNameVerified(jcfPtr, this);
      return _jcfRet;

  }

  public boolean getNonLocal() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getNonLocal(jcfPtr, this);
      return _jcfRet;

  }

  public void setNonLocal(boolean nonLocal) {
      // Nothing is cached on the Java side, so getNonLocal afterwards reads whatever the native
      // object now holds.
      SystemServiceModuleJNI.Credentials_setNonLocal(jcfPtr, this, nonLocal);
  }

  public boolean getIsEmpty() {
      boolean _jcfRet = SystemServiceModuleJNI.Credentials_getIsEmpty(jcfPtr, this);
      return _jcfRet;

  }

}
