/*
 * Request body carrying APM records, serialized under the JSON key "events".
 */
package com.valranix.appconnect.sdk.network.apm;

import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public class CollectAPMRecordsRequestModel {

    @RequiredField
    @Json(name = "events")
    private final List<APMRecord> records;

    public CollectAPMRecordsRequestModel(final List<APMRecord> records) {
        // The list is stored as given, not copied.
        this.records = records;
    }
}
