// Stand-in for the HMS push SDK's RemoteMessage (Huawei's push kit, not served by Maven Central),
// written from its one caller here (GarantiHuaweiMessagingService): a push's sender, data map and
// notification body, made with Builder(to).setData(map).build().
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    /** The data map as the JSON text the push kit gives. */
    public String getData() {
        return new JSONObject(data).toString();
    }

    /** Only data messages are made here. */
    public Notification getNotification() {
        return null;
    }

    public static class Notification {
        public String getBody() {
            return null;
        }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data);
        }
    }
}
