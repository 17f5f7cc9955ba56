package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Internal class to retrieve {@link Boolean} value associated with a key from the key-value store.
 */
public final class GetBooleanQuery extends QueryRunnable<Boolean> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to lookup the associated value for.
     */
    public GetBooleanQuery(@NonNull final DaoProvider daoProvider,
                           @Nullable Callback<Boolean> callback,
                           @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean query(@NonNull DaoProvider daoProvider) {
        // An empty key returns null without touching the DAO. That is the same value
        // getOnFailedResult reports, so callers cannot tell an empty key from a failed query.
        return TextUtils.isEmpty(key) ? null : daoProvider.getKeyValueRoomDao().getBooleanValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean getOnFailedResult() {
        // A failed lookup yields null, not false, so a caller can tell failure from a stored
        // false.
        return null;
    }
}
