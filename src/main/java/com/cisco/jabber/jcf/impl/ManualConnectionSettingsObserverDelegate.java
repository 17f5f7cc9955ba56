/*
 * Receives native manual-connection-settings notifications and passes them to a
 * ManualConnectionSettingsObserver. The selection event is forwarded with no arguments. The
 * selectable-list event first converts its two arrays of native authenticator handles into lists
 * of AuthenticatorInfo objects through ObjectFoundry.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;

import java.util.ArrayList;
import java.util.List;

public class ManualConnectionSettingsObserverDelegate extends com.cisco.jabber.jcf.impl.UnifiedBusinessObjectObserverDelegate {

	private com.cisco.jabber.jcf.ManualConnectionSettingsObserver observer = null;
	
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public ManualConnectionSettingsObserverDelegate(com.cisco.jabber.jcf.UnifiedBusinessObjectObserver observer) {
		super(observer);
		// A null observer is rejected with a RuntimeException; an observer of the wrong type
		// throws ClassCastException at the cast.
		if(observer != null) {
			this.observer= (com.cisco.jabber.jcf.ManualConnectionSettingsObserver)observer;
		} else {
			throw new RuntimeException("ManualConnectionSettingsDelegate() - null observer");
		}
	}
	
	@Override
	public com.cisco.jabber.jcf.UnifiedBusinessObjectObserver getObserver() {
		return observer;
	}
	
	/**
	 * Delegated from ManualConnectionSettingsObserver
	 */
	public void OnSelectedAuthenticatorChanged() {
		observer.OnSelectedAuthenticatorChanged();
	}
   
   	/**
	 * Delegated from ManualConnectionSettingsObserver
	 */
	public void OnSelectableAuthenticatorsChanged(long[] added, long[] removed) {
		List<com.cisco.jabber.jcf.AuthenticatorInfo> ladded = null;
		List<com.cisco.jabber.jcf.AuthenticatorInfo> lremoved = null;
		// prepare arguments 
		if(added != null){
			int len = added.length;
			ladded =  new ArrayList<com.cisco.jabber.jcf.AuthenticatorInfo>(len);
			for (int i = 0; i < len; i++) {
				ladded.add(i, (com.cisco.jabber.jcf.AuthenticatorInfo) ObjectFoundry.getInstance().forge(added[i]));
			}
		}
		// prepare arguments 
		if(removed != null){
			int len = removed.length;
			lremoved =  new ArrayList<com.cisco.jabber.jcf.AuthenticatorInfo>(len);
			for (int i = 0; i < len; i++) {
				lremoved.add(i, (com.cisco.jabber.jcf.AuthenticatorInfo) ObjectFoundry.getInstance().forge(removed[i]));
			}
		}
		observer.OnSelectableAuthenticatorsChanged(ladded, lremoved);
	}
   
}
