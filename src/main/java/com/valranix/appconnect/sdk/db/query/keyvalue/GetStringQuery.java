package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Internal class to retrieve {@link String} value associated with a key from the key-value store.
 */
public final class GetStringQuery extends QueryRunnable<String> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to lookup the associated value for.
     */
    public GetStringQuery(@NonNull final DaoProvider daoProvider,
                          @Nullable Callback<String> callback,
                          @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String query(@NonNull DaoProvider daoProvider) {
        // An empty key returns null without a DAO call. Null is also the failure result, so
        // callers receive the same null for both.
        return TextUtils.isEmpty(key) ? null : daoProvider.getKeyValueRoomDao().getStringValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getOnFailedResult() {
        // A failed read yields null, not an empty string, so a stored "" stays distinguishable.
        return null;
    }
}
