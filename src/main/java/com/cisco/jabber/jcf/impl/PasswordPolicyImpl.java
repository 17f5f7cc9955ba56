/*
 * Exposes a native password policy as pairs of getters and setters. Each one is a single
 * SystemServiceModuleJNI call with jcfPtr and this, so no value is cached on the Java side and
 * every getter reads the native value again. Flags travel as booleans and limits and counts as
 * ints, both unchanged. The not-acceptable strings are converted between String arrays and Lists
 * at the boundary. Observers are added and removed through a PasswordPolicyJNI helper.
 */
package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;
import java.util.List;

/*
 * This Class covers FWI of class com::cisco::jabber::jcf::PasswordPolicy
 * @see com::cisco::jabber::jcf::PasswordPolicy
 */
public class PasswordPolicyImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.PasswordPolicy  {

	/**
	 * Helper used by addObserver and removeObserver, called with the native pointer and the
	 * observer.
	 */
	private com.cisco.jabber.jcf.impl.PasswordPolicyJNI myObserver = new com.cisco.jabber.jcf.impl.PasswordPolicyJNI();
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public PasswordPolicyImpl(long cptr) {
		super(cptr);
	}
	//-----------------------------------------------------------------------------------------------------------------
	// Interface PasswordPolicy
	//-----------------------------------------------------------------------------------------------------------------	
	@Override
	public void addObserver(com.cisco.jabber.jcf.PasswordPolicyObserver observer) {
		myObserver.register(jcfPtr, observer);
	}
	
	@Override
	public void removeObserver(com.cisco.jabber.jcf.PasswordPolicyObserver observer) {
		myObserver.remove(jcfPtr, observer);
	}
	
	@Override
	public boolean getrequireNotAllowDynamicText() {
		// Boolean flags pass through unchanged in both directions, and each is paired with a
		// setter below that writes the same native property.
		return SystemServiceModuleJNI.PasswordPolicy_getrequireNotAllowDynamicText(jcfPtr, this);
	}

	@Override
	public void setrequireNotAllowDynamicText(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireNotAllowDynamicText(jcfPtr, this, val);
	}

	@Override
	public boolean getnotAcceptableStringsEnable() {
		return SystemServiceModuleJNI.PasswordPolicy_getnotAcceptableStringsEnable(jcfPtr, this);
	}

	@Override
	public void setnotAcceptableStringsEnable(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setnotAcceptableStringsEnable(jcfPtr, this, val);
	}

	@Override
	public boolean getrequireLock() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireLock(jcfPtr, this);
	}

	@Override
	public void setrequireLock(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireLock(jcfPtr, this, val);
	}

	@Override
	public boolean getrequireMixedCase() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireMixedCase(jcfPtr, this);
	}

	@Override
	public void setrequireMixedCase(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireMixedCase(jcfPtr, this, val);
	}

	@Override
	public boolean getrestrictReuseLastPasswords() {
		// This boolean flag and the int count in getrestrictReuseLastPasswordNumber are separate
		// native properties, and each is read and written on its own.
		return SystemServiceModuleJNI.PasswordPolicy_getrestrictReuseLastPasswords(jcfPtr, this);
	}

	@Override
	public void setrestrictReuseLastPasswords(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrestrictReuseLastPasswords(jcfPtr, this, val);
	}

	@Override
	public boolean getrequireExpired() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireExpired(jcfPtr, this);
	}

	@Override
	public void setrequireExpired(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireExpired(jcfPtr, this, val);
	}

	@Override
	public boolean getrequireAutoUnlock() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireAutoUnlock(jcfPtr, this);
	}

	@Override
	public void setrequireAutoUnlock(boolean val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireAutoUnlock(jcfPtr, this, val);
	}

	@Override
	public int getminimumLength() {
		// Int limits are returned exactly as the native side reports them.
		return SystemServiceModuleJNI.PasswordPolicy_getminimumLength(jcfPtr, this);
	}

	@Override
	public void setminimumLength(int val) {
		// No range check is made here, so zero or negative values reach the native side as given;
		// the other int setters behave the same.
		SystemServiceModuleJNI.PasswordPolicy_setminimumLength(jcfPtr, this, val);
	}

	@Override
	public int getminimumAlpha() {
		return SystemServiceModuleJNI.PasswordPolicy_getminimumAlpha(jcfPtr, this);
	}

	@Override
	public void setminimumAlpha(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setminimumAlpha(jcfPtr, this, val);
	}

	@Override
	public int getminimumNumeric() {
		return SystemServiceModuleJNI.PasswordPolicy_getminimumNumeric(jcfPtr, this);
	}

	@Override
	public void setminimumNumeric(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setminimumNumeric(jcfPtr, this, val);
	}

	@Override
	public int getminimumSpecial() {
		return SystemServiceModuleJNI.PasswordPolicy_getminimumSpecial(jcfPtr, this);
	}

	@Override
	public void setminimumSpecial(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setminimumSpecial(jcfPtr, this, val);
	}

	@Override
	public int getrestrictReuseLastPasswordNumber() {
		return SystemServiceModuleJNI.PasswordPolicy_getrestrictReuseLastPasswordNumber(jcfPtr, this);
	}

	@Override
	public void setrestrictReuseLastPasswordNumber(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setrestrictReuseLastPasswordNumber(jcfPtr, this, val);
	}

	@Override
	public int getrequireExpiredDays() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireExpiredDays(jcfPtr, this);
	}

	@Override
	public void setrequireExpiredDays(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireExpiredDays(jcfPtr, this, val);
	}

	@Override
	public int getrequireLockNumber() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireLockNumber(jcfPtr, this);
	}

	@Override
	public void setrequireLockNumber(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireLockNumber(jcfPtr, this, val);
	}

	@Override
	public int getrequireAutoUnlockMins() {
		return SystemServiceModuleJNI.PasswordPolicy_getrequireAutoUnlockMins(jcfPtr, this);
	}

	@Override
	public void setrequireAutoUnlockMins(int val) {
		SystemServiceModuleJNI.PasswordPolicy_setrequireAutoUnlockMins(jcfPtr, this, val);
	}

	@Override
	public List<String> getnotAcceptableStrings() {
		String[] aa = SystemServiceModuleJNI.PasswordPolicy_getnotAcceptableStrings(jcfPtr, this);
		// A null array gives null rather than an empty list. Otherwise the strings are copied in
		// order, so {"a", "b"} becomes ["a", "b"]. The result is a new ArrayList, so editing it
		// leaves the native policy unchanged until it is passed to setnotAcceptableStrings.
		if(aa != null ) {
			int len = aa.length;
			ArrayList<String> result = new ArrayList<String>(len);
			for (int i = 0; i < len; i++) {
				result.add(i, aa[i]);
			}
			return result;
		}
		return null;
	}

	@Override
	public void setnotAcceptableStrings(List<String> val) {
		// A null list is sent as a null array. Otherwise elements are copied by index, and a null
		// element stays null in the array.
		String[] lval = null;
		// prepare arguments 
		if(val != null){
			int len = val.size();
			lval =  new String[len];
			for (int i = 0; i < len; i++) {
				lval[i] = val.get(i);
			}
		}
		SystemServiceModuleJNI.PasswordPolicy_setnotAcceptableStrings(jcfPtr, this, lval);
	}

}
