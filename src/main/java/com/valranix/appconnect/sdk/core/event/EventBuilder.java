/*
 * Collects an event's name and attributes. build then stamps customer, device, session and
 * creation date onto the builder and creates an Event, which reads these values back through the
 * getters. Attributes build up in one lazily created, insertion-ordered map, and an optional
 * AttributeManipulator may replace that map at build time. Add attributes before calling build,
 * since the Event shares the map.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.AttributeManipulator;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.network.models.DeviceProperty;
import com.valranix.appconnect.sdk.util.AttributeBuilderPattern;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventBuilder implements AttributeBuilderPattern<EventBuilder> {

    public final String eventName;

    public String customerId;

    public String clientCreationDate;

    public ClientSession clientSession;

    public DeviceProperty deviceProperty;

    public Map<String, Object> attributes;

    /**
     * Optional. When set, build passes the attribute map through it, and that map may still be
     * null if nothing was added.
     */
    public AttributeManipulator manipulator;

    public EventBuilder(final String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final EventBuilder addAmount(final String key, final BigDecimal value) {
        return addAttributes(key, value);
    }

    public final EventBuilder addAttributes(final AttributeBuilder<? extends AttributeBuilder> attributeBuilder) {

        // Called with a null builder, or a builder with no map, this still leaves an empty map in
        // place.
        if (attributes == null) {
            this.attributes = new LinkedHashMap<>();
        }

        if (attributeBuilder != null) {
            final Map<String, Object> builderAttributes = attributeBuilder.getAttributes();
            if (builderAttributes != null) {
                for (final Map.Entry<String, Object> entry : builderAttributes.entrySet()) {
                    // Entries are copied one by one; a key already present keeps its original
                    // position but takes the new value.
                    attributes.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return this;
    }

    @Override
    public final EventBuilder addAttributes(final String key, final Object value) {
        if (attributes == null) {
            this.attributes = new LinkedHashMap<>();
        }

        attributes.put(key, value);

        return this;
    }

    @Override
    public final EventBuilder addBoolean(final String key, final boolean value) {
        return addAttributes(key, value);
    }

    @Override
    public final EventBuilder addDate(final String key, final Date value) {
        // Dates are stored as the string from DateTimeUtil.format, not as Date objects.
        final String dateFormatted = DateTimeUtil.format(value);

        return addAttributes(key, dateFormatted);
    }

    @Override
    public final EventBuilder addInt(final String key, final int value) {
        return addAttributes(key, value);
    }

    public final ClientSession getClientSession() {
        return clientSession;
    }

    public final Map<String, Object> getAttributes() {
        return attributes;
    }

    public final Event build(
        final String customerId,
        final DeviceProperty deviceProperty,
        final ClientSession clientSession
    ) {
        // Uses the current wall-clock time as the creation date.
        return build(customerId, deviceProperty, clientSession, DateTimeUtil.convertEpochToDate(System.currentTimeMillis()));
    }

    public final Event build(
        final String customerId,
        final DeviceProperty deviceProperty,
        final ClientSession clientSession,
        final String supposedEventDate
    ) {
        if (manipulator != null) {
            // This runs on every build, so building twice from one builder applies the manipulator
            // to its own output again.
            attributes = manipulator.manipulate(attributes);
        }

        // These fields must be set before new Event(this), because the Event constructor reads
        // them through the getters.
        this.deviceProperty = deviceProperty;

        this.clientSession = clientSession;

        // supposedEventDate is stored as given; it is not parsed or checked.
        this.clientCreationDate = supposedEventDate;

        this.customerId = customerId;

        return new Event(this);
    }

    public final String getClientCreationDate() {
        return clientCreationDate;
    }

    public final DeviceProperty getDeviceProperty() {
        return deviceProperty;
    }

    public final String getEventName() {
        return eventName;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final EventBuilder setClientSession(final ClientSession clientSession) {
        this.clientSession = clientSession;
        return this;
    }

    public final void setManipulator(
        final AttributeManipulator manipulator
    ) {
        this.manipulator = manipulator;
    }

    /**
     * Creates a new instance of {@link EventBuilder} with the provided event name.
     *
     * @param eventName name of the builders event.
     * @return created new instance of {@link EventBuilder}.
     */
    public static EventBuilder newBuilder(final String eventName) {
        return new EventBuilder(eventName);
    }
}
