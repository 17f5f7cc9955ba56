/*
 * Wraps a native life-cycle object on the Java side. Each method makes one call into a static
 * SystemServiceModuleJNI binding, passing the inherited native pointer jcfPtr and this object, and
 * converts the result when needed. Raw enum values are mapped with getValue. Native handles are
 * turned into Java objects by ObjectFoundry's forge. Callbacks, the SSO browser and observer
 * registration are passed through unchanged. The only state held here is the pointer and a
 * LifeCycleJNI helper that adds and removes observers.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;

/*
 * This Class covers FWI of class com::cisco::jabber::jcf::LifeCycle
 * @see com::cisco::jabber::jcf::LifeCycle
 */
public class LifeCycleImpl extends UnifiedBusinessObjectImpl implements	com.cisco.jabber.jcf.LifeCycle {

	/**
	 * Helper used by both addObserver and removeObserver; each call hands it the native pointer
	 * together with the observer.
	 */
	private com.cisco.jabber.jcf.impl.LifeCycleJNI myObserver = new com.cisco.jabber.jcf.impl.LifeCycleJNI();
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public LifeCycleImpl(long cptr) {
		// The native handle goes to the superclass, and every method below reads it back through
		// the inherited jcfPtr field.
		super(cptr);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// Interface LifeCycle
	//-----------------------------------------------------------------------------------------------------------------	
	@Override
	public void addObserver(com.cisco.jabber.jcf.LifeCycleObserver observer) {
		myObserver.register(jcfPtr, observer);
	}
	
	@Override
	public void removeObserver(com.cisco.jabber.jcf.LifeCycleObserver observer) {
		myObserver.remove(jcfPtr, observer);
	}
	
	@Override
	public long getLoginAuthenticator() {
		return SystemServiceModuleJNI.LifeCycle_getLoginAuthenticator(jcfPtr, this);
	}

	@Override
	public com.cisco.jabber.jcf.LifeCycleState getState() {
		// The native side returns a raw value, which LifeCycleState.getValue maps onto the Java
		// enum; getSSOSessionState below works the same way with its own enum.
		return com.cisco.jabber.jcf.LifeCycleState.getValue(SystemServiceModuleJNI.LifeCycle_getState(jcfPtr, this));
	}

	@Override
	public com.cisco.jabber.jcf.SingleSignOnSessionState getSSOSessionState() {
		return com.cisco.jabber.jcf.SingleSignOnSessionState.getValue(SystemServiceModuleJNI.LifeCycle_getSSOSessionState(jcfPtr, this));
	}

	@Override
	public String getProductMode() {
		return SystemServiceModuleJNI.LifeCycle_getProductMode(jcfPtr, this);
	}

	@Override
	public com.cisco.jabber.jcf.LifeCycleCapabilities getLifeCycleCapabilities() {
		// The native call returns a handle rather than an object; forge turns it into a Java
		// object, and the cast requires that object to implement LifeCycleCapabilities.
		return (com.cisco.jabber.jcf.LifeCycleCapabilities) ObjectFoundry.getInstance().forge(SystemServiceModuleJNI.LifeCycle_getLifeCycleCapabilities(jcfPtr, this));
	}

	@Override
	public void setSSOBrowser(com.cisco.jabber.jcf.SSOBrowser browser) {
		// The browser goes to the native side as a Java object, not as a getCPtr handle like the
		// authenticator and version setters in the other wrappers.
		SystemServiceModuleJNI.LifeCycle_setSSOBrowser(jcfPtr, this, browser);
	}

	@Override
	public void Start(com.cisco.jabber.jcf.LifeCycleCallback cb) {
		// The callback object is handed over as is; ResetData below passes its callback the same
		// way.
		SystemServiceModuleJNI.LifeCycle_Start(jcfPtr, this, cb);
	}

	@Override
	public void Stop() {
		SystemServiceModuleJNI.LifeCycle_Stop(jcfPtr, this);
	}

	@Override
	public void RestablishSSOSession() {
		SystemServiceModuleJNI.LifeCycle_RestablishSSOSession(jcfPtr, this);
	}

	@Override
	public void ResetData(com.cisco.jabber.jcf.LifeCycleCallback cb) {
		SystemServiceModuleJNI.LifeCycle_ResetData(jcfPtr, this, cb);
	}

	@Override
	public void RegisterResetCallback(com.cisco.jabber.jcf.ProviderResetDataCallback cb) {
		SystemServiceModuleJNI.LifeCycle_RegisterResetCallback(jcfPtr, this, cb);
	}

	@Override
	public void UnregisterResetCallback(com.cisco.jabber.jcf.ProviderResetDataCallback cb) {
		SystemServiceModuleJNI.LifeCycle_UnregisterResetCallback(jcfPtr, this, cb);
	}

	@Override
	public long getSSOSessionTimeRemaining() {
		return SystemServiceModuleJNI.LifeCycle_getSSOSessionTimeRemaining(jcfPtr, this);
	}

	@Override
	public void CancelSingleSignOn() {
		SystemServiceModuleJNI.LifeCycle_CancelSingleSignOn(jcfPtr, this);
	}

	@Override
	public void limitSupport(com.cisco.jabber.jcf.UnsupportedAuthenticatorCallback cb, java.util.List<java.lang.Long> ids){
		// A null list stays null, so the native side gets null rather than an empty array.
		// Otherwise each Long is unboxed in list order, so [7, 9] becomes {7L, 9L}. A null element
		// throws NullPointerException at longValue before any native call is made.
		long[] lids = null;
		// prepare arguments 
		if(ids != null){
			int len = ids.size();
			lids =  new long[len];
			for (int i = 0; i < len; i++) {
				lids[i] = ids.get(i).longValue();
			}
		}
		
		SystemServiceModuleJNI.LifeCycle_limitSupport(jcfPtr, this, cb, lids);
	}

	@Override
	public void SuppressSSOSessionExpiryPrompt() {
		SystemServiceModuleJNI.LifeCycle_SuppressSSOSessionExpiryPrompt(jcfPtr, this);
	}

	@Override
	public void UnsuppressSSOSessionExpiryPrompt(boolean checkState) {
		// checkState is passed through unchanged.
		SystemServiceModuleJNI.LifeCycle_UnsuppressSSOSessionExpiryPrompt(jcfPtr, this, checkState);
	}
	
	@Override
	public void RegisterSSOSessionExpiryPromptCallback(com.cisco.jabber.jcf.SSOSessionExpiryPromptCallback cb) {
		SystemServiceModuleJNI.LifeCycle_RegisterSSOSessionExpiryPromptCallback(jcfPtr, this, cb);
	}

	@Override
	public void UnregisterSSOSessionExpiryPromptCallback(com.cisco.jabber.jcf.SSOSessionExpiryPromptCallback cb) {
		SystemServiceModuleJNI.LifeCycle_UnregisterSSOSessionExpiryPromptCallback(jcfPtr, this, cb);
	}
}
