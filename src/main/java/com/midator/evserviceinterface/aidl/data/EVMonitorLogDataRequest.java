package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVMonitorLogType;

import java.nio.charset.Charset;

/**
 * For sending and receiving client log entries to the client app.
 *
 */
public class EVMonitorLogDataRequest implements Parcelable {

    private EVMonitorLogType logType;
    private String logMessage;

    /**
     * Cached once because values() returns a fresh array on every call.
     */
    private static final EVMonitorLogType monitorLogTypes[] = EVMonitorLogType.values();

    public EVMonitorLogDataRequest(EVMonitorLogType logType, byte[] logMessage) {
        this.logType = logType;
        // Decoded as UTF-8; invalid byte sequences become replacement characters instead of
        // throwing, while a null array throws.
        this.logMessage = new String(logMessage, Charset.forName("UTF-8"));
    }

    public EVMonitorLogDataRequest(EVMonitorLogType logType, String logMessage) {
        this.logType = logType;
        this.logMessage = logMessage;
    }

    public EVMonitorLogDataRequest(Parcel in) {
        // Order must match writeToParcel: the ordinal int first, then the message.
        logType = monitorLogTypeFromInt(in.readInt());
        logMessage = in.readString();
    }

    public EVMonitorLogType getLogType() {
        return logType;
    }

    public String getLogMessage() {
        return logMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the object's data into the parcel.
     *
     * @param out    Output parcel
     * @param flags  Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Sent as an ordinal, so both processes need the same enum order; logType must not be null
        // here.
        out.writeInt(logType.ordinal());
        out.writeString(logMessage);
    }

    /**
     * Converts the int enum value of an Parcelable logType.
     *
     * @param i Integer value of a enum
     * @return EVMonitorLogType if possible otherwise MonitorLogInfo
     */
    private static EVMonitorLogType monitorLogTypeFromInt(int i) {
        // Any ordinal not found, such as -1 or one past the last constant, falls back to
        // MonitorLogInfo instead of failing.
        EVMonitorLogType result = EVMonitorLogType.MonitorLogInfo;
        for (EVMonitorLogType monType : monitorLogTypes) {
            if (monType.ordinal() == i) {
                result = monType;
                break;
            }
        }
        return result;
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Creator<EVMonitorLogDataRequest> CREATOR = new Creator<EVMonitorLogDataRequest>() {

        @Override
        public final EVMonitorLogDataRequest createFromParcel(Parcel in) {
            return new EVMonitorLogDataRequest(in);
        }

        @Override
        public final EVMonitorLogDataRequest[] newArray(int size) {
            return new EVMonitorLogDataRequest[size];
        }
    };
}
