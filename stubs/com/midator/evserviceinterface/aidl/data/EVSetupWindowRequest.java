// Stand-in for the MidaTor SDK's EVSetupWindowRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to place the video window: position and size in pixels.
 */
public class EVSetupWindowRequest extends EVParcelable {
    private int x;
    private int y;
    private int width;
    private int height;

    public EVSetupWindowRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVSetupWindowRequest(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(x);
        out.writeInt(y);
        out.writeInt(width);
        out.writeInt(height);
    }

    public static final Parcelable.Creator<EVSetupWindowRequest> CREATOR = new Parcelable.Creator<EVSetupWindowRequest>() {
        @Override
        public EVSetupWindowRequest createFromParcel(Parcel in) {
            return new EVSetupWindowRequest(in);
        }

        @Override
        public EVSetupWindowRequest[] newArray(int size) {
            return new EVSetupWindowRequest[size];
        }
    };
}
