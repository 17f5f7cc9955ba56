/*
 * Defines a binder callback channel for enrollment, registration and verification results, generic
 * events, window add and remove notices, and monitor log data. Stub runs on the receiving side:
 * onTransact checks the interface token, reads the arguments in the order the proxy wrote them and
 * calls the matching abstract method. Proxy runs on the calling side and turns each method into a
 * one-way transaction keyed by the shared transaction codes. asInterface chooses between them,
 * returning the local object when caller and receiver share a process.
 */
package com.midator.evserviceinterface.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.midator.evserviceinterface.aidl.data.EVEnrollCompletionRequest;
import com.midator.evserviceinterface.aidl.data.EVMonitorLogDataRequest;
import com.midator.evserviceinterface.aidl.data.EVRegisterCompletionRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyCompletionRequest;

/**
 * Binder callback interface for capture events.
 */
public interface IMidaTorRemoteCallback extends IInterface {

    /**
     * Subclasses implement the seven callback methods; the stub only routes incoming transactions
     * to them.
     */
    public static abstract class Stub extends Binder implements IMidaTorRemoteCallback {

        /**
         * These codes are the contract between Proxy and onTransact; renumbering one side alone
         * sends calls to the wrong method.
         */
        static final int TRANSACTION_enrollmentCompleted = 1;
        static final int TRANSACTION_registrationCompleted = 2;
        static final int TRANSACTION_verificationCompleted = 3;
        static final int TRANSACTION_handleEvent = 4;
        static final int TRANSACTION_windowAdded = 5;
        static final int TRANSACTION_windowRemoved = 6;
        static final int TRANSACTION_monitorLog = 7;
        /**
         * Every proxy call writes this as the interface token and every receiving case checks it,
         * so it must be identical in both processes.
         */
        private static final String DESCRIPTOR = "com.midator.evserviceinterface.aidl.IMidaTorRemoteCallback";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the local interface is what lets queryLocalInterface in asInterface find
            // this object and skip the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.midator.evserviceinterface.aidl.IMidaTorRemoteCallback interface,
         * generating a proxy if needed.
         */
        public static IMidaTorRemoteCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface gives a non-null result only for a binder created in this
            // process under the same descriptor; a remote binder is wrapped in a Proxy instead.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMidaTorRemoteCallback))) {
                return ((IMidaTorRemoteCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query; no interface token is checked for this
                // code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_enrollmentCompleted: {
                    // enforceInterface throws SecurityException when the incoming token differs
                    // from DESCRIPTOR, so a mismatched caller never reaches the handler.
                    data.enforceInterface(DESCRIPTOR);
                    EVEnrollCompletionRequest _arg0;
                    // A leading int marks whether a parcelable follows: 0 means the sender passed
                    // null, and any other value means the object's fields come next.
                    if ((0 != data.readInt())) {
                        _arg0 = com.midator.evserviceinterface.aidl.data.EVEnrollCompletionRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.enrollmentCompleted(_arg0);
                    return true;
                }
                case TRANSACTION_registrationCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    EVRegisterCompletionRequest _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.midator.evserviceinterface.aidl.data.EVRegisterCompletionRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.registrationCompleted(_arg0);
                    return true;
                }
                case TRANSACTION_verificationCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    EVVerifyCompletionRequest _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.midator.evserviceinterface.aidl.data.EVVerifyCompletionRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.verificationCompleted(_arg0);
                    return true;
                }
                case TRANSACTION_handleEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads eventCode, keys and values in exactly the order the proxy writes them;
                    // nothing here checks that the two arrays have matching lengths.
                    _arg0 = data.readInt();
                    java.lang.String[] _arg1;
                    _arg1 = data.createStringArray();
                    java.lang.String[] _arg2;
                    _arg2 = data.createStringArray();
                    this.handleEvent(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_windowAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    // Window notices carry no arguments beyond the interface token.
                    this.windowAdded();
                    return true;
                }
                case TRANSACTION_windowRemoved: {
                    data.enforceInterface(DESCRIPTOR);
                    this.windowRemoved();
                    return true;
                }
                case TRANSACTION_monitorLog: {
                    data.enforceInterface(DESCRIPTOR);
                    EVMonitorLogDataRequest _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = EVMonitorLogDataRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.monitorLog(_arg0);
                    return true;
                }
            }
            // Unrecognized codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that forwards each call across the binder held in mRemote.
         */
        private static class Proxy implements IMidaTorRemoteCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void enrollmentCompleted(EVEnrollCompletionRequest data) throws RemoteException {
                // Parcels come from a shared pool, and the finally block returns this one even
                // when transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1 or 0 presence marker that onTransact reads before deciding
                    // whether to unpack the object.
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting, so no reply parcel is
                    // passed and an exception thrown by the receiver is not reported back to this
                    // caller.
                    mRemote.transact(Stub.TRANSACTION_enrollmentCompleted, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void registrationCompleted(EVRegisterCompletionRequest data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_registrationCompleted, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void verificationCompleted(EVVerifyCompletionRequest data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_verificationCompleted, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void handleEvent(int eventCode, String[] keys, String[] value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order must match the reads in onTransact; a null array written
                    // here is read back as null.
                    _data.writeInt(eventCode);
                    _data.writeStringArray(keys);
                    _data.writeStringArray(value);
                    mRemote.transact(Stub.TRANSACTION_handleEvent, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void windowAdded() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_windowAdded, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void windowRemoved() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_windowRemoved, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void monitorLog(EVMonitorLogDataRequest data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Uses the same one-way, marker-prefixed encoding as the completion callbacks.
                    mRemote.transact(Stub.TRANSACTION_monitorLog, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }


    /**
     * Receives null when the sender passed null, because of the presence marker.
     */
    void enrollmentCompleted(EVEnrollCompletionRequest data) throws RemoteException;

    void registrationCompleted(EVRegisterCompletionRequest data) throws RemoteException;

    void verificationCompleted(EVVerifyCompletionRequest data) throws RemoteException;

    /**
     * keys and value arrive as separate arrays exactly as sent, including null arrays.
     */
    void handleEvent(int eventCode, String[] keys, String[] value) throws RemoteException;

    void windowAdded() throws RemoteException;

    void windowRemoved() throws RemoteException;

    void monitorLog(EVMonitorLogDataRequest data) throws RemoteException;
}
