/*
 * Receives native life-cycle notifications for a LifeCycleObserver. It keeps the observer typed as
 * LifeCycleObserver, and each On method forwards its argument-free notification directly to it.
 */
package com.cisco.jabber.jcf.impl;

public class LifeCycleObserverDelegate extends com.cisco.jabber.jcf.impl.UnifiedBusinessObjectObserverDelegate {

	private com.cisco.jabber.jcf.LifeCycleObserver observer = null;
	
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public LifeCycleObserverDelegate(com.cisco.jabber.jcf.UnifiedBusinessObjectObserver observer) {
		super(observer);
		// super(observer) has already run when a null observer is rejected with a
		// RuntimeException. A non-null observer that is not a LifeCycleObserver fails at the cast
		// with ClassCastException.
		if(observer != null) {
			this.observer= (com.cisco.jabber.jcf.LifeCycleObserver)observer;
		} else {
			throw new RuntimeException("LifeCycleDelegate() - null observer");
		}
	}
	
	@Override
	public com.cisco.jabber.jcf.UnifiedBusinessObjectObserver getObserver() {
		return observer;
	}
	
	/**
	 * Delegated from LifeCycleObserver
	 */
	public void OnLoginAuthenticatorChanged() {
		observer.OnLoginAuthenticatorChanged();
	}
   
   	/**
	 * Delegated from LifeCycleObserver
	 */
	public void OnStateChanged() {
		observer.OnStateChanged();
	}
   
   	/**
	 * Delegated from LifeCycleObserver
	 */
	public void OnSSOSessionStateChanged() {
		observer.OnSSOSessionStateChanged();
	}
   
   	/**
	 * Delegated from LifeCycleObserver
	 */
	public void OnProductModeChanged() {
		observer.OnProductModeChanged();
	}
   
   	/**
	 * Delegated from LifeCycleObserver
	 */
	public void OnLifeCycleCapabilitiesChanged() {
		observer.OnLifeCycleCapabilitiesChanged();
	}

}
