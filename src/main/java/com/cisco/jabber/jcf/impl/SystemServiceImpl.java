/*
 * Exposes the native system service to Java: each method forwards to a static
 * SystemServiceModuleJNI entry point, passing the native pointer jcfPtr and this wrapper, and
 * returns the result in Java form. Native objects come back as long handles, which the shared
 * ObjectFoundry singleton forges into Java objects that are then cast to the expected interface.
 * Native sequences come back as arrays that are copied into new ArrayLists, and a null array gives
 * a null list. Enum arguments go down as their C values, and enum results come up through
 * getValue. Observers are registered through a separate SystemServiceJNI helper held in
 * myObserver, against the same jcfPtr.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationHandler;
import com.cisco.jabber.jcf.CheckForUpdatesCallback;
import com.cisco.jabber.jcf.Credentials;
import com.cisco.jabber.jcf.DecryptionResult;
import com.cisco.jabber.jcf.DiscoveryHandler;
import com.cisco.jabber.jcf.EdgeConfigurationRetrievedCallback;
import com.cisco.jabber.jcf.EncryptionResult;
import com.cisco.jabber.jcf.FeatureSets;
import com.cisco.jabber.jcf.GlobalEdgeState;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.LifeCycle;
import com.cisco.jabber.jcf.ManualConnectionSettings;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.PasswordPolicy;
import com.cisco.jabber.jcf.PasswordResetCallback;
import com.cisco.jabber.jcf.ProductInformation;
import com.cisco.jabber.jcf.ServerAddress;
import com.cisco.jabber.jcf.ServerHealthInformation;
import com.cisco.jabber.jcf.ServerHealthStatus;
import com.cisco.jabber.jcf.ServerType;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.ServiceEventSeverity;
import com.cisco.jabber.jcf.StartupHandler;
import com.cisco.jabber.jcf.SystemService;
import com.cisco.jabber.jcf.SystemServiceCapabilities;
import com.cisco.jabber.jcf.SystemServiceObserver;

import java.util.ArrayList;
import java.util.List;

public class SystemServiceImpl extends UnifiedServiceImpl implements SystemService {
    /**
     * Created with each wrapper and used only by addObserver and removeObserver, so observer
     * registration goes through this helper rather than through the module calls used elsewhere.
     */
    private SystemServiceJNI myObserver = new SystemServiceJNI();

    /**
     * Stores the native pointer through the superclass; the myObserver initializer runs after this
     * super call returns.
     */
    public SystemServiceImpl(long jcfPtr) {
        super(jcfPtr);
    }

    public void addObserver(SystemServiceObserver observer) {
        // The helper receives both the pointer and the observer; removeObserver passes the same
        // pair to undo the registration.
        myObserver.register(jcfPtr, observer);
    }

    public void removeObserver(SystemServiceObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    public LifeCycle getLifeCycle() {
        // Getters of this shape make one native call that returns a handle, then ask ObjectFoundry
        // to forge the Java object for it; the cast throws ClassCastException if the forged object
        // is not of the expected type.
        return ((LifeCycle) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getLifeCycle(jcfPtr, this)));
    }

    public FeatureSets getFeatureSets() {
        return ((FeatureSets) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getFeatureSets(jcfPtr, this)));
    }

    public AuthenticationHandler getAuthenticationHandler() {
        return ((AuthenticationHandler) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getAuthenticationHandler(
                        jcfPtr, this)));
    }

    public ManualConnectionSettings getManualConnectionSettings() {
        return ((ManualConnectionSettings) ObjectFoundry.getInstance()
                .forge(SystemServiceModuleJNI
                        .SystemService_getManualConnectionSettings(jcfPtr, this)));
    }

    public DiscoveryHandler getDiscoveryHandler() {
        return ((DiscoveryHandler) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getDiscoveryHandler(jcfPtr, this)));
    }

    public StartupHandler getStartupHandler() {
        return ((StartupHandler) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getStartupHandler(jcfPtr, this)));
    }

    public List<ServiceEvent> getServiceEvents() {
        // A null array from native yields null here, while an empty array yields an empty list, so
        // callers have to tell the two apart.
        long[] ids_ObjArr = SystemServiceModuleJNI.SystemService_getServiceEvents(
                jcfPtr, this);
        if (ids_ObjArr != null) {
            int ln = ids_ObjArr.length;
            List<ServiceEvent> list = new ArrayList<ServiceEvent>(ln);
            for (int i = 0; i < ln; i++) {
                // add(i, ...) appends because i always equals the current list size, so list order
                // matches native order; for example ids {7, 9} give the list [forge(7), forge(9)].
                list.add(i, ((ServiceEvent) ObjectFoundry.getInstance().forge(ids_ObjArr[i])));
            }
            return list;
        }
        return null;
    }

    public SystemServiceCapabilities getSystemServiceCapabilities() {
        return ((SystemServiceCapabilities) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getSystemServiceCapabilities(
                        jcfPtr, this)));
    }

    public ProductInformation getProductInformation() {
        return ((ProductInformation) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getProductInformation(jcfPtr, this)));
    }

    public List<ServerHealthInformation> getServerHealthInformation() {
        // Same conversion as getServiceEvents, with ServerHealthInformation as the element type.
        long[] ids_ObjArr = SystemServiceModuleJNI.SystemService_getServerHealthInformation(
                jcfPtr, this);
        if (ids_ObjArr != null) {
            int ln = ids_ObjArr.length;
            List<ServerHealthInformation> list = new ArrayList<ServerHealthInformation>(
                    ln);
            for (int i = 0; i < ln; i++) {
                list.add(i, ((ServerHealthInformation) ObjectFoundry
                        .getInstance().forge(ids_ObjArr[i])));
            }
            return list;
        }
        return null;
    }

    public ServerHealthStatus getCombinedServerHealthStatus() {
        // The native call returns the status as a numeric code, and ServerHealthStatus.getValue
        // maps it back to the enum constant.
        return ServerHealthStatus
                .getValue(SystemServiceModuleJNI.SystemService_getCombinedServerHealthStatus(
                        jcfPtr, this));
    }

    public int getUnreadErrorsCount() {
        return SystemServiceModuleJNI.SystemService_getUnreadErrorsCount(jcfPtr,
                this);
    }

    public List<ServerAddress> getServerAddresses() {
        // Same conversion as getServiceEvents, with ServerAddress as the element type.
        long[] ids_ObjArr = SystemServiceModuleJNI.SystemService_getServerAddresses(
                jcfPtr, this);
        if (ids_ObjArr != null) {
            int ln = ids_ObjArr.length;
            List<ServerAddress> list = new ArrayList<ServerAddress>(ln);
            for (int i = 0; i < ln; i++) {
                list.add(i, ((ServerAddress) ObjectFoundry
                        .getInstance().forge(ids_ObjArr[i])));
            }
            return list;
        }
        return null;
    }

    public String getLocale() {
        return SystemServiceModuleJNI.SystemService_getLocale(jcfPtr, this);
    }

    public void setLocale(String locale) {
        SystemServiceModuleJNI.SystemService_setLocale(jcfPtr, this, locale);
    }

    public List<String> getPrimaryConfigStores() {
        // Strings need no forging, so the array elements are copied into the list as they are; a
        // null array again gives null.
        String[] ids_ObjArr = SystemServiceModuleJNI.SystemService_getPrimaryConfigStores(
                jcfPtr, this);
        if (ids_ObjArr != null) {
            int ln = ids_ObjArr.length;
            List<String> listofString = new ArrayList<String>(ln);
            for (int i = 0; i < ln; i++) {
                listofString.add(i, ids_ObjArr[i]);
            }
            return listofString;
        }
        return null;
    }

    public void setPrimaryConfigStores(List<String> primaryConfigStores) {
        // Stays null when the caller passes null, so native receives null rather than an empty
        // array; an empty list gives a zero-length array.
        String[] listofString = null;
        if (primaryConfigStores != null) {
            int ln;
            listofString = new String[ln = primaryConfigStores.size()];
            for (int i = 0; i < ln; i++) {
                // Copies by index in list order, so the list [a, b] becomes the array {a, b}.
                listofString[i] = primaryConfigStores.get(i);
            }
        }
        SystemServiceModuleJNI.SystemService_setPrimaryConfigStores(jcfPtr, this,
                listofString);
    }

    public String getUserProfileEmailAddress() {
        return SystemServiceModuleJNI.SystemService_getUserProfileEmailAddress(jcfPtr,
                this);
    }

    public void setUserProfileEmailAddress(String userProfileEmailAddress) {
        SystemServiceModuleJNI.SystemService_setUserProfileEmailAddress(jcfPtr, this,
                userProfileEmailAddress);
    }

    public String getSuggestedUsername() {
        return SystemServiceModuleJNI.SystemService_getSuggestedUsername(jcfPtr, this);
    }

    public InvalidCertificateHandler getInvalidCertificateHandler() {
        return ((InvalidCertificateHandler) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getInvalidCertificateHandler(
                        jcfPtr, this)));
    }

    public String getHistoryUserId() {
        return SystemServiceModuleJNI.SystemService_getHistoryUserId(jcfPtr, this);
    }

    public GlobalEdgeState getGlobalEdgeState() {
        return ((GlobalEdgeState) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_getGlobalEdgeState(jcfPtr, this)));
    }

    public void SecureUpdateCredentials(String username, char[] password,
            long serverType, boolean acceptToSaveCredentials,
            boolean allowUserToOverrideSavedCredentials) {
        // The password goes to native as the caller's char array, and serverType is a raw long
        // here, unlike UpdateServerAddress, which takes a ServerType enum.
        SystemServiceModuleJNI.SystemService_SecureUpdateCredentials(jcfPtr, this,
                username, password, serverType, acceptToSaveCredentials,
                allowUserToOverrideSavedCredentials);
    }

    public void SecureUpdateCredentialsSimplified(String username,
            long serverType, boolean acceptToSaveCredentials,
            boolean allowUserToOverrideSavedCredentials) {
        // Same forwarding as SecureUpdateCredentials, but without a password argument.
        SystemServiceModuleJNI.SystemService_SecureUpdateCredentialsSimplified(
                jcfPtr, this, username, serverType, acceptToSaveCredentials,
                allowUserToOverrideSavedCredentials);
    }

    public void VerifyCredentials(long serverType, boolean allowUserToOverrideSavedCredentials) {
        SystemServiceModuleJNI.SystemService_VerifyCredentials(jcfPtr, this,
                serverType, allowUserToOverrideSavedCredentials);
    }

    public void SetCredentialAsNonLocal(long serviceId) {
        SystemServiceModuleJNI.SystemService_SetCredentialAsNonLocal(jcfPtr, this,
                serviceId);
    }

    public void VerifyCredentialsAndAlterUsername(String username,
            long serverType, boolean allowUserToOverrideSavedCredentials) {
        SystemServiceModuleJNI.SystemService_VerifyCredentialsAndAlterUsername(
                jcfPtr, this, username, serverType,
                allowUserToOverrideSavedCredentials);
    }

    public void UpdateServerAddress(String address, ServerType type) {
        // A null type is sent as 0 instead of failing with a NullPointerException; any other type
        // is sent as its C value.
        SystemServiceModuleJNI.SystemService_UpdateServerAddress(jcfPtr, this, address,
                (type != null) ? type.getCValue() : 0);
    }

    public Credentials GetCredentialsForService(long serviceId) {
        // The service id is passed with the pointer, and the returned handle is forged into a
        // Credentials object.
        return ((Credentials) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_GetCredentialsForService(
                        jcfPtr, this, serviceId)));
    }

    public String getDomainFromUserProfileEmailAddress() {
        return SystemServiceModuleJNI.SystemService_getDomainFromUserProfileEmailAddress(
                jcfPtr, this);
    }

    public void CheckForUpdates(String fileName, String branchName,
            String updateUrl, int cycleNum, boolean allowHttp,
            CheckForUpdatesCallback callback) {
        // All arguments, including cycleNum and the allowHttp flag, are forwarded unchanged; the
        // method returns nothing, so any result can only come back through the callback handed to
        // native.
        SystemServiceModuleJNI.SystemService_CheckForUpdates(jcfPtr, this, fileName,
                branchName, updateUrl, cycleNum, allowHttp, callback);
    }

    public void SubmitUsageData(String applicationGuid, String version,
            String usageType, String usageData) {
        SystemServiceModuleJNI.SystemService_SubmitUsageData(jcfPtr, this,
                applicationGuid, version, usageType, usageData);
    }

    public void AddPWResetObserver(PasswordResetCallback observer) {
        // Password-reset observers go straight to native rather than through myObserver, and
        // RemovePWResetObserver passes the same object to take one off.
        SystemServiceModuleJNI.SystemService_AddPWResetObserver(jcfPtr, this,
                observer);
    }

    public void RemovePWResetObserver(PasswordResetCallback observer) {
        SystemServiceModuleJNI.SystemService_RemovePWResetObserver(jcfPtr, this,
                observer);
    }

    public PasswordPolicy createPasswordPolicyObject() {
        // The returned handle is forged like the other getters and cast to PasswordPolicy.
        return ((PasswordPolicy) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_createPasswordPolicyObject(
                        jcfPtr, this)));
    }

    public void RetrievePasswordPolicyRules() {
        SystemServiceModuleJNI.SystemService_RetrievePasswordPolicyRules(jcfPtr, this);
    }

    public void VerifyOldPassword(String inputPassword) {
        SystemServiceModuleJNI.SystemService_VerifyOldPassword(jcfPtr, this,
                inputPassword);
    }

    public void VerifyNewPassword(String inputPassword) {
        SystemServiceModuleJNI.SystemService_VerifyNewPassword(jcfPtr, this,
                inputPassword);
    }

    public void ChangeUserPassword(String oldPassword, String newPassword) {
        // Both passwords are passed to native as Strings, unlike the credential methods above,
        // which take the password as a char array.
        SystemServiceModuleJNI.SystemService_ChangeUserPassword(jcfPtr, this, oldPassword,
                newPassword);
    }

    public void AddServiceEvent(long time, long id, ServiceEventSeverity severity) {
        // The three AddServiceEvent overloads call differently numbered native functions that take
        // longer argument lists in turn; each one maps a null severity to 0 rather than throwing.
        SystemServiceModuleJNI.SystemService_AddServiceEvent5(jcfPtr, this, time, id,
                (severity != null) ? severity.getCValue() : 0);
    }

    public void AddServiceEvent(long time, long id,
            ServiceEventSeverity severity, String text) {
        // Adds the event text to the arguments of the three-argument form.
        SystemServiceModuleJNI.SystemService_AddServiceEvent4(jcfPtr, this, time, id,
                (severity != null) ? severity.getCValue() : 0, text);
    }

    public void AddServiceEvent(long time, long id,
            ServiceEventSeverity severity, String text, boolean isUnread) {
        // Adds an explicit unread flag on top of the text.
        SystemServiceModuleJNI.SystemService_AddServiceEvent2(jcfPtr, this, time, id,
                (severity != null) ? severity.getCValue() : 0, text, isUnread);
    }

    public void ClearServiceEvents() {
        SystemServiceModuleJNI.SystemService_ClearServiceEvents(jcfPtr, this);
    }

    public boolean isEdgeConfigurationRetrievedOrNotOnEdge(
            EdgeConfigurationRetrievedCallback callback) {
        // The callback goes to native along with the query;
        // removeEdgeConfigurationRetrievedCallback takes the same callback object to withdraw it.
        return SystemServiceModuleJNI.SystemService_isEdgeConfigurationRetrievedOrNotOnEdge(
                jcfPtr, this, callback);
    }

    public void removeEdgeConfigurationRetrievedCallback(
            EdgeConfigurationRetrievedCallback callback) {
        SystemServiceModuleJNI
                .SystemService_removeEdgeConfigurationRetrievedCallback(jcfPtr,
                        this, callback);
    }

    public boolean isEdgeAvailable() {
        return SystemServiceModuleJNI.SystemService_isEdgeAvailable(jcfPtr, this);
    }

    public String TransformUrlForEdge(String url) {
        return SystemServiceModuleJNI.SystemService_TransformUrlForEdge(jcfPtr, this, url);
    }

    public List<String> getEdgeCookies() {
        // Same null-versus-empty rule as getPrimaryConfigStores.
        String[] ids_ObjArr = SystemServiceModuleJNI.SystemService_getEdgeCookies(
                jcfPtr, this);
        if (ids_ObjArr != null) {
            int ln = ids_ObjArr.length;
            List<String> listofString = new ArrayList<String>(ln);
            for (int i = 0; i < ln; i++) {
                listofString.add(i, ids_ObjArr[i]);
            }
            return listofString;
        }
        return null;
    }

    public String getEdgeUserAgent() {
        return SystemServiceModuleJNI.SystemService_getEdgeUserAgent(jcfPtr, this);
    }

    public void NotifyIpInterfaceChangedEvent() {
        SystemServiceModuleJNI.SystemService_NotifyIpInterfaceChangedEvent(jcfPtr,
                this);
    }

    public EncryptionResult Encrypt(String loginName, char[] password,
            String message, char[] type) {
        // The password and the message type are char arrays passed to native as given; the result
        // handle is forged into an EncryptionResult.
        return ((EncryptionResult) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_Encrypt(jcfPtr, this, loginName,
                        password, message, type)));
    }

    public DecryptionResult Decrypt(String aMessage, char[] aMessageType, String aSalt, String encodedSalt) {
        // Mirrors Encrypt: the message type is a char array, and the salt is passed both as aSalt
        // and as encodedSalt, each forwarded unchanged.
        return ((DecryptionResult) ObjectFoundry.getInstance().forge(
                SystemServiceModuleJNI.SystemService_Decrypt(jcfPtr, this, aMessage, aMessageType, aSalt,
                        encodedSalt)));
    }
}
