package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Internal class to store float value associated with a key in the key-value store.
 */
public final class SetFloatQuery extends QueryRunnable<Boolean> {

    public final String key;

    public final Float value;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key that this value will be associated with.
     * @param value       Float value to be stored.
     */
    public SetFloatQuery(@NonNull final DaoProvider daoProvider,
                         @Nullable Callback<Boolean> callback,
                         @NonNull final String key,
                         @NonNull final Float value) {
        super(daoProvider, callback);
        this.key = key;
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean getOnFailedResult() {
        // A failed write reports FALSE, keeping it distinct from the TRUE of a completed write.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean query(@NonNull DaoProvider daoProvider) {
        // The boxed Float is handed to the DAO unchanged. Neither the key nor the value is checked
        // first.
        daoProvider.getKeyValueRoomDao().setFloatValue(key, value);
        // TRUE only means setFloatValue returned. It does not say whether an earlier value for the
        // key existed.
        return Boolean.TRUE;
    }
}
