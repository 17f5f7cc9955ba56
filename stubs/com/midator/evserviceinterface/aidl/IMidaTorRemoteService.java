// Stand-in for the MidaTor SDK's IMidaTorRemoteService (the binder interface of its remote
// service), written from its caller in this project, EVServiceClient.
package com.midator.evserviceinterface.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.midator.evserviceinterface.aidl.data.EVCheckComplianceRequest;
import com.midator.evserviceinterface.aidl.data.EVCheckComplianceResponse;
import com.midator.evserviceinterface.aidl.data.EVContinueAuthResponse;
import com.midator.evserviceinterface.aidl.data.EVEnrollRequest;
import com.midator.evserviceinterface.aidl.data.EVEnrollResponse;
import com.midator.evserviceinterface.aidl.data.EVGetEnrolledUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVGetPermissionInfoRequest;
import com.midator.evserviceinterface.aidl.data.EVGetPermissionInfoResponse;
import com.midator.evserviceinterface.aidl.data.EVGetRegisteredUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVGetSettingRequest;
import com.midator.evserviceinterface.aidl.data.EVGetSettingResponse;
import com.midator.evserviceinterface.aidl.data.EVGetSettingsResponse;
import com.midator.evserviceinterface.aidl.data.EVGetVersionResponse;
import com.midator.evserviceinterface.aidl.data.EVIsUserEnrolledRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserEnrolledResponse;
import com.midator.evserviceinterface.aidl.data.EVIsUserRegisteredRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserRegisteredResponse;
import com.midator.evserviceinterface.aidl.data.EVRegisterRequest;
import com.midator.evserviceinterface.aidl.data.EVRegisterResponse;
import com.midator.evserviceinterface.aidl.data.EVRemoveAllUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVRemoveUserRequest;
import com.midator.evserviceinterface.aidl.data.EVRemoveUserResponse;
import com.midator.evserviceinterface.aidl.data.EVRemoveWindowResponse;
import com.midator.evserviceinterface.aidl.data.EVSetSettingRequest;
import com.midator.evserviceinterface.aidl.data.EVSetSettingResponse;
import com.midator.evserviceinterface.aidl.data.EVSetupWindowRequest;
import com.midator.evserviceinterface.aidl.data.EVSetupWindowResponse;
import com.midator.evserviceinterface.aidl.data.EVStopResponse;
import com.midator.evserviceinterface.aidl.data.EVTargetMovedRequest;
import com.midator.evserviceinterface.aidl.data.EVUnregisterAllUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVUnregisterUserRequest;
import com.midator.evserviceinterface.aidl.data.EVUnregisterUserResponse;
import com.midator.evserviceinterface.aidl.data.EVVerifyRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyResponse;

/**
 * The calls EVServiceClient makes on the bound MidaTor service.
 */
public interface IMidaTorRemoteService extends IInterface {

    /**
     * Base of a service implementation in this process. asInterface hands back such a local
     * implementation; the SDK's wire protocol to a service in another process is not part of
     * this stand-in, so a binder without a local implementation gives null (not connected).
     */
    public static abstract class Stub extends Binder implements IMidaTorRemoteService {
        private static final String DESCRIPTOR = "com.midator.evserviceinterface.aidl.IMidaTorRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMidaTorRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMidaTorRemoteService) {
                return (IMidaTorRemoteService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    EVGetVersionResponse getVersion() throws RemoteException;

    EVStopResponse stop() throws RemoteException;

    boolean getCamera() throws RemoteException;

    void releaseCamera() throws RemoteException;

    EVRemoveWindowResponse removeWindow() throws RemoteException;

    boolean isAuthenticatorBusy() throws RemoteException;

    EVSetupWindowResponse setupWindow(IBinder window, EVSetupWindowRequest request, IMidaTorRemoteCallback callback) throws RemoteException;

    EVEnrollResponse enrollUser(EVEnrollRequest request, IMidaTorRemoteCallback callback) throws RemoteException;

    EVRegisterResponse registerUser(EVRegisterRequest request, IMidaTorRemoteCallback callback) throws RemoteException;

    EVVerifyResponse verifyUser(EVVerifyRequest request, IMidaTorRemoteCallback callback) throws RemoteException;

    EVContinueAuthResponse continueAuth() throws RemoteException;

    EVIsUserEnrolledResponse isUserEnrolled(EVIsUserEnrolledRequest request) throws RemoteException;

    EVGetEnrolledUsersResponse getEnrolledUsers() throws RemoteException;

    EVIsUserRegisteredResponse isUserRegistered(EVIsUserRegisteredRequest request) throws RemoteException;

    EVGetPermissionInfoResponse getPermissionInfo(EVGetPermissionInfoRequest request) throws RemoteException;

    EVGetRegisteredUsersResponse getRegisteredUsers() throws RemoteException;

    EVRemoveUserResponse removeUser(EVRemoveUserRequest request) throws RemoteException;

    EVRemoveAllUsersResponse removeAllUsers() throws RemoteException;

    EVUnregisterUserResponse unregisterUser(EVUnregisterUserRequest request) throws RemoteException;

    EVUnregisterAllUsersResponse unregisterAllUsers() throws RemoteException;

    EVCheckComplianceResponse checkCompliance(EVCheckComplianceRequest request) throws RemoteException;

    void targetMovementCompleted(EVTargetMovedRequest request) throws RemoteException;

    EVGetSettingResponse getSetting(EVGetSettingRequest request) throws RemoteException;

    EVSetSettingResponse setSetting(EVSetSettingRequest request) throws RemoteException;

    EVGetSettingsResponse getSettings() throws RemoteException;

    void setScreenIsDark(boolean isDark) throws RemoteException;
}
