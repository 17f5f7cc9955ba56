/*
 * Defines a one-method Binder interface that sends an fh request and returns an fj response, using
 * a Stub/Proxy pair. asInterface hands back the Stub itself when the binder lives in the same
 * process, and otherwise wraps the binder in a Proxy that marshals the call as transaction 1.
 * Stub.onTransact unpacks that transaction, calls fetchAdResponse, and writes the result in the
 * same flag-then-body layout the Proxy reads. The descriptor string is written and checked on both
 * ends, so every occurrence must match exactly.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.fh;
import com.google.android.gms.internal.fj;

/**
 * Binder interface of the ad request service: turns an ad request parcel into an ad response
 * parcel.
 */
public interface AdRequestService extends IInterface {
    /**
     * The request may be null and so may the response; both directions encode null as a 0 flag
     * with no body.
     */
    fj fetchAdResponse(fh request)
            throws RemoteException;

    @SuppressWarnings({"unused", "AccessStaticViaInstance"})
    public abstract class Stub extends Binder implements AdRequestService {
        /**
         * Attaches itself as the local implementation of the interface.
         */
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object when caller and service share a process.
            attachInterface(this, "com.google.android.gms.ads.internal.request.IAdRequestService");
        }

        public static AdRequestService asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy wrapping nothing.
            if (binder == null) {
                return null;
            }
            IInterface iface = binder
                    .queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
            if (iface != null && iface instanceof AdRequestService) {
                return (AdRequestService) iface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case 1: {
                    // Rejects a parcel whose interface token differs from the descriptor the Proxy
                    // writes first.
                    data.enforceInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
                    // The leading int says whether a request follows; 0 means fetchAdResponse is
                    // called with null.
                    fh request = 0 != data.readInt() ? fh.CREATOR.readAdRequestParcel(data) : null;
                    fj response = fetchAdResponse(request);
                    // This has to precede the payload because the Proxy calls readException before
                    // it reads the flag.
                    reply.writeNoException();
                    if (response != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since the object is
                        // being written as a return value.
                        response.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; answering it with the descriptor
                // lets callers ask which interface this binder implements.
                case 1598968902: {
                    reply.writeString("com.google.android.gms.ads.internal.request.IAdRequestService");
                    return true;
                }
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements AdRequestService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final fj fetchAdResponse(fh request)
                    throws RemoteException {
                fj response = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.request.IAdRequestService");
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call, so the reply has been filled in by the
                    // time transact returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the Stub side wrote into the reply, before anything
                    // else is read from it.
                    reply.readException();
                    if (0 != reply.readInt()) {
                        response = fj.CREATOR.readAdResponseParcel(reply);
                    }
                } finally {
                    // Both pooled parcels are recycled even when transact or reading throws.
                    reply.recycle();
                    data.recycle();
                }
                return response;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }

}
