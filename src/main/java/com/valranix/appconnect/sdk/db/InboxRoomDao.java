/*
 * Declares the InboxEntity operations: single and list writes, two insertOrReplace overloads
 * returning long values, updates, deletion by entities or Long ids, lookups keyed by Long or
 * String lists, a count, and getSelected, which runs a caller-built SupportSQLiteQuery.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface InboxRoomDao {
    void deleteAll(InboxEntity... inboxEntities);

    void deleteById(List<Long> list);

    List<InboxEntity> getAll();

    List<InboxEntity> getByIdDescendingReceivedDate(List<Long> list);

    List<InboxEntity> getByInboxIdDescendingReceivedDate(List<String> list);

    Long getCount();

    List<Long> getIdListByInboxId(String str);

    List<Long> getOldestItemIds(int i);

    List<InboxEntity> getSelected(SupportSQLiteQuery query);

    void insertAll(List<InboxEntity> list);

    long insertOrReplace(InboxEntity inboxEntity);

    long[] insertOrReplace(List<InboxEntity> list);

    void update(InboxEntity inboxEntity);

    void update(List<InboxEntity> list);
}
