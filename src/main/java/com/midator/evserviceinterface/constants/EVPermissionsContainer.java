/*
 * Wraps a list of EVPermissionInfo so it can cross a Parcel as one object: writeToParcel writes it
 * as a typed list and the Parcel constructor reads it back with EVPermissionInfo.CREATOR into a
 * new ArrayList.
 */
package com.midator.evserviceinterface.constants;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.aidl.data.EVParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for transferring the list of EVPermissionInfo to the service.
 */

public class EVPermissionsContainer extends EVParcelable {

    public static final Parcelable.Creator<EVPermissionsContainer> CREATOR =
            new Parcelable.Creator<EVPermissionsContainer>() {
                @Override
                public EVPermissionsContainer createFromParcel(Parcel source) {
                    return new EVPermissionsContainer(source);
                }

                @Override
                public EVPermissionsContainer[] newArray(int size) {
                    return new EVPermissionsContainer[size];
                }
            };

    List<EVPermissionInfo> mList;

    public List<EVPermissionInfo> getPermissionList()
    {
        return mList;
    }

    public EVPermissionsContainer(List<EVPermissionInfo> list) {
        // Keeps the caller's list reference, and getPermissionList returns that same object, so
        // later changes on either side are shared.
        mList = list;
    }

    public EVPermissionsContainer(Parcel in) {
        mList = new ArrayList<>();

        in.readTypedList(mList, EVPermissionInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mList);
    }
}
