/*
 * Builds a single Moshi when the class loads and hands it out through getMoshi. It registers
 * custom adapters for Date, List of PushNotificationButton and BigDecimal ahead of a default
 * adapter factory.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.internal.DateJsonTypeAdapter;
import com.valranix.appconnect.sdk.internal.DefaultJsonAdapterFactory;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.moshi.Moshi;
import com.valranix.moshi.Types;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public final class MoshiProvider {

    public static final Moshi moshi;

    static {
        // Moshi consults adapters in the order they are added, so these exact types are handled
        // before the default factory sees them.
        moshi = new Moshi.Builder()
                .add(Date.class, new DateJsonTypeAdapter())
                .add(Types.newParameterizedType(List.class, PushNotificationButton.class),
                        new PushNotificationListTypeAdapter())
                .add(BigDecimal.class, new BigDecimalJsonTypeAdapter())
                .add(new DefaultJsonAdapterFactory())
                .build();
    }

    public static Moshi getMoshi() {
        return moshi;
    }

}
