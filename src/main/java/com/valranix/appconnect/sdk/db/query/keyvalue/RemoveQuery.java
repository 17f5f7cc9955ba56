package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Internal class to remove a value from the key-value store.
 */
public final class RemoveQuery extends QueryRunnable<Boolean> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to remove the associated value for.
     */
    public RemoveQuery(@NonNull final DaoProvider daoProvider,
                       @Nullable Callback<Boolean> callback,
                       @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean getOnFailedResult() {
        // A failed removal reports FALSE, distinct from the TRUE that query returns.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean query(@NonNull DaoProvider daoProvider) {
        // The key goes to the DAO as given. Unlike the Get queries, there is no empty-key check
        // here.
        daoProvider.getKeyValueRoomDao().remove(key);
        // TRUE only means remove returned without throwing. It does not report whether a value
        // existed for the key.
        return Boolean.TRUE;
    }
}
