package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Internal class to retrieve {@link Integer} value associated with a key from the key-value store.
 */
public final class GetIntegerQuery extends QueryRunnable<Integer> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to lookup the associated value for.
     */
    public GetIntegerQuery(@NonNull final DaoProvider daoProvider,
                           @Nullable Callback<Integer> callback,
                           @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Integer query(@NonNull DaoProvider daoProvider) {
        // The DAO is only queried for a non-empty key. An empty key returns null, the same value
        // given when the query fails.
        return TextUtils.isEmpty(key) ? null : daoProvider.getKeyValueRoomDao().getIntegerValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Integer getOnFailedResult() {
        // A failed lookup yields null rather than 0, so a stored zero stays distinguishable from a
        // failure.
        return null;
    }
}
