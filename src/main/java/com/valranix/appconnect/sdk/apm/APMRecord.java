package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * An Event wrapper that also carries a local storage key.
 */
@NullSafe
public final class APMRecord extends Event {

    public APMRecord(Event event) {
        super(event);
    }

    /**
     * Wraps the given event. recordPK stays null until the storage layer assigns it.
     */
    public static APMRecord newInstance(Event event) {
        return new APMRecord(event);
    }

    /**
     * Used to store specific primary key for APM record.
     */
    public transient Long recordPK;

    /**
     * Used to return the specific id which is used for organizing local storage data.
     * <p>
     * Since it is not part of the {@link Event}, it is set as transient.
     *
     * @return {@code recordPK} of the record
     */
    public Long getRecordPK() {
        return recordPK;
    }

    /**
     * Used to set specific primary key for APM record.
     *
     * @param recordPK specific id which used for organizing APM data.
     */
    public void setRecordPK(Long recordPK) {
        // The field is transient, so the key stays out of the serialized form of the event.
        this.recordPK = recordPK;
    }
}
