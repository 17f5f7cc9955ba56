package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Internal class to store {@link String} value associated with a key in the key-value store.
 */
public final class SetStringQuery extends QueryRunnable<Boolean> {

    public final String key;

    public final String value;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key that this value will be associated with.
     * @param value       String to be stored.
     */
    public SetStringQuery(@NonNull final DaoProvider daoProvider,
                          @Nullable Callback<Boolean> callback,
                          @NonNull final String key,
                          @NonNull final String value) {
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
        // The key and value go to the DAO unchanged, so an empty string is stored as given. Unlike
        // the Get queries, there is no empty-key check.
        daoProvider.getKeyValueRoomDao().setStringValue(key, value);
        // TRUE only means setStringValue returned without throwing.
        return Boolean.TRUE;
    }
}
