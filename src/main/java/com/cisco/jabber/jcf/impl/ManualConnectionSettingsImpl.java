/*
 * Wraps native manual connection settings, forwarding each call to SystemServiceModuleJNI together
 * with the inherited jcfPtr. Authenticators cross the boundary as native handles. Outgoing ones
 * are unwrapped with getCPtr, and incoming ones are rebuilt into AuthenticatorInfo objects through
 * ObjectFoundry's forge.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;

import java.util.ArrayList;
import java.util.List;

/*
 * This Class covers FWI of class com::cisco::jabber::jcf::ManualConnectionSettings
 * @see com::cisco::jabber::jcf::ManualConnectionSettings
 */
public class ManualConnectionSettingsImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.ManualConnectionSettings  {

	/**
	 * Helper behind addObserver and removeObserver, called with the native pointer and the
	 * observer.
	 */
	private com.cisco.jabber.jcf.impl.ManualConnectionSettingsJNI myObserver = new com.cisco.jabber.jcf.impl.ManualConnectionSettingsJNI();
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public ManualConnectionSettingsImpl(long cptr) {
		super(cptr);
	}
	//-----------------------------------------------------------------------------------------------------------------
	// Interface ManualConnectionSettings
	//-----------------------------------------------------------------------------------------------------------------	
	@Override
	public void addObserver(com.cisco.jabber.jcf.ManualConnectionSettingsObserver observer) {
		myObserver.register(jcfPtr, observer);
	}
	
	@Override
	public void removeObserver(com.cisco.jabber.jcf.ManualConnectionSettingsObserver observer) {
		myObserver.remove(jcfPtr, observer);
	}
	
	@Override
	public com.cisco.jabber.jcf.AuthenticatorInfo getSelectedAuthenticator() {
		return (com.cisco.jabber.jcf.AuthenticatorInfo) ObjectFoundry.getInstance().forge(SystemServiceModuleJNI.ManualConnectionSettings_getSelectedAuthenticator(jcfPtr, this));
	}

	@Override
	public void setSelectedAuthenticator(com.cisco.jabber.jcf.AuthenticatorInfo val) {
		// A null authenticator is sent as handle 0. Any other value must be a
		// UnifiedBusinessObjectImpl, or the cast throws ClassCastException before the native call.
		SystemServiceModuleJNI.ManualConnectionSettings_setSelectedAuthenticator(jcfPtr, this, (val==null) ? 0 : ((UnifiedBusinessObjectImpl)val).getCPtr());
	}

	@Override
	public List<com.cisco.jabber.jcf.AuthenticatorInfo> getSelectableAuthenticators() {
		long[] aa = SystemServiceModuleJNI.ManualConnectionSettings_getSelectableAuthenticators(jcfPtr, this);
		// A null array from the native side gives null rather than an empty list. Otherwise each
		// handle becomes one forged entry at the same index, so three handles give a three-element
		// list in the same order.
		if(aa != null ) {
			int len = aa.length;
			ArrayList<com.cisco.jabber.jcf.AuthenticatorInfo> result = new ArrayList<com.cisco.jabber.jcf.AuthenticatorInfo>(len);
			for (int i = 0; i < len; i++) {
				result.add(i, (com.cisco.jabber.jcf.AuthenticatorInfo) ObjectFoundry.getInstance().forge(aa[i]));
			}
			return result;
		}
		return null;
	}

}
