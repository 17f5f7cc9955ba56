/*
 * Receives native password-policy notifications and forwards them to a PasswordPolicyObserver.
 * Most handlers carry no value and only signal that one property changed, so the new value is not
 * passed along. Only the not-acceptable-strings event carries data, converted from String arrays
 * to Lists.
 */
package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;
import java.util.List;

public class PasswordPolicyObserverDelegate extends com.cisco.jabber.jcf.impl.UnifiedBusinessObjectObserverDelegate {

	/**
	 * Kept typed as PasswordPolicyObserver, so getObserver returns the same object the constructor
	 * received.
	 */
	private com.cisco.jabber.jcf.PasswordPolicyObserver observer = null;
	
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public PasswordPolicyObserverDelegate(com.cisco.jabber.jcf.UnifiedBusinessObjectObserver observer) {
		super(observer);
		// A null observer is rejected with a RuntimeException after super(observer) has run. An
		// observer of the wrong type throws ClassCastException at the cast.
		if(observer != null) {
			this.observer= (com.cisco.jabber.jcf.PasswordPolicyObserver)observer;
		} else {
			throw new RuntimeException("PasswordPolicyDelegate() - null observer");
		}
	}
	
	@Override
	public com.cisco.jabber.jcf.UnifiedBusinessObjectObserver getObserver() {
		return observer;
	}
	
	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireNotAllowDynamicTextChanged() {
		// There is one argument-free handler for each boolean and int property of PasswordPolicy,
		// fifteen in all, and each calls the matching observer method.
		observer.OnrequireNotAllowDynamicTextChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnnotAcceptableStringsEnableChanged() {
		observer.OnnotAcceptableStringsEnableChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireLockChanged() {
		observer.OnrequireLockChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireMixedCaseChanged() {
		observer.OnrequireMixedCaseChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrestrictReuseLastPasswordsChanged() {
		observer.OnrestrictReuseLastPasswordsChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireExpiredChanged() {
		observer.OnrequireExpiredChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireAutoUnlockChanged() {
		observer.OnrequireAutoUnlockChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnminimumLengthChanged() {
		observer.OnminimumLengthChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnminimumAlphaChanged() {
		observer.OnminimumAlphaChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnminimumNumericChanged() {
		observer.OnminimumNumericChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnminimumSpecialChanged() {
		observer.OnminimumSpecialChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrestrictReuseLastPasswordNumberChanged() {
		observer.OnrestrictReuseLastPasswordNumberChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireExpiredDaysChanged() {
		observer.OnrequireExpiredDaysChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireLockNumberChanged() {
		observer.OnrequireLockNumberChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnrequireAutoUnlockMinsChanged() {
		observer.OnrequireAutoUnlockMinsChanged();
	}
   
   	/**
	 * Delegated from PasswordPolicyObserver
	 */
	public void OnnotAcceptableStringsChanged(String[] removed, String[] added) {
		// The parameters come in removed-then-added order, the reverse of the authenticator event,
		// and they are passed on in that same order. A null array reaches the observer as null and
		// an empty array as an empty list. For example, removed {"x"} and added null become ["x"]
		// and null.
		List<String> lremoved = null;
		List<String> ladded = null;
		// prepare arguments 
		if(removed != null){
			int len = removed.length;
			lremoved =  new ArrayList<String>(len);
			for (int i = 0; i < len; i++) {
				lremoved.add(i, removed[i]);
			}
		}
		// prepare arguments 
		if(added != null){
			int len = added.length;
			ladded =  new ArrayList<String>(len);
			for (int i = 0; i < len; i++) {
				ladded.add(i, added[i]);
			}
		}
		observer.OnnotAcceptableStringsChanged(lremoved, ladded);
	}
   
}
