package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Bean Holds the information every unit on the map (atm or branch) has: code, name, position
 * and distance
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
     * Constructor used for the serialization operations; reads what writeToParcel writes, in the
     * same order
     *
     * @param parcel The parcel to read the unit from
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

    /**
     * The unit's features on one line, for the map popup; a unit carries no feature list of its
     * own, so this is empty and the popup hides the line.
     */
    public String getFeatureListSingleLine() {
        return "";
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
