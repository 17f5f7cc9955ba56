package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

import com.valranix.appconnect.sdk.util.Logger;

/**
 * Builds location and push extensions on the given context; availability is reported separately by
 * isMobileServicesAvailable.
 */
public interface MobileServiceProtocol {
    boolean isMobileServicesAvailable(Context context);

    /**
     * @param context {@link Context}
     * @param logger  {@link Logger}
     * @return a {@link LocationExtension}
     */
    LocationExtension getLocationExtension(Context context,
                                           Logger logger);

    /**
     * @param context {@link Context}
     * @return a {@link PushNotificationExtension}
     */
    PushNotificationExtension getPushNotificationExtension(Context context);

}
