/*
 * Callbacks for changes to Credentials, one for each property and named after it.
 */
package com.cisco.jabber.jcf;

public interface CredentialsObserver extends UnifiedBusinessObjectObserver
{
	/**
	 * No callback takes an argument, so an observer that needs the new value must read it again
	 * through the matching Credentials getter.
	 */
	void OnAuthenticatorIdChanged();
	void OnAuthorizationModeChanged();
	void OnSecureAuthorizationValueChanged();
	void OnSecureSIPTokenChanged();
	void OnSecureWebexTokenChanged();
	void OnSecureSecondaryAuthorizationValueChanged();
	void OnSecureOAuthTokenChanged();
	void OnIsSSOEnabledChanged();
	void OnIsEmptyChanged();
	void OnIsEditableChanged();
	void OnSecurePasswordChanged();
	void OnUsernameChanged();
	void OnUserNameVerifiedChanged();
	void OnUseCredentialsFromChanged();
	void OnRememberMeChanged();
	void OnSyncedChanged();
	void OnVerifiedChanged();
	void OnNonLocalChanged();
};
