/*
 * Relays change notifications for an authentication service to an AuthenticationServiceObserver,
 * after handing the same observer to the UnifiedBusinessObjectObserverDelegate base. Id and name
 * changes forward directly. Location changes arrive as two arrays of native handles, passed and
 * failed, and each array becomes a list of AuthenticationServiceLocation objects through
 * ObjectFoundry.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationServiceLocation;
import com.cisco.jabber.jcf.AuthenticationServiceObserver;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;

public class AuthenticationServiceObserverDelegate extends UnifiedBusinessObjectObserverDelegate  {

  private AuthenticationServiceObserver _observer = null;

  /**
  * @internal
  * @brief create a AuthenticationServiceObserverDelegate instance
  */
  public AuthenticationServiceObserverDelegate(UnifiedBusinessObjectObserver observer) {
    // Java requires super to run first, so the base receives the observer before the null check
    // below, even when it is null.
    super(observer);
    if ( observer != null)
        _observer = (AuthenticationServiceObserver) observer;
    else
        throw new RuntimeException("AuthenticationServiceDelegate() - null observer");
  }

  public UnifiedBusinessObjectObserver getObserver() { return _observer; }

  public void OnAuthenticatorIdChanged() {
    _observer.OnAuthenticatorIdChanged();
  }

  public void OnNameChanged() {
    _observer.OnNameChanged();
  }

  public void OnLocationChanged(long[] passedptrs, long[] failedptrs) {
    ArrayList<AuthenticationServiceLocation> passed = null;
    ArrayList<AuthenticationServiceLocation> failed = null;
    ObjectFoundry foundry = null;
    
    if(passedptrs != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = passedptrs.length;
      passed = new ArrayList<AuthenticationServiceLocation>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          passed.add( iIndex, (AuthenticationServiceLocation) foundry.forge(passedptrs[iIndex]));
      }
    }
    
    if(failedptrs != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = failedptrs.length;
      failed = new ArrayList<AuthenticationServiceLocation>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          failed.add( iIndex, (AuthenticationServiceLocation) foundry.forge(failedptrs[iIndex]));
      }
    }
    
    // The two arrays are converted separately, so one list can be null while the other is not; for
    // example, passedptrs of length 2 and a null failedptrs give a two-element list and null.
    _observer.OnLocationChanged(passed, failed);
  }
}
