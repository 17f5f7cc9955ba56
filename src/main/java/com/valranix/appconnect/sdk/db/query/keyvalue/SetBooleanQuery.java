package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Internal class to store {@link Boolean} value associated with a key in the key-value store.
 */
public final class SetBooleanQuery extends QueryRunnable<Boolean> {

    public final String key;

    public final Boolean value;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key that this value will be associated with.
     * @param value       {@link Boolean} to be stored.
     */
    public SetBooleanQuery(@NonNull final DaoProvider daoProvider,
                           @Nullable Callback<Boolean> callback,
                           @NonNull final String key,
                           @NonNull final Boolean value) {
        super(daoProvider, callback);
        this.key = key;
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean getOnFailedResult() {
        // A failed write reports FALSE, the only outcome distinct from query's TRUE.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean query(@NonNull DaoProvider daoProvider) {
        // The key and value go to the DAO as given, with no empty-key check.
        daoProvider.getKeyValueRoomDao().setBooleanValue(key, value);
        // TRUE only means the DAO call returned. It says nothing about whether an earlier value
        // for the key was replaced.
        return Boolean.TRUE;
    }
}
