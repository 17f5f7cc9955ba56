// Stand-in for a Play services internal type that the library copies in app.core name
// (com.google.android.gms.internal is not served), written from its user in this project (ConnectionHolder's service connector hands out this remote interface).
package app.core;

import android.os.IInterface;

public interface StoreEntry extends IInterface {
}
