package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on the map (an ATM or a branch): its code, name, position and its distance from the
 * user, as the unit list service sends them (latitude and longitude as decimal strings).
 * Subclasses add their own fields and write them to a parcel after these.
 */
public abstract class Unit implements Parcelable {

    private String code;
    private String name;
    private String latitude;
    private String longitude;
    private String distance;
    private String formattedDistance;

    public Unit() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Unit(Parcel parcel) {
        code = parcel.readString();
        name = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        distance = parcel.readString();
        formattedDistance = parcel.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFormattedDistance() {
        return formattedDistance;
    }

    public void setFormattedDistance(String formattedDistance) {
        this.formattedDistance = formattedDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(code);
        out.writeString(name);
        out.writeString(latitude);
        out.writeString(longitude);
        out.writeString(distance);
        out.writeString(formattedDistance);
    }
}
