/*
 * Supplies a T service, which may fail with DeadObjectException, and can disconnect.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceConnector<T extends IInterface>
{
    void disconnect();

    T getService() throws DeadObjectException;
}
