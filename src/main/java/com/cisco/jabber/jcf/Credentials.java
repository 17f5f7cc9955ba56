/*
 * Read-mostly view of a stored login: username, mode, secret values and status flags. Changes are
 * reported to registered CredentialsObserver instances, and setNonLocal is the only setter.
 */
package com.cisco.jabber.jcf;

public interface Credentials extends UnifiedBusinessObject
{
	void addObserver(final CredentialsObserver o);
	void removeObserver(final CredentialsObserver o);

	long getAuthenticatorId();
	CredentialsAuthorizationMode getAuthorizationMode();
	/**
	 * Secret values are returned as char arrays, which a caller can overwrite once done with them;
	 * the contents of a String cannot be changed.
	 */
	char[] getSecureAuthorizationValue();
	char[] getSecureSecondaryAuthorizationValue();
	char[] getSecureOAuthToken();
	char[] getSecureSIPToken();
	char[] getSecureWebexToken();
	boolean getIsSSOEnabled();
	boolean getIsEmpty();
	boolean getIsEditable();
	char[] getSecurePassword();
	String getUsername();
	boolean getUserNameVerified();
	long getUseCredentialsFrom();
	boolean getRememberMe();
	boolean getSynced();
	boolean getVerified();
	boolean getNonLocal();
	void setNonLocal(boolean value);
};
