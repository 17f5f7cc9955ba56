/*
 * Carries a target's visibility flag, x and y position and animationMSDuration through a Parcel,
 * on top of the license string that EVLicensedRequest reads and writes. The parcel constructor and
 * writeToParcel must keep the same order: license first, then visibility as an int, xPos, yPos,
 * and animationMSDuration. CREATOR rebuilds instances through the parcel constructor.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EVTargetMovedRequest extends EVLicensedRequest {

    public boolean isTargetVisible;
    float xPos;
    float yPos;
    int animationMSDuration;

    public EVTargetMovedRequest(Parcel parcel) {
        // Must come first, because the sender's writeToParcel puts the license string ahead of
        // these fields.
        super(parcel);
        // Visibility travels as an int, and only 1 reads back as true; writeToParcel sends 1 or 0.
        isTargetVisible = parcel.readInt() == 1 ;
        xPos = parcel.readFloat();
        yPos = parcel.readFloat();
        animationMSDuration = parcel.readInt();
    }

    public EVTargetMovedRequest() {
        // Empty Constructor
    }

    public boolean getIsTargetVisible() {
        return isTargetVisible;
    }

    public void setIsTargetVisible(boolean targetVisible) {
        this.isTargetVisible = targetVisible;
    }

    public float getXPos() {
        return xPos;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public int getAnimationMSDuration() {
        return animationMSDuration;
    }

    public void setAnimationMSDuration(int animationMSDuration) {
        this.animationMSDuration = animationMSDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the object's data into the parcel, after the license data.
     *
     * @param out   Output parcel
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the license string before the fields below, matching the read order of the parcel
        // constructor; without it, each later read would take the wrong value.
        super.writeToParcel(out, flags);
        out.writeInt(isTargetVisible? 1 : 0);
        out.writeFloat(xPos);
        out.writeFloat(yPos);
        out.writeInt(animationMSDuration);
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVTargetMovedRequest> CREATOR = new Parcelable.Creator<EVTargetMovedRequest>() {

        @Override
        public final EVTargetMovedRequest createFromParcel(Parcel in) {
            return new EVTargetMovedRequest(in);
        }

        @Override
        public final EVTargetMovedRequest[] newArray(int size) {
            return new EVTargetMovedRequest[size];
        }
    };
}
