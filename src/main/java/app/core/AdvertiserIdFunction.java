/*
 * Template function that yields the device's advertising id as a value. Each evaluate refreshes
 * the AdvertisingIdProvider obtained from getInstance, then reads its info. If the info or the id
 * is null, it returns ValueConverter's default value instead.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

final class AdvertiserIdFunction extends TemplateFunction {
    private static final String functionName = com.google.android.gms.internal.a.ADVERTISER_ID.toString();
    private final AdvertisingIdProvider advertiserInfo;

    public AdvertiserIdFunction(Context context) {
        this(AdvertisingIdProvider.getInstance(context));
    }

    private AdvertiserIdFunction(AdvertisingIdProvider info) {
        super(functionName);
        this.advertiserInfo = info;
    }

    @Override
    public final ProtoMessages.ProtoEntry evaluate(HashMap parameters) {
        AdvertisingIdProvider provider = this.advertiserInfo;
        // refresh runs on every call and before info is read, so a null info seen here is the
        // state after the refresh.
        provider.refresh();
        String advertisingId;
        if (provider.info == null) {
            advertisingId = null;
        } else {
            advertisingId = provider.info.getId();
        }
        return advertisingId == null ? ValueConverter.getDefaultValue() : ValueConverter.objectToValue((Object) advertisingId);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
