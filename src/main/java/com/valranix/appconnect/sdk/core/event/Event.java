/*
 * Holds one analytics event in the form it is serialized and stored: id, name, creation date,
 * device and session data, customer, free-form attributes and optional geolocation. An Event is
 * read from an EventBuilder at construction or cloned from another Event. After that, its setters
 * change only the super attributes, the geolocation and the database key.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.network.models.DeviceProperty;
import com.valranix.moshi.Json;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@NullSafe
public class Event {

    @RequiredField
    @Json(name = "eventId")
    @MapProperty("eventId")
    private final String eventId;

    @RequiredField
    @Json(name = "eventName")
    @MapProperty("eventName")
    private final String eventName;

    @RequiredField
    @Json(name = "clientCreationDate")
    @MapProperty("clientCreationDate")
    private final String clientCreationDate;

    @Json(name = "attributes")
    @MapProperty("attributes")
    private Map<String, Object> attributes;

    @RequiredField
    @Json(name = "deviceId")
    @MapProperty("deviceId")
    private final String deviceId;

    @Json(name = "customerId")
    @MapProperty("customerId")
    private final String customerId;

    @Json(name = "deviceProperty")
    @MapProperty("deviceProperty")
    private final DeviceProperty deviceProperty;

    @Json(name = "clientSession")
    @MapProperty("clientSession")
    private final ClientSession clientSession;

    @Json(name = "geo")
    @MapProperty("geo")
    private Map<String, Object> geolocation;

    /**
     * Local database key. Being transient keeps it out of Java serialization, and neither
     * constructor sets it.
     */
    public transient Long eventPk;

    public Event(final EventBuilder eventBuilder) {
        // A fresh random UUID is made on each construction, so two events built from the same
        // builder still get different ids.
        this.eventId = UUID.randomUUID().toString();
        this.eventName = eventBuilder.getEventName();
        this.deviceProperty = eventBuilder.getDeviceProperty();
        this.clientSession = eventBuilder.getClientSession();
        this.clientCreationDate = eventBuilder.getClientCreationDate();
        // The builder's map is shared, not copied, so later puts such as setSuperAttributes also
        // show up in the builder.
        this.attributes = eventBuilder.getAttributes();
        // deviceProperty must be non-null here, or this line throws NullPointerException.
        this.deviceId = eventBuilder.getDeviceProperty().getDeviceId();
        this.customerId = eventBuilder.getCustomerId();
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getClientCreationDate() {
        return clientCreationDate;
    }

    public ClientSession getClientSession() {
        return clientSession;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceProperty getDeviceProperty() {
        return deviceProperty;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public Long getEventPk() {
        return eventPk;
    }

    public void setEventPk(final Long eventPk) {
        this.eventPk = eventPk;
    }

    public void setGeolocationAttributes(final Map<String, Object> delta) {
        // An empty map keeps any earlier geolocation, and a null map throws on isEmpty. A
        // non-empty map is stored as the same reference.
        if (delta.isEmpty()) {
            return;
        }

        geolocation = delta;
    }

    public void setSuperAttributes(final Map<String, Object> superAttributes) {
        if (superAttributes.isEmpty()) {
            return;
        }
        // attributes stays null when the builder never received any, so a map is created here only
        // when there is something to add.
        if (attributes == null) {
            this.attributes = new HashMap<>();
        }
        // All super attributes nest under the single key "_super"; a second call replaces the
        // first map rather than merging with it.
        attributes.put("_super", superAttributes);
    }

    @Override
    public String toString() {
        return "Event{" +
                "eventId='" + eventId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", eventName='" + eventName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", deviceProperty=" + deviceProperty +
                ", clientSession=" + clientSession +
                ", clientCreationDate='" + clientCreationDate + '\'' +
                ", attributes=" + attributes +
                ", geolocation=" + geolocation +
                '}';
    }

    /**
     * Instantiates a new {@link Event} based on the provided event instance.
     *
     * @param other the event to be used to instantiate the new {@link Event} instance.
     */
    public Event(final Event other) {
        // The copy keeps the other event's id, so it refers to the same event. geolocation and
        // eventPk are not copied and start as null.
        this.eventId = other.eventId;
        this.eventName = other.eventName;
        this.deviceProperty = other.deviceProperty;
        this.clientSession = other.clientSession;
        this.clientCreationDate = other.clientCreationDate;
        // The attributes map is shared by reference, so a change made through either event affects
        // both.
        this.attributes = other.attributes;
        this.deviceId = other.deviceId;
        this.customerId = other.customerId;
    }
}
