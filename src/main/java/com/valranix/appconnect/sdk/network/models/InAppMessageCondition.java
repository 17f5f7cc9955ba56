/*
 * Holds one condition as a key, an operator and a list of string values. It is parsed from JSON
 * and also passed through a Parcel in the order key, operator, values.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.List;

@NullSafe
public class InAppMessageCondition implements Parcelable {

    public static final Creator<InAppMessageCondition> CREATOR = new Creator<InAppMessageCondition>() {
        public InAppMessageCondition createFromParcel(Parcel in) {
            return new InAppMessageCondition(in);
        }

        public InAppMessageCondition[] newArray(int s) {
            return new InAppMessageCondition[s];
        }
    };

    @Json(name = "key")
    @RequiredField
    private String key;

    @Json(name = "operator")
    @RequiredField
    private String operator;

    /**
     * Not marked required, unlike key and operator, so it may be absent from the input and stay
     * null.
     */
    @Json(name = "values")
    private List<String> values;

    public InAppMessageCondition() {
    }

    public String getKey() {
        return this.key;
    }

    public String getOperator() {
        return this.operator;
    }

    public List<String> getValues() {
        return this.values;
    }

    public InAppMessageCondition(Parcel in) {
        this.key = in.readString();
        this.operator = in.readString();
        // createStringArrayList pairs with writeStringList; a null list written there comes back
        // as null rather than as an empty list.
        this.values = in.createStringArrayList();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(operator);
        dest.writeStringList(this.values);
    }
}
