/*
 * Relays authenticator info changes to an AuthenticatorInfoObserver, after handing the observer to
 * the base delegate. Changes to the id, the display name and the default-settings flag pass
 * straight through. Connection settings changes convert their passed and failed arrays of native
 * handles into ConnectionSettingEntry lists through ObjectFoundry.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticatorInfoObserver;
import com.cisco.jabber.jcf.ConnectionSettingEntry;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;

public class AuthenticatorInfoObserverDelegate extends UnifiedBusinessObjectObserverDelegate  {

  private AuthenticatorInfoObserver _observer = null;

  /**
  * @internal
  * @brief create a AuthenticatorInfoObserverDelegate instance
  */
  public AuthenticatorInfoObserverDelegate(UnifiedBusinessObjectObserver observer) {
    super(observer);
    // Only null is checked here; an observer of the wrong type throws ClassCastException from the
    // cast.
    if ( observer != null)
        _observer = (AuthenticatorInfoObserver) observer;
    else
        throw new RuntimeException("AuthenticatorInfoDelegate() - null observer");
  }

  public UnifiedBusinessObjectObserver getObserver() { return _observer; }

  public void OnAuthenticatorIdChanged() {
    _observer.OnAuthenticatorIdChanged();
  }

  public void OnDisplayNameChanged() {
    _observer.OnDisplayNameChanged();
  }

  public void OnUseDefaultConnectionSettingsChanged() {
    _observer.OnUseDefaultConnectionSettingsChanged();
  }

  public void OnConnectionSettingsChanged(long[] passedptrs, long[] failedptrs) {
    ArrayList<ConnectionSettingEntry> passed = null;
    ArrayList<ConnectionSettingEntry> failed = null;
    // The foundry is fetched inside each branch, so when both arrays are null it is never
    // requested.
    ObjectFoundry foundry = null;
    
    if(passedptrs != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = passedptrs.length;
      passed = new ArrayList<ConnectionSettingEntry>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          passed.add( iIndex, (ConnectionSettingEntry) foundry.forge(passedptrs[iIndex]));
      }
    }
    
    if(failedptrs != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = failedptrs.length;
      failed = new ArrayList<ConnectionSettingEntry>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          // A handle that forges into anything other than a ConnectionSettingEntry throws
          // ClassCastException here.
          failed.add( iIndex, (ConnectionSettingEntry) foundry.forge(failedptrs[iIndex]));
      }
    }
    
    _observer.OnConnectionSettingsChanged(passed, failed);
  }
}
