package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Internal class to store {@link Integer} value associated with a key in the key-value store.
 */
public final class SetIntegerQuery extends QueryRunnable<Boolean> {

    public final String key;

    public final Integer value;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key that this value will be associated with.
     * @param value       {@link Integer} value to be stored.
     */
    public SetIntegerQuery(@NonNull final DaoProvider daoProvider,
                           @Nullable Callback<Boolean> callback,
                           @NonNull final String key,
                           @NonNull final Integer value) {
        super(daoProvider, callback);
        this.key = key;
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean getOnFailedResult() {
        // A failed write reports FALSE, distinct from query's TRUE.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean query(@NonNull DaoProvider daoProvider) {
        // The key and the boxed Integer go to the DAO unchanged. Unlike the Get queries, there is
        // no empty-key check.
        daoProvider.getKeyValueRoomDao().setIntegerValue(key, value);
        // TRUE only means setIntegerValue returned. It does not say whether an earlier value for
        // the key existed.
        return Boolean.TRUE;
    }
}
