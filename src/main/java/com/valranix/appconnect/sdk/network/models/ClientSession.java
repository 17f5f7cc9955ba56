package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public final class ClientSession {

    /**
     * The MapProperty and Json names match, so the map form and the JSON form use the same keys.
     */
    @MapProperty("sessionId")
    @Json(name = "sessionId")
    private String sessionId;

    @MapProperty("startDateTime")
    @Json(name = "startDateTime")
    private String startDateTime;

    @MapProperty("stopDateTime")
    @Json(name = "stopDateTime")
    private String stopDateTime;

    /**
     * Boxed, and null when the builder never set it.
     */
    @MapProperty("duration")
    @Json(name = "duration")
    private Long duration;

    /**
     * Leaves all fields null.
     */
    public ClientSession() {
    }

    public ClientSession(Builder builder) {
        sessionId = builder.sessionId;
        startDateTime = builder.startDateTime;
        stopDateTime = builder.stopDateTime;
        duration = builder.duration;
    }

    /**
     * Unboxes duration, so a non-null duration must have been set.
     */
    public long getDuration() {
        return duration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getStopDateTime() {
        return stopDateTime;
    }

    @Override
    public String toString() {
        return "ClientSession{" +
                "sessionId='" + sessionId + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", stopDateTime='" + stopDateTime + '\'' +
                ", duration=" + duration +
                '}';
    }

    /**
     * {@code ClientSession} builder static inner class.
     */
    public static final class Builder {
        /**
         * sessionId is fixed when the builder is created. The other values are optional and stay
         * null unless set.
         */
        private final String sessionId;
        private String startDateTime;
        private String stopDateTime;
        private Long duration;

        public Builder(final String sessionId) {
            this.sessionId = sessionId;
        }


        /**
         * Sets the {@code duration} and returns a reference to this Builder so that the methods can
         * be chained together.
         *
         * @param val the {@code duration} to set
         * @return a reference to this Builder
         */
        public Builder withDuration(final Long val) {
            this.duration = val;
            return this;
        }

        /**
         * Sets the {@code startDateTime} and returns a reference to this Builder so that the
         * methods can be chained together.
         *
         * @param val the {@code startDateTime} to set
         * @return a reference to this Builder
         */
        public Builder withStartDateTime(final String val) {
            this.startDateTime = val;
            return this;
        }

        /**
         * Sets the {@code stopDateTime} and returns a reference to this Builder so that the methods
         * can be chained together.
         *
         * @param val the {@code stopDateTime} to set
         * @return a reference to this Builder
         */
        public Builder withStopDateTime(final String val) {
            this.stopDateTime = val;
            return this;
        }

        /**
         * Returns a {@code ClientSession} built from the parameters previously set.
         *
         * @return a {@code ClientSession} built with parameters of this {@code ClientSession.Builder}
         */
        public ClientSession build() {
            // Values are copied into the new session, so later builder calls do not change it.
            return new ClientSession(this);
        }
    }
}
