/*
 * Treats a list of push notification buttons as JSON nested inside a string. Reading takes the
 * next value as a string and parses it as an array; writing serializes the list and emits the text
 * as one string value. A plain Moshi and the list type are created on first use by either method
 * and then reused.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

class PushNotificationListTypeAdapter extends JsonAdapter<List<PushNotificationButton>> {
    public Moshi moshi;
    public ParameterizedType listType;

    public PushNotificationListTypeAdapter() {
    }

    @Override
    @FromJson
    public List<PushNotificationButton> fromJson(JsonReader reader) throws IOException {
        // The Moshi built here gets none of the custom adapters registered in MoshiProvider, so
        // button fields use only Moshi's built-in adapters.
        if (moshi == null) {
            listType = Types.newParameterizedType(List.class, PushNotificationButton.class);
            moshi = new Moshi.Builder().build();
        }
        final JsonAdapter<List<PushNotificationButton>> adapter = moshi.adapter(listType);

        return adapter.fromJson(reader.nextString());
    }

    @Override
    @ToJson
    public void toJson(JsonWriter writer, List<PushNotificationButton> object)
            throws IOException {
        if (moshi == null) {
            listType = Types.newParameterizedType(List.class, PushNotificationButton.class);
            moshi = new Moshi.Builder().build();
        }
        final JsonAdapter<List<PushNotificationButton>> adapter = moshi.adapter(listType);
        writer.value(adapter.toJson(object));
    }
}
