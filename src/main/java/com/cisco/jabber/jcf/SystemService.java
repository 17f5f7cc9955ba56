/*
 * Service interface for system-level work: observer registration, credential checks and password
 * changes, update checks, usage data, server health and service events, edge state, secret
 * encryption and decryption, and access to handlers for certificates, discovery, startup and
 * authentication. It extends UnifiedService and only declares methods, so ordering and threading
 * rules rest with implementations.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface SystemService extends UnifiedService
{
    public void addObserver(SystemServiceObserver observer);
    public void removeObserver(SystemServiceObserver observer);
    public SystemServiceCapabilities getSystemServiceCapabilities();
    public LifeCycle getLifeCycle();
    public void VerifyCredentialsAndAlterUsername(String value, long credentialsId, boolean allowPrompt);
    public void VerifyCredentials(long credentialsId, boolean allowPrompt);
    public void VerifyOldPassword(String password);
    public void VerifyNewPassword(String password);
    public void ChangeUserPassword(String oldPassword, String newPassword);
    public String getSuggestedUsername();
    public String getDomainFromUserProfileEmailAddress();
    public String getHistoryUserId();
    public String getUserProfileEmailAddress();
    public void setUserProfileEmailAddress(String userProfileEmailAddress);
    public String getLocale();
    public void setLocale(String locale);
    public void RemovePWResetObserver(PasswordResetCallback observer);
    public void AddPWResetObserver(PasswordResetCallback observer);
    public void RetrievePasswordPolicyRules();
    public PasswordPolicy createPasswordPolicyObject();
    /**
     * The asynchronous flag and the callback are passed together; mechanism is a plain int whose
     * meaning this interface does not define.
     */
    public void CheckForUpdates(String channel, String platform, String platformVersion, int mechanism, boolean asynchronous, CheckForUpdatesCallback callback);
    public void SubmitUsageData(String action, String category, String label, String jsonData);
    public ProductInformation getProductInformation();
    public List<ServerHealthInformation> getServerHealthInformation();
    public ServerHealthStatus getCombinedServerHealthStatus();
    public FeatureSets getFeatureSets();
    /**
     * The three AddServiceEvent overloads differ only in trailing arguments: this one has none,
     * the next adds eventTag, and the last adds eventTag and logSanitized.
     */
    public void AddServiceEvent(long eventId, long category, ServiceEventSeverity severity);
    public void AddServiceEvent(long eventId, long category, ServiceEventSeverity severity, String eventTag);
    public void ClearServiceEvents();
    public int getUnreadErrorsCount();
    public List<ServiceEvent> getServiceEvents();
    public void setPrimaryConfigStores(List<String> value);
    public List<String> getPrimaryConfigStores();
    public void removeEdgeConfigurationRetrievedCallback(EdgeConfigurationRetrievedCallback callback);
    /**
     * Takes the same callback type that removeEdgeConfigurationRetrievedCallback detaches.
     */
    public boolean isEdgeConfigurationRetrievedOrNotOnEdge(EdgeConfigurationRetrievedCallback callback);


    /**
     * Returns the current Edge cookies as a list of strings.
     * @return Current session cookies on Edge
     */
    public List<String> getEdgeCookies();

    /**
     * Checks whether Edge is present in the network.
     * @return true if Edge network is detected
     */
    public boolean isEdgeAvailable();


    /**
     * Returns the HTTP user agent value to use for the Edge network.
     * @return The HTTP User-Agent header value used for network requests to Edge.
     */
    public String getEdgeUserAgent();


    /**
     * Returns a reference to the object holding the global edge state.
     * @return A reference to the edge global state object
     */
    public GlobalEdgeState getGlobalEdgeState();


    /**
     * The secret is passed as a char array, which a caller can overwrite after the call, unlike a
     * String.
     */
    public void SecureUpdateCredentials(String userName, char[] encryptedSecret, long credentialId, boolean onDemand, boolean userInitiated);


    /**
     * Decrypt and Encrypt both take plainTextSecret as char[], but only Encrypt takes
     * encryptedSecret as char[]; Decrypt receives it as a String.
     */
    public DecryptionResult Decrypt(String identifier, char[] plainTextSecret, String reference, String encryptedSecret);

    public EncryptionResult Encrypt(String identifier, char[] plainTextSecret, String reference, char[] encryptedSecret);

    /**
     * Differs from SecureUpdateCredentials by taking a service type instead of a secret and a
     * credential id.
     */
    public void SecureUpdateCredentialsSimplified(String userName, long serviceType, boolean onDemand, boolean userInitiated);


    public void SetCredentialAsNonLocal(long serviceId);

    public void AddServiceEvent(long eventId, long category, ServiceEventSeverity severity, String eventTag, boolean logSanitized);

    /**
     * Takes a ServerType, the enum that codes each server kind as a number from 0 to 15.
     */
    public void UpdateServerAddress(String serverAddress, ServerType serverType);

    public List<ServerAddress> getServerAddresses();


    public void NotifyIpInterfaceChangedEvent();


    public InvalidCertificateHandler getInvalidCertificateHandler();


    public DiscoveryHandler getDiscoveryHandler();

    public StartupHandler getStartupHandler();

    public AuthenticationHandler getAuthenticationHandler();


    public String TransformUrlForEdge(String serverAddress);


    /**
     * Takes the service as a long, like the ids passed to VerifyCredentials and
     * SetCredentialAsNonLocal.
     */
    public Credentials GetCredentialsForService(long serviceName);

    public ManualConnectionSettings getManualConnectionSettings();
}
