/*
 * Request body carrying a list of events, marked @NullSafe so NullSafetyChecker reads its fields.
 */
package com.valranix.appconnect.sdk.network.engage;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.network.BaseRequestModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public class CollectEventsRequestModel extends BaseRequestModel {

    /**
     * A null list fails the check; a non-null list is an Iterable, so each event is checked in
     * turn.
     */
    @RequiredField
    @Json(name = "events")
    private final List<Event> events;

    public CollectEventsRequestModel(List<Event> events) {
        this.events = events;
    }
}
