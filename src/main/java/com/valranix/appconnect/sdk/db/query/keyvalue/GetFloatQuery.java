package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Internal class to retrieve float value associated with a key from the key-value store.
 */
public final class GetFloatQuery extends QueryRunnable<Float> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to lookup the associated value for.
     */
    public GetFloatQuery(@NonNull final DaoProvider daoProvider,
                         @Nullable Callback<Float> callback,
                         @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Float query(@NonNull DaoProvider daoProvider) {
        // An empty key skips the DAO and returns null. That matches the failure result, so the
        // caller sees one null for both cases.
        return TextUtils.isEmpty(key) ? null : daoProvider.getKeyValueRoomDao().getFloatValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Float getOnFailedResult() {
        // A failed read yields null rather than a number, so it cannot be taken for a stored 0.0.
        return null;
    }
}
