/*
 * Marker for binder-backed service interfaces, adding nothing to IInterface.
 */
package app.core;

import android.os.IInterface;

public interface ServiceBinder extends IInterface {
}
