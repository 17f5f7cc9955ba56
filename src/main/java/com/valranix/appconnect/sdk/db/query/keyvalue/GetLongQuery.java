package com.valranix.appconnect.sdk.db.query.keyvalue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Internal class to retrieve {@link Long} value associated with a key from the key-value store.
 */
public class GetLongQuery extends QueryRunnable<Long> {

    public final String key;

    /**
     * Public constructor.
     *
     * @param daoProvider DAO provider.
     * @param callback    Query completed callback.
     * @param key         The key to lookup the associated value for.
     */
    public GetLongQuery(@NonNull final DaoProvider daoProvider,
                        @Nullable Callback<Long> callback,
                        @NonNull final String key) {
        super(daoProvider, callback);
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long query(@NonNull DaoProvider daoProvider) {
        // An empty key returns null without a DAO call. This class and its methods are not final,
        // unlike the sibling queries, so a subclass can override this.
        return TextUtils.isEmpty(key) ? null : daoProvider.getKeyValueRoomDao().getLongValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long getOnFailedResult() {
        // A failed lookup yields null rather than 0L, so a stored zero stays distinguishable.
        return null;
    }
}
